/*
 * Hosts a two-tab pager: a TabLayout labelled from mTabData and a ViewPager whose pages are one
 * HomeFragmentOne and one HomeFragmentTwo, managed through the child fragment manager. changeUI
 * forwards a refresh to both pages through the list that the adapter keeps pointed at the live
 * page instances.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private TabLayout mTab_plan_base_tab;
    private ViewPager mVp_plan_base_tab;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<String> mTabData;
    private ArrayList<Fragment> viewPagerFragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_home, null);
        mTab_plan_base_tab = (TabLayout) view.findViewById(R.id.tab_plan_base_tab);
        mVp_plan_base_tab = (ViewPager) view.findViewById(R.id.vp_plan_base_tab);
        getviewpager();
        return view;
    }

    private void getviewpager() {
        // With only two pages, a limit of 2 keeps both pages alive together, so changeUI can reach
        // either one.
        mVp_plan_base_tab.setOffscreenPageLimit(2);   //预加载两页
        mTabData = new ArrayList<String>();
        mTabData.add("教学管理");
        mTabData.add("特色教学管理");
        viewPagerFragments=new ArrayList<Fragment>();

        viewPagerFragments.add(new HomeFragmentOne());
        viewPagerFragments.add(new HomeFragmentTwo());
        // getCount reads mTabData while getItem reads viewPagerFragments, so both lists must keep
        // the same length.
        mAdapter=new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the fragment manager already holds a page, such as one restored after
                // recreation, super returns that instance instead of calling getItem; writing it
                // back keeps viewPagerFragments pointing at the fragment actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                viewPagerFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTabData.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabData.get(position);
            }

        };
        mVp_plan_base_tab.setAdapter(mAdapter);

        // Runs after setAdapter so the tabs are built from getPageTitle.
        mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
    }

    public void changeUI() {
        getdata();
    }

    private void getdata() {
        try {
            // Before onCreateView the list is null and nothing happens. Any exception from a
            // child's changeUI is caught and printed; if the first child throws, the second is not
            // refreshed.
            if(viewPagerFragments!=null&&viewPagerFragments.size()>0){
                HomeFragmentOne homeOne = (HomeFragmentOne) viewPagerFragments.get(0);
                HomeFragmentTwo homeTwo = (HomeFragmentTwo) viewPagerFragments.get(1);
                homeOne.changeUI();
                homeTwo.changeUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
