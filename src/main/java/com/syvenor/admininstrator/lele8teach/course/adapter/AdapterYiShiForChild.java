/*
 * Lists a child's observation records: each row shows the record date, the content with image
 * links removed, and a score fetched from the server. The two lists passed in are parallel, so
 * aneEvaIDList.get(position) holds the evaluation ids for list.get(position). An empty id list
 * gives a "去评价" label, and a non-empty one gives "修改评价" plus an asynchronous score request for the
 * first id. Tapping the content opens the record detail. Tapping the evaluation label sends
 * teachers to one of three activities, depending on AL_MainID and on whether evaluations exist.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.AcitivityNewPingJiaNoBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityNewPingJiaHadBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityPingJiaList;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityYiShiItemContent;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaFroYiShiBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdapterYiShiForChild extends BaseAdapter {
    /**
     * Shared by all rows and overwritten on each evaluation click with the tapped record's
     * AL_MainID before it is used.
     */
    private String al_mainID;
    private List<YiShiJiLuListBackBean.ItemListBean> list;
    private  Context context;
    /**
     * Each inner list holds the evaluation ids for the record at the same index; getView reads
     * get(position), so this list must be at least as long as list.
     */
    private ArrayList<ArrayList<String>> aneEvaIDList;
    public AdapterYiShiForChild(List<YiShiJiLuListBackBean.ItemListBean> list, Context context,ArrayList<ArrayList<String>> aneEvaIDList) {
        this.list = list;
        this.context = context;
        this.aneEvaIDList = aneEvaIDList;

    }

    @Override
    public int getCount() {
        // The row count follows the record list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yishi_forchild_listview, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A non-empty id list means the record already has at least one evaluation.
        if (aneEvaIDList.get(position).size()>0) {
            Log.i("position", ""+ position);
            Log.i("riqi", list.get(position).getObsDate());
            // Clears the label first so that a recycled row does not keep showing the score from
            // its previous position while the new request is in flight.
            viewHolder.tvItemHuodong.setText("");
            // The tag records which evaluation this row now waits for, and onSuccess checks it
            // before writing.
            viewHolder.tvItemHuodong.setTag(aneEvaIDList.get(position).get(0));
            getPingJiaFromYiShi(aneEvaIDList.get(position).get(0), viewHolder.tvItemHuodong);
            viewHolder.tvItemPingjiaHuodong.setText("修改评价");
        }
        else  {
            viewHolder.tvItemHuodong.setText("");
            // A null tag means no pending response can match, so a late reply for the row's
            // earlier position is ignored.
            viewHolder.tvItemHuodong.setTag(null);
            viewHolder.tvItemPingjiaHuodong.setText("去评价");
        }
        viewHolder.textViewDate.setText("记录日期：" + list.get(position).getObsDate());
            // Only the text parts of the content are shown here.
            viewHolder.tvContent.setText(getTextFromContent( list.get(position).getAneContent()));

        // Each call sets a new listener that captures this position, so a click reads the record
        // the row currently shows.
        viewHolder.flItmeRow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityYiShiItemContent.class);
                intent.putExtra("AneID",list.get(position).getAneID());
                intent.putExtra("AneContent",list.get(position).getAneContent());
                intent.putExtra("ChildCode",list.get(position).getChildCode());
                intent.putExtra("ChildName",list.get(position).getChildName());
                intent.putExtra("ObsDate",list.get(position).getObsDate());
                context.startActivity(intent);
            }
        });
        viewHolder.tvItemPingjiaHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users whose IsTeacher value is the string "true" get past this point; all
                // other users see a toast.
                if ("true".equals(Instance.getUser().getIsTeacher())) {
                    al_mainID =  list.get(position).getAL_MainID();

                    // AL_MainID must not be null here. An empty value leads to
                    // AcitivityNewPingJiaNoBeiKe or ActivityPingJiaList, a non-empty value to
                    // ActivityNewPingJiaHadBeiKe or ActivityPingJiaList. Within each branch, no
                    // evaluation ids opens the new-evaluation screen, otherwise the list screen.
                    if (al_mainID.isEmpty()) {
                        if (aneEvaIDList.get(position).size() == 0) {

                            Intent intent = new Intent(context, AcitivityNewPingJiaNoBeiKe.class);
                            String aneID=list.get(position).getAneID();
                            String  childName=list.get(position).getChildName();
                            intent.putExtra("MAINID", al_mainID);
                            intent.putExtra("ANEID", aneID);
                            intent.putExtra("ChildName",childName);
                            // In this branch the id list is empty, since its size was checked to
                            // be zero.
                            intent.putStringArrayListExtra("EVAID", aneEvaIDList.get(position));
                            context.startActivity(intent);

                        } else {

                            Intent intent = new Intent(context, ActivityPingJiaList.class);
                            intent.putExtra("MAINID", al_mainID);
                            String aneID=list.get(position).getAneID();
                            intent.putExtra("ANEID", aneID);
                            intent.putExtra("obsDate",list.get(position).getObsDate());
                            // The list screen receives the ids under EvaIDList and the date under
                            // obsDate, which the no-evaluation screen in this branch does not get.
                            intent.putStringArrayListExtra("EvaIDList", aneEvaIDList.get(position));

                            intent.putExtra("ChildName", list.get(position).getChildName());
                            context.startActivity(intent);
                        }
                    } else {
                        if (aneEvaIDList.get(position).size() == 0) {

                            Intent intent = new Intent(context, ActivityNewPingJiaHadBeiKe.class);
                            String aneID=list.get(position).getAneID();
                            String  childName=list.get(position).getChildName();
                            String  obsDate=list.get(position).getObsDate();
                            intent.putExtra("MAINID", al_mainID);
                            intent.putExtra("ANEID", aneID);
                            intent.putExtra("ChildName",childName);
                            intent.putExtra("obsDate", obsDate);
                            intent.putStringArrayListExtra("EVAID", aneEvaIDList.get(position));
                            context.startActivity(intent);

                        } else {

                            Intent intent = new Intent(context, ActivityPingJiaList.class);
                            intent.putStringArrayListExtra("EvaIDList", aneEvaIDList.get(position));
                            intent.putExtra("MAINID", al_mainID);
                            String aneID=list.get(position).getAneID();
                            intent.putExtra("obsDate",list.get(position).getObsDate());
                            intent.putExtra("ANEID", aneID);
                            intent.putExtra("ChildName",list.get(position).getChildName());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "当前用户无想权限评价！");
                }


            }

        });
        return convertView;
    }

    // Loads the evaluation for the given id and shows its score in the text view
    private void getPingJiaFromYiShi(final String yishiId, final TextView  textView) {
        // Stays empty when the user is neither a teacher nor a post, and the request is sent with
        // that empty code.
        String userCode = "";
        if ("true".equals(Instance.getUser().getIsTeacher())) {
            userCode = Instance.getUser().getTeacherInfo().getUserCode();
        } else {
            if ("true".equals(Instance.getUser().getIsPost())) {
                userCode = Instance.getUser().getPostInfo().getUserCode();
            }
        }
        RequestParams params = new RequestParams("https://www.server.example/HC/AneEvaBill");
        params.addBodyParameter("UserCode", userCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AneEvaID", yishiId);

        // The body parameters are sent as a JSON body; the connect timeout is 5000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPingJiaFromYiShi", "result:" + result);
                // Gson returns null for empty input, which the null check below handles.
                PingJiaFroYiShiBean pingJiaFroYiShiBean = new Gson().fromJson(result, PingJiaFroYiShiBean.class);
                if (pingJiaFroYiShiBean != null) {


                    // Only a success flag of "1" leads to the score being shown.
                    if ("1".endsWith(pingJiaFroYiShiBean.getReturn().getSuccess())) {
                        String score =pingJiaFroYiShiBean.getAneEva().getScore();

                        // The row may have been recycled while the request ran. For example, a row
                        // bound to position 0 with id A is reused for position 7 with id B, then
                        // A's reply arrives; the tag is B, so the score is not written.
                        if (yishiId.equals(textView.getTag())) {
                            textView.setText(score);
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the label stays empty.
                Log.i("getPingJiaFromYiShi", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Joins the text parts of the content, leaving out image links
    private String getTextFromContent(String Content) {

        // Each piece returned by CutString is checked, and the kept pieces are joined with no
        // separator. For example, pieces "Built a tower", an image address and " together" give
        // "Built a tower together".
        ArrayList<String> textList = CutStringForTextImage.CutString(Content);

        StringBuffer stringBuffer= new StringBuffer();
        for (int i=0;i<textList.size();i++ ){
            String text=textList.get(i);
            // Any piece containing "http" is dropped, including plain text that merely mentions
            // it.
            if (!text.contains("http")){
                stringBuffer.append(text);
            }
        }
        return stringBuffer.toString();

    }

    /**
     * Caches one row's views; the ButterKnife.bind call in the constructor fills every annotated
     * field from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_huodong)
        TextView tvItemHuodong;
        @BindView(R.id.tv_item_pingjia_huodong)
        TextView tvItemPingjiaHuodong;
        @BindView(R.id.textView_date)
        TextView textViewDate;

        @BindView(R.id.ll_item_row1)
        LinearLayout llItemRow1;
        @BindView(R.id.fl_itme_row2)
        FrameLayout flItmeRow2;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_zong)
        LinearLayout llZong;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
