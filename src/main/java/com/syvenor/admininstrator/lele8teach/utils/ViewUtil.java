/*
 * Two view helpers: one tints the status bar on Android 5.0 and later, the other sets a ListView's
 * height to the sum of all its rows so the list can sit inside an outer scroll container.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtil {

    /**
     * 把状态栏设成标题栏的颜色
     */
    public static void initTaskBarColour(Activity activity, int color) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's bar; the
        // flag lets the window paint the bar background with the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 按全部行的高度设置 ListView 的高度，返回这个高度
     */
    public static int setListViewHeightBasedOnChildren1(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Once laid out, rows are measured AT_MOST the list width so wrapped text gets its real
        // height; before layout the width is 0, so UNSPECIFIED lets rows take their natural width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is created fresh with no recycled view and measured with unlimited height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers count only between rows, so an empty adapter adds none. Example: three 40px
        // rows, a 1px divider and 8px top and bottom padding give 120 + 2 + 16 = 138.
        totalHeight += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With no layout params the height is only returned, not applied.
        if (params != null) {
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
        return totalHeight;
    }
}
