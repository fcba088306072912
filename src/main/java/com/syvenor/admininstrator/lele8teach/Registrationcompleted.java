/*
 * Runs a three-step wizard that swaps three fragments into one container. Tapping next or previous
 * moves an index from 0 to 2, shows the matching fragment and toggles which buttons are visible.
 * The exits lead to the main screen, the login screen, or the Viewthepark screen, and each one
 * finishes this activity. The index and the button visibility are shared state, so they must
 * change together in each branch. The back key is handled separately in onKeyDown.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.Registrationcompleted_Fragment_One;
import com.syvenor.admininstrator.lele8teach.fragment.Registrationcompleted_Fragment_Three;
import com.syvenor.admininstrator.lele8teach.fragment.Registrationcompleted_Fragment_Tow;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

public class Registrationcompleted extends OldBaseActivity {

    private TextView pre_tv, nextpage_tv, text_wan, previouspage_tv, tv_ok;
    Registrationcompleted_Fragment_One registrationcompleted_fragment_one;
    Registrationcompleted_Fragment_Tow registrationcompleted_fragment_tow;
    Registrationcompleted_Fragment_Three registrationcompleted_fragment_three;
    /**
     * Counts back-key presses already handled. At 0, the next back press opens the main screen.
     */
    private int first = 0;

    //常量标识某个View还没有被唯一标记
    public static int noViewTag = -1;
    //打开本页的入口：0 管理员注册，1 登录，2 查看幼儿园
    public static int unsetTag;
    /**
     * Index of the fragment being shown, from 0 to 2. It starts at 0 by int default, which matches
     * fragment one being shown in initView.
     */
    private int currentViewTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registrationcompleted);
        initView();
    }

    private void initView() {
        previouspage_tv = (TextView) findViewById(R.id.previouspage_tv);
        nextpage_tv = (TextView) findViewById(R.id.nextpage_tv);
        text_wan = (TextView) findViewById(R.id.text_wan);
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        registrationcompleted_fragment_one = new Registrationcompleted_Fragment_One();
        // Shows fragment one at once so the screen matches index 0. The other two fragments are
        // created here, and the same instances are reused on every switch.
        FragMen(registrationcompleted_fragment_one);
        registrationcompleted_fragment_tow = new Registrationcompleted_Fragment_Tow();
        registrationcompleted_fragment_three = new Registrationcompleted_Fragment_Three();

        // All five views share one listener, which dispatches on the view id.
        previouspage_tv.setOnClickListener(listener);
        nextpage_tv.setOnClickListener(listener);
        text_wan.setOnClickListener(listener);
        pre_tv.setOnClickListener(listener);
        tv_ok.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Leaves for the main screen whatever step is showing.
                case R.id.tv_ok://填写完毕
                        Intent intent = new Intent(Registrationcompleted.this,NewMainActivity.class);
                        startActivity(intent);
                        finish();
                    break;
                case R.id.previouspage_tv://上一步
                    // Decrements first, then picks the fragment for the new index. For example,
                    // going from 2 to 1 shows fragment two, brings back the next button and hides
                    // the finish button.
                    currentViewTag--;
                    if (currentViewTag == 2) {
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_three);
                    }else if (currentViewTag == 1) {
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_tow);
                        nextpage_tv.setVisibility(View.VISIBLE);
                        text_wan.setVisibility(View.INVISIBLE);
                    }else if (currentViewTag == 0) {
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_one);
                        nextpage_tv.setVisibility(View.VISIBLE);
                        text_wan.setVisibility(View.INVISIBLE);
                        // At step 0 there is no earlier step, so the previous button is hidden and
                        // pre_tv is shown in its place.
                        previouspage_tv.setVisibility(View.INVISIBLE);
                        pre_tv.setVisibility(View.VISIBLE);
                    }

                    break;
                case R.id.pre_tv://上一页
                Intent re = new Intent(Registrationcompleted.this, Viewthepark.class);
                // Forwards the role values held statically in RoleJudgeTools under the keys sType,
                // sText and sKind.
                re.putExtra("sType",RoleJudgeTools.mUserCode);
                re.putExtra("sText",RoleJudgeTools.mPassWord);
                re.putExtra("sKind",RoleJudgeTools.mKindCode);
                startActivity(re);
                finish();
                    break;
                case R.id.nextpage_tv://下一步
                    // Increments first, then shows the fragment for the new index. For example,
                    // going from 0 to 1 shows fragment two, shows and labels the previous button,
                    // and hides pre_tv.
                    currentViewTag++;
                    if (currentViewTag == 0) {
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_one);
                    } else if (currentViewTag == 1) {
                        previouspage_tv.setVisibility(View.VISIBLE);
                        previouspage_tv.setText("上一页");
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_tow);
                        pre_tv.setVisibility(View.INVISIBLE);
                    } else if (currentViewTag == 2) {
                        Registrationcompleted.this.FragMen(registrationcompleted_fragment_three);
                        // On the last step the next button is hidden, so the index cannot go past
                        // 2, and the finish button takes its place.
                        nextpage_tv.setVisibility(View.INVISIBLE);
                        text_wan.setVisibility(View.VISIBLE);
                        pre_tv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.text_wan://完成
                    // If all three flags of the current user are non-null, the user goes to the
                    // main screen. Otherwise a toast is shown and the user goes to login.
                    if (Instance.getUser().getIsPost() != null && Instance.getUser().getIsAdmin() !=
                            null && Instance.getUser().getIsTeacher() != null) {
                        Intent rea = new Intent(Registrationcompleted.this, NewMainActivity.class);
                        startActivity(rea);
                        finish();
                    } else {
                        ToastTool.Show(Registrationcompleted.this, "注册成功,返回登录。", Toast.LENGTH_SHORT);
                        Intent rea = new Intent(Registrationcompleted.this, LoginActivity.class);
                        startActivity(rea);
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Replaces whatever fragment is in the container with the given one. It is not added to the
     * back stack, so the back key never steps through the wizard. commit schedules the change
     * instead of applying it at once.
     */
    public void FragMen(Fragment fragment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.registrationcomp_fragment_zong, fragment);
        mTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press opens the main screen and bumps first. Any later back press only
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && first == 0) {
            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
            first++;
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DEL) {
            finish();
        }

        // Returning false tells the system this method did not consume the key, so the default key
        // handling still runs.
        return false;
    }

}
