/*
 * Places a hidden header tip above and a hidden footer tip below the first XML child. It
 * intercepts vertical drags only when the child cannot scroll further that way, and shows prompts
 * while the finger moves. On release past triggerDistance it calls the listener's refreshFinished
 * for a pull down, or loadMoreFinished for a pull up. The refreshing and loading flags then block
 * new gestures until the owner calls this class's public refreshFinished or loadMoreFinished.
 */
package com.syvenor.admininstrator.lele8teach.huiben.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载：包住一个列表，列表在顶部时下拉、在底部时上拉超过一段距离就通知监听者，
 * 数据回来后调用 refreshFinished / loadMoreFinished 收起提示
 */
public class PullRefreshLayout extends LinearLayout {
    private OnRefreshListener refreshListener;
    private TextView headerView;
    private TextView footerView;
    private View contentView;
    private final int touchSlop;
    /**
     * Drag distance needed to fire: 60 dp, which is 120 px at density 2.
     */
    private final int triggerDistance;
    private float downY;
    private boolean refreshing;
    /**
     * While either flag is set, onInterceptTouchEvent leaves every gesture to the child.
     */
    private boolean loading;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first inflated child becomes the content; it is read before the tips are added,
        // because adding the header at index 0 shifts the indexes.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        headerView = newTip();
        footerView = newTip();
        addView(headerView, 0);
        addView(footerView);
        if (contentView != null) {
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            // Height 0 with weight 1 lets the content take all the space the visible tips leave.
            params.height = 0;
            params.weight = 1;
            contentView.setLayoutParams(params);
        }
    }

    private TextView newTip() {
        TextView textView = new TextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setVisibility(GONE);
        return textView;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 刷新的数据已到，收起下拉提示 */
    public void refreshFinished() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    /** 加载的数据已到，收起上拉提示 */
    public void loadMoreFinished() {
        loading = false;
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no content there are no edges to test; during a refresh or load, the layout never
        // takes over a gesture.
        if (contentView == null || refreshing || loading) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY must be recorded here: once a gesture is intercepted, onTouchEvent
                // receives the following moves but never sees this down event.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example: dragging down more than touchSlop while the list is already at its top
                // is taken over as a pull to refresh.
                if (dy > touchSlop && !contentView.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && !contentView.canScrollVertically(1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive dy (finger below its start point) drives the header prompt and
                // anything else drives the footer; the text switches once the drag passes
                // triggerDistance.
                if (dy > 0) {
                    headerView.setVisibility(VISIBLE);
                    headerView.setText(dy > triggerDistance ? "松开刷新" : "下拉刷新");
                } else {
                    footerView.setVisibility(VISIBLE);
                    footerView.setText(-dy > triggerDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example at density 2: releasing 150 px below the start passes 120, so refreshing
                // is set and the listener is called; releasing at 80 px only hides the header.
                if (dy > triggerDistance && refreshListener != null) {
                    refreshing = true;
                    headerView.setText("正在刷新……");
                    refreshListener.refreshFinished();
                } else {
                    headerView.setVisibility(GONE);
                }
                // dy cannot pass the trigger in both directions at once, so a single release fires
                // at most one callback.
                if (-dy > triggerDistance && refreshListener != null) {
                    loading = true;
                    footerView.setText("正在加载……");
                    refreshListener.loadMoreFinished();
                } else {
                    footerView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 下拉时调用 refreshFinished 去刷新，上拉时调用 loadMoreFinished 去加载下一页
     */
    public interface OnRefreshListener {
        void refreshFinished();

        void loadMoreFinished();
    }
}
