/*
 * Builds one ViewPager page per CheckDetailBean, showing text and media parsed from the bean's Ana
 * string. instantiateItem inflates a fresh page and fills it through setViewContent. The page view
 * itself serves as the key object, which isViewFromObject compares by identity. Media appear in a
 * horizontal RecyclerView backed by CheckDetailMediaAdapter, and a tap opens the URL in an app
 * matching its MIME type. setPrimaryItem records the page on screen for getPrimaryItem.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.response.bean.CheckDetailBean;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:  检查详情
 */

public class CheckPagerAdapter extends PagerAdapter{
    private Context mContext;
    /**
     * Set only by setPrimaryItem, so it stays null until the pager reports a primary page.
     */
    private View mCurrentView;
    private LayoutInflater inflater;
    /**
     * Read when a tap happens, not when the page is built, so changing it affects pages already
     * shown; only the single-URL branch checks it.
     */
    public boolean isEdit;
    /**
     * Held by reference, not copied.
     */
    List<CheckDetailBean>list;
    public CheckPagerAdapter(Context mContext,List<CheckDetailBean>list) {
        this.mContext = mContext;
        this.list=list;
        inflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it must then be added to the container for the pager to
        // display it.
        ViewGroup viewGroup= (ViewGroup) inflater.inflate(R.layout.page_check_detail,null);
        setViewContent(viewGroup,position);
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView= (View) object;
    }
    public View getPrimaryItem() {
        return mCurrentView;
    }
    public String getTitle() {
        // Uses the first bean's CheckDate, not the current page's, and an empty string when there
        // are no beans.
        return list!=null&&list.size()>0?list.get(0).CheckDate:"";
    }
    //设置除了日期以为的内容来显示不同的内容
    private void setViewContent(ViewGroup viewGroup,int position){
        EditText editText= (EditText) viewGroup.findViewById(R.id.et_content);
        RecyclerView recyclerView= (RecyclerView) viewGroup.findViewById(R.id.rv_media);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The strip starts hidden and is shown only by a branch that gives it media; an empty Ana
        // leaves the editor's text as inflated.
        recyclerView.setVisibility(View.GONE);
        //内容为空
        if (TextUtils.isEmpty(list.get(position).Ana)){
            recyclerView.setAdapter(null);
        }else if(list.get(position).Ana.contains(",")){//文字后跟逗号分隔的媒体地址
            // split drops trailing empty parts: "note,a.jpg,b.mp4" gives text "note" and media
            // [a.jpg, b.mp4], while "note," gives just ["note"] and no media.
            final String[] ana=list.get(position).Ana.split(",");
            editText.setText(ana[0]);
            if (ana.length>1){
            recyclerView.setVisibility(View.VISIBLE);
                String[] str=new String[ana.length-1];
            System.arraycopy(ana,1,str,0,str.length);
                recyclerView.setAdapter(new CheckDetailMediaAdapter(mContext, new CheckDetailMediaAdapter.OnAdapterListener() {
                @Override
                public void clickItem(String url) {
                        // The MIME type comes from the URL's extension, so "b.mp4" maps to
                        // video/mp4; an unknown extension yields null and the Intent carries only
                        // the URI.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), mimeType);
                        mContext.startActivity(intent);
                }
    
                @Override
                public void empty() {
                    // Hides the strip once the media adapter reports its last item removed.
                    recyclerView.setVisibility(View.GONE);
    
                }
            }, Arrays.asList(str)));
            }else{
                recyclerView.setAdapter(null);
            }
        }else {//单个媒体地址或纯文本
            if (list.get(position).Ana.startsWith("http://")||list.get(position).Ana.startsWith("https://")){
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new CheckDetailMediaAdapter(mContext, new CheckDetailMediaAdapter.OnAdapterListener() {
                    @Override
                    public void clickItem(String url) {
                        //当编辑的时候还可以点击播放视频
                        if (isEdit){
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), mimeType);
                            mContext.startActivity(intent);    
                        }
                        
                    }
    
                    @Override
                    public void empty() {
                        recyclerView.setVisibility(View.GONE);
                    }
                },Arrays.asList(list.get(position).Ana)));
            }else{
                recyclerView.setVisibility(View.GONE);
                recyclerView.setAdapter(null);
                editText.setText(list.get(position).Ana);
            }
        }
    }
    /**
     * Throws for positions outside the list.
     */
    public CheckDetailBean getData(int position) {
        return list.get(position);
    }
}
