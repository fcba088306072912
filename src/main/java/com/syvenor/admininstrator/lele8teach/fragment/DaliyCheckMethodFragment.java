/*
 * Holds one HtmlEditText for the check method text, found when the view is inflated. getMethodCont
 * returns the current text and updataUI overwrites it. Both use the field assigned in
 * onCreateView, so calling either before the view exists finds it still null.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

public class DaliyCheckMethodFragment extends Fragment {
    private View mView;
    private HtmlEditText methodcontent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_checkmethod, container, false);
        methodcontent = (HtmlEditText) mView.findViewById(R.id.methodcontent);
        return mView;
    }

    public String getMethodCont() {
        return methodcontent.getText().toString()==null?"":methodcontent.getText().toString();
    }
    public void updataUI(String t1){
        methodcontent.setText(t1);
    }
}
