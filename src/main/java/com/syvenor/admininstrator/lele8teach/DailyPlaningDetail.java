/*
 * Shows one daily plan's details with a class picker and a save action. onCreate calls initView
 * and then initMenu. initView binds the views, fills the list with fifteen copies of one fixed
 * paragraph and registers for scroll events. initMenu builds a popup of four fixed class names
 * whose selection is written into classTv. onClick sends back, class and save taps to finishing,
 * opening the popup or a toast. onScroll moves the title between the page body and the top bar.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.adapter.DailyPlaningDetailListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

/**
 * 日计划详情
 */
public class DailyPlaningDetail extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    private ImageView backImg;
    private TextView topTitleTv, titleTv, dateTv, classTv, saveTv;
    /**
     * Created in initMenu, which onCreate runs after initView, so it exists before classTv can be
     * tapped.
     */
    private PopMenu classMenu;
    private PopupWindowAdapter classAdapter;
    /**
     * The same list feeds the popup adapter and the item listener, so a row position indexes
     * straight into it.
     */
    private ArrayList<String> classContent;
    private MyListView myListView;
    private MyScrollView myScrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_planing_detail);
        initView();
        initMenu();


    }

    public void initView() {
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        dateTv = (TextView) findViewById(R.id.dateTv);
        classTv = (TextView) findViewById(R.id.classTv);
        classTv.setOnClickListener(this);
        saveTv = (TextView) findViewById(R.id.saveTv);
        saveTv.setOnClickListener(this);
        ArrayList<String> contents = new ArrayList<String>();
        // Hands the adapter 15 identical entries, all the same fixed text.
        for (int i = 0; i < 15; i++) {
            contents.add("每个新抓取或者新检查过的网页，我们都会根据其重要程度以及其时效性价值以不同的速度去创建索引，通常所说的快照更新时间是指索引时间，一些经常有重要内容更新的网页，我们会以更快的速度创建索引。如果一个网页只是一般的文字变更或者内容没有时效性的价值，并不一定会被搜索引擎认为有快速更新索引的价值，即便百度蜘蛛重新抓取了该网页内容，其快照也不一定会快速更新，但这并不意味着它不重要或者百度更新的速度很慢。");
        }

        DailyPlaningDetailListViewAdapter adapter = new DailyPlaningDetailListViewAdapter(this, contents);
        myListView = (MyListView) findViewById(R.id.listview);
        myListView.setAdapter(adapter);
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Resets the scroll view to the top so the page opens with the body title in view.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);


    }

    public void initMenu() {
        classContent = new ArrayList<>();
        classContent.add("大一班");
        classContent.add("大二班");
        classContent.add("大三班");
        classContent.add("大四班");
        classAdapter = new PopupWindowAdapter(this, classContent);
        classMenu = new PopMenu(this, classContent, classAdapter);
        classMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the order of classContent, so tapping the third row sets "大三班".
                classTv.setText(classContent.get(position));
                classMenu.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each case body sits in braces and is closed by a break after them, so no case falls
            // through to the next.
            case R.id.backImg: {
                finish();
            }
            break;
            case R.id.classTv: {
                classMenu.showAsDropDown(v);
            }
            break;
            case R.id.saveTv: {
                ToastTool.Show(this, "保存", Toast.LENGTH_SHORT);
            }
            break;
            default:
                break;

        }
    }

    @Override
    public void onScroll(int scrollY) {
        // At 50 or more the title moves to the top bar and the body title is hidden; from -50 to
        // 49 it moves back. Below -50 nothing changes, so a value of -60 keeps whatever state came
        // before.
        if (scrollY >= 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_plan));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY >= -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }
}
