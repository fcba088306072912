package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.fragment.Notification_Fragment1;
import com.syvenor.admininstrator.lele8teach.fragment.Notification_Fragment2;
import com.syvenor.admininstrator.lele8teach.fragment.Notification_Fragment3;

/**
 * 通知资讯：三个标签页（InfoType 1、2、3 的列表），“新建”打开当前类型的新建页面。
 */
public class Notificationinformation extends FragmentActivity {
    private TextView[] tabs;
    /**
     * 当前标签页，0、1、2 对应 InfoType 1、2、3。
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationinformation);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_info_type1), (TextView) findViewById(R.id.tv_info_type2),
                (TextView) findViewById(R.id.tv_info_type3)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        findViewById(R.id.bu_ima_diligent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_new_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> create = current == 0 ? Newinformation.class : current == 1 ? Newnotice.class : Newinformation1.class;
                startActivity(new Intent(Notificationinformation.this, create));
            }
        });
    }

    /**
     * 打开时及从详情 / 新建 / 编辑页面回来时（重新）加载当前列表；onRestart 时碎片还算停止，不能提交事务。
     */
    @Override
    protected void onStart() {
        super.onStart();
        showTab(current);
    }

    private void showTab(int index) {
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.RED : getResources().getColor(R.color.white));
        }
        Fragment fragment = index == 0 ? new Notification_Fragment1() : index == 1 ? new Notification_Fragment2() : new Notification_Fragment3();
        getSupportFragmentManager().beginTransaction().replace(R.id.notification_frame, fragment).commit();
    }
}
