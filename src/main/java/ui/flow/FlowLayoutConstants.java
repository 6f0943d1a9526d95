package ui.flow;

/**
 * 流式布局相关常量
 */
public final class FlowLayoutConstants {

    /* 模式 */

    /**
     * 单选模式
     */
    public static final int MODE_SINGLE = 0;
    /**
     * 多选模式
     */
    public static final int MODE_MULTI = 1;

    /**
     * 流式布局属性
     */
    public static final int[] FLOW_ATTRS = {2130969248, 2130969592};
}
