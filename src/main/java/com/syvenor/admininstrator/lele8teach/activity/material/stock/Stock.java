/*
 * Lists the stock of one material category and lets the user pick an item from it. On start it
 * loads the category list from the server into classifyL. Tapping the search bar opens a bottom
 * dialog listing those categories. Tapping a category there requests that category's materials,
 * which fill the main list with name, model, stock count and unit. A row tap only records its
 * index in postionto, and the completion case posts the recorded ListLBean on EventBus before
 * finishing. The dialog reads classifyL, so it shows nothing until the first request has
 * succeeded.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.stock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.MaterialsclassificationBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.OneClassificationBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Stock extends AppCompatActivity implements View.OnClickListener {


    private ImageView imgback;
    private ImageView imgserch;
    private ListView listview;
    private View getlistview;
    private RelativeLayout serchrl;
    private Dialog alertDialog;
    private MaterialsclassificationBean materialsclassificationBean; //分类
    /**
     * Set to the first category's code when the category list loads, then overwritten by each
     * category tapped in the dialog.
     */
    private String classifyCode;
    /**
     * Only set by tapping a category row; the dialog's select button copies it into the header
     * text.
     */
    private String name;
    /**
     * Null until the category request succeeds with status "1"; it backs the dialog's list.
     */
    private List<MaterialsclassificationBean.ClassifyLBean> classifyL;
    /**
     * Latest materials response; while null, row taps are ignored and completion shows a toast
     * instead of posting.
     */
    private OneClassificationBean oneClassificationBean;
    private MyListView mylistview;
    private SetSimpleAdapter adapter;
    private TotalAdapter totaladapter;
    private TextView newclassName;
    /**
     * Index into oneClassificationBean.getListL(); it starts at 0, so completing without tapping a
     * row picks the first material.
     */
    private int postionto=0;
    private ImageView mater_complete;
    private ImageView newadd_bn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        initView();
        // Runs once per creation; the category dialog depends on the result arriving first.
        getMaterialsClassification();
    }

    /**
     * Posts UserCode as a JSON body and, on status "1", stores the category list for the dialog.
     */
    private void getMaterialsClassification() {
        final String url = "http://www.materials-portal.example/MaterialManage/MaterialClassifyList";
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        // Connect timeout in milliseconds, so 5000 is five seconds.
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {

                LogUtils.i(this, "成功：" + result);
                Gson gson=new Gson();
                materialsclassificationBean = gson.fromJson(result, MaterialsclassificationBean.class);

                String status = materialsclassificationBean.getStatus();
                // Status is compared as the string "1"; any other value leaves classifyL as it
                // was, which is null on the first load.
                if ("1".equalsIgnoreCase(status)) {

                classifyL = materialsclassificationBean.getClassifyL();

            // The default code is only stored here; no materials are requested, so the main list
            // stays empty until a category is tapped.
            classifyCode = classifyL.get(0).getClassifyCode();

                }
            }

            @Override

            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so classifyL stays null and the dialog opens empty.
                LogUtils.i( this,"失败：" + ex.getMessage()) ;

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
     * Requests the materials of one category using the user code and the given category code.
     */
    private void getOneClassification(String classifyCode) {
        final String url = "http://www.materials-portal.example/MaterialManage/MaterialListList";
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassifyCode", classifyCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                Gson gson = new Gson();
                oneClassificationBean = gson.fromJson(result, OneClassificationBean.class);
                String status = oneClassificationBean.getStatus();
                if ("1".equalsIgnoreCase(status)) {
                    final List<OneClassificationBean.ListLBean> listL = oneClassificationBean.getListL();

                    // A fresh adapter replaces the previous one, so the main list shows only the
                    // latest category; postionto is not reset here.
                    totaladapter = new TotalAdapter(Stock.this, listL);
                    mylistview.setAdapter(totaladapter);

                }
            }

            @Override

            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.i(this,"失败：" + ex.getMessage() );

            }

            @Override

            public void onCancelled(CancelledException cex) {

            }

            @Override

            public void onFinished() {

            }
        });
    }

    private void initView() {

        //返回 键
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        //搜索
        imgserch = (ImageView) findViewById(R.id.imgserch);
        serchrl = (RelativeLayout) findViewById(R.id.serchrl);
        serchrl.setOnClickListener(this);
        newclassName = (TextView) findViewById(R.id.newclassName);
        mylistview = (MyListView) findViewById(R.id.mylistview);

       // Only records which row was tapped; the item is read and posted later, in the completion
       // case of onClick.
       mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              if(oneClassificationBean!=null){
                postionto = position;
              }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                this.finish();
                break;

            case R.id.mater_complete:
             if (oneClassificationBean !=null){
                 // Reads the material at the recorded index from the latest response; for example,
                 // tapping the third row sets postionto to 2, and this posts that row's bean to
                 // subscribers.
                 OneClassificationBean.ListLBean listLBean = oneClassificationBean.getListL().get(postionto);
                 EventBus.getDefault().post(listLBean);
              // Finishes right after posting, so the receiving screen gets the chosen material as
              // this one closes.
              Stock.this.finish();
             } else {
                ToastUtils.showToast("对不起，没有选择物资...");
             }

               break;

            case R.id.serchrl:
                CreateDialog();
                break;
        }
    }

    //创建一个dialog

    public void CreateDialog() {
        //获取布局属性
        getlistview = LayoutInflater.from(this).inflate(R.layout.listview, null);

        // A new dialog and view hierarchy are built on every tap of the search bar.
        alertDialog = new Dialog(this, R.style.time_dialog);
        alertDialog.setContentView(getlistview);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 窗体的宽和高
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Height is 40% of the display, so a 1920 px tall screen gives a 768 px dialog; the width
        // matches the screen.
        p.height = (int) (d.getHeight() * 0.4);   //高度设置为屏幕的0.4
        p.width = d.getWidth();    //宽度与屏幕相同
        window.setAttributes(p);     //设置生效

        alertDialog.show();
        ((TextView) getlistview.findViewById(R.id.tv_title)).setText("物资分类");
        listview = (ListView) getlistview.findViewById(R.id.X_listview);
        // classifyL may still be null here; the adapter then reports zero rows instead of failing.
        adapter = new SetSimpleAdapter(this, classifyL);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category tap starts its materials request at once, while the dialog is still
                // open, and keeps the name for the header.
                classifyCode = classifyL.get(position).getClassifyCode();
                name = classifyL.get(position).getName();
                getOneClassification(classifyCode);

            }
        });

        getlistview.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only updates the header and closes the dialog; the list itself was already
                // refreshed by the row tap.
                newclassName.setText(name);
                alertDialog.dismiss();
            }
        });
        getlistview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling does not undo a category tap; a request already sent will still
                // replace the main list.
                alertDialog.dismiss();
            }
        });


    }


    /**
     * Shows each category's name in one text view, reusing recycled rows through the holder stored
     * in the view's tag.
     */
    class SetSimpleAdapter extends BaseAdapter {

        private List<MaterialsclassificationBean.ClassifyLBean> datas;
        private Context context;

        public SetSimpleAdapter(Context context, List<MaterialsclassificationBean.ClassifyLBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // Treats a null list as empty, which is what the dialog gets before the categories
            // arrive.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TestViewHolder tvh;
            // Inflates and caches views only for new rows; recycled rows reuse the holder from
            // their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listnewitem, null);
                tvh = new TestViewHolder();
                tvh.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                convertView.setTag(tvh);
            } else {
                tvh = (TestViewHolder) convertView.getTag();

            }
            tvh.X_item_text.setText(datas.get(position).getName());
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;

        }
    }

    /**
     * Shows one material per row, using the same view-holder recycling as the category adapter.
     */
    class TotalAdapter extends BaseAdapter {
        private List<OneClassificationBean.ListLBean> datas;
        private Context context;

        public TotalAdapter(Context context, List<OneClassificationBean.ListLBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TestViewHolder tvh;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listoneitem, null);
                tvh = new TestViewHolder();
                tvh.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                tvh.specificModel = (TextView) convertView.findViewById(R.id.specificModel);
                convertView.setTag(tvh);
            } else {
                tvh = (TestViewHolder) convertView.getTag();
            }
            OneClassificationBean.ListLBean listLBean = datas.get(position);
            // Each text view shows two lines; for example, a material named A with model B shows
            // "A\nB", and the stock count sits above the unit.
            tvh.X_item_text.setText(listLBean.getMaterialName() + "\n" + listLBean.getRegularModel());
            tvh.specificModel.setText(listLBean.getStorageCount() + "\n" + listLBean.getMeasureUnit());
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;
            TextView specificModel;
        }
    }
}
