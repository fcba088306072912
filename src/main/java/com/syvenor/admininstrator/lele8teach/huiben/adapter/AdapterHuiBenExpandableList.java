/*
 * Backs an ExpandableListView in which each group is a picture book and its children are the
 * records stored for that book in hashMap. Group rows show the book's image, title, a
 * total/remaining count, and an up or down arrow depending on whether the group is expanded. Child
 * rows show a name and an expiry date, with an extra block only above the first child. Every child
 * lookup goes through hashMap.get(groupList.get(groupPosition)), so each group element must be a
 * key in the map. Both row kinds tag their view with the group position and a child position,
 * using -1 for group rows.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieYueBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;

import java.util.HashMap;
import java.util.List;

public class AdapterHuiBenExpandableList extends BaseExpandableListAdapter {
    private Context _context;
     private List<HuiBenBean> groupList;
     /**
      * Keyed by the group bean objects themselves, so lookups depend on HuiBenBean's equals and
      * hashCode; a group with no entry yields null, and the size or get call on it throws.
      */
     private HashMap<HuiBenBean, List<JieYueBean.PBListBean.BorListBean>> hashMap;

     public AdapterHuiBenExpandableList(Context _context, List<HuiBenBean> groupList, HashMap<HuiBenBean, List<JieYueBean.PBListBean.BorListBean>> hashMap) {
         this._context = _context;
         this.groupList = groupList;
         this.hashMap = hashMap;
     }


    @Override
     public int getGroupCount() {
         return groupList.size();
     }


     @Override
     public int getChildrenCount(int groupPosition) {
         return hashMap.get(groupList.get(groupPosition)).size();
     }


     @Override
     public Object getGroup(int groupPosition) {
         return groupList.get(groupPosition);
     }


     @Override
     public Object getChild(int groupPosition, int childPosition) {
         return hashMap.get(groupList.get(groupPosition)).get(childPosition);
     }


     @Override
     public long getGroupId(int groupPosition) {
         return groupPosition;
     }


     @Override
     public long getChildId(int groupPosition, int childPosition) {
         // Child ids are only the child index, so they repeat across groups: the first child of
         // every group has id 0.
         return childPosition;
     }


     @Override
     public boolean hasStableIds() {
         return false;
     }


     @Override
     public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
         // Inflating with parent and false takes layout params from the list without attaching the
         // row; a non-null convertView is reused as is.
         if (convertView == null) {
             LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = infalInflater.inflate(R.layout.header_huiben, parent,false);
         }

         TextView header_text = (TextView) convertView.findViewById(R.id.header);
         TextView count_text = (TextView) convertView.findViewById(R.id.tv_count);
         ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);

         //图片加载工具初始化
         DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
         // 加载图片
         ImageLoader.getInstance().displayImage(groupList.get(groupPosition).getImageUrl(), ivImg, options);

         header_text.setText(groupList.get(groupPosition).getPbTitle());

         String numbersO = groupList.get(groupPosition).getNumbersO();
         String outNumbersO = groupList.get(groupPosition).getOutNumbersO();
         // Remaining equals total minus lent out: numbersO "5" and outNumbersO "2" display "5/3".
         // Both must parse as integers, since null or non-numeric text makes parseInt throw
         // NumberFormatException.
         int hadCount = Integer.parseInt(numbersO)-Integer.parseInt(outNumbersO);

         count_text.setText(numbersO+"/"+hadCount);

         // setCompoundDrawables draws with the drawable's own bounds, so each arrow gets a 50x50
         // pixel box before it is attached at the right end.
         if (isExpanded){

             Drawable drawableUp = _context.getResources().getDrawable(R.drawable.ic_up);
             drawableUp.setBounds(0, 0, 50, 50);
             count_text.setCompoundDrawables(null, null, drawableUp, null);
             count_text.setCompoundDrawablePadding(30);

         }else {

             Drawable drawableDown = _context.getResources().getDrawable(R.drawable.ic_down);
             drawableDown.setBounds(0, 0, 50, 50);
             count_text.setCompoundDrawables(null, null, drawableDown, null);
             count_text.setCompoundDrawablePadding(30);
         }

         header_text.setTextColor(Color.BLACK);
         // With these two tags, code holding only a row view can tell a group row (second tag -1)
         // from a child row and recover its positions.
         convertView.setTag(R.id.child, groupPosition);
         convertView.setTag(R.id.ll_child,-1);
         return convertView;
     }

    @Override
     public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
         if (convertView == null) {
             LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = infalInflater.inflate(R.layout.childs_huiben, parent,false);
         }

         TextView child_text = (TextView) convertView.findViewById(R.id.child);
         ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
         TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);

         // Reads the child's expiry date through the same map lookup used by getChild.
         tvDate.setText(hashMap.get(groupList.get(groupPosition)).get(childPosition).getExpireDate());
         RelativeLayout relayout = (RelativeLayout) convertView.findViewById(R.id.tl);

         // The tl block appears only above a group's first child; it is set to GONE on the others
         // because a recycled view may have been a first child before.
         if(childPosition==0){
             relayout.setVisibility(View.VISIBLE);
         }else{
             relayout.setVisibility(View.GONE);
         }

         child_text.setTextColor(Color.BLACK);
         child_text.setText(hashMap.get(groupList.get(groupPosition)).get(childPosition).getUserNameP());
         convertView.setTag(R.id.child, groupPosition);
         convertView.setTag(R.id.ll_child,childPosition);

         return convertView;
     }


     @Override
     public boolean isChildSelectable(int groupPosition, int childPosition) {
         // Returning true lets child rows take clicks.
         return true;
     }
 }
