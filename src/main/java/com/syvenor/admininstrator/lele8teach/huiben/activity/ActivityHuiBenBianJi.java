/*
 * Loads one record's details from the server using the id in the "PbID" extra, fills an edit form
 * with them, and lets the user change the fields, the top image and the existing page images, and
 * add new page images, before posting the whole record back. Existing pages live in listPath and
 * listImageId and fill the first grid, while newly picked pages live in mImagePathList and mUris
 * and fill the second grid. Two parallel lists, mImageUriListSave and mImageIdListSave, collect
 * the server URL and page number of each page in save order, existing pages first, and
 * saveHuiBenToSer pairs them by index. New pages reach the server one at a time through the upload
 * button, with index counting how many have been sent. Results from the pickers and the choice
 * screen return through onActivityResult and are routed by request code.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenPhoto;
import com.syvenor.admininstrator.lele8teach.huiben.bean.AddHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.NewHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ImageLoaderOptionsTools;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.ShowImageActivity;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj.ImageInfoObj;
import com.syvenor.admininstrator.lele8teach.huiben.imagetool.obj.ImageWidgetInfoObj;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnDelGridViewItemListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnPhotoClickListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnUpdatePhotoListener;
import com.syvenor.admininstrator.lele8teach.huiben.myinterface.onGetItemViewListener;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * listPath, listImageId and huiBenContentBean are assigned only in the detail-load callback, and
 * the replace, delete, pick and save paths all read them.
 */
public class ActivityHuiBenBianJi extends AppCompatActivity {

    /**
     * Request codes passed to the pickers and matched in onActivityResult; each must differ from
     * the others and from the literal code handled there.
     */
    private static final int CHECK_PHOTO_CODE = 6132;
    private static final int UPDATE_PHOTO_OLD = 678;
    private static final int UPDATE_PHOTO = 323;
    private static final int GET_ZHUTI = 423;
    private static final int PICK_FROM_FILE = 123;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.gridview_huiben_photo_old)
    MyGridView gridviewOld;
    @BindView(R.id.gridview_huiben_photo_new)
    MyGridView gridviewNew;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.tv_left2)
    TextView tvLeft2;
    @BindView(R.id.tv_left3)
    TextView tvLeft3;
    @BindView(R.id.tv_left4)
    TextView tvLeft4;
    @BindView(R.id.tv_left5)
    TextView tvLeft5;
    @BindView(R.id.tv_left6)
    TextView tvLeft6;
    @BindView(R.id.tv_left7)
    TextView tvLeft7;
    @BindView(R.id.tv_left8)
    TextView tvLeft8;
    @BindView(R.id.tv_left9)
    TextView tvLeft9;
    @BindView(R.id.tv_choose_photo)
    TextView tvChoosePhoto;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_huiben_name)
    EditText tvHuibenName;
    @BindView(R.id.tv_zhuti)
    TextView tvZhuti;
    @BindView(R.id.tv_lian)
    TextView tvLian;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_age_b)
    EditText tvAgeB;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_age_e)
    EditText tvAgeE;
    @BindView(R.id.tv_jianjie)
    EditText tvJianjie;
    @BindView(R.id.switch_huiben)
    Switch switchHuiben;
    @BindView(R.id.tv_zuozhe)
    EditText tvZuozhe;
    @BindView(R.id.tv_chubanshe)
    EditText tvChubanshe;
    @BindView(R.id.tv_count)
    EditText tvCount;
    @BindView(R.id.tv_jiage)
    EditText tvJiage;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_upphoto)
    TextView tvUpphoto;
    /**
     * Local file paths of newly picked page images, in grid order; getImageUrlList uploads them
     * starting at position index.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();
    /**
     * Server URLs of the pages to save: loaded pages first, seeded from the detail response, then
     * the URL of each new page as its upload succeeds, so new page k sits at listPath.size() + k.
     */
    private ArrayList<String> mImageUriListSave = new ArrayList<>();
    /**
     * Page numbers parallel to mImageUriListSave. A new page's number is added when the page is
     * picked, not when it is uploaded, so this list can be longer than the URL list.
     */
    private ArrayList<String> mImageIdListSave = new ArrayList<>();
    /**
     * Holds the result of the most recent picker return; each picker case overwrites it.
     */
    private ArrayList<MediaItem> mediaSelectedList;
    /**
     * Content URI strings of new pages, kept in step with mImagePathList and shown by the second
     * grid.
     */
    private ArrayList<String> mUris = new ArrayList<>();
    private AdapterHuiBenPhoto adapterHuiBenPhotoNew;
    private AdapterHuiBenPhoto adapterHuiBenPhotoOld;
    private String mCoverFilePath = "";
    /**
     * Names and codes of the chosen topics, kept in matching order; only the code list is sent on
     * save.
     */
    private ArrayList<String> zhutiNameList;
    private ArrayList<String> zhutiCodeList;
    /**
     * Its size is also the offset of the first new page in both save lists, so removing a loaded
     * page shifts where new pages are found.
     */
    private ArrayList<String> listPath;//接口获取旧图片path
    private ArrayList<String> listImageId;//接口获取旧图片序号
    /**
     * The last page number given to a new page; it restarts from listPath.size() whenever no new
     * pages are pending.
     */
    private int mImageIdNew;
    /**
     * Grid position whose image is being replaced. It is stored before the picker opens and read
     * when the picker result returns.
     */
    private int mPhotoPositionOld;
    private int mPhotoPositionNew;
    /**
     * Set by a photo click and read by the item-view callback that follows it to open the viewer.
     */
    private ImageInfoObj imageInfoObj;
    private ImageWidgetInfoObj imageWidgetInfoObj;
    private int mPosition;
    /**
     * Server URL sent as ImageUrl on save. It starts as the loaded record's image and is replaced
     * only after a new cropped image uploads.
     */
    private String fengmianPath = "";
    private String pbID;
    /**
     * The loaded record. Save takes RDate and PbID from it, and a failed image upload restores the
     * image from it.
     */
    private HuiBenContentBean huiBenContentBean;
    private Dialog mProgressDialog;
    private int mAllFileSize;
    private int i;
    /**
     * Count of mImagePathList entries already uploaded. It is kept across uploads, so each upload
     * run resumes where the last one stopped.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiben_bianji);
        // Binding must happen before any view field is touched, including inside the load
        // callback.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            pbID = intent.getStringExtra("PbID");
            // The form fields and both grids are filled only by this request's callback.
            getHuiBenContent(pbID);
        }
    }

    //获取绘本详情内容
    private void getHuiBenContent(String huiBenCode) {
        // Credentials and kind code come from static fields in RoleJudgeTools; the body is sent as
        // JSON with a five-second connect timeout.
        final RequestParams requestParams = new RequestParams("https://www.picbook-service.example/PB/PicBooksBill");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("PbID", huiBenCode);
        requestParams.addBodyParameter("AscTypeCode", "K");
        requestParams.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenContent", result);
                // Only a success flag of "1" in the Return block is accepted; any other value
                // leaves the form untouched and shows no message.
                huiBenContentBean = new Gson().fromJson(result, HuiBenContentBean.class);
                if (huiBenContentBean != null) {
                    if ("1".equals(huiBenContentBean.getReturn().getSuccess())) {
                        List<HuiBenContentBean.PagesBean> pages = huiBenContentBean.getPages();
                        List<HuiBenContentBean.TypeListBean> typeList = huiBenContentBean.getTypeList();
                        zhutiNameList = new ArrayList<>();
                        zhutiCodeList = new ArrayList<>();
                        // Names are joined with no separator for display. Names and codes are also
                        // stored in matching order, so save can send the codes unchanged.
                        StringBuilder zhuti = new StringBuilder();
                        for (int i = 0; i < typeList.size(); i++) {
                            zhuti.append(typeList.get(i).getMName());
                            zhutiNameList.add(typeList.get(i).getMName());
                            zhutiCodeList.add(typeList.get(i).getMCode());
                        }

                        tvDate.setText(huiBenContentBean.getRDate());
                        tvHuibenName.setText(huiBenContentBean.getPbTitle());
                        tvZhuti.setText(zhuti);
                        tvAgeB.setText(huiBenContentBean.getAgeB());
                        tvAgeE.setText(huiBenContentBean.getAgeE());
                        tvJianjie.setText(huiBenContentBean.getBIntroduction());
                        tvZuozhe.setText(huiBenContentBean.getAuthor());
                        tvChubanshe.setText(huiBenContentBean.getPress());
                        tvJiage.setText(huiBenContentBean.getPrice());
                        tvCount.setText(huiBenContentBean.getNumbersO());

                        // The loaded image URL counts as the current top image until a new one
                        // uploads, which satisfies the non-empty check on save.
                        fengmianPath = huiBenContentBean.getImageUrl();
                        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
                        // ImageLoader fetches and shows the URL in the background using the shared
                        // display options.
                        ImageLoader.getInstance().displayImage(huiBenContentBean.getImageUrl(), ivFengmian, options);
                        listPath = new ArrayList<>();
                        listImageId = new ArrayList<>();
                        // Each page feeds both grid lists and the head of both save lists, so
                        // loaded page i sits at index i in all four.
                        for (int i = 0; i < pages.size(); i++) {
                            listPath.add(pages.get(i).getImageUrl());
                            listImageId.add(pages.get(i).getPageNo());
                            mImageUriListSave.add(pages.get(i).getImageUrl());
                            mImageIdListSave.add(pages.get(i).getPageNo());
                        }

                        // Later changes to listPath and listImageId are followed by
                        // notifyDataSetChanged on this adapter.
                        adapterHuiBenPhotoOld = new AdapterHuiBenPhoto(ActivityHuiBenBianJi.this, listPath, listImageId);
                        gridviewOld.setAdapter(adapterHuiBenPhotoOld);
                        //删除接口图片
                        adapterHuiBenPhotoOld.setOnDelGridViewItemListener(new OnDelGridViewItemListener() {
                            @Override
                            public void delItem(final int position) {
                                // The page is removed only after the user confirms in
                                // delOldDialog.
                                delOldDialog(ActivityHuiBenBianJi.this, "确定删除当前图片？", position);
                            }
                        });
                        adapterHuiBenPhotoOld.setOnUpdatePhotoListener(new OnUpdatePhotoListener() {
                            @Override
                            public void updatePhoto(int position) {
                                // The position is remembered because the picker result arrives
                                // later in onActivityResult under UPDATE_PHOTO_OLD.
                                mPhotoPositionOld = position;

                                MediaOptions.Builder builder = new MediaOptions.Builder();
                                // Single selection is requested because the result replaces only
                                // the one remembered slot.
                                MediaOptions options = builder
                                        .selectPhoto()
                                        .canSelectMultiPhoto(false)
                                        .build();
                                MediaPickerActivity.open(ActivityHuiBenBianJi.this, UPDATE_PHOTO_OLD, options);
                            }
                        });

                        //显示大图
                        adapterHuiBenPhotoOld.setOnPhotoClickListener(new OnPhotoClickListener() {
                            @Override
                            public void onClickPhoto(int position) {
                                // This only records what to show; the item-view callback below
                                // opens the viewer and needs this object set first. Size is fixed
                                // at 1280 by 720 whatever the real image is.
                                imageInfoObj = new ImageInfoObj();
                                imageInfoObj.imageUrl = listPath.get(position);
                                imageInfoObj.imageWidth = 1280;
                                imageInfoObj.imageHeight = 720;
                                mPosition = position;
                            }
                        });

                        adapterHuiBenPhotoOld.setOnGetItemViewListener(new onGetItemViewListener() {
                            @Override
                            public void getItemView(ImageView view) {
                                // Bounds come from the tapped view's position in its parent and
                                // its layout-param size, and are passed to the viewer with the
                                // image info.
                                imageWidgetInfoObj = new ImageWidgetInfoObj();
                                imageWidgetInfoObj.x = view.getLeft();
                                imageWidgetInfoObj.y = view.getTop();
                                imageWidgetInfoObj.width = view.getLayoutParams().width;
                                imageWidgetInfoObj.height = view.getLayoutParams().height;
                                // imageWidgetInfoObj was just assigned, so only a missing photo
                                // click can stop the launch here.
                                if (null != imageInfoObj && null != imageWidgetInfoObj) {
                                    Intent intent = new Intent(ActivityHuiBenBianJi.this, ShowImageActivity.class);
                                    intent.putExtra("imageInfoObj", imageInfoObj);
                                    intent.putExtra("imageWidgetInfoObj", imageWidgetInfoObj);
                                    // The viewer receives a 1-based number; for example, grid
                                    // position 0 is sent as 1.
                                    intent.putExtra("imageid", mPosition + 1);
                                    startActivity(intent);
                                }
                            }
                        });


                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a toast; nothing retries, and the form stays as it
                // was.
                Log.i("getHuiBenContent-erro", ex.toString());
                ToastUtils.showToast(ActivityHuiBenBianJi.this, "获取绘本详情失败，请重试！");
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
     * One handler serves all bound clicks; the save request is sent only after the validation
     * chain below passes.
     */
    @OnClick({R.id.back_img, R.id.tv_save, R.id.tv_zhuti, R.id.iv_fengmian, R.id.tv_choose_photo, R.id.tv_upphoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:
                //保存到服务器
                if (!tvHuibenName.getText().toString().isEmpty()) {
                    if (!tvZhuti.getText().toString().isEmpty()) {
                        if (!tvAgeB.getText().toString().isEmpty() && !tvAgeE.getText().toString().isEmpty()) {
                            if (!tvJianjie.getText().toString().isEmpty()) {
                                if (!tvZuozhe.getText().toString().isEmpty()) {
                                    if (!tvChubanshe.getText().toString().isEmpty()) {
                                        if (!tvCount.getText().toString().isEmpty()) {
                                            if (!tvJiage.getText().toString().isEmpty()) {
                                                // The top image and at least one page URL are
                                                // required. Page URLs include loaded pages and
                                                // uploaded new pages, but not pages still waiting to
                                                // upload.
                                                if (!fengmianPath.isEmpty()) {
                                                    if (mImageUriListSave.size() != 0) {
                                                        saveHuiBenToSer();
                                                    } else {
                                                        ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本内容图片不能为空");
                                                    }
                                                } else {
                                                    ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本封面不能为空");
                                                }

                                            } else {
                                                ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本价格不能为空");
                                            }
                                        } else {
                                            ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本数量不能为空");
                                        }
                                    } else {
                                        ToastUtils.showToast(ActivityHuiBenBianJi.this, "出版社不能为空");
                                    }

                                } else {
                                    ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本作者不能为空");
                                }

                            } else {
                                ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本简介不能为空");
                            }
                        } else {
                            ToastUtils.showToast(ActivityHuiBenBianJi.this, "起止年龄都不能为空");
                        }

                    } else {
                        ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本主题不能为空");
                    }
                } else {
                    ToastUtils.showToast(ActivityHuiBenBianJi.this, "绘本名称不能为空");
                }
                break;
            case R.id.tv_zhuti:
                // The chosen topics come back under GET_ZHUTI and replace both topic lists.
                Intent intent = new Intent(ActivityHuiBenBianJi.this, ActivityChooseHuiBenZhuTi.class);
                startActivityForResult(intent, GET_ZHUTI);
                break;
            case R.id.iv_fengmian:
                // The picked image is passed on to ImageUtils.toCrop in the PICK_FROM_FILE result.
                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getAlbum, PICK_FROM_FILE);
                break;
            case R.id.tv_choose_photo:
                // Multiple selection is allowed; each returned image is appended after the current
                // new pages.
                MediaOptions.Builder builder1 = new MediaOptions.Builder();
                MediaOptions options1 = builder1
                        .selectPhoto()
                        .canSelectMultiPhoto(true)
                        .build();
                MediaPickerActivity.open(this, CHECK_PHOTO_CODE, options1);
                break;

            case R.id.tv_upphoto:
                // Only pages not yet uploaded are sent; see index.
                setUpPhoto();
                break;
        }
    }

    /**
     * Starts a chained upload only when at least one picked page is waiting; otherwise the button
     * does nothing. For example, with 3 picked and 3 uploaded, index is 3 and no dialog opens.
     */
    private void setUpPhoto() {
        mAllFileSize = mImagePathList.size();
        if (index < mImagePathList.size()) {
            // The progress dialog is kept in a field because the upload callbacks dismiss it.
            mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
            i = 0;
            getImageUrlList();
        }
    }

    //批量上传
    private void getImageUrlList() {
        // Uploads the entry at index. Each successful callback advances index and calls this
        // method again, so files go up one after another in list order until index reaches the
        // list size.
        if (index < mImagePathList.size()) {
            ImageUtils.upLoadImage(this, mImagePathList.get(index), new ImageUtils.UploadSuccess() {
                @Override
                public void success(String imgUri) {
                    // An empty URI counts as a failure. index does not advance, so pressing upload
                    // again retries the same file.
                    if (!imgUri.isEmpty()) {
                        index++;
                        getImageUrlList();
                        LogUtils.i("图片地址", imgUri);
                        // The returned URL joins the save list, which places each new page after
                        // all loaded pages.
                        mImageUriListSave.add(imgUri);
                        // The dialog closes once the last file's callback has advanced index to
                        // the list size.
                        if(index==mImagePathList.size()){
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(ActivityHuiBenBianJi.this, "上传图片失败，请重试！");
                    }
                }
            });
        }
    }


    /**
     * Cancelled results and results without data are ignored, so backing out of a picker changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHECK_PHOTO_CODE:
                    // When no new pages exist, numbering continues after the loaded pages; for
                    // example, 4 loaded pages give the next picked images the numbers 5, 6 and so
                    // on.
                    if (mImagePathList.isEmpty()) {
                        mImageIdNew = listPath.size();
                    }
                    // Picked images still need the upload button before they count toward saving.
                    tvUpphoto.setVisibility(View.VISIBLE);
                    mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaSelectedList != null) {
                        for (MediaItem mediaItem : mediaSelectedList) {
                            mImageIdNew++;
                            //获取选择的图片的file类型的path
                            mImagePathList.add(mediaItem.getPathOrigin(this));
                            mUris.add(mediaItem.getUriOrigin().toString());
                            // The page number goes straight into the save id list, so its slot
                            // there is listPath.size() plus the image's position.
                            mImageIdListSave.add(mImageIdNew + "");
                            LogUtils.i("选择的图片列表filepath", mediaItem.getPathOrigin(this));
                        }
                    }
                    // The adapter is rebuilt with fresh listeners after each pick, and it receives
                    // the whole id list, including the loaded pages' numbers.
                    adapterHuiBenPhotoNew = new AdapterHuiBenPhoto(this, mUris, mImageIdListSave);
                    adapterHuiBenPhotoNew.setOnDelGridViewItemListener(new OnDelGridViewItemListener() {
                        @Override
                        public void delItem(final int position) {
                            delDialog(ActivityHuiBenBianJi.this, "确定删除当前图片？", position);
                        }
                    });
                    adapterHuiBenPhotoNew.setOnPhotoClickListener(new OnPhotoClickListener() {
                        @Override
                        public void onClickPhoto(int position) {
                            imageInfoObj = new ImageInfoObj();
                            // Clicking a new page shows its local URI, not an uploaded URL.
                            imageInfoObj.imageUrl = mUris.get(position);
                            imageInfoObj.imageWidth = 1280;
                            imageInfoObj.imageHeight = 720;
                            mPosition = position;
                        }
                    });
                    adapterHuiBenPhotoNew.setOnGetItemViewListener(new onGetItemViewListener() {
                        @Override
                        public void getItemView(ImageView view) {
                            imageWidgetInfoObj = new ImageWidgetInfoObj();
                            imageWidgetInfoObj.x = view.getLeft();
                            imageWidgetInfoObj.y = view.getTop();
                            imageWidgetInfoObj.width = view.getLayoutParams().width;
                            imageWidgetInfoObj.height = view.getLayoutParams().height;
                            if (null != imageInfoObj && null != imageWidgetInfoObj) {
                                Intent intent = new Intent(ActivityHuiBenBianJi.this, ShowImageActivity.class);
                                intent.putExtra("imageInfoObj", imageInfoObj);
                                intent.putExtra("imageWidgetInfoObj", imageWidgetInfoObj);
                                intent.putExtra("imageid", mPosition + 1);
                                startActivity(intent);
                            }
                        }
                    });
                    adapterHuiBenPhotoNew.setOnUpdatePhotoListener(new OnUpdatePhotoListener() {
                        @Override
                        public void updatePhoto(int position) {
                            // Read back in the UPDATE_PHOTO result.
                            mPhotoPositionNew = position;
                            MediaOptions.Builder builder = new MediaOptions.Builder();
                            MediaOptions options = builder
                                    .selectPhoto()
                                    .canSelectMultiPhoto(false)
                                    .build();
                            MediaPickerActivity.open(ActivityHuiBenBianJi.this, UPDATE_PHOTO, options);
                        }
                    });
                    gridviewNew.setAdapter(adapterHuiBenPhotoNew);
                    break;

                case PICK_FROM_FILE:
                    // The picked image is cropped first; the branch below, which reads a bitmap,
                    // handles the cropped result.
                    tvUpphoto.setVisibility(View.GONE);
                    Uri imgUri = data.getData();
                    ImageUtils.toCrop(imgUri, this);
                    break;
                // Handles a result that carries a bitmap under the "data" extra: shows it, saves
                // it to a new file on external storage and uploads that file, so fengmianPath
                // changes only once the server returns a URL.
                case 32151:
                    tvUpphoto.setVisibility(View.GONE);
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap mBitmap = (Bitmap) bundle.getParcelable("data");
                        ivFengmian.setImageBitmap(mBitmap);
                        // The millisecond stamp gives each saved image its own file name.
                        mCoverFilePath = Environment.getExternalStorageDirectory() + "/cover_" + System.currentTimeMillis()+".png" ;
                        LogUtils.i("剪裁过后的图片path", mCoverFilePath);
                        ImageUtils.saveBitmap(mCoverFilePath, mBitmap,this);
                        final Dialog upFileDialog = LoadingDialog.createUpFileDialog(this, "封面图片上传中……");

                        ImageUtils.upLoadImage(this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                            @Override
                            public void success(String imgUri) {
                                if (!imgUri.isEmpty()) {
                                    upFileDialog.dismiss();
                                    fengmianPath = imgUri;
                                    Log.i("fengmianPath",fengmianPath);
                                    YDiaLogUtils.okDialog(ActivityHuiBenBianJi.this, "添加封面图片成功");

                                } else {
                                    upFileDialog.dismiss();
                                    // On an empty URI, the loaded record's image is restored in
                                    // both the field and the view, so save sends the last known
                                    // server image.
                                    fengmianPath = huiBenContentBean.getImageUrl();
                                    ImageLoader.getInstance().displayImage(fengmianPath, ivFengmian, ImageLoaderOptionsTools.getOptions());
                                    ToastUtils.showToast(ActivityHuiBenBianJi.this, "上传封面图片失败，请重试！");
                                }
                            }
                        });

                    }
                    break;

                case UPDATE_PHOTO:
                    // Replacing a new page swaps its file path and URI in place; its page number
                    // keeps its slot.
                    mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaSelectedList != null) {
                        for (MediaItem mediaItem : mediaSelectedList) {
                            mImagePathList.set(mPhotoPositionNew, mediaItem.getPathOrigin(this));
                            mUris.set(mPhotoPositionNew, mediaItem.getUriOrigin().toString());
                            LogUtils.i("选择的图片列表filepath", mediaItem.getPathOrigin(this));

                        }
                        // If the replaced page was already uploaded, its URL and each later
                        // uploaded URL are dropped and index is rewound, so the next upload sends
                        // it and all pages after it again. For example, with 2 loaded pages and 3
                        // new ones uploaded (index 3, 5 URLs), replacing new page 1 clears URLs 3
                        // and 4 and sets index to 1.
                        if (mPhotoPositionNew < index) {
                            mImageUriListSave.subList(listPath.size() + mPhotoPositionNew, mImageUriListSave.size()).clear();
                            index = mPhotoPositionNew;
                            tvUpphoto.setVisibility(View.VISIBLE);
                        }
                    }
                    adapterHuiBenPhotoNew.notifyDataSetChanged();
                    break;
                case UPDATE_PHOTO_OLD:
                    mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaSelectedList != null) {
                        for (MediaItem mediaItem : mediaSelectedList) {
                            // The local URI is shown at once; the server URL replaces it only
                            // after the upload returns.
                            mediaItem.getPathOrigin(this);
                            listPath.set(mPhotoPositionOld, mediaItem.getUriOrigin().toString());
                            adapterHuiBenPhotoOld.notifyDataSetChanged();
                            LogUtils.i("选择的图片列表filepath", mediaItem.getPathOrigin(this));
                            ImageUtils.upLoadImage(this, mediaItem.getPathOrigin(this), new ImageUtils.UploadSuccess() {
                                @Override
                                public void success(String imgUri) {
                                    if (!imgUri.isEmpty()) {
                                        Log.i("old-update-photo", "ok:" + imgUri);
                                        // Loaded pages fill the first listPath.size() slots of
                                        // mImageUriListSave, so the same position updates the
                                        // saved URL. On an empty URI, the grid keeps the local URI
                                        // and the save list keeps the previous URL.
                                        listPath.set(mPhotoPositionOld, imgUri);
                                        mImageUriListSave.set(mPhotoPositionOld, imgUri);
                                        adapterHuiBenPhotoOld.notifyDataSetChanged();
                                        ToastUtils.showToast(ActivityHuiBenBianJi.this, "修改图片成功！");
                                    }
                                }
                            });

                        }
                    }
                    adapterHuiBenPhotoOld.notifyDataSetChanged();
                    break;

                case GET_ZHUTI:
                    // Both lists are replaced, not merged, with what the choice screen returns.
                    zhutiNameList = data.getStringArrayListExtra("name");
                    zhutiCodeList = data.getStringArrayListExtra("code");
                    Log.i("size", zhutiNameList.size() + "" + zhutiCodeList.size() + "");
                    StringBuffer zhuti = new StringBuffer();
                    // The loop runs up to the code list's size, and each name gets a trailing
                    // semicolon; for example, names a and b show as "a;b;".
                    for (int i = 0; i < zhutiCodeList.size(); i++) {
                        Log.i("主题：", zhutiNameList.get(i) + ":" + zhutiCodeList.get(i) + "----");
                        zhuti.append(zhutiNameList.get(i) + ";");
                    }

                    tvZhuti.setText(zhuti);
                    break;
            }

        }
    }

    /**
     * Builds the save request from the trimmed form fields, the current top image URL and the
     * paired page lists, then posts it as JSON.
     */
    private void saveHuiBenToSer() {
        String huibenName = tvHuibenName.getText().toString().trim();
        String ageB = tvAgeB.getText().toString().trim();
        String ageE = tvAgeE.getText().toString().trim();
        String jianjie = tvJianjie.getText().toString().trim();
        String zuozhe = tvZuozhe.getText().toString().trim();
        String chuBanShe = tvChubanshe.getText().toString().trim();
        String huiBenCount = tvCount.getText().toString().trim();
        String jiaGe = tvJiage.getText().toString().trim();
        // Falls back to the loaded image so ImageUrl is not sent empty.
        if (fengmianPath.isEmpty()) {
            fengmianPath = huiBenContentBean.getImageUrl();
        }
        List<NewHuiBenBean.PagesBean> PagesNew = new ArrayList<>();

        // Walks the URL list and pairs URL i with page number i, so numbers belonging to new pages
        // not yet uploaded are not sent. The pairing lines up because uploads proceed in list
        // order from the front.
        for (int i = 0; i < mImageUriListSave.size(); i++) {
            NewHuiBenBean.PagesBean pagesBean = new NewHuiBenBean.PagesBean();
            pagesBean.setImageUrl(mImageUriListSave.get(i));
            pagesBean.setPageNo(mImageIdListSave.get(i));
            PagesNew.add(pagesBean);
        }
        RequestParams requestParams = new RequestParams("http://www.picbook-service.example/PB/PicBooksAdd");
        NewHuiBenBean newHuiBenBean = new NewHuiBenBean();
        newHuiBenBean.setUserCode(RoleJudgeTools.mUserCode);
        newHuiBenBean.setPassWord(RoleJudgeTools.mPassWord);
        newHuiBenBean.setKindCode(RoleJudgeTools.mKindCode);
        // Date and id are taken from the loaded record, not from the form.
        newHuiBenBean.setRDate(huiBenContentBean.getRDate());
        newHuiBenBean.setPbTitle(huibenName);
        newHuiBenBean.setTypeList(zhutiCodeList);
        newHuiBenBean.setAgeB(ageB);
        newHuiBenBean.setAgeE(ageE);
        newHuiBenBean.setBIntroduction(jianjie);
        newHuiBenBean.setAuthor(zuozhe);
        newHuiBenBean.setPress(chuBanShe);
        // The single count field fills both NumbersO and NumbersE.
        newHuiBenBean.setNumbersO(huiBenCount);
        newHuiBenBean.setNumbersE(huiBenCount);
        newHuiBenBean.setPrice(jiaGe);
        newHuiBenBean.setPbID(huiBenContentBean.getPbID());
        newHuiBenBean.setPages(PagesNew);
        newHuiBenBean.setCreateType("K");
        newHuiBenBean.setImageUrl(fengmianPath);
        requestParams.setBodyContent(new Gson().toJson(newHuiBenBean));
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveHuiBenToSer", "saveHuiBenToSer:" + result);
                AddHuiBenBean addHuiBenBean = new Gson().fromJson(result, AddHuiBenBean.class);
                if (addHuiBenBean != null) {
                    // Only a success flag of "1" leads to the dialog whose confirm button closes
                    // this screen; if the response parses to null, nothing is shown.
                    if ("1".equals(addHuiBenBean.getSuccess())) {
                        okDialog(ActivityHuiBenBianJi.this, "保存绘本成功！");
                    } else {
                        YDiaLogUtils.okDialog(ActivityHuiBenBianJi.this, "保存绘本失败！");
                        Log.i("shibai", addHuiBenBean.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the form is left intact, so the user can save again.
                YDiaLogUtils.okDialog(ActivityHuiBenBianJi.this, "保存绘本失败！请重新保存");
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
     * Custom confirm dialog: the positive button finishes the activity, the negative button only
     * closes the dialog, and the back key closes it while an outside touch does not.
     */
    private void okDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout_ok, null);
        TextView tvContent = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        tvContent.setText(message);
        tvTitle.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                alertDialog.dismiss();

            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * On confirm, removes the loaded page at position from both grid lists and from the same index
     * of both save lists, which works because loaded pages head those lists. The remaining page
     * numbers are not renumbered.
     */
    private void delOldDialog(Activity activity, String message, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        TextView tvContent = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        tvContent.setText(message);
        tvTitle.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listPath.remove(position);
                listImageId.remove(position);
                mImageIdListSave.remove(position);
                mImageUriListSave.remove(position);
                adapterHuiBenPhotoOld.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * On confirm, removes new page position from the display and path lists, and its number from
     * index listPath.size() + position. Its URL is removed only if it was uploaded, and index then
     * drops by one so it still counts uploaded pages. For example, with 2 loaded pages and index
     * 2, deleting new page 0 removes URL 2 and sets index to 1, while deleting new page 2 changes
     * neither.
     */
    private void delDialog(Activity activity, String message, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        TextView tvContent = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        tvContent.setText(message);
        tvTitle.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUris.remove(position);
                mImagePathList.remove(position);
                mImageIdListSave.remove(listPath.size() + position);
                if (position < index) {
                    mImageUriListSave.remove(listPath.size() + position);
                    index--;
                }

                adapterHuiBenPhotoNew.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }


}
