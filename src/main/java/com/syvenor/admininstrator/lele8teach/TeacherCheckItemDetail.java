/*
 * Shows one check item's content in an EditText. init wires the back and edit views to onClick.
 * Back finishes the activity. Edit makes the text field focusable and moves focus to it, so the
 * user can start typing.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class TeacherCheckItemDetail extends AppCompatActivity implements View.OnClickListener{

    private ImageView backImg;
    private TextView editTv;
    private TextView titleTv;
    private EditText contentEd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_item_detail);
        init();
    }
    public void init(){
        backImg = (ImageView)findViewById(R.id.back_img);
        backImg.setOnClickListener(this);
        editTv = (TextView)findViewById(R.id.edit_tv);
        editTv.setOnClickListener(this);
        titleTv = (TextView)findViewById(R.id.title_tv);
        contentEd = (EditText)findViewById(R.id.content_ed);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back_img://返回上一页
                this.finish();
                break;
            case R.id.edit_tv://点击编辑
                //设置edittext可获得焦点，并获取焦点
                contentEd.setFocusable(true);
                // Touch-mode focusability is set as well, because a tap on a touch screen only
                // focuses views that are focusable in touch mode.
                contentEd.setFocusableInTouchMode(true);
                // Moves focus to the field right away, so editing starts without a further tap.
                contentEd.requestFocus();
                break;
        }
    }
}
