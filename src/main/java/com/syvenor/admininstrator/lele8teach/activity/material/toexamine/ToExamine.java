/*
 * Hosts three review tabs in a ViewPager linked to a TabLayout, one each for purchase, usage and
 * borrow reviews. Each tab is a separate ToExamineFragment, told which review it shows through an
 * "action" argument of 1, 2 or 3. The title list and the fragment list are filled in the same
 * order. getCount follows the titles while getItem indexes the fragments, so the two lists must
 * stay the same length. initView must run before the pager setup because the setup uses the views
 * it binds.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.toexamine;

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

import java.util.ArrayList;
import java.util.List;

public class ToExamine extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgback;
    private TextView topTitleTv;
    private TabLayout tab_plan_base_tab;
    private ViewPager vp_plan_base_tab;
    /**
     * Tab titles, in the same order as viewPagerFragments; the pager adapter takes its page count
     * from this list.
     */
    private List<String> viewPagerTitleDataStrings = new ArrayList<>();
    private ArrayList<Fragment> viewPagerFragments;
    private ToExamineFragment fragment1, fragment2, fragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_storage);
        initView();
        toExamineviewpager();
    }

    private void toExamineviewpager() {
        // Cleared first so a repeated call does not append duplicate titles.
        viewPagerTitleDataStrings.clear();
        viewPagerTitleDataStrings.add("采购审核");
        viewPagerTitleDataStrings.add("领用审核");
        viewPagerTitleDataStrings.add("借用审核");

        viewPagerFragments = new ArrayList<>();
        Bundle args = new Bundle();
        // The action value tells each fragment which review list to show: 1 purchase, 2 usage, 3
        // borrow.
        args.putInt("action", 1);
        fragment1 = new ToExamineFragment();
        fragment1.setArguments(args);
        viewPagerFragments.add(fragment1);

        Bundle args1 = new Bundle();
        args1.putInt("action", 2);
        fragment2 = new ToExamineFragment();

        fragment2.setArguments(args1);
        viewPagerFragments.add(fragment2);

        Bundle args2 = new Bundle();
        args2.putInt("action", 3);
        fragment3 = new ToExamineFragment();
        fragment3.setArguments(args2);
        viewPagerFragments.add(fragment3);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles, so a title without a matching fragment would
                // make getItem index past the fragment list.
                return viewPagerTitleDataStrings.size();

            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };

        // With three pages and a limit of 3, every fragment stays alive while switching tabs.
        vp_plan_base_tab.setOffscreenPageLimit(3);
        vp_plan_base_tab.setAdapter(mAdapter);
        // The tabs take their labels from getPageTitle, so they follow the title list.
        tab_plan_base_tab.setupWithViewPager(vp_plan_base_tab);

    }

    private void initView() {
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        topTitleTv.setText("审核");
        tab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        vp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                ToExamine.this.finish();
                break;
        }
    }
}
