/*
 * Walks a just-registered user through three fragment pages, then sends them to NewMainActivity,
 * LoginActivity or Viewthepark. onCreate copies user code, password and kind code from the user
 * held in Instance when a role flag and CRKindTypeCode agree, then initView builds the three
 * fragments, shows the first and wires five text views to one listener. currentViewTag holds the
 * page index from 0 to 2; the next and previous views change it and swap fragments in the
 * registrationcomp_fragment_zong container while toggling which buttons show.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Viewthepark;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.WeiXinRegistrationcompleted_Fragment_One;
import com.syvenor.admininstrator.lele8teach.fragment.WeiXinRegistrationcompleted_Fragment_Three;
import com.syvenor.admininstrator.lele8teach.fragment.WeiXinRegistrationcompleted_Fragment_Tow;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

/**注册完成后，填写完整信息的页面*/
public class WeiXinRegistrationcompleted extends AppCompatActivity{
    public  static  int unsetCode=-1;
    /**
     * Page index, 0 for the first fragment; next adds one and previous subtracts one before the
     * page is chosen.
     */
    private int currentViewTag;//处理视图显示的变量
    private TextView previouspage_tv, nextpage_tv, pre_tv, tv_ok, text_wan;
    WeiXinRegistrationcompleted_Fragment_One registrationcompleted_fragment_one;
    WeiXinRegistrationcompleted_Fragment_Tow registrationcompleted_fragment_tow;
    WeiXinRegistrationcompleted_Fragment_Three registrationcompleted_fragment_three;
    /**
     * These three stay empty unless onCreate matches a role; pre_tv passes them to Viewthepark as
     * sType, sText and sKind.
     */
    public String UserCode="";
    public String PassWord="";

    public String KindCode="";
    private int first=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_registrationcompleted);
        if (Instance.getUser()!=null){
            // A role needs both its flag equal to "true" and the matching CRKindTypeCode: teacher
            // with C, admin with A, post with B. For example IsAdmin "true" with code "A" reads
            // from getAdminInfo; a user matching none leaves the fields empty.
            if ("true".equals(Instance.getUser().getIsTeacher())&&Instance.getUser().getCRKindTypeCode().equals("C")){
                UserCode=Instance.getUser().getTeacherInfo().getUserCode();
                PassWord=Instance.getUser().getPassWord();
                KindCode=Instance.getUser().getTeacherInfo().getKindCode();
            }else if ("true".equals(Instance.getUser().getIsAdmin())&&Instance.getUser().getCRKindTypeCode().equals("A")){

                UserCode=Instance.getUser().getAdminInfo().getUserCode();
                PassWord=Instance.getUser().getPassWord();
                KindCode=Instance.getUser().getAdminInfo().getKindCode();
            }else if ("true".equals(Instance.getUser().getIsPost())&&Instance.getUser().getCRKindTypeCode().equals("B")){

                UserCode=Instance.getUser().getPostInfo().getUserCode();
                PassWord=Instance.getUser().getPassWord();
                KindCode=Instance.getUser().getPostInfo().getKindCode();
            }
        }
        initView();
    }

    private void initView() {
        previouspage_tv = (TextView) findViewById(R.id.previouspage_tv);
        nextpage_tv = (TextView) findViewById(R.id.nextpage_tv);
        text_wan = (TextView) findViewById(R.id.text_wan);
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        //跳过幼儿园详细信息
        tv_ok= (TextView) findViewById(R.id.tv_ok);
        // Fragment one is shown at once; two and three are built once here and reused on every
        // page change.
        registrationcompleted_fragment_one = new WeiXinRegistrationcompleted_Fragment_One();
        FragMen(registrationcompleted_fragment_one);
        registrationcompleted_fragment_tow = new WeiXinRegistrationcompleted_Fragment_Tow();
        registrationcompleted_fragment_three = new WeiXinRegistrationcompleted_Fragment_Three();
        previouspage_tv.setOnClickListener(listener);
        nextpage_tv.setOnClickListener(listener);
        text_wan.setOnClickListener(listener);
        pre_tv.setOnClickListener(listener);
        tv_ok.setOnClickListener(listener);

    }
    /**
     * 点击事件
     * */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Skips the remaining pages and finishes, so back does not return to this screen.
                case R.id.tv_ok:
                //跳过幼儿园信息
                Intent intent=new Intent(WeiXinRegistrationcompleted.this,NewMainActivity.class);
                startActivity(intent);
                finish();
                    break;
                case  R.id.previouspage_tv:
                    //上一步
                    currentViewTag--;
                   if (currentViewTag==2){
                       FragMen(registrationcompleted_fragment_three);
                   }else if (currentViewTag==1){
                      FragMen(registrationcompleted_fragment_tow);
                       nextpage_tv.setVisibility(View.VISIBLE);
                       text_wan.setVisibility(View.INVISIBLE);
                   }else  if(currentViewTag==0){
                       FragMen(registrationcompleted_fragment_one);
                       nextpage_tv.setVisibility(View.VISIBLE);
                       text_wan.setVisibility(View.INVISIBLE);
                       previouspage_tv.setVisibility(View.INVISIBLE);
                       pre_tv.setVisibility(View.VISIBLE);
                   }

                    break;
                case R.id.pre_tv:
                    // pre_tv is hidden on pages one and two by the next branch, so this jump is
                    // available only from the first page.
                    Intent re=new Intent(WeiXinRegistrationcompleted.this,Viewthepark.class);
                    re.putExtra("sType",UserCode);
                    re.putExtra("sText",PassWord);
                    re.putExtra("sKind",KindCode);
                    startActivity(re);
                    finish();
                    break;
                case R.id.nextpage_tv:
                    //下一步
                    currentViewTag++;
                    if (currentViewTag==0) {
                        FragMen(registrationcompleted_fragment_one);
                    }else if(currentViewTag==1) {
                        previouspage_tv.setVisibility(View.VISIBLE);
                        previouspage_tv.setText("上一页");
                        FragMen(registrationcompleted_fragment_tow);
                        pre_tv.setVisibility(View.INVISIBLE);
                    }else if(currentViewTag==2) {
                        FragMen(registrationcompleted_fragment_three);
                        nextpage_tv.setVisibility(View.INVISIBLE);
                        text_wan.setVisibility(View.VISIBLE);
                        pre_tv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.text_wan:
                    //完成完，直接登陆
                    if (Instance.getUser() != null && Instance.getUser().getIsPost() != null && Instance.getUser().getIsAdmin() != null && Instance.getUser().getIsTeacher() != null) {
                        Intent rea = new Intent(WeiXinRegistrationcompleted.this, NewMainActivity.class);
                        startActivity(rea);
                        finish();
                    } else {
                        ToastTool.Show(WeiXinRegistrationcompleted.this, "注册成功,返回登录。", Toast.LENGTH_SHORT);
                        Intent rea = new Intent(WeiXinRegistrationcompleted.this, LoginActivity.class);
                        startActivity(rea);

                        finish();

                    }

                    break;

            }
        }
    };
    /**
     * replace removes whatever fragment is in the container before adding the new one; commit
     * schedules the change and throws IllegalStateException if called after the activity has saved
     * its state.
     */
    public void FragMen(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();//得到FragmentManager
        FragmentTransaction transaction = manager.beginTransaction();//1.开启事务
        transaction.replace(R.id.registrationcomp_fragment_zong, fragment);
        transaction.commit();//3.提交事务
    }
}
