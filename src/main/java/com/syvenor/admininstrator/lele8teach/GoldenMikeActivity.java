/*
 * Shows a class's comment entries in a list and lets the user filter them by class and by child.
 * onCreate stops at an offline notice, or at a refusal dialog for admins. Otherwise it binds the
 * views and then takes one of two paths: it fixes the class from the teacher's info and loads that
 * class's children and comments, or it takes a class list from ClassUtil and posts message 2. Each
 * xUtils request forwards its raw JSON to the handler. Message 0 fills the list, message 1 builds
 * the child picker and message 2 builds the class picker. The classCode and childCode fields carry
 * the current selection between those pickers and the requests they start.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.CommentSayFragmentDateAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.CommentSayActivityEntity;
import com.syvenor.admininstrator.lele8teach.entity.GoldenChildsEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoldenMikeActivity extends AppCompatActivity {
    private View view;
    private TextView nameTv;
    private ImageView backImg;
    private LinearLayout upSayLayout;
    private LinearLayout videoSetLayot;
    private ListView videoList;
    /**
     * Class list used to build the class picker. It is filled from ClassUtil in onCreate or by
     * adminGetAllClass, and is read only when message 2 is handled.
     */
    private ArrayList<ClassEntity> grade;

    private TextView classNameTv;
    private PopupWindowAdapter classPopAdapter;
    private PopMenu classPopMenu;
    private PopupWindowAdapter popAdapter;
    private PopMenu popMenu;

    /**
     * Current class and child selection. An empty string means none is chosen, and both are sent
     * unchanged as body fields when a picker triggers a new request.
     */
    private String classCode = "";
    private String childCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_mike);
        // When offline, nothing is bound and no request is made; only the offline notice is shown.
        if (NetTools.isNetworkConnected(this)) {
            // Admins get the dialog without any views being bound, so no listener or handler path
            // may run for them.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                setInfoView();
                setViewOnListener();
                // A user with teacher info is tied to one class, so no class picker is built.
                // Without it, the class list drives selection through message 2.
                if (Instance.getUser().getTeacherInfo() != null) {
                    classCode = Instance.getUser().getTeacherInfo().getClassCode();
                    classNameTv.setText(Instance.getUser().getTeacherInfo().getClassName());
                    getChildNames(classCode);
                    // An empty child code asks for the whole class, which matches the first entry
                    // the child picker later shows.
                    getVideoData(classCode, "");
                } else {
                    grade = ClassUtil.getClassList();
                    // Routed through message 2 so the same handler code builds the picker, whether
                    // the list came from ClassUtil here or later from adminGetAllClass.
                    handler.sendEmptyMessage(2);
                }
            }
        } else {
            NetTools.connectionIsOff(this);
        }
    }

    private void setViewOnListener() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoSetLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldenMikeActivity.this, GoldenSetVideoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run before setViewOnListener and before any handler message, since both dereference
     * these views. The back image is looked up inside the included title layout, not the activity
     * root.
     */
    private void setInfoView() {
        view = findViewById(R.id.activity_golden_mike_include);
        backImg = (ImageView) view.findViewById(R.id.unclosed_course_topTitle_img_back);
        nameTv = (TextView) findViewById(R.id.activity_golden_mike_nametv);
        classNameTv = (TextView) findViewById(R.id.activity_golden_mike_class_name_tv);
        videoList = (ListView) findViewById(R.id.activity_golden_mike_listView);
        upSayLayout = (LinearLayout) findViewById(R.id.activity_golden_mike_up_say);
        videoSetLayot = (LinearLayout) findViewById(R.id.activity_golden_mike_video_set);
    }

    /**
     * Posts the class and child codes with the user code and password, and forwards the raw JSON
     * as message 0. Errors are only logged, so the list keeps whatever adapter it had. The
     * parameters shadow the fields of the same name.
     */
    private void getVideoData(final String classCode, final String childCode) {
        RequestParams params = new RequestParams("http://www.app-server.example/GMicr/GetCommentList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 特色教育：" + result);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG", "onError: 特色教育：" + ex);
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
     * Fetches the children of a class and forwards the raw JSON as message 1. When the user has
     * teacher info, the argument is ignored and the teacher's own class code is sent instead.
     */
    public void getChildNames(final String classCode) {
        RequestParams params = new RequestParams("http://www.app-server.example/Bas/GetChild");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if (Instance.getUser().getTeacherInfo() != null) {
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        } else {
            params.addBodyParameter("ClassCode", classCode);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 特色教育孩子列表：" + result);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                handler.sendMessage(msg);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Built with the no-arg constructor, so it is bound to the looper of the thread creating the
     * activity (the main thread) and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    CommentSayActivityEntity entity = gson.fromJson(result, CommentSayActivityEntity.class);
                    // A reply that fails to map, or whose success flag is not the string "1",
                    // leaves the current adapter in place.
                    if (entity != null && entity.getReturn() != null) {
                        if ("1".equals(entity.getReturn().getSuccess())) {
                            // A new adapter is set on each reply, replacing the previous rows
                            // rather than appending to them.
                            CommentSayFragmentDateAdapter adapter = new CommentSayFragmentDateAdapter(GoldenMikeActivity.this, entity.getPeriodList(), false);
                            videoList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1:
                    String childsResult = (String) msg.obj;
                    Gson childsGson = new Gson();
                    GoldenChildsEntity childs = childsGson.fromJson(childsResult, GoldenChildsEntity.class);
                    // Two parallel lists, where picker position i maps to childCodes at i. Index 0
                    // is a fixed entry paired with an empty code. With three children both lists
                    // hold four entries, and tapping position 2 sends the second child's code.
                    final List<String> childList = new ArrayList<>();
                    childList.add("全部");
                    final List<String> childCodes = new ArrayList<>();
                    childCodes.add("");
                    if (childs != null && childs.getChildList() != null) {
                        for (int i = 0; i < childs.getChildList().size(); i++) {
                            childList.add(childs.getChildList().get(i).getChildName());
                            childCodes.add(childs.getChildList().get(i).getChildCode());
                        }
                    }
                    // Each reload of children resets the label to the first entry, while the
                    // childCode field keeps its last value.
                    nameTv.setText(childList.get(0));
                    popAdapter = new PopupWindowAdapter(GoldenMikeActivity.this, childList);
                    popMenu = new PopMenu(GoldenMikeActivity.this, childList, popAdapter);
                    popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the activity's classCode field, so it follows whichever class
                            // was selected most recently.
                            getVideoData(classCode, childCodes.get(position));
                            nameTv.setText(childList.get(position));
                            childCode = childCodes.get(position);
                            popMenu.dismiss();
                        }
                    });

                    // Setting the listener again replaces the earlier one. The popMenu field is
                    // read at click time, so the newest menu opens.
                    nameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popMenu.showAsDropDown(v);
                        }
                    });
                    break;
                case 2://管理员
                    if (grade != null) {
                        final List<String> grades = new ArrayList<String>();
                        final List<String> gradeCode = new ArrayList<>();
                        for (int i = 0; i < grade.size(); i++) {
                            grades.add(grade.get(i).getClassName());
                            gradeCode.add(grade.get(i).getClassCode());
                        }
                        // An empty class list skips the initial load, but the picker is still
                        // built, with no entries.
                        if (gradeCode != null && gradeCode.size() != 0) {
                            classCode = gradeCode.get(0);
                            classNameTv.setText(grades.get(0));
                            getChildNames(gradeCode.get(0));
                            // On the first pass childCode still holds its initial empty value, so
                            // the first class is requested without a child filter.
                            getVideoData(gradeCode.get(0),childCode);
                        }
                        classPopAdapter = new PopupWindowAdapter(GoldenMikeActivity.this, grades);
                        classPopMenu = new PopMenu(GoldenMikeActivity.this, grades, classPopAdapter);
                        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                classNameTv.setText(grades.get(position));
                                classCode = gradeCode.get(position);
                                getChildNames(classCode);
                                // Sends whatever child code is currently stored in the field,
                                // alongside the newly selected class.
                                getVideoData(classCode,childCode);
                                classPopMenu.dismiss();
                            }
                        });
                        classNameTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                classPopMenu.showAsDropDown(v);
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Loads the class list from the server into grade and posts message 2 to rebuild the class
     * picker. A failed request is only logged.
     */
    public void adminGetAllClass() {
        RequestParams params = new RequestParams("http://www.app-server.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson gson = new Gson();
                // The TypeToken keeps the List element type, which erasure would otherwise drop,
                // so Gson builds ClassEntity objects.
                grade = gson.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }
}
