/*
 * Shows an EditText from the frg2 layout and gives it focus when tapped, like WatchAndVideoFrg1,
 * but without a method for setting its text.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvenor.admininstrator.lele8teach.R;

public class WatchAndVideoFrg2  extends Fragment implements View.OnClickListener{
    private View mView;
    private EditText et;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.frg2,container,false);
        et=(EditText)mView.findViewById(R.id.textcontent);
        et.setOnClickListener(this);

        return mView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.textcontent:
                // The field becomes focusable in touch mode before focus is requested, so the
                // request can succeed from a tap.
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                et.findFocus();
                break;

        }
    }
}
