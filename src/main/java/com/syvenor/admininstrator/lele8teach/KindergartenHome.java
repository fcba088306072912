/*
 * Home menu of evaluation entries: one click handler, the activity itself, serves all six views
 * set up in init and dispatches on the view id. Month opens TeacherCheckMonthList, evaluation
 * settings opens SetKaoPingTable, permission settings opens CheckPermissionSetting, back finishes,
 * and term and year show a short toast.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.activity.SetKaoPingTable;

public class KindergartenHome extends OldBaseActivity implements View.OnClickListener {
    private RelativeLayout monthCheck;
    private RelativeLayout termCheck;
    private RelativeLayout yearCheck;
    private RelativeLayout checkList;//考评菜单
    private RelativeLayout authoritySetting;//权限分配
    private ImageView back;

    private ImageView backToHome;//返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kindergarten_home);
        init();

    }

    /**
     * Every view found here gets this activity as its listener, so an id added to the layout also
     * needs a case in onClick.
     */
    private void init() {
        monthCheck = (RelativeLayout) findViewById(R.id.month_check);
        termCheck = (RelativeLayout) findViewById(R.id.term_check);
        yearCheck = (RelativeLayout) findViewById(R.id.year_check);
        checkList = (RelativeLayout) findViewById(R.id.check_list);
        authoritySetting = (RelativeLayout) findViewById(R.id.authority_setting);
        back = (ImageView) findViewById(R.id.back_to_home);

        monthCheck.setOnClickListener(this);
        termCheck.setOnClickListener(this);
        yearCheck.setOnClickListener(this);
        checkList.setOnClickListener(this);
        authoritySetting.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against R.id constants; a view not listed falls to default and does
        // nothing.
        switch (v.getId()) {
            //返回按钮
            case R.id.back_to_home:
                finish();
                break;
            //月考评
            case R.id.month_check:
                Log.i("month", "month");
                Intent intent = new Intent(this, TeacherCheckMonthList.class);
                startActivity(intent);
                break;
            //学期考评
            case R.id.term_check:
                Toast.makeText(this, "开发中！", Toast.LENGTH_SHORT).show();
                break;
            //年度考评
            case R.id.year_check:
                Toast.makeText(this, "开发中！", Toast.LENGTH_SHORT).show();
                break;
            //考评设置
            case R.id.check_list:
                startActivity(new Intent(this, SetKaoPingTable.class));
                break;
            //权限设置
            case R.id.authority_setting:
                // This case has no break and falls into default, which only breaks, so nothing
                // else runs.
                startActivity(new Intent(this, CheckPermissionSetting.class));
            default:
                break;
        }
    }
}
