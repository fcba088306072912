/*
 * Shows a class's comment board, optionally narrowed to one child, with drop-down menus for
 * choosing the grade and the child. Teachers start directly from the class stored in
 * RoleJudgeTools, while other users first fetch a grade list. Each request's success callback
 * passes the raw JSON to the shared Handler, tagged with msg.what: 0 for comments, 1 for grades
 * (already parsed into the grade field) and 2 for children. The Handler rebuilds the list adapter
 * or the pop menus from that JSON. classCode carries the current grade or class from the grade
 * menu into later child and comment requests.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.adapter.CommentSayFragmentDateAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.CommentSayActivityEntity;
import com.syvenor.admininstrator.lele8teach.entity.GoldenChildsEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.RedDotTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description:  评说台
 */
public class CommentSayFragment extends Fragment {

    /**
     * Current grade or class code shared by the grade menu and the child menu. For teachers,
     * onCreateView uses a local variable, so this field stays empty until a child is picked and
     * the menu handler copies in the role's class code.
     */
    private String classCode="";

    private View view;

    private TextView childName;

    private TextView classNameTv;

    private PopMenu popMenu;

    private PopMenu classPopMenu;

    private PopupWindowAdapter popAdapter;

    private PopupWindowAdapter classPopAdapter;

    private CommentSayFragmentDateAdapter commentAdapter;

    private ImageView backImg;

    private ListView listView;

    /**
     * Filled by getGrade's success callback before it sends message 1, so case 1 reads a parsed
     * response rather than msg.obj.
     */
    private ActivityFixationEntity grade;

    /**
     * Written only for non-teacher users when a child is picked; the comment request itself takes
     * the code straight from childCodes.
     */
    private String childCode;

    // 处理消息
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 is the comment list JSON in msg.obj, 1 means grade is ready, and 2
            // is the child list JSON in msg.obj.
            switch (msg.what){
                case 0://评说台数据
                    String comment = (String) msg.obj;
                    CommentSayActivityEntity commentEntiy = new Gson().fromJson(comment,CommentSayActivityEntity.class);
                    // A new adapter is built for every response, so the list shows only the latest
                    // query's periods rather than adding to the old ones.
                    commentAdapter = new CommentSayFragmentDateAdapter(getActivity(),commentEntiy.getPeriodList(),true);
                    listView.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();
                    break;
                case 1://年级列表数据
                    // Only a parsed response whose success flag is "1" builds the menu; any other
                    // reply leaves the label and its click listener unchanged.
                    if (grade!=null&& grade.getReturn()!=null && "1".equals(grade.getReturn().getSuccess())){
                        final List<String> grades = new ArrayList<>();
                        final List<String> gradeCode = new ArrayList<>();
                        // grades and gradeCode are filled in step, so a menu position maps to the
                        // code at the same index.
                        for (int i = 0; i < grade.getList().size(); i++) {
                            grades.add(grade.getList().get(i).getItemContent());
                            gradeCode.add(grade.getList().get(i).getItemCode());
                        }
                        // The first grade is selected by default, and its children and whole-class
                        // comments (empty child code) are loaded at once.
                        classNameTv.setText(grades.get(0));
                        classCode = gradeCode.get(0);
                        getChildNames(classCode);
                        getCommentSayData(classCode,"");

                        classPopAdapter = new PopupWindowAdapter(getActivity(),grades);
                        classPopMenu = new PopMenu(getActivity(),grades,classPopAdapter);
                        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                classNameTv.setText(grades.get(position));
                                classCode = gradeCode.get(position);
                                classPopMenu.dismiss();
                                // Changing grade reloads only the child menu; comments are
                                // refreshed once a child is picked from the new menu.
                                getChildNames(classCode);
                            }
                        });
                        classNameTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                classPopMenu.showAsDropDown(v);
                            }
                        });
                    }
                    break;
                case 2://孩子名字列表数据
                    String result2 = (String) msg.obj;
                    final GoldenChildsEntity childs = new Gson().fromJson(result2, GoldenChildsEntity.class);
                    final List<String> childList = new ArrayList<>();
                    // "全部" at index 0 pairs with an empty code, which requests the whole class.
                    // With two children the lists hold three entries, and position 2 maps to the
                    // second child's code.
                    childList.add("全部");
                    final List<String> childCodes = new ArrayList<>();
                    childCodes.add("");
                    if (childs!=null && childs.getChildList()!=null){
                        for (int i = 0; i < childs.getChildList().size(); i++) {
                            childList.add(childs.getChildList().get(i).getChildName());
                            childCodes.add(childs.getChildList().get(i).getChildCode());
                        }
                    }
                    // Every new child list resets the label to "全部", even if another child had
                    // been picked before.
                    childName.setText(childList.get(0));
                    popAdapter = new PopupWindowAdapter(getActivity(),childList);
                    popAdapter.notifyDataSetChanged();
                    popMenu = new PopMenu(getActivity(), childList,popAdapter);
                    popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            childName.setText(childList.get(position));
                            // Teachers are pinned back to the role's class, so the request always
                            // uses their own class whatever the label showed.
                            if (RoleJudgeTools.mIsTeacher){
                                classCode = RoleJudgeTools.mClassCode;
                                classNameTv.setText(RoleJudgeTools.mClassname);
                            }else {
                                childCode = childCodes.get(position);
                            }
                            // Uses the code at the tapped position, which is an empty string for
                            // "全部".
                            getCommentSayData(classCode,childCodes.get(position));
                            popMenu.dismiss();
                        }
                    });
                    childName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popMenu.showAsDropDown(v);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.comment_say_fragment_layout,container,false);
        setInfoView();
        // This local shadows the classCode field, so the teacher's class code reaches only these
        // two calls.
        String classCode=null;
        // Teachers skip the grade request; everyone else waits for message 1 before any children
        // or comments are requested.
        if (RoleJudgeTools.mIsTeacher){
            classCode = RoleJudgeTools.mClassCode;
            classNameTv.setText(RoleJudgeTools.mClassname);
            getChildNames(classCode);
            getCommentSayData(classCode,"");
        }else{
            getGrade();
        }

        // The red dot is hidden and marked as having no new envelope here, but its click still
        // opens RedEnvelopesActivity.
        RedDotTextView red_dot_text_view = (RedDotTextView) view.findViewById(R.id.red_dot_text_view);
        red_dot_text_view.setVisibility(View.GONE);
        red_dot_text_view.setNewRedEnvelope(false);
        red_dot_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), RedEnvelopesActivity.class));
            }
        });
        return view;
    }

    /**
     * 获取评说台数据
     */
    private void getCommentSayData(String classCode,String childCode) {
        // Posts a JSON body of user code, password, class code and child code; an empty child code
        // asks for the whole class.
        RequestParams params = new RequestParams("http://www.school-app.example/GMicr/GetCommentList");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode",classCode);
        params.addBodyParameter("ChildCode",childCode);
        Log.i("TAG", "getCommentSayData:评说台： "+classCode+" "+childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台数据："+result);
                // The raw JSON goes to the Handler as message 0, where it is parsed and bound to
                // the list.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showLoadError();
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
     * 获取学生列表
     *
     * 获取班级孩子列表
     *
     */
    public void getChildNames(final String classCode) {
        RequestParams params = new RequestParams("http://www.school-app.example/Bas/GetChild");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndPassWord(params);
        // For teachers the argument is ignored in favour of the role's class code. Errors are not
        // reported, so the previous child menu stays in place.
        if (RoleJudgeTools.mIsTeacher) {
            params.addBodyParameter("ClassCode",RoleJudgeTools.mClassCode);
        }else{
            params.addBodyParameter("ClassCode",classCode);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台孩子列表："+result);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 2;
                handler.sendMessage(msg);
            }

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

    /**
     * 获取年级列表
     */
    public void getGrade(){
        RequestParams params = new RequestParams("http://www.school-app.example/Item/GetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        // The item type "Grade" selects which item list the server returns.
        params.addBodyParameter("TypeCode","Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 评说台年级编号："+result);
                grade = new Gson().fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showLoadError();
                // After a failed load, tapping the class label retries the request; a later
                // successful load replaces this listener with one that opens the grade menu.
                classNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGrade();
                    }
                });
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showLoadError() {
        // The network callback can arrive after the fragment has left its activity, and Toast
        // needs a live context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 控件设置
     */
    private void setInfoView() {
        childName = (TextView) view.findViewById(R.id.comment_say_fragment_layout_child_name);
        classNameTv = (TextView) view.findViewById(R.id.comment_say_fragment_layout_class_name_tv);
        backImg = (ImageView) view.findViewById(R.id.comment_say_fragment_layout_back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        listView = (ListView) view.findViewById(R.id.comment_say_fragment_layout_list_lv);
    }
}
