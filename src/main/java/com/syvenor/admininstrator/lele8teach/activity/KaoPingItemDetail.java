/*
 * Shows one evaluation item whose content can be edited and saved back into
 * SetKaoPingTable.mgetRaItemContentList. onCreate reads the ItemName, ItemContent, Value and ID
 * extras, fills the views and makes the EditText read-only by removing its key listener. The edit
 * label switches between read-only and editable by restoring that saved listener, and save writes
 * the current text at position ID.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

public class KaoPingItemDetail extends Activity {

    private String itemName;
    private String itemContent;
    private String itemValue;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_ed)
    EditText contentEd;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.edit_tv)
    TextView editTv;
    private int id;
    private KeyListener keyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaopingitem);
        ButterKnife.bind(this);
        itemName = getIntent().getStringExtra("ItemName");
        itemContent = getIntent().getStringExtra("ItemContent");
        itemValue = getIntent().getStringExtra("Value");
        // ID defaults to 0, so without this extra a save overwrites the first entry.
        id = getIntent().getIntExtra("ID", 0);
        setContentToTextview();

        // The original key listener is kept so the edit toggle can restore typing. While it is
        // null, the text is shown but cannot be typed into.
        keyListener = contentEd.getKeyListener();
        contentEd.setKeyListener(null);
    }

    private void setContentToTextview() {
        titleTv.setText(itemName+": "+itemValue);
        contentEd.setText(itemContent);
    }


    /**
     * Tracks whether typing is enabled. It starts false to match the listener removed in onCreate.
     */
    boolean isEdit = false;
   /**
    * title_tv and content_ed are bound here but have no case in the switch, so clicks on them do
    * nothing.
    */
   @OnClick({R.id.back_img, R.id.save_btn, R.id.edit_tv, R.id.title_tv, R.id.content_ed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_btn:
                String s = contentEd.getText().toString();

                // Save writes even when edit mode is off, which stores the unchanged text at index
                // id.
                SetKaoPingTable.mgetRaItemContentList.set(id,s);
                Log.i("can",id+":"+s);
                Log.i("shu",SetKaoPingTable.mgetRaItemContentList.get(0));

                YDiaLogUtils.dialog(this,"保存成功");
                break;
            case R.id.edit_tv:
                if (isEdit){
                    isEdit= false;
                    contentEd.setKeyListener(null);
                    editTv.setText("编辑");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //这里给的是0
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }else{
                    isEdit = true;
                    contentEd.setKeyListener(keyListener);
                    editTv.setText("完成");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //这里给的是0
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                break;
        }
    }


}
