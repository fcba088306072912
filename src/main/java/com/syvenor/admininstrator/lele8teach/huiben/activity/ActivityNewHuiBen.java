/*
 * A screen that either adds a new book record to a server or, when the entered title already
 * exists there, sets a count on that existing book. The user first verifies the title:
 * getHuiBenData searches for it and, on a hit, getHuiBenContent loads and locks the existing
 * record. These calls set isYanZheng, mYanZhengName and isHadHuiBen, which the save button reads
 * to choose between setNumHuiBen and the field checks that lead to saveHuiBenToSer. Cover and page
 * images come back through onActivityResult. Page images build up in parallel lists and are
 * uploaded one at a time, with index counting how many are done. Grid adapter callbacks delete,
 * replace or preview pages and keep those lists and index in step.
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
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.course.utils.StateOfNetWork;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Return;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenPhoto;
import com.syvenor.admininstrator.lele8teach.huiben.bean.AddHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenHomeBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenZhuTiBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.NewHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.PmHuiBenBean;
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
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Implements the four adapter listener interfaces so the photo grid adapter built in
 * onActivityResult can call delItem, onClickPhoto, getItemView and updatePhoto back on this
 * activity.
 */
public class ActivityNewHuiBen extends OldBaseActivity implements OnDelGridViewItemListener, OnPhotoClickListener, onGetItemViewListener, OnUpdatePhotoListener {

    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView titleSave;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_huiben_name)
    EditText tvHuibenName;
    @BindView(R.id.tv_zhuti)
    TextView tvZhuti;
    @BindView(R.id.tv_age_b)
    EditText tvAgeB;
    @BindView(R.id.tv_age_e)
    EditText tvAgeE;
    @BindView(R.id.tv_jianjie)
    EditText tvJianjie;
    @BindView(R.id.tv_zuozhe)
    EditText tvZuozhe;
    @BindView(R.id.tv_chubanshe)
    EditText tvChubanshe;
    @BindView(R.id.tv_jiage)
    EditText tvJiage;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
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
    @BindView(R.id.tv_lian)
    TextView tvLian;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_count)
    EditText tvCount;
    @BindView(R.id.tv_choose_photo)
    TextView tvChoosePhoto;
    @BindView(R.id.gridview_huiben_photo)
    MyGridView gridviewHuibenPhoto;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    /**
     * Request code for the gallery pick of the cover image; its result is passed on to cropping
     * rather than used directly.
     */
    private static final int PICK_FROM_FILE = 123;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.switch_huiben)
    Switch switchHuiben;
    @BindView(R.id.tv_upphoto)
    TextView tvUpphoto;
    @BindView(R.id.tv_yanzheng)
    TextView tvYanzheng;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    private ImageInfoObj imageInfoObj;
    private ImageWidgetInfoObj imageWidgetInfoObj;
    /**
     * Holds the local path of every selected page image in grid order. Kept index-aligned with
     * mUris and mImageIdList, while mImageUriList holds server URIs only for the first index
     * entries.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();//本地上传图片地址集合
    private ArrayList<String> mImageUriList = new ArrayList<>();//本地上传图片uri地址集合
    private ArrayList<String> mUris = new ArrayList<>();//选择的图片uri集合
    /**
     * Reused by both the multi-select and the single-replace picker results.
     */
    private ArrayList<MediaItem> mediaSelectedList;

    private AdapterHuiBenPhoto adapterHuiBenPhoto;
    private ArrayList<String> mImageIdList = new ArrayList<>();//本地上传图片id集合
    /**
     * Only ever incremented, so page ids stay unique after deletions but can have gaps, for
     * example "1","3","4".
     */
    private int mImageId = 0;
    private int i;//上传的第几张图片
    private boolean isZhuti;//是否获取数据成功
    /**
     * Filled either from the topic chooser result or from an existing book's type list; the code
     * list is what saveHuiBenToSer sends as TypeList.
     */
    private ArrayList<String> zhutiNameList;
    private ArrayList<String> zhutiCodeList;
    private String nowDate;
    private List<HuiBenZhuTiBean.ListBean> mHBZhuTiList;
    private Dialog mProgressDialog;
    private int mAllFileSize = 0;//待上传图片的个数
    private int mFileSize = 0;//图片上传后返回uri的个数
    private PopupWindowCheckBoxAdapter popupWindowAdapter;
    private ArrayList<String> mZTTypeNameList;
    private ArrayList<String> mZTTypeCodeList = new ArrayList<>();
    private static final int CHECK_PHOTO_CODE = 6132;//选择图片code
    /**
     * Server URI of the uploaded cover, or the existing book's image URL. While empty, the save
     * checks refuse to continue.
     */
    private String fengmianPath = "";
    /**
     * Initialised empty and sent as PbID when a new book is saved.
     */
    private String PBId = "";
    private static final int UPDATE_PHOTO = 323;//更新图片code
    private static final int GET_ZHUTI = 423;//选择主题code
    /**
     * Grid position whose image the single-select picker replaces; it must be set by updatePhoto
     * before the UPDATE_PHOTO result arrives.
     */
    private int mPhotoPosition;//更新图片的点击item的position
    /**
     * Number of page images, counted from the start of mImagePathList, that are already uploaded.
     * The next upload starts here, and delete and replace adjust it so it matches
     * mImageUriList.size().
     */
    private int index = 0;
    /**
     * Becomes true once the verified title's existing record has loaded; save then only posts a
     * count through setNumHuiBen.
     */
    private boolean isHadHuiBen = false;
    private boolean isYanZheng = false;//验证是否还有未导入的绘本
    private String mYanZhengName = "";//已验证的绘本名称
    private int mPosition;//点击图片的位置
    /**
     * Id of the first search hit for the verified title. Used to load its content and as PbID when
     * setting its count.
     */
    private String pbIDAtSer = "";
    private HuiBenContentBean huiBenContentBean;
    private List<HuiBenContentBean.PagesBean> mHadHuiBenImgPages;//绘本中图片集合
    private List<HuiBenContentBean.TypeListBean> mHadHuiBenYypeList;//绘本中主题名称集合
    /**
     * Local file the cropped cover bitmap is written to before upload; a time stamp in the name
     * gives each crop a new file.
     */
    private String mCoverFilePath;//截取绘本封面的路径

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_huiben);
        ButterKnife.bind(this);
        // Computed once; it is shown in tvDate and sent as RDate when saving a new book.
        nowDate = getNowDate();
        tvDate.setText(nowDate);
        // Only warns when offline; nothing here stops the later network calls from being tried.
        if (!StateOfNetWork.getInstance(this).isNetConnected()) {
            ToastUtils.showToast(this, "网络错误");
            isZhuti = false;
        }

    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so month field 2 and
     * day 5 give "<year>-3-5".
     */
    private String getNowDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month += 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date = year + "-" + month + "-" + day;
        return date;
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.back_img, R.id.tv_save, R.id.tv_zhuti, R.id.iv_fengmian, R.id.tv_choose_photo, R.id.tv_upphoto, R.id.tv_yanzheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:

                // Save needs a successful verification. It is also allowed when that verification
                // found an existing book, or when the current trimmed title equals the verified
                // title, so changing the title after verifying requires verifying again.
                if (isYanZheng && (isHadHuiBen || tvHuibenName.getText().toString().trim().equals(mYanZhengName))) {
                    if (isHadHuiBen) {
                        // For an existing book only the count is posted; the field checks below
                        // are skipped on this path.
                        setNumHuiBen();
                    } else {
                        // Fields are checked in screen order and the first empty one shows its
                        // toast. These checks use untrimmed text, while saveHuiBenToSer sends
                        // trimmed values.
                        if (!tvHuibenName.getText().toString().isEmpty()) {
                            if (!tvZhuti.getText().toString().isEmpty()) {
                                if (!tvAgeB.getText().toString().isEmpty() && !tvAgeE.getText().toString().isEmpty()) {
                                    if (!tvJianjie.getText().toString().isEmpty()) {
                                        if (!tvZuozhe.getText().toString().isEmpty()) {
                                            if (!tvChubanshe.getText().toString().isEmpty()) {
                                                if (!tvCount.getText().toString().isEmpty()) {
                                                    if (!tvJiage.getText().toString().isEmpty()) {
                                                        if (!fengmianPath.isEmpty()) {
                                                            // A non-empty URI list means at least one page was
                                                            // uploaded; saveHuiBenToSer additionally requires
                                                            // all selected pages to be uploaded.
                                                            if (mImageUriList.size() != 0) {
                                                                saveHuiBenToSer();
                                                            } else {
                                                                ToastUtils.showToast(ActivityNewHuiBen.this, "绘本内容图片不能为空");
                                                            }

                                                        } else {
                                                            ToastUtils.showToast(ActivityNewHuiBen.this, "绘本封面不能为空");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast(ActivityNewHuiBen.this, "绘本价格不能为空");
                                                    }
                                                } else {
                                                    ToastUtils.showToast(ActivityNewHuiBen.this, "绘本数量不能为空");
                                                }
                                            } else {
                                                ToastUtils.showToast(ActivityNewHuiBen.this, "出版社不能为空");
                                            }
                                        } else {
                                            ToastUtils.showToast(ActivityNewHuiBen.this, "绘本作者不能为空");
                                        }

                                    } else {
                                        ToastUtils.showToast(ActivityNewHuiBen.this, "绘本简介不能为空");
                                    }
                                } else {
                                    ToastUtils.showToast(ActivityNewHuiBen.this, "起止年龄都不能为空");
                                }
                            } else {
                                ToastUtils.showToast(ActivityNewHuiBen.this, "绘本主题不能为空");
                            }
                        } else {
                            ToastUtils.showToast(ActivityNewHuiBen.this, "绘本名称不能为空");
                        }
                    }
                } else {
                    ToastUtils.showToast(ActivityNewHuiBen.this, "请验证绘本名称！");
                }


                break;
            case R.id.tv_zhuti:
                // The chooser returns name and code lists, handled under GET_ZHUTI.
                Intent intent = new Intent(ActivityNewHuiBen.this, ActivityChooseHuiBenZhuTi.class);
                startActivityForResult(intent, GET_ZHUTI);
                break;
            case R.id.iv_fengmian:
                // Picks one image from the shared image store. The PICK_FROM_FILE result starts
                // cropping, and the cropped bitmap becomes the cover.
                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getAlbum, PICK_FROM_FILE);
                break;
            case R.id.tv_choose_photo:
                // Multi-select picker; its results are appended to the existing page lists, not
                // swapped in for them.
                MediaOptions.Builder builder = new MediaOptions.Builder();
                MediaOptions options = builder.selectPhoto().canSelectMultiPhoto(true).build();
                MediaPickerActivity.open(ActivityNewHuiBen.this, CHECK_PHOTO_CODE, options);
                break;
            case R.id.tv_upphoto:
                setUpPhoto();
                break;
            case R.id.tv_yanzheng:
                // Verification searches by the trimmed title; getHuiBenData records that same
                // trimmed text as mYanZhengName.
                if (!tvHuibenName.getText().toString().trim().isEmpty()) {
                    getHuiBenData(tvHuibenName.getText().toString().trim());
                } else {
                    ToastUtils.showToast(ActivityNewHuiBen.this, "绘本名称不能为空！");
                }

                break;
        }
    }

    /**
     * Uploads the pages not yet uploaded. With nothing selected no dialog is created and nothing
     * is sent. Because index is not reset, uploading resumes: with 3 of 5 already done, only
     * positions 3 and 4 are sent.
     */
    private void setUpPhoto() {

        mAllFileSize = mImagePathList.size();
        if (mImagePathList.size() != 0) {
            mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
            i = 0;
            getImageUrlList();
        }
        Log.i("mImageUriList", mImageUriList.size() + ":" + mImageId);
    }


    private void getImageUrlList() {
        // Recursive chain of uploads: each successful callback advances index and starts the next
        // one, until index reaches the end of mImagePathList.
        if (index < mImagePathList.size()) {
            ImageUtils.upLoadImage(ActivityNewHuiBen.this, mImagePathList.get(index), new ImageUtils.UploadSuccess() {
                @Override
                public void success(String imgUri) {
                    if (!imgUri.isEmpty()) {
                        // The next upload is started before this URI is appended, so URIs are
                        // appended in the order their callbacks arrive.
                        index++;
                        getImageUrlList();
                        LogUtils.i("图片地址", imgUri);
                        mImageUriList.add(imgUri);
                        mFileSize++;
                        // The dialog is closed only after the last position has succeeded.
                        if (index == mImagePathList.size()) {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // On an empty URI index is not advanced, so pressing upload again retries
                        // this same image first.
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(ActivityNewHuiBen.this, "上传图片失败，请重试！");
                    }
                }
            });
        } else {
            // Reached when every selected image was already uploaded; it closes the dialog opened
            // by setUpPhoto.
            mProgressDialog.dismiss();
        }
    }

    private void saveHuiBenToSer() {
        // Blocks saving until every selected page has a server URI. For example, 5 selected and 3
        // uploaded gives 3 != 5 and shows this toast.
        if (mImageUriList.size() != mImageIdList.size()) {
            ToastUtils.showToast(ActivityNewHuiBen.this, "请先上传全部绘本内容图片");
            return;
        }
        /**
         * 绘本
         */
        String huibenName = tvHuibenName.getText().toString().trim();//绘本名称
        String ageB = tvAgeB.getText().toString().trim();//开始年龄
        String ageE = tvAgeE.getText().toString().trim();//结束年龄
        String jianjie = tvJianjie.getText().toString().trim();//简介
        String zuozhe = tvZuozhe.getText().toString().trim();//作者
        String chuBanShe = tvChubanshe.getText().toString().trim();//出版社
        String huiBenCount = tvCount.getText().toString().trim();//绘本数量
        String jiaGe = tvJiage.getText().toString().trim();//绘本价格

        RequestParams params = new RequestParams("http://www.huiben-server.example/PB/PicBooksAdd");
        NewHuiBenBean newHuiBenBean = new NewHuiBenBean();

        /**
         * 绘本内容图片
         */
        List<NewHuiBenBean.PagesBean> Pages = new ArrayList<>();
        // Page i pairs server URI i with id i as its page number, so page numbers follow the id
        // counter and can skip values after deletions.
        for (int i = 0; i < mImageIdList.size(); i++) {
            NewHuiBenBean.PagesBean pagesBean = new NewHuiBenBean.PagesBean();
            pagesBean.setImageUrl(mImageUriList.get(i));
            pagesBean.setPageNo(mImageIdList.get(i));
            Pages.add(pagesBean);
        }
        // Credentials and the kind code come from static fields of RoleJudgeTools.
        newHuiBenBean.setUserCode(RoleJudgeTools.mUserCode);
        newHuiBenBean.setPassWord(RoleJudgeTools.mPassWord);
        newHuiBenBean.setKindCode(RoleJudgeTools.mKindCode);
        newHuiBenBean.setRDate(nowDate);
        newHuiBenBean.setPbTitle(huibenName);
        // Topic codes from the chooser; the earlier checks only confirmed that the topic text is
        // non-empty.
        newHuiBenBean.setTypeList(zhutiCodeList);
        newHuiBenBean.setAgeB(ageB);
        newHuiBenBean.setAgeE(ageE);
        newHuiBenBean.setBIntroduction(jianjie);
        newHuiBenBean.setAuthor(zuozhe);
        newHuiBenBean.setPress(chuBanShe);
        // The entered count is sent as both NumbersO and NumbersE.
        newHuiBenBean.setNumbersO(huiBenCount);
        newHuiBenBean.setNumbersE(huiBenCount);
        newHuiBenBean.setPrice(jiaGe);
        newHuiBenBean.setPbID(PBId);
        newHuiBenBean.setPages(Pages);
        newHuiBenBean.setCreateType("K");
        newHuiBenBean.setImageUrl(fengmianPath);
        // OwnerCode is set to the same value as KindCode.
        newHuiBenBean.setOwnerCode(RoleJudgeTools.mKindCode);

        params.setBodyContent(new Gson().toJson(newHuiBenBean));
        params.setConnectTimeout(5000);
        // The body is the Gson JSON of the bean; the connection attempt times out after 5000 ms.
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveHuiBenToSer", "saveHuiBenToSer:" + result);
                // Gson returns null for an empty body; in that case no dialog is shown.
                AddHuiBenBean addHuiBenBean = new Gson().fromJson(result, AddHuiBenBean.class);
                if (addHuiBenBean != null) {
                    if ("1".equals(addHuiBenBean.getSuccess())) {
                        // This dialog finishes the activity when its confirm button is pressed.
                        okDialog(ActivityNewHuiBen.this, "保存绘本成功！");
                    } else {
                        YDiaLogUtils.okDialog(ActivityNewHuiBen.this, "保存绘本失败！");
                        Log.i("shibai", addHuiBenBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YDiaLogUtils.okDialog(ActivityNewHuiBen.this, "保存绘本失败！请重新保存");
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
     * 已有绘本是进行保存到服务器
     */
    private void saveHuiBenToSerHadHuiBen() {
        /**
         * 绘本
         */
        String huibenName = tvHuibenName.getText().toString().trim();//绘本名称
        // Builds the same request as saveHuiBenToSer, but takes pages from mHadHuiBenImgPages,
        // loaded by getHuiBenContent, and sends mZTTypeCodeList and pbIDAtSer. It sets no
        // OwnerCode.
        String ageB = tvAgeB.getText().toString().trim();//开始年龄
        String ageE = tvAgeE.getText().toString().trim();//结束年龄
        String jianjie = tvJianjie.getText().toString().trim();//简介
        String zuozhe = tvZuozhe.getText().toString().trim();//作者
        String chuBanShe = tvChubanshe.getText().toString().trim();//出版社
        String huiBenCount = tvCount.getText().toString().trim();//绘本数量
        String jiaGe = tvJiage.getText().toString().trim();//绘本价格

        RequestParams params = new RequestParams("http://www.huiben-server.example/PB/PicBooksAdd");
        NewHuiBenBean newHuiBenBean = new NewHuiBenBean();

        /**
         * 绘本内容图片
         */
        List<NewHuiBenBean.PagesBean> Pages = new ArrayList<>();
        for (int i = 0; i < mHadHuiBenImgPages.size(); i++) {
            NewHuiBenBean.PagesBean pagesBean = new NewHuiBenBean.PagesBean();
            pagesBean.setImageUrl(mHadHuiBenImgPages.get(i).getImageUrl());
            pagesBean.setPageNo(mHadHuiBenImgPages.get(i).getPageNo());
            Pages.add(pagesBean);
        }

        newHuiBenBean.setUserCode(RoleJudgeTools.mUserCode);
        newHuiBenBean.setPassWord(RoleJudgeTools.mPassWord);
        newHuiBenBean.setKindCode(RoleJudgeTools.mKindCode);
        newHuiBenBean.setRDate(nowDate);
        newHuiBenBean.setPbTitle(huibenName);
        newHuiBenBean.setTypeList(mZTTypeCodeList);
        newHuiBenBean.setAgeB(ageB);
        newHuiBenBean.setAgeE(ageE);
        newHuiBenBean.setBIntroduction(jianjie);
        newHuiBenBean.setAuthor(zuozhe);
        newHuiBenBean.setPress(chuBanShe);
        newHuiBenBean.setNumbersO(huiBenCount);
        newHuiBenBean.setNumbersE(huiBenCount);
        newHuiBenBean.setPrice(jiaGe);
        newHuiBenBean.setPbID(pbIDAtSer);
        newHuiBenBean.setPages(Pages);
        newHuiBenBean.setCreateType("K");
        newHuiBenBean.setImageUrl(fengmianPath);

        params.setBodyContent(new Gson().toJson(newHuiBenBean));
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveHuiBenToSer", "saveHuiBenToSer:" + result);
                AddHuiBenBean addHuiBenBean = new Gson().fromJson(result, AddHuiBenBean.class);
                if (addHuiBenBean != null) {
                    if ("1".equals(addHuiBenBean.getSuccess())) {
                        okDialog(ActivityNewHuiBen.this, "保存绘本成功！");
                    } else {
                        YDiaLogUtils.okDialog(ActivityNewHuiBen.this, "保存绘本失败！");
                        Log.i("shibai", addHuiBenBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YDiaLogUtils.okDialog(ActivityNewHuiBen.this, "保存绘本失败！请重新保存");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so none of the state below
        // changes.
        super.onActivityResult(requestCode, resultCode, data);
        //判断数据是否为空
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                //从相册中点击了裁切后
                case 32151:
                    // Cover results hide the page upload button.
                    tvUpphoto.setVisibility(View.GONE);
                    //Creates a new Bundle containing the Bitmap at the given key
                    Bundle extras = data.getExtras();
                    //如果不空
                    if (extras != null) {
                        // The cropped bitmap is read from the "data" extra, shown at once, written
                        // to external storage and then uploaded. fengmianPath changes only if the
                        // upload returns a non-empty URI.
                        Bitmap mBitmap = extras.getParcelable("data");
                        ivFengmian.setImageBitmap(mBitmap);
                        mCoverFilePath = Environment.getExternalStorageDirectory() + "/cover_" + System.currentTimeMillis() + ".png";//图片名字
                        LogUtils.i("剪裁过后的图片path", mCoverFilePath);
                        ImageUtils.saveBitmap(mCoverFilePath, mBitmap,this);
                        Dialog upFileDialog = LoadingDialog.createUpFileDialog(ActivityNewHuiBen.this, "封面图片上传中……");
                        ImageUtils.upLoadImage(ActivityNewHuiBen.this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                            @Override
                            public void success(String imgUri) {
                                if (!imgUri.isEmpty()) {
                                    // The dialog is dismissed in both branches, so a failed upload
                                    // does not leave it open.
                                    upFileDialog.dismiss();
                                    fengmianPath = imgUri;
                                    Log.i("fengmianPath", fengmianPath);
                                    YDiaLogUtils.okDialog(ActivityNewHuiBen.this, "添加封面图片成功");
                                } else {
                                    upFileDialog.dismiss();
                                    ToastUtils.showToast(ActivityNewHuiBen.this, "上传图片失败，请重试！");
                                }
                            }
                        });
                    }
                    break;
                //从相册获取照片
                case PICK_FROM_FILE:
                    tvUpphoto.setVisibility(View.GONE);
                    // The picked URI goes to ImageUtils.toCrop; the cover is only set when the
                    // cropped bitmap branch above runs.
                    Uri imgUri = data.getData();
                    //调用系统截取图片功能
                    ImageUtils.toCrop(imgUri, this);
                    break;
                case CHECK_PHOTO_CODE:
                    // New pages are not uploaded yet, so the upload button is shown again.
                    tvUpphoto.setVisibility(View.VISIBLE);
                    mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);

                    if (mediaSelectedList != null) {
                        // Each picked item gets the next id and is appended to the three parallel
                        // lists. For example, after ids 1 to 3, picking two images adds "4" and
                        // "5".
                        for (MediaItem media : mediaSelectedList) {
                            mImageId++;//图片id自增
                            mImagePathList.add(media.getPathOrigin(this));
                            mUris.add(media.getUriOrigin().toString());
                            mImageIdList.add("" + mImageId);
                            LogUtils.i("选择的图片列表filepath", media.getPathOrigin(ActivityNewHuiBen.this));
                        }
                    }
                    // The adapter is rebuilt over the same shared lists, so the grid shows every
                    // page picked so far, not just this batch.
                    adapterHuiBenPhoto = new AdapterHuiBenPhoto(ActivityNewHuiBen.this, mUris, mImageIdList);
                    adapterHuiBenPhoto.setOnDelGridViewItemListener(this);
                    adapterHuiBenPhoto.setOnPhotoClickListener(this);
                    adapterHuiBenPhoto.setOnGetItemViewListener(this);
                    adapterHuiBenPhoto.setOnUpdatePhotoListener(this);
                    gridviewHuibenPhoto.setAdapter(adapterHuiBenPhoto);
                    break;
                case GET_ZHUTI:
                    // The two lists are index-aligned. Names are shown each followed by ";", so
                    // ["A","B"] displays as "A;B;".
                    zhutiNameList = data.getStringArrayListExtra("name");
                    zhutiCodeList = data.getStringArrayListExtra("code");
                    Log.i("size", zhutiNameList.size() + "" + zhutiCodeList.size());
                    StringBuffer mZhuti = new StringBuffer();
                    for (int i = 0; i < zhutiCodeList.size(); i++) {
                        Log.i("主题：", zhutiNameList.get(i) + ":" + zhutiCodeList.get(i) + "----");
                        mZhuti.append(zhutiNameList.get(i) + ";");
                    }
                    tvZhuti.setText(mZhuti);
                    break;
                case UPDATE_PHOTO:
                    // Single-select picker opened by updatePhoto.
                    mediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaSelectedList != null) {
                        for (MediaItem media : mediaSelectedList) {
                            // Overwrites the slot at mPhotoPosition in both local lists.
                            mImagePathList.set(mPhotoPosition, media.getPathOrigin(ActivityNewHuiBen.this));
                            mUris.set(mPhotoPosition, media.getUriOrigin().toString());
                            LogUtils.i("选择的图片列表filepath", media.getPathOrigin(ActivityNewHuiBen.this));
                        }
                        // If the replaced page was already uploaded, its URI and every later URI
                        // are dropped and index is rewound. With 5 uploaded and position 2
                        // replaced, URIs 0 and 1 remain, index becomes 2, and the next upload
                        // resends positions 2 to 4.
                        if (mPhotoPosition < mImageUriList.size()) {
                            mImageUriList.subList(mPhotoPosition, mImageUriList.size()).clear();
                            index = mPhotoPosition;
                            tvUpphoto.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter exists here because updatePhoto is only reached through its
                    // callback.
                    adapterHuiBenPhoto.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void delItem(int position) {
        // Deletion waits for confirmation in delDialog.
        delDialog(this, "确定删除当前图片？", position);

    }

    //删除
    private void delDialog(Activity activity, String cont, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        TextView text_cont = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title_cont = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button btn_cancel = (Button) inflate.findViewById(R.id.negative_btn);
        Button btn_ok = (Button) inflate.findViewById(R.id.positive_btn);
        text_cont.setText(cont);
        title_cont.setText("提示");
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the same position from all three local lists. If that page was already
                // uploaded, its URI is removed and index is decremented so index still equals the
                // uploaded count. For example, 4 of 6 uploaded and deleting position 1 leaves 3
                // URIs, index 3 and 5 paths.
                mUris.remove(position);
                mImageIdList.remove(position);
                mImagePathList.remove(position);
                if (position < mImageUriList.size()) {
                    mImageUriList.remove(position);
                    index--;
                }
                adapterHuiBenPhoto.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        // The back key closes the dialog, while a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClickPhoto(int position) {
        // Only records what to preview; the viewer is opened from getItemView using these values.
        // The image size passed is fixed at 1280 by 720 regardless of the actual image.
        imageInfoObj = new ImageInfoObj();
        imageInfoObj.imageUrl = mUris.get(position);
        imageInfoObj.imageWidth = 1280;
        imageInfoObj.imageHeight = 720;
        mPosition = position;
    }

    @Override
    public void getItemView(ImageView view) {
        //获取当前item图片的坐标
        imageWidgetInfoObj = new ImageWidgetInfoObj();
        imageWidgetInfoObj.x = view.getLeft();
        imageWidgetInfoObj.y = view.getTop();
        imageWidgetInfoObj.width = view.getLayoutParams().width;
        imageWidgetInfoObj.height = view.getLayoutParams().height;
        if (imageInfoObj != null && imageWidgetInfoObj != null) {
            Intent intent = new Intent(ActivityNewHuiBen.this, ShowImageActivity.class);
            intent.putExtra("imageInfoObj", imageInfoObj);//当前点击图片坐标
            intent.putExtra("imageWidgetInfoObj", imageWidgetInfoObj);//当前点击图片坐标
            // The viewer receives a 1-based image number.
            intent.putExtra("imageid", mPosition + 1);
            startActivity(intent);
        }

    }

    @Override
    public void updatePhoto(int position) {
        // Remembers which grid slot to replace before the UPDATE_PHOTO result comes back.
        mPhotoPosition = position;
        MediaOptions.Builder builder = new MediaOptions.Builder();
        MediaOptions options = builder.selectPhoto().canSelectMultiPhoto(false).build();
        MediaPickerActivity.open(ActivityNewHuiBen.this, UPDATE_PHOTO, options);

    }

    /**
     * Result dialog: confirm ends the screen, while cancel only closes the dialog.
     */
    private void okDialog(Activity activity, String cont) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout_ok, null);
        TextView text_cont = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title_cont = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button btn_cancel = (Button) inflate.findViewById(R.id.negative_btn);
        Button btn_ok = (Button) inflate.findViewById(R.id.positive_btn);
        text_cont.setText(cont);
        title_cont.setText("提示");
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();

            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Loads the full record for a book id. On a success flag of "1" it copies that record into the
     * form, locks the descriptive fields and marks the screen as editing an existing book.
     */
    private void getHuiBenContent(String huiBenCode) {
        RequestParams params = new RequestParams("http://www.huiben-server.example/PB/PicBooksBill");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", huiBenCode);
        params.addBodyParameter("AscTypeCode", "K");
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenContent", result);
                huiBenContentBean = new Gson().fromJson(result, HuiBenContentBean.class);
                if (huiBenContentBean != null) {
                    if ("1".equals(huiBenContentBean.getReturn().getSuccess())) {
                        // From here on, save goes to setNumHuiBen.
                        isHadHuiBen = true;
                        mHadHuiBenImgPages = huiBenContentBean.getPages();
                        mHadHuiBenYypeList = huiBenContentBean.getTypeList();
                        // Topic lists are replaced with the existing book's types, so values from
                        // an earlier chooser result are discarded.
                        zhutiNameList = new ArrayList<>();
                        zhutiCodeList = new ArrayList<>();
                        StringBuilder zhuti = new StringBuilder();
                        for (int i = 0; i < mHadHuiBenYypeList.size(); i++) {
                            // Type names are joined with no separator, so types "A" and "B"
                            // display as "AB", unlike the ";" format used for chooser results.
                            zhuti.append(mHadHuiBenYypeList.get(i).getMName());
                            zhutiNameList.add(mHadHuiBenYypeList.get(i).getMName());
                            zhutiCodeList.add(mHadHuiBenYypeList.get(i).getMCode());
                        }
                        tvDate.setText(huiBenContentBean.getRDate());
                        tvHuibenName.setText(huiBenContentBean.getPbTitle());
                        // Descriptive fields are locked to the server values. tvCount stays
                        // editable because its value is what setNumHuiBen sends.
                        tvHuibenName.setFocusable(false);
                        tvHuibenName.setEnabled(false);
                        tvZhuti.setText(zhuti);
                        tvZhuti.setClickable(false);
                        tvAgeB.setText(huiBenContentBean.getAgeB());
                        tvAgeB.setEnabled(false);
                        tvAgeB.setFocusable(false);
                        tvAgeE.setText(huiBenContentBean.getAgeE());
                        tvAgeE.setEnabled(false);
                        tvAgeE.setFocusable(false);
                        tvJianjie.setText(huiBenContentBean.getBIntroduction());
                        tvJianjie.setEnabled(false);
                        tvJianjie.setFocusable(false);
                        tvZuozhe.setText(huiBenContentBean.getAuthor());
                        tvZuozhe.setEnabled(false);
                        tvZuozhe.setFocusable(false);
                        tvChubanshe.setText(huiBenContentBean.getPress());
                        tvChubanshe.setEnabled(false);
                        tvChubanshe.setFocusable(false);
                        tvJiage.setText(huiBenContentBean.getPrice());
                        tvJiage.setEnabled(false);
                        tvJiage.setFocusable(false);
                        tvCount.setText(huiBenContentBean.getNumbersO());
                        // Hiding page selection and disabling the cover click stops new images
                        // being added to an existing book.
                        tvChoosePhoto.setVisibility(View.GONE);
                        ivFengmian.setClickable(false);
                        // Setting the cover URL here lets later cover checks see a cover without a
                        // new upload.
                        fengmianPath = huiBenContentBean.getImageUrl();
                        DisplayImageOptions options = ImageLoaderOptionsTools.getOptions();
                        ImageLoader.getInstance().displayImage(huiBenContentBean.getImageUrl(), ivFengmian, options);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHuiBenContent-erro", ex.toString());
                // A failed load clears verification, so save is refused until the title is
                // verified again.
                isYanZheng = false;
                ToastUtils.showToast(ActivityNewHuiBen.this, "网络错误，请重新验证！");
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
     * Searches the server by title to decide whether the book already exists. A success flag of
     * "1" marks the title as verified whether or not anything was found.
     */
    public void getHuiBenData(final String pbTitle) {
        RequestParams params = new RequestParams("http://www.huiben-server.example/PB/PicBooksHPage");
        PmHuiBenBean pmHuiBenBean = new PmHuiBenBean();
        // The password here comes from Instance.getUser(), while the other requests read it from
        // RoleJudgeTools.
        pmHuiBenBean.setPassWord(Instance.getUser().getPassWord());
        pmHuiBenBean.setUserCode(RoleJudgeTools.mUserCode);
        pmHuiBenBean.setCreateType("K");
        pmHuiBenBean.setKindCode("");//所有机构
        pmHuiBenBean.setPbTitle(pbTitle);
        pmHuiBenBean.setTypeCode("");
        pmHuiBenBean.setOwnerCode(RoleJudgeTools.mKindCode);
        PmHuiBenBean.PagingInfoBean pagingInfoBean = new PmHuiBenBean.PagingInfoBean();
        // Asks for the first page of 8 results; only the first result is used.
        pagingInfoBean.setCurrentPage("1");
        pagingInfoBean.setItemsPerPage("8");
        pmHuiBenBean.setPagingInfo(pagingInfoBean);
        params.setBodyContent(new Gson().toJson(pmHuiBenBean));
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("getHuiBenData", result);
                HuiBenHomeBean huiBenHomeBean = new Gson().fromJson(result, HuiBenHomeBean.class);
                List<HuiBenHomeBean.ListBean> mHuiBenList = new ArrayList<>();
                if (huiBenHomeBean != null) {
                    if ("1".equals(huiBenHomeBean.getReturn().getSuccess())) {
                        isYanZheng = true;
                        // Recording the verified title lets the save gate check that the title has
                        // not been edited since.
                        mYanZhengName = pbTitle;
                        mHuiBenList = huiBenHomeBean.getList();
                        if (mHuiBenList.size() != 0) {//重名绘本
                            // The first hit is treated as the same book; the title is not compared
                            // again on the client.
                            pbIDAtSer = mHuiBenList.get(0).getPbID();
                            getHuiBenContent(pbIDAtSer);
                        } else {
                            // No match: the user continues filling in the form for a new book.
                            ToastUtils.showToast(ActivityNewHuiBen.this, "该绘本名称没有重复，请继续输入其他内容！");
                        }
                    } else {
                        ToastUtils.showToast(ActivityNewHuiBen.this, "网络错误，请重新验证！");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(ActivityNewHuiBen.this, "网络错误，请重新验证！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //给已有的绘本设置数量
    private void setNumHuiBen() {
        // Posts only the existing book's id and the count from tvCount. No empty check is done on
        // the count on this path.
        RequestParams params = new RequestParams("http://www.huiben-server.example/PB/PicBooksSetNumber");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", pbIDAtSer);
        params.addBodyParameter("AscTypeCode", "K");
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("UserCodeP", "");//	借出对象工号
        // Per the existing comment, "0" marks a self-purchased quantity rather than a moved one.
        params.addBodyParameter("IsE", "0");//0：自购数量  1：移动数量
        params.addBodyParameter("Numbers", tvCount.getText().toString().trim());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setNumHuiBen", result);
                Return aReturn = new Gson().fromJson(result, Return.class);
                if (aReturn != null) {
                    // Only a success flag of "1" gives feedback, through okDialog, which ends the
                    // screen on confirm. Other responses and errors are only logged.
                    if ("1".equals(aReturn.getSuccess())) {
                        okDialog(ActivityNewHuiBen.this, "设置绘本成功！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setNumHuiBen", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
