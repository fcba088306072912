/*
 * Shows one feedback record. onCreate reads the gMicrID extra, binds the views and requests that
 * record. The network callback passes the raw JSON to the handler as message 0, which parses it
 * with Gson and fills the activity name, relation, text, parent name and rating. The request is
 * made once per creation, and a failure is only logged, leaving the views empty.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.GoldenRecordEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoldenRecordActivity extends AppCompatActivity {
    private String gMicrID;
    private ImageView backImg;
    private TextView recordEt;
    private RatingBar ratingBar;
    private TextView activityName;
    private TextView whoAndMe;
    private TextView parentName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_record);
        // Null if the extra is absent; the value is sent unchanged as the GMicrID body field.
        gMicrID=getIntent().getStringExtra("gMicrID");
        initView();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDetailtData(gMicrID);
    }

    private void initView() {
        backImg=(ImageView)findViewById(R.id.activity_golden_record_back_img);
        activityName=(TextView)findViewById(R.id.activity_golden_record_name_tv);
        whoAndMe=(TextView)findViewById(R.id.activity_golden_record_parent_tv);
        ratingBar=(RatingBar)findViewById(R.id.activity_golden_record_rating_bar);
        // Indicator mode makes the rating display-only, so the user cannot change the score.
        ratingBar.setIsIndicator(true);
        recordEt=(TextView) findViewById(R.id.activity_golden_record_detail);
        parentName=(TextView)findViewById(R.id.activity_golden_record_parent_name);
    }
    /**
     * Sends the user code and password with the record id. The reply is not parsed here, only
     * forwarded to the handler.
     */
    public void getDetailtData(final String gMicrID){
        RequestParams params =new RequestParams("http://www.app-server.example/GMicr/GetCommentOne");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("GMicrID",gMicrID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 活动记录："+result);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG", "onError: 活动记录：" + ex);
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
     * Bound to the looper of the thread creating the activity (the main thread), so it can update
     * the views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    GoldenRecordEntity entity = gson.fromJson(result, GoldenRecordEntity.class);
                    // A reply that fails to map, or that lacks the comment object, leaves every
                    // view untouched.
                    if (entity == null || entity.getComment() == null) {
                        break;
                    }
                    // The name is wrapped in 《 》 title marks, so Spring Walk becomes 《Spring
                    // Walk》.
                    activityName.setText("《"+entity.getComment().getActivityName()+"》");
                    whoAndMe.setText(entity.getComment().getKinshipTermsName());
                    recordEt.setText(entity.getComment().getLikeMost());
                    parentName.setText(entity.getComment().getKinshipName());
                    String likeDegree = entity.getComment().getLikeDegree();
                    // The degree arrives as a string. "4.5" sets the rating to 4.5, while a
                    // non-numeric value is logged and the bar keeps its previous rating.
                    if (likeDegree != null) {
                        try {
                            ratingBar.setRating(Float.parseFloat(likeDegree));
                        } catch (NumberFormatException e) {
                            Log.i("TAG", "handleMessage: likeDegree=" + likeDegree);
                        }
                    }
                    break;
            }
        }
    };
}
