/*
 * Lets a teacher pick a school year, then a class from that year, and then tick children of that
 * class in a list. Tapping the year label posts to the year endpoint, fills the parallel items and
 * mYearCode lists, and shows a picker whose choice sets myYearCode. Tapping the class label posts
 * the user's credentials and parses every class. Handler message 0 then keeps only the classes
 * whose year code equals myYearCode and shows a second picker. Picking a class stores myClassCode
 * and fetches its children; message 1 binds them to a checkbox list, and each checked child code
 * is added to childList.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.MyChildListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllChildInfo;
import com.syvenor.admininstrator.lele8teach.bean.AllClassInfo;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.fenjimenu.model.FirstClassItem;
import com.syvenor.admininstrator.lele8teach.fenjimenu.model.SecondClassItem;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActiviyIMChildChooseClass1 extends Activity implements View.OnClickListener{

    private TextView btn_ok;
    private ImageView back;
    public String UserCode;
    public String PassWord;
    public String KindCode;
    private AllClassInfo allClassInfo;
    private AllChildInfo allChildInfo;
    private TextView tvYear;
    private TextView tvClass;
    /**
     * Filled from allClassInfo in handler message 0, and walked there to find the classes of the
     * chosen year.
     */
    private ArrayList<AllClassInfo.ClassInYear> yearList;
    /**
     * Parallel to mClassCodeList: index i of both lists is the same class, so a dialog index maps
     * straight to a code.
     */
    private ArrayList<String> mClassNameList;
    private ArrayList<String> mClassCodeList;
    private View darkView;
    private List<FirstClassItem> firstList;
    private List<SecondClassItem> secondList;
    private PopupWindow popupWindow;
    private ListView leftLV;
    private ListView rightLV;
    private AlertDialog.Builder builder;
    private ListView lv_chooseclsss;
    /**
     * Year names shown in the year dialog, in the same order as mYearCode, which holds the
     * matching codes.
     */
    private String[] items;
    /**
     * Array copy of mClassNameList, because AlertDialog.Builder.setItems takes an array, not a
     * list.
     */
    private String[] itemsClassName;
    private ArrayList<SchoolYear_entity> schoolYearList;
    private TextView mainTab1TV;
    private String myYearCode;
    private String myClassCode;
    private ArrayList<String> mYearCode;
    private ListView childListView;
    private ArrayList<ChildInfo> childInfoList;
    private String newClassCode;//需要转去班级的ClassCode
    private ArrayList<String> childList = new ArrayList<>();//选中的孩子
    private Animation animOut;
    private Animation animIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchild_chooseclass1);
        // Credentials come from the shared user in Instance when the screen is created;
        // getAllClassFromServce uses these copies.
        UserCode = Instance.getUser().getTeacherInfo().getUserCode();
        PassWord = Instance.getUser().getPassWord();
        KindCode = Instance.getUser().getTeacherInfo().getKindCode();
        // Read once from the launching Intent; in the shown code it is only passed on by
        // handleResult.
        newClassCode = getIntent().getStringExtra("NewClassCode");
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        btn_ok = (TextView) findViewById(R.id.choosechild_btn_ok);
        back = (ImageView) findViewById(R.id.choosechildi_mg_back_class);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvClass = (TextView) findViewById(R.id.tv_class);
        childListView = (ListView) findViewById(R.id.listview_child);
        btn_ok.setOnClickListener(this);
        back.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two labels start network work; the OK button just shows a prompt asking the
        // user to choose a class.
        switch (v.getId()) {
            case R.id.tv_class:
                //请求接口得到该年份的班级列表
                getAllClassFromServce();
                break;
            case R.id.choosechildi_mg_back_class:
                finish();
                break;
            case R.id.choosechild_btn_ok:
                YDiaLogUtils.dialog(this,"请选择班级");
                break;
            case R.id.tv_year:
                //网络请求读取列表年份
                getSchoolYear();
                break;
        }
    }

    /**
     * 请求接口得到班级列表
     */
    private void getAllClassFromServce() {
        // The request carries the user code, password and kind code, but no year; the year
        // filtering happens on the client in the handler.
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery2");
        params.addBodyParameter("UserCode", UserCode);
        params.addBodyParameter("PassWord", PassWord);
        params.addBodyParameter("KindCode", KindCode);
        // setAsJsonContent makes xUtils send the body parameters as one JSON body; the connect
        // timeout is 5000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // Parsing must finish before the message is sent, because handler message 0 reads
                // allClassInfo.
                parseClassAllData(result);
                // The handler was created with the activity on the main thread, so the dialog is
                // built there after this callback returns.
                handler.sendEmptyMessage(0);//班级列表数据弹框
                Log.i("classallchooseclass",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(ActiviyIMChildChooseClass1.this, "获取班级列表失败", Toast.LENGTH_SHORT).show();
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
     * 解析班级数据
     *
     * @param result
     */
    private void parseClassAllData(String result) {
        Gson gson = new Gson();
        // Gson maps the whole response onto AllClassInfo, replacing any result from an earlier
        // tap.
        allClassInfo = gson.fromJson(result, AllClassInfo.class);
        allClassInfo.getYearList().size();
        Log.i("所有班级信息allClassInfo",allClassInfo.toString());
    }
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 follows a class-list response and message 1 follows a child-list response;
            // no other what values are sent in this class.
            if (msg.what==0){
                //获取班级列表
                yearList = allClassInfo.getYearList();
                mClassNameList = new ArrayList<>();
                mClassCodeList = new ArrayList<>();
                // Example: with years A and B in the response and myYearCode equal to B's code,
                // only B's classes are copied. If two entries carry the same code, the classes of
                // both are added in order.
                for (int i = 0; i < yearList.size(); i++) {
                    if (yearList.get(i).getYearCode().equals(myYearCode)) {
                        ArrayList<AllClassInfo.ClassInfo> classList1 = yearList.get(i).getClassList();
                        for (int j = 0; j < classList1.size(); j++) {
                            mClassNameList.add(classList1.get(j).getClassName());
                            mClassCodeList.add(classList1.get(j).getClassCode());
                        }
                    }
                }
                // A year with no classes gives a zero-length array, so the dialog opens with no
                // rows.
                itemsClassName = new String[mClassNameList.size()];
                for (int i = 0; i < mClassNameList.size(); i++) {
                    itemsClassName[i] = mClassNameList.get(i);
                }
                dialogClassName();
            }else if (msg.what==1){
                // A new adapter is built on every class pick, so the list shows only the latest
                // class's children.
                childInfoList = allChildInfo.getChildList();
                MyChildListAdapter myChildListAdapter = new MyChildListAdapter(getApplication(), childInfoList);
                childListView.setAdapter(myChildListAdapter);
                myChildListAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListenerClassReg() {
                    @Override
                    public void getChecked(int position, String childCode) {
                        // Each check appends a code, and nothing in this class removes codes or
                        // clears childList when another class is picked, so codes from several
                        // classes can build up.
                        childList.add(childCode);
                    }
                    @Override
                    public void getUncheck(int position) {

                    }
                });
            }
            // Returning false lets Handler fall through to its own handleMessage, which the
            // default Handler leaves empty.
            return false;
        }
    });
    /**
     * 打开点击菜单之后的回调
     *
     * @param fId
     * @param sId
     * @param selectedName
     */
    private void handleResult(int fId, String sId, final String selectedName) {
        // Not called from the shown code of this class; it sets the label text, opens
        // ActiviyIMChildChooseChild with sId as the old class code and newClassCode as the new
        // one, and closes this screen.
        final String result = "first id:" + fId + ",second id:" + sId; //测试显示
        mainTab1TV.setText(selectedName);
        Intent intent = new Intent(this, ActiviyIMChildChooseChild.class);
        intent.putExtra("OLDCLASSCODE",sId);
        intent.putExtra("NEWCLASSCODE", newClassCode);
        startActivity(intent);
        finish();
    }

    /**
     * 显示学年列表
     */
    private void dialogSchoolYear() {
        // The builder field is replaced on each call, so each dialog is built from scratch.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(R.mipmap.ic_launcher);
        // With items still null the dialog opens with only its title and icon, and no choice is
        // made.
        if (items != null) {
            Log.i("items", items.toString());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The index works in both lists because getSchoolYear adds names to items and
                    // codes to mYearCode in the same loop order.
                    myYearCode = mYearCode.get(which);
                    tvYear.setText(items[which]);
                }
            });
            // The confirm button only closes the dialog and shows a toast; the year is already
            // stored by the row click.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Toast.makeText(ActiviyIMChildChooseClass1.this, "确定", Toast.LENGTH_SHORT).show();
                }
            });
        }
        builder.create().show();
    }

    /*选择班级*/
    private void dialogClassName() {
        // Built from itemsClassName, which handler message 0 has just rebuilt for the chosen year.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(R.mipmap.ic_launcher);
        if (itemsClassName != null) {
            Log.i("items", itemsClassName.toString());
            builder.setItems(itemsClassName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvClass.setText(mClassNameList.get(which));
                    // The name and the code come from the same index of the parallel lists filled
                    // in handler message 0.
                    myClassCode = mClassCodeList.get(which);
                    // Picking a row fetches that class's children at once; no extra confirm step
                    // is needed.
                    getChildsAtClass();

                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Toast.makeText(ActiviyIMChildChooseClass1.this, "确定", Toast.LENGTH_SHORT).show();
                }
            });
        }
        builder.create().show();
    }

    /**
     * 获取学年列表
     */
    private void getSchoolYear() {
        // Unlike the other requests, this one sends no body parameters.
        RequestParams params = new RequestParams("http://www.school-app.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("获取学年列表=====", result);
                Gson gson = new Gson();
                // A TypeToken is needed because a plain List class loses its element type at
                // runtime, and Gson would not build SchoolYear_entity objects.
                schoolYearList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
                }.getType());
                // Example: a response with two years gives a two-element items array and a
                // two-entry mYearCode, index for index.
                items = new String[schoolYearList.size()];
                mYearCode = new ArrayList<>();
                for (int i = 0; i < schoolYearList.size(); i++) {
                    items[i] = schoolYearList.get(i).YearName;
                    mYearCode.add(schoolYearList.get(i).YearCode);
                }
                dialogSchoolYear();
                Log.i("schoolYearList", schoolYearList.size()+"");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("学年列表erroe", ex.toString());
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
     * 请求接口得到班级中的孩子列表
     */
    private void getChildsAtClass() {
        RequestParams params = new RequestParams("http://www.school-app.example//Bas/GetChild");
        // The credentials are read again from Instance here instead of the copies held in the
        // fields; the class code is whatever the class dialog last stored.
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode",myClassCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // allChildInfo must be set before message 1 is sent, since the handler reads it to
                // build the adapter.
                parseChildsAtClass(result);
                handler.sendEmptyMessage(1);//展示班级中的孩子列表
                Log.i("childsatclass",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(ActiviyIMChildChooseClass1.this, "获取孩子列表失败", Toast.LENGTH_SHORT).show();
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
     * 解析数据
     * @param result
     */
    private void parseChildsAtClass(String result) {
        Gson gson = new Gson();
        allChildInfo = gson.fromJson(result, AllChildInfo.class);
        // The handler assigns the same list again from allChildInfo before binding it.
        childInfoList = allChildInfo.getChildList();
    }
}
