/*
 * Menu screen whose entries each open another activity: lesson-plan review, password change, two
 * video screens, the screen behind the ll_yuan entry, and WeChat binding. The ll_yuan entry is
 * made visible only for users whose type code is "C". The WeChat entry branches on the stored
 * binding status. Logout starts the login screen, calls MyApplication.exit() and finishes this
 * screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinBindOrNo;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

public class DirectorApprovalIndex extends AppCompatActivity implements View.OnClickListener{

    /**返回实例**/
    private ImageView backImg;

    /**课堂视频实例**/
    private LinearLayout teachingVideo;
    /**
     * Entry that opens AdminVideoManagerActivity; it is wired in initView next to the
     * teaching-video entry.
     */
    private LinearLayout adminMg;
    /**课堂视频实例**/


    /**1.教案实例**/
    private LinearLayout ll1;
    /**3.观课报告实例**/
    private LinearLayout ll3;
    /**4.修改密码实例**/
    private LinearLayout ll4;
    /**5.退出登入实例**/
    private LinearLayout ll5;
    /**5.院长审批实例**/
    private LinearLayout ll_yuan;
    private LinearLayout ll_weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_director_approval_index);

        initView();

        // The null check covers the case where no user is stored. For other type codes, ll_yuan
        // keeps the visibility set in the layout.
        if ((Instance.getUser() != null)){
            if (Instance.getUser().getUserTypeCode().equals("C")){
                ll_yuan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化
     */
    public void initView(){

        //返回实例化
        backImg = (ImageView) findViewById(R.id.back_img);
        backImg.setOnClickListener(this);

        /**1.教案实例化**/
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll1.setOnClickListener(this);

        /**4.修改密码实例化**/
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        ll4.setOnClickListener(this);
        /**5.退出登入实例化**/
        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll5.setOnClickListener(this);
        /**5.院长审批实例化**/
        ll_yuan = (LinearLayout) findViewById(R.id.ll_yuan);
        ll_yuan.setOnClickListener(this);

        /**8.微信绑定实例化**/
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(this);


        // Both video entries get listeners here; onClick decides which screen each one opens.
        teachingVideo = (LinearLayout)findViewById(R.id.teaching_video_manager);
        adminMg = (LinearLayout)findViewById(R.id.admin_video_manager);
        teachingVideo.setOnClickListener(this);
        adminMg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //返回
            case R.id.back_img:
                finish();
                break;

            //教案设计
            case R.id.ll1:
                // Opens DirectorApproval, which loads its own class list.
                Intent in = new Intent(this, DirectorApproval.class);
                startActivity(in);
                break;

            //修改密码
            case R.id.ll4:
                Intent in3 = new Intent(this, UpdatePassWord.class);
                startActivity(in3);
                break;

            //课堂视频
            case R.id.teaching_video_manager:
                Intent intent = new Intent(this, TeachingVideoActivity.class);
                startActivity(intent);
                break;

            case R.id.admin_video_manager:
                Intent intent1 = new Intent(this, AdminVideoManagerActivity.class);
                startActivity(intent1);
                break;

            case R.id.ll_yuan:
                // Despite its field name, this entry opens WeiXinRegistrationcompleted.
                Intent inl = new Intent(this, WeiXinRegistrationcompleted.class);
                startActivity(inl);
                break;

            case R.id.ll_weixin:

                if (Instance.getUser() != null){
                    // The binding status is compared as the strings "true" and "false". "true"
                    // opens WeiXinBindOrNo with request code 1, "false" shows a dialog, and any
                    // other value does nothing.
                    if (Instance.getUser().getIsHaveWX().equals("true")){
                        Intent intent2 = new Intent(this, WeiXinBindOrNo.class);
                        startActivityForResult(intent2, 1);
                    }else if (Instance.getUser().getIsHaveWX().equals("false")){
                        YDiaLogUtils.dialog(DirectorApprovalIndex.this, "您未绑定微信！");
                    }
                }

                break;
            //退出登入
            case R.id.ll5:
                // The login screen is started first; then MyApplication.exit() is called and this
                // screen is finished.
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                MyApplication.exit();
                finish();
                break;

        }
    }

}
