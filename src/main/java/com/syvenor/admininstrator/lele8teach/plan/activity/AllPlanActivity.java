/*
 * Screen that only sets the activity_all_plan layout; it keeps no state and wires no views or
 * listeners.
 */
package com.syvenor.admininstrator.lele8teach.plan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.R;

public class AllPlanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_plan);
    }

}
