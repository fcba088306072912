/*
 * Shows a child-development statistics screen: a two-level list of development areas and their
 * sub-items, plus a line chart that compares two series over twelve months. onCreate binds the
 * views through ButterKnife, sets the title and tab colours, fills the area list and builds the
 * chart. The binding has to come first because every later step uses bound fields. Picking an area
 * hides the area list, shows that area's sub-item list, highlights the sub-item tab and rewrites
 * the two chart heading texts. Tapping the area tab switches back. The nine arrays listZiXiang1 to
 * listZiXiang9 line up by index with listBuFen, so the area at position n opens listZiXiang(n+1).
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterChengZhangTongJi;

import java.util.ArrayList;
import java.util.Random;

/**
 * 幼儿发展统计校本课程  有一个折线图
 */

public class ActivityChildChengZhang1 extends Activity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call. Each
     * annotation id must exist in activity_child_chengzhang1 with a matching view type.
     */
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_sanjiao1)
    ImageView ivSanjiao1;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_bufen)
    TextView tvBufen;
    @BindView(R.id.tv_zixinag)
    TextView tvZixinag;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.listview_zixiang)
    ListView listviewZiXiang;
    @BindView(R.id.tv_tubiao_title_bufen)
    TextView tvTubiaoTitleBufen;
    @BindView(R.id.tv_tubiao_title_zixiang)
    TextView tvTubiaoTitleZixiang;
    @BindView(R.id.linechart)
    LineChart linechart;

    /**
     * Area labels for the first list. Their order matters: the click handler in setListViewBuFen
     * maps positions 0 to 8 onto listZiXiang1 to listZiXiang9, and it also indexes this array to
     * build the area heading.
     */
    private String[] listBuFen = new String[]{"学习态度与能力", "社会关系", "身体发展和健康", "语言文学与交流", "数学",
            "创意性表征", "科学技术", "社会学科", "英语语言学习"};
    /**
     * Sub-item labels, one array per listBuFen entry. The index of a row tapped in listviewZiXiang
     * is used directly into the matching array here.
     */
    private String[] listZiXiang1 = new String[]{"主动性与计划的制定", "游戏材料问题的解决", "反思"};
    private String[] listZiXiang2 = new String[]{"情感", "建立与成人的关系", "与其他幼儿建立关系",
            "集体", "解决冲突"};
    private String[] listZiXiang3 = new String[]{"大肌肉技能", "精细动作技能", "个人护理和健康行为"};
    private String[] listZiXiang4 = new String[]{"说话", "倾听和理解", "语音意识", "字母知识", "阅读", "读书乐趣和书籍知识", "书写"};
    private String[] listZiXiang5 = new String[]{"数字和数数", "形状和空间意识", "测量", "规律",
            "数据分析", "字母书写和练习发音"};
    private String[] listZiXiang6 = new String[]{"艺术", "音乐", "移动", "假想游戏",};
    private String[] listZiXiang7 = new String[]{"观察和分类", "实验、预测和描绘总结", "自然和物质的世界", "工具和技术"};
    private String[] listZiXiang8 = new String[]{"认识自己和他人", "地理位置", "历史"};
    private String[] listZiXiang9 = new String[]{"幼儿倾听和理解英语", "说英语",};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_chengzhang1);
        // This must run right after setContentView and before the helpers below, since each of
        // them uses bound view fields.
        ButterKnife.bind(this);
        titleKechengPingjia.setText(R.string.title5);
        // The area tab starts highlighted, to match the area list being the one that is visible
        // first.
        setDeafaultColor();
        setListViewBuFen();

        setLineChart();

    }

    /**
     * Configures the axes and chart appearance, then attaches the data from getLineData and starts
     * the x animation. setData comes before animateX so that the animation has lines to draw.
     */
    private void setLineChart() {
        //如果没有数据
        linechart.setNoDataText("暂无数据显示！！");
        YAxis leftAxis = linechart.getAxisLeft();
        //Y轴最大值
        leftAxis.setAxisMaxValue(17f);
        //Y轴最小值
        leftAxis.setAxisMinValue(1f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setStartAtZero(true);
        //获取到X轴
        XAxis xl = linechart.getXAxis();
        //设置X轴样式为在底部
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴的最大值
        xl.setAxisMaxValue(12);
        //X轴的最小值
        xl.setAxisMinValue(0f);

        xl.setDrawGridLines(true);
        xl.setEnabled(true);
        xl.setSpaceBetweenLabels(1);
        xl.setAvoidFirstLastClipping(true);

        linechart.setHighlightFullBarEnabled(true);
        linechart.setDrawBorders(true);
        // Only the left axis is drawn, so its range set above is the only y scale shown.
        linechart.getAxisRight().setEnabled(false);
        linechart.setDescription("幼儿成长统计线性图");
        linechart.setDragEnabled(true);
        linechart.setBackgroundColor(Color.parseColor("#ffffff"));
        // Until this call the chart shows only the no-data text set at the top of this method.
        linechart.setData(getLineData());
        linechart.animateX(1500);
        linechart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Builds two 12-point series on a shared month x axis. Each point pairs a value from
     * nextInt(17), which gives 0 to 16, with its x index i. So i = 0 sits under the first label in
     * aa and i = 11 under the last. Both loops and aa must keep the same length of 12, or points
     * and labels fall out of step.
     */
    private LineData getLineData() {
        ArrayList<Entry> lineData1 = new ArrayList<Entry>();
        for (int i = 0; i < 12; i++) {
            Entry entry1 = new BarEntry(new Random().nextInt(17), i);
            lineData1.add(entry1);
        }
        ArrayList<Entry> lineData2 = new ArrayList<Entry>();
        for (int i = 0; i < 12; i++) {
            Entry entry2 = new BarEntry(new Random().nextInt(17), i);
            lineData2.add(entry2);

        }
        // Labels are matched to entries by position: xVals.get(i) names the point that was created
        // with index i.
        String[] aa = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        ArrayList<String> xVals = new ArrayList<String>();//x轴的标记
        for (int i = 0; i < aa.length; i++) {
            xVals.add(aa[i]);
        }
        // The string passed here is the caption for the series. The first series draws its line
        // and circles in fixed red, and the second uses the app's title colour for both.
        LineDataSet set = new LineDataSet(lineData1, "王小明");
        set.setColor(Color.parseColor("#ff0000"));
        set.setCircleColor(Color.RED);
        set.setDrawCubic(false);

        LineDataSet set2 = new LineDataSet(lineData2, "全园幼儿平均水平");
        set2.setColor(getResources().getColor(R.color.title_backgroundColor));
        set2.setCircleColor(getResources().getColor(R.color.title_backgroundColor));
        // The LineData is created on the x labels first, and then each series is added to it.
        LineData datas = new LineData(xVals);

        datas.addDataSet(set);//增加线
        datas.addDataSet(set2);//增加线
        return datas;
    }

    /**
     * Installs the area adapter and its click handler. It is called once from onCreate and again
     * on every tap of the area tab, and each call replaces both the adapter and the listener.
     */
    private void setListViewBuFen() {
        listview.setAdapter(new AdapterChengZhangTongJi(listBuFen, this));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch gives listviewZiXiang the sub-item array for the tapped area and a
                // listener whose own position parameter shadows the outer one and indexes that
                // same array. For example, tapping position 2 loads the three rows of
                // listZiXiang3, and tapping the second of those rows sets the sub-item heading to
                // the prefix plus listZiXiang3[1]. A position past 8 matches no case and leaves
                // the previous sub-item list in place.
                switch (position) {
                    case 0:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang1, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang1[position]);
                            }

                        });
                        break;
                    case 1:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang2, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang2[position]);
                            }

                        });
                        break;
                    case 2:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang3, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang3[position]);
                            }

                        });
                        break;
                    case 3:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang4, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang4[position]);
                            }

                        });
                        break;
                    case 4:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang5, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang5[position]);
                            }

                        });
                        break;
                    case 5:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang6, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang6[position]);
                            }

                        });
                        break;
                    case 6:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang7, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang7[position]);
                            }

                        });
                        break;
                    case 7:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang8, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang8[position]);
                            }

                        });
                        break;
                    case 8:
                        listviewZiXiang.setAdapter(new AdapterChengZhangTongJi(listZiXiang9, ActivityChildChengZhang1.this));
                        listviewZiXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvTubiaoTitleZixiang.setText("领域能力：" + listZiXiang9[position]);
                            }

                        });
                        break;
                }
                // Runs after the switch for every area tap. The sub-item list replaces the area
                // list and the sub-item tab is highlighted. The sub-item heading is reset to its
                // bare prefix until a row is picked, and the area heading takes
                // listBuFen[position] using the outer position.
                listviewZiXiang.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                setSelectedColor(R.id.tv_zixinag);
                tvTubiaoTitleZixiang.setText("领域能力：");
                tvTubiaoTitleBufen.setText("领域：" + listBuFen[position]);
            }


        });
    }

    /**
     * Highlights one of the two tabs with white text on the title colour and gives the other tab
     * the inverse. Any id other than tv_bufen or tv_zixinag leaves both tabs unchanged.
     */
    public void setSelectedColor(int id) {
        if (id == R.id.tv_bufen) {
            tvBufen.setTextColor(getResources().getColor(R.color.white));
            tvBufen.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
            tvZixinag.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvZixinag.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (id == R.id.tv_zixinag) {
            tvZixinag.setTextColor(getResources().getColor(R.color.white));
            tvZixinag.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
            tvBufen.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvBufen.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Applies the same colours as setSelectedColor(R.id.tv_bufen), at start-up.
     */
    private void setDeafaultColor() {
        tvBufen.setTextColor(getResources().getColor(R.color.white));
        tvBufen.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        tvZixinag.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        tvZixinag.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Receives the clicks that the binding class wires up for the back image and the two tabs.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_bufen, R.id.tv_zixinag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                // Closing the activity is the only effect of the back image.
                finish();
                break;
            case R.id.tv_bufen:
                /**显示部分领域的列表*/
                listview.setVisibility(View.VISIBLE);
                listviewZiXiang.setVisibility(View.GONE);
                // Re-attaches the area adapter and listener before the list is shown again. The
                // two headings keep their last text.
                setListViewBuFen();
                setSelectedColor(R.id.tv_bufen);
                break;
            // Tapping the sub-item tab does nothing here; the sub-item list is reached only by
            // picking an area.
            case R.id.tv_zixinag:
                break;
        }
    }
}
