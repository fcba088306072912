/*
 * Shows a monthly teacher-assessment ranking for one post and one month. The screen opens on the
 * current month, and the user's code, password and kind code are read from the logged-in user. No
 * ranking is requested until a post is picked: tapping the role label fetches the post list, and
 * the handler turns it into a drop-down. Picking a post, or later a month, posts a ranking
 * request. On success the handler binds the returned item list to the list view through the inner
 * Adapter. mPostCode, mYear and mMonth are shared state, read by every ranking request.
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

public class TeacherCheckMonthList extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView roleTv, dateTv, tvClose;
    private ImageView backImg;
    private MyListView myListView;
    private Gson gson;
    private List<RoleEntity> roleEntities;
    private TMonthGetEntity tMonthGetEntity;
    /**
     * Credentials and kind code are filled by getParams_2 and stay null when the user is neither a
     * teacher nor a post holder.
     */
    private String mPassWord;
    private String mUserCode;
    /**
     * Null until a post is chosen from the role menu; the month picker checks it before it
     * requests a ranking.
     */
    private String mPostCode;
    private String mKindCode;
    private int mYear;
    /**
     * One-based month (1–12), set first by getYearMonth and later by the month picker.
     */
    private int mMonth;

    private PopMenu popMenuYearMonth;
    private ArrayList<String> YearMonths;
    private PopupWindowAdapter yearMonthAdapter;


    private PopupWindowAdapter roleAdapter;
    private ArrayList<String> roleContent;
    private PopMenu rolePopMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_month_list);
        // init must run before the date text is set, because it binds dateTv; getYearMonth must
        // run first so the label shows the current year and month.
        init();
        getYearMonth();
        dateTv.setText(mYear + "年" + mMonth + "月");
        // Only loads credentials; the first ranking request waits for a post selection.
        getParams_2();
    }

    public void init() {
        gson = new Gson();
        backImg = (ImageView) findViewById(R.id.back_img);
        tvClose = (TextView) findViewById(R.id.tv_close);

        myListView = (MyListView) findViewById(R.id.myListView);
        myListView.setOnItemClickListener(this);

        roleTv = (TextView) findViewById(R.id.role_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        roleTv.setOnClickListener(this);
        backImg.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    /**
     * Sends a JSON POST for the ranking of the given year, month and post, with the stored user
     * code, password and kind code. Year and month are passed as decimal strings, for example
     * "2024" and "3".
     */
    private void getRankingData(String PYear, String PMonth,
                                final String postCode) {
        RequestParams params = new RequestParams("https://www.school-service.example/Ra/TMonthGet");
        params.addBodyParameter("UserCode", mUserCode);
        params.addBodyParameter("PassWord", mPassWord);
        params.addBodyParameter("PYear", PYear);
        params.addBodyParameter("PMonth", PMonth);
        params.addBodyParameter("KindCode", mKindCode);
        params.addBodyParameter("PostCode", postCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("PostCode", postCode);
                Log.i("KindCode", mKindCode);
                Log.i("KindCode", mKindCode);
                Log.i("UserCode", mUserCode);
                Log.i("KindCode", mKindCode);
                Log.i("教师月考核 排名", "onSuccess: " + result);
                // Gson gives null for an empty body; then neither branch below runs and the list
                // keeps whatever it showed before.
                tMonthGetEntity = gson.fromJson(result, TMonthGetEntity.class);
                if (tMonthGetEntity != null) {
                    // Success is the string "1". The list is built in the handler, which reads
                    // tMonthGetEntity, so the field must be assigned before the message is sent.
                    if (tMonthGetEntity.getReturn().getSuccess().equals("1")) {
                        handler.sendEmptyMessage(0);
                    } else {
                        // A null list makes Adapter.getCount return 0, which clears rows left over
                        // from an earlier post or month.
                        myListView.setAdapter(new Adapter(TeacherCheckMonthList.this, null));
                        Toast.makeText(TeacherCheckMonthList.this, "获取排名失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("教师月考核 排名", "onError", ex);
                Toast.makeText(TeacherCheckMonthList.this, "排名加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 0: ranking list loaded, 1: role list loaded
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Adapter adapter = new Adapter(TeacherCheckMonthList.this,
                            tMonthGetEntity.getItemList());
                    myListView.setAdapter(adapter);
                    break;
                case 1:
                    initRoleMenu(roleEntities);
                    // The role menu is rebuilt from the latest response each time the role label
                    // is tapped, then anchored under that label.
                    rolePopMenu.showAsDropDown(roleTv);
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Fetches every post with no body parameters. The response is parsed as a JSON array of
     * RoleEntity before message 1 is sent.
     */
    private void getRoleData() {
        RequestParams params = new RequestParams("http://www.school-service.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                roleEntities = gson.fromJson(result,
                        new TypeToken<List<RoleEntity>>() {
                        }.getType());
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("岗位列表", "onError", ex);
                Toast.makeText(TeacherCheckMonthList.this, "岗位列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Builds the role drop-down from the post names, in response order, so a menu position maps
     * straight to the same index in the entity list. Choosing an entry stores its post code and at
     * once requests the ranking for the currently selected year and month.
     */
    private void initRoleMenu(final List<RoleEntity> entity) {
        roleContent = new ArrayList<>();
        for (int i = 0; i < entity.size(); i++) {
            roleContent.add(entity.get(i).getPostName());
        }
        roleAdapter = new PopupWindowAdapter(this, roleContent);
        rolePopMenu = new PopMenu(this, roleContent, roleAdapter);
        rolePopMenu
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        roleTv.setText(roleEntities.get(position).getPostName());
                        mPostCode = entity.get(position).getPostCode();
                        getRankingData(mYear + "", mMonth + "", mPostCode);
                        rolePopMenu.dismiss();
                        Toast.makeText(TeacherCheckMonthList.this, mPostCode, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Binds ranking rows: rank, name and the three ratings, each taken from the item at the same
     * position in the list.
     */
    public class Adapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        private List<TMonthGetEntity.ItemListBean> itemListBeans;

        public Adapter(Context context,
                       List<TMonthGetEntity.ItemListBean> itemListBeans) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.itemListBeans = itemListBeans;
        }

        @Override
        public int getCount() {
            // Guards the null list used on failure, so the view shows zero rows instead of
            // throwing.
            return itemListBeans == null ? 0 : itemListBeans.size();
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
            // Inflates a new row only when no recycled view is given; the ViewHolder is kept in
            // the tag, so later reuse skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.teacher_check_month_list_item_layout, null);
                holder.ranking = (TextView) convertView
                        .findViewById(R.id.ranking_tv);
                holder.name = (TextView) convertView
                        .findViewById(R.id.name_tv);
                holder.self_evaluate = (TextView) convertView
                        .findViewById(R.id.self_evaluate_tv);
                holder.early_evaluate = (TextView) convertView
                        .findViewById(R.id.early_evaluate_tv);
                holder.final_evaluate = (TextView) convertView
                        .findViewById(R.id.final_evaluate_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ranking.setText(itemListBeans.get(position).getRanking());
            holder.name.setText(itemListBeans.get(position).getUserName());
            // The self rating is concatenated with an empty string to turn it into text, while the
            // other two ratings are passed to setText as returned.
            holder.self_evaluate.setText(itemListBeans.get(position).getA_SelfRating() + "");
            holder.early_evaluate.setText(itemListBeans.get(position).getB_BeforeRating());
            holder.final_evaluate.setText(itemListBeans.get(position).getC_FinallyRating());
            return convertView;
        }

        class ViewHolder {
            TextView ranking;
            TextView self_evaluate;
            TextView early_evaluate;
            TextView final_evaluate;
            TextView name;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Any row opens the same detail screen; the tapped position is not passed on.
        Intent intent = new Intent(this, TeacherCheckMonth.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.date_tv:
                popmenuYearMonth();
                popMenuYearMonth.showAsDropDown(v);
                break;
            case R.id.tv_close:
                Intent intent = new Intent(this, TeacherCheckMonth.class);
                startActivity(intent);
                break;
            case R.id.role_tv:
                // Every tap on the role label sends a new post-list request; the menu appears only
                // after that response arrives.
                getRoleData();
                break;
            default:
                break;
        }
    }

    private void getYearMonth() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives the human month, for example March: 2
        // + 1 = 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Rebuilds the month menu on every tap. It has 12 entries, all for mYear, so only months of
     * that year can be chosen.
     */
    private void popmenuYearMonth() {
        YearMonths = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            YearMonths.add(mYear + "年" + (i + 1) + "月");
        }
        yearMonthAdapter = new PopupWindowAdapter(this, YearMonths);
        popMenuYearMonth = new PopMenu(this, YearMonths, yearMonthAdapter);
        popMenuYearMonth
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        dateTv.setText(YearMonths.get(position));
                        // Position is zero-based: the first entry, month 1, is position 0, so
                        // mMonth becomes position + 1.
                        mMonth = position + 1;
                        popMenuYearMonth.dismiss();
                        // Without a chosen post, the label and month still change, but a dialog
                        // asks for a post and no request is sent.
                        if (mPostCode == null) {
                            YDiaLogUtils.dialog(TeacherCheckMonthList.this, "请选择岗位");
                        } else {
                            getRankingData(mYear + "", mMonth + "", mPostCode);
                            Log.i("year-month", YearMonths.get(position));
                        }
                    }
                });
    }

    /**
     * The teacher branch is tested first, so a user flagged as both teacher and post holder uses
     * the teacher info. If neither flag is "true", or there is no user, a dialog is shown and the
     * credentials stay null.
     */
    public void getParams_2() {
        if (Instance.getUser() != null
                && Instance.getUser().getIsTeacher().equals("true")) {
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
        } else if (Instance.getUser() != null
                && Instance.getUser().getIsPost().equals("true")) {
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getPostInfo().getKindCode();
        } else {
            YDiaLogUtils.dialog(this, "岗位信息有误");
        }
    }
}
