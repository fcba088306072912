/*
 * Shows a course list screen with a toggle label, a class filter drop-down and a list whose rows
 * each open OnLineStudyActivity. onCreateView inflates the layout, then initView looks up and
 * wires the views, then initPopMenu builds the filter entries and sets the filter label's first
 * text. getStudyData posts a JSON request and, on success, passes the reply string to the handler
 * as a what 0 message, where Gson turns it into an OnLineHomePageEntity. The fragment itself
 * listens for taps on the two labels and for picks in the drop-down.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.OnLineStudyActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.OnLineHomePageEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodTeacherCourseFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    private View mView;
    private PopMenu mPopMenu;
    private PopupWindowAdapter mPopupWindowAdapter;
    private TextView newDemonstrationTv;
    private ImageView searchImg;
    private TextView classSelectTv;
    private MyListView myListView;

    private ArrayList<String> popWindowContent;

    /**
     * Starts false, so the first tap on the toggle label switches to the top text; each later tap
     * flips it again.
     */
    private boolean isNew;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment and handleMessage runs on that thread. Only what 0 is handled; other
     * codes fall to default and are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String result=(String)msg.obj;
                    Gson gson=new Gson();
                    OnLineHomePageEntity onLineHomePageEntity = gson.fromJson(result, OnLineHomePageEntity.class);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.local_school_and_good_teacher_course_fragment_layout, container,false);
        // initView must run before initPopMenu, because initPopMenu writes to classSelectTv, which
        // stays null until initView looks it up.
        initView();
        initPopMenu();
        return mView;
    }
    public void initView(){
        newDemonstrationTv = (TextView) mView.findViewById(R.id.local_school_new_demonstration_course_tv);
        newDemonstrationTv.setOnClickListener(this);
        searchImg = (ImageView) mView.findViewById(R.id.local_school_search_img);
        searchImg.setVisibility(View.INVISIBLE);
        classSelectTv = (TextView) mView.findViewById(R.id.local_school_classSelectTv);
        classSelectTv.setOnClickListener(this);
        myListView= (MyListView) mView.findViewById(R.id.local_school_mylistview);
        ArrayList<Integer> headImgs=new ArrayList<Integer>();
        ArrayList<String> titles=new ArrayList<String>();
        ArrayList<String> teacherNames=new ArrayList<String>();
        ArrayList<String> schoolNames=new ArrayList<String>();
        ArrayList<String> classNames=new ArrayList<String>();
        for (int i=0;i<15;i++){
            headImgs.add(R.mipmap.ic_launcher);
            titles.add("快乐音乐节奏");
            teacherNames.add("王小明");
            schoolNames.add("示例幼儿园");
            classNames.add("中二班");
        }
        // Every row, whatever its position, opens the same OnLineStudyActivity with no extras.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(),OnLineStudyActivity.class));
            }
        });
    }
    public void getStudyData(){
        RequestParams param=new RequestParams("http://api.school-portal.example/StudyOL/GetHPage");
        // Connect timeout in milliseconds, so 5000 waits five seconds for a connection.
        param.setConnectTimeout(5000);
        param.setAsJsonContent(true);
        // RoleJudgeTools adds the user and kind codes, then the current user's password from
        // Instance is added, so all of them travel in one JSON body.
        RoleJudgeTools.setUserCodeAndKindCode(param);
        param.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 在线学习："+result);
                // Wraps the raw reply text as message what 0, the one code the handler parses.
                Message msg=new Message();
                msg.what=0;
                msg.obj=result;
                handler.sendMessage(msg);
            }

            // Error, cancellation and finish callbacks do nothing, so a failed request sends no
            // message and the handler never runs.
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
    public void initPopMenu(){
        popWindowContent = new ArrayList<String>();
        popWindowContent.add("年级");
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        popWindowContent.add("全选");
        // Entry 0 is the label shown before any choice is made.
        classSelectTv.setText(popWindowContent.get(0));
        mPopupWindowAdapter = new PopupWindowAdapter(getActivity(), popWindowContent);
        // The adapter and the menu get the same list, so a position reported by the menu indexes
        // straight into popWindowContent in onItemClick.
        mPopMenu = new PopMenu(getActivity(), popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.local_school_new_demonstration_course_tv:
                // Worked example: with isNew false the tap shows the top text and top toast, then
                // sets isNew true; the next tap shows the new text and sets it back to false.
                if(isNew){
                    newDemonstrationTv.setText(getResources().getString(R.string.new_demonstration_course));
                    isNew = !isNew;
                    ToastTool.Show(getActivity(), "最新观摩课", Toast.LENGTH_SHORT);
                }else{
                    newDemonstrationTv.setText(getResources().getString(R.string.top_demonstration_course));
                    isNew = !isNew;
                    ToastTool.Show(getActivity(), "Top观摩课", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.local_school_search_img:
                ToastTool.Show(getActivity(), "搜索", Toast.LENGTH_SHORT);
                break;
            case R.id.local_school_classSelectTv:
                mPopMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 显示选择的tag标签页内容
        classSelectTv.setText(popWindowContent.get(position));
        // Closes the drop-down once the label shows the pick, e.g. position 2 sets the label to
        // the third entry.
        mPopMenu.dismiss();
    }
}
