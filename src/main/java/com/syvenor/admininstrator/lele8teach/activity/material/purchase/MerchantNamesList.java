/*
 * Screen listing the user's merchants and returning the tapped one to the activity that started
 * it. On creation, and again on each restart, it posts the user code to the merchant-list
 * endpoint. A reply with Status "1" rebuilds the list adapter. Tapping a row puts that
 * MerchantLBean into the launching intent under "bean" and finishes. The add button opens
 * AddMaterials, and the reload in onRestart brings merchants saved there into view on return.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MerchantNamesList extends AppCompatActivity {

    private ImageView newadd_bn;
    private ImageView imgback;
    private MyListView mylistview;
    private TotalAdapter totaladapter;
    /**
     * Last parsed reply. The item-click handler reads from it, and treats null as nothing loaded
     * yet.
     */
    private MerchantNamesBean merchantNamesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_names_list);
        initView();
        // The method fetches merchants despite its name; onCreate and onRestart both call it.
        getMaterialsClassification();
    }

    private void initView() {
        newadd_bn = (ImageView) findViewById(R.id.newadd_bn);
        newadd_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MerchantNamesList.this, AddMaterials.class));
            }
        });
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mylistview = (MyListView) findViewById(R.id.mylistview);
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps before any reply is parsed do nothing. The row index is used directly as an
                // index into getMerchantL.
                if (merchantNamesBean != null) {
                    Intent intent = getIntent();
                    // The cast requires the bean class to be Serializable. The extra rides on the
                    // intent this activity was started with.
                    intent.putExtra("bean", (Serializable) merchantNamesBean.getMerchantL().get(i));
                    // Result code 0 is the value of Activity.RESULT_CANCELED, so a caller must
                    // match on 0, not RESULT_OK, to read the "bean" extra.
                    setResult(0, intent);
                    finish();
                }

            }
        });

    }


    /**
     * Posts the user code as a JSON body with a 5000 ms connect timeout. A successful reply
     * replaces the list adapter.
     */
    private void getMaterialsClassification() {
        RequestParams params = new RequestParams("http://www.campus-server.example/MaterialManage/MaterialManageMerchantList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                merchantNamesBean = new Gson().fromJson(result, MerchantNamesBean.class);
                // Any status other than "1" keeps the previous adapter, but merchantNamesBean is
                // still replaced, so row taps then read the new reply.
                if ("1".equalsIgnoreCase(merchantNamesBean.getStatus())) {
                    List<MerchantNamesBean.MerchantLBean> merchantL = merchantNamesBean.getMerchantL();
                    totaladapter = new TotalAdapter(MerchantNamesList.this, merchantL);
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

    /**
     * Row adapter showing each merchant's name. A null list gives zero rows.
     */
    class TotalAdapter extends BaseAdapter {


        private Context context;
        private List<MerchantNamesBean.MerchantLBean> datas;

        public TotalAdapter(Context context, List<MerchantNamesBean.MerchantLBean> datas) {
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
                // Reuses the layout of the materials list row but binds only its first text view.
                convertView = LayoutInflater.from(context).inflate(R.layout.listoneitem, null);
                testViewHolder = new TestViewHolder();
                testViewHolder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                convertView.setTag(testViewHolder);
            } else {
                testViewHolder = (TestViewHolder) convertView.getTag();
            }
            MerchantNamesBean.MerchantLBean listLBean = datas.get(position);
            testViewHolder.X_item_text.setText(listLBean.getMerchantName());
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;
        }

    }

    /**
     * Runs when the user comes back from another activity such as AddMaterials, so the list is
     * fetched again and shows merchants added there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getMaterialsClassification();
    }
}
