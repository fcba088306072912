/*
 * Shows one course plan or one teaching-feedback record, chosen by the "id" extra, in a scrolling
 * screen whose tab labels swap three fragments inside one frame container. onCreate starts an
 * asynchronous permission request, then builds the views, then builds a fixed class drop-down. The
 * isCurriculum extra decides which fragment appears first. The print button either takes a
 * screenshot and sends it to an image editor, whose result is uploaded and posted as a review
 * annotation, or it fetches a print-document URL from the server and opens a dialog that e-mails
 * that URL or downloads the file. Shared state includes the static id and browserCourseEntity,
 * currentFragment, and mFileURL, which getFileFromSer must set before the dialog reads it.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity2;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.DaYinBean;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.ActivityContentFragment;
import com.syvenor.admininstrator.lele8teach.fragment.LearningListFragment;
import com.syvenor.admininstrator.lele8teach.fragment.TeachingFeedbackFragment;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.PhoneNumTest;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.DownDocManger;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the single click listener for the header and tab views, the scroll listener for
 * MyScrollView, and the receiver of entities loaded by ActivityContentFragment.
 */
public class BrowseCourseDesign extends FragmentActivity implements View.OnClickListener, MyScrollView.OnScrollListener, ActivityContentFragment.OnDataGetListner {
    private ImageView backImg;
    private TextView topTitleTv, titleTv;

    private TextView activityContentTv, learningListTv, teachingFeedbackTv;
    private MyScrollView myScrollView;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * currentFragment always holds the fragment now visible in the frame; hideOrShowFragment hides
     * it and then replaces it.
     */
    private Fragment currentFragment, activityContentFragment, learningListFragment;
    private TeachingFeedbackFragment teachingFeedbackFragment;

    /**
     * Static, so it outlives this activity instance and is shared by every instance; only getData
     * assigns it.
     */
    public static BrowserCourseEntity browserCourseEntity;

    private PopMenu classMenu;
    private PopupWindowAdapter classAdapter;
    private ArrayList<String> classContent;
    private TextView classTv;
    private TextView mTijiao, daYinTv, mTijiao2;
    /**
     * Static as well; EditSave reads it through the class name as RowCode, and getFileFromSer
     * sends it as ID.
     */
    public static String id;

    // 服务器返回的打印文档下载地址
    private String mFileURL;
    private LinearLayout bottom_tab;
    /**
     * write and read stay null until getPower's success callback receives a status of "ok".
     */
    private String write;
    private String read;
    private PowerBean powerBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps FragmentActivity from restoring earlier
        // fragments. This means the fresh add in initView never stacks on top of restored copies.
        super.onCreate(null);
        setContentView(R.layout.activity_browse_course_design);
        // The request is asynchronous, so this call returns at once; read and write are filled
        // later from its callback.
        getPower();
        // 获取上一个页面传过来的id
        id = getIntent().getStringExtra("id");
        // id is null when the caller did not pass the extra.
        LogUtils.i("id", id);
        initView();
        initMenu();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        titleTv = (TextView) findViewById(R.id.titleTv);

        classTv = (TextView) findViewById(R.id.classTv);
        daYinTv = (TextView) findViewById(R.id.tv_dayin);
        mTijiao = (TextView) findViewById(R.id.tv_tijiao);

        mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
        bottom_tab = (LinearLayout) findViewById(R.id.bottom_tab);

        classTv.setOnClickListener(this);
        daYinTv.setOnClickListener(this);
        // Only the exact value "0", in any case, blocks the review controls. Any other value,
        // including null, takes the else branch.
        if ("0".equalsIgnoreCase(write)) {
            ToastUtils.showToast(this, "用户无权限审阅和批注");
        } else {
            // The bean is final so that the click listener below can capture it; it is the
            // serialized lesson item passed by the list screen.
            final ReviewTabBean.PrepareLessonLBean bean = (ReviewTabBean.PrepareLessonLBean) getIntent().getSerializableExtra("bean");

            // Without a bean, both the review button and the print button are hidden.
            if (bean == null) {
                mTijiao2.setVisibility(View.GONE);

                daYinTv.setVisibility(View.GONE);
            } else {
                // 打开活动列表传过来的bean
                mTijiao2.setVisibility(View.VISIBLE);
                // The print button stays visible only for the two post names, compared
                // case-insensitively against RoleJudgeTools.PostName; every other post hides it.
                if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                    daYinTv.setVisibility(View.VISIBLE);
                } else {
                    daYinTv.setVisibility(View.GONE);

                }
            }
            // Routes by role and status. A user who is not a teacher and not the principal ("园长")
            // and whose item is unreviewed ("未审阅") opens RevieWriteActivity2. An item already
            // passed ("通过") or failed ("未通过") opens RevieWriteActivity. Any other case only shows
            // a toast.
            mTijiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!RoleJudgeTools.mIsTeacher && !"园长".equalsIgnoreCase(RoleJudgeTools.PostName) && "未审阅".equalsIgnoreCase(bean.getStatusName())) {


                        Intent intent = new Intent(BrowseCourseDesign.this, RevieWriteActivity2.class);

                        intent.putExtra("bean", bean);

                        intent.putExtra("rowcode", id);
                        // Both review screens receive the same extras: the bean, the record id as
                        // rowcode and the type "1".
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if ("通过".equalsIgnoreCase(bean.getStatusName()) || "未通过".equalsIgnoreCase(bean.getStatusName())) {

                        Intent intent = new Intent(BrowseCourseDesign.this, RevieWriteActivity.class);
                        intent.putExtra("bean", bean);

                        intent.putExtra("rowcode", id);
                        intent.putExtra("type", "1");
                        startActivity(intent);

                    } else {
                        ToastUtils.showToast(BrowseCourseDesign.this, "当前文件未审阅不能查看");
                    }


                }
            });

            // The print button is relabelled with the screenshot string, and the bottom tab bar is
            // hidden in every branch where review is allowed.
            daYinTv.setText(getResources().getString(R.string.screenshot));
            bottom_tab.setVisibility(View.GONE);
        }

        // 主要是为了使对应的fragment显示在最上方
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Scrolling to the top makes the fragment content start at the top of the screen instead
        // of wherever the layout left the scroll position.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(BrowseCourseDesign.this);

        activityContentTv = (TextView) findViewById(R.id.activity_content_tv);
        activityContentTv.setOnClickListener(BrowseCourseDesign.this);
        learningListTv = (TextView) findViewById(R.id.learning_list_tv);
        learningListTv.setOnClickListener(BrowseCourseDesign.this);
        teachingFeedbackTv = (TextView) findViewById(R.id.teaching_feedback_tv);
        teachingFeedbackTv.setOnClickListener(BrowseCourseDesign.this);


        activityContentFragment = new ActivityContentFragment();

        learningListFragment = new LearningListFragment();
        teachingFeedbackFragment = new TeachingFeedbackFragment();


        // A single transaction collects the initial add and is committed at the end of initView.
        // onClick opens a new one on each click, because a committed transaction cannot be reused.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();


        // 默认显示“活动内容”页面
        activityContentTv.setTextColor(getResources().getColor(R.color.gray));
        // When isCurriculum is true, the activity-content fragment is shown first and the feedback
        // tab is hidden. Otherwise only the feedback fragment is shown, both other tabs are
        // hidden, and the title and icon switch to feedback.
        if (getIntent().getBooleanExtra("isCurriculum", false)) {// 判断是不是从教学方案进来的
            teachingFeedbackTv.setVisibility(View.GONE);
            transaction.add(R.id.frameLayout, activityContentFragment);
            currentFragment = activityContentFragment;
        } else {
            activityContentTv.setVisibility(View.GONE);
            learningListTv.setVisibility(View.GONE);
            transaction.add(R.id.frameLayout, teachingFeedbackFragment);
            currentFragment = teachingFeedbackFragment;
            titleTv.setText("教学反馈");
            ((ImageView) findViewById(R.id.imageView11)).setBackgroundResource(R.mipmap.icon4_1);
            // The edit/save button only gets a listener when mIsPost is true; for other users,
            // taps on it do nothing.
            if (RoleJudgeTools.mIsPost) {//只有不是家长的用户角色有这个修改功能
                mTijiao.setOnClickListener(this);
            }
        }

        // The commit is scheduled, not run at once; the fragment is attached on a later pass of
        // the main thread.
        transaction.commit();
    }


    /**
     * 初始化下拉菜单内容
     */
    public void initMenu() {
        // The three class names are fixed; picking one only changes classTv's text and closes the
        // menu, and nothing else reads the choice.
        classContent = new ArrayList<>();
        classContent.add("大一班");
        classContent.add("大二班");
        classContent.add("大三班");

        classAdapter = new PopupWindowAdapter(this, classContent);

        classMenu = new PopMenu(this, classContent, classAdapter);
        classMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classTv.setText(classContent.get(position));
                classMenu.dismiss();
            }
        });
    }

    /**
     * 初始化滑动条颜色
     */
    public void initTabTextColor() {
        // Resets all three tab labels to white so that the caller can then color only the selected
        // one.
        activityContentTv.setTextColor(getResources().getColor(R.color.white));
        learningListTv.setTextColor(getResources().getColor(R.color.white));
        teachingFeedbackTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 隐藏和显示fragment
     *
     * @param fragment
     */
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {

        // The first visit adds the fragment to the frame, and later visits only unhide the same
        // instance, so its views and state survive tab switches. currentFragment must already be
        // set by initView before the first call, because it is hidden unconditionally.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frameLayout, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh transaction is opened on every click and committed after the switch, even for
        // cases that change no fragment, such as back, print or the class menu.
        transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.tv_tijiao:
                // The button text acts as a two-state switch. "编辑" (edit) turns into "保存" (save)
                // and puts the fragment into edit mode. On "保存", the button is hidden only when
                // saveDate returns true; otherwise it stays so that the user can save again.
                if (mTijiao.getText().toString().equals("编辑")) {//监听行为的改变
                    mTijiao.setText("保存");
                    teachingFeedbackFragment.editData();//编辑功能
                } else if (mTijiao.getText().toString().equals("保存")) {//保存功能
                    if (teachingFeedbackFragment.saveDate()) {//完成保存功能后更换按钮位置
                        mTijiao.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_dayin://打印
                // 判断是否是班级老师，如果是老师实现截图功。其他为家长，点击调取接口打印功能
                if (RoleJudgeTools.mIsPost) {
                    // Post users take the screenshot path. All other users fall through to
                    // getFileFromSer and the print dialog.
                    Toast.makeText(getApplicationContext(), "请稍后..", Toast.LENGTH_SHORT).show();
                    // The bitmap file name carries the current time in milliseconds, so each
                    // screenshot gets its own file instead of overwriting the last one. The same
                    // path is passed to the editor as both source and output.
                    Bitmap bitmap = ScreenShotUtils.takeScreenShot(this);// 实现截屏
                    // 保存图片的地址
                    String filePath = FileUtils.saveBitmap("screenTag" + System.currentTimeMillis() + ".png", bitmap);
                    // 跳转到图片编辑页面
                    EditImageActivity.start(this, filePath, filePath, ACTION_REQUEST_EDITIMAGE);
                } else {
                    // The server reply, not this click, opens the print dialog, and only on
                    // success.
                    getFileFromSer();
                }

                break;
            case R.id.classTv:
                // The drop-down is anchored below the tapped class label.
                classMenu.showAsDropDown(v);
                break;
            case R.id.activity_content_tv:
                initTabTextColor();
                activityContentTv.setTextColor(getResources().getColor(R.color.black));
                // hideOrShowFragment only records the steps in the transaction opened above; they
                // take effect when it is committed after the switch.
                hideOrShowFragment(transaction, activityContentFragment);
                break;
            case R.id.learning_list_tv:
                initTabTextColor();
                learningListTv.setTextColor(getResources().getColor(R.color.black));
                hideOrShowFragment(transaction, learningListFragment);
                break;
            case R.id.teaching_feedback_tv:
                initTabTextColor();
                teachingFeedbackTv.setTextColor(getResources().getColor(R.color.gray));
                hideOrShowFragment(transaction, teachingFeedbackFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 打印方案提示框
     */
    private void dialogDaYin(Context context) {

        // Builds the print dialog from a custom layout with three buttons: cancel, show (download)
        // and ok (e-mail).
        AlertDialog.Builder builder = new AlertDialog.Builder(BrowseCourseDesign.this, R.style.loading_dialog);
        View inflate = View.inflate(BrowseCourseDesign.this, R.layout.customer_dialog_layout_dayin, null);
        final EditText content = (EditText) inflate.findViewById(R.id.content_edt);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button show = (Button) inflate.findViewById(R.id.show_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        // Pre-fills the user's stored e-mail address when there is one; otherwise only a hint is
        // shown.
        if (Instance.getUser().getEMail() != null && !Instance.getUser().getEMail().isEmpty()) {
            content.setText(Instance.getUser().getEMail());
        } else {
            content.setHint("请输入邮箱地址");
        }
        title.setText("课程打印");

        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is checked in order: empty, then address format through
                // PhoneNumTest.isEmail, then network availability; each failure shows its own
                // toast and leaves the dialog open.
                String toAddress = content.getText().toString().trim();
                if (toAddress.isEmpty()) {
                    ToastUtils.showToast(BrowseCourseDesign.this, "邮件地址不能为空！");
                } else {


                    if (PhoneNumTest.isEmail(toAddress)) {
                        Log.i("content", content.getText().toString());
                        // The server copy of the address is updated only when the typed address
                        // differs from the stored one. Retyping the stored address sends no
                        // request.
                        if (!toAddress.equals(Instance.getUser().getEMail())) {
                            saveEmailToSer(toAddress);
                        }

                        if (NetTools.isNetworkConnected(BrowseCourseDesign.this)) {
                            // The subject is fixed and the body is mFileURL. sendMail returns as
                            // soon as its thread starts, so the dialog closes and the success
                            // message appears before the send finishes.
                            sendMail("园所助手", mFileURL, toAddress.trim());
                            alertDialog.dismiss();
                            YDiaLogUtils.dialog(BrowseCourseDesign.this, "发送成功！");
                        } else {
                            ToastUtils.showToast(BrowseCourseDesign.this, "网络不可用！请检查网络！");
                        }
                    } else {
                        ToastUtils.showToast(BrowseCourseDesign.this, "无效的邮件地址");
                    }
                }
            }
        });
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download button passes the same mFileURL to DownDocManger, which shows its
                // own download dialog.
                DownDocManger downDocManger = new DownDocManger(BrowseCourseDesign.this, mFileURL);
                downDocManger.showDownloadDialog();
            }
        });


        // 触摸对话框外部不关闭
        alertDialog.setCancelable(true);
        // Because the dialog is cancelable, the back key closes it, but a touch outside it does
        // not.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    private boolean isSend = false;

    /**
     * Posts the new address together with the user's credentials under a 5-second connect timeout;
     * the reply or error is only logged.
     */
    private void saveEmailToSer(String toAddress) {
        RequestParams requestParams = new RequestParams("http://www.school-portal.example/UserInfo/SetEMail");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("EMail", toAddress);
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveEmailToSer", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveEmailToSer", ex.toString());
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
     * The SMTP exchange runs on a new thread because Android does not allow network access on the
     * main thread.
     */
    private void sendMail(String subject, String content, String toAddress) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                // The props carry the SMTP auth flag, the host and the sender account; the
                // authenticator below reads the credentials back from this same object.
                final Properties props = new Properties();
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.host", "smtp.mxhichina.com");
                props.put("mail.user", "mailer@school-portal.example");
                props.put("mail.password", "YOUR_MAIL_PASSWORD");
                // 构建授权信息，用于进行SMTP进行身份验证
                Authenticator authenticator = new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        // 用户名、密码
                        String userName = props.getProperty("mail.user");
                        String password = props.getProperty("mail.password");
                        // JavaMail calls this when the session authenticates to the SMTP host.
                        return new PasswordAuthentication(userName, password);
                    }
                };
                // 使用环境属性和授权信息，创建邮件会话
                Session mailSession = Session.getInstance(props, authenticator);
                // 创建邮件消息

                MimeMessage message = new MimeMessage(mailSession);
                try {

                    // 设置发件人
                    InternetAddress form = new InternetAddress(
                            props.getProperty("mail.user"));
                    // The sender address is the mail.user account from the props, not the user's
                    // own address.
                    message.setFrom(form);

                    // 设置收件人
                    InternetAddress to = new InternetAddress(toAddress);
                    // There is one recipient, the address typed in the dialog.
                    message.setRecipient(Message.RecipientType.TO, to);

                    // 设置邮件标题
                    message.setSubject(subject);

                    // The body is sent as UTF-8 HTML, so the URL text arrives as the entire
                    // message body.
                    message.setContent(content, "text/html;charset=UTF-8");

                    // 发送邮件
                    Transport.send(message);

                    isSend = true;
                } catch (AddressException e) {
                    // Address and messaging errors are only printed; nothing is shown to the user
                    // from this thread.
                    e.printStackTrace();
                    isSend = true;

                } catch (MessagingException e) {
                    e.printStackTrace();
                    isSend = true;
                }
            }
        }).start();

    }

    @Override
    public void onScroll(int scrollY) {
        // For example, scrollY 80 shows the course-design title, scrollY 20 or -30 clears it, and
        // scrollY -60 leaves the title unchanged.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.course_design));
        } else if (scrollY > -50) {
            topTitleTv.setText("");
        }
    }

    @Override
    public void getData(BrowserCourseEntity browserCourseEntity) {
        // Stores the entity statically so that other code can reach it through the class without a
        // reference to this activity.
        BrowseCourseDesign.browserCourseEntity = browserCourseEntity;
    }

    /**
     * 从服务器获取打印文档地址
     */
    private void getFileFromSer() {
        // Sends the record id with the user's credentials; the reply names the file to print.
        RequestParams requestParams = new RequestParams("http://www.school-portal.example/Print/CPlan_Bill");
        RoleJudgeTools.setUserCodeAndPassWord(requestParams);
        requestParams.addBodyParameter("ID", id);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false rejects any cached copy, so the result comes from the network
                // reply handled in onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("Print/CPlan_Bill | 打印", "result:" + result);
                DaYinBean daYinBean = new Gson().fromJson(result, DaYinBean.class);
                // Only a success value of "1" sets mFileURL and opens the dialog. Any other reply,
                // or a body that Gson parses to null, does nothing visible.
                if (daYinBean != null && "1".equals(daYinBean.getSuccess())) {
                    mFileURL = daYinBean.getFileURL();
                    dialogDaYin(BrowseCourseDesign.this);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("Print/CPlan_Bill | 打印", "失败:" + ex.toString());
                // Any request failure is reported to the user as a timeout.
                ToastUtils.showToast(BrowseCourseDesign.this, "网络超时，请重试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
    =========================================================下面代码为图片截屏编辑接口调用====================================
     */

    /**
     * 图片编辑请求码
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;

    /**
     * Handles two request codes: a gallery pick for the feedback fragment, and the result of the
     * image editor. Any non-OK result, including a cancelled edit, shows the pick-failed toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调取截屏
        if (resultCode == RESULT_OK) {
            // 使用本地相册
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                // The picked image is uploaded behind a loading dialog, which is dismissed in the
                // callback before the result is checked.
                final String path = ImageUtils.getImgPath(this, data);
                final Dialog progressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
                ImageUtils.upLoadImage(this, path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        progressDialog.dismiss();
                        // An empty URL from the uploader marks a failed upload; otherwise the
                        // fragment receives both the local path and the remote URL.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(BrowseCourseDesign.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            teachingFeedbackFragment.putImage(path, imgUri);
                        }
                    }
                });

            } else if (requestCode == ACTION_REQUEST_EDITIMAGE) {
                // The editor returns the saved file path and a cate value; the edited file is
                // uploaded in every case.
                final String filePath = data.getStringExtra("save_file_path");
                final String cate = data.getStringExtra("cate");

                ImageUtils.upLoadImage(BrowseCourseDesign.this, filePath, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.i("t图片地址", imgUri);
                            // Only a cate value of "1" posts the uploaded image as a review
                            // annotation; any other value stops after the upload.
                            if ("1".equalsIgnoreCase(cate)) {
                                // 图片批注编辑
                                EditSave(imgUri);
                            }
                        }
                    }
                });
            }
        } else {
            ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 审阅的图片批注编辑保存
     *
     * @param imgUri
     */
    private void EditSave(String imgUri) {
        // Posts one annotation row that links the uploaded image to this record. Uses a 5-second
        // connect timeout and a JSON body.
        RequestParams params = new RequestParams("http://www.school-portal.example/Review/ReviewAnnotation");
        // 设置超时时间
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // 批注表的主键，默认为空，直接传0，该方法调用多次，会产生多条记录
        params.addBodyParameter("ReviewAnnotationCode", "0");
        // 附件类型编码，来源对应的接口获取到的可查询条目编码
        params.addBodyParameter("ReviewItemCode", "1");
        // 附件所在行(涉及到列表时需要)
        params.addBodyParameter("RowCode", BrowseCourseDesign.id);
        // 图片链接地址
        params.addBodyParameter("ImgUrl", imgUri);
        // 行为(0:Insert,1:Update,2:Delete)
        params.addBodyParameter("Operate", "0");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                // The reply's Msg field becomes the toast text; if the reply is not valid JSON or
                // lacks Msg, a fixed failure message is shown instead.
                JSONObject jsb = null;
                String msg = null;
                try {
                    jsb = new JSONObject(result);

                    msg = (String) jsb.get("Msg");

                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    msg = "批注保存失败";
                }
                ToastUtils.showToast(BrowseCourseDesign.this, msg);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, so the user sees no toast in this case.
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

    /**
     * 获取审阅的权限值
     */
    private void getPower() {
        // Asks the server for review permissions for the user code that matches the current role.
        RequestParams params = new RequestParams("http://www.school-portal.example/Review/ReviewAuth");
        // 设置超时时间
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据", result);
                Gson g = new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                // Only an "ok" status copies read and write; any other status or a null parse
                // leaves both fields as they were.
                if (powerBean != null && "ok".equalsIgnoreCase(powerBean.getStatus())) {
                    read = powerBean.getRead();
                    write = powerBean.getWrite();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, so read and write keep their previous values.
                Log.i("", ex.toString());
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
