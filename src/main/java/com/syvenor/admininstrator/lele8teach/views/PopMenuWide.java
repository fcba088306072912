/*
 * Same menu but as wide as the screen: showAsDropDown ignores the anchor's width and uses the
 * display widthPixels, while showAsDropDown2 keeps the inherited anchor-based sizing.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.view.View;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;

import java.util.List;

/**
 * 与屏幕同宽的下拉选择菜单，用于较长的选项
 */
public class PopMenuWide extends PopMenu {

    public PopMenuWide(Context context, List<String> itemList, PopupWindowAdapter adapter) {
        super(context, itemList, adapter);
    }

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        popupWindow.showAsDropDown(parent);
    }
}
