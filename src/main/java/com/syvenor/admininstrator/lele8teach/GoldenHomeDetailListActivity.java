/*
 * Lists the video entries for a WatchMainID and lets the user play or delete them. getVideoList
 * splits each server entry's comma-separated camera list into one row per camera, all sharing the
 * entry's WatchSubID. A tap plays the stored URL for type "0". For other types it compares the
 * entry's end time with the current minute and opens either playback of the finished slot or the
 * live camera. A long press asks for confirmation, then removeItem starts the FlingDismissListener
 * animation and records the index. onDismiss reads that index and either posts the remaining
 * camera list for that WatchSubID or deletes the sub-item. Each delete removes the row locally
 * before the request is sent.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.GoldenHomeDetailAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GoldenHomeDetailEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.LookSayFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.TokenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoldenHomeDetailListActivity extends AppCompatActivity implements OnDismissCallback {
    private ImageView backImg;
    private ListView listView;
    private GoldenHomeDetailAdapter adapter;
    private String title;
    private GoldenHomeDetailEntity entity;
    //删除视频文件中的某个index
    private int position;
    //列表数据源
    private List<GoldenHomeDetailEntity.VideoList> videoList;

    /**
     * The parent id from the intent; the list request and the camera-list update use it, but the
     * single-delete request does not.
     */
    private String watchMainID;
    /**
     * Animates row removal and calls back onDismiss on this activity, which it gets as its
     * OnDismissCallback.
     */
    public FlingDismissListener flingDismissListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_home_detail_list);
        // Created before any tap, because playback URLs read t.mToken.
        t = new TokenUtils(this);
        initView();
        watchMainID = getIntent().getStringExtra("WatchMainID");
        title = getIntent().getStringExtra("title");
        getVideoList(watchMainID);
        initListener();
    }

    private void initListener() {

         listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                       final int position, long id) {
                // While the static flag on LookSayFragment is true, no delete dialog is shown and
                // the long press is reported as not handled.
                if (LookSayFragment.b)
                    return false;
                AlertDialog.Builder builder = new AlertDialog.Builder(GoldenHomeDetailListActivity.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured here is the adapter index of the long-pressed row,
                        // which matches the videoList index because the adapter is built from that
                        // list.
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View
                    view, int position, long id) {
                // This local shadows the videoList field; it is the single row that was tapped.
                final GoldenHomeDetailEntity.VideoList videoList = GoldenHomeDetailListActivity.this.videoList.get(position);


                // Type "0" rows carry a ready URL and open the player with isVideo false.
                if (("0").equals(videoList.getActivityType())) {
                    Intent intent = new Intent(GoldenHomeDetailListActivity.this, MyPlayer.class);
                    intent.putExtra("isVideo", false);
                    intent.putExtra("uri", videoList.getUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GoldenHomeDetailListActivity.this, MyPlayer.class);
                    intent.putExtra("isVideo", true);
                    // Takes the date part of ActivityDate by removing "0:00:00" and appends
                    // EndDate. For example, "D 0:00:00" with end "18:30" becomes "D 18:30", which
                    // the yyyy/MM/dd HH:mm pattern below parses.
                    String endTime = videoList.getActivityDate()
                            .replace("0:00:00", "") + videoList.getEndDate();
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    // Formatting the current time and parsing it back drops seconds and
                    // milliseconds, so the comparison works to the minute and can come out equal.
                    String currentTime = sim.format(curDate);
                    Calendar end = Calendar.getInstance();
                    Calendar current = Calendar.getInstance();
                    // If a parse fails, that calendar keeps the instant it got from getInstance,
                    // and the comparison uses that instead.
                    try {
                        end.setTime(sim.parse(endTime));
                        current.setTime(sim.parse(currentTime));
                    } catch (Exception e) {

                    }
                    // Calendar.compareTo returns exactly -1, 0 or 1, which is what the three cases
                    // below expect.
                    int i = end.compareTo(current);
                    switch (i) {
                        // The slot has already ended, so the player gets a playback request for
                        // the window from StartDate to EndDate.
                        case -1:
                            String startTime = videoList.getActivityDate()
                                    .replace("0:00:00", "") + videoList.getStartDate();
                            String strEndTime = videoList.getActivityDate()
                                    .replace("0:00:00", "") + videoList.getEndDate();
                            String start = StringUtils.getTime(startTime);
                            String endTimeStr = StringUtils.getTime(strEndTime);
                            long videoLength = 0;
                            try {
                                // The window length in milliseconds; for example, 09:00 to 10:30
                                // gives 5,400,000. It stays 0 if either string fails to parse.
                                videoLength = sim.parse(strEndTime).getTime() - sim.parse(startTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The query carries the token from t, this row's single camera id, and
                            // the start and end times as formatted by StringUtils.getTime.
                            String url = "https://api.fenvavel.com/v2/pcs/device?method=vod&access_token="
                                    + t.mToken + "&deviceid=" + videoList.getCaremaList() +
                                    "&st=" + start + "&et=" + endTimeStr;
                            intent.putExtra("url", url);
                            intent.putExtra("videoLength", videoLength);

                            intent.putExtra("isLive", false);
                            intent.putExtra("startTime", start);//回播开始时间
                            intent.putExtra("endTime", endTimeStr);//回播结束时间
                            intent.putExtra("deviceId", videoList.getCaremaList());//设备ID

                            startActivity(intent);
                            break;
                        // An end time in the current minute opens nothing.
                        case 0:

                            break;
                        // The slot has not ended yet, so the live player opens with the static
                        // TokenUtils.token rather than t.mToken.
                        case 1:
                            Intent intent2 = new Intent(GoldenHomeDetailListActivity.this,
                                    MyLivePlayerActivity.class);
                            intent2.putExtra("isLive", true);
                            intent2.putExtra("deviceId", videoList.getCaremaList());//设备ID
                            intent2.putExtra("access_token", TokenUtils.token);
                            startActivity(intent2);
                            break;
                    }
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {

        listView = (ListView) findViewById(R.id.activity_golden_home_detail_list_list_lv);
        // Wraps the ListView so the library can animate a row out. Passing this makes onDismiss
        // run after the dismissal.
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(listView), this);
        backImg = (ImageView) findViewById(R.id.activity_golden_home_detail_list_back_img);
    }
 TokenUtils t;
    /**
     * 卓异家园智慧金话筒视频列表
     */
    public void getVideoList(final String watchMainID) {
        RequestParams params = new RequestParams("https://www.school-app.example/Video/GetVideoList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("WatchMainID", watchMainID);
        Log.i("TAG", "getVideoList: 智慧金话筒视频列表参数:" + watchMainID);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("Video/GetVideoList", "onSuccess:智慧金话筒列表: " + result);
                // Each success builds a fresh videoList and adapter, so earlier rows are dropped
                // rather than merged.
                entity = new Gson().fromJson(result, GoldenHomeDetailEntity.class);
                videoList = new ArrayList<GoldenHomeDetailEntity.VideoList>();
                if (entity != null) {
                    //重新分离摄像头  一个摄像头对应一个条目  分解摄像头列表
                    for (GoldenHomeDetailEntity.VideoList list : entity.getVideoList()) {
                        // An entry with camera list "c1,c2" yields two rows that are identical
                        // except for the camera. Those shared WatchSubIDs are what detection and
                        // the camera-list update later look for.
                        String[] strings = list.getCaremaList().split(",");
                        //创建与摄像头列表相对应数量的对象  依次添加进list集合里面
                        for (String car : strings) {
                            GoldenHomeDetailEntity.VideoList video = new GoldenHomeDetailEntity.VideoList();
                            video.setActivityDate(list.getActivityDate());
                            video.setActivityType(list.getActivityType());
                            video.setCaremaList(car);
                            video.setEndDate(list.getEndDate());
                            video.setRoomID(list.getRoomID());
                            video.setStartDate(list.getStartDate());
                            video.setUrl(list.getUrl());
                            video.setWatchSubID(list.getWatchSubID());
                            video.setFOrder(list.getFOrder());
                            video.setTOrder(list.getTOrder());
                            videoList.add(video);
                        }
                    }
                    // The adapter shares this list instance, so later remove calls followed by
                    // notifyDataSetChanged show up in the ListView.
                    adapter = new GoldenHomeDetailAdapter(GoldenHomeDetailListActivity.this, videoList, title);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the previous list and adapter, if any, stay in place.
                Toast.makeText(GoldenHomeDetailListActivity.this, "加载失败,网络错误", Toast.LENGTH_SHORT).show();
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
     * Starts the dismiss animation for the single index and stores it in the field that onDismiss
     * reads.
     */
    private void removeItem(int position) {
        flingDismissListener.dismissOne(position, position);
        this.position = position;

    }



    /**
     * Chooses between two requests. The update path needs a type other than "0", more than one
     * row, and another row with the same WatchSubID. Every other case, including a lone or unique
     * row, takes the delete path. In the update path only type "1" sends anything; other types
     * leave the list unchanged.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        //活动单 直接删除
        if (!("0").equals(videoList.get(position).getActivityType())
                && videoList.size() != 1 && !detection(videoList, position)) {
            //非活动单 若无重复项可直接删除
            //若存在重复项 摄像头列表排除当前项后 更新摄像头列表
            if (("1").equals(videoList.get(position).getActivityType())) {
                //对于摄像头 跟新摄像列表 更新请求
                RequestParams params = new RequestParams("https://www.school-app.example/Video/UpdateVide3");
                params.setConnectTimeout(10 * 1000);
                params.setAsJsonContent(true);
                params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
                // UserCode is put in explicitly here, while the list request fills it through
                // RoleJudgeTools.setUserCode.
                params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
                //条目的父类ID
                params.addBodyParameter("WatchMainID", watchMainID);
                //当前父类下子类ID
                params.addBodyParameter("WatchSubID", videoList.get(position).getWatchSubID());
                params.addBodyParameter("ActivityType", "1");
                //排除当前项后摄像列表
                String watchSubID = videoList.get(position).getWatchSubID();
                videoList.remove(position);
                String str = "";
                // Joins the cameras of the remaining rows with the same WatchSubID, each followed
                // by a comma. For example, rows c1, c2 and c3 with c2 removed give "c1,c3,".
                for (int i = 0; i < videoList.size(); i++) {
                    if (watchSubID.equals(videoList.get(i).getWatchSubID()))
                        str = str + videoList.get(i).getCaremaList() + ",";
                }
                params.addBodyParameter("CaremaList", str);
                LogUtils.i("Video/DelVideoOne ActivityType为1 为摄像头 更新摄像列表 更新请求参数 : 剩余条目     " + videoList.size(), str);
                // The list shrinks before the request is posted; on error only a toast appears and
                // the row stays gone.
                adapter.notifyDataSetChanged();
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("Video/DelVideoOne ActivityType为1 为摄像头 更新摄像列表 请求成功返回 : ", result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(GoldenHomeDetailListActivity.this, "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        } else {
            //直接删除单个条目
            RequestParams params = new RequestParams("https://www.school-app.example/Video/DelVideoOne");
            params.setConnectTimeout(10 * 1000);
            params.setAsJsonContent(true);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
            //条目的父类ID
            params.addBodyParameter("WatchMainID", LookSayFragment.WatchMainID);
            //当前父类下子类ID
            params.addBodyParameter("WatchSubID",
                    videoList.get(position).getWatchSubID());
            // As in the update path, the row leaves the local list before the server answers.
            videoList.remove(position);
            adapter.notifyDataSetChanged();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("WPlan/DelItem 删除单个视频网络请求成功,返回 : ", result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(GoldenHomeDetailListActivity.this, "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Returns true when no other row has the same WatchSubID as the row at position, and false as
     * soon as one does. position must be a valid index.
     */
    private boolean detection(List<GoldenHomeDetailEntity.VideoList> videoList, int position) {
        //判断activityid 是否和其他活动单的id重复
        String watchSubID = videoList.get(position).getWatchSubID();
        //若不重复 直接删除
        //若重复 更新所有父类相同的子类摄像头列表
        for (int i = 0; i < videoList.size(); i++) {
            if (i != position) {
                if (watchSubID.equals(videoList.get(i).getWatchSubID())) {
                    return false;
                }
            }
        }
        return true;
    }


}
