/*
 * Builds a resource screen that does nothing but show a message when the device is offline or the
 * user is an admin. Otherwise it shows an auto-advancing, endlessly looping banner as the header
 * of a parallax scroll view, a grid of resource categories, and a hidden second grid that slides
 * in so a category can be picked for creating content. Both grids share one adapter built from a
 * string array and the icon array, so a position means the same category in each. onCreate runs
 * initView before initData and initListener because both use the views initView looks up. A type
 * list fetched from the server is kept in a static field and read through the static
 * getDRTypeCode.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DrTypeListBean;
import com.syvenor.admininstrator.lele8teach.entity.AdImage;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.ParallaxScrollView;
import com.syvenor.admininstrator.lele8teach.views.ViewPagerScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EducationResourcesActivity extends AppCompatActivity {

    private TextView mTitle;
    private TextView mTitle2;
    private Button mButton;
    private GridView mGridView; // 主体
    private GridView mMenu; //二级菜单

    private ParallaxScrollView mScrollView;

    /**
     * Category names from R.array.default_class_list; index i selects mIconResID[i] and is also
     * sent as "mode", so the two arrays must stay in the same order.
     */
    private String[] mGridViewIconName;
    /**
     * One icon per category position; the string array may not be longer than this, or
     * initGridViewData throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconResID = {R.mipmap.usbd_jsys, R.mipmap.usbd_zthd, R.mipmap.usbd_jthd,
            R.mipmap.usbd_qyhd, R.mipmap.usbd_hwhd, R.mipmap.usbd_yxhd,
            R.mipmap.usbd_jsyx, R.mipmap.usbd_shcg, R.mipmap.usbd_dxhd,
            R.mipmap.usbd_sg, R.mipmap.usbd_hc, R.mipmap.usbd_hb,
            R.mipmap.usbd_zldq, R.mipmap.usbd_mswk, R.mipmap.usbd_zxpx,
            R.mipmap.usbd_gmk};


    /**
     * True while the creation menu is visible; the button toggles on it.
     */
    private boolean isShow = false;

    private Animation animEnter = null; // 菜单显示
    private Animation animExit = null; // 菜单隐藏
    /**
     * Static, so it is shared across instances and outlives this activity; null until the first
     * successful fetch and replaced on each later one.
     */
    public static DrTypeListBean mDrTypeListBean;

    private ViewPager viewPager;
    /**
     * Banner images; the pager's modulo arithmetic needs this list to be non-empty before any page
     * is built.
     */
    private List<AdImage> adlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_resources);
        // When offline or admin nothing is initialised, so mScrollView stays null and the banner
        // handler is never started.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                initData();
                initListener();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    private void initView() {
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.four_line));
        mGridView = ((GridView) findViewById(R.id.activity_education_resources_grid));
        mButton = ((Button) findViewById(R.id.activity_education_resources_btn));
        // The create button is shown only to teachers.
        if (!RoleJudgeTools.mIsTeacher) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setVisibility(View.VISIBLE);
        }
        mTitle = ((TextView) findViewById(R.id.tv_edu_title));
        mTitle2 = ((TextView) findViewById(R.id.tv_edu_title2));
        mMenu = ((GridView) findViewById(R.id.gridview_jsbd_menu));

        animEnter = AnimationUtils.loadAnimation(this, R.anim.ysbd_menu_show);
        animExit = AnimationUtils.loadAnimation(this, R.anim.ysbd_menu_hide);

        mScrollView = ((ParallaxScrollView) findViewById(R.id.activity_education_resources_scroll));

        viewPager = (ViewPager) findViewById(R.id.activity_education_resources_vp);
        adlist.add(new AdImage(R.mipmap.ysbd_01));
        adlist.add(new AdImage(R.mipmap.ysbd_02));
        adlist.add(new AdImage(R.mipmap.ysbd_03));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A huge count makes paging effectively endless; the real image is chosen by
                // position modulo list size.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Maps a virtual page to an image, e.g. position 5 with 3 images gives 5 % 3 = 2,
                // the third image.
                AdImage adImage = adlist.get(position % adlist.size());
                View view = View.inflate(EducationResourcesActivity.this, R.layout.adapter, null);

                ImageView image = (ImageView) view.findViewById(R.id.image);

                image.setImageResource(adImage.getImageId());

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts near the middle so the user can swipe either way, rounded down to a multiple of
        // the list size so the first page shown is image 0: 1073741823 % 3 = 0, so the start page
        // is 1073741823 itself.
        int i = Integer.MAX_VALUE / 2;
        int i1 = i % adlist.size();
        viewPager.setCurrentItem(i - i1);

        // First automatic advance after 5 seconds; the handler then reschedules itself.
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching pauses auto-scroll and lifting restarts the 5-second countdown;
                // returning false leaves the swipe to the pager itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    autoScrollHandler.removeMessages(0);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
                }
                return false;
            }
        });

        // The banner becomes the scroll view's parallax header.
        mScrollView.setHeaderView(viewPager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_education_resources_toolbar);
        toolbar.setTitle(getResources().getString(R.string.teacher_canon));
        setSupportActionBar(toolbar);

        findViewById(R.id.ysbd_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    private void initData() {
        initGridViewData();
        initDRTypeCode();
    }

    /**
     * 请求类型列表（类型名称与类型编码）
     */
    private void initDRTypeCode() {
        // Posts a JSON body with a 10-second connect timeout; only success is handled, so on error
        // mDrTypeListBean keeps its previous value, null on first run.
        RequestParams entity = new RequestParams("http://www.api-host.example/KC/GetDrTypeList");
        entity.addBodyParameter("UserCode", "1");
        entity.addBodyParameter("PassWord", "000");
        entity.setAsJsonContent(true);
        entity.setConnectTimeout(1000 * 10);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("KC/GetDrTypeList 请求 服务请求网络成功返回参数", result);
                mDrTypeListBean = new Gson().fromJson(result, DrTypeListBean.class);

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

        // Resets the scroll to the top 100 ms later, after the grids have been laid out, whatever
        // the request's outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * 填充 gridview
     */
    private void initGridViewData() {
        // 动态加载
        mGridViewIconName = getResources().getStringArray(R.array.default_class_list);
        List<Map<String, Object>> mGridData;
        mGridData = new ArrayList<>();

        // One map per category whose keys match the from array below.
        for (int i = 0, len = mGridViewIconName.length; i < len; ++i) {
            String icon = mGridViewIconName[i];
            Map<String, Object> map = new HashMap<>();
            map.put("image", mIconResID[i]);
            map.put("text", icon);
            mGridData.add(map);
        }

        String[] from = new String[]{"image", "text"};
        int[] to = new int[]{R.id.image, R.id.text};


        // SimpleAdapter binds the int under "image" as an image resource and the string under
        // "text" as text.
        SimpleAdapter sim_adapter = new SimpleAdapter(this, mGridData, R.layout.grid_view_item,
                from, to);
        // 配置适配器
        mGridView.setAdapter(sim_adapter);
        // Reusing one adapter keeps menu positions identical to grid positions.
        mMenu.setAdapter(sim_adapter);

    }

    /**
     * 事件监听
     */
    private void initListener() {


        // gridview 条目点击
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.i("进入" + mGridViewIconName[i]);
                Intent intent = new Intent(EducationResourcesActivity.this, YSBDContentActivity.class);
                // The category index tells the content screen which category to show.
                intent.putExtra("mode", i);
                startActivity(intent);

            }
        });

        mMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.i("创建" + mGridViewIconName[i]);
                Intent intent = new Intent();
                intent.putExtra("mode", i);
                // Picks the creation screen by category index: 0–1 theme, 2–7 flow, 8 and 12
                // large, every other index from 9 up video; e.g. i = 12 fails i < 8, then matches
                // i == 12 and opens the large screen, while i = 9 opens video.
                if (i == 0 || i == 1) {
                    intent.setClass(EducationResourcesActivity.this, YSBDCreateThemeActivity.class);
                } else if (i < 8) {
                    intent.setClass(EducationResourcesActivity.this, YSBDCreateFlowActivity.class);
                } else if (i == 8 || i == 12) {
                    intent.setClass(EducationResourcesActivity.this, YSBDCreateLargeActivity.class);
                } else if (i > 8) {
                    intent.setClass(EducationResourcesActivity.this, YSBDCreateVideoActivity.class);
                }
                startActivity(intent);
                // Closes the menu so it is hidden on return.
                performAnimateOff();
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user code of "-1" opens the login screen, but the menu toggle below still runs
                // afterwards.
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(EducationResourcesActivity.this, LoginActivity.class));
                    LogUtils.i("点击右上角创建新内容", "需要登录");

                }

                if (isShow) {
                    performAnimateOff();
                } else {
                    performAnimateOn();
                }

            }
        });

        mMenu.setOnTouchListener(new View.OnTouchListener() {
            private float mPosY;
            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = mPosY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // On release, an upward drag of more than 25 px closes the menu: down at
                        // y=200 and up at y=160 gives -40, so it closes; a plain tap gives 0 and
                        // does not. Returning false lets item clicks through.
                        if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            performAnimateOff();
                        }

                        break;
                }
                return false;
            }
        });

    }

    /**
     * 菜单出现
     */
    private void performAnimateOn() {
        // Shows the menu and second title with the enter animation and hides the first title.
        mMenu.setAnimation(animEnter);
        mMenu.setVisibility(View.VISIBLE);

        mTitle2.setAnimation(animEnter);
        mTitle2.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        animEnter.start();
        mButton.setText("收起");

        isShow = true;
    }

    /**
     * 隐藏菜单
     */
    private void performAnimateOff() {
        // Starts the exit animation before changing visibility; GONE makes the menu take no layout
        // space.
        mMenu.setAnimation(animExit);
        mTitle2.setAnimation(animExit);
        animExit.start();

        mTitle.setVisibility(View.VISIBLE);
        mTitle2.setVisibility(View.INVISIBLE);
        mMenu.setVisibility(View.GONE);

        mButton.setText("我要创建");

        isShow = false;
    }

    /**
     * 根据类型名称获取类型编码
     *
     * @param dRTypeName 类型名称
     * @return 类型名称对应编码
     */
    public static String getDRTypeCode(String dRTypeName) {
        // Linear search for an exact name match; returns "" if the list is not loaded yet or no
        // name matches. dRTypeName must be non-null once the list has items.
        if (mDrTypeListBean != null) {
            List<DrTypeListBean.ItemListBean> itemList = mDrTypeListBean.getItemList();
            for (DrTypeListBean.ItemListBean itemListBean : itemList) {
                String name = itemListBean.getDRTypeName();
                if (dRTypeName.equals(name)) {
                    return itemListBean.getDRTypeCode();
                }
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 将 mScrollView 定位到起始点
        if (mScrollView != null) {
            // Null when onCreate skipped initView because the device was offline or the user was
            // an admin.
            mScrollView.scrollTo(0, 0);
        }

    }

    /**
     * Each message installs a scroller with a 2-second scroll duration, moves one page forward and
     * schedules the next advance 5 seconds later.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(EducationResourcesActivity.this);
            viewPagerScroller.setScrollDuration(2000);
            viewPagerScroller.initViewPagerScroll(viewPager);

            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

            autoScrollHandler.sendEmptyMessageDelayed(0, 5000);

        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending advances so the handler stops touching the pager after the activity is
        // destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
}
