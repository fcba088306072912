/*
 * Home screen for assessments. onCreate inflates the layout and then lets ButterKnife fill the
 * annotated view fields and wire the @OnClick method. The back view closes the screen. Month check
 * opens TeacherCheckMonthList1. Term check and year check only show a "开发中！" toast.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

/**
 * 考核首页
 */
public class TeacherCheckIndex extends OldBaseActivity {
    @BindView(R.id.mPopMenu_tex)
    TextView mPopMenuTex;
    @BindView(R.id.back_to_home)
    ImageView backToHome;
    @BindView(R.id.authority_setting)
    RelativeLayout authoritySetting;
    @BindView(R.id.check_list)
    RelativeLayout checkList;
    @BindView(R.id.month_check)
    RelativeLayout monthCheck;
    @BindView(R.id.term_check)
    RelativeLayout termCheck;
    @BindView(R.id.year_check)
    RelativeLayout yearCheck;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.title_tv1)
    TextView titleTv1;
    @BindView(R.id.ss1)
    TextView ss1;
    @BindView(R.id.title_tv2)
    TextView titleTv2;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.title_tv3)
    TextView titleTv3;
    @BindView(R.id.title_tv4)
    TextView titleTv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_index);
        // Must come after setContentView, because ButterKnife looks the bound ids up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Only these four ids route taps here, so the other bound views, such as authoritySetting and
     * checkList, do not reach this method.
     */
    @OnClick({R.id.back_to_home, R.id.month_check, R.id.term_check, R.id.year_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_to_home:
                this.finish();
                break;
            case R.id.month_check:
                // Starts the monthly list on top of this screen; this screen stays in the back
                // stack.
                Intent intent = new Intent(TeacherCheckIndex.this,TeacherCheckMonthList1.class);
                startActivity(intent);

                break;
            case R.id.term_check:
                // Term and year checks show the same toast and open nothing.
                Toast.makeText(TeacherCheckIndex.this,"开发中！",Toast.LENGTH_SHORT).show();
                break;
            case R.id.year_check:
                Toast.makeText(TeacherCheckIndex.this,"开发中！",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
