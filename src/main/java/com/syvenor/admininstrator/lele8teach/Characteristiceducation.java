/*
 * Shows a scrollable page with a back icon, a class-picker dropdown, a non-clickable list of two
 * dated entries and a header text that changes with scroll position. initView looks up the views,
 * disables the list and hooks scroll and click handling. It then calls popMenuclick to build the
 * popup and chebaseAdapter to fill the list. Scroll offsets reported by the scroll view drive
 * onScroll, which sets or clears ss1.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.adapter.Characteristentity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Character_entity;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

// 特色教育
public class Characteristiceducation extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private ArrayList<String> popWindowContent;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private MyScrollView scrollView;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private TextView ss1;
    private TextView ss2;
    private MyListView mylistview;
    private ArrayList<Character_entity> list;
    Character_entity entity;
    Character_entity entity1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.characteristiceducation);
        initView();

    }

    /** 初始化控件 **/
    public void initView(){
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        // With the list disabled, its rows do not respond to clicks; the list only displays
        // entries.
        mylistview.setEnabled(false);
        // 设置ScrollView初始滚动位置
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        popMenuclick();
                /** 加载adapter **/
        chebaseAdapter();
    }


    /** 监听点击事件 **/
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                /** 选择班级下拉框 **/
                case R.id.mPopMenu_tex:
                    // The popup exists by now because initView built it through popMenuclick
                    // before any click could arrive.
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };
    /**
     * Above 50 the header shows 早期阅读, and from -49 to 50 it is cleared. At -50 or below neither
     * branch runs, so the text keeps its previous value. For example, scrollY 60 sets the title
     * and 30 clears it.
     */
    @Override
    public void onScroll(int scrollY) {
        if(scrollY > 50){
            ss1.setText("早期阅读");
        }else if(scrollY > -50){
            ss1.setText("");
        }
    }

    /** 加载适配器 **/
    public void chebaseAdapter(){
        list = new ArrayList<Character_entity>();
        /** 第一项标题 **/
        entity = new Character_entity();
        entity.setText("2015年12月");
        list.add(entity);
        /** 第二项标题 **/
        entity1 = new Character_entity();
        entity1.setText("2015年11月");
        list.add(entity1);
        Characteristentity ada = new Characteristentity(list,this);
        mylistview.setAdapter(ada);
        ada.notifyDataSetChanged();
    }

    /** 弹出下拉框点击事件 **/

    public void popMenuclick(){
        //创建下拉内容集合
        popWindowContent = new ArrayList<String>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        //创建adapter
        mPopupWindowAdapter = new PopupWindowAdapter(Characteristiceducation.this,popWindowContent);
        //创建PopupWindow
        mPopMenu = new PopMenu(Characteristiceducation.this,popWindowContent,mPopupWindowAdapter);
        //给下拉列表项设置监听器
        mPopMenu.setOnItemClickListener(this);
    }
    /**
     * The clicked position indexes popWindowContent, the list the adapter shows, so position 2
     * writes 小二班 into the label before the popup closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置被点击的条目内容给主菜单
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }

}
