/*
 * Shows the activity_pigjia_item layout and nothing else: it binds no views, reads no extras and
 * handles no input.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityPingJiaItem extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pigjia_item);
    }
}
