/*
 * Lists plan templates, each with creation date, creator, a use/stop toggle and a delete button,
 * and keeps at most one marked as default on the server. The static currentUse holds the position
 * believed to be default, and the public position field holds the one being switched to. startUse
 * sends an IsDefault true request for position; StopUse sends IsDefault false for an id and calls
 * startUse when that succeeds. Moving the default from one row to another is therefore a chain:
 * the click stops the current default, and a successful stop starts the new one. The last parent
 * given to getView is kept so other rows' labels can be changed without a full redraw.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.WeeklyPlanningTemplateActivity;
import com.syvenor.admininstrator.lele8teach.bean.WPlanHpageBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WPlanHpageAdapter extends BaseAdapter {

    private ViewGroup parent;
    public int position;
    /**
     * Static, so it is shared by every instance and survives a new adapter; -1 means no default is
     * known.
     */
    private static int currentUse = -1;
    private WPlanHpageBean wPlanHpageBean;
    private List<WPlanHpageBean.ModelListBean> modelList;

    public WPlanHpageAdapter(WPlanHpageBean wPlanHpageBean) {
        this.wPlanHpageBean = wPlanHpageBean;
        if (wPlanHpageBean != null) {
            modelList = wPlanHpageBean.getModelList();
        }
    }

    @Override
    public int getCount() {
        return wPlanHpageBean == null ? 0 : modelList.size();
    }

    @Override
    public WPlanHpageBean.ModelListBean getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        this.parent = parent;
        // A new row is inflated on every call and convertView is not used, so each row's label and
        // listeners are always fresh for its position.
        View view = View.inflate(parent.getContext(), R.layout.pwlan_hpage_list_item, null);
        TextView time = (TextView) view.findViewById(R.id.tv_week_plan_time);
        TextView founder = (TextView) view.findViewById(R.id.tv_week_plan_founder);
        time.setText(getItem(position).getCreateDate() + " 创建");
        founder.setText("创建人:" + getItem(position).getCreaterName());
        final TextView use = (TextView) view.findViewById(R.id.tv_week_plan_use);


        // The bean marks the default with the exact string "True", and binding that row records it
        // in currentUse.
        if ("True".equals(getItem(position).getIsDefault())) {
            use.setText("停用");
            currentUse = position;

        } else {
            use.setText("使用");
        }
        TextView del = (TextView) view.findViewById(R.id.tv_week_plan_del);
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the parent has exactly one child view and its label shows the use text, the
                // template is started directly, with no other default to stop.
                if (parent.getChildCount() == 1 && "使用".equals(use.getText().toString())) {
                    WPlanHpageAdapter.this.position = position;
                    use.setText("停用");
                    startUse();
                } else {
                    // Tapping the current default stops it. position is set to -1 first, so the
                    // startUse that follows a successful stop sends nothing.
                    if (currentUse == position) {
                        currentUse = -1;
                        WPlanHpageAdapter.this.position = -1;
                        StopUse(modelList.get(position).getModelMainID());
                        use.setText("使用");
                    }else {
                        WPlanHpageAdapter.this.position = position;
                        use.setText("停用");
                        // If another default is known, its label is reset at once and it is
                        // stopped; the new position is started only after that stop succeeds. With
                        // no known default, the new one is started immediately.
                        if (currentUse != -1) {
                            setUseLabel(currentUse, "使用");
                            StopUse(modelList.get(currentUse).getModelMainID());
                        } else {
                            startUse();
                        }
                    }
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delItem();
            }

            private void delItem() {
                // Clears the default marker before the request if the deleted row was the default.
                if (currentUse == position) currentUse=-1;
                RequestParams params = new RequestParams("https://www.plan-service.example/WPlan/DelModel");
                params.setConnectTimeout(10000);
                params.setAsJsonContent(true);
                RoleJudgeTools.setUserCodeAndKindCode(params);
                // The account password and the template id go in the JSON body beside the codes
                // set by RoleJudgeTools.
                params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
                params.addBodyParameter("ModelMainID", modelList.get(position).getModelMainID());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(parent.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        LogUtils.i("删除请求成功 result : ", result);
                        // Removes the entry from the list of WeeklyPlanningTemplateActivity's
                        // static bean, then redraws. This adapter sees the removal when that bean
                        // is the one it was built from.
                        WeeklyPlanningTemplateActivity.wPlanHpageBean.getModelList().remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(parent.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        return view;
    }

    /**
     * Converts an adapter position into a child index. With position 5 first visible, pos 7 maps
     * to child 2; a row off screen gives null and nothing changes.
     */
    private void setUseLabel(int pos, String text) {
        int index = pos;
        if (parent instanceof AdapterView) {
            index = pos - ((AdapterView<?>) parent).getFirstVisiblePosition();
        }
        View child = parent.getChildAt(index);
        if (child != null) {
            ((TextView) child.findViewById(R.id.tv_week_plan_use)).setText(text);
        }
    }

    private void startUse() {
        if (position != -1) {
            // target is fixed now because another tap may change position before the reply
            // arrives, and onError must restore the row that was actually requested.
            final int target = position;
            RequestParams params = new RequestParams("https://www.plan-service.example/WPlan/SetDefault");
            params.setConnectTimeout(10000);
            params.setAsJsonContent(true);
            RoleJudgeTools.setUserCodeAndKindCode(params);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ModelMainID", modelList.get(position).getModelMainID());
            params.addBodyParameter("IsDefault", "true");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(parent.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    LogUtils.i("设置默认请求成功 result : ", result);
                    // Records the value the position field holds when the reply arrives.
                    currentUse = position;

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(parent.getContext(), "设置失败", Toast.LENGTH_SHORT).show();
                    // On failure no template is treated as default, and the requested row's label
                    // returns to the use text.
                    currentUse = -1;
                    setUseLabel(target, "使用");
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
     * Called only from the use toggle, either to stop the tapped default or to stop the old
     * default before the new one starts.
     */
    private void StopUse(final String modelMainID) {
        RequestParams params = new RequestParams("https://www.plan-service.example/WPlan/SetDefault");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ModelMainID", modelMainID);
        params.addBodyParameter("IsDefault", "false");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("设置停用默认请求成功 result : ", result);

                // A successful stop continues with startUse, which starts the template at position
                // or does nothing when position is -1.
                startUse();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(parent.getContext(), "停用失败", Toast.LENGTH_SHORT).show();
                // On failure the template whose id was sent is restored as default, both in
                // currentUse and on its visible label. The row that was about to start, if any,
                // gets its use label back.
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelMainID != null && modelMainID.equals(modelList.get(i).getModelMainID())) {
                        currentUse = i;
                        setUseLabel(i, "停用");
                    }
                }
                if (position != -1) {
                    setUseLabel(position, "使用");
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
}
