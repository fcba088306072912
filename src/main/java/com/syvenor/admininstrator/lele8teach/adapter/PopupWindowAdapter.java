/*
 * Supplies a menu of plain text options. Each row is built in code as a centred black TextView
 * instead of being inflated from a layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 弹出菜单（PopMenu）的适配器：每行一个文字选项
 */
public class PopupWindowAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public PopupWindowAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // The instanceof test also covers a null convertView, so a new TextView is made both on
        // first use and when the offered view is of another type.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // Ten density-independent pixels are converted to pixels for the current screen, e.g.
            // 20 px at a density of 2.0. The text size is given in scaled pixels, so it follows
            // the user's font setting.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        textView.setText(list.get(position));
        return textView;
    }
}
