/*
 * Lists plan entries and makes each row act on tap according to the plan's state. getView fills
 * the same fields as the detail list and then parses the state number. Up to 99, the row is
 * labeled unfinished and a tap opens the course screen for that curriculum. Above 99, it is
 * labeled finished and a tap shows a two-button dialog. One button posts a copy request for the
 * curriculum and shows a confirmation when the server reports success, and the other opens the
 * course screen. The single dialog field is shared by every row and holds whichever dialog these
 * handlers showed last, which is the one each dismiss call closes.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.PlanDetailEntity;
import com.syvenor.admininstrator.lele8teach.entity.Planing_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Planingaa extends BaseAdapter{
    private ArrayList<PlanDetailEntity.PlanCreateList> lists ;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared across all rows. It is set each time one of the handlers shows a dialog, and the
     * button handlers use it to close that dialog.
     */
    private AlertDialog dialog;
    public Planingaa(Context tCotext, ArrayList<PlanDetailEntity.PlanCreateList> tLists){
        this.mContext = tCotext;
        this.lists = tLists;
        this.mInflater = LayoutInflater.from(tCotext);
    }
    @Override
    public int getCount() {
        return lists==null?0:lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A final copy of the position for the click handlers. They read the list at this index
        // when tapped, not at bind time, so list changes in between affect what they open.
        final int mPosition = position;
        if (convertView == null) {
            // Inflated only for a fresh row, because recycled rows arrive with their holder in the
            // tag. The click listener on role is replaced on every bind, so it follows the row's
            // current position.
            convertView = mInflater.inflate(R.layout.planingaa_linve, null);
            holder = new ViewHolder();
            holder.isAmImg = (CircleImageView) convertView.findViewById(R.id.isAm);
            holder.titleTV = (TextView) convertView.findViewById(R.id.title_tv);
            holder.dateNumTv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.hourOrDayTv = (TextView) convertView.findViewById(R.id.hourOrDay);
            holder.classNameTv = (TextView) convertView.findViewById(R.id.classname_tv);
            holder.teacherNameTv = (TextView) convertView.findViewById(R.id.personName_tv);
            holder.state_tve = (TextView) convertView.findViewById(R.id.state_tve);
            holder.role = (RelativeLayout) convertView.findViewById(R.id.role);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTV.setText(lists.get(position).getActivityTitle());
        // 首字符为单位(h/d)，其余为数值
        String tempTimeNum = lists.get(position).getTimeDiff();
        // For example, "h5" becomes the value 5 with the unit 小时.
        String timeNum = tempTimeNum.substring(1, tempTimeNum.length());
        String hourOrDay = tempTimeNum.substring(0, 1);
        if(hourOrDay.equals("h")){
            holder.hourOrDayTv.setText("小时");
        }else if(hourOrDay.equals("d")){
            holder.hourOrDayTv.setText("天");
        }
        holder.dateNumTv.setText(timeNum);
        holder.classNameTv.setText(lists.get(position).getClassName());
        holder.teacherNameTv.setText(lists.get(position).getCreatePersonName());
        if(lists.get(position).getIsAM().equals("true")){
            holder.isAmImg.setImageResource(R.mipmap.isam);
        }else if(lists.get(position).getIsAM().equals("false")){
            holder.isAmImg.setImageResource(R.mipmap.ispm);
        }
        /**
         * 根据计划状态设置课程状态和点击事件
         */
        if(Integer.parseInt(lists.get(position).getPlanState()) <= 99) {
            holder.state_tve.setText("未结课程");
            // Tapping an unfinished plan goes straight to the course screen with its CurriculumID
            // as the extra.
            holder.role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, Opencourse.class);
                        intent.putExtra("CurriculumID", lists.get(mPosition).getCurriculumID());
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.state_tve.setText("完结课程");
                holder.role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built fresh on every tap from the option layout, so each tap gets its
                        // own pair of buttons bound to this row's position.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        View view = View.inflate(mContext, R.layout.option, null);
                        /*设置按钮*/
                        Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
                        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                                  // Sends a JSON body with a five-second connect timeout. UserCode
                                  // comes from the role helper and PassWord from the stored user,
                                  // both read at tap time.
                                  RequestParams params = new RequestParams("http://www.school-plan.example/CPlan/Copy");
                                  params.setAsJsonContent(true);
                                  params.setConnectTimeout(5000);
                                  params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
                                  params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
                                  params.addBodyParameter("ID", lists.get(mPosition).getCurriculumID());
                                  // Cancellation and completion are not handled. A failure logs
                                  // the exception and shows a network toast.
                                  x.http().post(params, new Callback.CommonCallback<String>() {
                                       @Override
                                       public void onCancelled(CancelledException cex) {

                                       }

                                       @Override
                                       public void onError(Throwable ex, boolean isOnCallback) {
                                           Log.i("获取计划详情失败", ex.toString());
                                           Toast.makeText(mContext, "引用失败,请检查您的网络", Toast.LENGTH_SHORT).show();
                                       }

                                       @Override
                                       public void onFinished() {

                                       }

                                       @Override
                                       public void onSuccess(String result) {
                                              Gson gson = new Gson();
                                              // The response must parse into a Planing_entity with
                                              // a non-null Success field. Only "1" shows the
                                              // confirmation, and any other value shows nothing.
                                              Planing_entity   planing_entity  = gson.fromJson(result, Planing_entity.class);
                                             if (planing_entity.Success.equals("1")){
                                                 // Confirmation dialog built from the abaocun layout.
                                                 // Its wired button closes it through the shared
                                                 // field, which is pointed at this dialog just below.
                                                 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);//创建builder对象
                                                 View view = View.inflate(mContext, R.layout.abaocun, null);//创建view对象
                                                 /*退出按钮*/
                                                 Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
                                                 butt_shezhianniu1.setOnClickListener(new View.OnClickListener(){
                                                     @Override
                                                     public void onClick(View v) {
                                                         dialog.dismiss();
                                                     }
                                                 });
                                                 builder.setView(view);//把view加入到builder对象
                                                 dialog = builder.show();//将builder对象显示出来
                                             }

                                       }
                                   });
                                      // The post is asynchronous, so this runs right after the
                                      // request is queued and closes the option dialog while the
                                      // copy is still in flight. The confirmation later takes its
                                      // place in the field.
                                      dialog.dismiss();

                           }
                        });

                        // The second button opens the course screen for the same curriculum and
                        // then closes the option dialog.
                        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, Opencourse.class);
                                intent.putExtra("CurriculumID", lists.get(mPosition).getCurriculumID());
                                mContext.startActivity(intent);

                                dialog.dismiss();
                            }
                    });
                    builder.setView(view);
                    // builder.show both creates and displays the dialog, and the returned instance
                    // is kept so the button handlers above can dismiss it.
                    dialog = builder.show();

                    }
                });
             }

                return convertView;
        }
    /**
     * Row views cached per inflated row. role is the tappable area and state_tve shows the
     * finished or unfinished label.
     */
    public class ViewHolder{
        TextView titleTV;
        TextView dateNumTv;
        TextView hourOrDayTv;
        CircleImageView headImg;
        CircleImageView isAmImg;
        TextView classNameTv;
        RelativeLayout role;
        TextView state_tve;
        TextView teacherNameTv;
    }
}
