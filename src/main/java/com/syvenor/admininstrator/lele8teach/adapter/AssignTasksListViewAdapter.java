/*
 * Lists assigned tasks with a title, a one-line description and a stop button, and sends a stop
 * request when the button is pressed. getView builds the description from the time difference,
 * class name and teacher name. When IsStop is "true" it shows the button as 已停用 (stopped) and
 * makes it unclickable. A press records the row in currentStopPosition and posts through xUtils.
 * On a success reply the task in the list is marked stopped, so later binds show it stopped. The
 * holder field and currentStopPosition are shared by all rows and callbacks, so they hold the
 * latest bind and the latest press.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Return;
import com.syvenor.admininstrator.lele8teach.entity.TaskListEntity;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssignTasksListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TaskListEntity.Task> tasks;
    private ViewHolder holder;
    private Return mReturn;
    /**
     * -1 means no stop button has been pressed yet, and onSuccess then skips the list update.
     */
    private int currentStopPosition = -1;


    public AssignTasksListViewAdapter(Context mContext, ArrayList<TaskListEntity.Task> tasks) {
        this.mContext = mContext;
        this.tasks = tasks;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int mPosition = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.assigning_tasks_listview_item, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.teacherNameTv = (TextView) convertView.findViewById(R.id.teacher_name_tv);
            holder.detailTv = (TextView) convertView.findViewById(R.id.detail_tv);
            holder.stopBtn = (Button) convertView.findViewById(R.id.stop_btn);
            holder.stopBtn.setClickable(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: timeDiff "d5" gives "在5天前创建，" (created 5 days ago) followed by the class name,
        // the teacher name and 老师.
        String dateNum = tasks.get(position).getTimeDiff();
        String newDateNum = dateNum.substring(1);
        String hourOrDay = dateNum.substring(0, 1);
        String mDate = "";
        if (hourOrDay.equals("h")) {
            mDate = "小时";
        } else if (hourOrDay.equals("d")) {
            mDate = "天";
        }

        holder.titleTv.setText(tasks.get(position).getTaskTitle());
        String s = "在" + newDateNum +  mDate + "前创建，" + tasks.get(position).getClassName() +
                tasks.get(position).getTeacherName() + "老师" ;
        holder.detailTv.setText(s);

        // equals is called on the value, so every task needs a non-null IsStop; any text other
        // than "true" counts as active.
        String IsStop = tasks.get(position).getIsStop();

        if (IsStop.equals("true")) {
            //该任务已停用
            holder.stopBtn.setText("已停用");
            holder.stopBtn.setClickable(false);
        } else {
            holder.stopBtn.setText("停用");
            holder.stopBtn.setClickable(true);
            // The label changes to stopped on press, before the server answers, and nothing
            // changes it back if the request fails.
            holder.stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) v).setText("已停用");
                    // remember which task is being stopped so the result updates that item
                    currentStopPosition = mPosition;
                    stopTask(tasks.get(mPosition).getTaskID());
                }
            });
        }
        return convertView;
    }

    /**
     * Posts a JSON body with UserCode, PassWord and TaskID. The user code comes from the teacher
     * info when present, otherwise the admin info, otherwise the post info, so at least one of
     * these must exist.
     */
    private void stopTask(String taskId) {
        RequestParams mRequestParam = new RequestParams("https://www.kindergarten-app.example/Task/Stop");
        // Connect timeout of 15 * 1000 ms, i.e. 15 seconds.
        mRequestParam.setConnectTimeout(15 * 1000);
        mRequestParam.setAsJsonContent(true);

        if (Instance.getUser().getTeacherInfo() != null) {
            mRequestParam.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        } else if (Instance.getUser().getAdminInfo() != null) {
            mRequestParam.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
        } else {
            mRequestParam.addBodyParameter("UserCode", Instance.getUser().getPostInfo().getUserCode());
        }

        mRequestParam.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        mRequestParam.addBodyParameter("TaskID", taskId);


        x.http().post(mRequestParam, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                mReturn = g.fromJson(result, Return.class);
                // Success means the reply's success field is "1"; any other value, or an empty
                // reply that Gson turns into null, shows an operation-failed toast.
                if (mReturn != null && mReturn.getSuccess().equals("1")) {
                    // Acts on whichever row holder was bound last. Setting IsStop to "true" is
                    // what makes the next bind of the pressed position draw it as stopped.
                    holder.stopBtn.setClickable(false);
                    if(currentStopPosition != -1){
                        tasks.get(currentStopPosition).setIsStop("true");
                    }

                } else {
                    ToastTool.Show(mContext, "操作失败", Toast.LENGTH_SHORT);
                }
            }

            // Errors and cancellations do nothing, so the button keeps the stopped label it got on
            // press.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Only titleTv, teacherNameTv, detailTv and stopBtn are looked up when a row is inflated, and
     * getView sets text only on titleTv, detailTv and stopBtn.
     */
    public class ViewHolder {
        CircleImageView headImg;
        TextView titleTv;
        TextView dateNumTv;
        TextView hourOrDayTv;
        TextView classNameTv;
        TextView teacherNameTv;
        Button stopBtn;
        TextView detailTv;
    }
}
