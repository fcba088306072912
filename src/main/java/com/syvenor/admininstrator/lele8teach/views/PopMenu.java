/*
 * Drop-down list in a PopupWindow: the constructor puts a ListView with the given adapter in a
 * focusable popup, setOnItemClickListener passes clicks straight to that list, and the show
 * methods set the width from the anchor before showing the popup below it. itemList is only
 * stored; the adapter supplies the rows.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;

import java.util.List;

/**
 * 下拉选择菜单：在控件下方弹出选项列表，点中的一项由 setOnItemClickListener 告知
 */
public class PopMenu {
    protected Context context;
    protected List<String> itemList;
    protected ListView listView;
    protected PopupWindow popupWindow;

    public PopMenu(Context context, List<String> itemList, PopupWindowAdapter adapter) {
        this.context = context;
        this.itemList = itemList;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        // Height wraps the list; the width given here is replaced on every show.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for taps outside and the back key to dismiss the popup
        // on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focus lets the popup take the back key and key events for the list.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 与控件同宽，显示在控件下方
     */
    public void showAsDropDown(View parent) {
        // Never narrower than 100dp: a 200px anchor at density 3 gives max(200, 300) = 300px.
        popupWindow.setWidth(Math.max(parent.getWidth(), dp(100)));
        popupWindow.showAsDropDown(parent);
    }

    /**
     * 给窄小的控件用：固定宽度，右边与控件对齐
     */
    public void showAsDropDown2(View parent) {
        int width = Math.max(parent.getWidth(), dp(120));
        popupWindow.setWidth(width);
        // The x offset moves the popup left by its extra width so its right edge lines up with the
        // anchor's; a 60px anchor with a 360px popup gives -300.
        popupWindow.showAsDropDown(parent, parent.getWidth() - width, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Converts dp to pixels with the context's display density, truncating the fraction.
     */
    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
