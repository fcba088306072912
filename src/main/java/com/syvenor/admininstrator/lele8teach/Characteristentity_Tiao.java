/*
 * Shows a scrollable page with a back icon and a class-picker label. Tapping the label opens a
 * dropdown of three fixed class names, and choosing one writes that name into the label and closes
 * the dropdown. onCreate calls initView, which looks up the views, wires the shared click listener
 * and calls popMenuclick, so the popup exists before any tap reaches the label.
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

/**
 * Serves as its own scroll listener, whose callback ignores every position, and as the item
 * listener of the dropdown.
 */
public class Characteristentity_Tiao extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private ArrayList<String> popWindowContent;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.characteristentity_tiao);
        initView();

    }

    /** 初始化控件 **/
    public void initView(){
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        // 设置ScrollView初始滚动位置
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        // Both views share one listener that switches on the view id, so a tap on any other id
        // does nothing.
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        popMenuclick();
    }


    /** 监听点击事件 **/
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                /** 选择班级下拉框 **/
                case R.id.mPopMenu_tex:
                    // mPopMenu is already built here because initView called popMenuclick before
                    // any click could arrive.
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };
    @Override
    public void onScroll(int scrollY) {

    }

    /** 弹出下拉框点击事件 **/
    public void popMenuclick(){
        //创建下拉内容集合
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        //创建adapter
        mPopupWindowAdapter = new PopupWindowAdapter(Characteristentity_Tiao.this,popWindowContent);
        //创建PopupWindow
        mPopMenu = new PopMenu(Characteristentity_Tiao.this,popWindowContent,mPopupWindowAdapter);
        //给下拉列表项设置监听器
        mPopMenu.setOnItemClickListener(this);
    }
    /**
     * The clicked position indexes popWindowContent, the same list the adapter was built from, so
     * position 1 puts 小一班 into the label before the popup is dismissed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置被点击的条目内容给主菜单
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }

}
