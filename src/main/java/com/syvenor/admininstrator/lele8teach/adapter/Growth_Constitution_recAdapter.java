/*
 * Shows each TypeAListBean record as two rows in a row. The even row is built from the record's
 * first TypeBListBean group and shows six values. The odd row is built from its second group and
 * shows eight values. Both rows show the record's date. getItemCount doubles the list size, and
 * getItemViewType picks a view type from the row's parity. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder finds the record by halving the position. The list reference
 * is kept rather than copied, so the caller's later changes to it reach the adapter directly.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Pullulate_Physical_bean;

import java.util.List;

/*
* 成长体质的适配器 */
public class Growth_Constitution_recAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*声明一个枚举列出子布局的 类型*/
    public enum ITEM_TYPE {
        /**
         * The ordinal of each constant is the view type integer: TZCS_JG (0) is used for even rows
         * and TZCE_PJ (1) for odd rows, so reordering the constants swaps which layout each parity
         * gets.
         */
        TZCS_JG,
        TZCE_PJ,
    }
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Each element of this list produces exactly two rows; a null list makes getItemCount throw a
     * NullPointerException.
     */
    private List<Pullulate_Physical_bean.TypeAListBean> mDates;


    /**
     * Builds the inflater from the given context once, so every call to onCreateViewHolder reuses
     * it.
     */
    public Growth_Constitution_recAdapter(Context context, List<Pullulate_Physical_bean.TypeAListBean> titles) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDates = titles;
    }

    @Override
    public int getItemCount() {
        // Two rows per record, for example 3 records give 6 rows (positions 0 to 5); an empty list
        // gives 0 rows, so nothing is bound.
        return mDates.size() * 2;
    }

    /**
     * Parity decides the layout: position 4 gives 0 (result layout) and position 5 gives 1
     * (evaluation layout).
     */
    @Override
    public int getItemViewType(int position) {
        /*这个方法的返回值可以作为onCreateViewHolder的第二个 参数，获知是那个子布局*/

        if (position % 2 == 0) {

            return ITEM_TYPE.TZCS_JG.ordinal();//0

        } else {

            return ITEM_TYPE.TZCE_PJ.ordinal();//1

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Integer division maps each pair of rows back to one record, for example positions 4 and
        // 5 both give record 2.
        int pos = position / 2;

        Pullulate_Physical_bean.TypeAListBean typeAListBean = mDates.get(pos);
        List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean> typeBListBeens = typeAListBean.getTypeBList();

        // The holder's class was fixed by onCreateViewHolder from the parity-based view type, so
        // this instanceof check picks the branch for the row's parity without looking at the
        // position again.
        if (holder instanceof TZCE_JG_Holder) {
            ((TZCE_JG_Holder) holder).tzcejg_time.setText(typeAListBean.getGrDate());

            // The even row needs at least one group, and that group needs at least six items;
            // fewer makes get throw IndexOutOfBoundsException.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean = typeBListBeens.get(0);
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans = typeBListBean.getItemList();

            /*体质测试结果*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((TZCE_JG_Holder) holder).smzfp.setText(itemListBean.getItemValue() + itemListBean.getItemUnit());
            // Items are read by fixed index into fixed fields, so the order of the incoming item
            // list decides which TextView shows which measure; each text is the value followed
            // directly by the unit.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((TZCE_JG_Holder) holder).ldty.setText(itemListBean2.getItemValue() + itemListBean2.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea3 =
                    itemListBeans.get(2);
            ((TZCE_JG_Holder) holder).wqzy.setText(itemListBea3.getItemValue() + itemListBea3.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea4 =
                    itemListBeans.get(3);
            ((TZCE_JG_Holder) holder).sjcxty.setText(itemListBea4.getItemValue() + itemListBea4.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea5 =
                    itemListBeans.get(4);
            ((TZCE_JG_Holder) holder).zwtqq.setText(itemListBea5.getItemValue() + itemListBea5.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea6 =
                    itemListBeans.get(5);
            ((TZCE_JG_Holder) holder).zphm.setText(itemListBea6.getItemValue() + itemListBea6.getItemUnit());
        } else if (holder instanceof TZCS_PJ_Holder) {
            ((TZCS_PJ_Holder) holder).tzcspj_time.setText(typeAListBean.getGrDate());

            // The odd row reads the second group, so each record needs at least two groups, and
            // that group needs at least eight items.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean = typeBListBeens.get(1);
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans = typeBListBean.getItemList();
            /*体质测试评价*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((TZCS_PJ_Holder) holder).smzfp.setText(itemListBean.getItemValue() + itemListBean.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((TZCS_PJ_Holder) holder).ldty.setText(itemListBean2.getItemValue() + itemListBean2.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea3 =
                    itemListBeans.get(2);
            ((TZCS_PJ_Holder) holder).wqzy.setText(itemListBea3.getItemValue() + itemListBea3.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea4 =
                    itemListBeans.get(3);
            ((TZCS_PJ_Holder) holder).sjcxty.setText(itemListBea4.getItemValue() + itemListBea4.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea5 =
                    itemListBeans.get(4);
            ((TZCS_PJ_Holder) holder).zwtqq.setText(itemListBea5.getItemValue() + itemListBea5.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea6 =
                    itemListBeans.get(5);
            ((TZCS_PJ_Holder) holder).zphm.setText(itemListBea6.getItemValue() + itemListBea6.getItemUnit());
            // Items 6 and 7 fill the two fields that exist only in the evaluation layout.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea7 =
                    itemListBeans.get(6);
            ((TZCS_PJ_Holder) holder).zpfs.setText(itemListBea7.getItemValue() + itemListBea7.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea8 =
                    itemListBeans.get(7);
            ((TZCS_PJ_Holder) holder).cspj.setText(itemListBea8.getItemValue() + itemListBea8.getItemUnit());
        }

    }

    /**
     * Only view type 0 gets item_constitution1; any other value, including 1, gets
     * item_constitution2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.TZCS_JG.ordinal()) {

            return new TZCE_JG_Holder(mLayoutInflater.inflate(R.layout.item_constitution1, parent, false));

        } else {

            return new TZCS_PJ_Holder(mLayoutInflater.inflate(R.layout.item_constitution2, parent, false));

        }
    }


    /*体质测试结果*/
    public static class TZCE_JG_Holder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once in the constructor so that binding only sets text; any ID
         * missing from item_constitution1 leaves its field null, and binding then throws a
         * NullPointerException.
         */
        TextView tzcejg_time;

        TextView smzfp;
        TextView ldty;
        TextView wqzy;
        TextView sjcxty;
        TextView zwtqq;
        TextView zphm;

        public TZCE_JG_Holder(View itemView) {
            super(itemView);

            tzcejg_time = (TextView) itemView.findViewById(R.id.tzcejg_time);
            smzfp = (TextView) itemView.findViewById(R.id.smzfp);
            ldty = (TextView) itemView.findViewById(R.id.ldty);
            wqzy = (TextView) itemView.findViewById(R.id.wqzy);
            sjcxty = (TextView) itemView.findViewById(R.id.sjcxty);
            zwtqq = (TextView) itemView.findViewById(R.id.zwtqq);
            zphm = (TextView) itemView.findViewById(R.id.zphm);
        }
    }

    /*體質測試評價*/
    public static class TZCS_PJ_Holder extends RecyclerView.ViewHolder {
        /**
         * Uses the same six value IDs as the result holder plus zpfs and cspj, but all are looked
         * up inside item_constitution2, so the two holders never share views.
         */
        TextView tzcspj_time;
        TextView smzfp;
        TextView ldty;
        TextView wqzy;
        TextView sjcxty;
        TextView zwtqq;
        TextView zphm;
        TextView zpfs;
        TextView cspj;


        public TZCS_PJ_Holder(View itemView) {
            super(itemView);
            tzcspj_time = (TextView) itemView.findViewById(R.id.tzcspj_time);
            smzfp = (TextView) itemView.findViewById(R.id.smzfp);
            ldty = (TextView) itemView.findViewById(R.id.ldty);
            wqzy = (TextView) itemView.findViewById(R.id.wqzy);
            sjcxty = (TextView) itemView.findViewById(R.id.sjcxty);
            zwtqq = (TextView) itemView.findViewById(R.id.zwtqq);
            zphm = (TextView) itemView.findViewById(R.id.zphm);
            zpfs = (TextView) itemView.findViewById(R.id.zpfs);
            cspj = (TextView) itemView.findViewById(R.id.cspj);
        }
    }


}
