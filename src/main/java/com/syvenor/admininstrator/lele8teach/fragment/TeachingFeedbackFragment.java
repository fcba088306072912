package com.syvenor.admininstrator.lele8teach.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.SuccessBean;
import com.syvenor.admininstrator.lele8teach.entity.TeacherFeedBackGetEntity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingFeedbackFragment extends Fragment {
    private View mView, mSate_image;
    private TextView mTltleTV;
    private RadioButton passCb,noPassCb;
    private HtmlEditText contentTv;
    private TextView checkDateTv,checkPsersonTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.teaching_feedback_fragment_layout, container, false);
        initView();
        getDataFromServer();
        return mView;
    }

    public void initView(){
        passCb = (RadioButton) mView.findViewById(R.id.rb_pass);
        noPassCb = (RadioButton) mView.findViewById(R.id.rb_notPass);
        contentTv = (HtmlEditText) mView.findViewById(R.id.content_tv);
        checkPsersonTv = (TextView) mView.findViewById(R.id.check_person_tv);
        checkDateTv = (TextView) mView.findViewById(R.id.check_date_tv);
        mTltleTV = (TextView) mView.findViewById(R.id.title_tv);
        contentTv.setKeyListener(null);
        noPassCb.setChecked(false);
        passCb.setChecked(false);

        mSate_image = mView.findViewById(R.id.iv_sate_image);
        mSate_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.toLocalImage(getActivity());
            }
        });

    }

    public void getDataFromServer( ){
            RequestParams params = new RequestParams("https://www.kindergarten-app.example/EndC/GetKindCheck");
            RoleJudgeTools.setUserCodeAndPassWord(params);
            params.addBodyParameter("CurriculumID", BrowseCourseDesign.id);
            params.setAsJsonContent(true);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("教学反馈 || EndC/GetKindCheck", result);
                    Gson gson = new Gson();
                    TeacherFeedBackGetEntity teacherFeedBackGetEntity = gson.fromJson(result, TeacherFeedBackGetEntity.class);
                    setDataForView(teacherFeedBackGetEntity);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
    }

    public void editData(){
        contentTv.setKeyListener(new HtmlEditText(getContext()).getKeyListener());
        noPassCb.setEnabled(true);
        passCb.setEnabled(true);
        mSate_image.setVisibility(View.VISIBLE);
    }
    public boolean saveDate( ){
        if (!passCb.isChecked() && !noPassCb.isChecked()){
            Toast.makeText(getActivity(),"请选择是否通过审核",Toast.LENGTH_SHORT).show();
            return false;
        }else {
            mSate_image.setVisibility(View.GONE);
        RequestParams params = new RequestParams("https://www.kindergarten-app.example/EndC/SetKindCheck");
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("CurriculumID",BrowseCourseDesign.id);
        // "18" when passed, "17" when not passed
        params.addBodyParameter("PlanState",passCb.isChecked()?"18":"17");
        String value = ImageUtils.sendImgUtil(contentTv.getText().toString());
        params.addBodyParameter("KindCheck",value);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("教学反馈提交 || EndC/SetKindCheck", result);
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                if (!"1".equals(successBean.getSuccess()))
                    Toast.makeText(getActivity(), successBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    mSate_image.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.tv_tijiao).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        }
        return true;
    }
    public void setDataForView(TeacherFeedBackGetEntity teacherFeedBackGetEntity){
        if (teacherFeedBackGetEntity != null){
            TeacherFeedBackGetEntity.KindCheckBean kindCheckBean = teacherFeedBackGetEntity.getKindCheck();
            String planState = kindCheckBean.getPlanState();
            if ("18".equals(planState)){
                passCb.setChecked(true);
                noPassCb.setChecked(false);
                passCb.setEnabled(true);
            }else if ("17".equals(planState)){
                noPassCb.setEnabled(true);
                passCb.setChecked(false);
                noPassCb.setChecked(true);
            }


            ImgUtil imgUtil = new ImgUtil(getActivity(),contentTv,kindCheckBean.getKindCheck());
            imgUtil.initEditText();

            String[] subString = StringUtils.spliteStringBySpace(kindCheckBean.getKindCheckTime());
            checkDateTv.setText(checkDateTv.getText()+subString[0]);
            checkPsersonTv.setText(checkPsersonTv.getText()+kindCheckBean.getKindCheckerName());
            mTltleTV.setText("活动标题："+kindCheckBean.getActivityTitle());
        }
    }

    public void putImage(String path,String imgUri){
        Bitmap orgBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0 );
        int width = contentTv.getWidth();
        Bitmap bitmap = ImageUtils.reSizeBitmap(orgBitmap,width);
        ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(bitmap,imgUri,getActivity()),contentTv);
    }
}
