/*
 * Base for activities that need a signed-in user: when the shared user code is "-1", the screen
 * finishes and opens the login activity.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

public class OldBaseActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if("-1".equals(RoleJudgeTools.mUserCode)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
