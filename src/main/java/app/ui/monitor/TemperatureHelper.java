package app.ui.monitor;

/**
 * 温度监控帮助类
 */

public final class TemperatureHelper {

    /**
     * 刷新温度显示
     */
    public static void refreshTemperature(TemperatureView temperatureView) {
    }
}
