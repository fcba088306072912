/*
 * Feeds the left column of a two-level menu with FirstClassItem names as code-built TextView rows,
 * painting the row at selectedPosition light grey. The setter only stores the index, so the caller
 * must refresh the list for colours to change.
 */
package com.syvenor.admininstrator.lele8teach.fenjimenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.fenjimenu.model.FirstClassItem;

import java.util.List;

/**
 * 分级菜单左边的一级列表，选中的一行灰底
 */
public class FirstClassAdapter extends BaseAdapter {
    private Context context;
    private List<FirstClassItem> list;
    /** 还没有选中时为 -1 */
    private int selectedPosition = -1;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index with no range check; a value past the end simply leaves every row white.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is then never asked for a position.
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
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(context);
        textView.setText(list.get(position).getName());
        // Set on every bind because a recycled row keeps the colour of whatever row it showed
        // before.
        textView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.WHITE);
        return textView;
    }

    static TextView newRow(Context context) {
        TextView textView = new TextView(context);
        // 12 dp converted to pixels for the screen density, e.g. 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }
}
