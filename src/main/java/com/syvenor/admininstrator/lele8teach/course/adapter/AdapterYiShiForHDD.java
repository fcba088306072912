/*
 * Shows one row per entry of childNameList, pairing each name with the text of aneContentList at
 * the same position. getView binds a two-view holder when a row is first inflated and appends a
 * full-width colon to the name. It drops content parts that contain "http" and shows 暂无文本内容！ when
 * nothing is left.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;

import java.util.ArrayList;

/**
 * 活动单中的轶事记录：每条记录一行，显示幼儿姓名和记录的文字内容（图片链接不显示）.
 * aneContentList 与 childNameList 按位置对应.
 */
public class AdapterYiShiForHDD extends BaseAdapter {
    private FragmentActivity context;
    /**
     * Drives getCount. aneContentList must hold at least as many entries, since getView reads the
     * same position from both lists without a bounds check.
     */
    private ArrayList<String> childNameList;
    private ArrayList<String> aneContentList;

    public AdapterYiShiForHDD(FragmentActivity context, ArrayList<String> childNameList, ArrayList<String> aneContentList) {
        this.context = context;
        this.childNameList = childNameList;
        this.aneContentList = aneContentList;
    }

    @Override
    public int getCount() {
        return childNameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns only the name; the content for that position lives in aneContentList.
        return childNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yishi_forhdd, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a name X the row shows "X：".
        viewHolder.tvChildName.setText(childNameList.get(position) + "：");
        String content = getTextFromContent(aneContentList.get(position));
        if (content.isEmpty()) {
            viewHolder.tvContent.setText("暂无文本内容！");
        } else {
            viewHolder.tvContent.setText(content);
        }
        return convertView;
    }

    // Joins the text parts of the content, leaving out image links
    private String getTextFromContent(String content) {
        // Parts containing "http" anywhere are skipped, and the rest are joined with no separator.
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

    /**
     * Both ids must exist in item_yishi_forhdd for ButterKnife.bind to succeed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_child_name)
        TextView tvChildName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
