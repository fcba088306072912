/*
 * Walks each browse screen the way a signed-in user reaches it. featuredMenu takes an account and
 * a menu label and yields the Intent that entry starts, and open builds the list screen from it.
 * tapRow selects a row by its text, and next builds the detail screen from the Intent that tap
 * started. List and detail content comes from the test server, so each screen waits on a known
 * title before any assertion. On the detail screens the item bar in R.id.container drives one
 * shared content pane, so the pane is checked after each tap, and a tab is switched before the bar
 * is tapped again.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.BigActiItemDetail;
import com.syvenor.admininstrator.lele8teach.activity.BigActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationDetail;
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationList;
import com.syvenor.admininstrator.lele8teach.activity.SmallActiItemDetail;
import com.syvenor.admininstrator.lele8teach.activity.SmallActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekSumListDetail;
import com.syvenor.admininstrator.lele8teach.activity.WeekSummaryList;

import org.junit.Test;

/** One-day lesson plans, group activities and week summaries, browsed by term and class. */
public class FeaturedBrowseTest extends FeaturedTeachingTestBase {

    /** 一日备课 lists the teacher's class's plans of the default term; a plan shows its teachers and items. */
    @Test
    public void teacherBrowsesOneDayLessonPlans() throws Exception {
        OnedayPreparationList list = open(OnedayPreparationList.class, featuredMenu("13900000002", "js123456", "一日备课"));
        awaitUntil(() -> screenText(list).contains("认识秋天"));
        // The selectors start on the default term 第一学期 and the teacher's own class 小一班.
        assertEquals("第一学期", text(list, R.id.tv_plan_base_time));
        assertEquals("小一班", text(list, R.id.tv_plan_base_class));
        // 小动物过冬 is a 中一班 plan, so its absence shows the list is filtered to the teacher's class.
        assertFalse(screenText(list).contains("小动物过冬"));
        // A row reads date, class and submission state, separated by spaces.
        assertTrue(screenText(list).contains("2017-09-12 小一班 已提交"));

        tapRow(list.findViewById(R.id.ListView_plan_base_content), "认识秋天");
        OnedayPreparationDetail detail = next(list, OnedayPreparationDetail.class);
        awaitUntil(() -> screenText(detail).contains("上午老师：李老师"));
        assertTrue(screenText(detail).contains("下午老师：赵老师"));
        ViewGroup items = detail.findViewById(R.id.container);
        // The bar's labels come back each followed by a newline, so two items give this string and
        // one item gives a single trailing newline.
        assertEquals("晨间活动\n集体教学\n", texts(items));
        // Tapping an item shows its content in the shared pane.
        items.getChildAt(1).performClick();
        assertEquals("秋天的图画书", text(detail, R.id.et_week_plan_content));
        // This tab swaps the bar's items, so child 0 is now 区域游戏 rather than 晨间活动.
        detail.findViewById(R.id.course_design_activity_tv).performClick();
        items.getChildAt(0).performClick();
        assertEquals("区域游戏", text(detail, R.id.tv_week_plan_name));
        assertEquals("树叶拼贴", text(detail, R.id.et_week_plan_content));
    }

    /** 大组活动 and 小组活动 list the class's group activities of the term, each opens its plan. */
    @Test
    public void teacherBrowsesBigAndSmallGroupActivities() throws Exception {
        BigActivity big = open(BigActivity.class, featuredMenu("13900000002", "js123456", "大组活动"));
        awaitUntil(() -> screenText(big).contains("大组活动：我的身体"));
        // 沉与浮 is a small-group activity, so the big-group list must not show it.
        assertFalse(screenText(big).contains("沉与浮"));
        tapRow(big.findViewById(R.id.ListView_plan_base_content), "我的身体");
        BigActiItemDetail bigPlan = next(big, BigActiItemDetail.class);
        awaitUntil(() -> text(bigPlan, R.id.Edu_Aim).equals("说出五个身体部位"));
        // The plan's date is shown with its weekday appended and no space between them.
        assertEquals("2017-09-14星期四", text(bigPlan, R.id.tv_plan_base_time));
        assertEquals("李老师", text(bigPlan, R.id.amteacher));

        // An empty Intent is enough here because the login made through featuredMenu above is
        // still in effect.
        SmallActivity small = open(SmallActivity.class, new android.content.Intent());
        awaitUntil(() -> screenText(small).contains("小组活动：沉与浮"));
        assertFalse(screenText(small).contains("我的身体"));
        tapRow(small.findViewById(R.id.ListView_plan_base_content), "沉与浮");
        SmallActiItemDetail smallPlan = next(small, SmallActiItemDetail.class);
        awaitUntil(() -> text(smallPlan, R.id.HighDevStepChild).equals("按沉浮分类"));
        assertEquals("小一班", text(smallPlan, R.id.tv_plan_base_class));
    }

    /** 周汇总 lists the class's week summaries; one shows its items by morning/afternoon and its week notes. */
    @Test
    public void staffReadsAWeekSummary() throws Exception {
        WeekSummaryList list = open(WeekSummaryList.class, featuredMenu("13900000004", "hq123456", "周汇总"));
        awaitUntil(() -> screenText(list).contains("第1周周汇总"));
        assertEquals("小一班", text(list, R.id.tv_plan_base_class));
        tapRow(list.findViewById(R.id.ListView_plan_base_content), "第1周周汇总");
        WeekSumListDetail detail = next(list, WeekSumListDetail.class);
        awaitUntil(() -> screenText(detail).contains("教师：李老师"));
        ViewGroup items = detail.findViewById(R.id.container);
        // The first half of the week holds a single item.
        assertEquals("晨间活动\n", texts(items));
        items.getChildAt(0).performClick();
        assertEquals("本周以自由游戏为主", text(detail, R.id.et_week_plan_content));
        // After R.id.zm is tapped the bar holds the other set of items, and its child 1 is then
        // the week's summary section.
        detail.findViewById(R.id.zm).performClick();
        items.getChildAt(1).performClick();
        assertEquals("本周小结", text(detail, R.id.tv_week_plan_name));
        assertEquals("孩子们适应了新环境", text(detail, R.id.et_week_plan_content));
    }
}
