/*
 * Wraps one content view between a header and a footer that start at height zero and grow with the
 * finger, turning pull gestures into refresh and load-more callbacks. init must run once, after
 * the content child exists, and builds the header and footer around it. onInterceptTouchEvent
 * takes over a vertical drag only at the content's edges, onTouchEvent resizes the views while
 * dragging and decides on release, and startRefresh or startLoadMore sets a busy flag that blocks
 * new gestures until the caller's stopRefresh or stopLoadMore clears it. Refresh finish times are
 * kept in SharedPreferences, one entry per Config key.
 */
package com.jaltato.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh / load-more library module whose generated R
 * (com.jaltato.customview.R) is committed beside this file; it uses that module's resources
 * (rll_header_view, rll_footer_view, rll_* strings and dimens).
 * <p>
 * Wraps one content view. Pulling down while the content is at its top shows the header and,
 * released past rll_header_height, calls CallBack.onRefresh() until stopRefresh(). Pulling up
 * at the bottom (or, with Config.autoLoadMore(), scrolling to the bottom) calls
 * CallBack.onLoadMore() until stopLoadMore(). With Config.showLastRefreshTime(key) the header
 * shows how long ago the last refresh under that key finished.
 */
public class RefreshLoadMoreLayout extends LinearLayout {
    /**
     * SharedPreferences file holding one finish time in milliseconds per lastRefreshTimeKey;
     * stopRefresh writes it and lastRefreshText reads it.
     */
    private static final String PREFS = "rll_last_refresh_time";
    /**
     * Null until init; while it is null the touch handlers pass every event through.
     */
    private Config config;
    private View contentView;
    private View headerView;
    private View footerView;
    private TextView headerTitle;
    private TextView headerTipTime;
    private TextView headerTime;
    private ImageView headerArrow;
    private View headerProgress;
    private TextView footerTitle;
    /**
     * Pixel heights from the module dimens: dragging a header or footer to at least these arms its
     * action on release, and a running action holds the view at exactly this height.
     */
    private int headerHeight;
    private int footerHeight;
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN, the origin of every drag distance; it is set in
     * onInterceptTouchEvent because the content child usually consumes DOWN, so onTouchEvent often
     * never sees it.
     */
    private float downY;
    /**
     * At most one of refreshing and loadingMore is true, because startRefresh and startLoadMore
     * each return early while either is set.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Distance a finger must move before a drag is told apart from a tap;
        // onInterceptTouchEvent uses it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void init(Config config) {
        this.config = config;
        // The first child present at this point is taken as the content, so init must be called
        // after it is inflated and before the header is inserted at index 0.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        headerHeight = getResources().getDimensionPixelSize(R.dimen.rll_header_height);
        footerHeight = getResources().getDimensionPixelSize(R.dimen.rll_footer_height);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headerView = inflater.inflate(R.layout.rll_header_view, this, false);
        footerView = inflater.inflate(R.layout.rll_footer_view, this, false);
        headerTitle = (TextView) headerView.findViewById(R.id.header_tv_title);
        headerTipTime = (TextView) headerView.findViewById(R.id.header_tv_tip_time);
        headerTime = (TextView) headerView.findViewById(R.id.header_tv_time);
        headerArrow = (ImageView) headerView.findViewById(R.id.header_iv_arrow);
        headerProgress = headerView.findViewById(R.id.header_pb_arrow);
        footerTitle = (TextView) footerView.findViewById(R.id.footer_tv_title);
        // Header goes first and footer last, both at height 0, so nothing shows until a drag sets
        // their height.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (contentView != null) {
            // Height 0 with weight 1 makes the content take whatever space the header and footer
            // leave, so it shrinks as they grow instead of being pushed off screen.
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            contentView.setLayoutParams(params);
        }
        // The time rows show only when showLastRefreshTime was configured.
        headerTipTime.setVisibility(config.lastRefreshTimeKey == null ? GONE : VISIBLE);
        headerTime.setVisibility(config.lastRefreshTimeKey == null ? GONE : VISIBLE);
        if (config.autoLoadMore) {
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Fires only when the content can scroll up but not down, so content too short
                    // to scroll never loads more by itself; the busy check in startLoadMore keeps
                    // repeated scroll events from calling onLoadMore more than once.
                    if (contentView != null && contentView.canScrollVertically(-1)
                            && !contentView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };
            // A view not yet attached has no window token; in that case onAttachedToWindow
            // registers the listener instead.
            if (getWindowToken() != null) {
                getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps the tree observer from calling into this view after it
        // leaves the window.
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    public void stopRefresh() {
        // The time is saved only if a refresh was running, so a stop call with no refresh in
        // progress does not reset the shown age.
        if (refreshing && config != null && config.lastRefreshTimeKey != null) {
            getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong(config.lastRefreshTimeKey, System.currentTimeMillis()).apply();
        }
        refreshing = false;
        setHeight(headerView, 0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        setHeight(footerView, 0);
    }

    private void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Negative heights are clamped to 0, and a null view (before init) is ignored.
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    private boolean atTop() {
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    private boolean atBottom() {
        return contentView == null || !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an action runs, or before init, the gesture is left to the content so it scrolls
        // normally.
        if (config == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes the gesture only past the touch slop and only in a direction the content
                // cannot scroll: down at the top, up at the bottom.
                return (dy > touchSlop && atTop()) || (dy < -touchSlop && atBottom());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        // Distance from the recorded DOWN; the header or footer grows half as far as the finger
        // moves, giving a resisted pull.
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    // Example: with a header height of 100 px, a 180 px drag gives a 90 px header
                    // and the normal hint; a 220 px drag gives 110 px, the ready hint and the
                    // arrow turned 180 degrees.
                    int height = (int) (dy / 2);
                    setHeight(headerView, height);
                    boolean ready = height >= headerHeight;
                    headerTitle.setText(ready ? R.string.rll_header_hint_ready : R.string.rll_header_hint_normal);
                    headerArrow.setVisibility(VISIBLE);
                    headerArrow.setRotation(ready ? 180 : 0);
                    headerProgress.setVisibility(GONE);
                    headerTime.setText(lastRefreshText());
                } else {
                    int height = (int) (-dy / 2);
                    setHeight(footerView, height);
                    footerTitle.setText(height >= footerHeight ? R.string.rll_footer_hint_ready : R.string.rll_footer_hint_normal);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release a pull past the header height starts the refresh, and anything
                // shorter snaps the header back; the same test is then made upward for the footer.
                if (dy / 2 >= headerHeight) {
                    startRefresh();
                } else {
                    setHeight(headerView, 0);
                }
                if (-dy / 2 >= footerHeight) {
                    startLoadMore();
                } else if (!loadingMore) {
                    setHeight(footerView, 0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        setHeight(headerView, headerHeight);
        headerTitle.setText(R.string.rll_header_hint_loading);
        headerArrow.setVisibility(GONE);
        headerProgress.setVisibility(VISIBLE);
        // The callback runs after the header is fixed at full height with the progress shown; the
        // caller must call stopRefresh when done, or every later pull stays blocked.
        config.callBack.onRefresh();
    }

    private void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        setHeight(footerView, footerHeight);
        footerTitle.setText(R.string.rll_footer_hint_loading);
        // The caller must call stopLoadMore when the load ends; until then touches pass to the
        // content and the footer stays shown.
        config.callBack.onLoadMore();
    }

    private String lastRefreshText() {
        if (config.lastRefreshTimeKey == null) {
            return "";
        }
        long last = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(config.lastRefreshTimeKey, 0);
        // Whole minutes since the saved time, rounded down: 90 minutes gives 1 hour, 1500 minutes
        // (over 1440) gives 1 day. A missing entry reads as 0 and is shown as just now.
        long minutes = (System.currentTimeMillis() - last) / 60000;
        if (last == 0 || minutes < 1) {
            return getResources().getString(R.string.rll_header_time_justnow);
        } else if (minutes < 60) {
            return getResources().getString(R.string.rll_header_time_minutes, minutes);
        } else if (minutes < 60 * 24) {
            return getResources().getString(R.string.rll_header_time_hours, minutes / 60);
        }
        return getResources().getString(R.string.rll_header_time_days, minutes / (60 * 24));
    }

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }

    public static class Config {
        private final CallBack callBack;
        private String lastRefreshTimeKey;
        private boolean autoLoadMore;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Show the time since the last refresh, remembered under the given class's name.
         */
        public Config showLastRefreshTime(Class<?> key) {
            // The class name is the preferences key, so screens passing the same class share one
            // last-refresh time.
            this.lastRefreshTimeKey = key.getName();
            return this;
        }

        /**
         * Load more as soon as the content is scrolled to its bottom.
         */
        public Config autoLoadMore() {
            this.autoLoadMore = true;
            return this;
        }
    }
}
