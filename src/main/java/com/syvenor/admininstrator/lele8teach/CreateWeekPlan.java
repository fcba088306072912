/*
 * Shows seven week-plan pages in a swipeable ViewPager. onCreate builds one fragment of each
 * WeekPlan class and collects them in a list. It hands that list, the support FragmentManager and
 * this activity to a WeekPlanPagerAdapter.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.adapter.WeekPlanPagerAdapter;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_five;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_four;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_one;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_seven;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_six;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_three;
import com.syvenor.admininstrator.lele8teach.fragment.WeekPlan_two;

import java.util.ArrayList;

public class CreateWeekPlan extends AppCompatActivity {


    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private Fragment one, two, three, four, five,six, seven;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_week_plan);

        // The add calls below run in order one through seven, and that is the order of the list
        // the adapter receives, so reordering them reorders what the adapter is given.
        fragments = new ArrayList<Fragment>();
        one = new WeekPlan_one();
        two = new WeekPlan_two();
        three =  new WeekPlan_three();
        four = new WeekPlan_four();
        five = new WeekPlan_five();
        six = new WeekPlan_six();
        seven = new WeekPlan_seven();
        fragments.add(one);
        fragments.add(two);
        fragments.add(three);
        fragments.add(four);
        fragments.add(five);
        fragments.add(six);
        fragments.add(seven);
        // The support manager is needed because these are support-library Fragments, and the view
        // lookup must follow setContentView or findViewById finds nothing.
        FragmentManager fm = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new WeekPlanPagerAdapter(fm,this,fragments));


    }
}
