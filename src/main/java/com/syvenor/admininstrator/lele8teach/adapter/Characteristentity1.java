/*
 * Lists Character_entity1 items, one row each, showing the item's text in the
 * characteristiceducation_lisveiw_ite1 layout.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Character_entity1;

import java.util.ArrayList;

/**
 * 特色教育每一项下的阅读记录（Characteristentity 里的内层列表）。
 */
public class Characteristentity1 extends BaseAdapter {
    private ArrayList<Character_entity1> list;
    private LayoutInflater inflater;

    public Characteristentity1(ArrayList<Character_entity1> list, Context context) {
        this.list = list;
        // The inflater is built once here from the context and reused for every new row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView index the list directly, so they rely
        // on the ListView asking only for positions below this count.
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
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied to
            // the row.
            convertView = inflater.inflate(R.layout.characteristiceducation_lisveiw_ite1, null);
        }
        ((TextView) convertView.findViewById(R.id.Charea_text1)).setText(list.get(position).getText());
        return convertView;
    }
}
