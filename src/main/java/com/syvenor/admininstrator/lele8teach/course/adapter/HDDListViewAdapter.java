/*
 * Feeds a list with one row per SubListBean, followed by one extra trailing row for anecdote
 * records. A data row shows the item's name and content. When the item has targets, it also shows
 * a label and one TextView per target name in llTarget. The trailing row shows, for each entry in
 * mChildNameList, the name, a gray divider and an HtmlTextView with the content at the same index
 * in mAneContentList; it is hidden when the name list is empty. Rows are recycled through the
 * ViewHolder kept in the view's tag, so each branch resets visibility and removes added children
 * before filling.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.HDDListViewBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

public class HDDListViewAdapter extends BaseAdapter {

    private List<HDDListViewBackBean.SubListBean> list;
    private Context mContext;
    /**
     * This list runs parallel to mAneContentList: the name at index i is shown above the content
     * at index i. The content list therefore needs at least as many entries.
     */
    private List<String> mChildNameList;
    private List<String> mAneContentList;

    public HDDListViewAdapter(Context context, List<HDDListViewBackBean.SubListBean> list ,
                              List<String> mChildNameList,List<String> mAneContentList) {
        this.mContext = context;
        this.list = list;
        this.mChildNameList = mChildNameList;
        this.mAneContentList = mAneContentList;
    }

    @Override
    public int getCount() {
        // The extra one is the trailing row: 3 items give 4 rows, with positions 0 to 2 for data
        // and position 3 for the anecdotes.
        return list.size()+1;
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
        ViewHolder viewHolder;
        // Only a fresh row inflates the layout and binds a holder; a recycled row reuses the
        // holder stored in its tag.
        if (convertView==null){

            convertView = View.inflate(mContext, R.layout.huodongdan_listview_item,null);
             viewHolder = new ViewHolder(convertView);
             convertView.setTag(viewHolder);

        }else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Positions below list.size() are data rows; the single position equal to list.size() is
        // the trailing row.
        if (position<list.size()){
            //活动单的正常数据
            convertView.setVisibility(View.VISIBLE);
            // A recycled trailing row may have hidden the content text and the whole view, so both
            // are made visible again here.
            viewHolder.tvItemContent.setVisibility(View.VISIBLE);
            List<HDDListViewBackBean.SubListBean.TargetListBean> targetList = list.get(position).getTargetList();
            if (targetList!=null&&targetList.size()!=0){
                //有发展指标

                viewHolder.ivLine.setVisibility(View.VISIBLE);
                viewHolder.tvFaZhan.setVisibility(View.VISIBLE);
                viewHolder.llTarget.setVisibility(View.VISIBLE);
                viewHolder.tvFaZhan.setText("发展指标：");
                // Anecdote views left over from a recycled trailing row are removed and hidden.
                viewHolder.llYiShi.removeAllViews();
                viewHolder.llYiShi.setVisibility(View.GONE);
                // Clearing first keeps a recycled row from piling up target labels from earlier
                // positions.
                viewHolder.llTarget.removeAllViews();
                for (int i = 0; i < targetList.size(); i++) {

                    TextView textView = new TextView(mContext);
                    textView.setText(targetList.get(i).getCTargetName());
                    viewHolder.llTarget.addView(textView);

                }
            }else {
                //没有发展指标
                viewHolder.llYiShi.removeAllViews();
                viewHolder.llYiShi.setVisibility(View.GONE);
                viewHolder.ivLine.setVisibility(View.GONE);
                viewHolder.tvFaZhan.setVisibility(View.GONE);
                viewHolder.llTarget.setVisibility(View.GONE);
            }
            viewHolder.tvItemTitle.setText(list.get(position).getItemName());
            viewHolder.tvItemContent.setText(list.get(position).getItemContent());


        }else {
            //轶事记录
            if (mChildNameList.size()!=0){
                // The anecdote row is shown only when there is at least one name.
                convertView.setVisibility(View.VISIBLE);
                viewHolder.tvItemTitle.setText("轶事记录");
                // Old children are dropped first, so drawing the row again does not duplicate its
                // entries.
                viewHolder.llYiShi.removeAllViews();
                viewHolder.llYiShi.setVisibility(View.VISIBLE);
                viewHolder.tvItemContent.setVisibility(View.GONE);
                viewHolder.ivLine.setVisibility(View.GONE);
                viewHolder.tvFaZhan.setVisibility(View.GONE);
                viewHolder.llTarget.setVisibility(View.GONE);
                Log.i("size",mChildNameList.size()+"");
                // Each index adds three children in order: the name label, the divider and the
                // content. Two names therefore give six children.
                for (int i = 0; i <mChildNameList.size() ; i++) {
                    TextView textView = new TextView(mContext);
                    textView.setText(mChildNameList.get(i)+":");
                    textView.setTextColor(Color.BLACK);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A top margin of 10 pixels separates each name label from the entry above it.
                    params.setMargins(0,10,0,0);

                    textView.setLayoutParams(params);
                    viewHolder.llYiShi.addView(textView);

                    ImageView imageview = new ImageView(mContext);
                    // A minimum height of 1 with a gray background draws a thin divider line.
                    imageview.setMinimumHeight(1);
                    imageview.setBackgroundColor(Color.GRAY);
                    viewHolder.llYiShi.addView(imageview);

                    HtmlTextView htmlText = new HtmlTextView(mContext);
                    String content = mAneContentList.get(i);

                    // An empty content string shows a fixed placeholder text instead of HTML.
                    if (content.isEmpty()){
                        //如果内容文本框没有字
                        htmlText.setText("暂无文本内容！");

                    }else {

                        // The content goes through ImageUtils.imagUtil first, and the result is
                        // rendered as HTML.
                        htmlText.setHtmlFromString(ImageUtils.imagUtil((content)),false);//设置内容

                    }

                    viewHolder.llYiShi.addView(htmlText);

                }

            }else {

                // With no names, the trailing row stays in the list but is hidden.
                convertView.setVisibility(View.GONE);

            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;
        @BindView(R.id.tv_fazhan)
        TextView tvFaZhan;
        @BindView(R.id.ll_target)
        LinearLayout llTarget;
        @BindView(R.id.ll_yishi)
        LinearLayout llYiShi;
        @BindView(R.id.iv_line)
        ImageView ivLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Splits the content with CutStringForTextImage.CutString and joins, in order, only the pieces
     * that do not contain "http". For the pieces "intro", a piece containing "http", and "end", it
     * returns "introend"; an empty piece list gives "".
     */
    private String getTextFromContent(String insideContent) {

        ArrayList<String> arrayList = CutStringForTextImage.CutString(insideContent);
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arrayList.size(); i++) {

            String string = arrayList.get(i);
            if (!string.contains("http")) {

                sb.append(string);
            }
        }

        return sb.toString();
    }

}
