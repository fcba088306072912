/*
 * Shows one purchase request passed in through the launching Intent and, in two modes, lets the
 * user approve or reject it. onCreate styles the window, loads the layout, reads a serialized
 * PurchaseLBean under "bean" and an int under "position", then binds views in initView and fills
 * them in getData. The position value is shared state: 8 or 9 reveals the button bar, hides the
 * status image, picks the dialog wording and chooses which server endpoint GoToReview posts to.
 * Confirming the dialog sends the request, and when a response arrives its message is toasted and
 * the screen closes.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PurchaseDetail extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Record to display, taken from the Intent extra "bean"; when it is null, getData leaves every
	 * label at its layout default.
	 */
	private PurchaseList.PurchaseLBean purchaseLBean;
	/**
	 * Screen mode from the caller; it defaults to 1 when the extra is absent, which matches
	 * neither 8 nor 9, so the screen stays read-only.
	 */
	private int position;
	private TextView mPurchaseNum;
	private TextView mMaterialName;
	private TextView mPecificModel;
	private TextView mUnitMeasure;
	private TextView mUnitPrice;
	private TextView mMaterialCount;
	private TextView mTotalPrice;
	private TextView mTorage;
	private TextView mPplyTime;
	private TextView mApplyName;
	private TextView mMerchantName;
	private TextView mContactNum;
	private TextView mDes;
	private TextView mReviewName;
	private TextView mReviewTime;
	private ImageView mApprovalName;
	private ImageView mdetail_back;
	private ImageView confirm_bn;
	private ImageView agree_bn;
	/**
	 * Holds the two decision buttons; made visible only for positions 8 and 9.
	 */
	private LinearLayout button_vis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Window.requestFeature throws once content has
		// been added.
		initTopBar();
		setContentView(R.layout.activity_purchase_detail);
		purchaseLBean = (PurchaseList.PurchaseLBean) getIntent().getSerializableExtra("bean");
		position = getIntent().getIntExtra("position", 1);
		// Views are bound first, since getData writes straight into them.
		initView();
		getData();
	}

	private void initTopBar() {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// setStatusBarColor exists only from API 21, hence the guard; the ViewUtil call below runs
		// on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// Let the window draw the status bar background so its colour can be set
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.youeryuan_huiben_color22));
		}
		ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.youeryuan_huiben_color22));
	}

	/**
	 * Writes each bean field after a fixed caption; string concatenation turns a null field into
	 * the text "null" rather than failing.
	 */
	private void getData() {
		if (purchaseLBean != null) {
			//采购单号
			mPurchaseNum.setText("采购申请单编号：" + purchaseLBean.getPurchaseNum());
			//物料名称
			mMaterialName.setText("物资名称：" + purchaseLBean.getMaterialName());
			//规格型号
			mPecificModel.setText("规格型号：" + purchaseLBean.getSpecificModel());
			//计量单位
			mUnitMeasure.setText("计量单位：" + purchaseLBean.getUnitMeasure());
			//单价
			mUnitPrice.setText("单价：" + purchaseLBean.getUnitPrice());
			//数量
			mMaterialCount.setText("数量：" + purchaseLBean.getMaterialCount());
			//合计
			mTotalPrice.setText("合计：" + purchaseLBean.getTotalPrice());
			//库存
			mTorage.setText("库存：" + purchaseLBean.getStorage());
			//申请时间
			mPplyTime.setText("申请时间：" + purchaseLBean.getApplyTime());
			//申请人
			mApplyName.setText("申请人：" + purchaseLBean.getApplyName());
			//供应商
			mMerchantName.setText("供应商：" + purchaseLBean.getMerchantName());
			//联系方式
			mContactNum.setText("联系方式：" + purchaseLBean.getContactNum());
			//说明
			mDes.setText("说明：" + purchaseLBean.getDes());
			//审核人
			mReviewName.setText("审核人：" + purchaseLBean.getReviewName());
			//审核时间
			mReviewTime.setText("审核时间：" + purchaseLBean.getReviewTime());
			//审核结果
			String approvalName = purchaseLBean.getApprovalName();
			// Maps the status text to one of four images; a null or empty status, or any value not
			// listed, leaves the image as the layout sets it.
			if (!TextUtils.isEmpty(approvalName)) {
				// Four end states share the completed image, for example "已入库" selects it.
				if (approvalName.equalsIgnoreCase("已出库") || approvalName.equalsIgnoreCase("已返还") || approvalName.equalsIgnoreCase("已付款") || approvalName.equalsIgnoreCase("已入库")) {//已完成
					mApprovalName.setImageDrawable(getResources().getDrawable(R.drawable.wuzi_completed));
				} else if (approvalName.equalsIgnoreCase("审核中") || approvalName.equalsIgnoreCase("审核通过")) {//审核中、审核通过
					mApprovalName.setImageDrawable(getResources().getDrawable(R.drawable.wuzi_examination));
				} else if (approvalName.equalsIgnoreCase("复核拒绝") || approvalName.equalsIgnoreCase("审核拒绝")) {//拒绝
					mApprovalName.setImageDrawable(getResources().getDrawable(R.drawable.wuzi_examination_nopass));
				} else if (approvalName.equalsIgnoreCase("复核通过")) {//复核通过
					mApprovalName.setImageDrawable(getResources().getDrawable(R.drawable.wuzi_examination_pass));
				}
			}
		}
	}

	private void initView() {

		confirm_bn = (ImageView) findViewById(R.id.confirm_bn);
		confirm_bn.setOnClickListener(this);
		agree_bn = (ImageView) findViewById(R.id.agree_bn);
		agree_bn.setOnClickListener(this);
		button_vis = (LinearLayout) findViewById(R.id.button_vis);

		mdetail_back = (ImageView) findViewById(R.id.mdetail_back);
		mdetail_back.setOnClickListener(this);
		mPurchaseNum = (TextView) findViewById(R.id.purchaseNum);
		mMaterialName = (TextView) findViewById(R.id.materialName);
		mPecificModel = (TextView) findViewById(R.id.pecificModel);
		mUnitMeasure = (TextView) findViewById(R.id.unitMeasure);
		mUnitPrice = (TextView) findViewById(R.id.unitPrice);
		mMaterialCount = (TextView) findViewById(R.id.materialCount);
		mTotalPrice = (TextView) findViewById(R.id.totalPrice);
		mTorage = (TextView) findViewById(R.id.torage);
		mPplyTime = (TextView) findViewById(R.id.pplyTime);
		mApplyName = (TextView) findViewById(R.id.applyName);
		mMerchantName = (TextView) findViewById(R.id.merchantName);
		mContactNum = (TextView) findViewById(R.id.contactNum);
		mDes = (TextView) findViewById(R.id.des);
		mReviewName = (TextView) findViewById(R.id.reviewName);
		mReviewTime = (TextView) findViewById(R.id.reviewTime);
		mApprovalName = (ImageView) findViewById(R.id.approvalName);

		// Per the comment in showDialog, 9 is re-review and 8 is review; in these modes the
		// buttons replace the status image.
		if (position == 9 || position == 8) {
			button_vis.setVisibility(View.VISIBLE);
			mApprovalName.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		// Each button only opens the confirmation dialog with a fixed operate code: agree_bn
		// passes "1" and confirm_bn passes "0".
		switch (v.getId()) {
			case R.id.mdetail_back:
				finish();
				break;
			case R.id.agree_bn:
				showDialog("1");//同意
				break;
			case R.id.confirm_bn:
				showDialog("0");//拒绝
				break;
		}
	}

	/**
	 * Builds a confirmation dialog from a custom layout; per is handed unchanged to GoToReview
	 * only if OK is pressed, and for positions other than 8 or 9 the body text keeps its layout
	 * value.
	 */
	private void showDialog(final String per) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
		View inflate = View.inflate(this, R.layout.customer_dialog_layout, null);
		TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
		TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
		Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
		Button ok = (Button) inflate.findViewById(R.id.positive_btn);

		if (position == 9) {//position==9复核   8审核
			content.setText("复核操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
		} else if (position == 8) {
			content.setText("审核操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
		}
		title.setText("提示");
		builder.setView(inflate);
		final AlertDialog alertDialog = builder.create();
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is asynchronous, so the dialog closes at once without waiting for
				// the server.
				GoToReview(per);
				alertDialog.dismiss();
			}
		});
		// Back dismisses the dialog, but a touch outside it does not.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Posts the decision as a JSON body: the current user's code from RoleJudgeTools, ReviewType
	 * "Purchase", the record's PurchaseCode as UniStr, and the operate code; position 9 targets
	 * the re-review endpoint and 8 the review endpoint.
	 */
	private void GoToReview(String operate) {
		RequestParams params = null;
		if (position == 9) {
			params = new RequestParams("http://www.kinder-admin.example/MaterialManage/MaterialManageReReview");
		} else if (position == 8) {
			params = new RequestParams("http://www.kinder-admin.example/MaterialManage/MaterialManageReview");
		}
		params.setAsJsonContent(true);
		// 5 * 1000 gives a 5000 ms connect timeout.
		params.setConnectTimeout(5 * 1000);
		params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
		params.addBodyParameter("ReviewType", "Purchase");
		params.addBodyParameter("UniStr", purchaseLBean.getPurchaseCode());
		params.addBodyParameter("Operate", operate); //1同意，0拒绝
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i(this, "成功：" + result);
				// Only the "Msg" value of the reply is shown; if the body cannot be parsed as JSON
				// the exception is swallowed and msg stays null.
				String msg = null;
				try {
					JSONObject jsonObject = new JSONObject(result);
					msg = (String) jsonObject.get("Msg");
				} catch (JSONException e) {
				}

				ToastUtils.showToast(PurchaseDetail.this, msg);
				// Any successful HTTP reply closes the screen, whatever the reply says.
				finish();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Failure is only logged; the screen stays open so the user can try the decision
				// again.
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

}
