/*
 * Lists a child's growth posts of type A105 fetched from Gr/GetListA35, and lets the user delete a
 * post through Gr/DelA35 or open it for editing in Edit_P_Activity. initData runs on first
 * display, on becoming visible, and again in every onResume, each time replacing mDatas and the
 * adapter. Row clicks reported by Pullulate_Pull_RecAdapter attach delete and edit handlers to
 * that row's icons. Delete removes the row locally by position once the server call succeeds. Edit
 * passes the post's fields and child codes to the editor with RoleJudgeTools.flag set to 5.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.Edit_P_Activity;
import com.syvenor.admininstrator.lele8teach.adapter.Pullulate_Pull_RecAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Growth_Pullbean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Pullulate_myproduction_Fragment extends Fragment {

    private View mView;
    private Pullulate_Pull_RecAdapter mAdapter;
    /**
     * Shared by reference with the current adapter, so removing from it and then notifying the
     * adapter updates the visible rows.
     */
    private List<Growth_Pullbean.ItemListBean> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() keeps this from firing before the view exists; the initial load comes from
        // onActivityCreated or onResume instead.
        if(isVisibleToUser && isVisible()){
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_mypro_constitution, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the hint is already true, this load and the one in onResume both run on first
        // creation, because onResume follows onActivityCreated.
        if(getUserVisibleHint()){
            initData();
        }
    }

    private void initData() {
        String childCode = new SPUtil(getActivity()).getString("childCode","");
        // Nothing is fetched without a chosen child; the user is told to pick one, and the dialog
        // is never opened.
        if(childCode.equals("")){
            ToastUtils.showToast(getActivity(),"请选择幼儿");
            return;
        }
        Dialog dialog = DialogUtils.getInstance().showLoadingDialog(getActivity(),"","请稍后...");
        RequestParams params = new RequestParams("https://www.growth-archive.example/Gr/GetListA35");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("TypeACode","A105");
        params.addBodyParameter("ChildCode",childCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Pullulate_myproduction_Fragment.this,"请求Gr/GetListA35成功"+result);
                // Parsed straight into Growth_Pullbean by class; its ItemList becomes the new data
                // and backs a new adapter.
                Growth_Pullbean growth_pullbean = new Gson().fromJson(result,Growth_Pullbean.class);
                mDatas = growth_pullbean.getItemList();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new Pullulate_Pull_RecAdapter(getActivity(),mDatas);
                mRecyclerView.setAdapter(mAdapter);

                // The icon handlers are installed inside onItemClick, so a row's delete and edit
                // icons respond only after the adapter has reported a click on that row.
                mAdapter.setOnItemClickListener(new Pullulate_Pull_RecAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int postion) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.delect);
                        ImageView bianji = (ImageView) view.findViewById(R.id.bianji);
                        Growth_Pullbean.ItemListBean itemListBean = mDatas.get(postion);
                        itemListBean.getGr35ID();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The entry is looked up again at tap time, by the position
                                // captured when the row was clicked.
                                Growth_Pullbean.ItemListBean itemListBean = mDatas.get(postion);
                                String gr35ID = itemListBean.getGr35ID();
                                delect_Method(gr35ID,postion);
                            }
                        });
                        bianji.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike delete, edit uses itemListBean as it stood when the row
                                // was clicked.
                                Intent in = new Intent(getActivity(),Edit_P_Activity.class);
                                Bundle b = new Bundle();
                                in.putExtra("GrTitle",itemListBean.getGrTitle());
                                in.putExtra("GrContent",itemListBean.getGrContent());
                                in.putExtra("typeBName",itemListBean.getTypeBName());
                                in.putExtra("Gr35ID",itemListBean.getGr35ID());
                                in.putExtra("Media",itemListBean.getMedia());
                                in.putExtra("TypeBCode",itemListBean.getTypeBCode());
                                // get(0) requires the post to have at least one child; the first
                                // child's name goes into the chilid extra.
                                String mName = itemListBean.getChildList().get(0).getMName();
                                in.putExtra("chilid",mName);

                                // Every child's MCode is collected in list order into an
                                // ArrayList, so the codes can travel as a string-array-list extra;
                                // a post with two children yields two codes.
                                List<Growth_Pullbean.ItemListBean.ChildListBean> childList = itemListBean.getChildList();
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0;i<childList.size();i++){
                                    String mCode = childList.get(i).getMCode();
                                    list.add(mCode);
                                }
                                b.putStringArrayList("ChildCodeList",list);

                                // putExtras merges the bundle into the intent alongside the single
                                // extras added above.
                                in.putExtras(b);
                                // Flag 5 is the same value the home page sets for its wdzp entry
                                // before opening Edit_P_Activity.
                                RoleJudgeTools.flag = 5;
                                startActivity(in);
                            }
                        });
                    }
                  });
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(Pullulate_myproduction_Fragment.this,"请求Gr/GetListA35失败"+ex.toString());
                dialog.dismiss();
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
     * 删除文章方法
     */
    private void delect_Method(String gr35ID,final int postion) {
        // A loading dialog is shown for the duration of the call and dismissed in both onSuccess
        // and onError.
        Dialog dialog = DialogUtils.getInstance().showLoadingDialog(getActivity(),"","请稍后...");
        RequestParams params = new RequestParams("http://www.growth-archive.example/Gr/DelA35");
        // This connect timeout is 3000 ms, a tenth of the 30000 ms the list request uses.
        params.setConnectTimeout(3000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("Gr35ID",gr35ID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Pullulate_myproduction_Fragment.this,"请求Gr/DelA35成功"+result);
                // Any reply that reaches onSuccess counts as deleted, and the body is only logged.
                // Removal is by index, so postion must still point at the same entry in mDatas.
                mDatas.remove(postion);
                mAdapter.notifyDataSetChanged();
                ToastUtils.showToast(getActivity(),"删除成功");
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(Pullulate_myproduction_Fragment.this,"请求Gr/DelA35失败"+ex.toString());
                // On failure the list is left unchanged and a toast reports that deletion failed.
                ToastUtils.showToast(getActivity(),"删除失败");
                dialog.dismiss();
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
    public void onResume() {
        super.onResume();
        // Fetches again every time the fragment resumes, including on return from Edit_P_Activity
        // started above, so the list is reloaded after editing.
        initData();
    }
}
