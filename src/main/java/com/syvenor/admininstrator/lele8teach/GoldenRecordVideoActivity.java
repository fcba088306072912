/*
 * Inflates the record-video layout and does nothing else; it holds no fields, listeners or
 * requests.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class GoldenRecordVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_record_video);
    }
}
