/*
 * Offers two ways to supply a course video. The upload button opens UploadHaveVideoActivity1 with
 * type set to F and forwards the TYPE, CurriculumID and WatchMainID extras received from the
 * launching intent. The camera button chooses its target from the static
 * UnclosedCourseActivity.mark: a value of 2 opens DirectCreateEmulateActivity and any other value
 * opens RecordVideoSetActivity, with no extras in either case. The back image only finishes the
 * page.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class SetVideoActivity extends AppCompatActivity {
  private View topTitle;
  private ImageView back,uploadHaveViedo,camera;
  private String couserType;
  private String curriculumID;
  private String WatchMainID;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_video);
    Intent intent = getIntent();
    couserType = intent.getStringExtra("TYPE");
    curriculumID = intent.getStringExtra("CurriculumID");
    WatchMainID = intent.getStringExtra("WatchMainID");
    initView();
    setViewOnClickListener();
  }

  private void initView(){
    topTitle = findViewById(R.id.unclosed_course_topTitle_layout);
    // The back image is looked up inside the top title layout, not the whole page.
    back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
    uploadHaveViedo = (ImageView) findViewById(R.id.set_video_havevideo);
    camera = (ImageView) findViewById(R.id.set_video_use_camera);
  }

  private void setViewOnClickListener(){
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    uploadHaveViedo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(SetVideoActivity.this, UploadHaveVideoActivity1.class);
        intent.putExtra("type","F");
        intent.putExtra("TYPE",couserType);
        intent.putExtra("CurriculumID",curriculumID);
        intent.putExtra("WatchMainID",WatchMainID);
        startActivity(intent);
      }
    });
    camera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (UnclosedCourseActivity.mark==2){
          Intent intent = new Intent(SetVideoActivity.this, DirectCreateEmulateActivity.class);
          startActivity(intent);
        }else {
          Intent intent = new Intent(SetVideoActivity.this, RecordVideoSetActivity.class);
          startActivity(intent);
        }

      }
    });
  }
}
