/*
 * Shows a screen built from the activity_chakan_pingjia layout, with its title set from a string
 * resource. ButterKnife fills the annotated fields from that layout, and the back image closes the
 * activity.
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

public class ActivityChaKanPingJia extends Activity {
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.count_child)
    TextView countChild;
    @BindView(R.id.listview_chakan_yishi)
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_pingjia);
        // Must follow setContentView, because the annotated views are looked up in the content
        // view just set.
        ButterKnife.bind(this);
        titleKechengPingjia.setText(R.string.title7);

    }
    /**
     * Only the back image is registered, so the switch has a single case, and that case finishes
     * the activity.
     */
    @OnClick({R.id.back_img_kecheng_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
        }
    }
}
