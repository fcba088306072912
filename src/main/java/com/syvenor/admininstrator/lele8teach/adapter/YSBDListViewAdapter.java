/*
 * Shows a list of images, each row holding the image, an optional text from strDoc at the same
 * position, and a clickable child that removes the row. setData picks the image source: URIs
 * loaded through Universal Image Loader, or in-memory bitmaps. A removal reports the position to
 * the activity through callFunc, then edits the caller's lists in place.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.BaseActivity;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;

import java.util.ArrayList;

public class YSBDListViewAdapter extends BaseAdapter {
       private boolean mImageIsUri = false;
       private ArrayList<String> strUri;
       private ArrayList<String> strDoc;
       private ArrayList<Bitmap> bitmaps;
       private BaseActivity activity;
       /**
        * A null or empty bitmap list switches the adapter to URI mode. Any other bitmap list
        * switches it back to bitmap mode.
        */
       public void setData(ArrayList<Bitmap> datas, ArrayList<String> strUri, BaseActivity activity){
              this.bitmaps = datas;
              this.strUri = strUri;
              this.activity = activity;
              mImageIsUri = (datas==null || datas.size()==0);
       }
    /**
     * Works like the three-argument form but also sets strDoc. When strDoc is non-empty it must
     * hold at least as many entries as the active image list, since each row reads strDoc at its
     * own position.
     */
    public void setData(ArrayList<Bitmap> datas, ArrayList<String> strUri, BaseActivity activity,ArrayList<String> strDoc){
        this.bitmaps = datas;
        this.strUri = strUri;
        this.activity = activity;
        this.strDoc = strDoc;
        mImageIsUri = (datas==null || datas.size()==0);
    }

       @Override
       public int getCount() {
              // Counts whichever list the current mode uses; with three bitmaps and five URIs in
              // bitmap mode the count is 3.
              return mImageIsUri?(strUri!=null?strUri.size():0):(bitmaps!=null?bitmaps.size():0);
       }

       @Override
       public Object getItem(int i) {
              return null;
       }

       @Override
       public long getItemId(int i) {
              return 0;
       }

       @Override
       public View getView(final int position, View view, ViewGroup viewGroup) {
              // A fresh row is inflated on every call and the recycled view is ignored, so the
              // click listener always captures this row's current position. The layout must keep
              // the image as child 0 and the clickable element as child 2.
              ViewGroup rootView = (ViewGroup) View.inflate(viewGroup.getContext(), R.layout.ysbd_listview_item, null);
              ImageLoader imageLoader = ImageLoader.getInstance();
              if(mImageIsUri) {
                     imageLoader.displayImage(strUri.get(position).toString(),(ImageView) rootView.getChildAt(0));
              }else{
                     ((ImageView)rootView.getChildAt(0)).setImageBitmap(bitmaps.get(position));
              }
              // The three-argument setData leaves strDoc as it was, so texts set by an earlier
              // call still apply. When strDoc is null or empty the text view keeps what the layout
              // gives it.
              if(!EmptyUtil.isEmpty(strDoc)){
                  TextView tv = (TextView) rootView.findViewById(R.id.et_ysbd_list_cont);
                  tv.setText(strDoc.get(position));
              }
              rootView.getChildAt(2).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                            // The activity is called while position still names the old entry. The
                            // entry is then removed from the lists the caller passed in, and the
                            // rows are rebound.
                            activity.callFunc(position);
                            if(mImageIsUri){
                                   strUri.remove(position);
                            }else{
                                   bitmaps.remove(position);
                            }
                            // strDoc is trimmed at the same position so the texts stay aligned
                            // with the images after a removal.
                            if(!EmptyUtil.isEmpty(strDoc)){
                                   strDoc.remove(position);
                            }
                            notifyDataSetChanged();
                     }
              });

              return rootView;
       }

}
