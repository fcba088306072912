/*
 * Lets a user pick a class, loads that class's children from the server, pre-checks the ones
 * already tagged, and posts the checked children back as the new tag list. The class menu and
 * every class change call getTagChildDataFromServer, which stores the tagged children in tagChild
 * and then calls getAllChildDataFromServer. That second call marks matching entries of allChild
 * with IsTag and binds them to the grid through MyAdapter. The save button reads the checked boxes
 * straight from the grid's item views and asks for confirmation before postToServer sends them. A
 * successful save closes the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Childs;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Opencou_entity_quan;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置标签幼儿页面
 */
public class Opencoutse_Fragent2 extends Activity implements MyScrollView.OnScrollListener {

    private MyScrollView myScrollView;
    private MyGridView grid_Zhuye;
    private TextView mPopMenu_tex;
    private CheckBox quan_labelchildr_control;// 全选按钮
    private ImageView bu_ima_diligent;// 返回键
    private TextView ss1, ss2; // 标题栏上方默认提示
    private PopMenu classPopMenu;// 头部弹出按钮
    private PopupWindowAdapter classAdapter;
    /**
     * Holds the most recent parsed response; both fetch callbacks overwrite it through parseData
     * and read its ChildList straight afterwards.
     */
    private Childs recommendCompanyBean;
    private Opencou_entity_quan label_entity;
    private LinearLayout text_labelchildren_preservation;// 设置按钮
    /**
     * Every child of the selected class; the grid's positions index into this list, and IsTag on
     * each entry drives its checkbox.
     */
    private ArrayList<Childs.Child> allChild;
    private ArrayList<ClassEntity> classEntitys; // 所有班级
    private ArrayList<String> classContent; // 班级信息的ClassName集合
    /**
     * Children returned by the tag request; read only to collect the codes of entries whose IsTag
     * is set.
     */
    private ArrayList<Childs.Child> tagChild; // 标签幼儿
    private AlertDialog dialog;
    MyAdapter adapter;// 幼儿列表的适配器
    /**
     * Code of the currently selected class, sent as ClassCode in every request and in the save.
     */
    public String classCodee;
    /**
     * These three intent extras are forwarded unchanged in all three requests.
     */
    public String CurriculumID;
    public String GRCode;
    public String AssCode;
    /**
     * The adapter actually bound to the grid and driven by the select-all box.
     */
    private MyAdapter myAdapter;//幼儿列表适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opencoutse_fragent2);
        // Runs first because it creates myAdapter, which the select-all listener in initData
        // calls.
        initView();
        // The extras must be read before initClassMenu, because that may already start a request
        // that sends them.
        CurriculumID = getIntent().getStringExtra("CurriculumID");
        System.out.println(CurriculumID + "============");
        GRCode = getIntent().getStringExtra("GRCode");
        AssCode = getIntent().getStringExtra("AssCode");
        initClassMenu();
        initData();
        // For non-teacher roles this uses the first class chosen by setDataForMenu.
        getTagChildDataFromServer(classCodee);
    }

    public void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        grid_Zhuye = (MyGridView) findViewById(R.id.grid_Zhuye);
        quan_labelchildr_control = (CheckBox) findViewById(R.id.quan_labelchildr_control);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        text_labelchildren_preservation = (LinearLayout) findViewById(R.id.text_labelchildren_preservation);
        ss1.setText("");
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_labelchildren_preservation.setOnClickListener(listener);
        myAdapter = new MyAdapter();
    }

    public void initData() {
        quan_labelchildr_control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the state into the data and refreshes, since getView copies IsTag onto
                // each checkbox.
                myAdapter.setAllcheck(isChecked);
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {

        // For example, scrollY 80 shows the title, 10 clears it, and -60 leaves whatever was
        // shown.
        if (scrollY > 50) {
            ss1.setText("未结课程");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * 根据角色选择对应的班级名
     */
    public void initClassMenu() {
        // A teacher gets a one-entry menu built from their own class info rather than the full
        // class list.
        if (Instance.getUser().getIsTeacher().equals("true")) {
            classEntitys = new ArrayList<>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            //园长，编辑，总老师
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            //男/女 老师
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCodee = Instance.getUser().getTeacherInfo().getClassCode();
        }
    }

    /**
     * 设置菜单
     *
     * @param classEntitys
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        // With no classes the menu holds one placeholder name and is made unclickable, so
        // classContent.get(0) below always has an element.
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class becomes the default selection and its children are loaded at once;
            // tagChild may not be set yet, so no entry gets pre-checked by this call.
            classCodee = classEntitys.get(0).getClassCode();
            getAllChildDataFromServer(classCodee);
        } else {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(Opencoutse_Fragent2.this, classContent);
        classPopMenu = new PopMenu(Opencoutse_Fragent2.this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                //选中班级重新设置标签幼儿
                mPopMenu_tex.setText(classContent.get(position));
                // Menu positions match classEntitys because classContent was filled from it in the
                // same order.
                classCodee = classEntitys.get(position).getClassCode();
                getTagChildDataFromServer(classCodee);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 从服务器获取标签幼儿信息
     */
    private void getTagChildDataFromServer(String classCodee) {
        // Whatever code was passed in, a teacher's request always uses the teacher's own class
        // code.
        if (Instance.getUser().getIsTeacher().equals("true")) {
            //教师使用自己所在班级
            classCodee = Instance.getUser().getTeacherInfo().getClassCode();
        }
        RequestParams params = new RequestParams("https://api.school-portal.example/NEndC/GetTagChildAGR");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCodee);
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.addBodyParameter("AssCode", AssCode);
        params.addBodyParameter("GRCode", GRCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // The parameter is reassigned above, so an effectively final copy is needed for the
        // anonymous callback to capture it.
        final String finalClassCodee = classCodee;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                //解析得到的json列表对象集合
                parseData(result);
                // tagChild must be set before the chained all-children fetch, which reads it to
                // decide which children to pre-check.
                tagChild = recommendCompanyBean.ChildList;
                //从服务器获取所有子女列表
                getAllChildDataFromServer(finalClassCodee);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 从服务器获取所有幼儿信息

     */
    private void getAllChildDataFromServer(String classCodee) {
        RequestParams params = new RequestParams("https://api.school-portal.example/Bas/GetChild");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCodee);
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.addBodyParameter("AssCode", AssCode);
        params.addBodyParameter("GRCode", GRCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                //解析得到的json列表对象集合
                parseData(result);
                // This replaces allChild with a fresh list, so a class switch drops the previous
                // class's flags.
                allChild = recommendCompanyBean.ChildList;

                //给所有幼儿设置对应的标签幼儿
                ArrayList<String> childs = getTagChildName(tagChild);//得到标签幼儿的childCode对应的集合
                if (allChild != null) {
                    for (int i = 0; i < childs.size(); i++) {
                        String childName = childs.get(i);
                        for (int j = 0; j < allChild.size(); j++) {
                            // Matching is by ChildCode: with tag codes [A] and children A and B,
                            // only A gets IsTag true, while B keeps its parsed value.
                            if (childName.equals(allChild.get(j).ChildCode)) {
                                allChild.get(j).IsTag = true;
                                Log.i("被设置为true的", "onSuccess: " + allChild.get(j).ChildCode);
                            }
                        }
                    }
                }
                // Rebinding the adapter makes the grid re-read allChild and redraw its checkboxes.
                grid_Zhuye.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获得标签幼儿的编号集合
    public ArrayList<String> getTagChildName(ArrayList<Childs.Child> mChilds) {
        //标签幼儿的编号集合
        ArrayList<String> childs = new ArrayList<>();
        // Returns the ChildCode of each entry with IsTag set, or an empty list when mChilds is
        // null; for example three children with two tagged give two codes.
        if (mChilds != null) {
            int size = mChilds.size();
            for (int i = 0; i < size; i++) {
                if (mChilds.get(i).IsTag) {
                    childs.add(mChilds.get(i).ChildCode);
                }
            }
        }
        return childs;
    }

    //解析json格式化数据
    protected void parseData(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON onto Childs, so ChildList holds the children of whichever request
        // just answered.
        recommendCompanyBean = gson.fromJson(result, Childs.class);
    }

    // 上传后台（点击事件）
    public View.OnClickListener listener = new View.OnClickListener() {
        // Kept on the listener and cleared on each save click; the same list object is later
        // passed to postToServer.
        private ArrayList<String> childeCode = new ArrayList<>();//存放选中的childCode

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.mPopMenu_tex://班级弹出菜单
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;

                case R.id.text_labelchildren_preservation:
                    AlertDialog.Builder builder = new AlertDialog.Builder(Opencoutse_Fragent2.this);
                    View view = View.inflate(Opencoutse_Fragent2.this, R.layout.shiujijiamm_duihuakuang1, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    //发送请求前进行数据收集,得到所有勾上的checkbox对应的孩子childCode
                    childeCode.clear();
                    int itemCount = grid_Zhuye.getChildCount(); //多少个GridView中的项
                    for (int i = 0; i < itemCount; i++) {//遍历所有GridView中的项
                        // The i-th attached item view is paired with allChild position i, so this
                        // relies on the grid's attached children starting at position 0.
                        CheckBox rbb1 = (CheckBox) grid_Zhuye.getChildAt(i).findViewById(R.id.checkBox1_labelchildr_control);//得到GridView中的项对应的rbb1
                        if (rbb1.isChecked()) {
                            //暂存选中的幼儿标签的childCode
                            childeCode.add(allChild.get(i).getChildCode());
                        }
                    }
                    // Nothing checked shows a hint and leaves without opening the dialog.
                    if (childeCode.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择幼儿", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The save request only goes out when the dialog's button is pressed, and that
                    // button also closes the dialog.
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //提交数据,幼儿标签填报
                            postToServer(classCodee, childeCode);
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    // Not cancelable, so the back key or a tap outside cannot close the dialog.
                    builder.setCancelable(false);
                    dialog = builder.show();
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * Binds allChild to the grid, one name and checkbox per child.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows until the first all-children response arrives.
            return allChild != null ? allChild.size() : 0;
        }

        public ArrayList<Childs.Child> getDatasFromAsapter() {
            return allChild;
        }

        @Override
        public Object getItem(int position) {
            return allChild.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Recycled views reuse the ViewHolder stored in their tag to avoid repeated
            // findViewById calls.
            if (convertView == null) {
                view = View.inflate(Opencoutse_Fragent2.this, R.layout.labelchildren_control, null);
                holder = new ViewHolder();
                holder.textVie1_labelchildr_control = (TextView) view.findViewById(R.id.textVie1_labelchildr_control);
                holder.checkBox1_labelchildr_control = (CheckBox) view.findViewById(R.id.checkBox1_labelchildr_control);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.textVie1_labelchildr_control.setText(allChild.get(position).ChildName);
            // Every bind resets the box from IsTag, so the data is the source of the state shown.
            holder.checkBox1_labelchildr_control.setChecked(allChild.get(position).IsTag);
            return view;
        }

        //设置所有item为设置的状态
        public void setAllcheck(boolean isChecked) {
            if (allChild == null) {
                return;
            }
            for (int i = 0; i < allChild.size(); i++) {
                // Returns early when allChild is null, since no list has been loaded yet.
                allChild.get(i).setIsTag(isChecked);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder {
            TextView textVie1_labelchildr_control;
            CheckBox checkBox1_labelchildr_control;
        }
    }


    /**
     * Sends the checked child codes as a single JSON object built from Opencou_entity_quan,
     * instead of as separate form fields.
     */
    private void postToServer(String classCodee, ArrayList<String> childeCode) {
        label_entity = new Opencou_entity_quan();
        label_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());  //应该获取当前用户信息
        label_entity.setPassWord(Instance.getUser().getPassWord());
        label_entity.setClassCode(classCodee);
        label_entity.setCurriculumID(CurriculumID);
        label_entity.setAssCode(AssCode);
        label_entity.setGRCode(GRCode);
        // This list is the new tag set for the class, built from the boxes checked at the moment
        // of the save click.
        label_entity.setChildCodeList(childeCode);
        Gson g = new Gson();
        RequestParams params = new RequestParams("https://api.school-portal.example/NEndC/SetTagChildAGR");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(g.toJson(label_entity));// 将对象json解析
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "保存成功===========@@@@@@@@@++++@@@@@@@@==========");
                // A successful save closes the screen; on error the user stays here and can retry.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString() + "保失败=====================");
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                System.out.println("==finish==================");
            }
        });
    }

}
