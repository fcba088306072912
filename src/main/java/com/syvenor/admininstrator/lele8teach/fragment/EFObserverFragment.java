/*
 * Shows one child's daily observation record for the child and date chosen in the host activity.
 * onCreateView casts the activity to EveryDayFocus and registers this fragment as its child-change
 * and date-change listener. When the network is up, either callback calls getChildData, which
 * builds a ConcernDailyPost from the logged-in user, serializes it with Gson and posts it as JSON
 * through xUtils. A successful reply that carries a concern body fills a read-only MyListView with
 * two titled groups. mChildCode is shared by both callbacks and the reply handler, so a date
 * change reuses the last child chosen.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.EveryDayFocus;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.EverydayListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ConcernDailyPost;
import com.syvenor.admininstrator.lele8teach.entity.ConcernDailyReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnChildChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnDateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EFObserverFragment extends Fragment implements OnChildChangeListener, OnDateChangedListener, View.OnClickListener {

    /**
     * Built from toString, so each fragment instance logs under its own tag.
     */
    private String TAG = this.toString();

    private View mView;

    private LinearLayout contentLL;

    private LinearLayout startImg;

    private TextView dui;

    /**
     * The host activity. The cast in onCreateView means this fragment can only be attached to an
     * EveryDayFocus.
     */
    private EveryDayFocus everyDayFocus;

    private TextView studentName;
    private MyListView myListView;

    private View footer;

    /**
     * Set by getChildCode and overwritten by the server's child code on a successful reply. It
     * stays null until one of those runs.
     */
    private String mChildCode;

    private ConcernDailyPost concernDailyPost;

    /**
     * The most recently parsed reply. Each call of getChildData replaces it.
     */
    private ConcernDailyReturn concernDailyReturn;

    /**
     * The listeners are registered before initView, so a callback that arrives early could run
     * before the views are found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.efobserver_fragment_layout, container, false);
        everyDayFocus = (EveryDayFocus) getActivity();
        everyDayFocus.setOnChildChangeListener(this);
        everyDayFocus.setOnDateChangedListener(this);
        initView();

        return mView;
    }

    public void initView() {
        contentLL = (LinearLayout) mView.findViewById(R.id.content_ll);
        startImg = (LinearLayout) mView.findViewById(R.id.start_img);
        dui = (TextView) mView.findViewById(R.id.dui);
        dui.setOnClickListener(this);
        studentName = (TextView) mView.findViewById(R.id.studentName);
        myListView = (MyListView) mView.findViewById(R.id.myListView);
    }

    /**
     * The request is asynchronous and returns at once. All UI changes happen later in the success
     * callback.
     */
    public void getChildData(String childCode, String date) {

        concernDailyPost = new ConcernDailyPost();
        concernDailyPost.setChildCode(childCode);
        // The user code comes from teacher info first, then admin info, and otherwise from post
        // info.
        if (Instance.getUser().getTeacherInfo() != null) {
            concernDailyPost.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        } else if (Instance.getUser().getAdminInfo() != null) {
            concernDailyPost.setUserCode(Instance.getUser().getAdminInfo().getUserCode());
        } else {
            concernDailyPost.setUserCode(Instance.getUser().getPostInfo().getUserCode());
        }
        concernDailyPost.setPassWord(Instance.getUser().getPassWord());
        concernDailyPost.setObservationDay(date);
        // Two fixed code lists of 8 and 14 entries are sent in exactly the order added here.
        List<String> type1 = new ArrayList<>();
        type1.add("B");
        type1.add("A");
        type1.add("C");
        type1.add("D");
        type1.add("E");
        type1.add("F");
        type1.add("G");
        type1.add("H");
        List<String> type2 = new ArrayList<>();
        type2.add("J");
        type2.add("K");
        type2.add("I");
        type2.add("L");
        type2.add("M");
        type2.add("N");
        type2.add("O");
        type2.add("P");
        type2.add("Q");
        type2.add("R");
        type2.add("S");
        type2.add("T");
        type2.add("U");
        type2.add("V");
        concernDailyPost.setTypeList1(type1);
        concernDailyPost.setTypeList2(type2);
        // The same Gson instance serializes the request and parses the reply inside the callback.
        final Gson g = new Gson();
        String jsonStr = g.toJson(concernDailyPost);
        RequestParams params = new RequestParams("https://www.school-app.example/Concern/Daily");
        params.setConnectTimeout(2000); // 设置超时时间(毫秒)
        // Marks the body as JSON content, so the serialized post goes out as the raw request body.
        params.setAsJsonContent(true);
        params.setBodyContent(jsonStr);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                concernDailyReturn = g.fromJson(result, ConcernDailyReturn.class);
                // Success is the string "1". Any other value, or a reply without a concern, leaves
                // the screen unchanged without a message.
                if (concernDailyReturn.getReturn().getSuccess().equals("1")) {
                    if (concernDailyReturn.getConcern() != null) {
                        mChildCode=concernDailyReturn.getConcern().getChildCode();
                        // Index 0 of titles pairs with index 0 of childTitle, and the same holds
                        // for index 1. The adapter gets two groups in that order.
                        List<String> titles = new ArrayList<>();
                        titles.add(concernDailyReturn.getConcern().getTitle1());
                        titles.add(concernDailyReturn.getConcern().getTitle2());
                        List<List<String>> childTitle = new ArrayList<>();
                        childTitle.add(concernDailyReturn.getConcern().getDaily1());
                        childTitle.add(concernDailyReturn.getConcern().getDaily2());
                        studentName.setText(concernDailyReturn.getConcern().getChildName());
                        EverydayListViewAdapter adapter = new EverydayListViewAdapter(getActivity(), titles, childTitle);
                        myListView.setAdapter(adapter);
                        // Disabling the list makes the observation display non-interactive.
                        myListView.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "load daily data failed", ex);
                // The reply can come back after the fragment is detached, so the toast is skipped
                // when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Stores the child code before requesting, so a later date change posts for this child. The
     * date comes from the activity's dateTime text.
     */
    @Override
    public void getChildCode(String childCode) {
        mChildCode=childCode;
        if (NetTools.isNetworkConnected(getActivity())) {
            getChildData(mChildCode, everyDayFocus.dateTime.getText().toString());
        } else {
            // When offline, no request is made and the current display stays as it was.
            NetTools.connectionIsOff(getActivity());
        }

    }

    /**
     * Posts with the last stored child code. If no child has been chosen or loaded yet, that code
     * is null.
     */
    @Override
    public void getDate(String date) {
        if (NetTools.isNetworkConnected(getActivity())) {
            getChildData(mChildCode, date);
        } else {
            NetTools.connectionIsOff(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dui:
                contentLL.setVisibility(View.VISIBLE);
                startImg.setVisibility(View.GONE);
                // After the content layout replaces the start image, the activity's scroll view is
                // moved back to the top.
                everyDayFocus.myScrollView.smoothScrollTo(0, 0);
                break;

            default:
                break;
        }
    }
}
