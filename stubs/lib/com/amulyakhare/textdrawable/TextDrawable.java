// Stand-in for TextDrawable (amulyakhare, not served): a drawable that paints a coloured circle with a text in it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int borderThickness;

    private TextDrawable(Builder builder) {
        text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        borderThickness = builder.borderThickness;
        fillPaint.setColor(builder.color);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(darker(builder.color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(borderThickness, 0));
        // The text is always painted white in this stub, which has no textColor option, unlike the
        // library, whose config builder sets the text colour through textColor and only defaults
        // to white.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.font);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    private static int darker(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.9f),
                (int) (Color.green(color) * 0.9f), (int) (Color.blue(color) * 0.9f));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        RectF oval = new RectF(r);
        canvas.drawOval(oval, fillPaint);
        if (borderThickness > 0) {
            float half = borderThickness / 2f;
            oval.inset(half, half);
            canvas.drawOval(oval, borderPaint);
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IConfigBuilder {
        /** Border width in pixels; 0 or less draws no border. */
        IConfigBuilder withBorder(int thickness);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder {

        private String text = "";
        private int color = Color.GRAY;
        private int borderThickness;
        private Typeface font = Typeface.DEFAULT;
        private boolean toUpperCase;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            this.text = text == null ? "" : text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
