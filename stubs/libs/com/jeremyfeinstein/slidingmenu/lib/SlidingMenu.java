// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served by Maven Central): a
// left menu behind the content. attachToActivity moves the activity's content into it; showMenu
// slides the content to the right until only behindOffset of it stays visible. A tap on that
// visible part closes the menu; a sideways drag (from the left edge in TOUCHMODE_MARGIN, anywhere
// in TOUCHMODE_FULLSCREEN) opens or closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The menu stays still behind the sliding content here, while the library by default moves it
 * along at about a third of the content's speed.
 */
public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private final int touchSlop;
    private final int margin;
    private float downX, downY, startX;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (48 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** SLIDING_CONTENT: the activity's content view moves into this menu, which takes its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (slideStyle == SLIDING_WINDOW) parent = (ViewGroup) activity.getWindow().getDecorView();
        View content = parent.getChildAt(0);
        if (content != null) parent.removeView(content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) setContent(content);
    }

    public void setContent(View content) {
        contentFrame.removeAllViews();
        contentFrame.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A content view with no background gets plain white here; the library instead gives it
        // the theme's window background when attaching to the activity.
        if (content.getBackground() == null) contentFrame.setBackgroundColor(Color.WHITE);
    }

    public void setMenu(View menu) {
        menuFrame.removeAllViews();
        menuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuFrame.setVisibility(isMenuShowing() ? VISIBLE : INVISIBLE);
    }

    public void setTouchModeAbove(int i) { touchModeAbove = i; }
    public void setShadowWidthRes(int resId) { shadowWidth = getResources().getDimensionPixelSize(resId); }
    public void setShadowDrawable(int resId) { shadow = getContext().getDrawable(resId); }
    public void setBehindOffsetRes(int resId) { behindOffset = getResources().getDimensionPixelSize(resId); requestLayout(); }
    public void setFadeDegree(float f) { fadeDegree = f; }

    private int openWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    public boolean isMenuShowing() {
        return contentFrame.getTranslationX() > 0;
    }

    public void showMenu() { slideTo(openWidth()); }
    public void showContent() { slideTo(0); }

    /**
     * Always takes 250 ms here; in the library the settle time depends on the distance, up to 600
     * ms.
     */
    private void slideTo(float x) {
        menuFrame.setVisibility(VISIBLE);
        contentFrame.animate().translationX(x).setDuration(250)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        fade(contentFrame.getTranslationX());
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (contentFrame.getTranslationX() == 0) menuFrame.setVisibility(INVISIBLE);
                    }
                }).start();
    }

    /** The menu is dimmed by the fade degree while it is covered, and shows fully when open. */
    private void fade(float x) {
        // Fades the menu through its own alpha, so what lies behind it shows through; the library
        // instead draws black over the menu, with an alpha of fadeDegree times the closed
        // fraction.
        float open = openWidth() == 0 ? 0 : x / openWidth();
        menuFrame.setAlpha(1f - fadeDegree * (1f - open));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        menuFrame.layout(0, 0, openWidth(), bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = Math.max(0, getMeasuredWidth() - behindOffset);
        menuFrame.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = contentFrame.getTranslationX();
        if (shadow != null && shadowWidth > 0 && x > 0) {
            shadow.setBounds((int) x - shadowWidth, 0, (int) x, getHeight());
            shadow.draw(canvas);
        }
    }

    /** A drag may move the content: always while the menu shows, else by the touch mode. */
    private boolean canDrag() {
        return startX > 0 || touchModeAbove == TOUCHMODE_FULLSCREEN || touchModeAbove == TOUCHMODE_MARGIN && downX < margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startX = contentFrame.getTranslationX();
                dragging = false;
                return startX > 0 && downX >= startX;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canDrag()) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && canDrag()) dragging = true;
                if (dragging) {
                    float x = Math.max(0, Math.min(openWidth(), startX + dx));
                    contentFrame.animate().cancel();
                    contentFrame.setTranslationX(x);
                    menuFrame.setVisibility(VISIBLE);
                    fade(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Chooses open or closed by position alone, past half the open width; the
                    // library also opens or closes on a fast fling.
                    slideTo(contentFrame.getTranslationX() > openWidth() / 2f ? openWidth() : 0);
                } else if (isMenuShowing()) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }
}
