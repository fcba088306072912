/*
 * A two-tab host that switches between out-storage and in-storage modes. onCreate reads an int
 * "position" extra: 3 selects the in-storage mode, which also retitles the screen and reveals the
 * new-entry button, and any other value selects out-storage. Each mode builds two CollarAndBorrow
 * fragments, each given an int "action" argument (1 and 2, or 3 and 4). It then wires them through
 * a FragmentPagerAdapter into the ViewPager and the TabLayout.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.outStorage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.inStorage.NewBuildInStorage;

import java.util.ArrayList;
import java.util.List;

public class OutStorage extends AppCompatActivity implements View.OnClickListener {
    private TabLayout tab_plan_base_tab;
    private ViewPager vp_plan_base_tab;
    /**
     * Shared by both modes. Its size drives the adapter's page count, so it must always match
     * viewPagerFragments in length.
     */
    private List<String> viewPagerTitleDataStrings = new ArrayList<>();
    /**
     * Rebuilt by whichever tab method runs. getItem indexes into it by page position.
     */
    private ArrayList<Fragment> viewPagerFragments;
    private CollarAndBorrow fragment1;
    private CollarAndBorrow fragment2;
    private ImageView imgback;
    private TextView topTitleTv;
    private TextView newbuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_storage);
        initView();
        // A missing extra defaults to 1, which, like every value except 3, opens the out-storage
        // tabs.
        int position = getIntent().getIntExtra("position", 1);
        if (position == 3) {
            topTitleTv.setText("入库");
            // The new-entry button only becomes visible here. In out-storage mode it keeps its
            // layout visibility, although its click listener is registered in both modes.
            newbuild.setVisibility(View.VISIBLE);
            tabAndViewpagerInStorage();
        } else {
            tabAndViewpager();
        }
    }

    private void tabAndViewpagerInStorage() {
        // Cleared before adding, so the titles list holds exactly the two labels of this mode.
        viewPagerTitleDataStrings.clear();
        viewPagerTitleDataStrings.add("采购入库");
        viewPagerTitleDataStrings.add("借用返还入库");
        viewPagerFragments = new ArrayList<>();

        //action:3采购入库,4借用返回入库
        Bundle bundle = new Bundle();
        // The action value is the only thing that tells the two fragments apart. Here 3 goes to
        // the first tab and 4 to the second.
        bundle.putInt("action", 3);
        fragment1 = new CollarAndBorrow();
        fragment1.setArguments(bundle);
        viewPagerFragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("action", 4);
        fragment2 = new CollarAndBorrow();
        fragment2.setArguments(bundle2);
        viewPagerFragments.add(fragment2);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles list. If it ever exceeded viewPagerFragments,
                // getItem would throw IndexOutOfBoundsException.
                return viewPagerTitleDataStrings.size();
            }

            //ViewPagerAdapter中需要重写这个方法，这样TabLayout中才会有标题
            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };
        //设置缓存的页面数量
        vp_plan_base_tab.setOffscreenPageLimit(2);
        //使用适配器将ViewPager与Fragment绑定在一起
        vp_plan_base_tab.setAdapter(mAdapter);
        //将TabLayout与ViewPager绑定在一起
        tab_plan_base_tab.setupWithViewPager(vp_plan_base_tab);

    }

    private void initView() {
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);

        newbuild = (TextView) findViewById(R.id.newbuild);
        newbuild.setOnClickListener(this);
        tab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        vp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // imgback closes this screen. newbuild opens the in-storage creation screen.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.newbuild:
                startActivity(new Intent(OutStorage.this, NewBuildInStorage.class));//入库的新建
                break;
        }
    }

    /**
     * The out-storage counterpart of tabAndViewpagerInStorage. It differs only in its titles and
     * in giving action 1 to the first tab and 2 to the second.
     */
    private void tabAndViewpager() {
        viewPagerTitleDataStrings.clear();
        viewPagerTitleDataStrings.add("领用");
        viewPagerTitleDataStrings.add("借用");
        viewPagerFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The first tab gets action 1, and the second tab below gets 2.
        bundle.putInt("action", 1);
        fragment1 = new CollarAndBorrow();
        fragment1.setArguments(bundle);
        viewPagerFragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("action", 2);
        fragment2 = new CollarAndBorrow();
        fragment2.setArguments(bundle2);
        viewPagerFragments.add(fragment2);

        // This adapter repeats the in-storage one. Both index the shared lists by position.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                return viewPagerTitleDataStrings.size();
            }

            //ViewPagerAdapter中需要重写这个方法，这样TabLayout中才会有标题
            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };
        //设置缓存的页面数量
        vp_plan_base_tab.setOffscreenPageLimit(2);
        //使用适配器将ViewPager与Fragment绑定在一起
        vp_plan_base_tab.setAdapter(mAdapter);
        //将TabLayout与ViewPager绑定在一起
        tab_plan_base_tab.setupWithViewPager(vp_plan_base_tab);

    }
}
