/*
 * Shows one reading record. onCreate wires the views and the class drop-down, then requests the
 * record named by the StudyReadID extra. When the reply arrives, it fills in the book name,
 * kinship fields, rating and HTML text. The class drop-down holds fixed entries and only changes
 * its own label. Scrolling past a threshold shows the reading-list title in the header.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Study_Onedetails_entity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Onedetails extends AppCompatActivity implements MyScrollView.OnScrollListener,AdapterView.OnItemClickListener {
	private MyScrollView scrollView;
	private ImageView bu_ima_diligent;
	private TextView ss1, ss2;
	private RatingBar ratingBar = null;
	private TextView mPopMenu_tex;
	
	private PopMenu mPopMenu;
	private ArrayList<String> popWindowContent;
	private TextView booktex;
	private TextView relativestex;
	private HtmlTextView textrecordtext;
	private TextView signreadertiex;
	private PopupWindowAdapter mPopupWindowAdapter;
	/**
	 * Set only by parseData, so it is null until a request succeeds.
	 */
	Study_Onedetails_entity study_onedetails_entity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_onedetails);
		initView();
		getDataFromServer();
	}
		public void initView() {
			scrollView=(MyScrollView)findViewById(R.id.scrollView);
			bu_ima_diligent = (ImageView)findViewById(R.id.bu_ima_diligent);
			ss1=(TextView)findViewById(R.id.ss1);
			ss2=(TextView) findViewById(R.id.ss2);
			mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
			booktex= (TextView) findViewById(R.id.booktex);
			relativestex= (TextView) findViewById(R.id.relativestex);
			textrecordtext= (HtmlTextView) findViewById(R.id.textrecordtext);
			signreadertiex= (TextView) findViewById(R.id.signreadertiex);
			ratingBar= (RatingBar) findViewById(R.id.ratingBar1);
			scrollView.smoothScrollTo(0,0);
			scrollView.setOnScrollListener(this);
			
			mPopMenu_tex.setOnClickListener(listener);
			bu_ima_diligent.setOnClickListener(listener);
			// Builds the drop-down that the class label's click opens. It runs here so the menu
			// exists before any click can arrive.
			popMenuclick();
		}
		@Override
		public void onScroll(int scrollY) {
			// Example: scrollY 120 shows the header title and 10 clears it. At -60 the header is
			// left as it was, since neither branch matches.
			if(scrollY>50){
				ss1.setText("阅读单");
			}else if(scrollY>-50){
				ss1.setText("");
			}
		}
    
	public View.OnClickListener listener = new View.OnClickListener() {
		
		@SuppressWarnings("incomplete-switch")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.mPopMenu_tex:
					mPopMenu.showAsDropDown(v);
					break;
				case R.id.bu_ima_diligent:
					finish();
					break;

			}
		}
	};
	
	public void popMenuclick() {
		// The entries are fixed, and a selection only changes the label text. onItemClick uses the
		// chosen position to index this same list.
		popWindowContent=new ArrayList<>();
		popWindowContent.add("中二班");
		popWindowContent.add("小一班");
		popWindowContent.add("小二班");
		mPopupWindowAdapter=new PopupWindowAdapter(this,popWindowContent);
		mPopMenu=new PopMenu(this,popWindowContent,mPopupWindowAdapter);
		mPopMenu.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mPopMenu_tex.setText(popWindowContent.get(position));
		mPopMenu.dismiss();
	}
    
    private void getDataFromServer() {
        // Posts a JSON body with the role-based user code, the stored password and the record ID
        // from the launching Intent, with a 5-second connect timeout. The views are filled only in
        // onSuccess.
        RequestParams params=new RequestParams("http://www.school-app.example/Study/GetReadOne");
		 params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		 params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
		 params.addBodyParameter("StudyReadID",getIntent().getStringExtra("StudyReadID"));
		 
		 params.setAsJsonContent(true);
		 params.setConnectTimeout(5000);
		 x.http().post(params, new Callback.CommonCallback<String>() {
			 @Override
			 public void onSuccess(String result) {
				 System.out.println(result);
				 // parseData must run first, because every line below reads the study_Read part of
				 // the entity it stores.
				 parseData(result);
				 booktex.setText("《"+study_onedetails_entity.study_Read.BookName+"》");
				 relativestex.setText(study_onedetails_entity.study_Read.KinshipTermsName);
				 // LikeDegree is passed straight to the rating bar as its star rating.
				 ratingBar.setRating(study_onedetails_entity.study_Read.LikeDegree);
				 // LikeFrame is first converted by ImageUtils.imagUtil, and the returned string is
				 // what the HTML view renders.
				 String str=ImageUtils.imagUtil(study_onedetails_entity.study_Read.LikeFrame);
				 textrecordtext.setHtmlFromString(str,false);
				 //赋值
				 signreadertiex.setText(study_onedetails_entity.study_Read.KinshipName);
			 }

			 @Override
			 public void onError(Throwable ex, boolean isOnCallback) {
				 // On failure the fields keep their layout defaults; the error is printed and a
				 // short toast is shown.
				 System.out.println(ex.toString());
				 Toast.makeText(Study_Onedetails.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
	 * Parses the whole reply and replaces the stored entity with the result.
	 */
	protected void parseData(String result) {
		Gson gson=new Gson();
		study_onedetails_entity = gson.fromJson(result,Study_Onedetails_entity.class);
	}
}
