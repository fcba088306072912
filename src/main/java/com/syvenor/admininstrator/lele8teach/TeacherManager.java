/*
 * Menu screen for class or teacher management. onCreate reads the "KEY" extra to pick the title,
 * initView binds each row and registers this activity as their single click listener, and onClick
 * acts on the clicked view's id. Most rows read the logged-in user from Instance.getUser() and
 * compare its string flags (admin, teacher, WeChat binding, kind type code) with literals. That
 * comparison decides whether to open another screen, show a toast or dialog, or do nothing. The
 * restart row relaunches the app's entry activity and closes this one.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinBindOrNo;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

/**
 * @describe  班级管理 / 教师管理
 *
 */

public class TeacherManager extends AppCompatActivity implements View.OnClickListener {

    private ImageView backToHome; //回退
    /**
     * Admin-switch label. It is emptied for keys "T" and "A" and left as the layout sets it for
     * "AT". Each branch of its click case starts Registrationcompleted.
     */
    private TextView tvAdmin;
    private TextView tvTitle;// 标题
    private LinearLayout classLayout;
    private LinearLayout addChildrenLayout;//添加小朋友
    private LinearLayout personalCenterLayout;//个人中心
    private LinearLayout pointsMallLayout;//积分商城
    private LinearLayout changePasswordLayout; //修改密码
    private LinearLayout restartLayout;//重新启动
    private LinearLayout ll_teacher;//教师工作管理
    private LinearLayout weixin;//微信

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_manager);


        // KEY maps "T" to 班级管理, and both "AT" and "A" to 教师管理. Any other value, or a missing
        // extra, keeps the layout's own title and label text.
        String t = getIntent().getStringExtra("KEY");
        // Must run before the branches below, because tvAdmin and tvTitle stay null until initView
        // looks them up.
        initView();
        if ("T".equals(t)){//班级管理
            tvAdmin.setText("");
            tvTitle.setText("班级管理");
        }else if ("AT".equals(t)){//教师管理
            tvTitle.setText("教师管理");
        }else if ("A".equals(t)){//管理员管理
            tvAdmin.setText("");
            tvTitle.setText("教师管理");
        }
    }



    /**
     * Looks up the views by id and registers this activity on each clickable one, so every tap
     * reaches onClick and is told apart only by view id. The kindergarten row is wired without a
     * field because onClick needs only its id.
     */
    public void initView(){
        backToHome = (ImageView)findViewById(R.id.back_to_home);

        tvAdmin= (TextView) findViewById(R.id.tv_admin);

        tvTitle=(TextView)findViewById(R.id.ss2);

        backToHome.setOnClickListener(this);

        ll_teacher = (LinearLayout) findViewById(R.id.ll_teacher);
        ll_teacher.setOnClickListener(this);

        addChildrenLayout = (LinearLayout)findViewById(R.id.l2);
        addChildrenLayout.setOnClickListener(this);

        personalCenterLayout = (LinearLayout)findViewById(R.id.l3);
        personalCenterLayout.setOnClickListener(this);

        pointsMallLayout = (LinearLayout)findViewById(R.id.l4);
        pointsMallLayout.setOnClickListener(this);

        changePasswordLayout = (LinearLayout)findViewById(R.id.l5);
        changePasswordLayout.setOnClickListener(this);

        restartLayout = (LinearLayout)findViewById(R.id.l6);
        restartLayout.setOnClickListener(this);

        weixin = (LinearLayout) findViewById(R.id.weixin);
        weixin.setOnClickListener(this);

        tvAdmin.setOnClickListener(this);

        findViewById(R.id.ll_youeryuan).setOnClickListener(this);

    }




    @Override
    public void onClick(View v) {
        // A view id not listed in these cases has no effect.
        switch (v.getId()){
            case R.id.back_to_home://返回
                finish();
                break;

            case R.id.tv_admin://管理员转换
                if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")){
                    Intent intent=new Intent(this,Registrationcompleted.class);
                    startActivity(intent);
                }else if("true".equals(Instance.getUser().getIsAdmin())&&"flase".equals(Instance.getUser().getIsTeacher())){
                    Intent intent=new Intent(this,Registrationcompleted.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(this,Registrationcompleted.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_teacher:

                // An admin whose teacher flag is "false" opens Registrationcompleted. Any user
                // whose teacher flag is "true", admin or not, opens TeachingVideoActivity. With no
                // user, or any other flag pair, nothing opens, but the log line below still runs.
                if(Instance.getUser() != null && Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("false")){
                    Intent intent=new Intent(this,Registrationcompleted.class);
                    startActivity(intent);
                }else if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")){
                    Intent intent=new Intent(this,TeachingVideoActivity.class);
                    startActivity(intent);
                }
                Log.i("教师工作管理","教师工作管理");

                break;

            case R.id.ll_youeryuan://幼儿园绑定
                if (Instance.getUser() != null){
                    // Only kind type codes "A", "B" and "C" open the WeChat registration page. Any
                    // other code gets a no-permission toast, and with no user the tap is ignored.
                    if (Instance.getUser().getCRKindTypeCode().equals("A")||Instance.getUser().getCRKindTypeCode().equals("B")||Instance.getUser().getCRKindTypeCode().equals("C")){
                        Intent intent=new Intent(this,WeiXinRegistrationcompleted.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this,"无权限操作！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.l2://添加小朋友
                // Only a teacher flag of "true" opens Addchildren, with the extra CODE set to
                // "teacher". Anyone else gets a no-permission toast.
                if(Instance.getUser().getIsTeacher().equals("true")){
                    Intent in=new Intent(this,Addchildren.class);
                    in.putExtra("CODE","teacher");
                    startActivity(in);
                }else {
                    Toast.makeText(this,"无权限操作",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.l3://个人中心
                LogUtils.i("个人中心","个人中心");
                // Personal center has no screen yet; the tap only logs and shows a coming-soon
                // toast.
                Toast.makeText(this,"暂未开放，敬请期待",Toast.LENGTH_SHORT).show();
                break;

            case R.id.l4://积分商城
                LogUtils.i("积分商城","积分商城");


                startActivity(new Intent(this,RedEnvelopesActivity.class));

                break;

            case R.id.weixin:

                if (Instance.getUser() != null){
                    // An IsHaveWX of "true" opens WeiXinBindOrNo for a result under request code
                    // 1, and "false" shows a not-bound dialog. Any other value, or no user, does
                    // nothing.
                    if(Instance.getUser().getIsHaveWX().equals("true")){
                        Intent intent=new Intent(this,WeiXinBindOrNo.class);
                        startActivityForResult(intent,1);
                    } else if (Instance.getUser().getIsHaveWX().equals("false")){
                        YDiaLogUtils.dialog(this,"您未绑定微信！");
                    }
                }
                break;

            case R.id.l5://修改密码
                LogUtils.i(this,"修改密码");
                Intent intent = new Intent(this, UpdatePassWord.class);
                startActivity(intent);
                break;

            case R.id.l6://重启
                //重置APP
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                // Relaunches the package's launch activity. With FLAG_ACTIVITY_CLEAR_TOP, if that
                // activity is already in the task, the screens above it are closed and it comes to
                // the front. finish() then removes this screen as well.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

                break;
        }
    }

}
