/*
 * Shows one row per rating sub-item, each with a title and an editable value, and opens
 * KaoPingInfoItemDetail with that item's name, content and value when the title is tapped. One
 * TextWatcher serves every row. The focus listener attaches it to the focused row's field and
 * records that row in index. The watcher then writes each edit both to this adapter's list and to
 * TeacherCheckMonth.mRatingSub at the same position, so the two lists must line up by position. A
 * number above the maximum taken from the item name is stored as that maximum instead.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingInfoItemDetail;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;

import java.util.List;

public class KaoPingInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Views of the row built most recently; each getView call overwrites them, so the listeners
     * use their own view argument or the row position rather than these fields.
     */
    private TextView textView;
    private EditText editText;
    /**
     * Row whose edit field was last tapped or focused; -1 until then. The shared watcher writes to
     * this row.
     */
    private int index = -1;
    /**
     * Created on the first focus change and then reused for all rows, which is why it reads index
     * instead of holding a row of its own.
     */
    private myWatcher mWatcher;
    /**
     * Maximum for a row, taken by StringUtils.splitString from the item name; afterTextChanged
     * recomputes it from index before comparing, so the value left by getView is only the last
     * bound row's.
     */
    private String mValue;
    /**
     * The caller's list is kept by reference, and the watcher changes its entries in place.
     */
    private List<KaoPingInfoAtGW.RatingSubBean> list;
    public KaoPingInfoAdapter(Context content, List<KaoPingInfoAtGW.RatingSubBean> list){
        this.list = list;
        this.context = content;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read rows from the list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so listeners are never
        // stacked on a reused view.
        View view = View.inflate(context, R.layout.kaopinginfo_item,null);
        textView = (TextView) view.findViewById(R.id.title_tv);
        editText = (EditText)view.findViewById(R.id.edt_value);

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP records the row; returning false leaves the touch to the EditText
                // so it still takes focus and shows the cursor.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    index=i;
                    Log.i("setOnTouchListener","setOnTouchListener:--" + index);
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                EditText et = (EditText) view;
                if (mWatcher == null) {
                    mWatcher = new myWatcher();
                }
                // Adding the watcher on focus gain and removing it on loss keeps it on one field
                // at a time, so text set in other rows never reaches it.
                if (b) {
                    index = i;
                    et.addTextChangedListener(mWatcher);
                } else {
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
        // Rows start unfocused, and only the last tapped or focused row asks for focus again, so a refresh
        // keeps editing on that row.
        editText.clearFocus();
        if (index != -1 && index == i) {
            editText.requestFocus();
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("text","text");
                Intent intent = new Intent(context, KaoPingInfoItemDetail.class);
                intent.putExtra("ItemName",list.get(i).getRaItemNameValue());
                intent.putExtra("ItemContent",list.get(i).getRaItemContent());
                intent.putExtra("Value",list.get(i).getRaItemValue());
                context.startActivity(intent);
            }
        });
        editText.setText(list.get(i).getRaItemValue());
        // Puts the cursor after the existing text.
        editText.setSelection(editText.getText().length());

            textView.setText(list.get(i).getRaItemNameValue());
            Log.i("value",list.get(i).getRaItemNameValue());
            mValue= StringUtils.splitString(list.get(i).getRaItemNameValue());

        return view;
    }
    class myWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


            Log.i("value",list.get(index).getRaItemNameValue());

            mValue= StringUtils.splitString(list.get(index).getRaItemNameValue());
            // The leading "0" turns an empty field into 0: "" becomes "0" and then 0, and "15"
            // becomes "015" and then 15. Text that is not all digits throws NumberFormatException.
            int x= Integer.parseInt("0"+editable.toString());
            int y=Integer.parseInt("0"+mValue);

            Log.i("textchange",x+"----"+y);
            // Example: a maximum of "10" and an entry of "12" give x=12 and y=10, so "10" is
            // stored and a toast shows it. An entry of "8" is stored as "8". The text in the field
            // is not changed either way.
            if(x>y){
                list.get(index).setRaItemValue(mValue);
                // TeacherCheckMonth.mRatingSub must have an entry at index, or this throws.
                TeacherCheckMonth.mRatingSub.get(index).setRaItemValue(mValue);
                Toast.makeText(context,"超出范围,最大为："+mValue,Toast.LENGTH_SHORT).show();
            }else{
                Log.i("=====","====");
                list.get(index).setRaItemValue(editable.toString());
                TeacherCheckMonth.mRatingSub.get(index).setRaItemValue(editable.toString());
            }


            Log.i("TeacherCheckMonth",TeacherCheckMonth.mRatingSub.get(index).getRaItemValue());
        }
    }



}
