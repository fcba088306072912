/*
 * Shows a child's development scores across nine fields as MPAndroidChart charts, driven by a
 * chain of network calls whose results fill the screen's shared fields. onCreate checks the
 * network and role, then getYearListFromSer loads the school years; its success handler builds the
 * year menu and starts the class-list and field-list requests. The class list leads to
 * getChildInfoAtClass, which picks the first child and loads the nine-field bar chart. The field
 * list fills the expandable list through setItems. Expanding a group loads that field's capability
 * bar chart, and clicking a sub item loads a monthly line chart. mChartType records which of the
 * three charts last loaded, so choosing another child reloads the same view.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllChildInfo;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import com.syvenor.admininstrator.lele8teach.course.adapter.ExpandableListAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.course.bean.FieldCapeCountBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.LingYuParamsBean;
import com.syvenor.admininstrator.lele8teach.course.bean.LingyuNengliDataCountBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NineLingYuListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TiXiCountBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YearListBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 儿童发展九大领域能力图
 * */
public class ActivityChildChengZhang extends OldBaseActivity {
    private static final int DOWNLOAD_RETRY = 1;
    private static final int DOWNLOAD_DEL = 2;
    private static final int DOWNLOAD_START = 3;
    /**
     * Created in setItems once the field list arrives; setItemChecked and the group-expand
     * listener read child and group counts from it, so both need setItems to have run first.
     */
    private ExpandableListAdapter adapter;
    private ExpandableListView expandableListView;
    private ArrayList<String> header;
    /**
     * Maps each group header (a field name from the server) to the display names of its sub items;
     * filled in setItems and read by the child-click listener to title the line chart.
     */
    private HashMap<String, List<String>> hashMap;
    /**
     * Maps each field code from the server to the capability codes of its sub items, in the same
     * order as the names in hashMap; the child-click listener reads it by group position through
     * listFieldCode.
     */
    private HashMap<String, List<String>> CodehashMap;

    /**
     * Nine groups of sub-item names, one array per field, taken in server field order by setItems:
     * array 1 goes to the first returned field, array 2 to the second, and so on.
     */
    private String[] listZiXiang1 = new String[]{"主动性与计划的制定", "游戏材料问题的解决", "反思"};
    private String[] listZiXiang2 = new String[]{"情感", "建立与成人的关系", "与其他幼儿建立关系", "集体", "解决冲突"};
    private String[] listZiXiang3 = new String[]{"大肌肉技能", "精细动作技能", "个人护理和健康行为"};
    private String[] listZiXiang4 = new String[]{"说话", "倾听和理解", "语音意识", "字母知识", "阅读", "读书乐趣和书籍知识", "书写"};
    private String[] listZiXiang5 = new String[]{"数字和数数", "形状和空间意识", "测量", "规律", "数据分析", "字母书写和练习发音"};
    private String[] listZiXiang6 = new String[]{"艺术", "音乐", "移动", "假想游戏"};
    private String[] listZiXiang7 = new String[]{"观察和分类", "实验、预测和描绘总结", "自然和物质的世界", "工具和技术"};
    private String[] listZiXiang8 = new String[]{"认识自己和他人", "地理位置", "历史"};
    private String[] listZiXiang9 = new String[]{"幼儿倾听和理解英语", "说英语"};

    /**
     * Capability codes that pair by index with the listZiXiang array of the same number; setItems
     * loops over the name array's length, so each code array must be at least as long as its name
     * array.
     */
    private String[] listFieldCapCode1 = new String[]{"55", "56", "57"};
    private String[] listFieldCapCode2 = new String[]{"58", "59", "60", "61", "62"};
    private String[] listFieldCapCode3 = new String[]{"63", "64", "65"};
    private String[] listFieldCapCode4 = new String[]{"66", "67", "68", "69", "70", "71", "72"};
    private String[] listFieldCapCode5 = new String[]{"73", "74", "75", "76", "77", "78"};
    private String[] listFieldCapCode6 = new String[]{"79", "80", "81", "82"};
    private String[] listFieldCapCode7 = new String[]{"83", "84", "85", "86"};
    private String[] listFieldCapCode8 = new String[]{"87", "88", "89"};
    private String[] listFieldCapCode9 = new String[]{"90", "91"};


    private int mId = -1;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_xuenian)
    TextView tvXueNian;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.ll_tubiao_title)
    LinearLayout llTubiaoTitle;
    @BindView(R.id.tv_tubiao_title_bufen)
    TextView tvTubiaoTitle;
    @BindView(R.id.iv_tubiao_home)
    ImageView ivTubiaoHome;
    @BindView(R.id.chart1)
    BarChart mChart;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_zhushi)
    TextView tvZhushi;
    @BindView(R.id.iv_sanjiao1)
    ImageView ivSanjiao1;
    @BindView(R.id.tv_zhushiX)
    TextView tvZhushiX;
    @BindView(R.id.linechart)
    LineChart linechart;
    /**
     * Which chart last loaded: -1 before any, 1 for the nine-field bar chart, 2 for one field's
     * capability bar chart, 3 for the monthly line chart; the child menu uses it to reload the
     * same chart for a newly chosen child.
     */
    private int mChartType = -1;
    private PopMenu XueNianLIstMenu;
    private PopupWindowAdapter XueNianListAdapter;
    private PopMenu classLIstMenu;
    private PopupWindowAdapter classListAdapter;
    private ArrayList<String> mClassNameList;
    private ArrayList<String> mClassCodeList;
    private String mClassCode;
    private String mXueNianCode;
    private String mClassName;
    private String mXueNianName;
    private ArrayList<String> mXueNianCodeList;
    private ArrayList<String> mXueNianNameList;
    private PopMenu mChildListPopMenu;
    /**
     * Twelve x-axis labels for the line chart, running September through August; their order
     * matches myMonthList in getLineData, so label i and point i describe the same month.
     */
    private String[] aa = new String[]{"9月", "10月", "11月", "12月", "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月"};
    /**
     * Letter labels for the nine bars of the nine-field chart; setBarChartData reads one per bar,
     * so it holds at most nine bars.
     */
    private String[] lingYu = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * Roman-numeral labels for the capability bars of one field; setBarChartDataAtLingYuNengLi
     * uses one per returned value, up to nine.
     */
    private String[] lingYuNengLi = new String[]{"Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "Ⅵ", "Ⅶ", "Ⅷ", "Ⅸ"};
    /**
     * Created here rather than left null so the year menu can clear it before any child list has
     * arrived; getChildInfoAtClass later replaces both lists with new ones.
     */
    private ArrayList<String> mChildNameList = new ArrayList<>();
    private ArrayList<String> mChildCodeList = new ArrayList<>();
    private String mChildCode;
    private String mChildName;
    private ArrayList<String> listFieldCode;
    private ArrayList<String> listFieldName;
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * Field code of the group most recently expanded; kept so a new child choice can reload the
     * capability chart for the same field.
     */
    private String mFieldCode;
    /**
     * Capability code of the sub item most recently clicked; kept so a new child choice can reload
     * the same line chart.
     */
    private String mFieldCapCode;
    /**
     * Bar heights for the nine-field chart, one per field in server order; rebuilt on each
     * successful response.
     */
    private ArrayList<Float> mTiXiDataYList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_chengzhang);
        ButterKnife.bind(this);
        //判断网络情况
        if (NetTools.isNetworkConnected(this)) {
            // Admin users only get the dialog; none of the listeners or requests below are set up
            // for them.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(ActivityChildChengZhang.this, "管理员没有此权限！");
            } else {
                // Starts the request chain; the year list's success handler goes on to load
                // classes and fields.
                getYearListFromSer();
                hashMap = new HashMap<String, List<String>>();
                CodehashMap = new HashMap<String, List<String>>();
                // When teacher info is present its class is preselected, and getClassInfoFromSer
                // later loads that class's children from mClassCode.
                if (Instance.getUser().getTeacherInfo() != null) {
                    tvClassName.setText(Instance.getUser().getTeacherInfo().getClassName());
                    mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
                }
                titleKechengPingjia.setText(R.string.title5);
                linechart.setNoDataText("暂无数据显示！！");
                // The expandable list is looked up directly rather than through a ButterKnife
                // binding.
                expandableListView = (ExpandableListView) findViewById(R.id.simple_expandable_listview);
                // Passing null removes the default expand arrow from the group rows.
                expandableListView.setGroupIndicator(null);
                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition,
                                                int childPosition,
                                                long id) {
                        // A user whose isTeacher flag is the string "false" must have chosen both
                        // a class and a child first; the else branch runs the same steps without
                        // that check.
                        if ("false".equals(Instance.getUser().getIsTeacher())) {
                            if (mClassCode != null && mChildCode != null) {
                                setItemChecked(groupPosition, childPosition);
                                // The group's header text is the key into hashMap, and the child
                                // position picks the sub-item name shown in the chart title.
                                List<String> strings = hashMap.get(header.get(groupPosition));
                                Log.i("child", strings.get(childPosition));
                                // The group position indexes listFieldCode to get the field code,
                                // then the child position picks the capability code. Example:
                                // group 0, child 2 gives the third code stored for the first
                                // field.
                                mFieldCapCode = CodehashMap.get(listFieldCode.get(groupPosition)).get(childPosition);
                                Log.i("code", mFieldCapCode);
                                // The year code is a request parameter, so without one no request
                                // is sent and a toast is shown instead.
                                if (mXueNianCode != null) {
                                    getDataCountAtFieldCap(mFieldCapCode);
                                } else {
                                    Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                                }
                                tvTubiaoTitle.setText(strings.get(childPosition) + "：成长趋势图");
                                // Hides the bar chart and its axis notes so that only the line
                                // chart is shown for the chosen sub item.
                                mChart.setVisibility(View.GONE);
                                linechart.setVisibility(View.VISIBLE);
                                tvZhushi.setVisibility(View.GONE);
                                tvZhushiX.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(ActivityChildChengZhang.this, "请先选择班级和幼儿！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            setItemChecked(groupPosition, childPosition);
                            List<String> strings = hashMap.get(header.get(groupPosition));
                            Log.i("child", strings.get(childPosition));
                            mFieldCapCode = CodehashMap.get(listFieldCode.get(groupPosition)).get(childPosition);
                            Log.i("code", mFieldCapCode);
                            if (mXueNianCode != null) {
                                getDataCountAtFieldCap(mFieldCapCode);
                            } else {
                                Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                            }
                            tvTubiaoTitle.setText(strings.get(childPosition) + "：成长趋势图");
                            mChart.setVisibility(View.GONE);
                            linechart.setVisibility(View.VISIBLE);
                            tvZhushi.setVisibility(View.GONE);
                            tvZhushiX.setVisibility(View.GONE);
                        }

                        // Returning true marks the click as handled by this listener.
                        return true;
                    }
                });
                expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        Log.i("onGroupCollapse", "onGroupCollapse");
                    }
                });
            }
        } else {
            ToastTool.Show(ActivityChildChengZhang.this, "网络错误", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 九大领域条形图
     */
    private void setBarChartJiuLingYu(ArrayList<Float> myTiXiDataYList) {
        // Applies the shared bar styling before the data, then draws nine bars from the list, so
        // myTiXiDataYList must hold at least nine values.
        setBarChart();
        setBarChartData(9, 20, myTiXiDataYList);
        tvTubiaoTitle.setText("九大领域发展均衡图");
    }

    /**
     * 单个领域能力图
     */
    private void setBarChartOneLingYu(int xCountSize, int yDataMax, List<Float> listY) {
        // Uses the same bar styling as the nine-field chart; the slot count and values come from
        // the capability response.
        setBarChart();
        setBarChartDataAtLingYuNengLi(xCountSize, yDataMax, listY);
    }

    /**
     * 折线图
     */
    private void setLineChart(LineData mLineData) {
        // The left axis is capped at 60, matching the bar charts, and the right axis is turned off
        // further down so only one scale shows.
        YAxis leftYAxis = linechart.getAxisLeft();
        leftYAxis.setAxisMaxValue(60f);
        leftYAxis.setAxisMinValue(1f);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setStartAtZero(true);
        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range 0 to 12 covers the twelve month positions that getLineData always produces.
        xAxis.setAxisMaxValue(12f);
        xAxis.setAxisMinValue(0f);
        xAxis.setDrawGridLines(true);
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAvoidFirstLastClipping(true);
        linechart.setHighlightFullBarEnabled(true);
        linechart.setDrawBorders(true);
        YAxis axis_right = linechart.getAxisRight();
        axis_right.setEnabled(false);
        linechart.setDescription("");
        linechart.setDragEnabled(true);
        linechart.setBackgroundColor(Color.parseColor("#ffffff"));
        // Data is set after every axis option so that the first drawing uses them; animateX then
        // replays the line over 1.5 seconds.
        linechart.setData(mLineData);
        linechart.animateX(1500);
        linechart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Builds one line of twelve points, one per school month from September to August, from
     * parallel lists of scores and month codes. Each month slot takes the score whose month code
     * matches it and falls back to zero, so gaps in the server data appear as drops to 0 rather
     * than breaks in the line.
     */
    private LineData getLineData(String childName, List<Float> listY, ArrayList<String> monthList) {
        // y轴的数据
        ArrayList<Entry> line1 = new ArrayList<>();

        Entry entry = new BarEntry(0, 0);
        String[] myMonthList = {"9", "10", "11", "12", "1", "2", "3", "4", "5", "6", "7", "8"};
        for (int i = 0; i < myMonthList.length; i++) {
            // Defaults this slot to zero in case monthList is empty or has no matching code.
            entry = new BarEntry(0, i);
            for (int j = 0; j < monthList.size(); j++) {
                // The first matching month code wins. Example: monthList ["10","11"] with listY
                // [30, 45] gives point 1 = 30 and point 2 = 45, and every other point stays 0.
                if (myMonthList[i].equals(monthList.get(j))) {
                    entry = new BarEntry(listY.get(j), i);
                    Log.i("point", "" + String.valueOf(listY.get(j)));
                    break;
                } else {
                    entry = new BarEntry(0, i);
                }
            }
            line1.add(entry);
        }

        // x轴的数据
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < aa.length; i++) {
            xVals.add(aa[i]);
        }
        Log.i("line1Data", "" + line1.size());
        // 创建折线
        LineDataSet lineDataSet = new LineDataSet(line1, mChildName);
        lineDataSet.setColor(Color.parseColor("#ff0000"));
        lineDataSet.setCircleColor(Color.RED);
        // Straight segments between points rather than a cubic curve.
        lineDataSet.setDrawCubic(false);
        //构建一个LineData 将构建好的X轴数据和y轴数据添加
        LineData mLineData = new LineData(xVals);
        mLineData.addDataSet(lineDataSet);
        return mLineData;
    }

    /**
     * One handler for the back arrow, the year, class and child selectors, and the home icon,
     * which switches back to the nine-field chart.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_xuenian, R.id.iv_tubiao_home, R.id.tv_class_name, R.id.tv_child_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_xuenian:
                // The year menu exists only after the year list has loaded, and only users whose
                // isTeacher flag is "false" may open it.
                if (XueNianLIstMenu != null) {
                    if ("false".equals(Instance.getUser().getIsTeacher())) {
                        XueNianLIstMenu.showAsDropDown(view);
                    }
                }
                break;
            case R.id.iv_tubiao_home:
                // Users whose isTeacher flag is "false" see the nine-field chart only once a child
                // and class are chosen; the other branch shows it at once for the preset class.
                if ("false".equals(Instance.getUser().getIsTeacher())) {
                    if (mChildCode != null && mClassCode != null) {
                        mChart.setVisibility(View.VISIBLE);
                        linechart.setVisibility(View.GONE);
                        tvZhushi.setVisibility(View.VISIBLE);
                        tvZhushiX.setVisibility(View.VISIBLE);
                        tvZhushi.setText("Y轴-分值");
                        tvZhushiX.setText("X轴-领域");
                        // The chart is shown before the request finishes, so it keeps its old bars
                        // until the response redraws them.
                        getDataAtJiuTiXi(mClassCode);
                    }
                } else {
                    mChart.setVisibility(View.VISIBLE);
                    linechart.setVisibility(View.GONE);
                    tvZhushi.setVisibility(View.VISIBLE);
                    tvZhushiX.setVisibility(View.VISIBLE);
                    tvZhushi.setText("Y轴-分值");
                    tvZhushiX.setText("X轴-领域");
                    getDataAtJiuTiXi(mClassCode);
                }

                break;
            case R.id.tv_class_name:
                // Only users whose isTeacher flag is "false" may change class; an empty list for
                // the year gives a toast instead of an empty menu.
                if ("false".equals(Instance.getUser().getIsTeacher())) {
                    if (classLIstMenu != null && mClassNameList != null) {
                        if (mClassNameList.size() > 0) {
                            classLIstMenu.showAsDropDown(view);
                        } else {
                            Toast.makeText(this, "当前学年下没有班级！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tv_child_name:
                if ("false".equals(Instance.getUser().getIsTeacher())) {
                    // The child menu needs a class; before one is chosen, or before the menu
                    // exists, the user gets a toast.
                    if (mClassCode != null && mChildListPopMenu != null) {
                        if (mChildNameList != null) {
                            if (mChildNameList.size() > 0) {
                                mChildListPopMenu.showAsDropDown(view);
                            } else {
                                Toast.makeText(this, "当前班级下没有幼儿！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "请先选择班级和幼儿！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The other role may open the child menu without the class check, as soon as a
                    // child list has built it.
                    if (mChildListPopMenu != null) {
                        mChildListPopMenu.showAsDropDown(view);
                    }
                }
                break;
        }
    }

    /**
     * 设置条形图
     */
    private void setBarChart() {
        // Shared styling for both bar charts; the data methods call it first, then set their own
        // labels and values.
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setNoDataText("暂无数据显示");
        // MPAndroidChart draws value labels only while fewer than this many entries are visible,
        // so with at most nine bars they always show.
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawValueAboveBar(true);
        // Each call replays a 1.5 second animation on both axes.
        mChart.animateXY(1500, 1500);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinValue(0f);
        // The left axis is fixed from 0 to 60 for every bar chart drawn here, whatever values
        // arrive.
        leftAxis.setAxisMaxValue(60);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        // The legend is hidden because each chart has a single data set.
        l.setEnabled(false);
    }

    /**
     * 设置条形图数据
     */
    private void setBarChartData(int count, float range, List<Float> listY) {
        mChart.setDescription("");

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            xVals.add(lingYu[i]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            yVals1.add(new BarEntry(listY.get(i), i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "DataSet");
        set1.setBarSpacePercent(35f);
        set1.setColors(ColorTemplate.MATERIAL_COLORS);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        mChart.setData(data);
    }

    /**
     * 设置条形图数据
     */
    private void setBarChartDataAtLingYuNengLi(int count, float range, List<Float> listY) {
        mChart.setDescription("");

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // A single space rather than an empty string keeps each unused slot as its own label.
            if (i <= listY.size() - 1) {
                xVals.add(lingYuNengLi[i]);
            } else {
                xVals.add(" ");
            }
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < listY.size(); i++) {
            yVals1.add(new BarEntry(listY.get(i), i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setBarSpacePercent(35f);
        set1.setColors(ColorTemplate.MATERIAL_COLORS);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        mChart.setData(data);
    }

    /**
     * 点击child组件后执行该方法，列表变为长按选中状态
     */
    private void setItemChecked(int groupPosition, int childPosition) {
        // Stores the positions first, then counts the child rows of every expanded group above the
        // clicked one.
        if (expandableListView != null) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
            int numberOfGroupThatIsOpened = 0;
            //需要得到被打开组的所在位置
            for (int i = 0; i < groupPosition; i++) {
                if (expandableListView.isGroupExpanded(i)) {
                    //被打开的组增加打开的数量
                    numberOfGroupThatIsOpened += adapter.getChildrenCount(i);
                }
            }
            //列表中的位置等于 组的位置+每个以打开组中包含的孩字CheckView数量
            int position = numberOfGroupThatIsOpened + groupPosition + childPosition + 1;
            //如果chile未被选中，则选中
            if (!expandableListView.isItemChecked(position)) {
                // Checks the row only when it is not already checked; clearing happens in the
                // group-expand listener.
                expandableListView.setItemChecked(position, true);
            }
        }
    }

    /**
     * Builds both maps and the list adapter from the server field list; header and listFieldCode
     * need at least nine entries, because indexes 0 to 8 are read below. hashMap and CodehashMap
     * must already exist, which onCreate arranges.
     */
    void setItems() {
        List<String> child1 = new ArrayList<>();
        List<String> child2 = new ArrayList<>();
        List<String> child3 = new ArrayList<>();
        List<String> child4 = new ArrayList<>();
        List<String> child5 = new ArrayList<>();
        List<String> child6 = new ArrayList<>();
        List<String> child7 = new ArrayList<>();
        List<String> child8 = new ArrayList<>();
        List<String> child9 = new ArrayList<>();
        List<String> fieldCapCode1 = new ArrayList<>();
        List<String> fieldCapCode2 = new ArrayList<>();
        List<String> fieldCapCode3 = new ArrayList<>();
        List<String> fieldCapCode4 = new ArrayList<>();
        List<String> fieldCapCode5 = new ArrayList<>();
        List<String> fieldCapCode6 = new ArrayList<>();
        List<String> fieldCapCode7 = new ArrayList<>();
        List<String> fieldCapCode8 = new ArrayList<>();
        List<String> fieldCapCode9 = new ArrayList<>();
        // Each loop copies names and codes together over the name array's length, so the name list
        // and code list of a group stay the same length and order.
        for (int i = 0; i < listZiXiang1.length; i++) {
            child1.add(listZiXiang1[i]);
            fieldCapCode1.add(listFieldCapCode1[i]);
        }
        for (int i = 0; i < listZiXiang2.length; i++) {
            child2.add(listZiXiang2[i]);
            fieldCapCode2.add(listFieldCapCode2[i]);
        }
        for (int i = 0; i < listZiXiang3.length; i++) {
            child3.add(listZiXiang3[i]);
            fieldCapCode3.add(listFieldCapCode3[i]);
        }
        for (int i = 0; i < listZiXiang4.length; i++) {
            child4.add(listZiXiang4[i]);
            fieldCapCode4.add(listFieldCapCode4[i]);
        }
        for (int i = 0; i < listZiXiang5.length; i++) {
            child5.add(listZiXiang5[i]);
            fieldCapCode5.add(listFieldCapCode5[i]);
        }
        for (int i = 0; i < listZiXiang6.length; i++) {
            child6.add(listZiXiang6[i]);
            fieldCapCode6.add(listFieldCapCode6[i]);
        }
        for (int i = 0; i < listZiXiang7.length; i++) {
            child7.add(listZiXiang7[i]);
            fieldCapCode7.add(listFieldCapCode7[i]);
        }
        for (int i = 0; i < listZiXiang8.length; i++) {
            child8.add(listZiXiang8[i]);
            fieldCapCode8.add(listFieldCapCode8[i]);
        }
        for (int i = 0; i < listZiXiang9.length; i++) {
            child9.add(listZiXiang9[i]);
            fieldCapCode9.add(listFieldCapCode9[i]);
        }

        // The i-th server field name takes the i-th local name array; this pairing relies only on
        // the order of the server list.
        hashMap.put(header.get(0), child1);
        hashMap.put(header.get(1), child2);
        hashMap.put(header.get(2), child3);
        hashMap.put(header.get(3), child4);
        hashMap.put(header.get(4), child5);
        hashMap.put(header.get(5), child6);
        hashMap.put(header.get(6), child7);
        hashMap.put(header.get(7), child8);
        hashMap.put(header.get(8), child9);
        // The same position pairing for codes: the i-th server field code takes the i-th local
        // code array.
        CodehashMap.put(listFieldCode.get(0), fieldCapCode1);
        CodehashMap.put(listFieldCode.get(1), fieldCapCode2);
        CodehashMap.put(listFieldCode.get(2), fieldCapCode3);
        CodehashMap.put(listFieldCode.get(3), fieldCapCode4);
        CodehashMap.put(listFieldCode.get(4), fieldCapCode5);
        CodehashMap.put(listFieldCode.get(5), fieldCapCode6);
        CodehashMap.put(listFieldCode.get(6), fieldCapCode7);
        CodehashMap.put(listFieldCode.get(7), fieldCapCode8);
        CodehashMap.put(listFieldCode.get(8), fieldCapCode9);
        Log.i("CodehashMap", CodehashMap.toString());
        // The adapter reads group titles from header and child rows from hashMap.
        adapter = new ExpandableListAdapter(ActivityChildChengZhang.this, header, hashMap);
        expandableListView.setAdapter(adapter);
        // Expanding a group loads that field's capability chart, clears earlier highlights and
        // collapses all other groups.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // As in the child-click listener, users whose isTeacher flag is "false" need a
                // chosen class and child; the else branch repeats the steps without the check.
                if ("false".equals(Instance.getUser().getIsTeacher())) {
                    if (mChildCode != null && mClassCode != null) {
                        Log.i("onGroupExpand", "onGroupExpand");
                        mChart.setVisibility(View.VISIBLE);
                        linechart.setVisibility(View.GONE);
                        tvTubiaoTitle.setText(header.get(groupPosition) + "：能力发展均衡图");
                        //要展开的item的子节点个数
                        int childCount = adapter.getChildrenCount(groupPosition);
                        // The group position indexes listFieldCode, the same order in which header
                        // was filled.
                        mFieldCode = listFieldCode.get(groupPosition);
                        if (mXueNianCode != null) {
                            getDataAtJiuLingyuNengLi(mFieldCode, mClassCode);
                        } else {
                            Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }
                        Log.i("childCount", "" + childCount);

                        //取消选中状态
                        expandableListView.clearChoices();
                        //收起其他组，保证只有一个组展开
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            if (groupPosition != i) {
                                expandableListView.collapseGroup(i);
                            }
                        }

                        tvZhushi.setVisibility(View.VISIBLE);
                        tvZhushiX.setVisibility(View.VISIBLE);

                        tvZhushi.setText("Y轴-分值");
                        // Axis notes change to the capability wording for this chart.
                        tvZhushiX.setText("X轴-领域能力");

                    } else {
                        Toast.makeText(ActivityChildChengZhang.this, "请先选择班级和幼儿！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("onGroupExpand", "onGroupExpand");
                    mChart.setVisibility(View.VISIBLE);
                    linechart.setVisibility(View.GONE);
                    tvTubiaoTitle.setText(header.get(groupPosition) + "：能力发展均衡图");
                    //要展开的item的子节点个数
                    int childCount = adapter.getChildrenCount(groupPosition);
                    mFieldCode = listFieldCode.get(groupPosition);
                    if (mXueNianCode != null) {
                        getDataAtJiuLingyuNengLi(mFieldCode, mClassCode);
                    } else {
                        Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                    Log.i("childCount", "" + childCount);

                    //取消选中状态
                    expandableListView.clearChoices();
                    //收起其他组，保证只有一个组展开
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        if (groupPosition != i) {
                            expandableListView.collapseGroup(i);
                        }
                    }

                    tvZhushi.setVisibility(View.VISIBLE);
                    tvZhushiX.setVisibility(View.VISIBLE);

                    tvZhushi.setText("Y轴-分值");
                    tvZhushiX.setText("X轴-领域能力");
                }
            }
        });
    }

    //长按child
    private void longClickItem() {

        // Long presses are consumed here and passed to longClickListIteam with the pressed view.
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickListIteam(view);
                return true;
            }
        });
    }

    //长按负责的条件判断
    private void longClickListIteam(View view) {

        // Positions are read from tags stored on the row view under R.id.child and R.id.ll_child;
        // a child position of -1 marks a group row. The casts need both tags to be Integers.
        int groupPos = (Integer) view.getTag(R.id.child);
        int childPos = (Integer) view.getTag(R.id.ll_child);
        Log.i("pos", "groupPos:" + groupPos + ",childPos:" + childPos);
        if (childPos == -1) {//父目录
            Log.i("pos", "操作group组件");
        } else {//子目录
            Log.i("pos", "操作child组件");
        }
    }

    /**
     * 获取九大题析的数据
     */
    private void getDataAtJiuTiXi(String myClassCode) {
        // Posts user code, password, child, year, class and education code "9" as JSON, with a
        // five-second connect timeout.
        RequestParams params = new RequestParams("http://api.kindergarten.example/HC/GrAnField");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ChildCode", mChildCode);
        params.addBodyParameter("YearCode", mXueNianCode);
        params.addBodyParameter("ClassCode", myClassCode);
        params.addBodyParameter("EducationCode", "9");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getDataAtJiuTiXi", "result:" + result);
                Gson gson = new Gson();
                TiXiCountBackBean tiXiCountBackBean = gson.fromJson(result, TiXiCountBackBean.class);
                if (tiXiCountBackBean != null) {
                    // Only a Success value of "1" in the return block redraws the chart; other
                    // responses are only logged.
                    if ("1".equals(tiXiCountBackBean.getReturn().getSuccess())) {
                        // The chart type is set before drawing, so a later child change reloads
                        // this nine-field chart.
                        mChartType = 1;
                        mTiXiDataYList = new ArrayList<>();
                        List<TiXiCountBackBean.FieldListBean> fieldList = tiXiCountBackBean.getFieldList();
                        if (fieldList.size() > 0) {
                            for (int j = 0; j < fieldList.size(); j++) {
                                // Takes the first two characters of each FieldTotal as the bar
                                // height. Example: "38.5" becomes "38" and then 38.0.
                                mTiXiDataYList.add(Float.parseFloat((fieldList.get(j).getFieldTotal().substring(0, 2))));
                            }
                        }
                        // Draws nine bars in the order of the server field list, against the
                        // letter labels A to I.
                        setBarChartJiuLingYu(mTiXiDataYList);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getDataAtJiuTiXi", "error:" + ex.toString());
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
     * 获取九大领域能力的数据
     */
    private void getDataAtJiuLingyuNengLi(String myFieldCode, String myClassCode) {
        // Same credentials, child, year and class as the nine-field request, plus the field code
        // of the expanded group.
        RequestParams params = new RequestParams("http://api.kindergarten.example/HC/GrAnFieldCap");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ChildCode", mChildCode);
        params.addBodyParameter("YearCode", mXueNianCode);
        params.addBodyParameter("ClassCode", myClassCode);
        params.addBodyParameter("FieldCode", myFieldCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getDataLingyuNengLi", "result:" + result);
                Gson gson = new Gson();
                FieldCapeCountBackBean fieldCapeCountBackBean = gson.fromJson(result, FieldCapeCountBackBean.class);
                if (fieldCapeCountBackBean != null) {
                    if ("1".equals(fieldCapeCountBackBean.getReturn().getSuccess())) {
                        // Chart type 2 tells the child menu to reload this field's capability
                        // chart.
                        mChartType = 2;
                        List<FieldCapeCountBackBean.FieldCapListBean> fieldCapList = fieldCapeCountBackBean.getFieldCapList();
                        List<Float> listY = new ArrayList<>();
                        for (int j = 0; j < fieldCapList.size(); j++) {
                            // Takes the first three characters of each FieldCapTotal as the bar
                            // height. Example: "45.5" becomes "45." and parses to 45.0; "7.25"
                            // becomes "7.2".
                            listY.add(Float.parseFloat(fieldCapList.get(j).getFieldCapTotal().substring(0, 3)));
                        }
                        if (!fieldCapList.isEmpty()) {
                            fieldCapList.get(0).getFieldCapTotal();
                        }
                        //一大领域能力图
                        setBarChartOneLingYu(9, 60, listY);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getDataLingyuNengLi", "error:" + ex.toString());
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
     * 获取班级下幼儿信息
     */
    private void getChildInfoAtClass(String myClassCode) {
        // Requests the children of one class; the success handler picks the first child and then
        // loads the nine-field chart.
        RequestParams params = new RequestParams("http://api.kindergarten.example/Bas/GetChild");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", myClassCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getChildInfoAtClass", "result:" + result);
                Gson gson = new Gson();
                AllChildInfo allChildInfo = gson.fromJson(result, AllChildInfo.class);
                if (allChildInfo != null) {
                    if ("1".equals(allChildInfo.getReturn().getSuccess())) {
                        ArrayList<ChildInfo> childList = allChildInfo.getChildList();
                        // Both lists are replaced on every successful response, so a class with no
                        // children leaves them empty and the child menu shows its toast.
                        mChildNameList = new ArrayList<>();
                        mChildCodeList = new ArrayList<>();
                        if (allChildInfo.getChildList().size() > 0) {
                            for (int i = 0; i < childList.size(); i++) {
                                mChildCodeList.add(childList.get(i).getChildCode());
                                mChildNameList.add(childList.get(i).getChildName());
                            }
                            // The first child becomes the current selection, filling mChildCode
                            // and mChildName for the requests that follow.
                            mChildCode = mChildCodeList.get(0);
                            tvChildName.setText(mChildNameList.get(0));
                            mChildName = mChildNameList.get(0);
                        }
                    }
                }
                // Rebuilds the child menu from the current name list whatever the response was,
                // then loads the nine-field chart when a year is known.
                setChildListForMenu(mChildNameList);
                if (mXueNianCode != null) {
                    getDataAtJiuTiXi(myClassCode);
                } else {
                    Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getChildInfoAtClass", "error:" + ex.toString());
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
     * Builds a new popup over the given names; a click looks up the same position in
     * mChildNameList and mChildCodeList, which getChildInfoAtClass fills in parallel.
     */
    public void setChildListForMenu(final List<String> list) {
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, list);
        //新建一个pop
        mChildListPopMenu = new PopMenu(this, list, classAdapter);
        mChildListPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvChildName.setText(mChildNameList.get(position));
                mChildCode = mChildCodeList.get(position);
                mChildName = mChildNameList.get(position);
                if (mXueNianCode != null) {
                    // Reloads whichever chart was showing for the newly chosen child: 1 for the
                    // nine fields, 2 for the expanded field, 3 for the clicked sub item; before
                    // any chart has loaded nothing is requested.
                    switch (mChartType) {
                        case 1:
                            getDataAtJiuTiXi(mClassCode);
                            break;
                        case 2:
                            getDataAtJiuLingyuNengLi(mFieldCode, mClassCode);
                            break;
                        case 3:
                            getDataCountAtFieldCap(mFieldCapCode);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(ActivityChildChengZhang.this, "网络错误！", Toast.LENGTH_SHORT).show();
                }
                // The popup is dismissed whether or not a request was sent.
                mChildListPopMenu.dismiss();
            }
        });
    }

    /**
     * 获取九大领域列表
     */
    private void getFieldListFroSer() {
        // Unlike the other requests, the body is built by serializing a LingYuParamsBean, whose
        // education code is a list holding "9".
        RequestParams params = new RequestParams("http://api.kindergarten.example/Bas/GetField");
        LingYuParamsBean lingYuParamsBean = new LingYuParamsBean();
        lingYuParamsBean.setUserCode(RoleJudgeTools.mUserCode);
        lingYuParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        lingYuParamsBean.setEducationCode(list);
        params.setBodyContent(new Gson().toJson(lingYuParamsBean));
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLingyuNine", "success:" + result);
                Gson gson = new Gson();
                NineLingYuListBean nineLingYuListBean = gson.fromJson(result, NineLingYuListBean.class);
                if (nineLingYuListBean != null) {
                    if ("1".equals(nineLingYuListBean.getReturn().getSuccess())) {
                        // header and listFieldCode are filled in the same order from the server
                        // list, and setItems and the listeners pair them by position.
                        header = new ArrayList<>();
                        listFieldCode = new ArrayList<>();
                        listFieldName = new ArrayList<>();
                        for (int i = 0; i < nineLingYuListBean.getList().size(); i++) {
                            header.add(nineLingYuListBean.getList().get(i).getFieldName());
                            listFieldCode.add(nineLingYuListBean.getList().get(i).getFieldCode());
                        }
                        // Runs only after a successful response, so the expandable list stays
                        // empty if the field request fails.
                        setItems();
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getLingyuNine", "erroe:" + ex.toString());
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
     * 获取九大领域趋势图的数据
     */
    private void getDataCountAtFieldCap(String myFieldCapCode) {
        // Asks for month-by-month totals of one capability; TypeCode "M" is sent as given along
        // with class, child and year.
        RequestParams params = new RequestParams("http://api.kindergarten.example/HC/GrAnFieldCapMD");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("ChildCode", mChildCode);
        params.addBodyParameter("YearCode", mXueNianCode);
        params.addBodyParameter("FieldCapCode", myFieldCapCode);
        params.addBodyParameter("TypeCode", "M");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getDataCountAtFieldCap", "result:" + result);
                Gson gson = new Gson();
                LingyuNengliDataCountBackBean lingyuNengliDataCountBackBean = gson.fromJson(result, LingyuNengliDataCountBackBean.class);
                if (lingyuNengliDataCountBackBean != null) {
                    if ("1".equals(lingyuNengliDataCountBackBean.getReturn().getSuccess())) {
                        // Chart type 3 tells the child menu to reload this line chart.
                        mChartType = 3;
                        ArrayList<Float> totalsList = new ArrayList<>();
                        ArrayList<String> monthList = new ArrayList<>();
                        List<LingyuNengliDataCountBackBean.ItemListBean> itemList = lingyuNengliDataCountBackBean.getItemList();
                        for (int j = 0; j < itemList.size(); j++) {
                            // Each total is cut to its first three characters before parsing, in
                            // the same way as the capability chart.
                            float total = Float.parseFloat(itemList.get(j).getTotals().substring(0, 3));
                            totalsList.add(total);
                            // Period codes are kept alongside the totals; getLineData matches them
                            // against the month numbers "9" through "8".
                            monthList.add(itemList.get(j).getPeriodCode());
                        }
                        Log.i("totalsList", "" + totalsList.size());
                        setLineChart(getLineData(mChildName, totalsList, monthList));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getDataCountAtFieldCap", "error:" + ex.toString());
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
     * 班级列表
     */
    private void getClassNamePop(final List<String> classList) {
        // Rebuilds the class popup; a click takes the name from classList and the code from
        // mClassCodeList at the same position.
        classListAdapter = new PopupWindowAdapter(this, classList);
        classLIstMenu = new PopMenu(this, classList, classListAdapter);
        classLIstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClassName = classList.get(position);
                tvClassName.setText(mClassName);
                // The two lists line up because getClassInfoFromSer adds each matching class to
                // both.
                mClassCode = mClassCodeList.get(position);
                // Loads the children of the chosen class; a successful response selects the first
                // child and draws the nine-field chart.
                getChildInfoAtClass(mClassCode);
                // Both charts are emptied so that no data from the previous class stays on screen.
                mChart.clear();
                linechart.clear();
                tvChildName.setText("选择幼儿");
                // The child name and code are cleared here; a successful child list response sets
                // them to the first child of the new class.
                mChildCode = "";
                mChildName = "";
                classLIstMenu.dismiss();
            }
        });
    }

    /**
     * 学年菜单
     */
    private void getXueNianPop(final List<String> xueNianList) {
        // Rebuilds the year popup from display names; the code comes from mXueNianCodeList at the
        // same position.
        XueNianListAdapter = new PopupWindowAdapter(this, xueNianList);
        XueNianLIstMenu = new PopMenu(this, xueNianList, XueNianListAdapter);
        XueNianLIstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvXueNian.setText(xueNianList.get(position));
                // The new year code drives the class filter in getClassInfoFromSer and every chart
                // request after it.
                mXueNianCode = mXueNianCodeList.get(position);
                mChart.clear();
                linechart.clear();
                // Reloads classes for the new year, then resets the class and child labels, the
                // child names and the codes, so a fresh class must be chosen.
                getClassInfoFromSer();
                tvClassName.setText("选择班级");
                tvChildName.setText("选择幼儿");
                mChildNameList.clear();
                mClassCode = "";
                mChildCode = "";
                mClassName = "";
                XueNianLIstMenu.dismiss();
            }
        });
    }


    /**
     * 获取学年列表
     */
    private void getYearListFromSer() {
        // First request of the chain; on success it sets the default year and then starts the
        // class and field requests.
        RequestParams params = new RequestParams("http://api.kindergarten.example/Bas/GetSchoolYear");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("yearlist", result);
                Gson gson = new Gson();
                YearListBean yearListBean = gson.fromJson(result, YearListBean.class);
                if (yearListBean != null) {
                    if ("1".equals(yearListBean.getReturn().getSuccess())) {
                        mXueNianCodeList = new ArrayList<>();
                        mXueNianNameList = new ArrayList<>();
                        List<YearListBean.PeriodListBean> periodList = yearListBean.getPeriodList();
                        for (int i = 0; i < periodList.size(); i++) {
                            // Display names get the suffix 学年, while codes are stored unchanged at
                            // the same index.
                            mXueNianNameList.add(periodList.get(i).getYearName() + "学年");
                            mXueNianCodeList.add(periodList.get(i).getYearCode());
                            // A year whose IsDefault is "true" becomes current; if several are
                            // marked, the last one wins. If none is, mXueNianCode keeps its
                            // earlier value, and chart requests that need it show a toast instead.
                            if ("true".equals(periodList.get(i).getIsDefault())) {
                                mXueNianCode = periodList.get(i).getYearCode();
                                mXueNianName = periodList.get(i).getYearName();
                            }
                        }
                        tvXueNian.setText(mXueNianName + "学年");
                        // The year menu is built first, then the class request, which filters by
                        // the year code just set, and then the field request that fills the
                        // expandable list.
                        getXueNianPop(mXueNianNameList);
                        getClassInfoFromSer();
                        getFieldListFroSer();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("yearlisterror", ex.toString());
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
     * 获取班级列表
     */
    private void getClassInfoFromSer() {
        // Requests every class for the KindCode and keeps only those in the current year.
        RequestParams params = new RequestParams("http://api.kindergarten.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassInfoFromSer", "result:" + result);
                mClassNameList = new ArrayList<>();
                mClassCodeList = new ArrayList<>();
                Gson gson = new Gson();
                // The response is parsed as a bare JSON array of ClassInfo, with no return block
                // and no success check.
                List<ClassInfo> classInfoList = gson.fromJson(result, new TypeToken<List<ClassInfo>>() {
                }.getType());
                for (int i = 0; i < classInfoList.size(); i++) {
                    // With no year code nothing is kept, so the class menu shows its empty-list
                    // toast.
                    if (mXueNianCode != null) {
                        if (mXueNianCode.equals(classInfoList.get(i).getYearCode())) {
                            mClassNameList.add(classInfoList.get(i).getClassName());
                            mClassCodeList.add(classInfoList.get(i).getClassCode());
                        }
                    }
                }
                // Users with teacher info load the children of their preset class at once; others
                // wait for a class choice.
                if (Instance.getUser().getTeacherInfo() != null) {
                    getChildInfoAtClass(mClassCode);
                }
                // The class menu is rebuilt each time so it always lists the classes of the
                // current year.
                getClassNamePop(mClassNameList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getClassInfoFromSer", "error:" + ex.toString());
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
