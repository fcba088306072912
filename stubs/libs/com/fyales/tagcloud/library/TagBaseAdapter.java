// Stand-in for fyales TagBaseAdapter (com.fyales.tagcloud.library, not served by Maven Central):
// shows each string as a tag, a bordered text whose selected state shows in its colours.
// The views are built in code, so it needs no resources.
package com.fyales.tagcloud.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TagBaseAdapter extends BaseAdapter {
    private static final int COLOR = Color.rgb(0x33, 0x99, 0xdd);
    private Context mContext;
    private List<String> mList;

    public TagBaseAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : newTag();
        tag.setText(getItem(position));
        return tag;
    }

    private TextView newTag() {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(mContext);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(14);
        int h = (int) (12 * density), v = (int) (5 * density);
        tag.setPadding(h, v, h, v);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(COLOR, density));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(COLOR, density));
        background.addState(new int[0], shape(Color.WHITE, density));
        tag.setBackground(background);
        tag.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{Color.WHITE, Color.WHITE, COLOR}));
        return tag;
    }

    private static GradientDrawable shape(int fill, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke((int) density, COLOR);
        d.setCornerRadius(15 * density);
        return d;
    }
}
