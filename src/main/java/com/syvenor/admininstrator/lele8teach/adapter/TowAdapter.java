/*
 * Supplies list rows for registered users, each showing the user's name, login code and a role
 * label chosen from the duty code, with at most one row highlighted. The caller picks the
 * highlighted index through setSelectItem. getView compares each position against that index, so
 * the list must be redrawn before a new selection shows. Row views are recycled through a holder
 * stored as the view's tag.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;

import java.util.List;

public class TowAdapter extends BaseAdapter {
    private List<Registrationcompleted_One_entity> allth;
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;


    public TowAdapter(Context mContext, List<Registrationcompleted_One_entity> allth) {
        this.mContext = mContext;
        this.allth = allth;

    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of failing.
        return allth != null ? allth.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allth.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflation and view lookups happen only for a fresh row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            view=View.inflate(mContext, R.layout.registrationcompleted_listview_item,null);
            holder=new ViewHolder();
            holder.ww=(RelativeLayout)view.findViewById(R.id.ww) ;
            holder.oneitem_tew1=(TextView)view.findViewById(R.id.oneitem_tew1) ;
            holder.oneitem_tew2 = (TextView)view.findViewById(R.id.oneitem_tew2);
            holder.oneitem_tew3 = (TextView)view.findViewById(R.id.oneitem_tew3);
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }
        holder.oneitem_tew1.setText(allth.get(position).UserName);
        holder.oneitem_tew2.setText(allth.get(position).LoginCode);
        // Codes "2" and "3" get their own labels; "1" and any other value share the first label.
        // DutyCode must not be null, because equals is called on it.
        if(allth.get(position).DutyCode.equals("1")){
            holder.oneitem_tew3.setText("教师");
        }else if(allth.get(position).DutyCode.equals("2")){
            holder.oneitem_tew3.setText("班长");
        }else if(allth.get(position).DutyCode.equals("3")){
            holder.oneitem_tew3.setText("保育员");
        } else {
            holder.oneitem_tew3.setText("教师");
        }


        // The background is set in both branches because a recycled row may still carry the
        // highlight of the position it showed before.
        if (position == selectItem){
            holder.ww.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            holder.ww.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }
    /**
     * Only stores the index; the caller must refresh the adapter for the change to be drawn.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    public class ViewHolder{
        RelativeLayout ww;
        TextView oneitem_tew1,oneitem_tew2,oneitem_tew3;

    }
}
