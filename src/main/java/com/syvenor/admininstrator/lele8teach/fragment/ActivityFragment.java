/*
 * Shows the theme activities for a class or a grade as a list. It fetches them from the server as
 * JSON, parses them with Gson and binds them through ActivityFragmentAdapter. The list reloads
 * when the view is created, on every resume, when setGradeCode is called with isOne false, and
 * when CreateActivity reports a new activity through isCreated. A tap opens Themeactivity_Fragment
 * with the row's shown texts and its ThemeAID. A long press asks for confirmation, posts a delete
 * and then drops the row locally. Every fetch shares the loading dialog, the stored classCode and
 * the grade filter.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.CreateActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;
import com.syvenor.admininstrator.lele8teach.adapter.ActivityFragmentAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityEntity;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as its own row-click listener and as the OnActivityCreated callback that initView
 * registers on its CreateActivity.
 */
public class ActivityFragment extends Fragment implements
        AdapterView.OnItemClickListener, CreateActivity.OnActivityCreated {
    private View mView;
    private ListView mListView;
    private ArrayList<ThemeActivityEntity.ThemeList> mThemeAListViewData;
    private ActivityFragmentAdapter adapter;
    /**
     * Holds the class code from the last getDataFromServer call, so onResume can refetch the same
     * class.
     */
    private String classCode;
    private TextView courseDesignTv;
    private Dialog mDialog;
    private CreateActivity createActivity;
    private ThemeActivityEntity themeActivityEntity;
    /**
     * An empty value means the list is filtered by class code; any non-empty value makes each
     * later fetch send GradeCode and no ClassCode.
     */
    private String mGradeCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activityfragment_layout, container, false);
        initView();
        // The dialog must exist before any getDataFromServer call, because that method shows it
        // unconditionally.
        mDialog = DialogUtils.getInstance().showLoadingDialog(getContext(), "", "加载中...");
        // The first load takes its class code from the static CourseDesign.classCode.
        getDataFromServer(CourseDesign.classCode);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView, so on first display the request just made there is sent a
        // second time. Later resumes refresh whatever class the last fetch used.
        getDataFromServer(classCode);
    }

    public void initView() {
        createActivity = new CreateActivity();
        // Registers this fragment so that isCreated runs when CreateActivity reports a new theme
        // activity.
        createActivity.setOnActivityCreated(this);
        courseDesignTv = (TextView) mView
                .findViewById(R.id.target_design_tv);
        mListView = (ListView) mView
                .findViewById(R.id.activity_fragment_listView);
        mListView.setOnItemClickListener(this);
        // 长按删除主题活动
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParams params = new RequestParams("http://www.sample-school.example/CPlan/ThemeDel");
                        RoleJudgeTools.setUserCodeAndPassWord(params);
                        // The final position is captured when the dialog opens, so the ThemeAID
                        // sent belongs to the row that was pressed.
                        params.addBodyParameter("ThemeAID", mThemeAListViewData.get(position).getThemeAID());
                        params.setConnectTimeout(5000);
                        params.setAsJsonContent(true);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.i("CPlan/ThemeDel，删除主题活动", result);
                                // Removes the row at the same position locally and redraws the
                                // list, instead of reloading it from the server.
                                mThemeAListViewData.remove(position);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastTool.Show(getActivity(), "删除失败", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });
                builder.setNegativeButton("暂不", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so onItemClick does not also fire and
                // open the row.
                return true;
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) { // 跳转到主题活动界面
        // Reads the texts from the tapped row's views, so the extras carry exactly what the row
        // displays.
        TextView title = (TextView) view
                .findViewById(R.id.course_design_item_title_tv);
        TextView num = (TextView) view.findViewById(R.id.date_tv);
        TextView hourOrDay = (TextView) view.findViewById(R.id.hourOrDay);
        TextView className = (TextView) view
                .findViewById(R.id.classname_tv);
        TextView teacherName = (TextView) view
                .findViewById(R.id.personName_tv);

        Intent intent = new Intent(getActivity(), Themeactivity_Fragment.class);
        intent.putExtra("title", title.getText().toString());
        intent.putExtra("dateNum", num.getText().toString());
        intent.putExtra("hourOrDay", hourOrDay.getText().toString());
        intent.putExtra("className", className.getText().toString());
        intent.putExtra("teacherName", teacherName.getText().toString());
        Log.i("TAG", "onItemClick: " + adapter.themeLists.get(position).getThemeAID());
        // The ThemeAID comes from the adapter's own list at the tapped position, not from the
        // views.
        intent.putExtra("id", adapter.themeLists.get(position).getThemeAID());
        startActivity(intent);
    }

    /**
     * With isOne true this only stores the grade code for the next fetch; with false it also
     * reloads at once. For example, setGradeCode("G1", false) sends GradeCode=G1 without
     * ClassCode.
     */
    public void setGradeCode(String GradeCode, boolean isOne) {
        this.mGradeCode = GradeCode;
        if (!isOne) {
            getDataFromServer(CourseDesign.classCode);
        }
    }

    public void getDataFromServer(String classCode) {
        mDialog.show();
        this.classCode = classCode;
        RequestParams params = new RequestParams("http://www.sample-school.example/ThemeA/List");
        // 用户编号按账号角色获取
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Grade takes priority over class: the ClassCode argument is still stored above but is not
        // sent while a grade code is set.
        if (mGradeCode.isEmpty()) {
            params.addBodyParameter("ClassCode", classCode);
        } else {
            params.addBodyParameter("GradeCode", mGradeCode);
        }

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("课程规划，主题活动", result);
                Gson g = new Gson();
                themeActivityEntity = g.fromJson(result, ThemeActivityEntity.class);
                // Each successful load replaces the list reference with the newly parsed one, so
                // this list's indices are the ones the delete handler removes from.
                mThemeAListViewData = themeActivityEntity.getThemeAList();
                // Both branches install a new adapter, so old rows disappear even when the result
                // is null or empty; the empty case only adds a "no data" toast.
                if (themeActivityEntity.getThemeAList() != null && themeActivityEntity.getThemeAList().size() > 0) {
                    adapter = new ActivityFragmentAdapter(getActivity(), mThemeAListViewData);
                    mListView.setAdapter(adapter);
                } else {
                    ToastTool.Show(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
                    adapter = new ActivityFragmentAdapter(getActivity(), mThemeAListViewData);
                    mListView.setAdapter(adapter);
                }

                mDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is dismissed on failure too, and the previous list stays shown.
                mDialog.dismiss();
                ToastTool.Show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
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
    public void isCreated() { // 当创建了主题活动时，重新加载数据
        getDataFromServer(CourseDesign.classCode);
    }


}
