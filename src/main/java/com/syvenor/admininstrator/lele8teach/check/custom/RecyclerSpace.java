/*
 * Item decoration that leaves a gap of space pixels under every row and fills each gap with one
 * solid color. getItemOffsets reserves the gap, and onDraw paints it for the children currently
 * laid out.
 */
package com.syvenor.admininstrator.lele8teach.check.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线：每一项下面留 space 像素并涂成 color
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private int space;
    private Paint paint;

    public RecyclerSpace(int space, int color) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so with space 4 each row sits 4 pixels above the next and
        // nothing is added at the top or sides.
        outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills from the child's bottom edge down to bottom + space, the same strip
            // getItemOffsets reserved.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
