/*
 * Extends AppCompatTextView so XML attributes can set a drawable on each of the four sides plus
 * one shared width and height. The constructor reads the attributes, gives every present drawable
 * the bounds (0, 0, drawableWidth, drawableHeight) and installs them with setCompoundDrawables,
 * which uses those bounds rather than intrinsic sizes. The load methods later swap one side for a
 * resource id, reapply the same bounds and re-install all four sides.
 */
package com.calmeren.school.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.res.ResourcesCompat;

import com.calmeren.school.R;

/**
 * 四个方向都带有 Drawable 的 TextView
 */
public class DrawableTextView extends AppCompatTextView {

    public Drawable leftDrawable = null;
    public Drawable topDrawable = null;
    public Drawable rightDrawable = null;
    public Drawable bottomDrawable = null;

    /**
     * Both default to 0 when the attribute is absent, which leaves each drawable with zero-size
     * bounds.
     */
    public int drawableWidth;
    public int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The switch cases rely on the attribute index order in R.styleable.DrawableTextView.
        // Reordering the attributes remaps every case.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    bottomDrawable = typedArray.getDrawable(index);
                    break;
                case 1:
                    drawableHeight = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 2:
                    leftDrawable = typedArray.getDrawable(index);
                    break;
                case 3:
                    rightDrawable = typedArray.getDrawable(index);
                    break;
                case 4:
                    topDrawable = typedArray.getDrawable(index);
                    break;
                case 5:
                    drawableWidth = typedArray.getDimensionPixelSize(index, 0);
                    break;
            }
        }
        // Bounds are applied only after the loop because width and height can come after the
        // drawables in index order, such as width at index 5 after bottom at index 0; the array is
        // recycled once all reads are done.
        typedArray.recycle();

        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        if (bottomDrawable != null) {
            bottomDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        // A null side is passed as null, which leaves that side empty.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Replaces, with the same resource, only the sides that currently hold a drawable: a view with
     * just left and top set gets both swapped while right and bottom stay empty. Each load call
     * re-installs all four sides, so this issues up to four setCompoundDrawables calls.
     */
    public void loadAllDrawables(int resId) {
        if (leftDrawable != null) {
            loadLeftDrawable(resId);
        }

        if (topDrawable != null) {
            loadTopDrawable(resId);
        }

        if (rightDrawable != null) {
            loadRightDrawable(resId);
        }

        if (bottomDrawable != null) {
            loadBottomDrawable(resId);
        }
    }

    /**
     * Each load method fetches the resource without a theme, sizes it with the current
     * drawableWidth and drawableHeight, and must re-pass all four fields because
     * setCompoundDrawables replaces every side at once.
     */
    public void loadBottomDrawable(int resId) {
        bottomDrawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        bottomDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void loadLeftDrawable(int resId) {
        leftDrawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void loadRightDrawable(int resId) {
        rightDrawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        rightDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void loadTopDrawable(int resId) {
        topDrawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        topDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }
}
