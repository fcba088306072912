/*
 * Edits an existing notice, picked by the "InfoID" string from the starting Intent. onCreate binds
 * the views, fills the date with today, then asks the server for the notice and fills the title,
 * date and rich-text body when the reply arrives. The user can pick a new date from a popup and
 * insert album images. Each image is uploaded as Base64 first and placed in the editor only after
 * the server returns its URL. The save button posts title, date and editor content back, and a
 * dialog shows the server's verdict. The xUtils callbacks talk through shared fields such as
 * dateStr, mBitmap and uploadSuccessEntity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Childnotice_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Newinformation_entity;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ScreenUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the scroll listener so that the header title appears once the body has scrolled down.
 */
public class Editnewlybuild2 extends Activity implements MyScrollView.OnScrollListener {

	private View view = null;
private LinearLayout text_fr_activit;
	private  TextView    edi_name;
private String InfoTitle;//标题
private Newinformation_entity newinformation_entity;
	private TextView ss1;
	private MyScrollView myScrollView;
	private String InfoID;
	private TextView ss2;
private ImageView bu_ima_diligent;
	private String SendToChildCodes;//班级
	private String InfoContent;
	private String PServics;
	private TextView te1_grade;
	private String InfoDate;//日期
	private ImageView calendar_imagvi;
	private ImageView album_imagvi;
	private Dialog dialog1;
	private AlertDialog dialog;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;
	private DatePickerPopWindow popWindow;
	private HtmlEditText activity_prepare_tv;
	private Childnotice_entity childnotice_entity;
	private Bitmap mBitmap;
	private UploadSuccessEntity uploadSuccessEntity;

	/**
	 * Holds the date that will be sent as InfoDate. It starts as today in yyyy-MM-dd, is replaced
	 * by the loaded notice's date, and is replaced again by any date picked in the popup.
	 */
	String dateStr ;
	private Dialog upFileDialog;
    private TextView  mPopMenu_tex;

	public  String classCode2;//班级
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newinformation1);
		// If the extra is missing, InfoID stays null and that null goes into both the load and the
		// update request.
		InfoID = getIntent().getStringExtra("InfoID");
		// initView must run before the load request, because the load callback writes into views
		// that initView looks up.
		initView();
		getDataFromServereww();
	}

	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		bu_ima_diligent= (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1= (TextView) findViewById(R.id.ss1);
		ss2= (TextView) findViewById(R.id.ss2);
		text_fr_activit= (LinearLayout) findViewById(R.id.text_fr_activit);
		edi_name= (TextView) findViewById(R.id.edi_name);
		te1_grade= (TextView) findViewById(R.id.te1_grade);
        calendar_imagvi= (ImageView) findViewById(R.id.calendar_imagvi);
		album_imagvi= (ImageView) findViewById(R.id.album_imagvi);
		activity_prepare_tv=(HtmlEditText)findViewById(R.id.activity_prepare_tv);

		// The header title starts empty and is filled only by onScroll.
		ss1.setText("");

		myScrollView.smoothScrollTo(0, 0);
		myScrollView.setOnScrollListener(this);
calendar_imagvi.setOnClickListener(listener);
album_imagvi.setOnClickListener(listener);

	bu_ima_diligent.setOnClickListener(listener);
	text_fr_activit.setOnClickListener(listener);


		// 获取系统时间，格式化显示
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		dateStr = formatter.format(curDate);
		te1_grade.setText(dateStr);
	}

	@Override
	public void onScroll(int scrollY) {
		// Beyond 50 px down the title reads "通知". Between -50 and 50 it is cleared. At -50 or
		// below it is left as it was. For example, scrollY 80 shows the title and scrollY 20
		// clears it.
		if (scrollY > 50) {
			ss1.setText("通知");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}


	public OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// 返回
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.text_fr_activit:
					// The title must be read before the update, because updateNoticeOnServer sends
					// the InfoTitle field that intirbdiob sets.
					intirbdiob();
					updateNoticeOnServer();

					break;


				case R.id.calendar_imagvi:
					// 日历

					Date date = new Date();//取时间
					// The current time as a 14-digit yyyyMMddHHmmss string is the picker's
					// starting value.
					DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

					popWindow = new DatePickerPopWindow(Editnewlybuild2.this, df.format(date));
					// 背景变暗，Popupwindow居中显示
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Dims the window behind the popup. The dismiss listener sets alpha back to 1.
					lp.alpha = 0.5f;
					getWindow().setAttributes(lp);

					popWindow.showAtLocation(findViewById(R.id.calendar_imagvi),
							Gravity.CENTER, 0, 0);
					// 消失时恢复背景并显示所选日期
					popWindow.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss() {
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1f;
							getWindow().setAttributes(lp);
							// A null birthday means nothing was chosen, so the previous date
							// stays.
							if (popWindow.birthday != null) {
								dateStr = popWindow.birthday;
								te1_grade.setText(dateStr);
							}
						}
					});

					break;
				case R.id.album_imagvi:
					// 相册
					ImageUtils.toLocalImage(Editnewlybuild2.this);
					break;
				default:
					break;
			}
		}
	};


	//读取标题和内容
	public void intirbdiob() {
		InfoTitle = edi_name.getText().toString().trim();
		// InfoContent is trimmed here, but the update request reads the editor text again instead
		// of using this field.
		InfoContent = activity_prepare_tv.getText().toString().trim();
	}

	private void updateNoticeOnServer() {
		RequestParams params2 = new RequestParams("http://api.school-notice.example/Info/UpdInfoKind");
		params2.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params2.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params2.addBodyParameter("InfoTitle", InfoTitle);
		params2.addBodyParameter("InfoDate", dateStr);

		// Sends the untrimmed editor text after ImageUtils.sendImgUtil has converted it.
		params2.addBodyParameter("InfoContent", ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));
		params2.addBodyParameter("InfoID", InfoID);
		// The parameters go as a JSON body, with a 5000 ms connect timeout.
		params2.setAsJsonContent(true);
		params2.setConnectTimeout(5000);
		x.http().post(params2, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out
						.println(result + "@@@@@2");
				parseData(result);
				// Only the exact message "修改成功" counts as success and shows the bba layout. Any
				// other message shows the shibai layout.
				if (newinformation_entity.Message
						.equals("修改成功")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Editnewlybuild2.this);
					final View itemView = View.inflate(Editnewlybuild2.this,
							R.layout.bba, null);
					Button butt_shezhianniu2 = (Button) itemView
							.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
						}


					});
					builder.setView(itemView);
					// The dialog is kept in a field so that the button listener, created before
					// the dialog exists, can dismiss it later.
					dialog = builder.show();

				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Editnewlybuild2.this);
					final View itemView = View.inflate(Editnewlybuild2.this,
							R.layout.shibai, null);
					Button butt_shezhianniu2 = (Button) itemView
							.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
						}


					});
					builder.setView(itemView);
					dialog = builder.show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				ToastTool.Show(Editnewlybuild2.this, "修改失败", Toast.LENGTH_SHORT);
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
	 * Replaces newinformation_entity with the parsed reply, which onSuccess reads straight after
	 * this call.
	 */
	protected void parseData(String result) {
		Gson gson = new Gson();
		newinformation_entity = gson
				.fromJson(result, Newinformation_entity.class);

	}

	//加载已有的通知信息
	private void getDataFromServereww() {
		RequestParams params2 = new RequestParams("http://api.school-notice.example/Info/BroInfoKind");
		params2.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

		params2.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		// Unlike the update request, the load request also sends UserType "1".
		params2.addBodyParameter("UserType", "1");
		params2.addBodyParameter("InfoID", InfoID);
		params2.setAsJsonContent(true);
		params2.setConnectTimeout(5000);
		x.http().post(params2, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out
						.println(result + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
				parseDataa(result);

				edi_name.setText(childnotice_entity.InfoTitle);
				// The loaded date replaces today's date in dateStr, so saving without picking a
				// date keeps the notice's original date.
				dateStr = childnotice_entity.InfoDate;
				te1_grade.setText(dateStr);



				// Empty content just clears the editor. Otherwise ImgUtil rebuilds the stored
				// content, images included, inside activity_prepare_tv.
				if (childnotice_entity.InfoContent.equals("")) {
					activity_prepare_tv.setText("");
				} else {
					ImgUtil imgUtil = new ImgUtil(Editnewlybuild2.this, activity_prepare_tv, childnotice_entity.InfoContent);
					imgUtil.initEditText();
				}



			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// If loading fails, the save button is disabled so that a notice that never loaded
				// can't be posted.
				text_fr_activit.setEnabled(false);
				ToastTool.Show(Editnewlybuild2.this, "获取通知失败", Toast.LENGTH_SHORT);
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
	 * Fills childnotice_entity, which the load callback reads right after this call.
	 */
	protected void parseDataa(String result) {
		Gson gson = new Gson();
		childnotice_entity = gson
				.fromJson(result, Childnotice_entity.class);


	}


    /*
     * 从相册选择图片后，缩放并转为Base64上传
     * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, cancelling included, shows "选择图片失败".
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
				// The screen size bounds the sampled decode, and the bitmap is then scaled to the
				// editor's width for display.
				int w=ScreenUtils.getInstance(this).screenW;
				int h=ScreenUtils.getInstance(this).screenH;
				String path=ImageUtils.getImgPath(this,data);
				Bitmap orBitmap=ImageUtils.decodeSampledBitmapFromResource(path, w, h);

				int wid = activity_prepare_tv.getWidth();

				// mBitmap is kept in a field because the Handler inserts it only after the upload
				// succeeds.
				mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);

				// The original file, not the resized bitmap, is Base64-encoded and sent as one
				// piece: chunk 0 of 1, with an empty IDName.
				String file = Base64Utils.fileToBase64(path);
				// The returned file name is not used; only the suffix is sent.
				FileUtils.getFileName(path);
				String exName = FileUtils.getNameSuffix(path);
				int chunk = 0;
				int chunks = 1;
				// The loading dialog is dismissed by the Handler on success, or in onError.
				upFileDialog = LoadingDialog.createUpFileDialog(Editnewlybuild2.this, "图片上传中……");
				uploadFile(file, "", exName, chunk, chunks);

			}
		} else {
			ToastTool.Show(Editnewlybuild2.this, "选择图片失败", Toast.LENGTH_SHORT);
		}
	}



	/*
	 * 将选择或拍照获得的图片文件转化为Base64.再传进来
	 * */
	public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {
		RequestParams params = new RequestParams("http://api.school-notice.example/File/Upload");
		params.setConnectTimeout(5 * 1000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
		params.addBodyParameter("File", file);
		// Concatenating with "" turns the numbers into the strings "0" and "1".
		params.addBodyParameter("Chunk", "" + chunk);
		params.addBodyParameter("Chunks", "" + chunks);
		params.addBodyParameter("IDName", fileIdName);
		params.addBodyParameter("ExName", exName);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("上传图片成功",result);
				Gson g = new Gson();
				uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
				// Message 1 hands the insertion step to the Handler. The Handler is made as a
				// field during activity construction, so it runs on the main thread.
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("上传图片失败",ex.toString());
				if (upFileDialog != null) {
					upFileDialog.dismiss();
				}
				ToastTool.Show(Editnewlybuild2.this, "图片上传失败", Toast.LENGTH_SHORT);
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
	 * Handles only message 1 and returns false for every message.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case 1:
					// Closes the loading dialog whether or not the reply carried a URL.
					upFileDialog.dismiss();
					// Without a parsed reply or URL, nothing is inserted and the user gets no
					// error toast.
					if (uploadSuccessEntity != null && uploadSuccessEntity.getURL() != null) {
						String url = uploadSuccessEntity.getURL();
						// 上传成功后把图片插入编辑框
						SpannableString spa = ImageUtils.getBitmapMime(mBitmap, url, Editnewlybuild2.this);
						ImageUtils.insertSpannableStringToEditText(spa, activity_prepare_tv);
					}
					break;
			}
			return false;
		}
	});

}
