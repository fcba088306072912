/*
 * A static evaluation-entry screen: after binding its views it only reacts to clicks. The info
 * icons open a dialog with a fixed title and a shared string resource as its body, the arrow icons
 * replace a row title with fixed text, and the back icon closes the screen. No data is loaded or
 * sent here, and tvTijiao is bound but has no click handler.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.utils.DialogTextUtils;

/**
 * 填写评价
 */

public class ActivityWritePingJia extends Activity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.image_arrow1)
    ImageView imageArrow1;
    @BindView(R.id.tv_title_row1)
    TextView tvTitleRow1;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.image_arrow2)
    ImageView imageArrow2;
    @BindView(R.id.tv_title_row2)
    TextView tvTitleRow2;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.image_row1)
    ImageView imageRow1;
    @BindView(R.id.image_row2)
    ImageView imageRow2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_pingjia);
        ButterKnife.bind(this);
    }

    /**
     * Both dialogs show the same body text, R.string.text_content_item, and only their titles
     * differ.
     */
    @OnClick({R.id.image_row2,R.id.image_arrow1,R.id.image_row1,R.id.image_arrow2,R.id.back_img_kecheng_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.image_row1:
                DialogTextUtils.show(this, "第一部分 学习态度与能力", getResources().getString(R.string.text_content_item));
                break;
            // Each arrow sets one fixed label, so taps after the first change nothing on screen.
            case R.id.image_arrow1:
                tvTitleRow1.setText("第二部分");
                break;
            case R.id.image_row2:
                DialogTextUtils.show(this, "A 主动性与计划的制定", getResources().getString(R.string.text_content_item));
                break;
            case R.id.image_arrow2:
                tvTitleRow2.setText("B 游戏材料问题解决");
                break;
        }
    }
}
