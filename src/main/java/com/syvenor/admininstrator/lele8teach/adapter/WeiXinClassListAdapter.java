/*
 * Lists plain strings in single-TextView rows and highlights at most one row with the accent
 * color: the one whose position equals selectItem. A null list counts as empty.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.List;

public class WeiXinClassListAdapter extends BaseAdapter {
        private List<String> allth;
        private Context mContext;
        /**
         * -1 matches no position, so nothing is highlighted until setSelectItem is given a row
         * index.
         */
        private int selectItem = -1;
        public WeiXinClassListAdapter(Context context, List<String> allth) {
                this.mContext = context;
                this.allth = allth;
        }

        @Override
        public int getCount() {
                return allth!=null?allth.size():0;
        }

        @Override
        public Object getItem(int possition) {
                return allth.get(possition);
        }

        @Override
        public long getItemId(int possition) {
                return possition;
        }

        @Override
        public View getView(int position, View conterView, ViewGroup parent) {
                ViewHolder viewHolder =null ;
                if (conterView == null){
                        conterView = View.inflate(mContext, R.layout.registrationcompleted_fragment_tow_listview_item, null);
                        viewHolder = new ViewHolder();
                        viewHolder.oneitem_tew1 = conterView.findViewById(R.id.tv_class);
                        conterView.setTag(viewHolder);
                }else {
                        viewHolder = (ViewHolder) conterView.getTag();

                }
                viewHolder.oneitem_tew1.setText(allth.get(position));
                // Both branches set the background, because a recycled row may still carry the
                // highlight from the row it showed before.
                if (position == selectItem){
                        viewHolder.oneitem_tew1.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                }else {
                        viewHolder.oneitem_tew1.setBackgroundColor(Color.TRANSPARENT);
                }

                return conterView;

        }

        /**
         * Only stores the index; the highlight appears once the list rebinds, so the caller has to
         * call notifyDataSetChanged or otherwise refresh the rows.
         */
        public void setSelectItem(int selectItem){
                this.selectItem = selectItem;
        }


        public class ViewHolder{
                TextView oneitem_tew1;
        }
}
