/*
 * Shows one record that is under review and lets the reviewer pass or fail it with a written
 * opinion. The record's header comes from a serializable "bean" extra, and its type is chosen by
 * the "type" extra. The annotation images come from a list request and are shown in a photo grid.
 * The grid and the delete calls use two collections that are kept in step: revieWriteBean's
 * annotation list and the URL list `list`, which are read by the same position index. Saving posts
 * the chosen status and opinion, then closes the screen. Deleting an annotation removes it from
 * both collections and then reloads the list from the server.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.RevieWriteBean;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles its own click events for save, back and the status selector through onClick, which
 * dispatches on the view id.
 */
public class RevieWriteActivity2 extends AppCompatActivity implements View.OnClickListener {

    private TextView tv;
    private EditText et;
    private TextView activity_type;
    private ImageView iv_plan_base_back;
    private GridView gv;
    /**
     * Holds the most recent parsed annotation-list response. It stays null until the first
     * response containing "ok" arrives. Its annotation list must keep the same order and length as
     * `list`, because getView and both delete paths index it by grid position.
     */
    private RevieWriteBean revieWriteBean;

    private TextView save;

    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;

    private TextView title_tv;
    private TextView class_tv;
    private TextView teac_tv;
    private TextView review_time;

    /**
     * The review item code from the intent. It picks which bean class onCreate reads, and it is
     * sent as ReviewItemCode in the list, save and delete requests.
     */
    private String type;
    /**
     * The record's row code from the intent, sent as RowCode in every request so the server knows
     * which record is meant.
     */
    private String rowcode;
    /**
     * Image URLs in annotation order. The adapter holds this same list object, so changing it and
     * then calling notifyDataSetChanged redraws the grid.
     */
    private List<String> list;
    private MyGridviewAdapter myGridviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revie_write);

        type = getIntent().getStringExtra("type");
        rowcode = getIntent().getStringExtra("rowcode");
        //点击保存
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        //返回
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        activity_type = (TextView) findViewById(R.id.activity_type);
        activity_type.setOnClickListener(this);
        //审阅人
        tv = (TextView) findViewById(R.id.tv);
        tv.setText("审阅人:" + RoleJudgeTools.mUserName);
        et = (EditText) findViewById(R.id.et);
        //显示标题班级导师时间
        title_tv = (TextView) findViewById(R.id.local_and_teacher_item_title_tv);
        class_tv = (TextView) findViewById(R.id.local_and_teacher_item_teacherName_tv);
        teac_tv = (TextView) findViewById(R.id.local_and_teacher_item_schoolName_tv);
        review_time = (TextView) findViewById(R.id.review_time);
        //照片墙
        gv = (GridView) findViewById(R.id.gv);

        // Each branch casts the "bean" extra to the class that matches its type. A type outside
        // "1" to "6" leaves the header text as the layout sets it. Types "1" and "6" read the same
        // bean class and fill the same fields.
        if ("1".equalsIgnoreCase(type)) {
            ReviewTabBean.PrepareLessonLBean bean = (ReviewTabBean.PrepareLessonLBean) getIntent().getSerializableExtra("bean");
            title_tv.setText(bean.getActivityTitle());
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getCreatePerson());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("2".equalsIgnoreCase(type)) {
            ReviewTabBean.WPlanLBean bean = (ReviewTabBean.WPlanLBean) getIntent().getSerializableExtra("bean");
            title_tv.setText(bean.getTermName());
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("3".equalsIgnoreCase(type)) {
            ReviewTabBean.MPlanLBean bean = (ReviewTabBean.MPlanLBean) getIntent().getSerializableExtra("bean");
            title_tv.setText(bean.getTermName());
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("4".equalsIgnoreCase(type)) {
            // Type "4" sets no title, so title_tv keeps its layout text.
            ReviewTabBean.OnePrepareLessonLBean bean = (ReviewTabBean.OnePrepareLessonLBean) getIntent().getSerializableExtra("bean");
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("5".equalsIgnoreCase(type)) {
            ReviewTabBean.WeekSumLBean bean = (ReviewTabBean.WeekSumLBean) getIntent().getSerializableExtra("bean");
            // substring(1) drops the first character of the week code. For example, term "T" with
            // week code "x7" gives T第7周周汇总. A week code that is empty would throw here.
            title_tv.setText(bean.getTermName() + "第" + bean.getWeekCode().substring(1) + "周周汇总");
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        }else if ("6".equalsIgnoreCase(type)) {
            ReviewTabBean.PrepareLessonLBean bean = (ReviewTabBean.PrepareLessonLBean) getIntent().getSerializableExtra("bean");
            title_tv.setText(bean.getActivityTitle());
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getCreatePerson());
            review_time.setText("创建日期:" + bean.getCreateTime());
        }
        //获取列表
        geturlList(type);
        // The list request runs asynchronously, so the list and adapter are created here, before
        // its callback fills and notifies them.
        list = new ArrayList<>();
        myGridviewAdapter = new MyGridviewAdapter(this, list);
        gv.setAdapter(myGridviewAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int i, long id) {
                Intent intent = new Intent(RevieWriteActivity2.this, BannerActiviyt.class);
                intent.putExtra("listurl", (Serializable) list);
                startActivity(intent);
                ImageView delete_image_view = (ImageView) view.findViewById(R.id.delete_image_view);
                delete_image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index i is also used for revieWriteBean's annotation list, which
                        // relies on that list staying aligned with the grid.
                        RevieWriteBean.AnnotationLBean annotationLBean = revieWriteBean.getAnnotationL().get(i);
                        EditDele(annotationLBean.getReviewAnnotationCode(), annotationLBean.getImgUrl(), i, type);
                    }
                });
            }
        });

    }

    private void geturlList(String type) {
        // Posts UserCode (taken from the current role), ReviewItemCode and RowCode as a JSON body,
        // with a 5000 ms connect timeout.
        String url = "http://www.school-portal.example/Review/ReviewAnnotationList";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode", type);
        params.addBodyParameter("RowCode", rowcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("批注的列表页", result);
                // This is a substring match anywhere in the response body. If it fails, the old
                // data stays, but the grid is still notified at the end.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    revieWriteBean = g.fromJson(result, RevieWriteBean.class);
                    List<RevieWriteBean.AnnotationLBean> annotationL = revieWriteBean.getAnnotationL();
                    // Clearing first means a reload after a delete replaces the entries instead of
                    // adding duplicates.
                    list.clear();
                    for (int i = 0; i < annotationL.size(); i++) {
                        RevieWriteBean.AnnotationLBean annotationLBean = annotationL.get(i);
                        String imgUrl = annotationLBean.getImgUrl();
                        list.add(imgUrl);
                    }
                }
                myGridviewAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, so the grid keeps whatever it showed before.
                Log.i("", ex.toString());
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
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.save:
                saveData(type);
                break;
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.activity_type:
                // The two options are rebuilt on each tap. Picking one writes its text into
                // activity_type, and saveData later reads that text back as the status.
                final List<String> termContents = new ArrayList<>();
                termContents.add("通过");
                termContents.add("未通过");
                stateAdapter = new PopupWindowAdapter(this, termContents);
                statePopMenu = new PopMenu(this, termContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        activity_type.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

//上传服务器
    private void saveData(String type) {
        // Sends the review decision with fixed ReviewCode "0" and Operate "0". The status and
        // opinion come from the on-screen fields.
        String url = "http://www.school-portal.example/Review/ReviewOperate";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewCode", "0");
        String s = activity_type.getText().toString();
        String s1;
        // Only the exact text "未通过" maps to status "2". Any other text maps to "3", including the
        // label's initial text when no option was picked.
        if ("未通过".equalsIgnoreCase(s)) {
            s1 = "2";
        } else {
            s1 = "3";
        }
        params.addBodyParameter("ReviewStatusCode", s1);
        params.addBodyParameter("ReviewOpinion", et.getText().toString());
        params.addBodyParameter("Operate", "0");
        params.addBodyParameter("ReviewItemCode", type);
        params.addBodyParameter("RowCode", rowcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the JSON fails to parse, msg stays null and a toast is shown with null.
                    // The screen finishes after any successful HTTP response, whatever its Status.
                    msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(RevieWriteActivity2.this, msg);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only logs and keeps the screen open, so the user can press save
                // again.
                LogUtils.i("失败", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }
//删除批注
    private void EditDele(String reviewAnnotationCode, String imgUri, final int i, final String type) {
        // Deletes one annotation by sending its code and image URL with Operate "2". It changes
        // local state only when the server replies with Status "ok".
        String url = "http://www.school-portal.example/Review/ReviewAnnotation";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewAnnotationCode", reviewAnnotationCode);
        params.addBodyParameter("ReviewItemCode", type);
        params.addBodyParameter("RowCode", rowcode);
        params.addBodyParameter("ImgUrl", imgUri);
        params.addBodyParameter("Operate", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                String status = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = (String) jsonObject.get("Msg");
                    // Both fields are read as strings. A missing key throws JSONException, which
                    // skips to the failure toast and leaves status null.
                    status = (String) jsonObject.get("Status");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast(RevieWriteActivity2.this, "删除失败");
                }
                // The check ignores case. When status is null after a parse failure, nothing is
                // removed.
                if ("ok".equalsIgnoreCase(status)) {
                    // The same index is removed from both lists to keep them aligned, and then the
                    // full list is fetched again. The fetch rebuilds `list` and replaces
                    // revieWriteBean with the server's view.
                    revieWriteBean.getAnnotationL().remove(i);
                    list.remove(i);
                    myGridviewAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(RevieWriteActivity2.this, msg);
                    geturlList(RevieWriteActivity2.this.type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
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
     * Binds each image URL to a grid cell. It shows the delete icon only on the current user's own
     * annotations.
     */
    public class MyGridviewAdapter extends BaseAdapter {

        private List<String> allth;
        private Context mContext;

        public MyGridviewAdapter(Context mContext, List<String> allth) {
            this.mContext = mContext;
            this.allth = allth;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of throwing.
            return allth != null ? allth.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return allth.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.gridview_item, null);
                holder = new ViewHolder();
                holder.oneitem_tew1 = (ImageView) view.findViewById(R.id.grid_icon);
                holder.delete_image_view = (ImageView) view.findViewById(R.id.delete_image_view);


                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The icon is shown only when the annotation's UserCode equals the logged-in user's
            // code, ignoring case. Before the first parse, the visibility is left as the layout
            // sets it.
            if (revieWriteBean != null) {
                RevieWriteBean.AnnotationLBean annotationLBean = revieWriteBean.getAnnotationL().get(position);
                if (annotationLBean.getUserCode().equalsIgnoreCase(RoleJudgeTools.mUserCode)) {
                    holder.delete_image_view.setVisibility(View.VISIBLE);
                } else {
                    holder.delete_image_view.setVisibility(View.GONE);
                }
            }
            // The listener is reassigned on every bind, so a recycled cell deletes the annotation
            // at its current position and not the one it showed before.
            holder.delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RevieWriteBean.AnnotationLBean annotationLBean = revieWriteBean.getAnnotationL().get(position);
                    EditDele(annotationLBean.getReviewAnnotationCode(), annotationLBean.getImgUrl(), position, type);
                }
            });

            // Glide loads the URL into the cell's image view. A recycled view gets the new image
            // for its new position.
            Glide.with(mContext)
                    .load(allth.get(position))
                    .into(holder.oneitem_tew1);
            return view;
        }

        /**
         * Caches the cell's image view and delete icon so a recycled view can reuse them.
         */
        public class ViewHolder {
            ImageView oneitem_tew1;
            ImageView delete_image_view;
        }
    }
}
