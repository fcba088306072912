/*
 * Loads the 主题活动 entries of one grade from the KC/GetDrThemeList service and shows them in a list
 * with its own adapter. The data is fetched again on every onResume, and each successful load
 * replaces the adapter. The 新增 popup offers deletion, which switches the adapter into a mode with
 * per-row delete buttons, and creation, which opens the add screen. Tapping a row opens
 * Themeactivity_Fragment with the texts shown in that row plus the entry's ID. The activity and
 * its adapter share one list object, so a row deleted in the adapter also disappears from the list
 * the row-click lookup reads.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KCAddDrThemeBean;
import com.syvenor.admininstrator.lele8teach.bean.KCGetDrThemeListBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我来共同编辑------>园本课程-->主题活动
 */
public class GardenOriginallyThematicActivity extends BaseActivity {
    private PopMenu mSettingMenu;
    /**
     * Stays null until the first successful load, which the delete menu item checks for.
     */
    private ActivityFragmentAdapter mAdapter;
    private String mGradeName;

    /**
     * Same list instance the adapter holds, so indexes from row clicks match what is shown even
     * after deletions.
     */
    private List<KCGetDrThemeListBean.ThemeAListBean> themeAList;
    private ListView base_list;
    private ProgressBar base_progressbar;
    private String mGradeCode;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_garden_originally_p2;
    }

    @Override
    public String setActivityTitle() {
        return "主题活动";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {

        // Unlike the directory screen, this looks up its views by ID, although both use the same
        // layout.
        base_progressbar = (ProgressBar) rootView.findViewById(R.id.base_progressbar);
        base_list = (ListView) rootView.findViewById(R.id.base_list);

    }

    @Override
    public void initView() {

        mGradeCode = getIntent().getStringExtra("GradeCode");
        mGradeName = getIntent().getStringExtra("GradeName");
        setShowRightBottomTv(true, mGradeName);
        //只有职务代码为001时显示新增按钮
        Button RightUpBnt = setShowRightUpBnt("001".equals(RoleJudgeTools.mPostCode), 0);
        RightUpBnt.setText("新增");
        RightUpBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSettingMenu.showAsDropDown(view);
            }
        });

        // The menu is created here because initListener attaches its click handler, so initView
        // must run first.
        List<String> mSettingItemArray = new ArrayList<>();
        mSettingItemArray.add("删除活动");
        mSettingItemArray.add("添加活动");
        mSettingMenu = new PopMenu(this, mSettingItemArray, new PopupWindowAdapter(this, mSettingItemArray));


    }

    @Override
    public void initListener() {

        base_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The extras are read from the tapped row's views, so they carry the formatted
                // text (for example 小时 or 天) rather than the raw TimeDiff value.
                TextView title = (TextView) view.findViewById(R.id.course_design_item_title_tv);
                TextView num = (TextView) view.findViewById(R.id.date_tv);
                TextView hourOrDay = (TextView) view.findViewById(R.id.hourOrDay);
                TextView className = (TextView) view.findViewById(R.id.classname_tv);
                TextView teacherName = (TextView) view.findViewById(R.id.personName_tv);

                Intent intent = new Intent(GardenOriginallyThematicActivity.this, Themeactivity_Fragment.class);
                intent.putExtra("title", title.getText().toString());
                intent.putExtra("dateNum", num.getText().toString());
                intent.putExtra("hourOrDay", hourOrDay.getText().toString());
                intent.putExtra("className", className.getText().toString());
                intent.putExtra("teacherName", teacherName.getText().toString());
                // Only the ID is taken from the data list, at the same position as the tapped row.
                intent.putExtra("id", themeAList.get(position).getThemeAID());
                startActivity(intent);

            }
        });

        mSettingMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    //删除活动
                    case 0:
                        // Before any load succeeds there is no adapter, and the delete item does
                        // nothing.
                        if (mAdapter != null) {
                            mAdapter.setIsDel(true);
                        }
                        break;
                    //添加活动
                    case 1:

                        // The new activity is picked up by the reload in onResume when the user
                        // comes back.
                        Intent intent = new Intent(GardenOriginallyThematicActivity.this, GardenOriginallyAddThematicActivity.class);
                        intent.putExtra("GradeName", mGradeName);
                        intent.putExtra("GradeCode", mGradeCode);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

                mSettingMenu.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume creates a new adapter each time, so delete mode always starts
        // switched off after a return.
        initData();
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams("http://www.school-app.example/KC/GetDrThemeList");
        // JSON body with a 5000 ms connect timeout; credentials come from the role tools and the
        // logged-in user on every request.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        //进行访问网络---->获取到主题活动的内容
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);//    园所ID
        params.addBodyParameter("GradeCode", mGradeCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("查询第园本课程下的主题活动明细服务信息 | KC/GetDrThemeList", result);

                // Gson maps the response to the bean; the list it returns becomes both the
                // activity's list and the new adapter's backing list.
                KCGetDrThemeListBean kcGetDrThemeListBean = new Gson().fromJson(result, KCGetDrThemeListBean.class);
                themeAList = kcGetDrThemeListBean.getThemeAList();
                mAdapter = new ActivityFragmentAdapter(themeAList);
                base_list.setAdapter(mAdapter);
                base_progressbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the spinner is hidden and a toast is shown; any adapter from an
                // earlier load stays in place.
                base_progressbar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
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
     * Inner adapter for theme entries. Its isDel flag switches every row into delete mode, and a
     * delete click removes the row right away, then asks the server and puts the row back if the
     * request fails.
     */
    public class ActivityFragmentAdapter extends BaseAdapter {

        private boolean isDel = false;
        List<KCGetDrThemeListBean.ThemeAListBean> themeAList;

        public ActivityFragmentAdapter(List<KCGetDrThemeListBean.ThemeAListBean> themeAList) {
            this.themeAList = themeAList;
        }

        @Override
        public int getCount() {
            // A null list, for example when the response has no theme list, is shown as an empty
            // list.
            return themeAList == null ? 0 : themeAList.size();
        }

        @Override
        public Object getItem(int position) {
            return themeAList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // ViewHolder keeps the row's views in the tag so recycled rows skip the lookups.
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.coursedesignfragment_listview_item, null);
                holder.headImg = (CircleImageView) convertView.findViewById(R.id.course_design_item_headimg);
                holder.titleTv = (TextView) convertView.findViewById(R.id.course_design_item_title_tv);
                holder.createNum = (TextView) convertView.findViewById(R.id.date_tv);
                holder.hourOrDay = (TextView) convertView.findViewById(R.id.hourOrDay);
                holder.className = (TextView) convertView.findViewById(R.id.classname_tv);
                holder.teacherName = (TextView) convertView.findViewById(R.id.personName_tv);
                holder.delText = (TextView) convertView.findViewById(R.id.coursedesignfragment_listview_item_tv);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String timeNum = themeAList.get(position).getTimeDiff();
            // TimeDiff holds a one-letter unit followed by the number: "h12" gives "12" with 小时,
            // "d3" gives "3" with 天. Other prefixes leave the unit label unchanged. substring
            // throws on an empty string, so the value must have at least one character.
            String newTimeNum = timeNum.substring(1, timeNum.length());//截取字符串 日期
            String newHourOrDay = timeNum.substring(0, 1);//获得小时或天
            if (newHourOrDay.equals("h")) {
                holder.hourOrDay.setText("小时");
            } else if (newHourOrDay.equals("d")) {
                holder.hourOrDay.setText("天");
            }

            holder.titleTv.setText(themeAList.get(position).getThemeATitle());
            holder.createNum.setText(newTimeNum);
            holder.teacherName.setText(themeAList.get(position).getCreaterPName());
            holder.className.setText(themeAList.get(position).getClassName());
            // Rows get a delete button only while delete mode is on; the click handler keeps this
            // call's position.
            if (isDel) {
                holder.delText.setVisibility(View.VISIBLE);
                holder.delText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final KCGetDrThemeListBean.ThemeAListBean themeAListBean = themeAList.get(position);
                        // The row is removed and redrawn before the request is sent, so the list
                        // updates without waiting for the server.
                        themeAList.remove(position);
                        notifyDataSetChanged();

                        ArrayList<String> strings = new ArrayList<String>();
                        // The service takes a list of IDs; here it always holds the one deleted
                        // entry.
                        strings.add(themeAListBean.getThemeAID());

                        KCAddDrThemeBean kcAddDrThemeBean = new KCAddDrThemeBean();
                        kcAddDrThemeBean.setPassWord(Instance.getUser().getPassWord());
                        // Unlike the list request, the user code here comes from
                        // getUserCodeByRole.
                        kcAddDrThemeBean.setUserCode(RoleJudgeTools.getUserCodeByRole());
                        kcAddDrThemeBean.setThemeAIDList(strings);

                        //KC/DelDrTheme
                        RequestParams params = new RequestParams("http://www.school-app.example/KC/DelDrTheme");
                        // The whole bean is sent as the JSON body, unlike the list request, which
                        // adds body parameters.
                        params.setBodyContent(new Gson().toJson(kcAddDrThemeBean));
                        params.setConnectTimeout(5000);
                        params.setAsJsonContent(true);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.i("删除课程 | KC/DelDrTheme", result);
                                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // On failure the entry is put back at its old index, capped at the
                                // current size. If the list shrank from 6 to 3 items, an entry
                                // from position 5 goes in at index 3, at the end, instead of
                                // throwing.
                                themeAList.add(Math.min(position, themeAList.size()), themeAListBean);
                                notifyDataSetChanged();
                                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                    }
                });

            }


            return convertView;
        }

        public void setIsDel(boolean isDel) {
            // Redrawing makes getView add or attach the delete buttons on the visible rows.
            this.isDel = isDel;
            notifyDataSetChanged();
        }


        public class ViewHolder {
            CircleImageView headImg;
            TextView className;
            TextView delText;
            TextView hourOrDay;
            TextView titleTv;
            TextView createNum;
            TextView teacherName;
        }

    }

}
