/*
 * Shows a fixed layout with no logic; Fragment2 to Fragment5 subclass it unchanged.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * Curriculumplanning_Tiao 的第一个标签页；第 2…5 页相同。这些页面的内容代码里没有。
 */
public class Curriculumplanning_Tiao_Fragment1 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.curriculumplanning_tiao_fragment, container, false);
    }
}
