/*
 * Draws a dashed rectangle that fills the view, with an optional text label in its lower-right
 * corner, and lets the user move or resize the view by dragging. ACTION_DOWN picks a Direction
 * from a 50-pixel border zone around the touch point. Each ACTION_MOVE shifts the matching edges
 * of the layout bounds by the raw-pixel delta, applies a minimum size and limitRect, then lays out
 * and redraws. An ACTION_UP within 300 ms of the down counts as a tap and goes to the label or
 * frame listener. frameRect holds the drawn rectangle in local coordinates.
 */
package com.calmeren.school.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.support.PageInfo;

import com.calmeren.school.R;

import java.util.Calendar;

public class FrameView extends View {
    /**
     * Runs when a tap lands inside the label area. It is reachable only when labelStyle.title is
     * non-empty, because otherwise that area is an empty Rect.
     */
    public OnClickListener textClickListener;
    public OnClickListener frameClickListener;

    /**
     * limitRect is in parent layout coordinates; when set, it must contain the whole new bounds
     * for a drag step to apply. frameRect is local, with left and top kept at 0.
     */
    public Rect limitRect, frameRect;
    public Paint borderPaint, textPaint, fillPaint;
    public int borderColor = Color.RED;

    /**
     * touchDownPoint is in raw screen coordinates and moves to the pointer only after an applied
     * drag step. A rejected step leaves it in place, so the next delta is measured from the last
     * accepted position.
     */
    public Point touchDownPoint;
    public Calendar touchDownTime;
    public int touchCount;
    public Direction dragDirection;

    /**
     * Label settings as read below: title is the text, page the text color, pageSize the fill
     * color (-1 skips the fill), and total the per-character box size.
     */
    public PageInfo labelStyle;

    public FrameView(Context context) {
        super(context);
        frameRect = new Rect();
        borderPaint = new Paint();
        textPaint = new Paint();
        fillPaint = new Paint();
        initPaints(context);
    }

    public final void initPaints(Context context) {
        // Fills in labelStyle only when none is set. With no title the label is never drawn.
        if (labelStyle == null) {
            labelStyle = new PageInfo();
            labelStyle.page = -1;
            labelStyle.pageSize = context.getResources().getColor(R.color.orange);
        }

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(9);
        // Dash pattern: 6 pixels drawn, 3 skipped, starting at phase 0.
        DashPathEffect effect = new DashPathEffect(new float[]{6f, 3f}, 0f);
        borderPaint.setPathEffect(effect);
    }

    public final void dragFrame(MotionEvent event) {
        // Raw screen coordinates keep the delta correct while layout() moves the view under the
        // finger; getX would shift along with the view.
        int offsetX = (int) event.getRawX() - touchDownPoint.x;
        int offsetY = (int) event.getRawY() - touchDownPoint.y;

        Rect newRect = adjustRect(getRangeInLayout(), dragDirection, offsetX, offsetY);
        // Example: a 120x120 view with its LEFT edge dragged 30 to the right would become 90 wide,
        // so ensureMinSize turns this into a 30-pixel move of the whole view.
        newRect = ensureMinSize(newRect, offsetX, offsetY);

        // 不允许拖出限制范围
        if (limitRect != null && !limitRect.contains(newRect))
            return;
        // 设置新位置并重绘
        frameRect.right = newRect.width();
        frameRect.bottom = newRect.height();
        layout(newRect.left, newRect.top, newRect.right, newRect.bottom);
        touchDownPoint.x = (int) event.getRawX();
        touchDownPoint.y = (int) event.getRawY();
        invalidate();
    }

    public final void handleTap(Point point) {
        // point is in local view coordinates, the same space as frameRect.
        if (getRightBottomTextRect().contains(point.x, point.y)) {
            if (textClickListener != null)
                textClickListener.onClick(this);
        } else if (frameClickListener != null)
            frameClickListener.onClick(this);
    }

    /**
     * Changes the passed rect in place and returns it.
     */
    public final Rect adjustRect(Rect rect, Direction direction, int offsetX, int offsetY) {

        // Values 0–2 are the top row and move rect.top; 6–8 are the bottom row and move
        // rect.bottom. Left and right columns also move left or right. Example: RIGHT_BOTTOM with
        // offset (10, 5) adds 10 to right and 5 to bottom. TOP and BOTTOM move only their own
        // edge.
        if (direction.value <= Direction.RIGHT_TOP.value) {
            rect.top += offsetY;
            switch (direction) {
                case LEFT_TOP:
                    rect.left += offsetX;
                    break;
                case RIGHT_TOP:
                    rect.right += offsetX;
                    break;
            }
        } else if (direction.value <= Direction.RIGHT.value) {
            // In the middle row only CENTER changes vertical edges; it shifts all four, so the
            // view moves without resizing.
            switch (direction) {
                case LEFT:
                    rect.left += offsetX;
                    break;
                case RIGHT:
                    rect.right += offsetX;
                    break;
                case CENTER:
                    rect.left += offsetX;
                    rect.right += offsetX;
                    rect.top += offsetY;
                    rect.bottom += offsetY;
                    break;
            }
        } else {
            rect.bottom += offsetY;
            switch (direction) {
                case LEFT_BOTTOM:
                    rect.left += offsetX;
                    break;
                case RIGHT_BOTTOM:
                    rect.right += offsetX;
                    break;
            }
        }

        return rect;
    }

    public Rect getRangeInLayout() {
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    public final Rect ensureMinSize(Rect rect, int offsetX, int offsetY) {
        Rect layoutRect = getRangeInLayout();
        // A result narrower or shorter than 100 pixels that also shrinks either side is replaced
        // by a plain move of the current bounds. A view already under 100 can still grow.
        if (rect.width() < 100 || rect.height() < 100) {
            if (rect.width() < layoutRect.width() || rect.height() < layoutRect.height()) {
                rect = adjustRect(layoutRect, Direction.CENTER, offsetX, offsetY);
            }
        }
        return rect;
    }

    /**
     * 获取右下角文本的画笔
     */
    private Paint getRightBottomTextPaint() {
        // The text color comes from labelStyle.page. Right alignment makes the x passed to
        // drawText the right end of the text.
        textPaint.setColor(labelStyle.page);
        textPaint.setTextSize(40f);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        return textPaint;
    }

    /**
     * 获取填充画笔
     */
    public final Paint getFillPaint(int color) {
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    /**
     * 获取显示右下角文本的区域范围
     */
    private Rect getRightBottomTextRect() {
        // An empty Rect contains no point, so handleTap falls through to the frame listener.
        if (TextUtils.isEmpty(labelStyle.title))
            return new Rect();

        // A non-positive total is replaced with 40 and written back to labelStyle.
        if (labelStyle.total <= 0)
            labelStyle.total = 40;
        // Example: title "ABC", total 40, frameRect 300x200 gives left 300-120-20=160, top
        // 200-40-20=140, right 300, bottom 200.
        return new Rect(frameRect.right - labelStyle.total * labelStyle.title.length() - 20,
                frameRect.bottom - labelStyle.total - 20,
                frameRect.right, frameRect.bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制边框
        canvas.drawRect(frameRect, borderPaint);

        if (TextUtils.isEmpty(labelStyle.title)) return;
        // 绘制右下角的文本
        if (labelStyle.pageSize != -1)
            canvas.drawRect(getRightBottomTextRect(), getFillPaint(labelStyle.pageSize));
        // The text ends 20 pixels from the right edge and its baseline sits 15 pixels above the
        // bottom, inside the label box.
        canvas.drawText(labelStyle.title,
                frameRect.right - 20, frameRect.bottom - 10 - 5,
                getRightBottomTextPaint());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // frameRect follows the measured size, so after each measure the border covers the whole
        // view.
        frameRect.top = 0;
        frameRect.left = 0;
        frameRect.bottom = MeasureSpec.getSize(heightMeasureSpec);
        frameRect.right = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        touchCount++;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = Calendar.getInstance();
                touchDownPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                // Uses local coordinates, so the zone is 50 pixels along each edge of frameRect.
                dragDirection = Direction.getDirection(
                        frameRect, 50,
                        new Point((int) event.getX(), (int) event.getY())
                );
                break;
            case MotionEvent.ACTION_MOVE:
                dragFrame(event);
                break;
            case MotionEvent.ACTION_UP:
                Calendar current = Calendar.getInstance();
                // 按下时间短于300毫秒视为点击
                if (current.getTimeInMillis() - touchDownTime.getTimeInMillis() < 300) {
                    handleTap(new Point((int) event.getX(), (int) event.getY()));
                }
                touchCount = 0;
                break;
        }
        // Always consumes the event so that MOVE and UP keep arriving. Base-class click handling
        // never runs here.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Also kept in frameClickListener, because only handleTap can invoke it from onTouchEvent.
        frameClickListener = listener;
    }

    /**
     * 拖动的方向的枚举
     */
    public enum Direction {
        LEFT_TOP(0), TOP(1), RIGHT_TOP(2),
        LEFT(3), CENTER(4), RIGHT(5),
        LEFT_BOTTOM(6), BOTTOM(7), RIGHT_BOTTOM(8);
        public int value;

        Direction(int value) {
            this.value = value;
        }

        public static Direction convert(int value) {
            Direction[] values = Direction.values();
            // Out-of-range values map to LEFT_TOP. The index lookup relies on the declaration
            // order matching values 0–8.
            value = (value < 0 || values.length <= value) ? 0 : value;
            return values[value];
        }

        /**
         * 根据位置判断拖动的方向
         *
         * @param offset 有效的移动范围 (offset <= p.x <= width - offset)
         * @return 拖动的方向
         */
        public static Direction getDirection(Rect rect, int offset, Point point) {
            // Rows are checked top to bottom and columns left to right, so a point on a shared
            // boundary gets the earlier one. Example: rect 0,0,300,200, offset 50, point
            // (280,100): 100 ≤ 150 selects the middle row, and 280 > 250 gives RIGHT.
            if (point.y <= offset) {
                if (point.x <= offset)
                    return LEFT_TOP;
                else if (point.x <= rect.right - offset)
                    return TOP;
                else if (rect.right - offset <= point.x)
                    return RIGHT_TOP;
            }

            if (point.y <= rect.bottom - offset) {
                if (point.x <= offset)
                    return LEFT;
                else if (point.x <= rect.right - offset)
                    return CENTER;
                else if (rect.right - offset <= point.x)
                    return RIGHT;
            }

            if (rect.bottom - offset <= point.y) {
                if (point.x <= offset)
                    return LEFT_BOTTOM;
                else if (point.x <= rect.right - offset)
                    return BOTTOM;
                else if (rect.right - offset <= point.x)
                    return RIGHT_BOTTOM;
            }

            return RIGHT_BOTTOM;
        }
    }
}
