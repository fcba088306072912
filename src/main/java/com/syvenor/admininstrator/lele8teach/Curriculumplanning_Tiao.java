/*
 * Hosts five curriculum-planning fragments behind a row of five text tabs, swapping them in one
 * container with replace transactions. initView reads the "id" intent extra and shows it in a
 * toast, binds the views and shows the first fragment with its tab in red. It then creates the
 * other four fragments and attaches one shared click listener. Each tab click resets every tab to
 * white through clickwrittenwords, marks the clicked tab red and replaces the container's content
 * with that tab's fragment. The image button finishes the activity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.fragment.Curriculumplanning_Tiao_Fragment1;
import com.syvenor.admininstrator.lele8teach.fragment.Curriculumplanning_Tiao_Fragment2;
import com.syvenor.admininstrator.lele8teach.fragment.Curriculumplanning_Tiao_Fragment3;
import com.syvenor.admininstrator.lele8teach.fragment.Curriculumplanning_Tiao_Fragment4;
import com.syvenor.admininstrator.lele8teach.fragment.Curriculumplanning_Tiao_Fragment5;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

public class Curriculumplanning_Tiao extends FragmentActivity {

    /**
     * There is one instance per tab, created once in initView and reused on every later switch, so
     * returning to a tab puts back the same fragment object.
     */
    Curriculumplanning_Tiao_Fragment1 curriculumplanning_tiao_fragment1;
    Curriculumplanning_Tiao_Fragment2 curriculumplanning_tiao_fragment2;
    Curriculumplanning_Tiao_Fragment3 curriculumplanning_tiao_fragment3;
    Curriculumplanning_Tiao_Fragment4 curriculumplanning_tiao_fragment4;
    Curriculumplanning_Tiao_Fragment5 curriculumplanning_tiao_fragment5;
    private ImageView image_curriculump;
    private TextView curriculu_textView1,curriculu_textView2,curriculu_textView3,curriculu_textView4,curriculu_textView5;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curriculumplanning_tiao);

        initView();
    }

    private void initView() {
        id=getIntent().getStringExtra("id");
        ToastTool.Show(this,id,Toast.LENGTH_SHORT);
        image_curriculump= (ImageView) findViewById(R.id.image_curriculump);
        curriculu_textView1= (TextView) findViewById(R.id.curriculu_textView1);
        curriculu_textView2= (TextView) findViewById(R.id.curriculu_textView2);
        curriculu_textView3= (TextView) findViewById(R.id.curriculu_textView3);
        curriculu_textView4= (TextView) findViewById(R.id.curriculu_textView4);
        curriculu_textView5= (TextView) findViewById(R.id.curriculu_textView5);

        // Fragment one is committed before the others are created so the container has content on
        // first display, and its tab gets the highlight to match.
        curriculumplanning_tiao_fragment1=new Curriculumplanning_Tiao_Fragment1();
        FragMen(curriculumplanning_tiao_fragment1);
        curriculu_textView1.setTextColor(Color.RED);

        curriculumplanning_tiao_fragment2=new Curriculumplanning_Tiao_Fragment2();
        curriculumplanning_tiao_fragment3=new Curriculumplanning_Tiao_Fragment3();
        curriculumplanning_tiao_fragment4=new Curriculumplanning_Tiao_Fragment4();
        curriculumplanning_tiao_fragment5=new Curriculumplanning_Tiao_Fragment5();

        image_curriculump.setOnClickListener(listener);
        curriculu_textView1.setOnClickListener(listener);
        curriculu_textView2.setOnClickListener(listener);
        curriculu_textView3.setOnClickListener(listener);
        curriculu_textView4.setOnClickListener(listener);
        curriculu_textView5.setOnClickListener(listener);
    }

    /**
     * replace removes whatever fragment sits in curriculum_tiao_frme and adds the given one, so
     * one tab's fragment is attached at a time, and commit schedules the change on the main
     * thread.
     */
    public void FragMen(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.curriculum_tiao_frme, fragment);
        fragmentTransaction.commit();
    }

    //点击变颜色处理
    public void clickwrittenwords() {
        // Resets all five tabs to the white color resource; callers then paint just the selected
        // tab red, so exactly one tab is highlighted after each tab click.
        curriculu_textView1.setTextColor(getResources().getColor(R.color.white));
        curriculu_textView2.setTextColor(getResources().getColor(R.color.white));
        curriculu_textView3.setTextColor(getResources().getColor(R.color.white));
        curriculu_textView4.setTextColor(getResources().getColor(R.color.white));
        curriculu_textView5.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * This listener is shared by the image and all five tabs and is dispatched by view id; an id
     * not listed falls through the switch with no effect.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.curriculu_textView1:
                    // Clearing the colors first and then setting red removes the previous
                    // highlight, so tapping tab 3 after tab 1 leaves only tab 3 red.
                    clickwrittenwords();
                    curriculu_textView1.setTextColor(Color.RED);
                    FragMen(curriculumplanning_tiao_fragment1);
                    break;
                case R.id.curriculu_textView2:
                    clickwrittenwords();
                    curriculu_textView2.setTextColor(Color.RED);
                    FragMen(curriculumplanning_tiao_fragment2);
                    break;
                case R.id.curriculu_textView3:
                    clickwrittenwords();
                    curriculu_textView3.setTextColor(Color.RED);
                    FragMen(curriculumplanning_tiao_fragment3);
                    break;
                case R.id.curriculu_textView4:
                    clickwrittenwords();
                    curriculu_textView4.setTextColor(Color.RED);
                    FragMen(curriculumplanning_tiao_fragment4);
                    break;
                case R.id.curriculu_textView5:
                    clickwrittenwords();
                    curriculu_textView5.setTextColor(Color.RED);
                    FragMen(curriculumplanning_tiao_fragment5);
                    break;
                case R.id.image_curriculump:
                    finish();
                    break;
            }
        }
    };
}
