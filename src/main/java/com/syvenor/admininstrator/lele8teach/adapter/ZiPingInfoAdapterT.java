/*
 * Shows rating sub-items with an editable value field per row. Each edit is written into both the
 * adapter's list and TeacherCheckMonth1.mRatingSub at the same index, capped at a maximum taken
 * from the item's name. Rows share the index field, naming the row last touched or focused, and
 * one myWatcher that is attached only to the focused field. After a rebind the row at index asks
 * for focus again, and tapping a title opens KaoPingInfoItemDetail.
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
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth1;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingInfoItemDetail;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;

import java.util.List;

public class ZiPingInfoAdapterT extends BaseAdapter {
    private List<KaoPingInfoAtGW.RatingSubBean> list;
    private Context context;
    // row whose value field was last touched
    private int index = -1;

    public ZiPingInfoAdapterT(Context content, List<KaoPingInfoAtGW.RatingSubBean> list) {
        this.list = list;
        this.context = content;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and TeacherCheckMonth1.mRatingSub must be at least as long,
        // since the watcher writes to both at the same index.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. editText and textView
        // are fields, so after this call they point at the views of the most recently bound row,
        // not at any particular row.
        View view = View.inflate(context, R.layout.kaopinginfo_item, null);
        textView = view.findViewById(R.id.title_tv);
        editText = view.findViewById(R.id.edt_value);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift records the row; returning false lets the field still
                // handle the touch and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = position;
                    Log.i("setOnTouchListener", "setOnTouchListener:--" + index);
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                // One watcher is created lazily and shared by every row. Adding it on focus and
                // removing it on blur keeps it on one field at a time, and index is set to that
                // row just before, so typing writes only to the row being edited.
                if (mWatcher == null) {
                    mWatcher = new myWatcher();
                }
                if (hasFocus) {
                    index = position;
                    et.addTextChangedListener(mWatcher);
                } else {
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
        // Focus is cleared first and requested only for the row at index, so after
        // notifyDataSetChanged the field being edited asks for focus again. While index is still
        // -1 no row asks.
        editText.clearFocus();
        if (index != -1) {
            if (index == position) {
                editText.requestFocus();
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("text", "text");
                Intent intent = new Intent(context, KaoPingInfoItemDetail.class);
                intent.putExtra("ItemName", list.get(position).getRaItemNameValue());
                intent.putExtra("ItemContent", list.get(position).getRaItemContent());
                intent.putExtra("Value", list.get(position).getRaItemValue());
                context.startActivity(intent);
            }
        });
        editText.setText(list.get(position).getRaItemValue());
        // Moves the cursor to the end of the value so further typing appends.
        editText.setSelection(editText.getText().length());
        textView.setText(list.get(position).getRaItemNameValue());
        return view;
    }

    private EditText editText;
    private TextView textView;
    private myWatcher mWatcher;
    private String mValue;

    /**
     * Writes typed values into the row at index, which is set by a touch or when the field gains focus.
     */
    class myWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // mValue is the row's maximum, taken from its name by StringUtils.splitString. It must
            // consist of digits or the parse below throws; an empty mValue gives a maximum of 0.
            Log.i("value", list.get(index).getRaItemNameValue());
            mValue = StringUtils.splitString(list.get(index).getRaItemNameValue());
            // The "0" prefix makes empty text parse as 0. For example, typing "7" against a
            // maximum of "5" compares 7 > 5, so both lists and the field show "5" and a toast is
            // shown. Text that is not digits is ignored, and digits too long for an int count as
            // above the maximum.
            int value1;
            try {
                value1 = Integer.parseInt("0" + s.toString());
            } catch (NumberFormatException e) {
                if (!s.toString().matches("\\d+")) {
                    return;
                }
                value1 = Integer.MAX_VALUE;
            }
            int value2 = Integer.parseInt("0" + mValue);
            Log.i("textchange", value1 + "----" + value2);
            if (value1 > value2) {
                list.get(index).setRaItemValue(mValue);
                TeacherCheckMonth1.mRatingSub.get(index).setRaItemValue(mValue);
                // Replacing the text calls afterTextChanged again with mValue, which is not above
                // the maximum. That second pass stores mValue through the else branch, and the
                // calls stop there.
                s.replace(0, s.length(), mValue);
                Toast.makeText(context, "超出范围,最大为：" + mValue, Toast.LENGTH_SHORT).show();
            } else {
                Log.i("=====", "====");
                // Values at or below the maximum are stored exactly as typed, including empty text
                // and leading zeros: typing 05 stores the text 05.
                list.get(index).setRaItemValue(s.toString());
                TeacherCheckMonth1.mRatingSub.get(index).setRaItemValue(s.toString());
            }
        }
    }
}
