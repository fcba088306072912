/*
 * Lists one row per child's record for ActivityChaKanYiShi, reusing the row layout and view holder
 * of AdapterYiShiForChild. getView shows the child's name, the observation date and the record's
 * text without parts that contain "http". It labels the row by whether the matching entry of
 * aneEvaIDList holds any ids. Both the row area and the label open ActivityYiShiForChild for that
 * child, with the class code and name read from the hosting activity when the click happens.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChaKanYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityYiShiForChild;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 轶事评价：每个幼儿一行，显示该幼儿最近的一条轶事记录；点击进入该幼儿的轶事记录列表去评价.
 * aneEvaIDList 与 list 按位置对应，是每条记录已有的评价id.
 */
public class AdapterYiShiChaKan extends BaseAdapter {
    /**
     * Typed as ActivityChaKanYiShi rather than a plain Activity because the click handler reads
     * its mClassCode and mClassName fields.
     */
    private ActivityChaKanYiShi context;
    private List<YiShiJiLuListBackBean.ItemListBean> list;
    /**
     * Matches list by position: entry i holds the evaluation ids already stored for record i. It
     * may be shorter than list, and any missing position counts as not evaluated.
     */
    private ArrayList<ArrayList<String>> aneEvaIDList;

    public AdapterYiShiChaKan(ActivityChaKanYiShi context, List<YiShiJiLuListBackBean.ItemListBean> list, ArrayList<ArrayList<String>> aneEvaIDList) {
        this.context = context;
        this.list = list;
        this.aneEvaIDList = aneEvaIDList;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder type comes from AdapterYiShiForChild and has to match
        // item_yishi_forchild_listview, because both adapters bind that same row layout.
        AdapterYiShiForChild.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yishi_forchild_listview, null);
            viewHolder = new AdapterYiShiForChild.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdapterYiShiForChild.ViewHolder) convertView.getTag();
        }
        final YiShiJiLuListBackBean.ItemListBean bean = list.get(position);
        // Because the row layout is shared, tvItemHuodong carries the child's name in this
        // adapter.
        viewHolder.tvItemHuodong.setText(bean.getChildName());
        viewHolder.textViewDate.setText("记录日期：" + bean.getObsDate());
        viewHolder.tvContent.setText(getTextFromContent(bean.getAneContent()));
        // The size check runs first, so a short aneEvaIDList gives 去评价 instead of an
        // IndexOutOfBoundsException. For example, with 3 records and 2 id lists, row 2 shows 去评价.
        // An empty id list also counts as not evaluated.
        if (position < aneEvaIDList.size() && aneEvaIDList.get(position).size() > 0) {
            viewHolder.tvItemPingjiaHuodong.setText("已评价");
        } else {
            viewHolder.tvItemPingjiaHuodong.setText("去评价");
        }
        // A new listener is made on each call so that a recycled row opens the child it now shows.
        // bean is final so the anonymous class can capture it. mClassCode and mClassName are read
        // at click time, so the extras carry the activity's values at that moment.
        View.OnClickListener toChild = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityYiShiForChild.class);
                intent.putExtra("ChildCode", bean.getChildCode());
                intent.putExtra("ChildName", bean.getChildName());
                intent.putExtra("ClassCode", context.mClassCode);
                intent.putExtra("ClassName", context.mClassName);
                context.startActivity(intent);
            }
        };
        // The same listener goes on the row area and on the label, so either one opens the child's
        // list whether or not the row has been evaluated.
        viewHolder.flItmeRow2.setOnClickListener(toChild);
        viewHolder.tvItemPingjiaHuodong.setOnClickListener(toChild);
        return convertView;
    }

    // Joins the text parts of the content, leaving out image links
    private String getTextFromContent(String content) {
        ArrayList<String> textList = CutStringForTextImage.CutString(content);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (!text.contains("http")) {
                stringBuffer.append(text);
            }
        }
        return stringBuffer.toString();
    }
}
