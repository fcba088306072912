/*
 * Lists the theme activities for the grade in the GradeCode extra and posts the ThemeAIDs of
 * ticked rows to KC/AddDrTheme. The BaseActivity hooks supply the layout and title and bind the
 * views. initView sets up the "完成" button, and initData fills the list from ThemeA/List. saveData
 * reads checkbox state from the list's on-screen row views, so it depends on mThemeAList and the
 * visible rows lining up by index. A reply containing the duplicate-theme text keeps the page open
 * with a prompt; any other successful reply closes it.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.ActivityFragmentAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KCAddDrThemeBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityEntity;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 园本增加课程页面
 */
public class GardenOriginallyAddThematicActivity extends BaseActivity {
    private ProgressBar base_progressbar;
    private ListView base_list;
    /**
     * Set by initData; saveData maps visible row indexes back into this list.
     */
    private ArrayList<ThemeActivityEntity.ThemeList> mThemeAList;
    private String mGradeCode;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_garden_originally_p2;
    }

    @Override
    public String setActivityTitle() {
        return "完结课程";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {
        base_progressbar = (ProgressBar) rootView.findViewById(R.id.base_progressbar);
        base_list = (ListView) rootView.findViewById(R.id.base_list);
    }

    @Override
    public void initView() {
        // Kept for initData, which sends it as GradeCode.
        mGradeCode = getIntent().getStringExtra("GradeCode");
        setShowRightBottomTv(true, getIntent().getStringExtra("GradeName"));
        // The returned top-right button is relabelled and wired to saveData.
        Button mSettingBtn = setShowRightUpBnt(true, 0);
        mSettingBtn.setText("完成");
        mSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

    }

    /**
     * Only rows that currently have a view are inspected. For example, if the first visible
     * position is 5, child 2 is data row 7, and its ThemeAID is added when its checkbox is ticked.
     */
    private void saveData() {
        ArrayList<String> strings = new ArrayList<>();
        // 可见子项的下标要加上首个可见位置才是数据下标
        int firstPosition = base_list.getFirstVisiblePosition();
        for (int i = 0; i < base_list.getChildCount(); i++) {
            CheckBox mCheckBox = (CheckBox) base_list.getChildAt(i).findViewById(R.id.coursedesignfragment_listview_item_checkbox);
            if(mCheckBox.isChecked()){
                strings.add(mThemeAList.get(firstPosition + i).getThemeAID());
            }
        }
        KCAddDrThemeBean kcAddDrThemeBean=new KCAddDrThemeBean();
        kcAddDrThemeBean.setPassWord(Instance.getUser().getPassWord());
        // The user code comes from the role-based lookup, as in initData.
        kcAddDrThemeBean.setUserCode(RoleJudgeTools.getUserCodeByRole());
        kcAddDrThemeBean.setThemeAIDList(strings);
        RequestParams params=new RequestParams("http://www.teachapp.example/KC/AddDrTheme");
        params.setBodyContent(new Gson().toJson(kcAddDrThemeBean));
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("增加课程 | KC/AddDrTheme",result);
                // Duplicates are detected by this substring in the raw response; the page then
                // stays open so the user can change the ticks.
                if(result.contains("此主题活动已经有了")){
                    Toast.makeText(getApplicationContext(),"不可添加重复的活动请重新勾选",Toast.LENGTH_SHORT).show();
                }else{
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams("http://www.teachapp.example/ThemeA/List");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("GradeCode", mGradeCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("主题活动列表 | ThemeA/List", result);
                ThemeActivityEntity themeActivityEntity = new Gson().fromJson(result, ThemeActivityEntity.class);
                // saveData indexes this list with visible positions, so it has to match the rows
                // the adapter shows.
                mThemeAList = themeActivityEntity.getThemeAList();
                //初始化数据
                BaseAdapter adapter = new ActivityFragmentAdapter(GardenOriginallyAddThematicActivity.this, mThemeAList, true);
                base_list.setAdapter(adapter);
                // The progress bar is hidden on both success and error, but only after the adapter
                // is set here.
                base_progressbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                base_progressbar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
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
