/*
 * Hosts four pages in a pager that the user cannot swipe: two WatchLive pages and two SettingLive
 * pages, each built with "True" or "False". A radio group switches between them. A page loads its
 * data when it becomes selected, except the first, which is loaded directly. Camera, gallery and
 * crop results for the pages arrive in this activity, which crops the image and hands the bitmap
 * to the SettingLive page chosen last, as tracked by the static SettingLive.setLiveOrVideo.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.base.BasePager;
import com.syvenor.admininstrator.lele8teach.straightrecorded.pager.SettingLive;
import com.syvenor.admininstrator.lele8teach.straightrecorded.pager.WatchLive;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.views.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;

public class StraightRecorded extends AppCompatActivity {

    private NoScrollViewPager viewpager;
    private RadioGroup rg_main;
    private ArrayList<BasePager> basePagers;

    public static void start(Context context) {
        Intent intent = new Intent(context, StraightRecorded.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_straight_recorded);
        initView();
        initData();

    }

    private void initView() {
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        findViewById(R.id.sr_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initData() {
        // The order of this list fixes the indexes used by the radio buttons and by
        // getSettingLivePager: 0 and 1 are WatchLive, 2 and 3 are SettingLive.
        basePagers = new ArrayList<>();
        basePagers.add(new WatchLive(this, "True"));
        basePagers.add(new WatchLive(this, "False"));
        basePagers.add(new SettingLive(this, "True"));
        basePagers.add(new SettingLive(this, "False"));

        viewpager.setAdapter(new ContentFragmentAdapter(basePagers));

        //2设置RadioGroup监听
        rg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // Listeners are attached before the radio group is checked, so that check moves the pager
        // to page 0. The pager is already at 0, so onPageSelected does not fire, which is why the
        // first page's initData is called by hand afterwards.
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        //设置默认选中首页
        rg_main.check(R.id.rb_home);
        //可以自动加载一页数据.
        basePagers.get(0).initData();//只有联网请求，或者绑定数据的时候才需要，本地数据不需要


    }



    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //某个页面被选中的时候回调
        @Override
        public void onPageSelected(int position) {
            //1:获取滴当前被选中页面，然后去初始化数据
            BasePager basePager = basePagers.get(position);
            // Runs on every selection, so returning to a page loads its data again.
            basePager.initData();//开始初始化数据
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {

                case R.id.rb_home:
                    // Passing false switches pages without a scroll animation.
                    viewpager.setCurrentItem(0, false);
                    break;
                case R.id.rb_newscenter:
                    viewpager.setCurrentItem(1, false);
                    break;
                case R.id.rb_smartservice:
                    // Choosing either settings tab records which one is current in the static
                    // flag; the two watch tabs leave it unchanged.
                    viewpager.setCurrentItem(2, false);
                    /**
                     * 此变量用于判断加号哪个对话框
                     */
                    SettingLive.setLiveOrVideo = "True";
                    break;
                case R.id.rb_govaffair:
                    viewpager.setCurrentItem(3, false);
                    SettingLive.setLiveOrVideo = "False";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 所有的回调都在Activity 中所以要在这里独立出来处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the same codes as EditLiveVideo: 200 for gallery and 100 for camera, both sent
        // to ImageUtils.toCrop, plus the crop result. The cropped bitmap is saved to a file named
        // with the current milliseconds and then passed, with its path, to the current settings
        // page.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 200:
                    Uri imgUri = data.getData();
                    ImageUtils.toCrop(imgUri, this);
                    break;
                case 100:
                    File temp = new File(Environment.getExternalStorageDirectory() + "/xiaoma.png");
                    ImageUtils.toCrop(Uri.fromFile(temp), this);
                    break;
                case 32151:
                /*
                 * 非空判断大家一定要验证，如果不验证的话， 在剪裁之后如果发现不满意，要重新裁剪，丢弃 当前功能时，会报NullException
				 */
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap mBitmap;
                        mBitmap = bundle.getParcelable("data");
                        String filePath = Environment.getExternalStorageDirectory() + "/crop_" + System.currentTimeMillis() + ".png";
                        ImageUtils.saveBitmap(filePath, mBitmap, this);
                        SettingLive settingLivePager = getSettingLivePager();
                        settingLivePager.setImageBitmap(mBitmap, filePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public SettingLive getSettingLivePager() {
        // Returns the page at index 2 when the flag is "True" in any case, and index 3 otherwise,
        // so the cast relies on SettingLive pages staying at those positions.
        return SettingLive.setLiveOrVideo.equalsIgnoreCase("True") ? (SettingLive) basePagers.get(2) : (SettingLive) basePagers.get(3);
    }

}
