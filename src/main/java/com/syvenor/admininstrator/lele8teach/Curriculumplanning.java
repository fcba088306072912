/*
 * Displays a curriculum-planning screen with a scroll-driven title and a drop-down class picker.
 * initView wires the MyScrollView to this activity's onScroll and builds a PopMenu over three
 * fixed class names. Tapping mPopMenu_tex opens the menu, and picking an entry writes its name
 * back into that text view and closes the menu.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

public class Curriculumplanning extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {

    private MyScrollView scrollView;
    private TextView ss1, ss2;
    private TextView mPopMenu_tex;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.curriculumplanning);
        initView();
    }

    public void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);

        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);

        mPopMenu_tex.setOnClickListener(listener);
        popMenuclick();
    }

    /**
     * At scrollY 80 the title text appears and at 10 it is cleared; at -50 or below neither branch
     * runs, so the text keeps its previous value.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            ss1.setText("课程规划");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * The same popWindowContent list backs both the adapter and onItemClick, so the position
     * reported by the menu indexes straight into it.
     */
    public void popMenuclick() {
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    // mPopMenu is built in popMenuclick during initView, so it exists before any
                    // click can arrive here.
                    mPopMenu.showAsDropDown(v);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }
}
