/*
 * Presents six sensory integration disorder categories as tappable rows and opens Disorderindetail
 * for the chosen one. All six rows share one click listener, which maps the row's view id to a
 * TypeID from 1 to 6, passed as a string extra.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvenor.admininstrator.lele8teach.Disorderindetail;
import com.syvenor.admininstrator.lele8teach.R;

public class Sensoryintegration_Fragment1 extends Fragment {
    private View mView;
    /**
     * One row per category; each lineatN corresponds to TypeID N.
     */
    private RelativeLayout lineat1,lineat2,lineat3,lineat4,lineat5,lineat6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.sensoryintegration_fragment1, container, false);
        lineat1 = (RelativeLayout) mView.findViewById(R.id.lineat1);
        lineat2 = (RelativeLayout) mView.findViewById(R.id.lineat2);
        lineat3 = (RelativeLayout) mView.findViewById(R.id.lineat3);
        lineat4 = (RelativeLayout) mView.findViewById(R.id.lineat4);
        lineat5 = (RelativeLayout) mView.findViewById(R.id.lineat5);
        lineat6 = (RelativeLayout) mView.findViewById(R.id.lineat6);
        // Sharing one listener keeps the mapping from id to type in a single switch.
        lineat1.setOnClickListener(listener);
        lineat2.setOnClickListener(listener);
        lineat3.setOnClickListener(listener);
        lineat4.setOnClickListener(listener);
        lineat5.setOnClickListener(listener);
        lineat6.setOnClickListener(listener);
        return mView;
    }
    /**
     * As a field initializer, the listener already exists when onCreateView attaches it to the
     * rows.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The intent is created before the switch, so each case only adds its TypeID and
            // starts it; a view id outside the six cases starts nothing.
            Intent intent = new Intent(getActivity(), Disorderindetail.class);
            switch (view.getId()){
                // The cases are not in numeric order, but each row's number matches the TypeID it
                // sends; for example, lineat3 sends 3.
                case R.id.lineat3://前庭和本体觉调节障碍
                    intent.putExtra("TypeID", "3");
                    startActivity(intent);
                    break;
                case R.id.lineat1://触觉调节障碍
                    intent.putExtra("TypeID", "1");
                    startActivity(intent);
                    break;
                case R.id.lineat2://感觉辨别障碍
                    intent.putExtra("TypeID", "2");
                    startActivity(intent);
                    break;
                case R.id.lineat4://眼动和身体两侧互动调节障碍
                    intent.putExtra("TypeID", "4");
                    startActivity(intent);
                    break;
                case R.id.lineat5://口腔和运动计划调节障碍
                    intent.putExtra("TypeID", "5");
                    startActivity(intent);
                    break;
                case R.id.lineat6://体能与活动量调节
                    intent.putExtra("TypeID", "6");
                    startActivity(intent);
                    break;
            }

        }
    };
}
