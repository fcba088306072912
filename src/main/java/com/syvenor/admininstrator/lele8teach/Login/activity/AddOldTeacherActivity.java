/*
 * Shows the add-teacher screen; onCreate only sets the activity_add_old_teacher layout, with no
 * listeners or data loading.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 添加老师
 */

public class AddOldTeacherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_old_teacher);
    }
}
