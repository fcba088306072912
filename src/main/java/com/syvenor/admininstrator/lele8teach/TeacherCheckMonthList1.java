/*
 * Shows a monthly teacher assessment ranking for one year, month and post code. onCreate wires the
 * views and takes the current year and month from the calendar. It copies login details from the
 * shared Instance user into fields and posts them with the period to the ranking endpoint. A
 * successful JSON reply is parsed into tMonthGetEntity, and message 0 on the handler then binds
 * its item list through the inner Adapter. Picking a month from the year-month drop-down repeats
 * the request, so the credential, year, month and post code fields act as shared state read by
 * every request.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoleEntity;
import com.syvenor.admininstrator.lele8teach.entity.TMonthGetEntity;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 教师月考核排名
 */
public class TeacherCheckMonthList1 extends AppCompatActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener{

    private TextView dateTv;
    private ImageView backImg;
    private MyListView myListView;
    private TextView roleTv;
    private TextView tvClose;
    //角色popmenu
    private List<RoleEntity> roleEntities;
    private PopupWindowAdapter roleAdapter;
    private PopMenu rolePopMenu;
    private ArrayList<String> roleContent;
    //年月popmenu
    private ArrayList<String> YearMonths;
    private PopupWindowAdapter yearMonthAdapter;
    private PopMenu popMenuYearMonth;
    //教师月考核排名
    private TMonthGetEntity tMonthGetEntity;
    private Gson gson;
    //日历
    private int mYear ;
    /**
     * Month is held 1-based (1 to 12), the same form sent as PMonth and shown in dateTv. It is set
     * from the calendar first and later from the month menu position.
     */
    private int mMonth ;
    //用户信息
    private String mUserCode ;
    private String mPassWord ;
    private String mKindCode ;
    /**
     * Post code sent with every ranking request. getParams_2 fixes it for teachers, takes it from
     * the post info for post users, and leaves it null otherwise; the month menu checks for null
     * before reloading.
     */
    private String mPostCode ;
    private String userName ;

    /**
     * Message 0 is sent only after a reply whose success flag is "1". It builds a new Adapter over
     * the entity's item list on the looper this handler was created on. Returning false lets the
     * Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    TeacherCheckMonthList1.Adapter  adapter = new TeacherCheckMonthList1.Adapter(TeacherCheckMonthList1.this,tMonthGetEntity.getItemList());
                    myListView.setAdapter(adapter);
                 break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_month_list1);
        // init has to run first, because the text views set below and the list used by the request
        // callback are only assigned there.
        init();
        getYearMonth();
        dateTv.setText(mYear+"年"+mMonth+"月");
        // Login fields must be filled before the request, since getRankingData reads mUserCode,
        // mPassWord and mKindCode directly.
        getParams_2();
        roleTv.setText(userName);
        getRankingData(mYear+"",mMonth+"",mPostCode);

    }
    public void init(){
        gson = new Gson();
        backImg = (ImageView)findViewById(R.id.back_img);
        tvClose = (TextView) findViewById(R.id.tv_close);
        myListView = (MyListView)findViewById(R.id.myListView);
        myListView.setOnItemClickListener(this);
        roleTv = (TextView)findViewById(R.id.role_tv);
        dateTv = (TextView)findViewById(R.id.date_tv);
        backImg.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }
    /**
     * Sends the credentials, year, month, kind code and post code as a JSON body with a 10 second
     * connect timeout. Month 3 is sent as PMonth "3", with no leading zero, because the value is
     * built by string concatenation.
     */
    private void getRankingData(String year,String month,String postCode){
            RequestParams params = new RequestParams("https://www.teach-app.example/Ra/TMonthGet");
            params.addBodyParameter("UserCode",mUserCode);
            params.addBodyParameter("PassWord",mPassWord);
            params.addBodyParameter("PYear",year);
            params.addBodyParameter("PMonth",month);
            params.addBodyParameter("KindCode",mKindCode);
            params.addBodyParameter("PostCode",postCode);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("PostCode",postCode);
                    Log.i("KindCode",mKindCode);
                    Log.i("KindCode",mKindCode);
                    Log.i("UserCode",mUserCode);
                    Log.i("KindCode",mKindCode);
                    Log.i("教师月考核 排名","onSuccess: "+result);
                    tMonthGetEntity = gson.fromJson(result,TMonthGetEntity.class);
                    // A reply counts as success only when parsing yields an object whose Return
                    // success flag is exactly the string "1". Anything else swaps in an adapter
                    // over null, which shows zero rows, and shows a failure toast.
                    if (tMonthGetEntity!= null && tMonthGetEntity.getReturn().getSuccess().equals("1"))
                    {
                        handler.sendEmptyMessage(0);
                    }
                    else
                    {
                        myListView.setAdapter(new TeacherCheckMonthList1.Adapter(TeacherCheckMonthList1.this,null));
                        Toast.makeText(TeacherCheckMonthList1.this,"获取排名失败",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure only shows a toast; the list keeps whatever it showed
                    // before.
                    Toast.makeText(TeacherCheckMonthList1.this,"网络连接失败",Toast.LENGTH_SHORT).show();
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
     * Fetches the post list without credentials and stores the parsed list in roleEntities. Errors
     * are ignored, so roleEntities keeps its previous value.
     */
    private void getRoleData(){
        RequestParams params = new RequestParams("http://www.teach-app.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                roleEntities = gson.fromJson(result,new TypeToken<List<RoleEntity>>(){}.getType());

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
     * Builds the role drop-down from the post names in list order. The click handler reads
     * roleEntities at the clicked position, so the list passed in has to match roleEntities in
     * order and size.
     */
    private void initRoleMenu(List<RoleEntity> entity){
        roleContent = new ArrayList<>();
        for (int i =0;i<entity.size();i++)
        {
            roleContent.add(entity.get(i).getPostName());
        }
        roleAdapter = new PopupWindowAdapter(this, roleContent);
        rolePopMenu = new PopMenu(this, roleContent, roleAdapter);
        rolePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                roleTv.setText(roleEntities.get(position).getPostName());
                // Reloads the ranking with the current year, month and post code fields.
                getRankingData(mYear+"",mMonth+"",mPostCode);
                rolePopMenu.dismiss();
                Toast.makeText(TeacherCheckMonthList1.this,mPostCode,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,TeacherCheckMonth1.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back_img:
                finish();
                break;
            case R.id.date_tv:
                popmenuYearMonth();
                // The menu is rebuilt on each tap, so it always reflects the current mYear before
                // it is shown under the date view.
                popMenuYearMonth.showAsDropDown(v);
                break;
            case R.id.tv_close:
                Intent intent = new Intent(this,TeacherCheckMonth1.class);
                startActivity(intent);
                break;

        }
    }
    private void getYearMonth(){
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) becomes 1 and December (11) becomes 12.
        mMonth = calendar.get(Calendar.MONTH)+1;

    }
    /**
     * Lists the twelve months of mYear only; the year itself cannot be changed from this menu.
     */
    private void popmenuYearMonth(){
        YearMonths = new ArrayList<>();
        for (int i=0; i<12;i++)
        {
            YearMonths.add(mYear+"年"+(i+1)+"月");
        }
        yearMonthAdapter = new PopupWindowAdapter(this,YearMonths);
        popMenuYearMonth = new PopMenu(this,YearMonths,yearMonthAdapter);
        popMenuYearMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateTv.setText(YearMonths.get(position));
                // Position maps straight to the month: position 0 is the first entry and month 1,
                // and position 11 is month 12.
                mMonth = position+1;
                popMenuYearMonth.dismiss();
                // With no post code the user is asked to pick a post and no request is sent. The
                // label and mMonth have already been updated at this point.
                if(mPostCode==null){
                    YDiaLogUtils.dialog(TeacherCheckMonthList1.this,"请选择岗位");
                }else {
                    getRankingData(mYear+"",mMonth+"",mPostCode);
                    Log.i("year-month",YearMonths.get(position));
                }

            }
        });
    }

    /**
     * Binds one ranking row per item. A null list is accepted and shows as an empty list, because
     * getCount then returns 0 and no row is requested.
     */
    public class Adapter extends BaseAdapter{
        Context context;
        LayoutInflater inflater;
        private List<TMonthGetEntity.ItemListBean> itemListBeans;

        public Adapter(Context context, List<TMonthGetEntity.ItemListBean> itemListBeans) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.itemListBeans = itemListBeans;
        }

        @Override
        public int getCount() {
            return itemListBeans ==null?0: itemListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return itemListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
                // Rows are inflated once and then reused. The ViewHolder stored as the tag avoids
                // repeated findViewById calls on recycled views.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.teacher_check_month_list_item_layout, null);
                    holder.ranking = (TextView) convertView.findViewById(R.id.ranking_tv);
                    holder.name = (TextView) convertView.findViewById(R.id.name_tv);
                    holder.self_evaluate = (TextView) convertView.findViewById(R.id.self_evaluate_tv);
                    holder.early_evaluate = (TextView) convertView.findViewById(R.id.early_evaluate_tv);
                    holder.final_evaluate = (TextView) convertView.findViewById(R.id.final_evaluate_tv);
                    convertView.setTag(holder);
                } else {
                    holder= (ViewHolder) convertView.getTag();
                }
            holder.ranking.setText(itemListBeans.get(position).getRanking());
            holder.name.setText(itemListBeans.get(position).getUserName());
            // String concatenation turns the self rating into text before it is set.
            holder.self_evaluate.setText(""+itemListBeans.get(position).getA_SelfRating());
            holder.early_evaluate.setText(itemListBeans.get(position).getB_BeforeRating());
            holder.final_evaluate.setText(itemListBeans.get(position).getC_FinallyRating());
            return convertView;
        }
        class ViewHolder{
                TextView name;
                TextView ranking;
                TextView self_evaluate;
                TextView early_evaluate;
                TextView final_evaluate;
            }
        }
    //获取用户参数
    public void getParams_2(){
        // The teacher flag is checked first, so a user flagged as both teacher and post takes the
        // teacher branch with the fixed post code "011". Both flags are compared with the string
        // "true".
        if(Instance.getUser()!= null && Instance.getUser().getIsTeacher().equals("true")){
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            userName = Instance.getUser().getTeacherInfo().getUserName();
            mPostCode = "011";
        }else if (Instance.getUser()!= null && Instance.getUser().getIsPost().equals("true")){
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode  = Instance.getUser().getPostInfo().getKindCode();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
            userName = Instance.getUser().getPostInfo().getUserName();

        }else {
            // With no usable user, the credential fields stay unset and only a dialog is shown;
            // onCreate still goes on to request rankings.
            YDiaLogUtils.dialog(this,"岗位信息有误");
        }

    }
    }
