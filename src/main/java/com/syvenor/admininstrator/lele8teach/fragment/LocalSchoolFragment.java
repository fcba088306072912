/*
 * Shows a grade-filtered list of entries (the watch list in discussListEntity), opens a detail
 * screen on tap and lets permitted users delete a row by long press. The first onResume fetches
 * grades, and its Handler branch builds parallel name and code lists headed by "全部", wires the
 * grade popup and loads every grade; later resumes reload the remembered grade. Network callbacks
 * store parsed JSON in fields and post message 0 or 1 to the Handler. Deletion runs dialog,
 * removeItem, fling animation, then onDismiss, which posts the delete and drops the row only after
 * the server reports success "1".
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeachingResearchItemDetail;
import com.syvenor.admininstrator.lele8teach.adapter.LocalSchoolAndGoodTeacherListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.DiscussListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Return;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LocalSchoolFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnDismissCallback {

    private View mView;                                              //本园研讨课根视图
    private MyListView myListView;                                   //本园研讨课列表
    private LocalSchoolAndGoodTeacherListViewAdapter andGoodTeacherListViewAdapter;
    private AlertDialog dialog;
    public FlingDismissListener flingDismissListener;           //列表项删除动画的监听
    /**
     * Index of the row chosen for deletion; removeItem writes it and onDismiss reads it to build
     * the delete request and pick the row to drop.
     */
    private int position;
    private DiscussListEntity discussListEntity;                     //本园研讨课列表实体类

    private PopupWindowAdapter mPopupWindowAdapter;
    private ImageView searchImg;                                    //搜索图标
    private TextView newDemonstrationTv;                            //最新观摩课
    private TextView classSelectTv;                                 //班级选择
    private PopMenu mPopMenu;
    private ActivityFixationEntity grade;                                         //年级标示实体类
    private List<ActivityFixationEntity.MList> popWindowContent;                  //年级选择内容
    private boolean isNew;                                                        //最新观摩课，Top观摩课切换标识

    private String user;

    public static String WatchMainID;                           //主键标识
    /**
     * Set on every row tap before the detail screen opens: true only when getaBoolean returns null
     * for that row.
     */
    public static Boolean del;                                  //是否允许删除

    /**
     * Parallel to listGradeCode: entry i is the label for the grade whose code is listGradeCode
     * entry i, and index 0 is the "全部" option.
     */
    private List<String> listName;
    private List<String> listGradeCode;
    /**
     * Index into both listName and listGradeCode; onResume uses it to restore the chosen filter.
     */
    private int gradePosition;                                  //当前选择的年级位置

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.local_school_and_good_teacher_course_fragment_layout, container, false);
        // The stored user code is read once here and later selects the list endpoint in getData.
        user = getActivity().getSharedPreferences("UserInfo", Activity.MODE_PRIVATE).getString("UserCode", "");
        initView();
        return mView;
    }

    public void initView() {
        newDemonstrationTv = ((TextView) mView.findViewById(R.id.local_school_new_demonstration_course_tv));
        newDemonstrationTv.setOnClickListener(this);
        searchImg = ((ImageView) mView.findViewById(R.id.local_school_search_img));
        searchImg.setOnClickListener(this);
        searchImg.setVisibility(View.INVISIBLE);
        classSelectTv = ((TextView) mView.findViewById(R.id.local_school_classSelectTv));
        classSelectTv.setOnClickListener(this);
        myListView = (MyListView) mView.findViewById(R.id.local_school_mylistview);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the first list load are ignored because discussListEntity is still
                // unset.
                if (discussListEntity != null) {
                    // del is true when getaBoolean returns null, that is when the post code is
                    // "001" or the user is a teacher who created this row.
                    del = getaBoolean(position) == null;
                    Intent intent = new Intent(getActivity(), TeachingResearchItemDetail.class);
                    intent.putExtra("WatchMainID", discussListEntity.getWatchList().get(position).getWatchMainID());
                    intent.putExtra("CreaterName", discussListEntity.getWatchList().get(position).getCreaterName());
                    intent.putExtra("KindCode", discussListEntity.getWatchList().get(position).getKindCode());
                    intent.putExtra("ClassName", discussListEntity.getWatchList().get(position).getClassName());
                    intent.putExtra("Type", "本园");
                    startActivity(intent);
                }
            }
        });

        // The wrapper lets the animation library drive myListView, and this fragment is passed as
        // the OnDismissCallback that receives onDismiss.
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(myListView), this);
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A non-null result from getaBoolean is returned as the long-click result: false
                // for a non-teacher leaves the press unconsumed, true for a teacher who is not the
                // creator consumes it without a dialog.
                Boolean blocked = getaBoolean(position);
                if (blocked != null) {
                    return blocked;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only removeItem runs here; the server request waits until onDismiss.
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
     * Tri-state permission check for the row at position: null means the user may delete it, false
     * means the user is not a teacher, true means a teacher who did not create the row. The "001"
     * post code returns null before any user data is read; otherwise the creator check compares
     * the teacher's user name with the row's CreaterName, so it needs discussListEntity loaded.
     */
    @Nullable
    private Boolean getaBoolean(int position) {
        if ("001".equals(RoleJudgeTools.mPostCode)) {
            return null;
        }
        if (!Boolean.valueOf(Instance.getUser().getIsTeacher())) {
            LogUtils.i(LocalSchoolFragment.this, "长按删除,身份不为教师不可删除");
            return false;
        }
        if (!Instance.getUser().getTeacherInfo().getUserName().equals(discussListEntity.getWatchList().get(position).getCreaterName())) {
            LogUtils.i(LocalSchoolFragment.this, "长按删除,当前登陆身份不是视频创建者,禁止删除");
            return true;
        }
        return null;
    }

    /**
     * Fetches the "Grade" item list; on success the parsed result goes into grade and message 1
     * tells the Handler to build the popup menu and start the first list load. Errors only show a
     * toast, leaving mPopMenu null so the next onResume tries again.
     */
    public void getGrade() {
        RequestParams params = new RequestParams("https://www.school-app.example/Item/GetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,网络错误", Toast.LENGTH_SHORT).show();
                }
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
     * Loads rows for one grade code, where an empty code is the "全部" choice; the result replaces
     * discussListEntity and message 0 rebuilds the adapter.
     */
    public void getData(String GradeCode) {
        String path;
        // These two stored user codes are sent to the StudyOL endpoint; every other user gets the
        // Video endpoint.
        if (user.equals("17000000000") || user.equals("10000000001")) {
            path = "StudyOL/MaWatchList3";

        } else {
            path = "Video/WatchList3";
        }
        RequestParams params = new RequestParams("https://www.school-app.example/" + path);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("GradeCode", GradeCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "getData: 本远研讨列表：" + result);
                discussListEntity = new Gson().fromJson(result, DiscussListEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,网络错误", Toast.LENGTH_SHORT).show();
                }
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
     * Built with the default constructor, so it is bound to the looper of the thread that creates
     * the fragment and handles the posted results there: what 0 shows discussListEntity, what 1
     * turns grade into the menu.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A missing watch list leaves the previous adapter in place.
                    if (discussListEntity != null && discussListEntity.getWatchList() != null) {
                        andGoodTeacherListViewAdapter = new LocalSchoolAndGoodTeacherListViewAdapter(getActivity(), discussListEntity.getWatchList(), false);
                        myListView.setAdapter(andGoodTeacherListViewAdapter);
                    }
                    break;
                case 1:
                    popWindowContent = grade.getList();
                    if (popWindowContent != null) {
                        listName = new ArrayList<>();
                        listGradeCode = new ArrayList<>();
                        // Index 0 pairs "全部" with an empty code. Example: server grades A (index
                        // "1") and B (index "2") give listName [全部, A, B] and listGradeCode ["",
                        // "1", "2"], so picking position 2 requests GradeCode "2".
                        listGradeCode.add("");
                        listName.add("全部");
                        for (int i = 0; i < popWindowContent.size(); i++) {
                            listName.add(popWindowContent.get(i).getItemContent());
                            listGradeCode.add(popWindowContent.get(i).getItemIndex());
                        }
                        // The first load covers every grade, matching the "全部" label set below.
                        getData("");
                        classSelectTv.setText(listName.get(0));
                        mPopupWindowAdapter = new PopupWindowAdapter(getActivity(), listName);
                        mPopMenu = new PopMenu(getActivity(), listName, mPopupWindowAdapter);
                        mPopMenu.setOnItemClickListener(LocalSchoolFragment.this);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_school_new_demonstration_course_tv:
                if (isNew) {
                    newDemonstrationTv.setText(getResources().getString(R.string.new_demonstration_course));
                    isNew = !isNew;
                    ToastTool.Show(getActivity(), "最新观摩课", Toast.LENGTH_SHORT);
                } else {
                    newDemonstrationTv.setText(getResources().getString(R.string.top_demonstration_course));
                    isNew = !isNew;
                    ToastTool.Show(getActivity(), "Top观摩课", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.local_school_search_img:
                ToastTool.Show(getActivity(), "搜索", Toast.LENGTH_SHORT);
                break;
            case R.id.local_school_classSelectTv:
                // The menu exists only after the grade list has loaded, so the selector does
                // nothing before that.
                if (mPopMenu != null) {
                    mPopMenu.showAsDropDown(v);
                }
                break;
        }
    }

    /**
     * Grade popup selection: remembers the index for onResume, shows its label and reloads rows
     * with the matching code before closing the menu.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gradePosition = position;
        classSelectTv.setText(listName.get(position));
        getData(listGradeCode.get(position));
        mPopMenu.dismiss();
    }

    /**
     * Starts the dismiss animation for one row and records its index for onDismiss.
     */
    private void removeItem(int position) {
        flingDismissListener.dismissOne(position, position);
        this.position = position;
    }

    /**
     * Ignores reverseSortedPositions and deletes the row recorded in position. The row stays in
     * the data list unless the server answers success "1"; notifyDataSetChanged runs on success,
     * failure and network error alike, so the list redraws from the current data either way.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        RequestParams params = new RequestParams("https://www.school-app.example/Video/DelVideo");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WatchMainID", discussListEntity.getWatchList().get(position).getWatchMainID());

        // Copy of position taken when the request is sent, so the callback removes that index even
        // if removeItem changes the field before the response arrives.
        final int removePos = position;

//-----------------------网络请求删除视频
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);
                Return delResult = new Gson().fromJson(result, Return.class);
                if (delResult != null && "1".equals(delResult.getSuccess())) {
                    discussListEntity.getWatchList().remove(removePos);              //服务器确认后删除再刷新数据
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                andGoodTeacherListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                }
                andGoodTeacherListViewAdapter.notifyDataSetChanged();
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
     * mPopMenu stays null until a grade load succeeds, so each resume retries getGrade until then;
     * afterwards it restores the selected grade's label and reloads its rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPopMenu == null) {
            getGrade();
        } else {
            classSelectTv.setText(listName.get(gradePosition));
            getData(listGradeCode.get(gradePosition));
        }
    }
}
