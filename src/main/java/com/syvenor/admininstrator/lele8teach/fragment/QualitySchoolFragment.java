/*
 * Shows a list of quality-kindergarten open classes that can be filtered by grade. On view
 * creation it reads the stored user code, binds the widgets and requests the grade items. The
 * grade response is parsed on the xUtils callback and passed as handler message 1 to the main
 * thread. There it builds parallel name and code lists headed by an "all" entry, requests the
 * unfiltered class list and builds the drop-down menu. The class list response arrives as message
 * 2 and replaces the list adapter. Picking a grade in the menu requests the list again with that
 * grade's code, and tapping a row opens the detail screen with that row's fields.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeachingResearchItemDetail;
import com.syvenor.admininstrator.lele8teach.adapter.LocalSchoolAndGoodTeacherListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.DiscussListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能描述: 优质园公开课 Fragment
 */
public class QualitySchoolFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private View mView;
    private TextView newDemonstrationTv;
    private ImageView searchImg;
    private TextView classSelectTv;
    private MyListView myListView;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    /**
     * Raw grade items from the grade response; assigned only when message 1 is handled.
     */
    private List<ActivityFixationEntity.MList> popWindowContent;      //获取不同年级的数据
    private ActivityFixationEntity grade;
    private DiscussListEntity discussListEntity;      //公开课列表 Entity
    /**
     * Passed unchanged to the list adapter; nothing in this class reassigns it.
     */
    private boolean isNew = false;
    /**
     * User code read from the "UserInfo" preferences, or an empty string if absent; it selects the
     * endpoint in getQualityData.
     */
    private String user;
    /**
     * listName and listGradeCode are parallel: index 0 is "all" with an empty code, so grade item
     * k sits at index k+1 in both. For example, two grades A and B give names [all, A, B] and
     * codes ["", a, b].
     */
    private List<String> listName;      //存放  年级名称
    private List<String> listGradeCode; //存放年级代码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.quality_school_fragment_layout, container, false);
        // The empty-string default keeps the equals checks in getQualityData from seeing null.
        user = getActivity().getSharedPreferences("UserInfo", getActivity().MODE_PRIVATE).getString("UserCode", "");
        infoView();
        // The list is requested only after the grade request resolves: on success through message
        // 1, on error directly from onError.
        getGrade();    //先获取年级数据，拿到年级数据后，再获取 该数据列表
        return mView;
    }

    /**
     * 查找控件
     */
    public void infoView() {
        newDemonstrationTv = (TextView) mView.findViewById(R.id.local_school_new_demonstration_course_tv);
        newDemonstrationTv.setOnClickListener(this);
        searchImg = (ImageView) mView.findViewById(R.id.local_school_search_img);
        searchImg.setOnClickListener(this);
        searchImg.setVisibility(View.INVISIBLE);
        classSelectTv = (TextView) mView.findViewById(R.id.local_school_classSelectTv);
        // The grade selector is hidden and nothing in this class makes it visible again, although
        // its click handler is still registered.
        classSelectTv.setVisibility(View.INVISIBLE);
        classSelectTv.setOnClickListener(this);
        myListView = (MyListView) mView.findViewById(R.id.local_school_mylistview);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check ignores taps before the first list arrives; position indexes
                // straight into the same watch list the adapter was built from in message 2.
                if (null != discussListEntity) {
                    Intent intent = new Intent(getActivity(), TeachingResearchItemDetail.class);
                    intent.putExtra("WatchMainID", discussListEntity.getWatchList().get(position).getWatchMainID());
                    intent.putExtra("CreaterName", discussListEntity.getWatchList().get(position).getCreaterName());
                    intent.putExtra("KindCode", discussListEntity.getWatchList().get(position).getKindCode());
                    intent.putExtra("ClassName", discussListEntity.getWatchList().get(position).getClassName());
                    startActivity(intent);
                }
            }
        });

    }

    //获取年级
    public void getGrade() {
        String url = "http://www.kindergarten-app.example/" + "Item/GetItem";
        RequestParams params = new RequestParams(url);
        // The body is sent as JSON with a 5-second connect timeout; the user code is added by
        // RoleJudgeTools, and TypeCode "Grade" asks for grade items.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing runs on the callback, and the message hands the UI work to the handler's
                // thread.
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(QualitySchoolFragment.this, "onError:获取年级失败 ：" + ex);
                // On failure the full list is still loaded with an empty grade code, but no menu
                // is built, so the selector does nothing.
                getQualityData(""); //年级获取失败时，仍加载全部列表
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //获取 优质园 公开课列表
    public void getQualityData(String GradeCode) {

        String exc;
        // When the user code equals either of these two fixed codes, a different list endpoint is
        // used.
        if (user.equals("10000000001") || user.equals("10000000002"))
            exc = "StudyOL/MaWatchList3";
        else
            exc = "Video/WatchList3";

        String url = "http://www.kindergarten-app.example/" + exc;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // An empty GradeCode asks for every grade; IsOk is always "1".
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("IsOk", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(QualitySchoolFragment.this, "onSuccess:优质园研讨列表 ：" + result);
                // Each success replaces the whole entity. Errors are ignored, so the previous list
                // stays on screen.
                discussListEntity = new Gson().fromJson(result, DiscussListEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Created without an explicit Looper on the thread that constructs the fragment, so messages
     * are handled on that thread. What 1 means grades are ready; 2 means the class list is ready.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://年级 数据
                    popWindowContent = grade.getList();
                    // If the response has no grade list, no menu is built and no list request is
                    // made, so the screen stays empty.
                    if (null != popWindowContent) {
                        listName = new ArrayList<>();
                        listGradeCode = new ArrayList<>();
                        listGradeCode.add("");
                        listName.add("全部");
                        for (int i = 0; i < popWindowContent.size(); i++) {
                            listName.add(popWindowContent.get(i).getItemContent());
                            listGradeCode.add(popWindowContent.get(i).getItemIndex());
                        }
                        // Requests the unfiltered list, which matches index 0 ("all") shown in the
                        // selector.
                        getQualityData(""); //默认 选中为全部 ，id为空
                        classSelectTv.setText(listName.get(0));

                        mPopupWindowAdapter = new PopupWindowAdapter(getActivity(), listName);
                        mPopMenu = new PopMenu(getActivity(), listName, mPopupWindowAdapter);
                        mPopMenu.setOnItemClickListener(QualitySchoolFragment.this);
                    }
                    break;
                case 2: //优质园研讨  数据
                    if (discussListEntity != null && discussListEntity.getWatchList() != null) {
                        // A new adapter is built for every response, so rows from an earlier grade
                        // are dropped rather than merged.
                        LocalSchoolAndGoodTeacherListViewAdapter localSchoolAdapter = new LocalSchoolAndGoodTeacherListViewAdapter
                                (getActivity(),
                                        discussListEntity.getWatchList(), isNew);
                        myListView.setAdapter(localSchoolAdapter);
                        localSchoolAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_school_classSelectTv:
                // The menu exists only after a successful grade response.
                if (null != mPopMenu)
                    mPopMenu.showAsDropDown(v);
                break;
            default:
                break;
        }

    }

    //年级 列表中的子项  点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu position maps to the same index in both lists; position 0 gives "all" and an
        // empty code.
        classSelectTv.setText(listName.get(position));
        getQualityData(listGradeCode.get(position));
        mPopMenu.dismiss();
    }
}
