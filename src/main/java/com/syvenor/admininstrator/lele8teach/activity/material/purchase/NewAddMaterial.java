/*
 * Screen for creating a material record. On start it posts the user code to fetch the category
 * list, keeps that list, and defaults the chosen category code to the first entry when the reply's
 * Status is 1. Tapping the category row opens a bottom dialog that lists those categories through
 * SetSimpleAdapter. Tapping an item records its code and name, and the select button shows the
 * name. Saving checks the four text fields in order, posts them with the category code, toasts the
 * reply's Msg and closes the screen when the status is 1.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//新建物资界面
public class NewAddMaterial extends AppCompatActivity implements View.OnClickListener {

    private EditText unitPrice; //  单价
    private EditText unitMeasure; //计量单位
    private TextView newclassName;   //物资分类
    private EditText specificModel; //规格型号
    private EditText materialName;    //物资名称
    private ImageView save_mbn;  //保存
    private ImageView imgback; //返回键
    private ImageView imgserch;
    RelativeLayout serchrl;//点击事件
    /**
     * Category code sent with a save. It starts null, is set to the first category after a
     * successful list fetch, and is replaced by any item tapped in the dialog.
     */
    private String classifyCode;
    private MaterialsclassificationBean materialsclassificationBean;
    /**
     * Category list from the last successful fetch. It stays null until then, and the adapter
     * shows a null list as an empty one.
     */
    private List<MaterialsclassificationBean.ClassifyLBean> classifyL;
    private Dialog alertDialog;
    private View getlistview;
    private ListView listview;
    private SetSimpleAdapter adapter;
    /**
     * Name of the last tapped category, copied into newclassName only when the dialog's select
     * button is pressed.
     */
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_material);
        initview();  //初始化控件
        // The fetch runs asynchronously, so a dialog opened before the reply arrives is built from
        // a null list.
        getMaterialsClassification();
    }

    /*
     * 获取物资分类
     */
    private void getMaterialsClassification(){
        RequestParams params=new RequestParams("http://www.campus-supply.example/MaterialManage/MaterialClassifyList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(this,"成功："+s);
                materialsclassificationBean=new Gson().fromJson(s, MaterialsclassificationBean.class);
                // Status is compared with the string 1, ignoring case. Any other status leaves
                // classifyL and classifyCode untouched.
                if ("1".equalsIgnoreCase(materialsclassificationBean.getStatus())){
                    classifyL=materialsclassificationBean.getClassifyL();
                    // Defaulting to the first entry means a save without opening the dialog still
                    // sends a category code.
                    classifyCode=classifyL.get(0).getClassifyCode();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i(this,"失败："+throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


//    初始化控件
    private void initview() {
        unitPrice = (EditText) findViewById(R.id.unitPrice);
        unitMeasure = (EditText) findViewById(R.id.unitMeasure);
        specificModel = (EditText) findViewById(R.id.specificModel);
        materialName = (EditText) findViewById(R.id.materialName);
        save_mbn = (ImageView) findViewById(R.id.save_mbn);
        save_mbn.setOnClickListener(this);
        newclassName = (TextView) findViewById(R.id.newclassName);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        imgserch = (ImageView) findViewById(R.id.imgserch);
        serchrl = (RelativeLayout) findViewById(R.id.serchrl);
        // Only the surrounding row gets a listener; the search icon inside it has none of its own.
        serchrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:           //返回按钮
                NewAddMaterial.this.finish();
                break;

            case R.id.serchrl:           //物资分类
                CreateDialog();
                break;

            case R.id.save_mbn:          //保存物资
                saveData();    //保存数据
                break;
        }
    }

    // 保存物资
      private void saveData(){
          RequestParams params=new RequestParams("http://www.campus-supply.example/MaterialManage/MaterialListCreate");
          params.setConnectTimeout(5000);
          params.setAsJsonContent(true);
          params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
          // ClassifyCode is added before validation and is still null if the category fetch did
          // not succeed.
          params.addBodyParameter("ClassifyCode",classifyCode);
          // Fields are checked in the order name, model, unit, price. The first empty one shows
          // its toast and returns before any request is sent.
          if (TextUtils.isEmpty(materialName.getText().toString())){
              ToastUtils.showToast("请填写完物资名称再保存...");
              return;
          }
          params.addBodyParameter("Name",materialName.getText().toString());
          if (TextUtils.isEmpty(specificModel.getText().toString())){
              ToastUtils.showToast("请填写完规格型号再保存...");
              return;
          }

          params.addBodyParameter("RegularModel",specificModel.getText().toString());
          if (TextUtils.isEmpty(unitMeasure.getText().toString())){
              ToastUtils.showToast("计量单位不能为空...");
              return;
          }
          params.addBodyParameter("MeasureUnit",unitMeasure.getText().toString());
          if (TextUtils.isEmpty(unitPrice.getText().toString())){
               ToastUtils.showToast("单价不能为空...");
                return;
          }
          // The price is sent as the typed text, with no numeric check here.
          params.addBodyParameter("UnitPrice",unitPrice.getText().toString());
          x.http().post(params,new Callback.CommonCallback<String>() {
              @Override
              public void onSuccess(String s) {
                LogUtils.i("成功",s);
                  String str=null;
                  boolean ok=false;
                  try {
                      JSONObject jsonObject=new JSONObject(s);
                      // A reply that is not JSON or has no Msg leaves str null; the screen
                      // closes only when the reply's Status is 1.
                      ok="1".equalsIgnoreCase(jsonObject.optString("Status"));
                      str=(String) jsonObject.get("Msg");                    } catch (JSONException e) {
                  }
                  // Msg is shown even when Status is not 1, so the server's message appears and
                  // the form stays open.
                  ToastUtils.showToast(NewAddMaterial.this,str);
                  if (ok) {
                      NewAddMaterial.this.finish();
                  }
            }

              @Override
              public void onError(Throwable throwable, boolean b) {
                // Network errors are only logged; the user sees no toast and the screen stays
                // open.
                LogUtils.i("失败",throwable.toString());
            }

              @Override
              public void onCancelled(CancelledException e) {

            }

              @Override
              public void onFinished() {

            }
          });
      }
   //点击物资分类按钮后弹出的dialog
    public void CreateDialog() {
        // Each tap builds a fresh view and dialog, so the adapter and listeners are recreated from
        // the current classifyL every time.
        getlistview = LayoutInflater.from(this).inflate(R.layout.listview, null);
        alertDialog = new Dialog(this, R.style.time_dialog);
        alertDialog.setContentView(getlistview);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度

        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Height is 40% of the display height, truncated to int; a 1920-pixel-high display gives
        // 768 pixels. Width takes the full display width, and the gravity set above keeps the
        // sheet at the bottom.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        alertDialog.show();
        ((TextView) getlistview.findViewById(R.id.tv_title)).setText("物资分类");

        listview = (ListView) getlistview.findViewById(R.id.X_listview);
        // The adapter keeps the list reference it is given here. If classifyL is null at this
        // moment, this dialog stays empty even after a later fetch fills the field.
        adapter = new SetSimpleAdapter(this,classifyL);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an item only records the choice. The code is used for saving at once,
                // even if the dialog is then cancelled, while the shown name changes only on
                // select.
                classifyCode=classifyL.get(i).getClassifyCode();
                name=classifyL.get(i).getName();
            }
        });
        getlistview.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If no item has been tapped since the screen opened, name is still
                            // null here.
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
     * Adapter that shows each category's name in one row of the dialog list, reusing recycled rows
     * through a holder stored as the row's tag.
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
            // A null list counts as zero rows, so the dialog opens empty instead of failing.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TestViewHolder holder;
            // Only a newly inflated row gets a new holder. Recycled rows already carry theirs as
            // the tag, so the tag read below works for both cases.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.listnewitem,null);
                holder = new TestViewHolder();
                holder.X_item_text = (TextView) view.findViewById(R.id.X_item_text);
                view.setTag(holder);
            }
            holder = (TestViewHolder) view.getTag();
            holder.X_item_text.setText(datas.get(i).getName());
            return view;
        }

        class TestViewHolder {
            TextView X_item_text;
        }
    }
}
