/*
 * Shows the week-plan template screen. Its click handler, the activity itself, opens
 * CreateWeekPlanModel when create_model is tapped.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekPalnModel extends AppCompatActivity implements View.OnClickListener{

    private TextView createModel;
    private LinearLayout ll1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_paln_model);
        init();
    }
    /**
     * Looks up the views and registers this activity as the click listener for both.
     */
    public void init(){
        createModel = (TextView)findViewById(R.id.create_model);
        createModel.setOnClickListener(this);
        ll1 = (LinearLayout)findViewById(R.id.ll1);
        ll1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent in;
        // Only R.id.create_model has a case, and it opens CreateWeekPlanModel.
        switch (v.getId()){
            case R.id.create_model:
                in = new Intent(this,CreateWeekPlanModel.class);
                startActivity(in);
                break;
        }
    }
}
