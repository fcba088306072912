/*
 * Shows each TypeAListBean record as five rows in a row. Each row has its own layout and holder
 * and is filled from the record's TypeBListBean group at the same index, 0 to 4, along with the
 * record's date. getItemCount multiplies the list size by five, and getItemViewType turns position
 * modulo 5 into a view type. onCreateViewHolder inflates item_physical1 to item_physical5 for
 * those types. onBindViewHolder divides the position by five to find the record and uses the
 * holder's class to choose the group index. Every record must therefore carry at least five
 * groups, each with as many items as its layout reads.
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
* 多布局的适配器 */
public class Growth_MultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Held by reference without a copy; each element expands into five rows.
     */
    private List<Pullulate_Physical_bean.TypeAListBean> mDates;
    /*声明一个枚举列出子布局的 类型*/
    public enum ITEM_TYPE {
        /**
         * The ordinals 0 to 4 are the view type integers and match position % 5 in the same order,
         * so reordering the constants changes which layout each slot gets.
         */
        TGFY1,
        ZCH2,
        SHL3,
        SY4,
        TL5
    }

    /**
     * Creates the inflater once from the context for reuse across all calls to onCreateViewHolder.
     */
    public Growth_MultipleItemAdapter(Context context, List<Pullulate_Physical_bean.TypeAListBean > titles) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDates = titles;
    }

    @Override
    public int getItemCount() {
        // Five rows per record, for example 2 records give 10 rows (positions 0 to 9); an empty
        // list gives none.
        return mDates.size() * 5;
    }


    /**
     * The remainder of position divided by 5 picks the slot, for example position 7 gives 7 % 5 =
     * 2, which is SHL3 and the third layout.
     */
    @Override
    public int getItemViewType(int position) {
        /*这个方法的返回值可以作为onCreateViewHolder的第二个 参数，获知是那个子布局*/

        if (position % 5 == 0) {

            return ITEM_TYPE.TGFY1.ordinal();//0

        } else if(position % 5 == 1) {

            return ITEM_TYPE.ZCH2.ordinal();//1

        }else if(position % 5 == 2){

            return ITEM_TYPE.SHL3.ordinal();//2

        }else if(position % 5 == 3){

            return ITEM_TYPE.SY4.ordinal();//3

        }else if(position % 5 == 4){

            return ITEM_TYPE.TL5.ordinal();//4

        }
        // Reached only when no remainder 0 to 4 matched, which in Java happens only for a negative
        // position, since % then yields a negative remainder.
        return -1;

    }


    /**
     * Worked example: position 7 gives record 7 / 5 = 1 and an SLHolder3, so it binds group 2 of
     * record 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        /*每条数据占5个item*/
        int pos = position / 5;
        //父类的bean
        Pullulate_Physical_bean.TypeAListBean typeAListBean = mDates.get(pos);
        // Groups are indexed by layout slot, so group i fills layout i+1, and a record with fewer
        // than five groups throws IndexOutOfBoundsException in the later slots.
        List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean> TypeBListBeens = typeAListBean.getTypeBList();


        // The first layout reads group 0, and each field takes the item at a fixed index, so the
        // server's item order decides what each TextView shows.
        if (holder instanceof TYFYHolder1) {
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean1 =
                    TypeBListBeens.get(0);
            ((TYFYHolder1) holder).tgfy_time.setText(typeAListBean.getGrDate());
            /*itme.list*/
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans =
                    typeBListBean1.getItemList();
            /*idx 0表示第一个指标,以下类似*/
            /*身高*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
             ((TYFYHolder1) holder).sgsz.setText(itemListBean.getItemValue()+itemListBean.getItemUnit());
            // Each text is the item's value followed directly by its unit.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((TYFYHolder1) holder).gzc.setText(itemListBean2.getItemValue()+itemListBean2.getItemUnit());
/*体重实测*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea3 =
                    itemListBeans.get(2);
            ((TYFYHolder1) holder).tzsz.setText(itemListBea3.getItemValue()+itemListBea3.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea4 =
                    itemListBeans.get(3);
            ((TYFYHolder1) holder).tzzz.setText(itemListBea4.getItemValue()+itemListBea4.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea5 =
                    itemListBeans.get(4);
            ((TYFYHolder1) holder).sgtzzz.setText(itemListBea5.getItemValue()+itemListBea5.getItemUnit());
/*年龄比身高*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea6 =
                    itemListBeans.get(5);
            ((TYFYHolder1) holder).nlbsg.setText(itemListBea6.getItemValue()+itemListBea6.getItemUnit());
/*年龄比体重*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea7 =
                    itemListBeans.get(6);
            ((TYFYHolder1) holder).nlbtz.setText(itemListBea7.getItemValue()+itemListBea7.getItemUnit());
/*身高比体重*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea8 =
                    itemListBeans.get(7);
            ((TYFYHolder1) holder).sgbtz.setText(itemListBea8.getItemValue()+itemListBea8.getItemUnit());
/*营养状况*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea9 =
                    itemListBeans.get(8);
            ((TYFYHolder1) holder).yyzk.setText(itemListBea9.getItemValue()+itemListBea9.getItemUnit());
            // Item 9 is the last one read here, so group 0 needs at least ten items.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea10 =
                    itemListBeans.get(9);
            ((TYFYHolder1) holder).wffpj.setText(itemListBea10.getItemValue()+itemListBea10.getItemUnit());

        } else if (holder instanceof ZCHolder2){//第二个布局
            // The second layout reads group 1 and needs at least three items.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean2 =TypeBListBeens.get(1);
            ((ZCHolder2) holder).zc_time.setText(typeAListBean.getGrDate());
            /*itme.list*/
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans =
                    typeBListBean2.getItemList();
            /*idx 0表示第一个指标,以下类似*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((ZCHolder2) holder).jcks.setText(itemListBean.getItemValue()+itemListBean.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((ZCHolder2) holder).xzks.setText(itemListBean2.getItemValue()+itemListBean2.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea3 =
                    itemListBeans.get(2);
            ((ZCHolder2) holder).jzks.setText(itemListBea3.getItemValue()+itemListBea3.getItemUnit());

        }else if (holder instanceof SLHolder3){//第三个布局
            ((SLHolder3) holder).sl_time.setText(typeAListBean.getGrDate());
            // The third layout reads group 2 and needs at least four items.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean3 =
                    TypeBListBeens.get(2);
            /*itme.list*/
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans =
                    typeBListBean3.getItemList();
            /*idx 0表示第一个指标,以下类似*/
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((SLHolder3) holder).zysl.setText(itemListBean.getItemValue()+itemListBean.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((SLHolder3) holder).yysl.setText(itemListBean2.getItemValue()+itemListBean2.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea3 =
                    itemListBeans.get(2);
            ((SLHolder3) holder).ynjc.setText(itemListBea3.getItemValue()+itemListBea3.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBea4 =
                    itemListBeans.get(3);
            ((SLHolder3) holder).yyqz.setText(itemListBea4.getItemValue()+itemListBea4.getItemUnit());

        }else if (holder instanceof SYHolder4){//第4个布局
            ((SYHolder4) holder).sy_time.setText(typeAListBean.getGrDate());
            // The fourth layout reads only item 0 of group 3; any further items are ignored.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean4 =
                    TypeBListBeens.get(3);

            /*itme.list*/
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans =
                    typeBListBean4.getItemList();
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((SYHolder4) holder).jcjg.setText(itemListBean.getItemValue()+itemListBean.getItemUnit());


        }else if (holder instanceof TLHolder5){//第5个布局
            ((TLHolder5) holder).tl_time.setText(typeAListBean.getGrDate());
            // The fifth layout reads group 4 and needs at least two items.
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean typeBListBean5 =
                    TypeBListBeens.get(4);

            /*itme.list*/
            List<Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean> itemListBeans =
                    typeBListBean5.getItemList();
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean =
                    itemListBeans.get(0);
            ((TLHolder5) holder).scjg.setText(itemListBean.getItemValue()+itemListBean.getItemUnit());
            Pullulate_Physical_bean.TypeAListBean.TypeBListBean.ItemListBean itemListBean2 =
                    itemListBeans.get(1);
            ((TLHolder5) holder).yyqz.setText(itemListBean2.getItemValue()+itemListBean2.getItemUnit());

        }

    }

    /**
     * Maps view types 0 to 4 to item_physical1 to item_physical5; any other value, such as the -1
     * fallback, returns null instead of a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.TGFY1.ordinal()) {

            return new TYFYHolder1(mLayoutInflater.inflate(R.layout.item_physical1, parent, false));

        } else if(viewType == ITEM_TYPE.ZCH2.ordinal()) {

            return new ZCHolder2(mLayoutInflater.inflate(R.layout.item_physical2, parent, false));

        }else if(viewType == ITEM_TYPE.SHL3.ordinal()){

            return new SLHolder3(mLayoutInflater.inflate(R.layout.item_physical3, parent, false));

        }else if(viewType == ITEM_TYPE.SY4.ordinal()){

            return new SYHolder4(mLayoutInflater.inflate(R.layout.item_physical4, parent, false));

        }else if(viewType == ITEM_TYPE.TL5.ordinal()){

            return new TLHolder5(mLayoutInflater.inflate(R.layout.item_physical5, parent, false));

        }
        return null;
    }


    /*体格发育*/
    public static class TYFYHolder1 extends RecyclerView.ViewHolder {
        /*身高*/
        private final TextView sgsz;
        private final TextView gzc;
        /*体重实测*/
        private final TextView tzsz;
        private final TextView tzzz;
        private final TextView sgtzzz;
        /*年龄比身高*/
        private final TextView nlbsg;
        /*年龄比体重*/
        private final TextView nlbtz;
        /*身高比体重*/
        private final TextView sgbtz;
        /*营养状况*/
        private final TextView yyzk;
        private final TextView wffpj;

        private TextView tgfy_time;

        /**
         * Finds all eleven views once in item_physical1, so binding only sets text; an ID absent
         * from that layout leaves its field null, and binding then fails.
         */
        public TYFYHolder1(View itemView) {
            super(itemView);
            sgsz = (TextView) itemView.findViewById(R.id.sgsz);
            gzc = (TextView) itemView.findViewById(R.id.gzc);
            tzsz = (TextView) itemView.findViewById(R.id.tzsz);
            tzzz = (TextView) itemView.findViewById(R.id.tzzz);
            sgtzzz = (TextView) itemView.findViewById(R.id.sgtzzz);
            nlbsg = (TextView) itemView.findViewById(R.id.nlbsg);
            nlbtz = (TextView) itemView.findViewById(R.id.nlbtz);

            sgbtz = (TextView) itemView.findViewById(R.id.sgbtz);
            yyzk = (TextView) itemView.findViewById(R.id.yyzk);

            wffpj = (TextView) itemView.findViewById(R.id.wffpj);
            tgfy_time = (TextView) itemView.findViewById(R.id.tgfy_time);

        }
    }

    /**
     * Holds the three values of the second slot plus the date, all looked up in item_physical2.
     */
    public static class ZCHolder2 extends RecyclerView.ViewHolder {
        private final TextView jcks;
        private final TextView xzks;
        private final TextView jzks;
        private TextView zc_time;

        public ZCHolder2(View itemView) {
            super(itemView);
            jcks = (TextView) itemView.findViewById(R.id.jcks);
            xzks = (TextView) itemView.findViewById(R.id.xzks);
            jzks = (TextView) itemView.findViewById(R.id.jzks);
            zc_time = (TextView) itemView.findViewById(R.id.zc_time);
        }
    }

    /**
     * Holds the four values of the third slot plus the date, all looked up in item_physical3.
     */
    public static class SLHolder3 extends RecyclerView.ViewHolder {
        TextView zysl;
        TextView yysl;
        TextView ynjc;
        TextView yyqz;
        TextView sl_time;
        public SLHolder3(View itemView) {
            super(itemView);
             zysl = (TextView) itemView.findViewById(R.id.zysl);
             yysl = (TextView) itemView.findViewById(R.id.yysl);
             ynjc = (TextView) itemView.findViewById(R.id.ynjc);
             yyqz = (TextView) itemView.findViewById(R.id.yyqz);
             sl_time = (TextView) itemView.findViewById(R.id.sl_time);

        }
    }

    /**
     * Holds the single value of the fourth slot plus the date, looked up in item_physical4.
     */
    public static class SYHolder4 extends RecyclerView.ViewHolder {
        TextView jcjg;
        TextView sy_time;
        public SYHolder4(View itemView) {
            super(itemView);
            jcjg = (TextView) itemView.findViewById(R.id.jcjg);
            sy_time = (TextView) itemView.findViewById(R.id.sy_time);

        }
    }

    /**
     * Holds the two values of the fifth slot plus the date; its yyqz uses the same ID name as
     * SLHolder3's, but it is looked up in item_physical5, so the two views are separate.
     */
    public static class TLHolder5 extends RecyclerView.ViewHolder {
        TextView scjg;
        TextView yyqz;
        TextView tl_time;
        public TLHolder5(View itemView) {
            super(itemView);
            scjg = (TextView) itemView.findViewById(R.id.scjg);
            yyqz = (TextView) itemView.findViewById(R.id.yyqz);
            tl_time = (TextView) itemView.findViewById(R.id.tl_time);

        }
    }
}
