/*
 * Lets a teacher pick activity sub-items for the morning or the afternoon and stores those picks
 * per class. onCreate starts a JSON POST for the item list. When it succeeds, setHDTItemsUI lays
 * out one tappable chip per item. Tapping a chip appends its name and code to the current half's
 * lists, and addItemsUI mirrors it as a chip in the lower layout, where a long press removes it
 * again through a popup. Switching between the AM and PM tabs resets every selection, so at most
 * one half holds picks at a time. The OK button, the back image and the Back key write the current
 * half's lists as JSON arrays to SharedPreferences named after the class code.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.HuoDongDanItemListBean;
import com.syvenor.admininstrator.lele8teach.course.fragment.FragmentHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.PopWindowTool;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivitySetItemAMPM extends AppCompatActivity {

    /**
     * These views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.iv_am)
    ImageView ivAm;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.iv_pm)
    ImageView ivPm;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Parallel lists filled from the server response: entry i of each belongs to the chip whose
     * tag_textview is i in flowLayout. Both stay null until a successful response arrives.
     */
    private ArrayList<String> itemCodeList;
    private ArrayList<String> itemNameList;
    /**
     * Picks for each half, as parallel name and code lists. Their order matches the order of chips
     * in flowLayoutAMPM, which lets a long-press removal use the chip's child position as the list
     * index. Tab switches clear all four.
     */
    private ArrayList<String> itemCodeListAM = new ArrayList<>();
    private ArrayList<String> itemCodeListPM = new ArrayList<>();
    private ArrayList<String> itemNameListAM = new ArrayList<>();
    private ArrayList<String> itemNameListPM = new ArrayList<>();
    private ArrayList<String> itemNameListAMPM = new ArrayList<>();
    /**
     * Rebuilt for every chip created, so these hold the drawables of the last chip made. The tab
     * handlers reuse normalDrawable to reset source chips, and normalDrawableLight marks a picked
     * source chip.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable normalDrawableLight;
    /**
     * Values stored under R.id.tag_clicked: 0 means the source chip can still be picked, 1 means
     * it is already in the lower list.
     */
    private int STATE_CLICK_NO = 0;
    private int STATE_CLICK_YES = 1;
    /**
     * Index of the source chip tapped last. The click handler sets it just before calling
     * addItemsUI, which copies it as the new chip's link back to its source.
     */
    private int tag = 0;
    private Integer tagClicked = 0;
    /**
     * Preferences file named by the class code, so each class keeps its own AM and PM picks. The
     * editor is reused by every save.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor edit;
    private FlexboxLayout flowLayout;
    private FlexboxLayout flowLayoutAMPM;
    /**
     * Which half the picks go to; it starts on morning and changes only through the tab handlers.
     */
    private boolean isAM = true;
    /**
     * Running count of chips added to flowLayoutAMPM, used as their tag_textview value. It is
     * never reset, so values keep rising across tab switches.
     */
    private int itemId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_item_ampm);
        ButterKnife.bind(this);

        // The request is sent before the preferences are opened; the editor is only used by later
        // clicks. Only the AM/PM layout is looked up here, and the source layout is taken in
        // setHDTItemsUI.
        getHDTItemsData();
        mSharedPreferences = getSharedPreferences(Instance.getUser().getTeacherInfo().getClassCode(), Context.MODE_PRIVATE);
        edit = mSharedPreferences.edit();
        final FlexboxLayout flowLayout = (FlexboxLayout) findViewById(R.id.flext_layout_items_am_pm);
        flowLayoutAMPM = flowLayout;
    }

    /**
     * 获取活动单 子条目
     */
    public void getHDTItemsData() {
        // Credentials and kind code are sent as a JSON body with a five-second connect timeout. On
        // success the response rebuilds the two item lists and then draws the chips, while
        // failures are only logged, so the source layout stays empty on first load.
        RequestParams requestParams = new RequestParams("http://api.example/HC/GetALItemKind");
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        requestParams.setConnectTimeout(5 * 1000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDTItemsData", "result:" + result);
                Gson gson = new Gson();
                HuoDongDanItemListBean main = gson.fromJson(result, HuoDongDanItemListBean.class);
                // A null parse result stops here without drawing anything.
                if (main == null) return;
                // Only a success flag of "1" rebuilds the lists; any other value leaves earlier
                // lists and chips unchanged.
                if ("1".equals(main.getReturn().getSuccess())) {
                    itemCodeList = new ArrayList<>();
                    itemNameList = new ArrayList<>();
                    List<HuoDongDanItemListBean.ItemListBean> itemList = main.getItemList();
                    // Names and codes are added at the same index, e.g. three items give indexes 0
                    // to 2 in both lists, and the chips carry that index as their tag.
                    for (int i = 0; i < itemList.size(); i++) {
                        itemCodeList.add(itemList.get(i).getItemCode());
                        itemNameList.add(itemList.get(i).getItemName());
                    }
                    setHDTItemsUI();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHDTItemsData", "error:" + ex.toString());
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
     * 显示活动单子条目
     */
    private void setHDTItemsUI() {
        getSupportFragmentManager();
        //添加条
        final FlexboxLayout flowLayout = (FlexboxLayout) findViewById(R.id.flex_layout_items);
        this.flowLayout = flowLayout;

        for (int i = 0; i < itemNameList.size(); i++) {
            final FragmentHuoDongDan fragment = new FragmentHuoDongDan();

            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(itemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14.0f);
            // Each chip carries its list index, a FragmentHuoDongDan instance and the unpicked
            // state as view tags. The click handler reads the index and the state back from these.
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);

            // Padding is 4dp converted to pixels; the corner radius below is 6dp.
            int itemPadding = UIUtils.dip2px(4);
            textView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            textView.setGravity(Gravity.CENTER);
            //设置drawable
            final int drawableNormal = getResources().getColor(R.color.title_backgroundColor);
            final int drawableNormal_light = getResources().getColor(R.color.title_backgroundColor_light);
            final int drawablePress = 0xffcecece;
            final int radius = UIUtils.dip2px(6);
            normalDrawable = DrawableUtils.getDrawable(drawableNormal, drawableNormal, radius);
            normalDrawableLight = DrawableUtils.getDrawable(drawableNormal_light, drawableNormal_light, radius);
            final GradientDrawable pressDrawable = DrawableUtils.getDrawable(drawablePress, drawablePress, radius);

            final StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressDrawable);
            DrawableUtils.getStateListDrawable(normalDrawableLight, pressDrawable);
            // The state list shows the grey press colour while touched and the normal title colour
            // otherwise.
            textView.setBackgroundDrawable(stateListDrawable);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The index goes into the field so addItemsUI, called at the end of this
                    // branch, can capture which source chip the new chip came from.
                    tag = (int) v.getTag(R.id.tag_textview);
                    tagClicked = (Integer) v.getTag(R.id.tag_clicked);
                    final TextView textviewNow = (TextView) v;
                    // A picked chip keeps state 1 until it is removed below or a tab is switched,
                    // so a second tap only shows the duplicate toast and adds nothing.
                    if (tagClicked == 0) {
                        v.setTag(R.id.tag_clicked, 1);
                        //设置clicked后的背景, 添加至ampm中
                        textviewNow.setBackground(normalDrawableLight);
                        textviewNow.setTextColor(getResources().getColor(R.color.grey_800));
                        //添加到ampm的集合中
                        if (isAM) {
                            itemNameListAM.add(itemNameList.get(tag));
                            itemCodeListAM.add(itemCodeList.get(tag));
                        } else {
                            itemNameListPM.add(itemNameList.get(tag));
                            itemCodeListPM.add(itemCodeList.get(tag));
                        }

                        addItemsUI(itemNameList.get(tag));
                    } else {
                        ToastUtils.showToast(ActivitySetItemAMPM.this, "存在相同的子条目");
                    }
                }
            });
            flowLayout.addView(textView);
            // The layout params exist only after addView, and FlexboxLayout supplies its own type.
            // Flex grow 1 stretches chips to fill each row, and the margins are raw pixels.
            final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLp.setFlexGrow(1.0f);
                flexboxLp.setMargins(5, 10, 5, 10);
            }
        }
    }


    /**
     * Builds the chip for a picked item in flowLayoutAMPM. It must be called right after tag is
     * set, because sourceIndex copies tag when the chip is created.
     */
    private void addItemsUI(final String text) {
        final TextView textView = new TextView(UIUtils.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14.0f);
        // Captured now because tag changes with the next tap; the removal handler uses it to find
        // the source chip in flowLayout.
        final int sourceIndex = tag;
        textView.setTag(R.id.tag_textview, itemId);
        textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);

        int itemPadding = UIUtils.dip2px(4);
        textView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        textView.setGravity(Gravity.CENTER);

        //设置drawable
        final int drawableNormal = getResources().getColor(R.color.title_backgroundColor);
        final int drawableNormal_light = getResources().getColor(R.color.title_backgroundColor_light);
        final int drawablePress = 0xffcecece;
        final int radius = UIUtils.dip2px(6);
        normalDrawable = DrawableUtils.getDrawable(drawableNormal, drawableNormal, radius);
        normalDrawableLight = DrawableUtils.getDrawable(drawableNormal_light, drawableNormal_light, radius);
        final GradientDrawable pressDrawable = DrawableUtils.getDrawable(drawablePress, drawablePress, radius);

        final StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressDrawable);
        DrawableUtils.getStateListDrawable(normalDrawableLight, pressDrawable);
        textView.setBackgroundDrawable(stateListDrawable);

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // The position is read at long-press time. Chips and list entries are appended and
                // removed together, so the position equals the entry's index in the current half's
                // lists. Continuing the example, long-pressing B gives 0, and removal leaves [A].
                final int index = ((ViewGroup) view.getParent()).indexOfChild(view);
                Log.i("id", "" + index);

                PopWindowTool popWindowTool = new PopWindowTool();
                // The removal below runs from the listener handed to the popup, not on the long
                // press itself.
                popWindowTool.showTipPopupWindow(textView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAM) {
                            // The source chip gets a fresh normal/pressed background and state 0,
                            // so it can be picked again.
                            TextView textViewDetermined = (TextView) flowLayout.getChildAt(sourceIndex);
                            textViewDetermined.setBackgroundDrawable(stateListDrawable);
                            textViewDetermined.setTag(R.id.tag_clicked, STATE_CLICK_NO);
                            //从上级布局中移除此view
                            ViewGroup parent = (ViewGroup) view.getParent();
                            parent.removeView(view);
                            itemNameListAM.remove(index);
                            itemCodeListAM.remove(index);
                        } else {
                            TextView textViewDetermined = (TextView) flowLayout.getChildAt(sourceIndex);
                            textViewDetermined.setBackgroundDrawable(stateListDrawable);
                            textViewDetermined.setTag(R.id.tag_clicked, STATE_CLICK_NO);
                            //从上级布局中移除此view
                            ViewGroup parent = (ViewGroup) view.getParent();
                            parent.removeView(view);
                            itemNameListPM.remove(index);
                            itemCodeListPM.remove(index);
                        }
                    }
                });
                // Returning true consumes the long press so it is not also treated as a click.
                return true;
            }
        });

        flowLayoutAMPM.addView(textView);
        // Counted after the view is added, so the next chip gets the next value.
        itemId++;
        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams instanceof FlexboxLayout.LayoutParams) {
            FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) layoutParams;
            flexboxLp.setMargins(5, 10, 5, 10);
        }
    }



    @OnClick({R.id.tv_am, R.id.tv_pm, R.id.tv_ok, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_am:
                // Any tab tap, even on the tab already shown, clears the picks of both halves and
                // returns every source chip to unpicked. Picks therefore never carry over from one
                // half to the other.
                isAM = true;
                //重置子条目的选中状态
                if (flowLayout != null) {
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        TextView textView = (TextView) flowLayout.getChildAt(i);
                        textView.setBackground(normalDrawable);
                        textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
                    }
                }
                //清空上午和下午的数据
                itemNameListAM.clear();
                itemCodeListAM.clear();
                itemNameListPM.clear();
                itemCodeListPM.clear();
                flowLayoutAMPM.removeAllViews();
                // Both tabs keep the grey_300 background; the active one is marked by text_color
                // text and its indicator image.
                tvAm.setBackgroundColor(getResources().getColor(R.color.grey_300));
                tvAm.setTextColor(getResources().getColor(R.color.text_color));
                tvPm.setBackgroundColor(getResources().getColor(R.color.grey_300));
                tvPm.setTextColor(getResources().getColor(R.color.grey_600));
                ivAm.setVisibility(View.VISIBLE);
                ivPm.setVisibility(View.GONE);
                break;
            case R.id.tv_pm:
                isAM = false;
                //重置子条目的选中状态
                if (flowLayout != null) {
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        TextView textView = (TextView) flowLayout.getChildAt(i);
                        textView.setBackground(normalDrawable);
                        textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
                    }
                }
                itemNameListAM.clear();
                itemCodeListAM.clear();
                itemNameListPM.clear();
                itemCodeListPM.clear();
                flowLayoutAMPM.removeAllViews();
                tvPm.setBackgroundColor(getResources().getColor(R.color.grey_300));
                tvPm.setTextColor(getResources().getColor(R.color.text_color));
                tvAm.setBackgroundColor(getResources().getColor(R.color.grey_300));
                tvAm.setTextColor(getResources().getColor(R.color.grey_600));
                ivPm.setVisibility(View.VISIBLE);
                ivAm.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                // Only the current half is saved, and only when it has picks; an empty list leaves
                // any earlier saved value under its keys. commit writes synchronously before the
                // toast.
                if (isAM) {
                    if (itemNameListAM != null && itemNameListAM.size() != 0) {
                        // Names and codes are stored as JSON arrays, e.g. ["B","A"], under
                        // separate keys so they can be read back in parallel.
                        edit.putString("AM_ITEM_NAME", new Gson().toJson(itemNameListAM));
                        edit.putString("AM_ITEM_CODE", new Gson().toJson(itemCodeListAM));
                        edit.commit();
                        ToastUtils.showToast(ActivitySetItemAMPM.this, "设置成功");
                    }
                } else {
                    if (itemNameListPM != null && itemNameListPM.size() != 0) {
                        edit.putString("PM_ITEM_NAME", new Gson().toJson(itemNameListPM));
                        edit.putString("PM_ITEM_CODE", new Gson().toJson(itemCodeListPM));
                        edit.commit();
                        ToastUtils.showToast(ActivitySetItemAMPM.this, "设置成功");
                    }
                }
                break;
            case R.id.back_img:
                // Same save as OK, without the toast, then the screen closes.
                if (isAM) {
                    if (itemNameListAM != null && itemNameListAM.size() != 0) {
                        edit.putString("AM_ITEM_NAME", new Gson().toJson(itemNameListAM));
                        edit.putString("AM_ITEM_CODE", new Gson().toJson(itemCodeListAM));
                        edit.commit();
                    }
                } else {
                    if (itemNameListPM != null && itemNameListPM.size() != 0) {
                        edit.putString("PM_ITEM_NAME", new Gson().toJson(itemNameListPM));
                        edit.putString("PM_ITEM_CODE", new Gson().toJson(itemCodeListPM));
                        edit.commit();
                    }
                }
                finish();
                break;
        }
    }

    /**
     * Back saves the current half the same way as the back image and then finishes. The method
     * returns false for every key, so no key is reported as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAM) {
                if (itemNameListAM != null && itemNameListAM.size() != 0) {
                    edit.putString("AM_ITEM_NAME", new Gson().toJson(itemNameListAM));
                    edit.putString("AM_ITEM_CODE", new Gson().toJson(itemCodeListAM));
                    edit.commit();
                }
            } else {
                if (itemNameListPM != null && itemNameListPM.size() != 0) {
                    edit.putString("PM_ITEM_NAME", new Gson().toJson(itemNameListPM));
                    edit.putString("PM_ITEM_CODE", new Gson().toJson(itemCodeListPM));
                    edit.commit();
                }
            }
            finish();
        }
        return false;
    }


}
