/*
 * Lets the user pick a class and choose which of its children are linked to the course identified
 * by the CurriculumID, GRCode and AssCode extras of the launching Intent, then saves that choice
 * to the server. The logged-in user's role decides the class list shown in a drop-down menu.
 * Picking a class first fetches the children already tagged for the course, then fetches the whole
 * class and marks the matching codes before binding it to a grid of checkboxes. Both responses are
 * parsed into the shared recommendCompanyBean, and the grid adapter reads allChild. Saving gathers
 * the checked codes, asks for confirmation in a dialog and posts them as JSON.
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
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Opencoutse_Fragent3 extends Activity implements MyScrollView.OnScrollListener {
    /**
     * Confirmation dialog from the last save click, kept so the confirm button's callback can
     * dismiss it.
     */
    private AlertDialog dialog;
    private TextView ss2;
    private TextView ss1;
    MyAdapter adapter;
    /**
     * Latest parsed response, overwritten by both the tag request and the all-child request; each
     * callback reads ChildList right after parsing.
     */
    private Childs recommendCompanyBean;
    private MyGridView grid_Zhuye;
    /**
     * Adapter of the child grid, created in initView; initData's check box listener uses it, so
     * initView must run first.
     */
    private MyAdapter myAdapter;
    private Opencou_entity_quan label_entity;
    private LinearLayout text_labelchildren_preservation;
    private ImageView bu_ima_diligent;
    private CheckBox quan_labelchildr_control;
    private MyScrollView myScrollView;
    private TextView mPopMenu_tex;
    public String CurriculumID;
    public String GRCode;
    public String AssCode;
    private ArrayList<String> classContent;
    private PopMenu classPopMenu;
    private ArrayList<ClassEntity> classEntitys;
    /**
     * Code of the class currently chosen, set by initClassMenu, setDataForMenu or a menu pick, and
     * sent with the saved selection.
     */
    public String classCodee;
    /**
     * 当前班级的全部幼儿
     */
    private ArrayList<Childs.Child> allChild;
    /**
     * 已选中的 幼儿
     */
    private ArrayList<Childs.Child> tagChild;
    private PopupWindowAdapter classAdapter;

    /**
     * Order matters here: the views and adapter must exist before the class menu and the check box
     * listener use them, and the Intent extras must be read before any request sends them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opencoutse_fragent3);
        initView();
        CurriculumID = getIntent().getStringExtra("CurriculumID");
        GRCode = getIntent().getStringExtra("GRCode");
        AssCode = getIntent().getStringExtra("AssCode");
        initClassMenu();
        initData();
        System.out.println(CurriculumID + "============");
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
        // 20 is below the 50 threshold in onScroll, so the title text stays empty after this
        // initial scroll.
        myScrollView.smoothScrollTo(0, 20);
        // 设置滚动监听
        myScrollView.setOnScrollListener(this);
        // listener is a field initializer, so it already exists when initView runs from onCreate.
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        text_labelchildren_preservation.setOnClickListener(listener);
        myAdapter = new MyAdapter();
    }

    public void initData() {
        // Ticking the header box sets IsTag on every loaded child and redraws the grid, replacing
        // any checks made one at a time.
        quan_labelchildr_control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myAdapter.setAllcheck(isChecked);
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {
        // 响应滚动监听
        if (scrollY > 50) {
            ss1.setText("未结课程");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * Handles the class drop-down, the back image and the save button; it is shared by all three
     * views set up in initView.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        // Codes of the checked children, kept in the listener so the confirm button's callback
        // posts this same list.
        private ArrayList<String> childeCode = new ArrayList<String>();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;


                case R.id.bu_ima_diligent:
                    finish();
                    break;


                case R.id.text_labelchildren_preservation:
                    //保存按钮
                    childeCode.clear();
                    // Cleared first so codes from an earlier save click do not pile up. Only the
                    // grid's child views are read, and child view i is paired with allChild entry
                    // i. This relies on view i showing adapter position i. The checkboxes are read
                    // instead of IsTag because getView adds no listener, so a single tap changes
                    // only the CheckBox.
                    int itemCount = grid_Zhuye.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        CheckBox rbb1 = (CheckBox) grid_Zhuye.getChildAt(i).findViewById(R.id.checkBox1_labelchildr_control);
                        if (rbb1.isChecked()) {
                            childeCode.add(allChild.get(i).getChildCode());
                        }
                    }
                    // 弹出 dialog 已经选择少儿
                    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(Opencoutse_Fragent3.this);
                    View view = View.inflate(Opencoutse_Fragent3.this, R.layout.shiujijiamm_duihuakuang1, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    // With nothing checked, a toast is shown and the built dialog is never shown,
                    // so nothing is posted.
                    if (childeCode.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择幼儿", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Confirming posts the current class code with the gathered list. The dialog
                    // is made non-cancelable, so only this button's path dismisses it.
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            // 为 未结课程 关联 幼儿
                            postToServer(classCodee, childeCode);
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    builder.setCancelable(false);
                    dialog = builder.show();
                    break;
            }
        }
    };

    public void initClassMenu() {

        // A teacher gets a one-entry list built from their own class. Admin and post users get the
        // whole list from ClassUtil. Each of these paths then runs setDataForMenu, which sets
        // classCodee and loads the children.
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
            // 园长身份，关联 全园 班级 数据
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCodee = Instance.getUser().getTeacherInfo().getClassCode();
        }

    }

    /**
     * Builds the drop-down from the class names. A non-empty list selects entry 0 and loads its
     * children; an empty one shows a single placeholder entry and disables the menu.
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCodee = classEntitys.get(0).getClassCode();
            getAllChildDataFromServer(classCodee);
        } else {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        // Safe to read entry 0 in both branches, since one of them always adds at least one name.
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // Menu position maps to the same index in classEntitys, because classContent was
                // filled in that order.
                classCodee = classEntitys.get(position).getClassCode();
                getTagChildDataFromServer(classCodee);
                classPopMenu.dismiss();
            }
        });
    }

    /****
     * 网络请求 查看此未结课程已关联的幼儿，之后加载班级全部幼儿并勾选
     */

    private void getTagChildDataFromServer(final String classCodee) {
        String classCode = classCodee;
        // For teachers the request always uses their own class code, whatever code was passed in.
        if (Instance.getUser().getIsTeacher().equals("true")) {
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
        }
        LogUtils.i("未接课程选择框状态 classCodee: ", classCode);
        RequestParams params = new RequestParams("https://www.app-server.example/NEndC/GetTagChildAGR");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.addBodyParameter("AssCode", AssCode);
        params.addBodyParameter("GRCode", GRCode);
        LogUtils.i("请求参数 ", "UserCode:  " + RoleJudgeTools.getUserCodeByRole() + "  ClassCode: " + classCode + "   CurriculumID:  " + CurriculumID + "  AssCode  " + AssCode + "  GRCode:  " + GRCode);
        // Sends the parameters as a JSON body with a 10 second connect timeout; the other two
        // requests use the same setup.
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);

        // Final copy so the callback can hand the resolved class code to the next request.
        final String finalClassCodee = classCode;
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                parseData(result);
                LogUtils.i("未接课程选择框状态 : ", result);

                // tagChild must be stored before the all-child request starts, because that
                // request's callback reads it to mark the grid.
                tagChild = recommendCompanyBean.ChildList;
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
     * Loads every child of the class and binds the grid. Children whose codes were tagged in
     * tagChild get IsTag set, and IsTag values from this response are kept as well.
     */
    private void getAllChildDataFromServer(String classCodee) {
        RequestParams params = new RequestParams("https://www.app-server.example/Bas/GetChild");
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
                parseData(result);

                allChild = recommendCompanyBean.ChildList;
                // Example: tagChild holds A with IsTag true and B with IsTag false, so childs is
                // [A]; if allChild is [A, C], only A is set to true.
                ArrayList<String> childs = getTagChildName(tagChild);
                // 按编号标记已关联的幼儿
                if (allChild != null) {
                    for (int i = 0; i < childs.size(); i++) {
                        String childName = childs.get(i);
                        for (int j = 0; j < allChild.size(); j++) {
                            if (childName.equals(allChild.get(j).ChildCode)) {
                                allChild.get(j).IsTag = true;
                                Log.i("被设置为true的", "onSuccess: " + allChild.get(j).ChildCode);
                            }
                        }
                    }
                }

                // Setting the adapter again makes the grid rebuild from the new allChild.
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

    /**
     * Returns the ChildCode of each entry whose IsTag is true, in list order. A null list gives an
     * empty result, so the marking loop simply does nothing.
     */
    public ArrayList<String> getTagChildName(ArrayList<Childs.Child> mChilds) {
        ArrayList<String> childs = new ArrayList<>();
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

    protected void parseData(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON onto Childs; malformed JSON makes fromJson throw a
        // JsonSyntaxException.
        recommendCompanyBean = gson.fromJson(result, Childs.class);


    }

    /**
     * Posts the selection as one JSON body built from Opencou_entity_quan. It carries the user's
     * credentials, the class, the three course codes from the Intent and the chosen child codes.
     */
    private void postToServer(String classCodee, ArrayList<String> childeCode) {

        label_entity = new Opencou_entity_quan();

        label_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        label_entity.setPassWord(Instance.getUser().getPassWord());
        label_entity.setClassCode(classCodee);
        label_entity.setCurriculumID(CurriculumID);
        label_entity.setAssCode(AssCode);
        label_entity.setGRCode(GRCode);
        // The list passed in is stored as is, so the listener's childeCode list is what gets
        // serialized.
        label_entity.setChildCodeList(childeCode);

        Gson g = new Gson();
        RequestParams params = new RequestParams("https://www.app-server.example/NEndC/SetTagChildAGR");

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(g.toJson(label_entity));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result + "保存成功===========@@@@@@@@@++++@@@@@@@@==========");
                // On success the activity closes. On error a toast is shown and the screen stays
                // open, so the user can save again.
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

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Reports 0 until the first all-child response arrives, so the grid can be bound
            // before data exists.
            return allChild != null ? allChild.size() : 0;

        }

        /**
         * Returns the live list, not a copy, so changes made through it show in the grid.
         */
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

            // Reuses recycled rows through the ViewHolder kept in the view tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                view = View.inflate(Opencoutse_Fragent3.this, R.layout.labelchildren_control, null);
                holder = new ViewHolder();
                holder.textVie1_labelchildr_control = (TextView) view.findViewById(R.id.textVie1_labelchildr_control);
                holder.checkBox1_labelchildr_control = (CheckBox) view.findViewById(R.id.checkBox1_labelchildr_control);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();

            }
            holder.textVie1_labelchildr_control.setText(allChild.get(position).ChildName);
            // The checkbox is reset from IsTag on every bind, so a recycled row never keeps the
            // previous child's state.
            holder.checkBox1_labelchildr_control.setChecked(allChild.get(position).IsTag);
            return view;
        }


        /**
         * Does nothing before the child list has loaded. Otherwise it sets IsTag on every child
         * and then redraws.
         */
        public void setAllcheck(boolean checked) {
            if (allChild == null) {
                return;
            }
            for (int i = 0; i < allChild.size(); i++) {
                allChild.get(i).setIsTag(checked);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder {
            TextView textVie1_labelchildr_control;
            CheckBox checkBox1_labelchildr_control;
        }

    }
}
