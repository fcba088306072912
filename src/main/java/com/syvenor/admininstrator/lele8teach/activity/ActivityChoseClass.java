/*
 * Shows the class-choosing screen by inflating its layout when created, and does nothing else.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityChoseClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choseclass);
    }
}
