/*
 * Shows a grid of material-management tiles and opens each module's screen only after two server
 * checks on the current user. onResume fetches the list of permission items, and onCreate sets up
 * the grid and its tap handler. A tap maps the grid position to a module name and screen class.
 * PermissYesOrNo looks up that name's item code in the fetched list, and goYesOrNo asks the server
 * whether the user may use it. Only a Status of "1" starts the screen, and the grid position goes
 * along as the "position" extra.
 */
package com.syvenor.admininstrator.lele8teach.activity.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.activity.material.ToReview.ToReviewList;
import com.syvenor.admininstrator.lele8teach.activity.material.collar.CollarActivity;
import com.syvenor.admininstrator.lele8teach.activity.material.mytask.MyTask;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.OutStorage;
import com.syvenor.admininstrator.lele8teach.activity.material.payment.PaymentList;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseActivity;
import com.syvenor.admininstrator.lele8teach.activity.material.restore.RestoreList;
import com.syvenor.admininstrator.lele8teach.activity.material.stock.Stock;
import com.syvenor.admininstrator.lele8teach.activity.material.toexamine.ToExamine;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 物料管理
 */

public class MaterialManagement extends OldBaseActivity {

    private GridView gridview;
    private ImageView topTitle_leftImg;

    @Override
    protected void onResume() {
        super.onResume();
        // The permission list is refetched each time the screen comes to the foreground, so taps
        // use the latest list the server returned.
        getAuthorityManagementItem();
    }

    private MaterialPermissBean materialPermissBean;

    /**
     * Stays null until the first successful response, so taps made before then do nothing.
     */
    private List<MaterialPermissBean.ItemLBean> itemL;

    /**
     * Posts the user code as JSON and parses the reply into MaterialPermissBean.
     */
    private void getAuthorityManagementItem() {
        RequestParams params = new RequestParams("http://server.example/MaterialManage/MaterialManageGetItem");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                materialPermissBean = new Gson().fromJson(result, MaterialPermissBean.class);
                // The list is replaced only when Status is "1"; any other status keeps the list
                // from the previous fetch.
                if ("1".equalsIgnoreCase(materialPermissBean.getStatus())) {
                    itemL = materialPermissBean.getItemL();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, and itemL keeps its previous value.
                LogUtils.i(this, "失败：" + ex.getMessage());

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_management);
        gridview = (GridView) findViewById(R.id.gridview);

        topTitle_leftImg = (ImageView) findViewById(R.id.topTitle_leftImg);
        topTitle_leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tile images come from imageRes, so the grid position of a tile equals its index in that
        // array.
        gridview.setAdapter(new SimpleAdapter(this, imageRes));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "My task" opens without any permission check; every other tile goes through
                // PermissYesOrNo.
                if (position == 0) {//我的任务
                    startActivity(new Intent(MaterialManagement.this, MyTask.class));

                } else if (position == 1) {//采购
                    PermissYesOrNo("采购", PurchaseActivity.class, position);

                } else if (position == 2) {//出库
                    // Two tiles open the same screen here and at positions 4 and 5, so the target
                    // screen can only tell them apart by the "position" extra.
                    PermissYesOrNo("出库", OutStorage.class, position);

                } else if (position == 3) {//入库
                    PermissYesOrNo("入库", OutStorage.class, position);

                } else if (position == 4) {//领用
                    PermissYesOrNo("领用", CollarActivity.class, position);

                } else if (position == 5) {//借用
                    PermissYesOrNo("借用", CollarActivity.class, position);

                } else if (position == 6) {//返还
                    PermissYesOrNo("返还", RestoreList.class, position);

                } else if (position == 7) {//库存
                    PermissYesOrNo("库存", Stock.class, position);

                } else if (position == 8) {//审核
                    PermissYesOrNo("审核", ToExamine.class, position);

                } else if (position == 9) {//复核
                    PermissYesOrNo("复核", ToReviewList.class, position);

                } else if (position == 10) {//付款
                    PermissYesOrNo("付款", PaymentList.class, position);

                }
            }
        });
    }

    /**
     * The order of these entries must match the position branches in the click handler above,
     * because the adapter shows them by index.
     */
    private int[] imageRes = {
            R.drawable.mytask,
            R.drawable.aprocurement,
            R.drawable.outbound,
            R.drawable.putstorage,
            R.drawable.recipients,
            R.drawable.borrow,
            R.drawable.mreturn,
            R.drawable.inventory,
            R.drawable.audit,
            R.drawable.mreview,
            R.drawable.payment,
            R.drawable.maintenance
    };

    /**
     * obj must be a Class, because goYesOrNo casts it when building the Intent.
     */
    private void PermissYesOrNo(String mokuai, Object obj, int position) {
        // If the permission list has not arrived or came back empty, the tap returns silently with
        // no message.
        if (itemL == null || itemL.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < itemL.size(); i++) {
                // The module name is compared case-insensitively with each item name, and only the
                // first match is checked. If no item matches, nothing happens.
                if (mokuai.equalsIgnoreCase(itemL.get(i).getItemName())) {
                    goYesOrNo(itemL.get(i).getItemCode(), obj, position);
                    break;
                }
            }
        }
    }

    /**
     * A second, per-item check runs on every tap, so a permission the server revokes takes effect
     * without reloading the item list.
     */
    private void goYesOrNo(String itemCode, Object obj, int position) {
        RequestParams params = new RequestParams("http://server.example/MaterialManage/MaterialManagePermissionVer");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ItemCode", itemCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                try {
                    // The cast assumes Status is a JSON string; a number there would throw
                    // ClassCastException, not JSONException.
                    String status = (String) new JSONObject(result).get("Status");
                    if (status != null && "1".equalsIgnoreCase(status)) {
                        Intent intent = new Intent(MaterialManagement.this, (Class<?>) obj);
                        // The grid position travels with the Intent so screens shared by two tiles
                        // know which tile was tapped.
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else {
                        // A reply that parses but has a Status other than "1" is treated as no
                        // permission.
                        ToastUtils.showToast("抱歉，您没有此项操作权限，如需要获得此项权限，请与园长联系");
                    }
                } catch (JSONException e) {
                    LogUtils.i(this, "失败：" + e.getMessage());
                    ToastUtils.showToast("数据解析失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());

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
     * Binds each drawable id in the array to one square image cell.
     */
    public class SimpleAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;

        private int[] imageRes;

        public SimpleAdapter(Context mContext, int[] imageRes) {
            super();
            this.mContext = mContext;
            this.imageRes = imageRes;
            this.mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return imageRes.length;
        }

        @Override
        public Object getItem(int position) {
            return imageRes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item, null);
                // Each cell is set to a quarter of the grid's current height, for example 200 px
                // when the grid is 800 px tall. The height is set again in the recycled branch so
                // reused cells also follow the grid's current height.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridview.getHeight() / 4));
                viewHolder.img_shoukuan = (ImageView) convertView.findViewById(R.id.img_shoukuan);
                convertView.setTag(viewHolder);
            } else {
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridview.getHeight() / 4));
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The drawable is set on every bind because a recycled cell still shows the image of
            // its previous position.
            viewHolder.img_shoukuan.setImageDrawable(getResources().getDrawable(imageRes[position]));
            return convertView;
        }

        public class ViewHolder {
            ImageView img_shoukuan;
        }
    }

}
