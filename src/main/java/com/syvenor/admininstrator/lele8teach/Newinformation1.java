/*
 * Screen for composing and sending a notice made of a title, a date and rich-text content that can
 * hold inline images. The date starts as today and can be replaced from a date-picker popup.
 * Picking a gallery image resizes it, uploads the file as Base64 in one request, and a Handler
 * then inserts the image, tied to the returned URL, into the editor. Tapping the send area copies
 * the title, posts title, date and processed editor text as JSON, and shows a success or failure
 * dialog. The fields str, mBitmap, uploadSuccessEntity, mProgressDialog and dialog carry state
 * between these callbacks.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Newinformation_entity;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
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
 * Implements the scroll listener so the header title can appear or disappear depending on how far
 * the form is scrolled.
 */
public class Newinformation1 extends Activity implements MyScrollView.OnScrollListener {
	private TextView edi_name;
	private TextView ss1, ss2, te1_grade;///标题///////日期
	private TextView mPopMenu_tex;
	private ImageView album_imagvi, calendar_imagvi;//相册 日历
	private HtmlEditText activity_prepare_tv;//主要内容

	private LinearLayout text_fr_activit;
	private ImageView bu_ima_diligent;//按钮返回
	private DatePickerPopWindow popWindow;
	private View view = null;
	private MyScrollView myScrollView;
	private Newinformation_entity newinformation_entity;
	private AlertDialog dialog;
	public String classCode2;
	private String InfoTitle, InfoContent, InfoDate;
	private String SendToChildCodes, PServics;
	private UploadSuccessEntity uploadSuccessEntity;
	private Dialog mProgressDialog;
	/**
	 * Date text sent as InfoDate: set to today in yyyy-MM-dd form by initView and replaced by the
	 * picker's value when the popup closes with one set.
	 */
	String str;
	/**
	 * Resized image kept from onActivityResult until the handler inserts it after the upload
	 * succeeds.
	 */
	private Bitmap mBitmap;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newinformation1);
		initView();
	}

	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit);
		edi_name = (TextView) findViewById(R.id.edi_name);
		te1_grade = (TextView) findViewById(R.id.te1_grade);
		calendar_imagvi = (ImageView) findViewById(R.id.calendar_imagvi);
		album_imagvi = (ImageView) findViewById(R.id.album_imagvi);
		activity_prepare_tv = (HtmlEditText) findViewById(R.id.activity_prepare_tv);


		ss1.setText("");

		// Starts at the top so the header title begins cleared; the listener is registered after
		// this scroll.
		myScrollView.smoothScrollTo(0, 0);
		myScrollView.setOnScrollListener(this);

		bu_ima_diligent.setOnClickListener(listener);
		text_fr_activit.setOnClickListener(listener);
		calendar_imagvi.setOnClickListener(listener);
		album_imagvi.setOnClickListener(listener);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date curDate = new java.util.Date(System.currentTimeMillis());// 获取当前时间
		str = formatter.format(curDate);
		te1_grade.setText(str);

	}

	@Override
	public void onScroll(int scrollY) {
		// Past 50 pixels the header shows its title; at 10 it is cleared again; values of -50 or
		// less leave it unchanged.
		if (scrollY > 50) {
			ss1.setText("通知");
		} else if (scrollY > -50) {
			ss1.setText("");
		}

	}

	/**
	 * One listener serves the back button, the send area, the calendar icon and the album icon,
	 * dispatching on view id.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.calendar_imagvi://用PopupWindow弹出
					Date date = new Date();
					// The current time as a yyyyMMddHHmmss string is handed to the popup as its
					// starting value.
					DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
					popWindow = new DatePickerPopWindow(Newinformation1.this, df.format(date));
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Dims the window to half opacity while the popup is open; the dismiss
					// listener restores full opacity.
					lp.alpha = 0.5f;
					getWindow().setAttributes(lp);
					popWindow.showAtLocation(findViewById(R.id.calendar_imagvi), Gravity.CENTER, 0, 0);
					popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1f;
							getWindow().setAttributes(lp);
							// The shown and sent date change only if the popup holds a value when
							// it closes; otherwise today's date stays.
							if (popWindow.birthday != null) {
								str = popWindow.birthday;
								te1_grade.setText(str);
							}
						}
					});
					break;

				case R.id.album_imagvi://选择图片  相册
					ImageUtils.toLocalImage(Newinformation1.this);
					break;

				case R.id.text_fr_activit:
					// Title and content must be read before the request is built, since
					// getDataFromServer sends the InfoTitle field.
					intirbdiob();
					getDataFromServer();
					break;

				default:
					break;
			}
		}

	};


	/**
	 * 网络请求
	 */
	private void getDataFromServer() {
		//1、实例化RequestParams对象
		RequestParams params = new RequestParams("https://www.school-app.example/Info/InsInfoKind"); // 请求的地址
		//2、添加对应参数
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("InfoTitle", InfoTitle);
		System.out.println(InfoTitle + "#1#");
		params.addBodyParameter("InfoDate", str);
		System.out.println(str + "#3#");
		// The content sent is the live editor text passed through ImageUtils.sendImgUtil, not the
		// trimmed InfoContent.
		params.addBodyParameter("InfoContent", ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));
		params.addBodyParameter("InfoType", "3");
		params.addBodyParameter("SendToChildCodes","");
		// The body parameters go out as one JSON body, with a 5 second connect timeout.
		params.setAsJsonContent(true);
		params.setConnectTimeout(5 * 1000);
		//3、发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				//4、处理数据
				System.out.println(result + "@@@@@2");
				parseData(result);
				// Only an exact match of the server's success message shows the bba layout; any
				// other message shows the shibai layout.
				if (newinformation_entity.Message.equals("新增成功")) {
					//如果新增成功
					AlertDialog.Builder builder = new AlertDialog.Builder(Newinformation1.this);
					View view = View.inflate(Newinformation1.this, R.layout.bba, null);
					Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closes whichever dialog is stored in the field, which builder.show()
							// assigns before the button can be clicked.
							dialog.dismiss();
						}
					});
					builder.setView(view);
					dialog = builder.show();
				} else {
					//如果新增失败
					AlertDialog.Builder builder = new AlertDialog.Builder(Newinformation1.this);
					View view = View.inflate(Newinformation1.this, R.layout.shibai, null);
					Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					builder.setView(view);
					dialog = builder.show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				//网络请求失败后的回调。
				System.out.println(ex.toString());
				ToastTool.Show(Newinformation1.this, "网络请求失败", Toast.LENGTH_SHORT);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				//网络请求完成之后的回调。
			}
		});
	}

	/**
	 * 获取数据
	 */

	protected void parseData(String result) {
		Gson gson = new Gson();
		// Replaces the previous response entity on each submission; the success check reads this
		// field right after.
		newinformation_entity = gson.fromJson(result, Newinformation_entity.class);
	}

	//相册选择图片时
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, including backing out of the picker, only shows a
		// failure toast.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE:
					//获得选择图片的路径
					String path = ImageUtils.getImgPath(this, data);
					//处理图片的压缩
					Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
					//设置图片的宽度，小于设置的数值时不压缩
					int wid = activity_prepare_tv.getWidth();
					//处理图片的大小
					mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);
					//上传图片
					String file = Base64Utils.fileToBase64(path);
					String fileIdName = FileUtils.getFileName(path);
					String exName = FileUtils.getNameSuffix(path);
					// Chunk 0 of 1 means the whole Base64 file is sent in a single request.
					int chunk = 0;
					int chunks = 1;
					//调用上传的方法
					mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
					uploadFile(file, "", exName, chunk, chunks);

					break;
			}
		} else {
			ToastTool.Show(Newinformation1.this, "选择图片失败", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 上传图片到服务器
	 */
	public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {
		RequestParams params = new RequestParams("https://www.school-app.example/File/Upload");
		// Allows 60 seconds to connect because the body carries a whole image, compared with 5
		// seconds for the notice itself.
		params.setConnectTimeout(60000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("File", file);
		params.addBodyParameter("Chunk", "" + chunk);
		params.addBodyParameter("Chunks", "" + chunks);
		params.addBodyParameter("IDName", fileIdName);
		params.addBodyParameter("ExName", exName);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("上传图片成功", result);

				Gson g = new Gson();
				uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
				// UI work is handed to the handler instead of being done inside the network
				// callback.
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("上传图片失败", ex.toString());
				mProgressDialog.dismiss();
				ToastTool.Show(Newinformation1.this, "图片上传失败", Toast.LENGTH_SHORT);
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
	 * Message 1 comes from a successful upload: it closes the progress dialog and, only when a URL
	 * came back, builds an image span from mBitmap and that URL and inserts it into the editor.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					mProgressDialog.dismiss();
					if (uploadSuccessEntity != null) {
						if (uploadSuccessEntity.getURL() != null) {    //判断,若为空,则失败
							String url = uploadSuccessEntity.getURL();
							android.text.SpannableString mb = ImageUtils.getBitmapMime(mBitmap, url, Newinformation1.this);
							ImageUtils.insertSpannableStringToEditText(mb, activity_prepare_tv);
						}
					}

					break;
			}

			// Returning false lets the Handler run its own handleMessage as well.
			return false;
		}

	});


	//获取标题和内容
	public void intirbdiob() {
		// The title is trimmed, so a title of spaces only is sent as an empty string.
		InfoTitle = edi_name.getText().toString().trim();
		InfoContent = activity_prepare_tv.getText().toString().trim();
	}

}
