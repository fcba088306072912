/*
 * Loads an existing notice by its InfoID, fills the title, audience radio buttons, date and
 * rich-text body, and lets the user edit it and post it back. onCreate reads InfoID from the
 * intent, wires the views in initView, then fetches the notice. Submitting copies the title into a
 * field and posts the update, then shows a success or failure dialog based on the returned
 * Message. Picking a gallery image comes back through onActivityResult, which scales it and
 * uploads the Base64 file in one chunk. The upload callback stores the reply and signals the
 * handler, which inserts the image with its returned URL into the editor; noticeDate, BtnSelected
 * and mBitmap are shared between these callbacks.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 编辑新通知
 *
 */
public class Editnewlybuild1 extends Activity implements MyScrollView.OnScrollListener {

	/**
	 * Starts as today in yyyy-MM-dd form, is replaced by the server's InfoDate once the notice
	 * loads, and by the picker's value when the picker closes with a choice; the update sends this
	 * value as InfoDate.
	 */
	private String noticeDate;// 日期
	private DatePickerPopWindow popWindow;// 弹出日期选择器对话框

	private HtmlEditText activity_prepare_tv;//通知内容
	/**
	 * Created in onActivityResult just before the upload starts, and dismissed by the handler on
	 * success or by the upload's onError.
	 */
	private Dialog upFileDialog;//上传文件dialog

	private TextView ss1,//
			ss2,//
			edi_name,//编辑名
			te1_grade,//时间
			mPopMenu_tex;

	private ImageView bu_ima_diligent,//
			calendar_imagvi,//
			album_imagvi,//
			souimagvi;
	private LinearLayout text_fr_activit;//保存

	private View view = null;

	/**
	 * Holds the result dialog so the button listeners inside it can dismiss it; it is replaced on
	 * every submit.
	 */
	private AlertDialog dialog;
	private MyScrollView myScrollView;// 自定义滚动组件

	/**
	 * Kept from image selection until the upload returns, because the handler needs both this
	 * bitmap and the returned URL to insert the image.
	 */
	private Bitmap mBitmap;// 上传的图片bitmap对象
	private Newinformation_entity newinformation_entity;// 编辑新通知实体类
	private UploadSuccessEntity uploadSuccessEntity ;//上传图片返回数据实体类
	private Childnotice_entity childnotice_entity; //编辑新通知 实体类
	private RadioGroup grglao;
	private RadioButton radio_Button1, radio_Button2;
	boolean isMonthSetted = false;// 是否已经选择了月份
	boolean isDaySetted = false; // 是否已经选择了天
	/**
	 * Only a click on a radio button changes this value; the setChecked calls made after the
	 * notice loads do not fire the click listeners.
	 */
	private int  BtnSelected = 1; //默认选中radio_Button1
	private String InfoID , InfoTitle,InfoDate;//（请求参数）ID、标题、日期

	private String PServics; //所选单选按钮：1 或 2
	private String SendToChildCodes;
	private String InfoContent;// 内容
	public String classCode2;



	BtnSelected btnListener1 = new BtnSelected(1);// 单选按钮监听
	BtnSelected btnListener2 = new BtnSelected(2);


	//处理上传图片返回的数据
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					upFileDialog.dismiss();
					// If the reply parsed to null or carries no URL, the loading dialog still
					// closes but nothing is inserted into the editor.
					if (uploadSuccessEntity!=null&&uploadSuccessEntity.getURL()!=null){
						String url = uploadSuccessEntity.getURL();
						ImageUtils.insertSpannableStringToEditText(
								ImageUtils.getBitmapMime(mBitmap,url,Editnewlybuild1.this),
								activity_prepare_tv);
					}

					break;

				default:
					break;
			}
			return false;
		}
	});


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newnotice);
		// The caller must supply this extra; it keys the fetch and the update, and it is passed on
		// to Choosechildren1.
		InfoID  = getIntent().getStringExtra("InfoID");
		initView();
		getDataFromServereww();
	}

	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);// 滚动组件
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);// 返回
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit); // 发布
		edi_name = (TextView) findViewById(R.id.edi_name);// 编辑名称
		grglao = (RadioGroup) findViewById(R.id.grglao);// 谁可以查看
		radio_Button1 = (RadioButton) findViewById(R.id.radio_Button1);
		radio_Button2 = (RadioButton) findViewById(R.id.radio_Button2);
		te1_grade = (TextView) findViewById(R.id.te1_grade);// 时间
		calendar_imagvi = (ImageView) findViewById(R.id.calendar_imagvi);// 点击弹出日历插件
		album_imagvi = (ImageView) findViewById(R.id.album_imagvi);// 点击加载图片
		souimagvi = (ImageView) findViewById(R.id.souimagvi);// 点击添加孩子
		activity_prepare_tv =  (HtmlEditText) findViewById(R.id.activity_prepare_tv);// 编辑框
		ss1.setText("");

		myScrollView.smoothScrollTo(0, 0);// 滚动条滚动的初始位置
		myScrollView.setOnScrollListener(this);
		bu_ima_diligent.setOnClickListener(listener);
		text_fr_activit.setOnClickListener(listener);// 发布
		calendar_imagvi.setOnClickListener(listener);
		radio_Button1.setOnClickListener(btnListener1);
		radio_Button2.setOnClickListener(btnListener2);
		souimagvi.setOnClickListener(listener);
		album_imagvi.setOnClickListener(listener);

		// Default date is today; the server's InfoDate overwrites it when the fetch succeeds.
		SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
		Date curDate =new Date(System.currentTimeMillis());// 获取当前时间
		noticeDate = formatter.format(curDate);
		te1_grade.setText(noticeDate);



	}


	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bu_ima_diligent:
				finish();
				break;

			// 点击提交按钮
			case R.id.text_fr_activit:
				// intirbdiob must run first so InfoTitle holds the current text of the title field
				// before the request is built.
				intirbdiob();
				updateNoticeOnServer();
				break;
			case R.id.calendar_imagvi:
				Date date = new Date();
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				popWindow = new DatePickerPopWindow(Editnewlybuild1.this, df.format(date));
				// Dims the activity to half opacity while the picker is shown; onDismiss sets it
				// back to 1.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.5f;
				getWindow().setAttributes(lp);
				popWindow.showAtLocation(findViewById(R.id.calendar_imagvi), Gravity.CENTER, 0, 0);
				// 设置popWindow关闭监听，当popWindow关闭，恢复透明度
				popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						// 未点击日期选择器上的“取消”按钮，对birthday进行赋值
						if (popWindow.birthday != null) {
							noticeDate = popWindow.birthday;
							te1_grade.setText(noticeDate);
						}
					}
				});
				break;
			case R.id.album_imagvi:
				ImageUtils.toLocalImage(Editnewlybuild1.this);
				break;
			case R.id.souimagvi:
				// 点击添加孩子按钮
				Intent intent = new Intent(Editnewlybuild1.this, Choosechildren1.class);
				intent.putExtra("InfoID" ,InfoID);
				startActivity(intent);
				// This editor closes once the child chooser starts, and the chooser receives the
				// same InfoID.
				finish();
				break;

			default:
				break;
			}

		}
	};

	//读取标题和内容
	public void intirbdiob() {
		InfoTitle = edi_name.getText().toString().trim();
		// InfoContent is trimmed here, but the update builds its content from the editor's
		// untrimmed text through sendImgUtil.
		InfoContent = activity_prepare_tv.getText().toString().trim();

	}

	private void updateNoticeOnServer() {
		RequestParams params = new RequestParams("http://www.school-notice.example/Info/UpdInfoKind");
		// BtnSelected 1 gives "1" and 2 gives "2"; any other value leaves PServics as it was.
		switch (BtnSelected) {
		case 1:
			PServics = "1";
			break;
		case 2:
			PServics = "2";
			break;
		default:
			break;
		}
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("InfoTitle", InfoTitle);
		params.addBodyParameter("InfoDate", noticeDate);
		params.addBodyParameter("InfoContent",
				ImageUtils.sendImgUtil(
						activity_prepare_tv.getText().toString()));
		params.addBodyParameter("InfoID", InfoID);
		// The body parameters are sent as a JSON body, with a 5000 ms connect timeout.
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				System.out.println(result+"@@@@@2");
				parseData(result);
				// Success is decided by an exact match on the Message text "修改成功"; any other text
				// shows the shibai layout instead.
				if(newinformation_entity.Message.equals("修改成功")){
					AlertDialog.Builder builder =new   AlertDialog.Builder(Editnewlybuild1.this); ;
					final View view = View.inflate(Editnewlybuild1.this,
							R.layout.bba, null); Button butt_shezhianniu2 =
					(Button) view.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

						@Override public void onClick(View v)
						{
							// The dialog field is assigned by builder.show() below, before any
							// click can reach this listener.
							dialog.dismiss();
						}
					});
					builder.setView(view);
					dialog = builder.show();
				}else {

					AlertDialog.Builder builder =new   AlertDialog.Builder(Editnewlybuild1.this); ;
					final View view = View.inflate(Editnewlybuild1.this,
							R.layout.shibai, null); Button butt_shezhianniu2 =
							(Button) view.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

						@Override public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					builder.setView(view);
					dialog = builder.show(); }


			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				ToastTool.Show(Editnewlybuild1.this, "提交失败", Toast.LENGTH_SHORT);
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
	 * Each call replaces newinformation_entity with the newly parsed reply.
	 */
	protected void parseData(String result) {
		Gson gson = new Gson();
		newinformation_entity = gson.fromJson(result,  Newinformation_entity.class);
	}
// 滚动时切换标题
	@Override
	public void onScroll(int scrollY) {
		// For example, scrollY 80 shows "通知" and 10 clears the title; at -50 or below the text is
		// left unchanged.
		if (scrollY > 50) {
			ss1.setText("通知");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}

	// 获取数据
	private void getDataFromServereww() {
		RequestParams params = new RequestParams("http://www.school-notice.example/Info/BroInfoKind");
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		// This request always sends UserType "1".
		params.addBodyParameter("UserType", "1");
		params.addBodyParameter("InfoID", InfoID);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
				parseDataa(result);
				edi_name.setText(childnotice_entity.InfoTitle);
				// 发送给什么
				if (childnotice_entity.SendTo.equals("2")) {
					radio_Button1.setChecked(true);
				} else if (childnotice_entity.SendTo.equals("3")) {
					radio_Button2.setChecked(true);
				}
				noticeDate = childnotice_entity.InfoDate;
				te1_grade.setText(noticeDate);
				// Empty content clears the editor; otherwise ImgUtil builds the editor content
				// from the stored content string.
				if (childnotice_entity.InfoContent.equals("")) {
					activity_prepare_tv.setText("");
				}else {
					ImgUtil imgUtil = new ImgUtil(Editnewlybuild1.this,activity_prepare_tv,
							childnotice_entity.InfoContent);
					imgUtil.initEditText();
				}


			}
				@Override
				public void onError (Throwable ex,boolean isOnCallback){
					System.out.println(ex.toString());
					// Disables the submit area, so an update cannot be posted for a notice that
					// failed to load.
					text_fr_activit.setEnabled(false);
					ToastTool.Show(Editnewlybuild1.this, "获取通知失败", Toast.LENGTH_SHORT);
				}

				@Override
				public void onCancelled (Callback.CancelledException cex){
				}

				@Override
				public void onFinished () {
				}
			});
		}

		/**
		 * Replaces childnotice_entity with the parsed reply; the onSuccess steps that follow read
		 * it straight away.
		 */
		protected void parseDataa (String result){
			Gson gson = new Gson();
			childnotice_entity = gson.fromJson(result, Childnotice_entity.class);
		}

	// 事件处理
	public class BtnSelected implements View.OnClickListener {
		/**
		 * Fixed at construction: btnListener1 holds 1 and btnListener2 holds 2.
		 */
		public final int bntID;

		public BtnSelected(int id) {
			bntID = id;
		}

		@Override
		public void onClick(View v) {
			// Copies this listener's id into the activity's BtnSelected field, which the next
			// submit reads.
			BtnSelected = bntID;
			switch (bntID) {
			case 1:
				break;
			case 2:
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK shows the failure toast, whatever the request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
				// The image is downsampled first to fit the screen size, then resized again to the
				// editor's measured width.
				int screenWidth = ScreenUtils.getInstance(this).screenW;
				int screenHeight = ScreenUtils.getInstance(this).screenH;
				//获取图片路径
				String path = ImageUtils.getImgPath(Editnewlybuild1.this, data);
				//根据屏幕大小压缩图片
				Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(
						path, screenWidth, screenHeight);

				int width = activity_prepare_tv.getWidth();//获取输入框实际像素大小
				//根据输入框实际大小再次压缩
				mBitmap = ImageUtils.reSizeBitmap(orBitmap, width);
				// The original file at path is Base64-encoded and uploaded, not the scaled bitmap;
				// mBitmap is only used for display in the editor.
				String	 file = Base64Utils.fileToBase64(path);//file 参数，图片base64编码
				FileUtils.getFileName(path);
				String ExName = FileUtils.getNameSuffix(path);
				// Chunk 0 of 1 sends the whole file in a single request, and the IDName passed is
				// empty.
				int	Chunk =0;
				int	Chunks = 1;
				// The dialog must exist before uploadFile is called, because both upload callbacks
				// dismiss it.
				upFileDialog = LoadingDialog.createUpFileDialog(Editnewlybuild1.this, "图片上传中……");
				uploadFile(file,"",ExName,Chunk,Chunks);

			}

		} else {
			ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
		}

	}

	//上传图片 file 图片文件 已base64编码
	public void uploadFile(String file,String fileIdName ,
						   String exName,int chunk,int chunks) {

		RequestParams params = new RequestParams("http://www.school-notice.example/File/Upload");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("File", file);
		// The int values become strings by concatenation, so chunk 0 is sent as "0".
		params.addBodyParameter("Chunk", "" + chunk);
		params.addBodyParameter("Chunks", "" + chunks);
		params.addBodyParameter("IDName", fileIdName);
		params.addBodyParameter("ExName", exName);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("上传图片成功",result);
				Gson g = new Gson();
				// Stores the parsed reply in the shared field before posting message 1, so the
				// handler reads the new URL.
				uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("上传图片失败", ex.toString());
				upFileDialog.dismiss();
				ToastTool.Show(Editnewlybuild1.this, "图片上传失败", Toast.LENGTH_SHORT);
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
