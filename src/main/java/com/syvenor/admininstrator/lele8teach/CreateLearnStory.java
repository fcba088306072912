/*
 * Fetches the current user's course list from the CPlan HPage endpoint and shows the HPageList
 * entries in a checkbox list. It remembers the last checked position. When Complete is tapped, it
 * opens EditLearnStory with that entry's title, start time, creator name and curriculum ID, then
 * closes itself. The request fires from onCreate, and Complete reads from the parsed response, so
 * it needs the request to have succeeded.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CreateLearnStoryAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateLearnStory extends AppCompatActivity implements View.OnClickListener {
    private TextView topTileTv,completeTv,secondTv,classNameTv,stuNameTv;
    private ImageView backIma;
    private MyListView listView;
    private CreateLearnStoryAdapter createLearnStoryAdapter;
    private Noknotcourse_entity noknotcourse_entity;
    /**
     * Position in HPageList of the last checked row, or -1 while none has been checked.
     */
    private int mPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_learn_story);
        initView();
        // The list stays empty until the response arrives, and stays empty if the request fails.
        getPageList();
    }

    public void initView(){
        backIma = (ImageView) findViewById(R.id.back_img);
        backIma.setOnClickListener(this);
        topTileTv = (TextView) findViewById(R.id.top_title_tv);
        completeTv = (TextView) findViewById(R.id.complete_tv);
        completeTv.setOnClickListener(this);
        secondTv = (TextView) findViewById(R.id.second_title_tv);
        classNameTv = (TextView) findViewById(R.id.class_tv);
        stuNameTv = (TextView) findViewById(R.id.stu_name_tv);
        listView = (MyListView) findViewById(R.id.listView);
    }

    public void getPageList(){
        RequestParams params = new RequestParams("https://www.teach-platform.example/CPlan/HPage");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        // The user code comes from the teacher info when getIsTeacher is non-null, and from the
        // admin info otherwise.
        if(Instance.getUser().getIsTeacher()!=null){
            params.addBodyParameter("UserCode",Instance.getUser().getTeacherInfo().getUserCode());
        }else{
            params.addBodyParameter("UserCode",Instance.getUser().getAdminInfo().getUserCode());
        }
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        // ClassCode is always read from the teacher info, whichever branch supplied the user code.
        params.addBodyParameter("ClassCode",Instance.getUser().getTeacherInfo().getClassCode());
        params.addBodyParameter("Type","0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("","新建课程请求未结课程："+result);
                Gson g= new Gson();
                // Parsed into a field because onClick later reads the selected entry from this
                // same HPageList.
                noknotcourse_entity = g.fromJson(result, Noknotcourse_entity.class);
                createLearnStoryAdapter = new CreateLearnStoryAdapter(CreateLearnStory.this,noknotcourse_entity.HPageList);
                listView.setAdapter(createLearnStoryAdapter);

                // Only a check updates mPosition; unchecking a row leaves the last checked
                // position in place.
                createLearnStoryAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListener() {
                    @Override
                    public void getChecked(int position) {
                        mPosition = position;
                    }

                    @Override
                    public void getUncheck(int position, String s) {

                    }
                });


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(CreateLearnStory.this,"加载失败！",Toast.LENGTH_SHORT);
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
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.complete_tv:
                // The position indexes the list from the last successful response, so the extras
                // describe the row the user checked.
                if(mPosition!=-1){
                    Intent in = new Intent(CreateLearnStory.this,EditLearnStory.class);
                    in.putExtra("title",noknotcourse_entity.HPageList.get(mPosition).getActivityTitle());
                    in.putExtra("date",noknotcourse_entity.HPageList.get(mPosition).getBeginTime());
                    in.putExtra("teacher",noknotcourse_entity.HPageList.get(mPosition).getCreatePName());
                    in.putExtra("id",noknotcourse_entity.HPageList.get(mPosition).getCurriculumID());
                    startActivity(in);
                    // Closing this screen means Back from EditLearnStory skips the selection list.
                    finish();
                }else{
                    ToastTool.Show(CreateLearnStory.this,"您还没有选择！",Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
