/*
 * Screen for picking one material from a chosen category and handing it back over the event bus.
 * On creation it fetches the category list into classifyL. The search row opens a bottom dialog
 * listing those categories, and tapping one at once fetches that category's materials into the
 * main list and resets the selection index. Tapping a material only records its index in
 * postionto. The complete button then posts the ListLBean at that index on the default EventBus
 * and closes, so if no row was tapped the first material is sent.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaterialsList extends AppCompatActivity implements View.OnClickListener {


    private ImageView newadd_bn;
    private ImageView mater_complete;
    private ImageView imgback;
    private ImageView imgserch;
    private RelativeLayout serchrl;
    private TextView newclassName;
    private MyListView mylistview;
    /**
     * Holds the whole parsed category reply. Only its ClassifyL list is kept in use, and only when
     * Status is "1".
     */
    private MaterialsclassificationBean materialsclassificationBean;
    /**
     * Category list shared by the dialog adapter and its click handler. It stays null until the
     * first request succeeds with Status "1", and SetSimpleAdapter then shows zero rows.
     */
    private List<MaterialsclassificationBean.ClassifyLBean> classifyL;
    private View getlistview;
    private Dialog alertDialog;
    private ListView listview;
    private SetSimpleAdapter adapter;
    /**
     * On the first load this is set to the first category's code, then overwritten by each tap in
     * the category dialog.
     */
    private String classifyCode;
    /**
     * Name of the last category tapped in the dialog. Confirm copies it to the header and stays
     * null until a category is tapped.
     */
    private String name;
    private TotalAdapter totaladapter;
    /**
     * Last parsed materials reply. The item-click and complete handlers treat null as no list
     * loaded yet.
     */
    private OneClassificationBean oneClassificationBean;
    /**
     * Index into the current materials list that complete will send. It starts at 0 and goes back
     * to 0 on every new list.
     */
    private int postionto=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_list);
        initView();
        getMaterialsClassification();

    }


    /**
     * Posts the user code to the category-list endpoint. The reply fills classifyL but not the
     * main list; materials appear only after a category is chosen in the dialog.
     */
    private void getMaterialsClassification() {
        RequestParams params = new RequestParams("http://www.campus-server.example/MaterialManage/MaterialClassifyList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                materialsclassificationBean = new Gson().fromJson(result, MaterialsclassificationBean.class);
                // Status is compared as a string, case-insensitively, against "1". Any other value
                // leaves classifyL and classifyCode unchanged.
                if ("1".equalsIgnoreCase(materialsclassificationBean.getStatus())) {
                    classifyL = materialsclassificationBean.getClassifyL();
                    classifyCode = classifyL.get(0).getClassifyCode();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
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
     * Loads the materials of one category into the main list. It shadows the classifyCode field
     * with its argument, so the caller must pass the code it wants.
     */
    private void getOneClassification(String classifyCode) {
        RequestParams params = new RequestParams("http://www.campus-server.example/MaterialManage/MaterialListList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassifyCode", classifyCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                oneClassificationBean = new Gson().fromJson(result, OneClassificationBean.class);
                // The index resets before the status check, so even a failed reply points the
                // selection back at the first row.
                postionto = 0;
                if ("1".equalsIgnoreCase(oneClassificationBean.getStatus())) {
                    List<OneClassificationBean.ListLBean> listL = oneClassificationBean.getListL();
                    // A fresh adapter replaces the old one on each load, rather than changing the
                    // old adapter's data.
                    totaladapter = new TotalAdapter(MaterialsList.this, listL);
                    mylistview.setAdapter(totaladapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    private void initView() {
        newadd_bn = (ImageView) findViewById(R.id.newadd_bn);
        newadd_bn.setOnClickListener(this);
        mater_complete = (ImageView) findViewById(R.id.mater_complete);
        mater_complete.setOnClickListener(this);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        imgserch = (ImageView) findViewById(R.id.imgserch);
        serchrl = (RelativeLayout) findViewById(R.id.serchrl);
        serchrl.setOnClickListener(this);
        newclassName = (TextView) findViewById(R.id.newclassName);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        // A tap only stores the row position; nothing is sent until the complete button is
        // pressed.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps before any materials reply has been parsed are ignored.
                if(oneClassificationBean!=null){
                    postionto=i;

                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.newadd_bn:
                startActivity(new Intent(this,NewAddMaterial.class));
                break;
            case R.id.mater_complete:
                // The three checks keep get from running on a missing list or a stale index. For
                // example, an index of 3 against a 2-item list falls to the toast.
                if (oneClassificationBean!=null && oneClassificationBean.getListL()!=null
                        && postionto < oneClassificationBean.getListL().size()) {
                    OneClassificationBean.ListLBean listLBean = oneClassificationBean.getListL().get(postionto);
                    // Subscribers elsewhere receive the ListLBean by its type on the default bus.
                    // The activity closes right after posting.
                    EventBus.getDefault().post(listLBean);
                    finish();
                }
                else
                    ToastUtils.showToast("对不起，没有选择物资...");
                break;
            case R.id.serchrl:
                CreateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on every open, sized and pinned to the bottom of the screen, listing
     * the categories in classifyL.
     */
    public void CreateDialog() {
        getlistview = LayoutInflater.from(this).inflate(R.layout.listview, null);
        alertDialog = new Dialog(this, R.style.time_dialog);
        alertDialog.setContentView(getlistview);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //dialog显示在屏幕底部
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // For example, a display 1920 px tall gives a dialog height of (int)(1920 × 0.4) = 768 px.
        p.height = (int) (d.getHeight() * 0.4); //高度设置为屏幕的0.4
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        window.setAttributes(p);     //设置生效
        alertDialog.show();
        ((TextView) getlistview.findViewById(R.id.tv_title)).setText("物资分类");
        listview = (ListView) getlistview.findViewById(R.id.X_listview);
        // classifyL may still be null if the category request has not finished. The adapter then
        // reports zero rows.
        adapter = new SetSimpleAdapter(this, classifyL);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores both the code and the name, because the confirm button reads name later.
                classifyCode = classifyL.get(i).getClassifyCode();
                name = classifyL.get(i).getName();
                // The material list reloads on tap, before confirm. Cancel therefore closes the
                // dialog but keeps the reloaded list.
                getOneClassification(classifyCode);
            }
        });
        getlistview.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the header text changes here; the material list was already swapped by the
                // item tap.
                newclassName.setText(name);
                alertDialog.dismiss();
            }
        });
        getlistview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * Row adapter for the materials of one category, showing each material's name and, in a second
     * text view, its stock count joined with its measure unit.
     */
    class TotalAdapter extends BaseAdapter {


        private Context context;
        private List<OneClassificationBean.ListLBean> datas;

        public TotalAdapter(Context context, List<OneClassificationBean.ListLBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows. getItem and getView, however, index the list
            // directly.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            TestViewHolder testViewHolder;
            // Rows are inflated once and reused. The holder kept in the view tag saves a
            // findViewById on each rebind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listoneitem, null);
                testViewHolder = new TestViewHolder();
                testViewHolder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                testViewHolder.specificModel = (TextView) convertView.findViewById(R.id.specificModel);
                convertView.setTag(testViewHolder);
            } else {
                testViewHolder = (TestViewHolder) convertView.getTag();
            }
            OneClassificationBean.ListLBean listLBean = datas.get(position);
            testViewHolder.X_item_text.setText(listLBean.getMaterialName());
            testViewHolder.specificModel.setText(listLBean.getStorageCount()+listLBean.getMeasureUnit());
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;
            TextView specificModel;
        }

    }

    /**
     * Row adapter for the category dialog, showing each category's name on a single text view.
     */
    class SetSimpleAdapter extends BaseAdapter {


        private Context context;
        private List<MaterialsclassificationBean.ClassifyLBean> datas;

        public SetSimpleAdapter(Context context, List<MaterialsclassificationBean.ClassifyLBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            TestViewHolder testViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listnewitem, null);
                testViewHolder = new TestViewHolder();
                testViewHolder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                convertView.setTag(testViewHolder);
            } else {
                testViewHolder = (TestViewHolder) convertView.getTag();
            }
            // recycled rows must be rebound to the current position
            testViewHolder.X_item_text.setText(datas.get(position).getName());
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;

        }

    }
}
