/*
 * Works like the first rating adapter, but uses the kaopinginfo_item1 layout and writes edits back
 * to TeacherCheckMonth1.mRatingSub. Each row shows an item name and an editable value, and tapping
 * the name opens KaoPingInfoItemDetail with that item's fields. Focus decides which row's field
 * carries the one shared TextWatcher and sets index. The watcher then caps the typed number at the
 * maximum derived from the name and stores the result in both lists at that position.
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

public class KaoPingInfoAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * Created on the first focus change and shared by all rows; it depends on index to know which
     * row changed.
     */
    private myWatcher mWatcher;
    /**
     * Maximum for the row being edited; the watcher recomputes it from index before each
     * comparison.
     */
    private String mValue;
    /**
     * Row whose edit field last gained focus; -1 until then.
     */
    private int index = -1;
    /**
     * The caller's list, kept by reference and changed in place by the watcher.
     */
    private List<KaoPingInfoAtGW.RatingSubBean> list;
    public KaoPingInfoAdapter1(Context content, List<KaoPingInfoAtGW.RatingSubBean> list){
        this.list = list;
        this.context = content;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; rows are read from the list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call rather than reusing convertView, so each field gets
        // exactly one set of listeners.
        View view = View.inflate(context, R.layout.kaopinginfo_item1,null);
        final TextView textView = (TextView) view.findViewById(R.id.title_tv);
        final EditText editText = (EditText)view.findViewById(R.id.edt_value);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Records the row on ACTION_UP and returns false so the field still handles the
                // touch normally.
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
                // Only the focused field has the watcher attached, so only edits in that row
                // update the lists.
                if (b) {
                    index = i;
                    et.addTextChangedListener(mWatcher);
                } else {
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
        // Only the last focused row takes focus back when rows are rebuilt.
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
        // Puts the cursor at the end of the shown value.
        editText.setSelection(editText.getText().length());

        textView.setText(list.get(i).getRaItemNameValue());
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
            editable.toString();
            // Prefixing "0" makes an empty field parse as 0 ("" becomes "0"), and "7" parses as 7
            // from "07"; non-digit text throws NumberFormatException.
            int x= Integer.parseInt("0"+editable.toString());
            int y=Integer.parseInt("0"+mValue);

            Log.i("textchange",x+"----"+y);
            // Example: a maximum of "20" and an entry of "25" store "20" in both lists and show a
            // toast; an entry of "20" or less is stored as typed. The field's own text is left as
            // typed.
            if(x>y){
                list.get(index).setRaItemValue(mValue);
                // TeacherCheckMonth1.mRatingSub must have an entry at index.
                TeacherCheckMonth1.mRatingSub.get(index).setRaItemValue(mValue);
                Toast.makeText(context,"超出范围,最大为："+mValue,Toast.LENGTH_SHORT).show();
            }else{
                Log.i("=====","====");
                list.get(index).setRaItemValue(editable.toString());
                TeacherCheckMonth1.mRatingSub.get(index).setRaItemValue(editable.toString());
            }
        }
    }
}
