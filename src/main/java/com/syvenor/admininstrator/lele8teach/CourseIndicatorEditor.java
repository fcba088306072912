/*
 * Lets the user pick a field from a fixed five-entry menu and a grade from a menu fetched from the
 * server, then posts both codes to the assessment-index endpoint and shows the returned items in a
 * nested list. Network callbacks store the parsed reply in a field and send a message to the
 * Handler: message 0 rebuilds and opens the grade menu, message 1 rebuilds the list adapter. The
 * field and grade codes are kept in fields that each new request reads. Completion posts the
 * static standardEntity's code and text, with the three positions taken from the intent, through
 * EventBus.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CourseIndicatorListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetAssIndex2Bean;
import com.syvenor.admininstrator.lele8teach.bean.SendTargetBean;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.FiledAreaEntity;
import com.syvenor.admininstrator.lele8teach.entity.IndicatorEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StandardEntity;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CourseIndicatorEditor extends AppCompatActivity implements MyScrollView.OnScrollListener, View.OnClickListener {
    TextView topTitleTv, titleTv, filedNameTv, gradeNameTv;
    MyScrollView myScrollView;
    MyListView myListView;
    ImageView backImg;
    ProgressBar mProgressBar;
    /**
     * Static and replaced by a fresh instance on every onCreate; its code and text are what the
     * completion click posts.
     */
    public static StandardEntity standardEntity;
    /**
     * Static, so its entries outlive this activity; here it is only logged on completion.
     */
    public static HashSet<String> AssCodeAndNameSet = new HashSet<>();
    PopupWindowAdapter fileAdapter, gradeAdapter;
    PopMenu fileMenu, gradeMenu;
    ArrayList<String> fileContent, gradeConentent;
    /**
     * Current codes sent with every list request; a menu click changes one and resends both.
     */
    String fileCode, gradeCode;
    IndicatorEntity indicatorEntity;
    ActivityFixationEntity activityFixationEntity;
    CourseIndicatorListViewAdapter adapter;
    public static TextView complete;
    private String mFileName;
    private int mStandardPosition;
    private int mIntTarget;
    private int mTargetPosition;
    private Dialog mDialog;
    private Gson gson;
    /**
     * Network callbacks hand results over by storing a field and then sending a message, so all
     * view updates happen in handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The grade menu is rebuilt and shown even after a failed request, in which
                    // case it has no entries.
                    setDataForMenu(activityFixationEntity);
                    gradeMenu.showAsDropDown(gradeNameTv);
                    break;
                case 1:
                    // Only onSuccess sends message 1; Gson returns null for an empty body, and in
                    // that case the list keeps its previous content.
                    if (indicatorEntity != null) {
                        if (indicatorEntity.getReturn().getSuccess().equals("1")) {
                            adapter = new CourseIndicatorListViewAdapter(CourseIndicatorEditor.this, indicatorEntity.getAssList());
                            myListView.setAdapter(adapter);
                        } else {
                            ToastTool.Show(CourseIndicatorEditor.this, "暂无数据", Toast.LENGTH_SHORT);
                            adapter = new CourseIndicatorListViewAdapter(CourseIndicatorEditor.this, null);
                            myListView.setAdapter(adapter);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_indicator_editor);
        // Shown until the first list request finishes; onFinished dismisses it and a field menu
        // click shows it again.
        mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后正在加载...");
        // initView must run first because initData writes to the views it looks up.
        initView();
        initData();
        standardEntity = new StandardEntity();
    }

    private void initData() {
        Intent intent = getIntent();
        // Each extra defaults to -1 and is passed unchanged into the completion event.
        mStandardPosition = intent.getIntExtra("standardPosition", -1);
        mIntTarget = intent.getIntExtra("target", -1);
        mTargetPosition = intent.getIntExtra("targetPosition", -1);
        mFileName = intent.getStringExtra("fileName");
        filedNameTv.setText(mFileName);

        // Local list of the selectable areas; the field menu's click handler maps a row position
        // back to an area's field code through it.
        ArrayList<FiledAreaEntity.Area> target = new ArrayList<>();
        target.add(new FiledAreaEntity.Area("10", "健", "健康", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("11", "语", "语言", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("12", "社", "社会", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("13", "科", "科学", "5", "五大领域"));
        target.add(new FiledAreaEntity.Area("14", "艺", "艺术", "5", "五大领域"));
        // initFiledMenu sets the label and fileCode to the first area, so the loop below restores
        // the label for the name passed in.
        initFiledMenu(target);
        // Only a name matching an area's field name triggers the first load, with grade code "10";
        // otherwise no request is sent and fileCode stays at the first area's code.
        for (int i = 0; i < target.size(); i++) {
            if (mFileName.equals(target.get(i).getFieldName())) {
                fileCode = target.get(i).getFieldCode();
                filedNameTv.setText(mFileName);
                gradeCode = "10";
                getDataFromServer(fileCode, gradeCode);
                break;
            }
        }
    }

    void initView() {
        gson = new Gson();
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        complete = (TextView) findViewById(R.id.course_Indicatore_editor_completeTv);
        backImg = (ImageView) findViewById(R.id.course_target_editor_topTitleLeft_img);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.course_target_editor_topTitleTv);
        titleTv = (TextView) findViewById(R.id.course_indicator_editor_titleTv);
        filedNameTv = (TextView) findViewById(R.id.course_indicator_editor_fiveField_tv);
        filedNameTv.setOnClickListener(this);
        gradeNameTv = (TextView) findViewById(R.id.course_indicator_editor_gradeTv);
        gradeNameTv.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.course_indicator_editor_listview);
        myScrollView = (MyScrollView) findViewById(R.id.course_indicator_editor_scrollview);
        myScrollView.setOnScrollListener(this);
    }

    /**
     * Menu rows follow the order of target, so a clicked position indexes target directly to get
     * the field code.
     */
    public void initFiledMenu(final ArrayList<FiledAreaEntity.Area> target) {
        fileContent = new ArrayList<>();
        for (int i = 0; i < target.size(); i++) {
            fileContent.add(target.get(i).getFieldName());
        }
        fileCode = target.get(0).getFieldCode();
        filedNameTv.setText(fileContent.get(0));
        fileAdapter = new PopupWindowAdapter(this, fileContent);
        fileMenu = new PopMenu(this, fileContent, fileAdapter);
        fileMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回的结果
                filedNameTv.setText(fileContent.get(position));
                fileMenu.dismiss();
                fileCode = target.get(position).getFieldCode();
                // The new field is sent with whatever grade code is currently selected.
                getDataFromServer(fileCode, gradeCode);
                mDialog.show();
            }
        });
    }

    /**
     * Fetches the grade options again on every tap of the grade label. Both success and error send
     * message 0, so the menu opens either way, empty after a failure.
     */
    public void getAllGrade() {
        RequestParams params = new RequestParams("http://www.course-service.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        //密码
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        //类型代码
        params.addBodyParameter("TypeCode", "grade");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                activityFixationEntity = gson.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activityFixationEntity = null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the click handler below reads this same
     * entity, so a clicked position matches the row it was built from.
     */
    public void setDataForMenu(final ActivityFixationEntity activityFixationEntity) {
        gradeConentent = new ArrayList<>();
        if (activityFixationEntity != null && activityFixationEntity.getReturn().getSuccess().equals("1")) {
            for (int i = 0, size = activityFixationEntity.getList().size(); i < size; i++) {
                gradeConentent.add(activityFixationEntity.getList().get(i).getItemContent());
            }
        } else {
            // On failure the grade label becomes a retry prompt, since tapping it calls
            // getAllGrade again.
            gradeNameTv.setText("请求失败，请点击重新获年级");
        }
        gradeAdapter = new PopupWindowAdapter(this, gradeConentent);
        gradeMenu = new PopMenu(this, gradeConentent, gradeAdapter);
        gradeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回的结果
                gradeNameTv.setText(activityFixationEntity.getList().get(position).getItemContent());
                // The entry's item index becomes the grade code sent with the current field code.
                gradeCode = activityFixationEntity.getList().get(position).getItemIndex();
                getDataFromServer(fileCode, gradeCode);
                gradeMenu.dismiss();
            }
        });
    }

    /**
     * The body is the bean serialized to JSON with an empty education-code list; the timeout is
     * 5000 ms.
     */
    public void getDataFromServer(String fileCode, String gradeCode) {
        RequestParams params = new RequestParams("http://www.course-service.example/Bas/GetAssIndex2");
        BasGetAssIndex2Bean basGetAssIndex2Bean = new BasGetAssIndex2Bean();
        basGetAssIndex2Bean.setUserCode(RoleJudgeTools.mUserCode);
        basGetAssIndex2Bean.setPassWord(Instance.getUser().getPassWord());
        basGetAssIndex2Bean.setFieldCode(fileCode);//五彩领域代码
        basGetAssIndex2Bean.setEducationCode(new ArrayList<String>());
        basGetAssIndex2Bean.setGradeCode(gradeCode);//年级代码
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Gson g = new Gson();
        String content = g.toJson(basGetAssIndex2Bean);
        params.setBodyContent(content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("平凉指标", "onSuccess: " + result);
                // The progress bar is hidden on the first successful reply and is never shown
                // again in this class.
                mProgressBar.setVisibility(View.INVISIBLE);
                indicatorEntity = gson.fromJson(result, IndicatorEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                indicatorEntity = null;
                // The error path only shows a toast and sends no message, so the list keeps its
                // previous rows; onFinished still dismisses the dialog.
                Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {
        // At scrollY 50 or more the top bar shows the title and the inline title hides. From -50
        // to 49 this is reversed, e.g. 30 shows the inline title. Below -50 nothing changes.
        if (scrollY >= 50) {
            topTitleTv.setText("资源库");
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY >= -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_Indicatore_editor_completeTv:
                // Carries the standard code and text from the static standardEntity together with
                // the three intent positions.
                EventBus.getDefault().post(new SendTargetBean(standardEntity.getStandardCode(), standardEntity.getStandard(), mStandardPosition, mIntTarget, mTargetPosition));
                LogUtils.i("内容", "" + AssCodeAndNameSet);
                finish();
            case R.id.course_target_editor_topTitleLeft_img:
                finish();
                break;
            case R.id.course_indicator_editor_gradeTv:
                // The grade menu is shown later, from message 0, once the grade list arrives.
                getAllGrade();
                break;
            case R.id.course_indicator_editor_fiveField_tv:
                // fileMenu exists by now because onCreate builds it through initData before any
                // click can arrive.
                fileMenu.showAsDropDown(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static view is cleared only when it belongs to this activity, so a reference held by
        // a newer instance is left in place.
        if (complete != null && complete.getContext() == this) {
            complete = null;
        }
        super.onDestroy();
    }

    /**
     * Unchecks the item checkbox in each child row of each nested list. getChildCount counts only
     * rows that currently have views.
     */
    public void mynotify() {
        for (int i = 0; i < myListView.getChildCount(); i++) {
            ListView listView = (ListView) myListView.getChildAt(i).findViewById(R.id.listView);
            for (int j = 0; j < listView.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) listView.getChildAt(j).findViewById(R.id.course_target_editor_item_cb);
                checkBox.setChecked(false);
            }
        }
    }

}
