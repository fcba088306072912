/*
 * Builds rows entirely from the static parallel lists in SetKaoPingTable: item names, contents,
 * values and selection flags, with the flags held as the strings "true" or "false". The row count
 * comes from the flag list, and every list is read at the row position, so all four must be at
 * least that long. Toggling a checkbox or editing a value updates the static lists and then calls
 * sumValue. sumValue adds up the selected values and posts the total on the default EventBus as
 * MyValueUpdate. The constructor also computes and posts the total once, so listeners get a value
 * before any edit.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingItemDetail;
import com.syvenor.admininstrator.lele8teach.activity.SetKaoPingTable;
import com.nordavo.administrator.eventbusbean.MyValueUpdate;

import org.greenrobot.eventbus.EventBus;

public class KaoPingItemListAdapter extends BaseAdapter {
    private Context context;
    private myWatcher mWatcher;
    /**
     * Row that was last tapped or focused; -1 until then. The shared watcher writes to this row's
     * value.
     */
    private int index = -1;

    public KaoPingItemListAdapter(Context context) {
        this.context = context;

        Log.i("all", SetKaoPingTable.mgetRaItemContentList.size() + "--" + SetKaoPingTable.mgetRaItemValueList.size() + "--" + SetKaoPingTable.mgetIsSelectList.size() + "--" + SetKaoPingTable.mgetRaItemNameList.size());
        String s1 = sumValue();
        Log.i("sum", s1);
    }

    @Override
    public int getCount() {
        return SetKaoPingTable.mgetIsSelectList.size();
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
        Log.i("position", position + "");
        Log.i("all", SetKaoPingTable.mgetRaItemContentList.size() + "--" + SetKaoPingTable.mgetRaItemValueList.size() + "--" + SetKaoPingTable.mgetIsSelectList.size() + "--" + SetKaoPingTable.mgetRaItemNameList.size());
        // A fresh row is inflated on every call and convertView is ignored, so listeners never
        // pile up on a reused view.
        View view = View.inflate(context, R.layout.kaoping_table_item, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_item_kaoping);
        final TextView textView = (TextView) view.findViewById(R.id.title_tv);
        final EditText editText = (EditText) view.findViewById(R.id.tv_value);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the row on ACTION_UP and returns false so the EditText still gets focus
                // from the touch.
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
                if (mWatcher == null) {
                    mWatcher = new myWatcher();
                }
                // The watcher is attached only while a field has focus, so only that row's edits
                // change mgetRaItemValueList.
                if (hasFocus) {
                    index = position;
                    et.addTextChangedListener(mWatcher);
                } else {
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
        // Only the last tapped or focused row takes focus back after the list is rebuilt.
        editText.clearFocus();
        if (index != -1 && index == position) {
            editText.requestFocus();
        }


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("text", "text");
                Intent intent = new Intent(context, KaoPingItemDetail.class);
                intent.putExtra("ItemName", SetKaoPingTable.mgetRaItemNameList.get(position));
                intent.putExtra("ItemContent", SetKaoPingTable.mgetRaItemContentList.get(position));
                intent.putExtra("Value", SetKaoPingTable.mgetRaItemValueList.get(position));
                // Also passes the row position as "ID".
                intent.putExtra("ID", position);
                context.startActivity(intent);
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("cb", Boolean.toString(checkBox.isChecked()));
                // isChecked already holds the new state when the click arrives, and
                // Boolean.toString yields exactly "true" or "false", which matches the
                // equals("true") test in sumValue.
                SetKaoPingTable.mgetIsSelectList.set(position, Boolean.toString(checkBox.isChecked()));

                sumValue();
                Log.i("cb", "sum");
            }
        });
        editText.setText(SetKaoPingTable.mgetRaItemValueList.get(position));
        editText.setSelection(editText.getText().length());
        // setChecked does not call the click listener, so binding a row does not trigger another
        // sum.
        checkBox.setChecked(Boolean.parseBoolean(SetKaoPingTable.mgetIsSelectList.get(position)));
        textView.setText(SetKaoPingTable.mgetRaItemNameList.get(position));

        Log.i("adapter", "position:" + position + "name:" + SetKaoPingTable.mgetRaItemNameList.get(position) + "---value:" + SetKaoPingTable.mgetRaItemValueList.get(position) + "--position:" + position + "index:" + index);

        return view;
    }

    /**
     * Loops over the value list but reads the flag list at the same index, so the flag list must
     * be at least as long. Only flags equal to exactly "true" count. Example: values "3", "5", "2"
     * with flags true, false, true give 3+2=5, and "5" is posted and returned. A value that is not
     * an integer throws NumberFormatException.
     */
    public String sumValue() {
        int sum = 0;
        int value;
        for (int j = 0; j < SetKaoPingTable.mgetRaItemValueList.size(); j++) {
            if (SetKaoPingTable.mgetIsSelectList.get(j).equals("true")) {
                value = Integer.parseInt(SetKaoPingTable.mgetRaItemValueList.get(j));
                sum += value;
            }
        }
        Log.i("sumvalue", Integer.toString(sum));
        EventBus.getDefault().post(new MyValueUpdate(Integer.toString(sum)));
        return Integer.toString(sum);


    }

    class myWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // An emptied field is stored as "0", so sumValue never passes an empty string to
            // Integer.parseInt.
            if (s.toString().isEmpty()) {
                SetKaoPingTable.mgetRaItemValueList.set(index, "0");
            } else {
                SetKaoPingTable.mgetRaItemValueList.set(index, s.toString());
            }
            String sum = sumValue();
            Log.i("sum", sum);
            Log.i("afterTextChanged", "Value:" + SetKaoPingTable.mgetRaItemValueList.get(index) + "---index:" + index + "s:" + s.toString());
        }
    }
}
