/*
 * Shows a per-class list of report items and lets the user switch between classes. On create, if
 * the network is up, the user's role picks where the classes come from: admin or post users fetch
 * every class from the server, while a non-admin teacher is fixed to their own class. The fetched
 * class list is stored in classEntities and handed to the handler, which builds the drop-down menu
 * and loads the first class's items. Each item load replaces the list adapter and keeps the parsed
 * page in feelIntHPageEntity, which a later row tap reads to open the detail screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.FeelReportAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeelReport extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{


    private TextView topTitleTv, secondTitleTv;
    private ImageView backToHomeImg;
    private Gson gson;
    private TextView classTv;
    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    /**
     * Class list from the server; popup positions index into it in step with classContent.
     */
    private ArrayList<ClassEntity> classEntities;
    /**
     * Class names shown in the popup; holds a single placeholder entry when there are no classes,
     * so the label can still show entry 0.
     */
    private ArrayList<String> classContent;
    /**
     * Code of the class whose items are displayed; set on the first load and again on each popup
     * selection.
     */
    private String mClassCode;
    private MyListView myListView;
    /**
     * Last parsed item page; onItemClick reads its item list by row position.
     */
    private FeelIntHPageEntity feelIntHPageEntity;

    /**
     * Receives what = 0 once adminGetAllClass has stored classEntities, then builds the class
     * menu; returning false leaves the message to the default handling.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    initClassPopMenu(classEntities);
                }
                break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gan_jue_tong_he);

        initView();

        // Without a connection no class or item request is made and only the offline notice is
        // shown.
        if (NetTools.isNetworkConnected(this)) {
            initClassMenu();
        } else {
            NetTools.connectionIsOff(this);
        }
    }

    public void initView() {
        gson = new Gson();
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        secondTitleTv = (TextView) findViewById(R.id.sencondTitleTv);
        classTv = (TextView) findViewById(R.id.classTv);
        classTv.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.list_view);
        myListView.setOnItemClickListener(this);
        backToHomeImg = (ImageView) findViewById(R.id.back_to_home);
        backToHomeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classTv:
                // The menu exists only after the class list has been handled, so taps before that
                // do nothing.
                if (classPopMenu != null) {
                    classPopMenu.showAsDropDown(classTv);
                }
                break;
            case R.id.back_to_home:
                finish();
                break;
            default:
                break;
        }
    }

    public void initClassMenu() {
        // Admin or post users choose from all classes; a non-admin teacher gets their own class
        // with the label locked. A user matching neither branch gets no request and an empty list.
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            adminGetAllClass();
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            classTv.setClickable(false);
            classTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
            getChildList(mClassCode);
        }
    }

    public void adminGetAllClass() {
        // Posts the user and kind codes plus the password as JSON; the reply is a JSON array
        // parsed into ClassEntity objects.
        RequestParams params = new RequestParams("https://www.app-server.example/BasClass/PostQuery");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                // The parsed list goes into the field before the message is sent, because the
                // handler reads it from there.
                classEntities = g.fromJson(result,new TypeToken<List<ClassEntity>>(){}.getType());
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeelReport.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /**
     * Null or empty input shows a placeholder, disables the label and loads no items; otherwise
     * the first class is preselected and its items fetched, e.g. classes [A, B] show A and request
     * A's code.
     */
    public void initClassPopMenu(final ArrayList<ClassEntity> classEntities) {
        classContent = new ArrayList<String>();
        if (classEntities == null || classEntities.size() <= 0) {
            classContent.add("暂无班级");
            classTv.setClickable(false);
        } else {
            classTv.setClickable(true);
            for (int i = 0; i < classEntities.size(); i++) {
                classContent.add(classEntities.get(i).getClassName());
            }
            mClassCode = classEntities.get(0).getClassCode();
            getChildList(mClassCode);
        }
        classTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classTv.setText(classContent.get(position));
                // position matches classEntities because classContent was filled from it in the
                // same order.
                mClassCode = classEntities.get(position).getClassCode();
                getChildList(mClassCode);
                classPopMenu.dismiss();
            }
        });

    }

    public void getChildList(String classCode) {
        // Requests the items for one class; the user code comes from RoleJudgeTools according to
        // the user's role.
        RequestParams params = new RequestParams("https://www.app-server.example/FeelInt/HPage");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                feelIntHPageEntity = gson.fromJson(result, FeelIntHPageEntity.class);
                // Items are shown only when Success is "1" and Count parses above zero; e.g.
                // Success "1" with Count "0" takes the else branch and shows an empty list with a
                // toast.
                if(feelIntHPageEntity.getReturn().getSuccess().equals("1") && Integer.parseInt(feelIntHPageEntity.getReturn().getCount()) > 0){
                    FeelReportAdapter adapter = new FeelReportAdapter(FeelReport.this,feelIntHPageEntity.getItemList());
                    myListView.setAdapter(adapter);
                }                else{
                    // An adapter over a null list replaces the previous class's rows so they do
                    // not stay on screen.
                    FeelReportAdapter adapter = new FeelReportAdapter(FeelReport.this,null);
                    myListView.setAdapter(adapter);
                    Toast.makeText(FeelReport.this,"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request also clears the rows, so a previous class's items are never
                // shown under a newly chosen label.
                FeelReportAdapter adapter = new FeelReportAdapter(FeelReport.this,null);
                myListView.setAdapter(adapter);
                Toast.makeText(FeelReport.this, "加载失败", Toast.LENGTH_SHORT).show();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the item list from the most recent getChildList reply; the chosen
        // item's CMainID goes to Sensoryintegration under the key CMainId.
        String cMainId = feelIntHPageEntity.getItemList().get(position).getCMainID();

        Intent in = new Intent(FeelReport.this, Sensoryintegration.class);
        in.putExtra("CMainId", cMainId);
        startActivity(in);
    }
}
