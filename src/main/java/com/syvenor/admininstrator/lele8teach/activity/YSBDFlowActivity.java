/*
 * Shows a page whose layout is set directly in onCreate rather than through setLayoutID, which
 * returns 0. setActivityTitle stores the "ID" and "mode" extras and uses the mode to pick the
 * title from R.array.default_class_list. The view, init and data hooks are all empty.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvenor.admininstrator.lele8teach.R;

public class YSBDFlowActivity extends BaseActivity {

    private String mID;
    private int mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbdflow);
    }

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return 0;
    }

    @Override
    public String setActivityTitle() {
        Intent intent = getIntent();
        mID = intent.getStringExtra("ID");
        mMode = intent.getIntExtra("mode", 0);
        // The mode, default 0, indexes the title array.
        return getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
