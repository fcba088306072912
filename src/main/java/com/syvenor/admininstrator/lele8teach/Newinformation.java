/*
 * Builds a screen for composing and publishing a notice. The user enters a title, picks a
 * recipient group with two radio buttons, picks a date, and writes rich content that can embed
 * images. A gallery pick returns through onActivityResult, which base64-encodes the file and posts
 * it as one chunk. The upload callback stores the parsed reply and sends message 1 to the handler,
 * which inserts the returned image URL into the editor. Tapping the publish row copies the title
 * into a field, posts the notice with the chosen group and the shared date string str, and shows
 * one of two dialog layouts depending on the server's reply message.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.SuppressLint;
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
 * Implements the scroll listener so the header text appears once the content has scrolled past 50
 * pixels.
 */
public class Newinformation extends Activity implements  MyScrollView.OnScrollListener {
	/**
	 * Holds the result dialog last shown, so the button inside that dialog can dismiss it later.
	 */
	private AlertDialog dialog;
	public String classCode2;
	private LinearLayout text_fr_activit;
	   private DatePickerPopWindow popWindow;
	   private TextView edi_name;
	   private RadioGroup grglao;
	   private RadioButton radio_Button1;
	   private RadioButton radio_Button2;
	   private TextView te1_grade;
	   private ImageView calendar_imagvi,bu_ima_diligent,album_imagvi;
	   private MyScrollView myScrollView; 
		private TextView  mPopMenu_tex, ss1,ss2;
		private HtmlEditText activity_prepare_tv;
		private Newinformation_entity newinformation_entity;
		private String InfoTitle;
		private String InfoContent;
		private UploadSuccessEntity uploadSuccessEntity;
		private View view=null; 
		private String PServics;
		private String InfoDate;
		private String SendToChildCodes;
	    /**
	     * Date sent as InfoDate: today's date in initView, replaced by the picker's value when the
	     * picker closes with a non-null choice.
	     */
	    String str;
	    /**
	     * Scaled copy of the picked image, kept until the upload answers so the handler can build
	     * the inline image with the returned URL.
	     */
	    private Bitmap mBitmap;
	    /**
	     * Created just before an upload starts and dismissed by either handler case 1 or the
	     * upload's onError.
	     */
	    private Dialog mProgressDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newinformation);
		initView();
	}
	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);		
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
		text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit);
		edi_name = (TextView) findViewById(R.id.edi_name);
		grglao = (RadioGroup) findViewById(R.id.grglao);
		radio_Button1 = (RadioButton) findViewById(R.id.radio_Button1);
		radio_Button2  = (RadioButton) findViewById(R.id.radio_Button2);
		te1_grade = (TextView) findViewById(R.id.te1_grade);
		calendar_imagvi =(ImageView) findViewById(R.id.calendar_imagvi);
		album_imagvi = (ImageView) findViewById(R.id.album_imagvi);
		activity_prepare_tv = (HtmlEditText) findViewById(R.id.activity_prepare_tv);
		ss1.setText("");	
		myScrollView.smoothScrollTo(0, 0);
		myScrollView.setOnScrollListener(this);
		bu_ima_diligent.setOnClickListener(listener);
		text_fr_activit.setOnClickListener(listener);
		calendar_imagvi.setOnClickListener(listener);
		radio_Button1.setOnClickListener(btnListener1);
		radio_Button2.setOnClickListener(btnListener2);
		album_imagvi.setOnClickListener(listener);
		// Formats as four-digit year, two-digit month and two-digit day joined by hyphens, the
		// same string later posted as InfoDate.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		 str = formatter.format(curDate);
		 te1_grade.setText(str);
		
	}
	boolean isMonthSetted = false;
	boolean isDaySetted = false;  	
	 /**
	  * Recipient choice, 1 or 2, defaulting to 1; written by the BtnSelected listeners and mapped
	  * to SendTo when publishing.
	  */
	 private int BtnSelected = 1;
	
	BtnSelected btnListener1 = new BtnSelected(1); 
	BtnSelected btnListener2 = new BtnSelected(2); 
	
	/**
	 * Built on the UI thread, so the upload callback sends message 1 here and the dialog and
	 * editor are only touched through this handler.
	 */
	Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressDialog.dismiss();
                    // A missing reply object or a missing URL is treated as a failed upload and
                    // only shows a toast.
                    if(uploadSuccessEntity!=null&&uploadSuccessEntity.getURL()!=null){
                       String url = uploadSuccessEntity.getURL();
                       ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap,url,
                               Newinformation.this), activity_prepare_tv);
                    } else {
                       ToastTool.Show(Newinformation.this, "图片上传失败", Toast.LENGTH_SHORT);
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });
	@Override
	public void onScroll(int scrollY) {
		 // Above 50 the title is shown, between -50 and 50 it is cleared, and at -50 or below the
		 // text is left as it was. For example, 60 shows it and 20 clears it.
		 if(scrollY>50){
            ss1.setText("通知");
        }else if(scrollY>-50){
            ss1.setText("");
        }
	}
	public View.OnClickListener listener = new View.OnClickListener() {

		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bu_ima_diligent:

				// Opens Notificationinformation and finishes this screen, so going back does not
				// return to the draft.
				Intent intent = new Intent(Newinformation.this,
						Notificationinformation.class);
				startActivity(intent);
				finish();

				break;
			case R.id.text_fr_activit:
				// Must run before the post, because getDataFromServer reads InfoTitle from the
				// field this call fills.
				intirbdiob();
				 getDataFromServer();
				 
				 
				break; 
			case R.id.calendar_imagvi:
				 
				Date date = new Date();
				// The picker receives the current time as a 14-digit year-to-second string.
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				popWindow = new DatePickerPopWindow(Newinformation.this, df.format(date));
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the window to half opacity while the picker is shown; onDismiss restores
				// full opacity.
				lp.alpha = 0.5f;
				getWindow().setAttributes(lp);
				// 设置popWindow弹出窗体的位置
				popWindow.showAtLocation(findViewById(R.id.calendar_imagvi),
						Gravity.CENTER, 0, 0);
				popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						// A null value means nothing was chosen, so the previous date stays in str
						// and on screen.
						if(popWindow.birthday!=null){
							str = popWindow.birthday;
							te1_grade.setText(str);
						}
					}
				});
				break; 
			case R.id.album_imagvi:
				// Starts the gallery pick; the result arrives in onActivityResult with
				// GET_LOCAl_IMAGE_REQUEST_CODE.
				ImageUtils.toLocalImage(Newinformation.this);
				break;
			default:
				break;
			}

		}
	};
	 /**
	  * Copies the trimmed title and content text from the two inputs into fields.
	  */
	 public void intirbdiob() {
		  
		  
		  InfoTitle = edi_name.getText().toString().trim();
		  InfoContent=activity_prepare_tv.getText().toString().trim();
		  
		 }
	 private void getDataFromServer() {
	    		
	    		
	  	      RequestParams params = new RequestParams("http://www.school-notice.example/Info/InsInfoKind");
	  	      // Maps 1 to "1" and 2 to "2"; any other value leaves PServics as it was.
	  	      switch (BtnSelected) {
	 			case 1:
	 				PServics="1";
	 				break;
	 			case 2:
	 				PServics="2";
	 				break;
	 			}
	  	      params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
	  				params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
	  				params.addBodyParameter("InfoTitle", InfoTitle);
	  				System.out.println(InfoTitle+"#1#");
	  				params.addBodyParameter("SendTo", PServics+"");
	  				System.out.println(PServics+"#2#");
	  				params.addBodyParameter("InfoDate",str);
	  				System.out.println(str+"#3#");
	  				// The editor text, including image spans, is passed through sendImgUtil before
	  				// it is sent as the notice body.
	  				params.addBodyParameter("InfoContent", ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));
	  				Log.i("content_tijiao",ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));
	  				params.addBodyParameter("InfoType", "1");
	  				params.addBodyParameter("SendToChildCodes", "");
	  		    	// Parameters go as a JSON body, and the connection gives up after 5 seconds.
	  		    	params.setAsJsonContent(true);
	  				params.setConnectTimeout(5000);
	  				 org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
	  					
	  					
	  					@Override
	  							
	  					public void onError(Throwable ex, boolean isOnCallback)
	  					
	  					{
	  						System.out.println(ex.toString());
	  						ToastTool.Show(Newinformation.this, "发布失败", Toast.LENGTH_SHORT);
	  						
	  					}
	  			
	  					@Override
	  					public void onCancelled(Callback.CancelledException cex)
	  					{
	  					}

	  					@Override
	  					public void onFinished()
	  					{
	  					}

	  					@Override
	  					public void onSuccess(String result)
	  					{
	  						System.out.println(result+"@@@@@2");
	  						// parseData must run first, because it fills newinformation_entity,
	  						// whose Message is compared next.
	  						parseData(result);
	  						// A reply whose Message equals the success text shows the bba layout,
	  						// and anything else shows shibai. Both buttons dismiss through the
	  						// dialog field.
	  						if(newinformation_entity.Message.equals("新增成功")){
	  							AlertDialog.Builder builder = new AlertDialog.Builder(
	  									Newinformation.this);
	  							View view = View.inflate(Newinformation.this,
	  									R.layout.bba, null);
	  							Button butt_shezhianniu2 = (Button) view
	  									.findViewById(R.id.butt_shezhianniu2);
	  							
	  							butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

	  								@Override
	  								public void onClick(View v) {

	  									dialog.dismiss();
	  								
	  								}
	  							});
	  							builder.setView(view);
	  							// Assigned from show() so the button's click listener, which runs
	  							// later, finds this dialog.
	  							dialog = builder.show();
	  						}else	{

	  							AlertDialog.Builder builder = new AlertDialog.Builder(
	  									Newinformation.this);
	  							View view = View.inflate(Newinformation.this,
	  									R.layout.shibai, null);
	  							Button butt_shezhianniu2 = (Button) view
	  									.findViewById(R.id.butt_shezhianniu2);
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
	  				});	
	  			       	 }
	 /**
	  * Replaces newinformation_entity with a fresh object parsed from the reply JSON.
	  */
	 protected void parseData(String result) {
			Gson gson = new Gson();
			 newinformation_entity =gson.fromJson(result, Newinformation_entity.class);
		}
		/**
		 * Each instance is bound to a fixed id. Inside onClick the name BtnSelected refers to the
		 * outer int field, so a click records 1 or 2 there.
		 */
		public class BtnSelected implements View.OnClickListener{ 
	        public final int bntID; 
	        public BtnSelected(int id) { 
	            bntID = id; 
	        } 
	        @Override 
	        public void onClick(View arg0) { 
	        	BtnSelected = bntID; 
	            switch (bntID){ 
	            case 1: 
	                 break; 
	            case 2: 
	                
	                break; 
	            } 
	        } 
	    }
		 @Override
		    public void onActivityResult(int requestCode, int resultCode,
		                                 Intent data) {

		        // Any result other than RESULT_OK, such as a cancelled pick, shows the failure
		        // toast whatever the request code.
		        if (resultCode == RESULT_OK) {
		            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
		                String path = ImageUtils.getImgPath(Newinformation.this,
		                        data);
		                // Decodes the picked file, then resizes it to the editor's current width
		                // so the inserted image fits the text area.
		                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(path,0,0);
		                int wid = activity_prepare_tv.getWidth();
		                mBitmap =   ImageUtils.reSizeBitmap(orBitmap,wid);
		                // The whole file is base64-encoded and sent as a single piece, chunk 0 of
		                // 1 chunks.
		                String file = Base64Utils.fileToBase64(path);
		                String fileIdName = FileUtils.getFileName(path);
		                String exName = FileUtils.getNameSuffix(path);
		                int chunk = 0;
		                int chunks = 1;
		                // Created before the request starts so both the handler and onError have a
		                // dialog to dismiss.
		                mProgressDialog =  LoadingDialog.createUpFileDialog(Newinformation.this,"图片上传中……");
		                uploadFile(file,"",exName,chunk,chunks);
		            }
		        } else {
		            ToastTool.Show(this, "选择图片失败",Toast.LENGTH_SHORT);
		        }
		    } 
		 public void uploadFile(String file, String fileIdName, String exName, final int chunk, final int chunks){
		        RequestParams params = new RequestParams("http://www.school-notice.example/File/Upload");
		        // Allows 60 seconds, far longer than the 5 seconds used for publishing, since the
		        // body carries the whole encoded image.
		        params.setConnectTimeout(60*1000);
		        params.setAsJsonContent(true);
		        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		        params.addBodyParameter("File",file);
		        params.addBodyParameter("Chunk",chunk+"");
		        params.addBodyParameter("Chunks",chunks+"");
		        params.addBodyParameter("IDName",fileIdName);
		        params.addBodyParameter("ExName",exName);
		        org.xutils.x.http().post(params, new Callback.CommonCallback<String>(){

		            @Override
		            public void onSuccess(String result) {
		                Log.i("上传图片成功",result);
		                Gson g = new Gson();
		                // Stores the parsed reply in the field the handler reads, then sends
		                // message 1 so the editor is updated through the handler.
		                uploadSuccessEntity =   g.fromJson(result,UploadSuccessEntity.class);
		                handler.sendEmptyMessage(1);
		            }

		            @Override
		            public void onError(Throwable ex, boolean isOnCallback) {
		            	Log.i("上传图片失败",ex.toString());
		            	// The error path dismisses the progress dialog and shows the toast
		            	// directly, without going through the handler.
		            	mProgressDialog.dismiss();
		            	ToastTool.Show(Newinformation.this, "图片上传失败", Toast.LENGTH_SHORT);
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
