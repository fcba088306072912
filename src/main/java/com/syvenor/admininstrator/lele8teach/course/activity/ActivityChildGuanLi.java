/*
 * Shows a screen with a title and a back button. onCreate inflates the layout, binds the three
 * annotated views through ButterKnife and sets the title text. onClick closes the activity when
 * back is tapped.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityChildGuanLi extends Activity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_guanli);
        // Binding has to follow setContentView, because before that the ids are not in the view
        // tree and the required lookups fail.
        ButterKnife.bind(this);
        //设置标题
        titleKechengPingjia.setText(R.string.title6);
    }

    @OnClick({R.id.title_kecheng_pingjia, R.id.back_img_kecheng_pingjia})
    public void onClick(View v) {
        // The title is also routed here but matches no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.back_img_kecheng_pingjia://跳转到上一个页面
                finish();
                break;

        }
    }
}
