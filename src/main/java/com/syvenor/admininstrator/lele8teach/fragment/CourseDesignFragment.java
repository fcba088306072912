/*
 * Lists course plans for one class and plan state, and reloads them on every onResume using the
 * last values passed to getDataFromServer. Tapping an item opens BrowseCourseDesign with the
 * item's curriculum id and the host intent's isCurriculum flag. A long press asks for confirmation
 * and then animates the row away through FlingDismissListener. Its onDismiss callback removes the
 * entry locally and posts the delete request; if that request fails, the list is fetched again. A
 * loading dialog covers each fetch, and the host CourseDesign's progress bar is hidden once data
 * arrives.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.CourseDesignFragmentAdapter;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment acts as both the list's click listener and the dismiss-animation callback.
 */
public class CourseDesignFragment extends Fragment implements AdapterView.OnItemClickListener,OnDismissCallback {

    private View mView;
    private ListView mListView;

    private CourseDesignFragmentAdapter adapter;

    Gson gson = new Gson();

    //课程
    private CourseDesignReturn courseDesignReturn;
    //来自那个Fragment
    private boolean mIsCurriculum;

    private Dialog mDialog;

    private AlertDialog dialog;
    /**
     * Index saved by removeItem; onDismiss reads it to choose which entry to delete.
     */
    private int position;

    /**
     * Remembered by getDataFromServer so that onResume and a failed delete can repeat the last
     * query; both are null at first.
     */
    private String classCode;
    private String planState;

    /**
     * 宿主页面，用于隐藏中间进度条
     */
    private CourseDesign courseDesign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.coursedesignfragment_layout, container, false);
        // Read from the host's intent and passed unchanged to the browse screen.
        mIsCurriculum = getActivity().getIntent().getBooleanExtra("isCurriculum",false);
        // The loading dialog is created once per view and reused by every fetch.
        if(mDialog==null){
            mDialog = DialogUtils.getInstance().showLoadingDialog(getActivity(), "", "加载中...");
        }
        initView();
        FragmentActivity activity = getActivity();
        // The host is kept only if it is a CourseDesign; otherwise the progress bar updates are
        // skipped.
        if (activity instanceof CourseDesign){
           courseDesign = (CourseDesign) activity;
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from the browse screen.
        getDataFromServer(classCode,planState);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mListView = (ListView) mView.findViewById(R.id.course_design_fragment_listView);
        mListView.setOnItemClickListener(this);
        flingDismissListener = new FlingDismissListener(
                new MyListViewWrapper(mListView)
                , this);//请在listView的OnItemClickListener之后再设置

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                return true;
            }
        });
    }

    /**
     * listView条目点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),BrowseCourseDesign.class);
        intent.putExtra("isCurriculum",mIsCurriculum);
        // Reads from the adapter's list, so it relies on a load having already completed.
        intent.putExtra("id",adapter.course.get(position).getCurriculumID());
        startActivity(intent);
    }

    /**
     * 获取当前页面的数据
     * @param classCode 班级编号
     * @param planState 计划状态
     */
    public void getDataFromServer(String classCode,String planState) {

        // Shown before the request and dismissed in onFinished, which runs after either success or
        // error.
        if (mDialog!=null) {
            mDialog.show();
        }
        this.classCode = classCode;
        this.planState = planState;
        RequestParams requestParams = new RequestParams("http://www.school-app.example/CPlan/HPage");
        requestParams.setAsJsonContent(true);
        // A 2-second connect timeout, shorter than the 10 seconds the delete request uses.
        requestParams.setConnectTimeout(2000);

        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("ClassCode",classCode);
        requestParams.addBodyParameter("PlanState",planState);
        requestParams.addBodyParameter("Type","0");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                courseDesignReturn = gson.fromJson(result, CourseDesignReturn.class);
                if (courseDesign!=null){
                    courseDesign.mProgressBar.setVisibility(View.INVISIBLE);
                }

                // A null or empty list installs an adapter with null data, clearing old rows, and
                // shows a "no data" toast.
                if (courseDesignReturn.getHPageList() != null && courseDesignReturn.getHPageList().size() > 0) {

                    courseDesignReturn.getHPageList();
                    if (courseDesign!=null){
                        courseDesign.mProgressBar.setVisibility(View.INVISIBLE);
                    }
                    adapter = new CourseDesignFragmentAdapter(getActivity(),courseDesignReturn.getHPageList());
                    mListView.setAdapter(adapter);
                } else {
                    adapter = new CourseDesignFragmentAdapter(getActivity(),null);
                    mListView.setAdapter(adapter);
                    ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 请求错误
                ToastTool.Show(getActivity(),"加载失败,网络错误",Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 网络请求取消
            }

            @Override
            public void onFinished() {
                if (mDialog!=null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    //以下为长按删除功能

    public FlingDismissListener flingDismissListener;


    public void removeItem(int position) {

        // Starts only the removal animation; the server delete and list update happen in
        // onDismiss.
        flingDismissListener.dismissOne(position, position);

        this.position = position;
    }

    @Override
    public void onDismiss(@NonNull ViewGroup listView,
                          @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        RequestParams params= new RequestParams("http://www.school-app.example/CPlan/Del");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        // The id is read before the entry is removed, while the index still points at it. The row
        // then disappears locally before the server replies.
        params.addBodyParameter("ID",courseDesignReturn.getHPageList().get(position).getCurriculumID());
        courseDesignReturn.getHPageList().remove(position);
        adapter.notifyDataSetChanged();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                // After a failed delete the list is reloaded from the server, which brings the
                // removed row back.
                getDataFromServer(classCode,planState);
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
