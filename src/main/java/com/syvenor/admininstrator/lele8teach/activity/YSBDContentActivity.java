/*
 * Shows a grid of teaching resources for one category, picked by the "mode" intent extra, and lets
 * the user filter, open and delete them. setActivityTitle reads the mode and derives a type code.
 * initView builds the grade and type menus. initData posts to the endpoint for that mode and turns
 * each JSON response into ItemDatas rows in mItemDatases, which MyAdapter renders. The grade menu,
 * type menu, search box and the right-hand button each change shared filter fields and call
 * initData again; tapping a row passes its id, and for most modes the last raw response, to a
 * detail screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanHPageBean;
import com.syvenor.admininstrator.lele8teach.bean.DrTypeListBean;
import com.syvenor.admininstrator.lele8teach.bean.HPageOneBBean;
import com.syvenor.admininstrator.lele8teach.bean.KCGetDrThemeListBean;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrBean;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Grid screen whose behaviour depends on mMode. Mode 0 and mode 1 each use their own list and
 * delete endpoints. Modes 2 to 7 share one endpoint. Modes 8 to 15 share another, with 13 to 15
 * opening a video detail screen.
 */
@SuppressWarnings("all")
public class YSBDContentActivity extends BaseActivity {

    private GridView mGridView;
    private View mLoading;
    /**
     * Rows currently shown. initData clears it before each request, and the delete callback
     * removes from it by position.
     */
    private ArrayList<ItemDatas> mItemDatases = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Index into R.array.default_class_list read from the intent. It selects the endpoint in
     * initData, the target screen in startContentActivity and the delete endpoint in MyAdapter.
     */
    private int mMode;
    /**
     * Built once in initView from a fixed five-entry grade list, so it exists before initListener
     * attaches its item listener.
     */
    private PopMenu mGradePopMenu;
    /**
     * Created only after the type list request succeeds with a non-empty list, so it stays null
     * until then and the click handler checks for that.
     */
    private PopMenu mTypePopMenu;

    private TextView mGradeTV;
    /**
     * Grade code sent with every list request. It starts at "10", paired with the initial grade
     * label that initView sets on mGradeTV.
     */
    private String mGradeCode = "10";
    private TextView mTypeTV;
    private EditText mSearch;
    /**
     * One-shot search term. initData reads it while building the request and then resets it to
     * empty, so it applies only to the request the search box triggered.
     */
    private String mSearchString = "";
    private Button mMine;
    /**
     * Sent as IsOwnCreate. It is "1" while mine() is showing the user's own items and empty
     * otherwise.
     */
    private String mMineString = "";
    /**
     * Raw JSON of the last successful list response for modes 1 to 15. Mode 0 never sets it.
     * startContentActivity re-parses it in mode 1 and passes it unchanged to the detail screens.
     */
    private String mItemDataJsonString = "";
    /**
     * Type code sent by the mode 2 to 15 list requests and the type list request. It is first
     * derived from the category label, then replaced when the user picks a type.
     */
    private String mDRTypeCode;


    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ysbdcontent;
    }

    @Override
    public String setActivityTitle() {
        mMode = getIntent().getIntExtra("mode", 0);
        // The type code comes from the category label at that index, not from the index itself.
        mDRTypeCode = EducationResourcesActivity.getDRTypeCode(getResources().getStringArray(R.array.default_class_list)[mMode]);
        return getResources().getStringArray(R.array.default_class_list)[mMode];
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {

        mGridView = (GridView) rootView.findViewById(R.id.gv_ysbd_content);
        mLoading = rootView.findViewById(R.id.pb_ysbd_load);
        mSearch = (EditText) rootView.findViewById(R.id.et_ysbd_content_search);
    }

    @Override
    public void initView() {
        mAdapter = new MyAdapter();
        mGridView.setAdapter(mAdapter);
        // The right-up button drives the mine/edit/save cycle in mine(), which compares against
        // its text.
        mMine = setShowRightUpBnt(true, R.drawable.ysbd_create_bg);
        mMine.setText(getResources().getString(R.string.mine));
        mTypeTV = setShowLeftBottomTv(true, "选择种类");
        mGradeTV = setShowRightBottomTv(true, "大班");

        // The grade menu shows entries 0 to 4 of default_class. The grade click listener maps a
        // tapped position back through the same array, so the menu order must match the array
        // order.
        ArrayList<String> GradeStrings = new ArrayList<>();
        GradeStrings.add(getResources().getStringArray(R.array.default_class)[0]);
        GradeStrings.add(getResources().getStringArray(R.array.default_class)[1]);
        GradeStrings.add(getResources().getStringArray(R.array.default_class)[2]);
        GradeStrings.add(getResources().getStringArray(R.array.default_class)[3]);
        GradeStrings.add(getResources().getStringArray(R.array.default_class)[4]);
        mGradePopMenu = new PopMenu(this, GradeStrings, new PopupWindowAdapter(this, GradeStrings));

        // Final because the asynchronous callback below fills it after initView has returned.
        final ArrayList<String> TypeStrings = new ArrayList<>();

        RequestParams params1 = new RequestParams("http://www.teach-app.example/KC/GetDrTypeCList");
        params1.addBodyParameter("UserCode", "1");
        params1.addBodyParameter("PassWord", "000");
        // Requests the sub-types for the current category code, so mDRTypeCode must already be set
        // by setActivityTitle.
        params1.addBodyParameter("DRTypeCode", mDRTypeCode);
        params1.setAsJsonContent(true);
        params1.setConnectTimeout(10 * 1000);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("KC/GetDrTypeCList 内部类型请求 服务请求网络成功返回参数", result);

                DrTypeListBean mDrTypeListBean = new Gson().fromJson(result, DrTypeListBean.class);
                final List<DrTypeListBean.ItemListBean> itemList = mDrTypeListBean.getItemList();
                // With no sub-types the label is cleared and mTypePopMenu stays null, so tapping
                // the label does nothing.
                if (itemList == null || itemList.isEmpty()) {
                    mTypeTV.setText("");
                } else {
                    for (DrTypeListBean.ItemListBean itemListBean : itemList) {
                        TypeStrings.add(itemListBean.DRTypeCName);
                    }
                    LogUtils.i("TypeStrings", TypeStrings);
                    mTypePopMenu = new PopMenu(YSBDContentActivity.this, TypeStrings, new PopupWindowAdapter(YSBDContentActivity.this, TypeStrings));
                    mTypePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            DrTypeListBean.ItemListBean itemListBean = itemList.get(i);
                            mTypeTV.setText(itemListBean.DRTypeCName);
                            mDRTypeCode = itemListBean.DRTypeCCode;
                            LogUtils.i("mDRTypeCode", mDRTypeCode);
                            mTypePopMenu.dismiss();
                            initData();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
    public void initData() {
        mItemDatases.clear();
        mLoading.setVisibility(View.VISIBLE);
        switch (mMode) {
            case 0:
                RequestParams params = new RequestParams("http://www.teach-app.example/KC/HPageDr");
                // While mUserCode is "-1", the value mine() treats as not logged in, fixed
                // fallback values are sent as UserCode and PassWord. The same choice is repeated
                // in every list request below.
                params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
                params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
                params.addBodyParameter("TypeCode", "A");
                params.addBodyParameter("IsOwnCreate", mMineString);
                // Mode 0 sends its own fixed type code, so picking a type in the type menu does
                // not change what this request returns.
                params.addBodyParameter("DRTypeCode", "T100");
                params.addBodyParameter("GradeCode", mGradeCode);
                params.addBodyParameter("ResLevel", "1");
                params.addBodyParameter("ResTitle", mSearchString);
                params.setAsJsonContent(true);
                params.setConnectTimeout(10 * 1000);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        LogUtils.i("KC/HPageDr 教师用书首页目录 服务请求网络成功返回参数", result);

                        KCHPageDrBean kchPageDrBean = new Gson().fromJson(result, KCHPageDrBean.class);
                        List<KCHPageDrBean.ItemListBean> teacherBookitemList = kchPageDrBean.getItemList();
                        // A response without an item list would leave teacherBookitemList null and
                        // make this loop throw. The same holds for the loops in the other cases.
                        for (KCHPageDrBean.ItemListBean itemListBean : teacherBookitemList) {
                            ItemDatas itemDatas = new ItemDatas(itemListBean.getImageUrl(), itemListBean.getResTitle(), itemListBean.getCreaterName(), itemListBean.getResRemark(), itemListBean.getResID());
                            mItemDatases.add(itemDatas);
                        }
                        // Mode 0 shows rows in the reverse of the server order. Modes 8 to 15 do
                        // the same, while modes 1 to 7 keep the server order.
                        Collections.reverse(mItemDatases);
                        mAdapter.notifyDataSetChanged();
                        mLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mLoading.setVisibility(View.GONE);
                        Toast.makeText(YSBDContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case 1:
                // Mode 1 lists theme activities. It filters by title, grade and ownership but
                // sends no type code.
                RequestParams themeParams = new RequestParams("http://www.teach-app.example/ThemeA/List");
                themeParams.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
                themeParams.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
                themeParams.addBodyParameter("ThemeATitle", mSearchString);
                themeParams.addBodyParameter("GradeCode", mGradeCode);
                themeParams.addBodyParameter("IsOwnCreate", mMineString);
                themeParams.addBodyParameter("IsKC", "1");
                themeParams.setAsJsonContent(true);
                themeParams.setConnectTimeout(10 * 1000);
                x.http().post(themeParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Stored before parsing so that startContentActivity can re-read the full
                        // theme entry at the tapped position.
                        mItemDataJsonString = result;
                        LogUtils.i("ThemeA/List 幼师宝典主题活动首页", result);

                        KCGetDrThemeListBean kcGetDrThemeListBean = new Gson().fromJson(result, KCGetDrThemeListBean.class);
                        List<KCGetDrThemeListBean.ThemeAListBean> themeAListBeanList = kcGetDrThemeListBean.getThemeAList();
                        for (KCGetDrThemeListBean.ThemeAListBean itemListBean : themeAListBeanList) {
                            // In mode 1 the row's doc line shows the description text, and its id
                            // is the theme id that the delete request sends as ThemeAID.
                            ItemDatas itemDatas = new ItemDatas(itemListBean.getImageUrl(), itemListBean.getThemeATitle(), itemListBean.getCreaterPName(), itemListBean.getKCDscr(), itemListBean.getThemeAID());
                            mItemDatases.add(itemDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                        mLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mLoading.setVisibility(View.GONE);
                        Toast.makeText(YSBDContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                RequestParams params2 = new RequestParams("http://www.teach-app.example/CPlan/HPage");
                params2.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
                params2.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
                params2.addBodyParameter("IsKC", "1");
                params2.addBodyParameter("DRTypeCode", mDRTypeCode);
                params2.addBodyParameter("GradeCode", mGradeCode);
                params2.addBodyParameter("ActivityTitle", mSearchString);
                params2.addBodyParameter("IsOwnCreate", mMineString);
                params2.setAsJsonContent(true);
                params2.setConnectTimeout(10 * 1000);
                x.http().post(params2, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        LogUtils.i("CPlan/HPage 2-7首页 服务请求网络成功返回参数", result);

                        CPlanHPageBean cPlanHPageBean = new Gson().fromJson(result, CPlanHPageBean.class);
                        mItemDataJsonString = result;
                        List<CPlanHPageBean.HPageListBean> itemList = cPlanHPageBean.getHPageList();
                        for (CPlanHPageBean.HPageListBean itemListBean : itemList) {
                            // The doc line shows a copy count, for example "引用 : 3" when
                            // getCopyTimes returns 3.
                            ItemDatas itemDatas = new ItemDatas(itemListBean.getImageUrl(), itemListBean.getActivityTitle(), itemListBean.getCreatePName(), "引用 : " + itemListBean.getCopyTimes(), itemListBean.getCurriculumID());
                            mItemDatases.add(itemDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                        mLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mLoading.setVisibility(View.GONE);
                        Toast.makeText(YSBDContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            // Modes 8 to 12 have no statements of their own and fall through into the 13 to 15
            // request.
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:

            case 13:
            case 14:
            case 15:
                RequestParams params1 = new RequestParams("http://www.teach-app.example/CPlan/HPageOneB");
                params1.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
                params1.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
                params1.addBodyParameter("GradeCode", mGradeCode);
                params1.addBodyParameter("DRTypeCode", mDRTypeCode);
                params1.addBodyParameter("IsOwnCreate", mMineString);
                params1.addBodyParameter("ActivityTitle", mSearchString);
                params1.setAsJsonContent(true);
                params1.setConnectTimeout(10 * 1000);
                x.http().post(params1, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        LogUtils.i("CPlan/HPageOneB 首页 服务请求网络成功返回参数", result);
                        mItemDataJsonString = result;
                        HPageOneBBean hPageOneBBean = new Gson().fromJson(result, HPageOneBBean.class);
                        List<HPageOneBBean.ItemListBean> itemList = hPageOneBBean.getItemList();
                        for (HPageOneBBean.ItemListBean itemListBean : itemList) {
                            // These rows have an empty doc line. The id is the curriculum id that
                            // DelOneB expects.
                            ItemDatas itemDatas = new ItemDatas(itemListBean.getImageUrl(), itemListBean.getActivityTitle(), itemListBean.getCreatePName(), "", itemListBean.getCurriculumID());
                            mItemDatases.add(itemDatas);
                        }
                        // After this reverse, position i in the grid no longer matches entry i of
                        // mItemDataJsonString, which the detail screens receive together with that
                        // index.
                        Collections.reverse(mItemDatases);
                        mAdapter.notifyDataSetChanged();
                        mLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mLoading.setVisibility(View.GONE);
                        Toast.makeText(YSBDContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
        // This runs right after the request is queued, not when it completes. That is safe because
        // the parameters were already built from the old value.
        mSearchString = "";
    }

    @Override
    public void initListener() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.base_btn_right_up:
                        mine();
                        break;
                    case R.id.base_tv_right_bottom:
                        mGradePopMenu.showAsDropDown(view);
                        break;
                    case R.id.base_tv_left_bottom:
                        // mTypePopMenu is null until the type list request succeeds with entries,
                        // so early taps are ignored.
                        if (mTypePopMenu != null)
                            mTypePopMenu.showAsDropDown(view);
                        break;
                }
            }
        };

        mMine.setOnClickListener(l);
        mTypeTV.setOnClickListener(l);
        mGradeTV.setOnClickListener(l);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startContentActivity(i);
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only a search key, takes the current text as the one-shot
                // search term and reloads. The keyboard is then hidden, and returning true
                // consumes the action.
                mSearchString = v.getText().toString();
                LogUtils.i("搜索", mSearchString);
                initData();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                return true;
            }
        });
        mGradePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes default_class, the same array whose first five entries fill
                // the menu. The label is converted to a grade code with ClassUtil.getGradeID, and
                // the grid reloads.
                String GradeText = getResources().getStringArray(R.array.default_class)[i];
                mGradeTV.setText(GradeText);
                mGradeCode = ClassUtil.getGradeID(GradeText);
                LogUtils.i("mGradeCode", mGradeCode);
                mGradePopMenu.dismiss();
                initData();
            }
        });
    }

    /**
     * Opens the screen for the tapped row. Which screen it opens and what it passes depend on
     * mMode: 0 opens the garden page, 1 opens the theme screen, 13 to 15 open the video detail
     * screen, and 2 to 12 open the generic detail screen.
     */
    private void startContentActivity(int i) {
        ItemDatas itemDatas = mItemDatases.get(i);
        if (mMode == 0) {
            Intent intent = new Intent(this, GardenOriginallyP2Activity.class);
            intent.putExtra("Page", "2");
            intent.putExtra("ParentID", itemDatas.id);
            // The grade code is recomputed from the visible label rather than taken from
            // mGradeCode.
            intent.putExtra("GradeCode", ClassUtil.getGradeID(mGradeTV.getText().toString()));
            intent.putExtra("GradeName", mGradeTV.getText().toString());
            // iCreated is true when the logged-in user name equals the row's creator name.
            // RoleJudgeTools.mUserName must not be null here.
            intent.putExtra("iCreated", RoleJudgeTools.mUserName.equals(itemDatas.createName));
            intent.putExtra("mode", 1);
            startActivity(intent);
        } else if (mMode == 1) {
            // Re-parses the stored mode 1 response and takes entry i. This lines up with the grid
            // only because mode 1 keeps the server order.
            KCGetDrThemeListBean kcGetDrThemeListBean = new Gson().fromJson(mItemDataJsonString, KCGetDrThemeListBean.class);
            KCGetDrThemeListBean.ThemeAListBean themeAListBean = kcGetDrThemeListBean.getThemeAList().get(i);

            Intent intent = new Intent(this, Themeactivity_Fragment.class);
            intent.putExtra("title", themeAListBean.getThemeATitle());
            // TimeDiff is split into a number and a unit. For example "3d" gives dateNum "3" and
            // hourOrDay "天", and "5h" gives "5" and "小时".
            intent.putExtra("dateNum", themeAListBean.getTimeDiff().replace("d", "").replace("h", ""));
            intent.putExtra("hourOrDay", themeAListBean.getTimeDiff().contains("d") ? "天" : "小时");
            intent.putExtra("className", themeAListBean.getClassName());
            intent.putExtra("teacherName", themeAListBean.getCreaterPName());
            intent.putExtra("iCreated", RoleJudgeTools.mUserName.equals(itemDatas.createName));
            intent.putExtra("id", itemDatas.id);
            startActivity(intent);
        } else if (mMode > 12) {
            Intent intent = new Intent(this, YSBDVideoContentDetailsActivity.class);
            intent.putExtra("ID", itemDatas.id);
            intent.putExtra("mode", mMode);
            intent.putExtra("index", i);
            // The detail screen receives the whole raw response along with the position, so it can
            // read the entry itself.
            intent.putExtra("data", mItemDataJsonString);
            intent.putExtra("CreateName", itemDatas.createName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, YSBDContentDetailsActivity.class);
            intent.putExtra("ID", itemDatas.id);
            intent.putExtra("mode", mMode);
            intent.putExtra("index", i);
            intent.putExtra("data", mItemDataJsonString);
            intent.putExtra("CreateName", itemDatas.createName);
            startActivity(intent);
        }
    }

    /**
     * Cycles the right-up button through three states by its text. "我的" (mine) loads only the
     * user's own items and switches to "编辑" (edit). "编辑" shows the delete icons and switches to
     * "保存" (save). Any other text hides the icons, clears the ownership filter, reloads everything
     * and goes back to "我的". The cycle starts only if the R.string.mine text set in initView reads
     * "我的".
     */
    private void mine() {
        if ("我的".equals(mMine.getText().toString())) {
            // A user code of "-1" opens the login screen instead, and the button text stays
            // unchanged.
            if ("-1".equals(RoleJudgeTools.mUserCode)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                mMineString = "1";
                initData();
                mMine.setText("编辑");
            }
        } else if ("编辑".equals(mMine.getText().toString())) {
            // Edit mode only changes how rows are drawn, so no reload is needed.
            mAdapter.edit = true;
            mAdapter.notifyDataSetChanged();
            mMine.setText("保存");
        } else {
            mAdapter.edit = false;
            mMineString = "";
            initData();
            mMine.setText("我的");
        }
    }


    /**
     * Renders mItemDatases into the grid. The edit flag shows or hides each row's delete icon.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Toggled only by mine(). Each getView call reads it.
         */
        public boolean edit;

        @Override
        public int getCount() {
            return mItemDatases.size();
        }

        @Override
        public ItemDatas getItem(int i) {
            return mItemDatases.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id because rows have no numeric key.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ItemDatas itemDatas = mItemDatases.get(i);
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.ysbd_content_gv_item, null);
            }
            TextView title = (TextView) view.findViewById(R.id.tv_ysbd_item_title);
            TextView teacherName = (TextView) view.findViewById(R.id.tv_ysbd_item_teacher);
            TextView doc = (TextView) view.findViewById(R.id.tv_ysbd_item_doc);
            ImageView cover = (ImageView) view.findViewById(R.id.iv_ysbd_item_cover);
            ImageView del = (ImageView) view.findViewById(R.id.iv_ysbd_item_del);
            // Loads the cover through the shared options, which show the placeholder while
            // loading, on failure and for an empty URL.
            ImageLoader.getInstance().displayImage(itemDatas.imageUrl, cover, options);

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.getInstance().showConfirmDialog(YSBDContentActivity.this, "", "确认删除?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int c) {

                            RequestParams params;
                            if (mMode == 0) {
                                params = new RequestParams("http://www.teach-app.example/KC/DelDr");
                                params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                                params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                                params.addBodyParameter("ResID", mItemDatases.get(i).id);
                            } else if (mMode == 1) {
                                params = new RequestParams("http://www.teach-app.example/CPlan/ThemeDel");
                                params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                                params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                                params.addBodyParameter("ThemeAID", mItemDatases.get(i).id);
                            } else if (mMode < 8) {
                                params = new RequestParams("http://www.teach-app.example/CPlan/Del");
                                params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                                params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                                params.addBodyParameter("ID", mItemDatases.get(i).id);
                            } else {
                                params = new RequestParams("http://www.teach-app.example/CPlan/DelOneB");
                                params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                                params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                                params.addBodyParameter("CurriculumID", mItemDatases.get(i).id);
                            }
                            params.setAsJsonContent(true);
                            params.setConnectTimeout(10 * 1000);
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The row is removed by the position captured when it was
                                    // bound, once the server answers. The grid is redrawn without
                                    // reloading from the server.
                                    LogUtils.i("删除 访问网络成功   " + mItemDatases.get(i).id, result);

                                    mItemDatases.remove(i);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // On failure the row stays and only a toast is shown.
                                    Toast.makeText(YSBDContentActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });


                        }
                    }, null);
                }
            });
            // The icon is hidden by default and shown only while mine() has turned on edit mode.
            del.setVisibility(edit ? View.VISIBLE : View.GONE);
            title.setText(itemDatas.title);
            doc.setText(itemDatas.doc);
            teacherName.setText(itemDatas.createName);

            return view;
        }
    }

    /**
     * One grid row, built from whichever bean type the current mode's response uses. id holds a
     * resource, theme or curriculum id depending on the mode.
     */
    class ItemDatas {
        String imageUrl;
        String title;
        String createName;
        String doc;
        String id;

        ItemDatas(String imageUrl, String title, String createName, String doc, String id) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.createName = createName;
            this.doc = doc;
            this.doc = doc;
            this.id = id;
        }

    }

    /**
     * Shared by every row. It uses the cover image as the loading, failure and empty-URL
     * placeholder and caches in memory and on disk. RGB_565 stores 2 bytes per pixel instead of
     * the 4 used by ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.cover)
            .showImageOnFail(R.mipmap.cover)
            .showImageForEmptyUri(R.mipmap.cover)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
