/*
 * Lets a user pick which children of a class are tagged for one course and save that choice.
 * onCreate reads the course, assessment and group codes from the intent, fills the class drop-down
 * and then starts a chain of two requests. The first request fetches the tagged children, and its
 * success handler starts the second, which fetches every child of the class. Each child whose code
 * is in the tagged list is marked IsTag, and the grid adapter draws one checkbox per child from
 * allChild. The Gson result of each response lands in the shared recommendCompanyBean, so each
 * handler copies its ChildList right after parsing. Saving collects the checked codes, asks for
 * confirmation and posts them; on success the activity closes.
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
 * 本Activity表示开课内标签幼儿的设置activity
 *
 */
public class Opencoutse_Fragent1 extends Activity implements MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private AlertDialog dialog;
    MyAdapter adapter; //表示数据适配器
    private MyGridView grid_Zhuye;
    private Opencou_entity_quan label_entity;
    private ArrayList<Childs.Child> allChild;
    private Childs recommendCompanyBean;
    private ArrayList<Childs.Child> tagChild;
    private CheckBox quan_labelchildr_control;
    private MyAdapter myAdapter;
    public String CurriculumID; //表示本堂课的ID
    public  String GRCode;
    public  String  AssCode;
    public  String classCodee;
    private ImageView bu_ima_diligent;
    private  TextView ss1;
    private  TextView ss2;
    private TextView mPopMenu_tex;
    private LinearLayout text_labelchildren_preservation;
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter; //适配器
    private PopMenu classPopMenu; //班级选择弹窗
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opencoutse_fragent1);
        initView();//初始化组件
        CurriculumID=getIntent().getStringExtra("CurriculumID");
        System.out.println(CurriculumID+"============");
        GRCode=getIntent().getStringExtra("GRCode");
        AssCode=getIntent().getStringExtra("AssCode");
        // For teacher, admin and post accounts this sets classCodee and already requests the full
        // child list once. classCodee stays null if no class is found.
        initClassMenu();
        initData();
        // Starts the tag request for the selected class. Its success handler then requests the
        // full child list, so the grid is filled only after both responses arrive.
        getTagChildDataFromServer(classCodee);   //获取标签幼儿数据

    }
    public  void  initView(){
        myScrollView = (MyScrollView)findViewById(R.id.scrollView);
        grid_Zhuye = (MyGridView) findViewById(R.id.grid_Zhuye);
        quan_labelchildr_control=(CheckBox)findViewById(R.id.quan_labelchildr_control);
        bu_ima_diligent=(ImageView)findViewById(R.id.bu_ima_diligent);
        bu_ima_diligent.setOnClickListener(listener);
        text_labelchildren_preservation=(LinearLayout) findViewById(R.id.text_labelchildren_preservation);
        text_labelchildren_preservation.setOnClickListener(listener);
        // Only teachers see the save button, so other roles can view the tags but never submit
        // them.
        if (RoleJudgeTools.mIsTeacher)
        {
            text_labelchildren_preservation.setVisibility(View.VISIBLE);
        }
        else
        {
            text_labelchildren_preservation.setVisibility(View.GONE);
        }
        ss1=(TextView) findViewById(R.id.ss1);
        ss2=(TextView)findViewById(R.id.ss2);
        mPopMenu_tex=(TextView) findViewById(R.id.mPopMenu_tex);
        ss1.setText("");
        // Also registers this activity for scroll callbacks, which drive the header text in
        // onScroll.
        myScrollView.smoothScrollTo(0, 20);
        myScrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        myAdapter=new MyAdapter();
    }

    public void  initData(){
        // Toggling select-all rewrites IsTag on every loaded child through the adapter, so the
        // grid redraws with all boxes checked or all cleared.
        quan_labelchildr_control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myAdapter.setAllcheck(isChecked);
            }
        });
    }
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            ss1.setText("未结课程");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener=new View.OnClickListener() {
        // One list per listener, reused across save presses. It is cleared at the start of each
        // press, and the dialog button posts this same list object.
        private ArrayList<String> childeCode = new ArrayList<String>();

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mPopMenu_tex:
                    // classPopMenu is built only in setDataForMenu, so the drop-down opens only
                    // for roles whose class list was loaded.
                    if (classPopMenu != null) {
                        classPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.text_labelchildren_preservation:
                    childeCode.clear();
                    // Reads the checkboxes the grid currently holds as children. The i-th grid
                    // child is matched to allChild.get(i), so the codes depend on the grid
                    // children lining up with allChild by position.
                    int itemCount = grid_Zhuye.getChildCount();
                    for (int i = 0; i <itemCount;i++){
                        CheckBox rbb1=(CheckBox) grid_Zhuye.getChildAt(i).findViewById(R.id.checkBox1_labelchildr_control);
                        if (rbb1.isChecked()){
                            childeCode.add(allChild.get(i).getChildCode());
                        }
                    }
                    // With no box checked the user gets a toast and nothing is sent.
                    if (childeCode.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择幼儿", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog cannot be cancelled, so it closes only through its button.
                        // That button posts the codes and dismisses the dialog kept in the dialog
                        // field.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Opencoutse_Fragent1.this);
                        View view = View.inflate(Opencoutse_Fragent1.this, R.layout.shiujijiamm_duihuakuang1, null);
                        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提交之前将设置的标签幼儿数据提交给服务器
                                postToServer(classCodee, childeCode);
                                dialog.dismiss();
                            }
                        });
                        builder.setView(view);
                        builder.setCancelable(false);
                        dialog=builder.show();
                    }

                    break;
            }
        }
    };

    public void initClassMenu() {
        // The role flags are strings compared with "true". A teacher gets a one-entry list built
        // from their own teacher info, while admin or post accounts get the full class list from
        // ClassUtil.
        if (Instance.getUser().getIsTeacher().equals("true")) { //如果是教师登陆了，班级下拉框中显示该老师所在的班级
            classEntitys = new ArrayList<>();
            User.TeacherInfo info = Instance.getUser().getTeacherInfo();
            ClassEntity entity = new ClassEntity();
            entity.setClassCode(info.getClassCode());
            entity.setClassName(info.getClassName());
            entity.setKindCode(info.getKindCode());
            entity.setKindName(info.getKindName());
            classEntitys.add(entity);
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) { //是系统管理员或是教委帐号登陆了，班级下拉框中显示所有的班级
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCodee = Instance.getUser().getTeacherInfo().getClassCode();
        }
    }

    //班级下拉框中填充数据
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCodee = classEntitys.get(0).getClassCode();
            getAllChildDataFromServer(classCodee);  //获取所有的小孩数据
        } else {
            // A single placeholder entry keeps classContent non-empty, so get(0) below always
            // succeeds, and the menu is made unclickable.
            classContent.add("暂无班级");//设置默认
            mPopMenu_tex.setClickable(false);
        }
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a class reloads only through the tag request, which in turn reloads all
                // children for that class.
                mPopMenu_tex.setText(classContent.get(position));
                classCodee = classEntitys.get(position).getClassCode();
                getTagChildDataFromServer(classCodee);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 获取标签的数据，需要传参进去
     */
    private void getTagChildDataFromServer(final String finalClassCodee) {
        String classCode = finalClassCodee;
        // For a teacher the argument is ignored and the teacher's own class code is used instead.
        if (Instance.getUser().getIsTeacher().equals("true")) {  //如果是老师登陆的则获取老师班级中的幼儿
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
        }

        RequestParams params = new RequestParams("https://www.teach-server.example/NEndC/GetTagChildAGR");

        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode",classCode);
        params.addBodyParameter("CurriculumID",CurriculumID);
        params.addBodyParameter("AssCode",AssCode);
        params.addBodyParameter("GRCode",GRCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // A final copy lets the callback request the full child list for the same class code that
        // was used here.
        final String requestClassCode = classCode;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                parseData(result);
                //解析标签数据
                tagChild=recommendCompanyBean.ChildList;
                //从服务器返回的数据，然后取出子节点，将子节点添加到集合中，传给适配器
                getAllChildDataFromServer(requestClassCode);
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
     * 获取全部数据，需要传参进去
     */
    private void getAllChildDataFromServer(final String finalClassCodee2) {

        RequestParams params = new RequestParams("https://www.teach-server.example/Bas/GetChild");

        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode",finalClassCodee2);
        params.addBodyParameter("CurriculumID",CurriculumID);
        params.addBodyParameter("AssCode",AssCode);
        params.addBodyParameter("GRCode",GRCode);

        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                parseData(result);
                //解析全部数据
                allChild=recommendCompanyBean.ChildList;
                //从服务器返回的数据，然后取出子节点，将子节点添加到集合中，传给适配器
                ArrayList<String> childs = getTagChildName(tagChild);

                // For each tagged code, every child with an equal ChildCode is set to IsTag true.
                // Codes with no match change nothing, and children not in the tagged list keep the
                // IsTag value parsed from this response. For example, tagged codes A and C over
                // children A, B, C mark A and C and leave B as parsed.
                if (allChild != null) {
                    for (int i = 0; i < childs.size(); i++) {
                        String name = childs.get(i);
                        for (int j = 0; j < allChild.size(); j++) {
                            if (name.equals(allChild.get(j).ChildCode)) {
                                allChild.get(j).IsTag = true;
                                Log.i("被设置为true的", "onSuccess: " + allChild.get(j).ChildCode);
                            }

                        }

                    }
                }

                // Setting the adapter again makes the grid redraw from the updated allChild.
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
     * 返回标签数据的集合
     *
     * @param mChilds
     * @return childs
     */
    public ArrayList<String> getTagChildName(ArrayList<Childs.Child> mChilds) {
        ArrayList<String> childs = new ArrayList<String>();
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

    //解析从服务器返回的数据
    protected void parseData(String result) {
        Gson gson = new Gson();
        recommendCompanyBean = gson.fromJson(result, Childs.class);

    }


    /**
     * 将设置的标签幼儿数据提交给服务器
     */
    private  void postToServer(String classCode,ArrayList<String> childCode){

        label_entity=new Opencou_entity_quan();
        label_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        label_entity.setPassWord(Instance.getUser().getPassWord());
        label_entity.setClassCode(classCode);
        label_entity.setCurriculumID(CurriculumID);
        label_entity.setAssCode(AssCode);
        label_entity.setGRCode(GRCode);
        label_entity.setChildCodeList(childCode);
        Gson g = new Gson();
        RequestParams params = new RequestParams("https://www.teach-server.example/NEndC/SetTagChildAGR");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(g.toJson(label_entity));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.println(result+"保存成功===========@@@@@@@@@++++@@@@@@@@==========");
                // Success closes the activity, while an error only shows a toast and keeps the
                // selection on screen.
                finish();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString()+"保失败=====================");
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



    /**
     * 自定义数据适配器
     *
     */
    private  class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // An empty grid is shown until the first full child list is parsed.
            return allChild!=null?allChild.size():0;
        }
         /**
         * 返回数据适配器中的集合
         */

        public ArrayList<Childs.Child> getDatasFromAsapter(){
            return  allChild;
        }

        @Override
        public Object getItem(int position) {
            return allChild.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, since rows carry no other stable key.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View  view;
            ViewHolder holder;
            if (convertView==null){
                //如果convertview为空，则用填充器填充
                view=View.inflate(Opencoutse_Fragent1.this,R.layout.labelchildren_control,null);

                holder=new ViewHolder();
                holder.textVie1_labelchildr_control=(TextView)view.findViewById(R.id.textVie1_labelchildr_control);
                holder.checkBox1_labelchildr_control=(CheckBox) view.findViewById(R.id.checkBox1_labelchildr_control);
                //将holder存在tag中
                view.setTag(holder);
            }else{
                view=convertView;
                holder=(ViewHolder)view.getTag();
            }
            //设置数据
            holder.textVie1_labelchildr_control.setText(allChild.get(position).ChildName);
            holder.checkBox1_labelchildr_control.setChecked(allChild.get(position).IsTag);

            return  view;

        }
        public class  ViewHolder{
            TextView textVie1_labelchildr_control;
            CheckBox  checkBox1_labelchildr_control;
        }

        /**
         * 设置所有的复选框的值
         */
        public void  setAllcheck(boolean bl){
            if (allChild == null) {
                return;
            }
            for (int i=0;i<allChild.size();i++){
                allChild.get(i).setIsTag(bl);
            }
            notifyDataSetChanged();
        }
    }

}
