/*
 * Gives every RecyclerView item the same four-sided offsets from one Rect. The Rect is read on
 * each layout pass, so later edits to it take effect.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public Rect spacing;

    public SpacingDecoration(Rect spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing);
    }
}
