/*
 * Shows one review item with its image annotations, and lets users with either of two post names
 * set a pass/fail status and an opinion. onCreate reads "type" and "rowcode" from the Intent,
 * fills the header from a bean whose class depends on type, and calls geturlList. geturlList loads
 * the detail into revieWriteDetailBean and copies each annotation's image URL into list for the
 * grid. list and the bean's annotation list are kept index-aligned, because the adapter, the
 * delete handlers and EditDele all use one position for both. saveData posts the chosen status and
 * opinion; EditDele deletes one annotation and then reloads.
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
import com.syvenor.admininstrator.lele8teach.bean.RevieWriteDetailBean;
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
 * 批注详情页面
 */
public class RevieWriteActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_plan_base_back;
    /**
     * Review item code "1" to "6"; it picks the bean class read in onCreate and is sent as
     * ReviewItemCode in every request.
     */
    private String type;
    private TextView activity_type;
    /**
     * Image URLs in the same order as revieWriteDetailBean.getAnnotationL(); the grid adapter
     * holds this same list, so it is changed in place and never reassigned.
     */
    private List<String> list;
    private MyGridviewAdapter myGridviewAdapter;
    private EditText et;
    private TextView tv;
    private GridView gv;
    private String rowcode;
    private TextView title_tv;
    private TextView class_tv;
    private TextView teac_tv;
    private TextView review_time;
    private TextView save;
    /**
     * Null until a detail response containing "ok" is parsed; getView sets delete-icon visibility
     * only once it is non-null.
     */
    private RevieWriteDetailBean revieWriteDetailBean;
    private TextView edit;
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revie_write);

        type = getIntent().getStringExtra("type");
        rowcode = getIntent().getStringExtra("rowcode");
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        activity_type = (TextView) findViewById(R.id.activity_type);
        activity_type.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);
        tv.setText("审阅人:" + RoleJudgeTools.mUserName);
        et = (EditText) findViewById(R.id.et);

        //添加title class_tv，teac_tv
        title_tv = (TextView) findViewById(R.id.local_and_teacher_item_title_tv);
        class_tv = (TextView) findViewById(R.id.local_and_teacher_item_teacherName_tv);
        teac_tv = (TextView) findViewById(R.id.local_and_teacher_item_schoolName_tv);
        review_time = (TextView) findViewById(R.id.review_time);
        gv = (GridView) findViewById(R.id.gv);
        edit = (TextView) findViewById(R.id.edit);


        // Default state: save hidden, edit shown and the opinion locked; the post-name check below
        // then overrides both visibilities.
        save.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(this);
        et.setFocusable(false);


        // Only these two post names get the save and edit buttons; for any other post both are
        // hidden, so the opinion stays read-only.
        if ("保教主任".equalsIgnoreCase(RoleJudgeTools.PostName) || "业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            save.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);

        } else {
            save.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }


        // Each type expects a matching bean class in the "bean" extra, and the cast throws for any
        // other class. Types 1 and 6 both read PrepareLessonLBean, and type 4 leaves the title
        // unset.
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
            ReviewTabBean.OnePrepareLessonLBean bean = (ReviewTabBean.OnePrepareLessonLBean) getIntent().getSerializableExtra("bean");
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("5".equalsIgnoreCase(type)) {
            ReviewTabBean.WeekSumLBean bean = (ReviewTabBean.WeekSumLBean) getIntent().getSerializableExtra("bean");
            // substring(1) drops the first character of the week code, so a code "x7" shows as
            // week 7 after the term name.
            title_tv.setText(bean.getTermName() + "第" + bean.getWeekCode().substring(1) + "周周汇总");
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getUserName());
            review_time.setText("创建日期:" + bean.getCreateTime());
        } else if ("6".equalsIgnoreCase(type)) {
            ReviewTabBean.PrepareLessonLBean bean = (ReviewTabBean.PrepareLessonLBean) getIntent().getSerializableExtra("bean");
            title_tv.setText(bean.getActivityTitle());
            class_tv.setText("班级:" + bean.getClassName());
            teac_tv.setText("教师:" + bean.getCreatePerson());
            review_time.setText("创建日期:" + bean.getCreateTime());
        }


        // The request is sent before list and the adapter are created below; its response arrives
        // later, when both already exist.
        geturlList(type);


        list = new ArrayList<>();
        myGridviewAdapter = new MyGridviewAdapter(this, list);
        gv.setAdapter(myGridviewAdapter);


        //gv的点击事件
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                // The preview screen gets the whole URL list, not only the tapped image; the cast
                // holds because list is an ArrayList.
                Intent intent = new Intent(RevieWriteActivity.this, BannerActiviyt.class);
                intent.putExtra("listurl", (Serializable) list);
                startActivity(intent);

                // Also binds the tapped cell's delete icon to annotation i; getView sets the same
                // kind of handler again whenever the cell is next bound.
                ImageView delete_image_view = (ImageView) view.findViewById(R.id.delete_image_view);
                delete_image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RevieWriteDetailBean.AnnotationLBean annotationLBean = revieWriteDetailBean.getAnnotationL().get(i);
                        EditDele(annotationLBean.getReviewAnnotationCode(), annotationLBean.getImgUrl(), i, type);
                    }
                });
            }
        });//图片预览：：：


    }

    /**
     * 从网络获取数据
     *
     * @param type
     */
    private void geturlList(String type) {
        // Loads the detail by ReviewItemCode and RowCode, allowing 5000 ms to open the connection.
        RequestParams params = new RequestParams("http://www.teach-platform.example/Review/ReviewDetail");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("ReviewItemCode", type);
        params.addBodyParameter("RowCode", rowcode);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("批注的列表页", result);

                // Parsing happens only when the raw text contains "ok" anywhere; otherwise list
                // keeps its old contents and the grid is simply refreshed.
                if (result.contains("ok")) {
                    Gson g = new Gson();
                    revieWriteDetailBean = g.fromJson(result, RevieWriteDetailBean.class);

                    List<RevieWriteDetailBean.AnnotationLBean> annotationL = revieWriteDetailBean.getAnnotationL();

                    // Cleared and refilled in annotation order, so entry n of list matches
                    // annotation n, which getView and EditDele rely on.
                    list.clear();

                    for (int i = 0; i < annotationL.size(); i++) {
                        RevieWriteDetailBean.AnnotationLBean annotationLBean = annotationL.get(i);
                        String imgUrl = annotationLBean.getImgUrl();
                        list.add(imgUrl);
                    }
                    // The server's status name goes into the status view, and saveData later reads
                    // that text to choose the status code.
                    activity_type.setText(revieWriteDetailBean.getStatusName());
                    et.setText(revieWriteDetailBean.getReviewOpinion());
                }
                myGridviewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("", ex.toString());
                ToastUtils.showToast(RevieWriteActivity.this, "失败" + ex.toString());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                //保存事件，网络请求
                saveData(type);
                break;
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.activity_type:
                // Builds a fresh two-choice menu on each tap; picking a choice only changes the
                // status text, and nothing is sent until save.
                final List<String> termContents = new ArrayList<>();
                termContents.add("通过");
                termContents.add("未通过");

                stateAdapter = new PopupWindowAdapter(this, termContents);
                statePopMenu = new PopMenu(this, termContents, stateAdapter);

                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(view);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        activity_type.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;

            // Unlocks the opinion field for typing and swaps the edit button for save.
            case R.id.edit:
                edit.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                break;

        }
    }

    /**
     * 保存数据到服务器
     *
     * @param type
     */
    private void saveData(String type) {
        // Submits the review with Operate 1 and a fixed ReviewCode of "0".
        RequestParams params = new RequestParams("http://www.teach-platform.example/Review/ReviewOperate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);


        //添加请求参数
        // ReviewStatusCode 【2 不通过，3 通过】
        // Operate 1(提交审阅状态)

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewCode", "0");

        String s = activity_type.getText().toString();
        String reviewAnnotationCode;
        // Only the text "未通过" maps to status 2; any other text, including a status name loaded
        // from the server, is sent as 3.
        if ("未通过" .equalsIgnoreCase(s)) {
            reviewAnnotationCode = "2";
        } else {
            reviewAnnotationCode = "3";
        }
        params.addBodyParameter("ReviewStatusCode", reviewAnnotationCode);
        params.addBodyParameter("ReviewOpinion", et.getText().toString());
        params.addBodyParameter("Operate", "1");
        params.addBodyParameter("ReviewItemCode", type);
        params.addBodyParameter("RowCode", rowcode);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                String Status = null;
                // If the body is not JSON or lacks Msg, the exception is only logged and both
                // fields stay null. A null Status leads to the failure toast, which shows Msg when
                // it was read and "保存失败" otherwise.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = (String) jsonObject.get("Msg");

                    Status = (String) jsonObject.get("Status");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                }
                // The comparison ignores case, so a Status of "OK" also closes the screen.
                if ("ok".equalsIgnoreCase(Status)) {
                    ToastUtils.showToast(RevieWriteActivity.this, msg);
                    finish();
                } else {
                    ToastUtils.showToast(RevieWriteActivity.this, msg != null ? msg : "保存失败");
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
     * 删除图片
     */
    private void EditDele(final String reviewAnnotationCode, String imgUri, final int i, final String type) {
        // Deletes one annotation with Operate 2, identifying it by its code, image URL, item type
        // and row.
        RequestParams params = new RequestParams("http://www.teach-platform.example/Review/ReviewAnnotation");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        //添加请求参数
        //	ReviewAnnotationCode	删除时为相应待处理批注编码
        //	Operate			2 （删除时）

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
                String Status = null;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = (String) jsonObject.get("Msg");

                    Status = (String) jsonObject.get("Status");
                } catch (JSONException e) {
                    ToastUtils.showToast(RevieWriteActivity.this, "失败" + e.toString());
                }

                // On "ok", removes index i from both the bean's annotations and list so they stay
                // aligned, refreshes the grid, then reloads the detail using the activity's type
                // field. Any other status changes nothing.
                if ("ok".equalsIgnoreCase(Status)) {
                    revieWriteDetailBean.getAnnotationL().remove(i);
                    list.remove(i);
                    myGridviewAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(RevieWriteActivity.this, msg);
                    geturlList(RevieWriteActivity.this.type);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败", ex.toString());
                ToastUtils.showToast(RevieWriteActivity.this, "失败" + ex.toString());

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
     * 适配器
     */
    public class MyGridviewAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> allth;

        public MyGridviewAdapter(Context mContext, List<String> allth) {
            this.mContext = mContext;
            this.allth = allth;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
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

            final View view;
            ViewHolder holder = null;
            // New cells are inflated and their two image views cached in a ViewHolder stored as
            // the tag; recycled cells reuse that holder.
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
            // The delete icon is shown only when the annotation's UserCode matches the logged-in
            // user's code. This reads the annotation at the same position as the URL, so both
            // lists must have equal length.
            if (revieWriteDetailBean != null) {
                RevieWriteDetailBean.AnnotationLBean annotationLBean = revieWriteDetailBean.getAnnotationL().get(position);
                if (annotationLBean.getUserCode().equalsIgnoreCase(RoleJudgeTools.mUserCode)) {
                    holder.delete_image_view.setVisibility(View.VISIBLE);
                } else {
                    holder.delete_image_view.setVisibility(View.GONE);
                }
            }
            // Set on every bind because a recycled view may now show a different position.
            holder.delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RevieWriteDetailBean.AnnotationLBean annotationLBean = revieWriteDetailBean.getAnnotationL().get(position);
                    EditDele(annotationLBean.getReviewAnnotationCode(), annotationLBean.getImgUrl(), position, type);
                }
            });
            // Glide loads the URL into the cell's image view, replacing any earlier load on that
            // recycled view.
            Glide.with(mContext).load(allth.get(position)).into(holder.oneitem_tew1);

            return view;
        }

        /**
         * Holds the cell's image and delete icon so getView avoids repeated findViewById calls.
         */
        public class ViewHolder {
            ImageView oneitem_tew1;
            ImageView delete_image_view;

        }

    }

}
