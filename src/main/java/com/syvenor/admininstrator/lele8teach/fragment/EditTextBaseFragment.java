/*
 * Base fragment that inflates its layout once in onCreate and hands back that same view from every
 * onCreateView. Subclasses supply the layout id and bind their widgets in initView, which runs
 * during onCreate.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 文件名: EditTextBaseFragment
 */
public abstract class EditTextBaseFragment extends Fragment {
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        // The subclass's getLayoutId and initView run here, before any onCreateView.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        initView(rootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);
}
