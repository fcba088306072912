/*
 * Lets the user pick one course target for one of five fixed fields and hands the choice back to
 * the caller through EventBus. onCreate reads the "fileName" extra; initView fills the field table
 * and binds the views; initFiledMenu builds the field popup from that table, so it must run after
 * initView. getDataFromServer posts a JSON request and replaces the list adapter with the result.
 * The adapter reports checkbox changes to getChecked, which stores the chosen code and name, and
 * the complete button posts them in a SendTargetBean and closes the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CourseTargetEditorListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.SendTargetBean;
import com.syvenor.admininstrator.lele8teach.entity.BasGetCTargetPostBean;
import com.syvenor.admininstrator.lele8teach.entity.CourseTargetEntity;
import com.syvenor.admininstrator.lele8teach.entity.FiledAreaEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 目标编辑
 */
public class CourseTargetEditor extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener, OnCheckBoxCheckedListener {

    private TextView topTitleTv, titleTv, completeTv, childTitleTv, fiveFieldTv, currentFiledTv;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so
     * destroying an older screen never clears a newer one.
     */
    public static CourseTargetEditor instance;
    private Dialog mDialog;
    private Gson gson;
    private PopMenu fiveFieldMenu;
    private ArrayList<String> fiveFieldContent;
    /**
     * Matched against the field names in target to choose which field code is requested first.
     */
    private String fileName;  //用于判断进入哪个领域
    private MyListView myListView;
    private CourseTargetEditorListViewAdapter courseTargetEditorListViewAdapter;
    private CourseTargetEntity courseTargetEntity;
    /**
     * Menu positions index straight into this list because fiveFieldContent is built from it in
     * the same order.
     */
    private ArrayList<FiledAreaEntity.Area> target = new ArrayList<>();
    private ProgressBar mProgressBar;
    private String fileCode = "";

    /**
     * Stay null until getChecked receives a non-negative position; afterwards they hold the last
     * selection.
     */
    private String cTargetCode, cTargetName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_target_editor);
        // Dismissed in the request's onFinished, so it stays up until the first load ends.
        mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "加载中请稍后...");
        instance = this;

        //获得传递来的值
        Intent intent = getIntent();
        fileName = intent.getStringExtra("fileName");
        initView();
        initFiledMenu();
        // Overwrites the first-field label that initFiledMenu just set, so the selector shows the
        // incoming field.
        fiveFieldTv.setText(fileName);
        // Finds the code for the incoming name, e.g. "语言" gives "11" and requests that field; if
        // no name matches, no request is sent.
        for (int j = 0; j < target.size(); j++) {
            if (fileName.equals(target.get(j).getFieldName())) {
                getDataFromServer(target.get(j).getFieldCode());
                break;
            }
        }
    }

    public void initView() {

        // The getFieldCode and getFieldName values of these entries drive both the request and the
        // menu labels.
        target.add(new FiledAreaEntity.Area("10", "健", "健康", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("11", "语", "语言", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("12", "社", "社会", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("13", "科", "科学", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("14", "艺", "艺术", "5", "五大领域"));


        gson = new Gson();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        //topTitle
        findViewById(R.id.course_target_editor_topTitleLeft_img).setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.course_target_editor_topTitleTv);
        //title
        titleTv = (TextView) findViewById(R.id.course_target_editor_titleTv);
        //completeTv
        completeTv = (TextView) findViewById(R.id.course_target_editor_completeTv);
        completeTv.setOnClickListener(this);
        //childTitle
        childTitleTv = (TextView) findViewById(R.id.course_target_editor_childTitleTv);


        fiveFieldTv = (TextView) findViewById(R.id.course_target_editor_fiveField_tv);
        fiveFieldTv.setOnClickListener(this);

        currentFiledTv = (TextView) findViewById(R.id.course_target_editor_currentField_tv);
        // fileName is already read, because onCreate fetches the extra before calling initView.
        currentFiledTv.setText(fileName);

        //listView
        myListView = (MyListView) findViewById(R.id.course_target_editor_listview);

        //srcollView 滑动监听
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.course_target_editor_scrollview);
        // Starts the page at the top so the title state in onScroll begins in its expanded form.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);

    }


    /**
     * 初始化领域菜单
     */
    public void initFiledMenu() {
        fiveFieldContent = new ArrayList<>();
        for (int i = 0; i < target.size(); i++) {
            fiveFieldContent.add(target.get(i).getFieldName());
        }

        // Default selection is the first field; the request itself takes the code as a parameter
        // rather than reading this field.
        fileCode = target.get(0).getFieldCode();
        fiveFieldTv.setText(fiveFieldContent.get(0));

        PopupWindowAdapter fiveFieldAdapter = new PopupWindowAdapter(this, fiveFieldContent);
        fiveFieldMenu = new PopMenu(this, fiveFieldContent, fiveFieldAdapter);

        fiveFieldMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fiveFieldTv.setText(fiveFieldContent.get(position));
                currentFiledTv.setText(fiveFieldContent.get(position));
                fiveFieldMenu.dismiss();

                // Same index as the menu row, e.g. position 3 gives code "13".
                fileCode = target.get(position).getFieldCode();
                //重新加载数据
                getDataFromServer(fileCode);
                // Shown again for the reload; onFinished dismisses it.
                mDialog.show();
            }
        });
    }

    /**
     * 从服务器获取数据
     */
    public void getDataFromServer(String fileCode) {
        // xUtils request with a five-second connect timeout and the bean serialized as the JSON
        // body.
        RequestParams params = new RequestParams("https://api.example/Bas/GetCTarget");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        BasGetCTargetPostBean basGetCTargetPostBean = new BasGetCTargetPostBean();
        // Credentials come from the role tools and the stored user; the education code list is
        // sent empty.
        basGetCTargetPostBean.setUserCode(RoleJudgeTools.mUserCode);
        basGetCTargetPostBean.setPassWord(Instance.getUser().getPassWord());
        basGetCTargetPostBean.setEducationCode(new ArrayList<String>());
        basGetCTargetPostBean.setFieldCode(fileCode);
        params.setBodyContent(new Gson().toJson(basGetCTargetPostBean));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The progress bar is hidden only here, so after an error it keeps its previous
                // visibility.
                mProgressBar.setVisibility(View.INVISIBLE);
                // Kept in a field because getChecked later reads the selected item from this same
                // list.
                courseTargetEntity = gson.fromJson(s, CourseTargetEntity.class);
                if (courseTargetEntity != null) {
                    // Only a success flag of "1" shows the returned targets and registers this
                    // activity for checkbox callbacks; any other flag shows an adapter with a null
                    // list.
                    if (courseTargetEntity.getReturn().getSuccess().equals("1")) {
                        courseTargetEditorListViewAdapter = new CourseTargetEditorListViewAdapter(CourseTargetEditor.this, courseTargetEntity.getList());
                        myListView.setAdapter(courseTargetEditorListViewAdapter);
                        courseTargetEditorListViewAdapter.setOnCheckBoxCheckedListener(CourseTargetEditor.this);
                    } else {
                        //查询为空
                        courseTargetEditorListViewAdapter = new CourseTargetEditorListViewAdapter(CourseTargetEditor.this, null);
                        myListView.setAdapter(courseTargetEditorListViewAdapter);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The current adapter and selection are left as they were when the request fails.
                Toast.makeText(getApplicationContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the loading dialog closes in every
                // case.
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.course_target_editor_topTitleLeft_img:
                finish();
                break;

            case R.id.course_target_editor_completeTv:
                // Absent extras default to -1 and are passed through unchanged with the selected
                // code and name.
                int standardPosition = getIntent().getIntExtra("standardPosition", -1);
                // This local int shadows the field list of the same name for the rest of this
                // case.
                int target = getIntent().getIntExtra("target", -1);
                int targetPosition = getIntent().getIntExtra("targetPosition", -1);
                // The receiver is whoever is subscribed to SendTargetBean on the default bus.
                EventBus.getDefault().post(new SendTargetBean(cTargetCode, cTargetName, standardPosition, target, targetPosition));
                finish();
                break;
            case R.id.course_target_editor_fiveField_tv:
                fiveFieldMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * ScrollView滑动监听回调
     *
     * @param scrollY scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        // A scroll of 50 or more collapses the titles; from -50 to 49 they are restored (e.g. 30
        // restores them); below -50 nothing changes.
        if (scrollY >= 50) {
            topTitleTv.setText("资源库");
            titleTv.setVisibility(View.INVISIBLE);
            childTitleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY >= -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
            childTitleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前被选中的checkBox
     *
     * @param position
     */
    @Override
    public void getChecked(int position) {
        //有被选中
        if (position >= 0) {
            completeTv.setVisibility(View.VISIBLE);
            // The position indexes the list of the latest response, the same list handed to the
            // adapter.
            cTargetName = courseTargetEntity.getList().get(position).getCTargetName();
            cTargetCode = courseTargetEntity.getList().get(position).getCTargetCode();
        } else {//没有被选中
            // Hiding the button leaves the previously stored code and name in place.
            completeTv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Unchecking does nothing here; the button only hides when getChecked receives a negative
     * position.
     */
    @Override
    public void getUncheck(int position, String currentSelectedTarget) {

    }
}
