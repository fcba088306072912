/*
 * Full-screen viewer that loads one picture-book page image from a URL passed in the intent, shows
 * its page number and closes when the image is tapped. onCreate runs findId, init and Listener in
 * that order, because init and Listener both use the views that findId looks up.
 */
package com.syvenor.admininstrator.lele8teach.huiben.imagetool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj.ImageInfoObj;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj.ImageWidgetInfoObj;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

public class ShowImageActivity extends AppCompatActivity {
	public float Width, Height;
	private ImageInfoObj imageInfoObj;
	private ImageWidgetInfoObj imageWidgetInfoObj;
	private int imageid;
	private ImageView ivPhoto;
	private RelativeLayout MainView;

	private float size, size_h;
	private float img_w, img_h, tx, ty, y_img_h;

	protected float to_x = 0, to_y = 0;

	TextView tvPageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_image);

		findId();

		init();

		Listener();
	}

	private void findId() {
		tvPageId = (TextView) findViewById(R.id.button);
		ivPhoto = (ImageView) findViewById(R.id.iv_photo);
	}

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen size in pixels; Width is used below to cap the image view at the screen width.
		this.Width = dm.widthPixels;
		this.Height = dm.heightPixels;

		imageInfoObj = (ImageInfoObj) getIntent().getSerializableExtra("imageInfoObj");
		imageWidgetInfoObj = (ImageWidgetInfoObj) getIntent().getSerializableExtra("imageWidgetInfoObj");
		// If the page extra is missing, the label shows page 0.
		imageid = getIntent().getIntExtra("imageid", 0);
		tvPageId.setText("第"+imageid+"页");

		// Missing extras are only logged; the image load below is skipped when imageInfoObj is
		// null, leaving the view empty.
		if (imageInfoObj == null)
			LogUtils.i("--->imageInfoObj==null");
		if (imageWidgetInfoObj == null)
			LogUtils.i("--->imageWidgetInfoObj==null");

		ivPhoto.setMaxWidth((int)Width);
		ivPhoto.setAdjustViewBounds(true);
		// With adjustViewBounds, the view sizes itself to the image's aspect ratio within the
		// width cap, and CENTER_CROP fills the resulting bounds.
		ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (imageInfoObj != null)
			ImageLoader.getInstance().displayImage(imageInfoObj.imageUrl, ivPhoto);
	}

	private void Listener() {
		ivPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the image closes this screen and returns to the previous one.
				finish();
			}
		});
		tvPageId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
