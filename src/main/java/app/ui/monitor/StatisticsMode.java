/*
 * Month statistics or detail mode, coded as 0 and 1.
 */
package app.ui.monitor;

/**
 * 显示月统计和月分类
 */

public enum StatisticsMode {

    MONTH(0),
    DETAIL(1);

    public int value;

    StatisticsMode(int value) {
        this.value = value;
    }
}
