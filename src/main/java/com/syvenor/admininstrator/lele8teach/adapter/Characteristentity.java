/*
 * Shows one row per Character_entity with its text and, under it, a nested MyListView filled by a
 * Characteristentity1 adapter. The nested adapter wraps a fixed list of three entries built in the
 * constructor, so every outer row shows the same nested content. The outer row count follows the
 * list passed in. A tap on any nested row opens the Characteristentity_Tiao activity from the
 * stored context, whichever row was tapped.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.Characteristentity_Tiao;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Character_entity;
import com.syvenor.admininstrator.lele8teach.entity.Character_entity1;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class Characteristentity extends BaseAdapter {
    Character_entity1 er;
    Character_entity1 er1;
    Character_entity1 er2;
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<Character_entity> list;
    private ArrayList<Character_entity1> list1;

    public Characteristentity(ArrayList<Character_entity> list, Context context){
        this.list=list;
        inflater=LayoutInflater.from(context);
        this.context=context;

        // Three fixed entries; every outer row's nested adapter wraps this same list1 object.
        list1=new ArrayList<Character_entity1>();
        er = new Character_entity1();
        er.setText("《纸袋公主》-王小雨阅读");
        list1.add(er);

        er1 = new Character_entity1();
        er1.setText("《纸袋公主》-李思远阅读");
        list1.add(er1);

        er2 = new Character_entity1();
        er2.setText("《纸袋公主》-赵晓晨阅读");
        list1.add(er2);

    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position, so row data must be read from list directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.characteristiceducation_lisveiw_ite,null);
            hv=new HolderView();
            hv.Charea_text=(TextView)convertView.findViewById(R.id.Charea_text);
            hv.mylistview1=(MyListView)convertView.findViewById(R.id.mylistview1);
            convertView.setTag(hv);

        }else {
            hv = (HolderView) convertView.getTag();
        }
        hv.Charea_text.setText(list.get(position).getText());

        // A new nested adapter is built on every bind, recycled rows included, and all of them
        // wrap the same list1.
        Characteristentity1 dd=new Characteristentity1(list1,context);
        hv.mylistview1.setAdapter(dd);

        dd.notifyDataSetChanged();

     // The listener is replaced on every bind and ignores the tapped nested position.
     hv.mylistview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         Intent intent=new Intent(context, Characteristentity_Tiao.class);
             context.startActivity(intent);
         }
     });

        return convertView;
    }


    /**
     * Caches the title TextView and the nested list so recycled rows skip findViewById.
     */
    class HolderView{
        TextView Charea_text;
        MyListView mylistview1;


    }
}
