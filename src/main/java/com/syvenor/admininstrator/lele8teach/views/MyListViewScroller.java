/*
 * Full-height list that turns a mostly horizontal swipe over a row into a removal callback: the
 * pressed row is noted on ACTION_DOWN and the release decides. The list removes nothing itself; it
 * only reports the direction and position to the listener.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在 ScrollView 里、全部展开的 ListView；把一行向左或向右划过三分之一宽度就通知删除这一行
 */
public class MyListViewScroller extends MyListView {
    private RemoveListener mRemoveListener;
    private int downX;
    private int downY;
    /**
     * Row under the finger at ACTION_DOWN, or INVALID_POSITION off any row; reset on every release
     * so an old row is never reported.
     */
    private int slidePosition = INVALID_POSITION;
    /**
     * The platform's minimum drag distance, scaled for density.
     */
    private final int touchSlop;

    public MyListViewScroller(Context context) {
        this(context, null);
    }

    public MyListViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.mRemoveListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                slidePosition = pointToPosition(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                int dx = (int) ev.getX() - downX;
                int dy = (int) ev.getY() - downY;
                // All must hold: a row was pressed, a listener is set, horizontal travel passes a
                // third of the width and the touch slop, and exceeds vertical travel. Example:
                // width 900, dx -320, dy 40 reports LEFT; dx 280 reports nothing.
                if (slidePosition != INVALID_POSITION && mRemoveListener != null
                        && Math.abs(dx) > getWidth() / 3 && Math.abs(dx) > touchSlop && Math.abs(dy) < Math.abs(dx)) {
                    int position = slidePosition;
                    slidePosition = INVALID_POSITION;
                    mRemoveListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT, position);
                    // Returning true skips super, so ListView's own handling of this release, such
                    // as an item click, does not run.
                    return true;
                }
                slidePosition = INVALID_POSITION;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public enum RemoveDirection {
        RIGHT, LEFT
    }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }
}
