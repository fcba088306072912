package com.syvenor.admininstrator.lele8teach.fragment;

import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.PostName;
import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.mIsAdmin;
import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.mIsPost;
import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.mIsTeacher;
import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.mPostCode;
import static com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools.mUserCode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Addchildren;
import com.syvenor.admininstrator.lele8teach.Notificationinformation;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.activity.AttendanceActivity;
import com.syvenor.admininstrator.lele8teach.activity.DaydCheckActvity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.SetKaoPingTable;
import com.syvenor.admininstrator.lele8teach.activity.WeeklyPlanningTemplateActivity;
import com.syvenor.admininstrator.lele8teach.activity.material.MaterialManagement;
import com.syvenor.admininstrator.lele8teach.bean.DailydayBean;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.nordavo.administrator.AndroidDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment4 extends Fragment {

    private List<Map<String, Object>> mGridData;
    private GridView mLowMenu;
    private SimpleAdapter mlowMenuAdapter;
    private List<String> mNamelist;
    private List<Integer> mIconlist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default menu, shown as is when getdata matches no role. Names and icons are parallel
        // lists and must stay aligned index for index.
        View view = View.inflate(getContext(), R.layout.fragment_home4, null);
        mNamelist = new ArrayList<>();
        mIconlist = new ArrayList<>();
        mNamelist.add("绘本管理");
        mNamelist.add("教师档案");
        mNamelist.add("幼儿学籍");
        mNamelist.add("考勤管理");
        mNamelist.add("安全管理");
        mNamelist.add("通知资讯");
        mIconlist.add(R.mipmap.hbgl4);
        mIconlist.add(R.mipmap.jsda4);
        mIconlist.add(R.mipmap.yexj4);
        mIconlist.add(R.mipmap.kqgl4);
        mIconlist.add(R.mipmap.aqgl4);
        mIconlist.add(R.mipmap.tzzx4);

        mNamelist.add("教师考核");
        mIconlist.add(R.mipmap.jskh4);
        mNamelist.add("物资管理");
        mIconlist.add(R.mipmap.wzgl);
        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);

        mGridData = new ArrayList<>();
        String[] from = {"image", "text"};
        // The adapter binds "image" to R.id.image and "text" to R.id.text for each map in
        // mGridData.
        mlowMenuAdapter = new SimpleAdapter(getActivity(), mGridData, R.layout.grid_view_item, from, new int[]{R.id.image, R.id.text});
        mLowMenu.setAdapter(mlowMenuAdapter);
        // Must run after the adapter is assigned, because getdata calls notifyDataSetChanged on
        // it.
        getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label is read back from child index 1 of the grid item view, so
                // grid_view_item must keep its TextView as the second child. The label is the only
                // key myStartActivity gets, so it must match a case string exactly.
                myStartActivity(((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString());
            }
        });
        return view;
    }

    /**
     * Dispatches on the visible menu label. Every label added in onCreateView or getdata needs a
     * matching case here; an unmatched label falls through and the tap does nothing.
     */
    private void myStartActivity(String name) {
        switch (name) {
            // No login or role check; any user who sees this item can open it.
            case "教师考核模板":
                startActivity(new Intent(getActivity(), SetKaoPingTable.class));
                break;
            case "教师考核":
                // A user code of "-1" sends the user to log in instead.
                if ("-1".equals(mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Post code "001" opens the assessment without checking the role flags.
                    if ("001".equals(mPostCode)) {
                        new AndroidDisplay(getContext()).gotoAssessmentActivity();
                    } else {
                        // Admin-only accounts are refused; everyone else may open the assessment
                        if (mIsAdmin && !mIsPost && !mIsTeacher) {
                            YDiaLogUtils.dialog(getActivity(), "当前用户组权限不足");
                        } else {
                            new AndroidDisplay(getContext()).gotoAssessmentActivity();
                        }
                    }
                }
                break;
            case "绘本管理":
                if ("-1".equals(mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ActivityHuiBen.class));
                }
                break;
            case "工作检查":
                enterAndNo();
                break;
            case "计划模板":
                if ("-1".equals(mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Only admin or post accounts may open plan templates.
                    if (mIsAdmin || mIsPost) {
                        startActivity(new Intent(getActivity(), WeeklyPlanningTemplateActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "当前用户组权限不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "教师档案":
                // Gated only by the admin flag, with no login check.
                if (mIsAdmin) {
                    startActivity(new Intent(getActivity(), Registrationcompleted.class));
                } else {
                    Toast.makeText(getActivity(), "无权限操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case "幼儿学籍":
                // Only this case also treats a null user code as logged out. The others test for
                // "-1" alone, so a null code goes on to the role checks.
                if (mUserCode == null || "-1".equals(mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Only teachers get in, and the target screen is told so through the "CODE"
                    // extra.
                    if (mIsTeacher) {
                        Intent in = new Intent(getActivity(), Addchildren.class);
                        in.putExtra("CODE", "teacher");
                        startActivity(in);
                    } else {
                        Toast.makeText(getActivity(), "无权限操作", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "通知资讯":
                startActivity(new Intent(getActivity(), Notificationinformation.class));
                break;
            case "考勤管理":
                if ("-1".equals(mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AttendanceActivity.class));
                }
                break;
            case "安全管理":
                // Shows only a toast with the label; no screen is opened.
                ToastUtils.showToast(getActivity(),"安全管理");
                break;
            case "物资管理":
                Intent material = new Intent(getActivity(), MaterialManagement.class);
                startActivity(material);
                break;
        }
    }

    private void enterAndNo() {
        // Asks the server whether this user may open the work check, sending UserCode as a JSON
        // body.
        RequestParams params = new RequestParams("https://www.kindergarten.example/WorkCheck/Auth");
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DailydayBean dayBean = new Gson().fromJson(result, DailydayBean.class);
                // A status of "1" grants entry. Any other status shows the server's msg text.
                if ("1".equalsIgnoreCase(dayBean.getStatus())) {
                    startActivity(new Intent(getActivity(), DaydCheckActvity.class));
                } else {
                    ToastUtils.showToast(getActivity(), dayBean.getMsg());
                }
            }

            // A failed request or unreadable reply shows a short message; cancellation and
            // completion are ignored.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), "网络请求失败，请稍后重试");
                }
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
     * Rebuilds the menu for the current role. mIsTeacher is tested before PostName, so a teacher
     * always gets the teacher menu whatever the post name is. Each branch must add names and icons
     * in the same order and count, because the loop below pairs them by index; fewer icons than
     * names throws IndexOutOfBoundsException.
     */
    private void getdata() {
        if (mIsTeacher) {
            mNamelist.clear();
            mIconlist.clear();

            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("园长".equalsIgnoreCase(PostName) || "保教主任".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();

            mNamelist.add("工作检查");
            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("教师考核模板");
            mNamelist.add("计划模板");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");

            mIconlist.add(R.mipmap.gzjc4);
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.jskhmb4);
            mIconlist.add(R.mipmap.jhmb4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("后勤".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();

            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);
            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("后勤园长".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("工作检查");
            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.gzjc4);
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("业务副园长".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("工作检查");
            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("教师考核模板");
            mNamelist.add("计划模板");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");

            mIconlist.add(R.mipmap.gzjc4);
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.jskhmb4);
            mIconlist.add(R.mipmap.jhmb4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("保健医生".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("工作检查");
            mNamelist.add("教师考核");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.gzjc4);
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("保安".equalsIgnoreCase(PostName) || "厨房".equalsIgnoreCase(PostName) || "门卫"
                .equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("教师考核");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");

            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("会计".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("教师考核");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else if ("办公室".equalsIgnoreCase(PostName)) {
            mNamelist.clear();
            mIconlist.clear();

            mNamelist.add("教师考核");
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("教师考核模板");
            mNamelist.add("计划模板");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");

            mIconlist.add(R.mipmap.jskh4);
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);

            mIconlist.add(R.mipmap.jskhmb4);
            mIconlist.add(R.mipmap.jhmb4);

            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
        } else {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("绘本管理");
            mNamelist.add("教师档案");
            mNamelist.add("幼儿学籍");
            mNamelist.add("考勤管理");
            mNamelist.add("安全管理");
            mNamelist.add("通知资讯");
            mIconlist.add(R.mipmap.hbgl4);
            mIconlist.add(R.mipmap.jsda4);
            mIconlist.add(R.mipmap.yexj4);
            mIconlist.add(R.mipmap.kqgl4);
            mIconlist.add(R.mipmap.aqgl4);
            mIconlist.add(R.mipmap.tzzx4);

            mNamelist.add("教师考核");
            mIconlist.add(R.mipmap.jskh4);
            mNamelist.add("物资管理");
            mIconlist.add(R.mipmap.wzgl);
            if (mIsPost) {

            }
        }
        // The adapter holds this exact list instance, so it is cleared and refilled in place
        // rather than replaced.
        mGridData.clear();
        for (int i = 0; i < mNamelist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            // The keys must match the "from" array given to the SimpleAdapter in onCreateView.
            map.put("image", mIconlist.get(i));
            map.put("text", mNamelist.get(i));
            mGridData.add(map);
        }
        mlowMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Call only after onCreateView has run, since the lists and the adapter are created there.
     */
    public void changeUI() {
        getdata();
    }
}
