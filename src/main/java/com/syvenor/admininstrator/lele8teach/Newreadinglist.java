/*
 * A screen with a scrollable page, a back button and a class drop-down. The header shows "Study"
 * once the page has scrolled past 50. popMenuclick fills a PopMenu with three fixed class names.
 * Tapping the label opens the menu under it, and choosing an entry copies its text into the label
 * and closes the menu. Nothing is loaded from the network here.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

public class Newreadinglist extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {

    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private ArrayList<String> popWindowContent;
    private PopupWindowAdapter mPopupWindowAdapter;
    private PopMenu mPopMenu;
    private TextView ss1;
    private TextView ss2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newreadinglist);
        initView();
    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = ((TextView) findViewById(R.id.ss1));
        ss2 = ((TextView) findViewById(R.id.ss2));
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        // The page starts scrolled 20 pixels down, which is under the 50 threshold, so the header
        // stays empty.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        //弹出菜单的点击事件
        mPopMenu_tex.setOnClickListener(listener);
        //点返回的按钮
        bu_ima_diligent.setOnClickListener(listener);
        //初始化菜单值
        popMenuclick();
    }

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows "Study". From -49 to 50 it is cleared. At -50 or less it is
        // left unchanged.
        if (scrollY > 50) {
            ss1.setText("学习");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };

    public void popMenuclick() {
        popWindowContent = new ArrayList<String>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");

        mPopupWindowAdapter = new PopupWindowAdapter(this,
                popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter was built from, so the label gets the text of
        // the row that was tapped.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }
}
