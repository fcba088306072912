/*
 * Shows a list of chain-school watch entries that can be filtered by grade, and opens a detail
 * screen when a row is tapped. onCreateView reads the user code and calls getGrade, which posts
 * for the grade items. On success the parsed grades are handed to the handler as message 1; it
 * builds the popup menu and requests the unfiltered list through getChainData. Each getChainData
 * success stores the response and sends message 0, which rebuilds the list adapter. Picking a
 * grade in the popup calls getChainData again with that grade's code, so the fields grade,
 * listName, listGradeCode and discussListEntity are written in callbacks and read by the handler
 * and click listeners.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChainSchoolFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View mView;
    private MyListView myListView;
    private TextView newDemonstrationTv,classSelectTv;
    private ImageView searchImg;
    private PopMenu mPopMenu;
    /**
     * Parsed grade response, set in getGrade's success callback and read only by handler case 1.
     */
    private ActivityFixationEntity grade;
    /**
     * listName and listGradeCode are parallel: index 0 is "全部" with an empty code, and index i+1
     * holds grade item i, so a popup position selects both.
     */
    private List<String> listName;
    private List<String> listGradeCode;
    private List<ActivityFixationEntity.MList> popWindowContent;
    private PopupWindowAdapter mPopupWindowAdapter;
    /**
     * Latest watch list response; it stays null until the first successful getChainData, and row
     * taps are ignored until then.
     */
    private DiscussListEntity discussListEntity;
    /**
     * User code from the "UserInfo" preferences, empty if absent; getChainData uses it to pick the
     * endpoint.
     */
    private String user;
    /**
     * This class never assigns it, so the adapter always receives false.
     */
    private boolean isNew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.chain_school_fragment_layout,container,false);
        // Read before getGrade runs, because getChainData compares it when choosing a path.
        user = getActivity().getSharedPreferences("UserInfo",getActivity().MODE_PRIVATE).getString("UserCode","");
        initView();
        getGrade();
        return mView;
    }

    private void initView() {

        newDemonstrationTv = (TextView) mView.findViewById(R.id.local_school_new_demonstration_course_tv);
        newDemonstrationTv.setOnClickListener(this);
        searchImg = (ImageView) mView.findViewById(R.id.local_school_search_img);
        searchImg.setOnClickListener(this);
        searchImg.setVisibility(View.INVISIBLE);
        classSelectTv = (TextView) mView.findViewById(R.id.local_school_classSelectTv);
        classSelectTv.setVisibility(View.INVISIBLE);
        // onClick shows the popup only once handler case 1 has built mPopMenu.
        classSelectTv.setOnClickListener(this);

        myListView = (MyListView) mView.findViewById(R.id.local_school_mylistview);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (discussListEntity == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),TeachingResearchItemDetail.class);
                // The position indexes the same watch list given to the adapter, so each row maps
                // to its entry's id, creator, kind and class name.
                intent.putExtra("WatchMainID",discussListEntity.getWatchList().get(position).getWatchMainID());
                intent.putExtra("CreaterName",discussListEntity.getWatchList().get(position).getCreaterName());
                intent.putExtra("KindCode",discussListEntity.getWatchList().get(position).getKindCode());
                intent.putExtra("ClassName",discussListEntity.getWatchList().get(position).getClassName());
                startActivity(intent);
            }
        });
    }
    //拿到年级列表数据
    public void getGrade() {
        RequestParams params = new RequestParams("https://www.school-app.example/Item/GetItem");
        params.setAsJsonContent(true); // 设置以json的形式上传
        params.setConnectTimeout(5*1000); // 设置连接超时
        // The helper adds the user code; the password and TypeCode "Grade" follow.
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                // Only stores the result here; the menu and labels are built in handler case 1.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If the grade request fails, the list still loads for all grades, but mPopMenu
                // stays null, so the selector does nothing.
                getChainData("");
            }@Override
            public void onCancelled(CancelledException cex) {
            }@Override
            public void onFinished() {
            }
        });
    }
    //拿到连锁园数据
    public void getChainData(String GradeCode) {
        String path;
        // Two specific user codes use StudyOL/MaGetHPage; every other code, including an empty
        // one, uses Video/WatchList3.
        if (user.equals("17000000000") || user.equals("13900000000")) {
            path = "StudyOL/MaGetHPage";
        } else {
            path = "Video/WatchList3";
        }
        RequestParams params = new RequestParams("https://www.school-app.example/" + path);
        params.setAsJsonContent(true); // 设置以json的形式上传
        params.setConnectTimeout(5*1000); // 设置连接超时
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // An empty code requests every grade.
        params.addBodyParameter("GradeCode", GradeCode);

        // IsChain comes from teacher info, else admin info, else post info. A user whose teacher
        // flag is "true" but who has no teacher info falls through to the admin check.
        // getIsTeacher and getIsAdmin must not be null, since equals is called on them.
        if (Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getTeacherInfo()!=null) {
            params.addBodyParameter("IsChain",Instance.getUser().getTeacherInfo().getIsChain());
        }else if(Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getAdminInfo()!=null){
            params.addBodyParameter("IsChain",Instance.getUser().getAdminInfo().getIsChain());
        }else{
            params.addBodyParameter("IsChain",Instance.getUser().getPostInfo().getIsChain());
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 连锁园数据：" + result);
                // Replaces any earlier result; message 0 then rebuilds the adapter from it.
                discussListEntity = new Gson().fromJson(result,DiscussListEntity.class);
                handler.sendEmptyMessage(0);
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
    public void onClick(View v) {
        // Only the grade selector is handled; clicks on the search image do nothing.
        switch (v.getId()) {
            case R.id.local_school_classSelectTv:
                if (mPopMenu != null) {
                    mPopMenu.showAsDropDown(v);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With three grade items the lists hold four entries, so position 2 shows the second
        // grade's name and sends its ItemIndex, while position 0 sends "" for all grades.
        classSelectTv.setText(listName.get(position));
        getChainData(listGradeCode.get(position));
        mPopMenu.dismiss();
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (discussListEntity == null || discussListEntity.getWatchList() == null) {
                        return;
                    }
                    // A new adapter is built for every response, not updated in place.
                    LocalSchoolAndGoodTeacherListViewAdapter mLocalSchoolAndGoodTeacherListViewAdapter = new LocalSchoolAndGoodTeacherListViewAdapter(getActivity(),discussListEntity.getWatchList(),isNew);
                    myListView.setAdapter(mLocalSchoolAndGoodTeacherListViewAdapter);
                    mLocalSchoolAndGoodTeacherListViewAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // If the response has no list, the method returns before the first data
                    // request and before the menu is built.
                    popWindowContent = grade.getList();
                    if (popWindowContent == null) {
                        return;
                    }
                    listName = new ArrayList<>();
                    listGradeCode = new ArrayList<>();
                    listGradeCode.add("");
                    listName.add("全部");
                    for (int i = 0; i < popWindowContent.size(); i++) {
                        listName.add(popWindowContent.get(i).getItemContent());
                        listGradeCode.add(popWindowContent.get(i).getItemIndex());
                    }
                    // This first load is unfiltered, which matches the "全部" label set next.
                    getChainData("");
                    classSelectTv.setText(listName.get(0));
                    mPopupWindowAdapter = new PopupWindowAdapter(getActivity(),listName);
                    mPopMenu = new PopMenu(getActivity(),listName,mPopupWindowAdapter);
                    // Popup selections are routed to this fragment's onItemClick.
                    mPopMenu.setOnItemClickListener(ChainSchoolFragment.this);

                    break;
            }
        }
    };
}
