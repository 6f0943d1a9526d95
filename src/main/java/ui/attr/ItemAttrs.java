package ui.attr;

/**
 * Item属性
 */
public final class ItemAttrs {

    /**
     * 自定义属性
     */
    public static final int[] ITEM_ATTRS = {
            2130968929,
            2130968932,
            2130968933,
            2130968935,
            2130968941,
            2130968943,
    };
}
