/*
 * Image carousel on a ViewPager: start() builds one ImageView per URL, or per local resource when
 * there are no URLs, sets an adapter over that list, adds one dot per page to ovalLayout and posts
 * switchTask. switchTask moves to the next page every switchTime ms and reposts itself until
 * stopTimer() or relese() clears running and removes it. A page-change listener keeps the
 * highlighted dot on the current page, swipes included.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：显示网络图片（没有时显示本地图片），按时间自动翻页，下方圆点标出当前页，点图片回调页号
 */
public class MyPagerGalleryView extends ViewPager {
    /**
     * Pages in display order; the adapter adds and removes these same instances instead of
     * creating new ones.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler();
    private LinearLayout ovalLayout;
    private int focusedId;
    private int normalId;
    private int switchTime;
    /**
     * Checked by switchTask so it stops rescheduling once stopTimer has run.
     */
    private boolean running;
    private MyOnItemClickListener myOnItemClickListener;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing rotates and the chain ends. With 3 pages, page 2 wraps
            // to (2 + 1) % 3 = 0.
            if (running && imageViews.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(this, switchTime);
            }
        }
    };

    public MyPagerGalleryView(Context context) {
        super(context);
    }

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param urlList    网络图片地址
     * @param imgIds     没有网络图片时显示的本地图片，可为 null
     * @param switchTime 自动翻页间隔（毫秒）
     * @param ovalLayout 放圆点的布局
     */
    public void start(Activity activity, List<String> urlList, int[] imgIds, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        imageViews.clear();
        if (urlList != null && urlList.size() > 0) {
            for (String url : urlList) {
                ImageView imageView = newImageView(activity);
                // Network images load only when the ImageLoader singleton is initialised;
                // otherwise these pages stay blank.
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().displayImage(url, imageView);
                }
                imageViews.add(imageView);
            }
        } else if (imgIds != null) {
            for (int id : imgIds) {
                ImageView imageView = newImageView(activity);
                imageView.setImageResource(id);
                imageViews.add(imageView);
            }
        }
        // A new adapter on each start makes the pager pick up the rebuilt list.
        setAdapter(new GalleryAdapter());
        initOvalLayout(activity);
        // Removes the listener from an earlier start, along with any page listener added from
        // outside.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectOval(position);
            }
        });
        // Cancels a task pending from an earlier start, so two rotation chains never run at once;
        // the first switch comes one interval after start.
        stopTimer();
        running = true;
        handler.postDelayed(switchTask, switchTime);
    }

    private ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Captured before the view is added to the list, so it equals this page's position; clicks
        // report it to whichever listener is set at click time.
        final int index = imageViews.size();
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(index);
                }
            }
        });
        return imageView;
    }

    private void initOvalLayout(Context context) {
        if (ovalLayout == null) {
            return;
        }
        ovalLayout.removeAllViews();
        // 8dp dots with 4dp margins each side; at density 3 that is 24px dots with 12px margins.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            ovalLayout.addView(dot);
        }
        // New dots have no image, so the current page's dot is set here; later pages are handled
        // by the listener.
        selectOval(getCurrentItem());
    }

    private void selectOval(int position) {
        if (ovalLayout == null) {
            return;
        }
        // Dots are matched to pages by child index, so ovalLayout must hold only the dots added
        // here.
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    /**
     * Can be called repeatedly; start() calls it too before rescheduling.
     */
    public void stopTimer() {
        running = false;
        handler.removeCallbacks(switchTask);
    }

    /**
     * 停止轮播并清掉圆点
     */
    public void relese() {
        // Clears only the timer and dots; the pages and adapter stay, and start() must run again
        // to resume.
        stopTimer();
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
        }
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position indexes imageViews directly; the view itself is the key that
            // isViewFromObject compares by identity.
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }
}
