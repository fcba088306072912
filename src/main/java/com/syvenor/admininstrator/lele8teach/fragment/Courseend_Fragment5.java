/*
 * Fetches the course-end review record for the host activity's curriculum and shows its title,
 * reviewer, review time, HTML feedback and signature. onCreateView reads CurriculumID from the
 * Courseend host, binds the text views, then starts an asynchronous JSON POST. On success,
 * parseData turns the response into courseend_fra_entity5 with Gson, and the callback fills the
 * views from its KindCheck part.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Courseend_Fra_entity5;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Courseend_Fragment5 extends Fragment {
    private View mView;
    private TextView eventtitle_tex;
    private TextView reviewer_tex;
    private TextView reviewtime_tex;
    private HtmlTextView feedback;
    private TextView signatureofreviewer_tex;
    private String CurriculumID;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    /**
     * Set only by parseData, so it stays null until the first successful response arrives.
     */
    Courseend_Fra_entity5 courseend_fra_entity5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.courseend_fragment5, container, false);
        // The host must be a Courseend activity, otherwise this cast throws ClassCastException;
        // CurriculumID is read once, when the view is created.
        Courseend courseendActivity = (Courseend) getActivity();
        CurriculumID = courseendActivity.CurriculumID;
        eventtitle_tex = (TextView) mView.findViewById(R.id.eventtitle_tex);
        reviewer_tex = (TextView) mView.findViewById(R.id.reviewer_tex);
        reviewtime_tex = (TextView) mView.findViewById(R.id.reviewtime_tex);
        feedback = (HtmlTextView) mView.findViewById(R.id.feedback);
        signatureofreviewer_tex = (TextView) mView.findViewById(R.id.signatureofreviewer_tex);
        // Called only after every view is found, because the success callback writes straight into
        // those fields.
        getDataFromServer();
        return mView;
    }

    private void getDataFromServer() {
        RequestParams params = new RequestParams("http://www.school-app.example/EndC/GetKindCheck");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        System.out.println(CurriculumID + "a@@@@@");
        // The body parameters are sent as JSON; the connect timeout below is 15 * 1000 = 15000 ms.
        params.setAsJsonContent(true);
        // 设置超时时间
        params.setConnectTimeout(15 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "---------------课程规划");
                // Must run before the setText calls, which all read
                // courseend_fra_entity5.KindCheck.
                parseData(result);
                eventtitle_tex.setText("活动标题: " + courseend_fra_entity5.KindCheck.ActivityTitle);
                reviewer_tex.setText("审阅人: " + courseend_fra_entity5.KindCheck.KindCheckerName);
                reviewtime_tex.setText("审阅时间: " + courseend_fra_entity5.KindCheck.KindCheckTime);
                // The raw KindCheck text goes through ImageUtils.imagUtil before the HtmlTextView
                // renders it.
                String htmlContent = ImageUtils.imagUtil(courseend_fra_entity5.KindCheck.KindCheck);
                feedback.setHtmlFromString(htmlContent, false);
                // The signature line repeats the reviewer name; the response supplies no separate
                // signature field.
                signatureofreviewer_tex.setText("审阅人签字: " + courseend_fra_entity5.KindCheck.KindCheckerName);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed, so the views keep whatever text the layout gives
                // them.
                System.out.println(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseData(String result) {
        Gson gson = new Gson();
        // Replaces the whole entity on each call; Gson maps JSON keys onto the entity's field
        // names.
        courseend_fra_entity5 = gson.fromJson(result, Courseend_Fra_entity5.class);

    }

}
