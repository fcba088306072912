/*
 * Shows two tabbed fragments in one container and switches between them from a bottom bar of two
 * clickable layouts. When the role is not admin, initView creates both fragments, adds only the
 * comment fragment and records it as currentFragment; setViewListener then wires the tabs. Each
 * tab click opens a new transaction, resets both tabs to their inactive look through
 * setMenuImgAndTv, highlights the clicked tab, lets hideOrShowFragment hide currentFragment and
 * add or show the target, and commits. currentFragment is the shared state that tells the next
 * switch which fragment to hide.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.fragment.CommentSayFragment;
import com.syvenor.admininstrator.lele8teach.fragment.LookSayFragment;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

public class Goldmicrophone extends OldBaseActivity {



    private CommentSayFragment commentSayFragment;
    private LookSayFragment lookSayFragment;
    /**
     * Reassigned on every tab click; each transaction is committed once and then replaced by a
     * fresh one.
     */
    private FragmentTransaction transaction;

    private FragmentManager manager;
    /**
     * Fragment visible in the container; starts as the comment fragment and is updated by
     * hideOrShowFragment.
     */
    private Fragment currentFragment;
    private LinearLayout lookSayLayout;
    private LinearLayout commentSayLayout;
    private ImageView lookSayImg;
    private ImageView commentSayImg;
    private TextView lookSayTv;
    private TextView commentSayTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.goldmicrophone);
        // For admins only the dialog is shown; the views are not looked up and no listener is set,
        // so the tabs do nothing.
        if (RoleJudgeTools.isAdmin()) {
            DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
        } else {
            initView();
            setViewListener();
        }

    }

    private void setViewListener() {
        lookSayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                // The reset must come before the highlight, otherwise setMenuImgAndTv would turn
                // the clicked tab back to white.
                setMenuImgAndTv();
                lookSayImg.setBackgroundResource(R.mipmap.look_video1);
                lookSayTv.setTextColor(getResources().getColor(R.color.golden_phone_bottom));
                hideOrShowFragment(transaction, lookSayFragment);
                transaction.commit();
            }
        });
        commentSayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                setMenuImgAndTv();
                commentSayImg.setBackgroundResource(R.mipmap.comment1);
                commentSayTv.setTextColor(getResources().getColor(R.color.golden_phone_bottom));
                hideOrShowFragment(transaction, commentSayFragment);
                transaction.commit();
            }
        });
    }

    /**
     * 用于切换要显示和隐藏的Fragment方法，判断之前是否加载过，如果加载过就直接显示，否则添加到事务中进行加载，
     * 如果不添加就隐藏当前，还有一种是显示当前隐藏之前的
     */
    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // A fragment is added to the container on its first display only; later switches reuse it
        // by show, so its view is kept. Example: the first look tab click adds lookSayFragment,
        // the second one only shows it.
        if (!fragment.isAdded()) {
            //如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(R.id.gold_micro_phone_fragment, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        // Recorded before the caller commits, so the next click hides this fragment.
        currentFragment = fragment;
    }

    public void initView() {

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // The look fragment is created here but added lazily, on its first tab click.
        lookSayFragment = new LookSayFragment();
        commentSayFragment = new CommentSayFragment();
        transaction.add(R.id.gold_micro_phone_fragment, commentSayFragment);
        currentFragment = commentSayFragment;
        transaction.commit();

        lookSayLayout = (LinearLayout) findViewById(R.id.gold_micro_phone_look_say_layout);
        commentSayLayout = (LinearLayout) findViewById(R.id.gold_micro_phone_comment_say_layout);
        lookSayImg = (ImageView) findViewById(R.id.gold_micro_phone_look_say_img);
        commentSayImg = (ImageView) findViewById(R.id.gold_micro_phone_comment_say_img);
        lookSayTv = (TextView) findViewById(R.id.gold_micro_phone_look_say_tv);
        commentSayTv = (TextView) findViewById(R.id.gold_micro_phone_comment_say_tv);

    }

    /**
     * 设置菜单的顶部的图片和文字
     */
    public void setMenuImgAndTv() {
        lookSayImg.setBackgroundResource(R.mipmap.look_video2);
        commentSayImg.setBackgroundResource(R.mipmap.comment2);
        lookSayTv.setTextColor(getResources().getColor(R.color.white));
        commentSayTv.setTextColor(getResources().getColor(R.color.white));
    }

}
