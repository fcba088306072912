/*
 * Shows and saves a course's activity record: a list of class hours, each marked complete or not,
 * plus a rich-text note that can hold uploaded images. When the view is created, the course ID is
 * read from the hosting Opencourse activity and a one-row placeholder list is bound. A POST then
 * fetches the stored record; its class hours replace the list and its note fills the editor.
 * Saving reads the checked state back from the list's row views, pairs each with the class hour at
 * the same index, and posts them together with the note. Picking an image returns through
 * onActivityResult, which uploads the file and inserts the returned image into the editor.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Labelchildren;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Return;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Opencour_Frag_Acientity;
import com.syvenor.admininstrator.lele8teach.entity.Opencoure_frag_Activ_entity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as its own click listener only for the image button; the label and save controls use the
 * separate listener field instead.
 */
public class Opencourse_Fragment_Activityrecord extends Fragment implements View.OnClickListener {
    private MyAdapter myAdapter;
    private MyListView mylistview;
    private String CurriculumID;
    /**
     * Holds the most recent parsed response from the fetch, replaced on every successful load.
     */
    private Opencoure_frag_Activ_entity recommendCompanyBe;
    /**
     * Backs the adapter; the fetch swaps in the server's list as a new reference, so the adapter
     * must always read this field rather than keep its own copy.
     */
    private ArrayList<Opencoure_frag_Activ_entity.ClassHour> listttt = new ArrayList<>();
    /**
     * Holds the last parsed save response, overwritten by each save attempt.
     */
    private Return aReturn;
    /**
     * Created anew for each image upload and dismissed in that upload's success callback.
     */
    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.opencourse_fragment_activityrexord, container, false);
        // The cast requires the hosting activity to be Opencourse; any other host throws
        // ClassCastException here.
        Opencourse reer = (Opencourse) getActivity();
        CurriculumID = reer.CurriculumID;
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        // Placeholder row with order "1", not complete, so the list shows one row before the
        // server answers; it stays if the server returns no class hours.
        listttt.add(new Opencoure_frag_Activ_entity.ClassHour("1", false));
        myAdapter = new MyAdapter();
        mylistview.setAdapter(myAdapter);
        TextView textV_labelchildren = (TextView) mView.findViewById(R.id.textV_labelchildren);
        LinearLayout text_fr_activit = (LinearLayout) mView.findViewById(R.id.text_fr_activit);
        // The save control is shown only to teachers, so only they can reach postToServ through
        // it.
        if (RoleJudgeTools.mIsTeacher) {
            text_fr_activit.setVisibility(View.VISIBLE);
        } else {
            text_fr_activit.setVisibility(View.GONE);
        }

        activity_prepare_tv = (HtmlEditText) mView.findViewById(R.id.activity_prepare_tv);

        textV_labelchildren.setOnClickListener(listener);
        text_fr_activit.setOnClickListener(listener);
        // Registered with the fragment itself, so a tap runs the fragment's onClick, not the
        // listener field.
        mView.findViewById(R.id.imageView4).setOnClickListener(this);//上传图片

        // Runs after the adapter and the editor field are set, because the callback uses both.
        getDataFromServer();
        return mView;

    }

    private void getDataFromServer() {
        RequestParams params = new RequestParams("https://www.app-server.example/NEndC/GetARecord");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        // The flag makes xUtils send the three body parameters as a JSON object, not as form
        // fields.
        params.setAsJsonContent(true);
        params.setConnectTimeout(15 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("getDataFromServer", "result:" + result);
                Gson gson = new Gson();
                recommendCompanyBe = gson.fromJson(result, Opencoure_frag_Activ_entity.class);
                // An empty or missing ClassHourList keeps the current rows; for example, a reply
                // with no hours leaves the placeholder row showing 课时1.
                if (recommendCompanyBe.ClassHourList != null && recommendCompanyBe.ClassHourList.size() > 0) {
                    listttt = recommendCompanyBe.ClassHourList;
                }
                // Called either way so the list redraws from whatever listttt now refers to.
                myAdapter.notifyDataSetChanged();

                // A non-empty record fills the editor only while it is still empty, so text
                // already in the editor is not overwritten by a later load.
                if (recommendCompanyBe.ActivityRecord.equals("")) {
                    activity_prepare_tv.setText("");
                } else if ("".equals(activity_prepare_tv.getText().toString())) {
                    // ImgUtil receives the activity, the editor and the stored record, and
                    // initEditText renders that record into the editor.
                    ImgUtil imgUtil = new ImgUtil(getActivity(), activity_prepare_tv, recommendCompanyBe.ActivityRecord);
                    imgUtil.initEditText();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(getActivity(), "加载失败，请重试！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
   
    private HtmlEditText activity_prepare_tv;
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view draws nothing instead of failing.
            return listttt != null ? listttt.size() : 0;
        }

        /**
         * Exposes the same list instance the adapter draws from.
         */
        public ArrayList<Opencoure_frag_Activ_entity.ClassHour> getDatasFromAsapter(){
            return listttt;
        }

        @Override
        public Object getItem(int position) {
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and reused; the holder caches the looked-up views in the
            // row's tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.opencourse_fragment_liv_imt, null);
                holder = new ViewHolder();
                holder.tex_classhour = (TextView) convertView.findViewById(R.id.tex_classhour);
                holder.rggg = (RadioGroup) convertView.findViewById(R.id.rggg);
                holder.radioButton1 = (RadioButton) convertView.findViewById(R.id.radioButton1);
                holder.radioButton2 = (RadioButton) convertView.findViewById(R.id.radioButton2);
                // These resets run only for a freshly inflated row; recycled rows get their state
                // only from the checks below.
                holder.radioButton1.setChecked(false);
                holder.radioButton2.setChecked(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Label joins the prefix with HourOrder, so an order of "3" shows 课时3.
            holder.tex_classhour.setText("课时" + listttt.get(position).HourOrder);
            // Checks the first button for a completed hour and the second otherwise, on every
            // bind, so a recycled row takes the state of its new position.
            if (listttt.get(position).IsComplete) {
                holder.radioButton1.setChecked(true);
            } else {
                if (!listttt.get(position).IsComplete) {
                    holder.radioButton2.setChecked(true);
                }
            }

            return convertView;
        }

        class ViewHolder {
            TextView tex_classhour;
            RadioButton radioButton1;
            RadioButton radioButton2;
            RadioGroup rggg;

        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // The three cases cover the label link, the save control and the image button.
            switch (view.getId()) {
                case R.id.textV_labelchildren:
                    Intent intent = new Intent(getActivity(), Labelchildren.class);
                    // Passes the course ID so the Labelchildren screen works on the same course.
                    intent.putExtra("CurriculumID",CurriculumID);
                    startActivity(intent);
                    break;
                case R.id.text_fr_activit:
                    postToServ();
                    break;
                case R.id.imageView4:
                    ImageUtils.toLocalImage(getActivity());
                    break;


            }

        }
    };


    /**
     * Builds the save request from current screen state rather than from listttt, so radio choices
     * the user changed are what get sent.
     */
    private void postToServ() {
        final Opencour_Frag_Acientity checkattendance_entity = new Opencour_Frag_Acientity();
        checkattendance_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        checkattendance_entity.setPassWord(Instance.getUser().getPassWord());
        checkattendance_entity.setCurriculumID(CurriculumID);
        // The editor text goes through ImageUtils.sendImgUtil before being stored as
        // ActivityRecord.
        checkattendance_entity.setActivityRecord(ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));


        ArrayList<Opencour_Frag_Acientity.ClassHourListBean> ClassHourList = new ArrayList<>();

        // getChildCount counts the row views the list currently has attached; row x is paired with
        // listttt.get(x) by index.
        int itemCount = mylistview.getChildCount();
        for (int x = 0; x < itemCount; x++) {
            View view = mylistview.getChildAt(x);

            String HourOrder = listttt.get(x).HourOrder;
            RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radioButton1);
            RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radioButton2);
            Opencour_Frag_Acientity.ClassHourListBean dailyList = new Opencour_Frag_Acientity.ClassHourListBean();

            dailyList.setHourOrder(HourOrder);


            // If neither button is checked, IsComplete is left unset on that bean.
            if (radioButton1.isChecked()) {
                dailyList.setIsComplete("true");
            } else if (radioButton2.isChecked()) {
                dailyList.setIsComplete("false");
            }
            ClassHourList.add(dailyList);

        }

        checkattendance_entity.setClassHourList(ClassHourList);

        RequestParams params = new RequestParams("https://www.app-server.example/NEndC/SetARecord");
        params.setConnectTimeout(15 * 1000);
        params.setAsJsonContent(true);
        // the request body carries the password, so only the class hours are logged
        LogUtils.i("setAREC请求参数", new Gson().toJson(checkattendance_entity.getClassHourList()));
        // The whole entity, credentials included, becomes the JSON body.
        params.setBodyContent(new Gson().toJson(checkattendance_entity));
        for (int i = 0; i < checkattendance_entity.getClassHourList().size(); i++) {
            Log.i("index", checkattendance_entity.getClassHourList().get(i).getHourOrder());
            Log.i("选中状态", checkattendance_entity.getClassHourList().get(i).getIsComplete());
            System.out.println(checkattendance_entity.getClassHourList().get(i).getIsComplete() + "=========");

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("postToServ", "result:" + result);
                Gson gson = new Gson();
                aReturn = gson.fromJson(result, Return.class);
                // Success requires a parsed reply whose success field is "1"; a null parse, such
                // as from an empty body, shows the failure dialog.
                if (aReturn != null && aReturn.getSuccess().equals("1")) {
                    YDiaLogUtils.dialog(getActivity(), "保存成功！");
                } else {
                    YDiaLogUtils.dialog(getActivity(), "保存失败，请重试！");
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("postToServ", "error:" + ex.toString());
                // Network failures show the same failure dialog as a rejected save.
                YDiaLogUtils.dialog(getActivity(), "保存失败，请重试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                System.out.println("==finish==================");
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Opens the local image picker; the result comes back through onActivityResult.
        ImageUtils.toLocalImage(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Activity activity = getActivity();

        // Any result other than RESULT_OK, whatever the request code, ends in the failure toast
        // below.
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {

                // The path is made final so the upload callback can decode the same file after the
                // upload finishes.
                final String path = ImageUtils.getImgPath(getActivity(), data);

                mProgressDialog = LoadingDialog.createUpFileDialog(getActivity(), "图片上传中……");
                ImageUtils.upLoadImage(getActivity(), path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {

                        // Dismissed before the result is checked, so the dialog closes whether the
                        // upload succeeded or not.
                        mProgressDialog.dismiss();

                        // An empty URI from the upload helper is treated as a failed upload.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();

                        } else {
                            // Decodes the picked file, resizes it to the editor's current width,
                            // wraps it with the uploaded URI and inserts it into the editor text.
                            ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(ImageUtils.reSizeBitmap(ImageUtils.decodeSampledBitmapFromResource(path, 0, 0),
                                    activity_prepare_tv.getWidth()), imgUri, getActivity()), activity_prepare_tv);
                        }

                    }
                });


            }


        } else {
            ToastTool.Show(getActivity(), "选择图片失败", Toast.LENGTH_SHORT);

        }
    }


}
