package ui.color;

/**
 * 颜色透明
 */
public class ColorAlpha {

    /**
     * 设置颜色透明
     *
     * @param color 颜色
     * @param alpha 透明比率(0 ~ 1)
     * @return 带透明的颜色
     */
    public static int withAlpha(int color, float alpha) {
        // Clamps alpha to 0..255 and replaces the top byte; e.g. 0.5f gives 0x7F.
        return (Math.min(255, Math.max(0, (int) (alpha * 255))) << 24) + (color & 0xFFFFFF);
    }
}
