/*
 * Shows a single HtmlEditText for the check's content: getCheckCont returns its current text and
 * updataUI replaces it. Both read the view field set in onCreateView, so they need the fragment's
 * view to have been created first, otherwise the field is still null.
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

public class DaliyCheckContentFragment extends Fragment {
    private View mView;
   private HtmlEditText textcontent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_checkcontent, container, false);
        textcontent = (HtmlEditText) mView.findViewById(R.id.textcontent);
        return mView;
    }
    public String getCheckCont() {
        return textcontent.getText().toString()==null?"":textcontent.getText().toString();
    }
    public void updataUI(String t1){
        textcontent.setText(t1);
    }
}
