/*
 * Shows a list of videos whose type code is "T", opens a detail screen on tap, and lets permitted
 * users delete a row by long press. getVideoList is started from onCreateView and fills itemLists,
 * the list that the click, long-press and delete code all index into. Deletion runs confirmation
 * dialog, removeItem, fling animation, then onDismiss, which posts the delete and removes the row
 * from itemLists only after the server reports success "1". The public statics WatchMainID and b
 * are set from the last tap and the last long press.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
import com.syvenor.admininstrator.lele8teach.GoldenHomeDetailListActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.LookSayAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.LookSayListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Return;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LookSayFragment extends Fragment implements OnDismissCallback{
    public static String WatchMainID;
    private View view;
    private ListView listView;
    private ImageView backImg;
    private LookSayAdapter adapter;
    private LookSayListEntity entity;
    /**
     * Index recorded by removeItem and read by onDismiss to choose the row to delete.
     */
    private int position;

    // true when the current user may not delete the long-pressed item
    public static boolean b;
    public FlingDismissListener flingDismissListener;
    /**
     * Filtered rows backing the adapter; positions from the list view index into it directly.
     */
    private List<LookSayListEntity.ItemListBean> itemLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.look_say_fragment_layout,container,false);
        listView = (ListView) view.findViewById(R.id.look_say_fragment_layout_list);
        // Registers this fragment as the callback that receives onDismiss after the row animation.
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(listView),this);
        backImg = (ImageView) view.findViewById(R.id.look_say_fragment_layout_back_img);
        // The request is sent before the listeners below are set; rows appear only when the
        // response arrives.
        getVideoList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's id is stored in the static field as well as sent as an
                    // extra.
                    WatchMainID = itemLists.get(position).getWatchMainID();
                    Intent intent = new Intent(getActivity(), GoldenHomeDetailListActivity.class);
                    intent.putExtra("WatchMainID", itemLists.get(position).getWatchMainID());
                    intent.putExtra("title", itemLists.get(position).getActivityName());
                    startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Example: with any post code other than "001" and a row created by someone else,
                // b is true, so the long press returns false and no dialog opens; post code "001"
                // or a matching creator name clears b and shows the dialog.
                b = !"001".equals(RoleJudgeTools.mPostCode) && !RoleJudgeTools.mUserName.equals(itemLists.get(position).getCreaterName());
                if (b) {
                    return false;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不",null);
                final AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Posts the home-page request with user, kind code and password, adding ClassCode only when
     * the user has teacher info.
     */
    public void getVideoList(){
        RequestParams params  = new RequestParams("https://www.school-app.example/Video/GetPayHomePage");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        RoleJudgeTools.setUserCodeAndKindCode(params);

        if (Instance.getUser().getTeacherInfo()!=null) {
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
            LogUtils.i(LookSayFragment.this, "看说台首页：老师请求 ClassCode : " + Instance.getUser().getTeacherInfo().getClassCode());
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("看说台请求网络成功","onSuccess: 看说台首页："+result);
                entity = new Gson().fromJson(result, LookSayListEntity.class);
                if (entity != null && entity.getReturn() != null) {
                    // Only a Return success of "1" replaces itemLists and the adapter; any other
                    // reply leaves the current list displayed.
                    if (entity.getReturn().getSuccess().equals("1")) {
                        itemLists = new ArrayList<>();
                        for (LookSayListEntity.ItemListBean itemList : entity.getItemList()) {
                            // Rows whose TypeCode is not "T" are dropped, so list positions count
                            // only the kept rows.
                            if (itemList.getTypeCode().equals("T")){
                                itemLists.add(itemList);
                            }
                        }
                        adapter = new LookSayAdapter(getActivity(), itemLists);
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,网络错误", Toast.LENGTH_SHORT).show();
                }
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
     * Starts the dismiss animation for one row and records its index for onDismiss.
     */
    private void removeItem(int position) {
        flingDismissListener.dismissOne(position, position);
        this.position = position;
    }

    /**
     * Deletes the row recorded in position, ignoring reverseSortedPositions; itemLists loses the
     * row only on success "1", and the adapter is refreshed on success, failure and network error
     * alike.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        RequestParams params = new RequestParams("https://www.school-app.example/Video/DelVideo");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WatchMainID", itemLists.get(position).getWatchMainID());

        // Fixed copy of position for the async callback, so a later removeItem cannot change which
        // index is removed.
        final int removePos = position;

//-----------------------网络请求删除视频
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);
                Return delResult = new Gson().fromJson(result, Return.class);
                if (delResult != null && "1".equals(delResult.getSuccess())) {
                    itemLists.remove(removePos);              //服务器确认后删除再刷新数据
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
