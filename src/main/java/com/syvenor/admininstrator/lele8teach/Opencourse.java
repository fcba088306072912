/*
 * Shows one open-course record for a class and lets the user review it or annotate a screenshot of
 * it. onCreate starts an asynchronous permission request, reads the "isRecord" and "isReflect"
 * extras, and then lets initView pick which fragment fills the content area: activity record,
 * teaching reflection, or children's evaluation by default. initClassMenu then fills the class
 * drop-down from the logged-in user or from ClassUtil. An annotation takes a screenshot, opens it
 * in the image editor under request code 6, uploads the edited file in onActivityResult, and posts
 * the image address to the server in EditSave.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity2;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.fragment.Opencourse_Fragment_Activityrecord;
import com.syvenor.admininstrator.lele8teach.fragment.Opencourse_Fragment_Activityrecord2;
import com.syvenor.admininstrator.lele8teach.fragment.Opencourse_Fragment_Childrenevaluation;
import com.syvenor.admininstrator.lele8teach.fragment.Opencourse_Fragment_Teachingreflection;
import com.syvenor.admininstrator.lele8teach.fragment.Opencourse_Fragment_Teachingreflection2;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Opencourse extends FragmentActivity implements MyScrollView.OnScrollListener {


    private TextView mTijiao2;
    /**
     * Permission flags copied from the ReviewAuth reply in getPower. They stay null until that
     * request succeeds with status "ok".
     */
    private String write;
    private String read;
    private TextView tv_pizhu;
    private PowerBean powerBean;
    private TextView tv_bianji;


    /**
     * Code of the class chosen in the drop-down. setDataForMenu sets it to the first class, and a
     * menu pick changes it.
     */
    String classCode1;
    /**
     * Id of the curriculum record, taken from the launching intent. It is sent as "rowcode" to the
     * review screens and as RowCode with an annotation.
     */
    public String CurriculumID;
    private TextView ss1;
    //二级内容
    private boolean mIsRecord = false;
    private boolean mIsReflect = false;
    //班级
    private TextView mPopMenu_tex;

    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    /**
     * Parallel lists: classContent holds the display name of the classEntitys entry at the same
     * index. A popup position is therefore also a valid index into classEntitys.
     */
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> classContent;

    /**
     * Fragment last placed by FragMen. onActivityResult forwards every result to it.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The order of these calls matters. The intent flags must be read before initView, because
        // initView picks the fragment from them. initClassMenu runs after initView because it
        // writes to mPopMenu_tex, which initView looks up.
        setContentView(R.layout.opencourse);
        // Only starts a network request. The callback fills read and write later, on its own
        // schedule.
        getPower();
        mIsRecord = getIntent().getBooleanExtra("isRecord", false);
        mIsReflect = getIntent().getBooleanExtra("isReflect", false);
        initView();
        CurriculumID = getIntent().getStringExtra("CurriculumID");
        initClassMenu();
    }


    public void initView() {

        tv_bianji = (TextView) findViewById(R.id.tv_bianji);
        mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
        tv_pizhu = (TextView) findViewById(R.id.tv_pizhu);
        tv_pizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the current screen and saves it under a timestamped name. The same path
                // is passed as both input and output, so the editor overwrites the capture.
                // Request code 6 is what onActivityResult matches to upload the edited image.
                Bitmap bitmap = ScreenShotUtils.takeScreenShot(Opencourse.this);
                String filePath = FileUtils.saveBitmap("lele8Tag" + System.currentTimeMillis() + ".png", bitmap);
                EditImageActivity.start(Opencourse.this, filePath, filePath, 6);
            }
        });

        // write is compared with "0" when initView runs, which is right after getPower has only
        // sent its request. Any other value, including null, takes the review branch.
        if ("0".equalsIgnoreCase(write)) {
            ToastUtils.showToast(this, "用户无权限审阅和批注");
        } else {
            // Review item passed in by the launching screen. When it is absent, the review and
            // annotate controls are both hidden, so the click handler below never sees a null
            // bean.
            final ReviewTabBean.PrepareLessonLBean bean = (ReviewTabBean.PrepareLessonLBean) getIntent().getSerializableExtra("bean");

            if (bean == null) {

                mTijiao2.setVisibility(View.GONE);
                tv_pizhu.setVisibility(View.GONE);
            } else {
                mTijiao2.setVisibility(View.VISIBLE);
                // Annotation is offered only when RoleJudgeTools.PostName is one of these two
                // posts, compared ignoring case.
                if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)
                        || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                    tv_pizhu.setVisibility(View.VISIBLE);
                } else {
                    tv_pizhu.setVisibility(View.GONE);

                }
            }

            mTijiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Status decides the target screen. A user who is neither a teacher nor the
                    // principal, with status "未审阅", goes to RevieWriteActivity2 to review. "通过" or
                    // "未通过" opens RevieWriteActivity for anyone. For example, a teacher whose item
                    // is still "未审阅" falls through to the toast.
                    if (!RoleJudgeTools.mIsTeacher && !"园长".equalsIgnoreCase(RoleJudgeTools.PostName)
                            && "未审阅".equalsIgnoreCase(bean.getStatusName())) {   //非老师且非园长，未审阅时进入审阅页
                        Intent intent = new Intent(Opencourse.this,RevieWriteActivity2.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", CurriculumID);
                        intent.putExtra("type", "6");
                        startActivity(intent);

                    } else if ("通过".equalsIgnoreCase(bean.getStatusName())
                            || "未通过".equalsIgnoreCase(bean.getStatusName())) {
                        Intent intent = new Intent(Opencourse.this, RevieWriteActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", CurriculumID);
                        intent.putExtra("type", "6");
                        startActivity(intent);

                    } else {
                        ToastUtils.showToast(Opencourse.this, "当前文件未审阅不能查看");
                    }
                }
            });
        }

        MyScrollView scrollView_opencourse = (MyScrollView) findViewById(R.id.scrollView_opencourse);
        findViewById(R.id.bu_ima_opencourse).setOnClickListener(listener);

        ss1 = (TextView) findViewById(R.id.ss1);  // TextView 教学反思

        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);   //选择班级TextView


        // Record mode wins over reflect mode if both flags are set. Each mode shows a read-only
        // fragment first and recolours the title bars.
        if (mIsRecord) {  //活动记录
            FragMen(new Opencourse_Fragment_Activityrecord2());
            findViewById(R.id.rl_title_top).setBackgroundColor(getResources().getColor(R.color.two_line));
            findViewById(R.id.rl_title_low).setBackgroundColor(getResources().getColor(R.color.two_line));
            findViewById(R.id.ss3).setBackgroundResource(R.mipmap.icon2_1);
            ((TextView) findViewById(R.id.ss2)).setText("活动记录");
            tv_bianji.setText("编辑");
            tv_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the label and swapping in the editable fragment variant is how edit
                    // mode is entered. The click listener stays attached afterwards.
                    tv_bianji.setText("");
                    FragMen(new Opencourse_Fragment_Activityrecord());
                }
            });


        } else if (mIsReflect) {    //教学反思
            FragMen(new Opencourse_Fragment_Teachingreflection2());
            findViewById(R.id.rl_title_top).setBackgroundColor(getResources().getColor(R.color.one_line));
            findViewById(R.id.rl_title_low).setBackgroundColor(getResources().getColor(R.color.one_line));
            findViewById(R.id.ss3).setBackgroundResource(R.mipmap.icon1_3);
            ((TextView) findViewById(R.id.ss2)).setText("教学反思");
            tv_bianji.setText("编辑");
            tv_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_bianji.setText("");
                    FragMen(new Opencourse_Fragment_Teachingreflection());
                }
            });
        } else {
            FragMen(new Opencourse_Fragment_Childrenevaluation());   //儿童观察评价
        }
        ss1.setText("");
        scrollView_opencourse.smoothScrollTo(0, 0);
        // Scroll events come back through onScroll, which toggles the ss1 title.
        scrollView_opencourse.setOnScrollListener(this);


        mPopMenu_tex.setOnClickListener(listener);


    }

    public void FragMen(Fragment frag) {
        // Replaces whatever sits in the content container. The commit is asynchronous, but
        // currentFragment is updated immediately so result forwarding targets the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.opencourse_zong_fragem, frag).commit();
        currentFragment = frag;
    }

    //监听按钮
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    classPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_opencourse:
                    finish();
                    break;

            }

        }
    };

    @Override
    public void onScroll(int scy) {
        // The ss1 title shows only when scrolled past 50 and is cleared between -50 and 50. For
        // example, scy 80 shows it, scy 10 clears it, and scy -60 leaves it as it was.
        if (scy > 50) {
            ss1.setText("教学反思");
        } else if (scy > -50) {
            ss1.setText("");
        }
    }


    /**
     * 班级选择
     */
    public void initClassMenu() {
        // Compares string fields with "true", so getIsTeacher() must not return null. A teacher
        // gets a one-entry list built from their own TeacherInfo. Admin or post logins get the
        // full list from ClassUtil.
        if (Instance.getUser().getIsTeacher().equals("true")) {    //老师登录时
            classEntitys = new ArrayList<>();
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {   //当选择岗位登录或是管理员登录时
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {    //老师登录时
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode1 = Instance.getUser().getTeacherInfo().getClassCode();
        }
    }

    public void adminGetAllClass() {
        // Posts user credentials with a 5-second connect timeout. A JSON array reply is parsed
        // into ClassEntity objects and replaces the menu contents.
        RequestParams params = new RequestParams("http://www.school-portal.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("", s);
                Gson g = new Gson();

                classEntitys = g.fromJson(s, new TypeToken<List<ClassEntity>>() {
                }.getType());
                setDataForMenu(classEntitys);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure, falls back to building the menu from the locally known user data.
                initClassMenu();
                Log.i("", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        // A fresh name list is built on every call. A null or empty input becomes a single "暂无班级"
        // placeholder and leaves classCode1 untouched.
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            // setOnClickListener in initView has already made the label clickable, and this call
            // runs after it. The explicit setting here is therefore the one that takes effect.
            mPopMenu_tex.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCode1 = classEntitys.get(0).getClassCode();
        } else {
            classContent.add("暂无班级");
            mPopMenu_tex.setClickable(false);
        }
        // Index 0 always exists at this point, either the first class or the placeholder.
        mPopMenu_tex.setText(classContent.get(0));

        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopMenu_tex.setText(classContent.get(position));
                // Uses the classEntitys parameter captured at build time. For example, position 2
                // picks classEntitys.get(2), whose name was added third.
                classCode1 = classEntitys.get(position).getClassCode();
                classPopMenu.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches the shown fragment first, whatever the request code, so fragments
        // can handle results for requests they started themselves.
        currentFragment.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only code 6, the image editor launched from the annotate button, triggers an upload.
            // Any non-OK result shows the "选择图片失败" toast, even for codes this activity did not
            // start.
            if (requestCode == 6) {
                String filePath = data.getStringExtra("save_file_path");
                String cate = data.getStringExtra("cate");

                ImageUtils.upLoadImage(this, filePath, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgeUri) {
                        // An empty address from the uploader is treated as a failed upload. The
                        // annotation is saved only when the editor also returned "cate" equal to
                        // "1".
                        if (imgeUri.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.i("t图片地址", imgeUri);
                            if ("1".equalsIgnoreCase(cate)) {
                                EditSave(imgeUri);
                            }
                        }
                    }
                });


            }
        } else {
            ToastTool.Show(Opencourse.this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    private void EditSave(String imgUri) {
        RequestParams params = new RequestParams("http://www.school-portal.example/Review/ReviewAnnotation");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // ReviewItemCode "6" matches the "type" value sent to the review screens. RowCode ties the
        // annotation to this curriculum record.
        params.addBodyParameter("ReviewAnnotationCode", "0");
        params.addBodyParameter("ReviewItemCode", "6");
        params.addBodyParameter("RowCode", CurriculumID);
        params.addBodyParameter("ImgUrl", imgUri);
        params.addBodyParameter("Operate", "0");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = null;
                LogUtils.i("成功", result);
                try {
                    // Shows the server's Msg text. Unparseable JSON or a missing Msg key falls
                    // back to "批注保存失败". A network error only logs and shows nothing.
                    msg = (String) (new JSONObject(result)).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    msg = "批注保存失败";
                }
                ToastUtils.showToast(Opencourse.this, msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getPower() {
        RequestParams params = new RequestParams("http://www.school-portal.example/Review/ReviewAuth");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The user code comes from RoleJudgeTools.getUserCodeByRole(), unlike EditSave, which uses
        // RoleJudgeTools.mUserCode.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据", result);
                Gson g = new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                // read and write change only when the status equals "ok", ignoring case. Otherwise
                // both keep their earlier values.
                if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
                    read = powerBean.getRead();
                    write = powerBean.getWrite();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                android.util.Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

}
