package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.syvenor.admininstrator.lele8teach.views.SketchPadView.Constants;

/**
 * 批注：把 DirectorCheck 截下的画面（bitmapBytes）铺在画板上，手指在上面画批注。
 */
public class Scrawl extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] bytes = getIntent().getByteArrayExtra("bitmapBytes");
        Constants.bitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        Constants.actionList.clear();
        setContentView(R.layout.scrawl);
        findViewById(R.id.scrawl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
