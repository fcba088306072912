/*
 * Displays the teacher assessment detail layout, with no behaviour beyond the standard activity
 * creation.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TeacherAssessmentDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_assessment_detail);
    }

}
