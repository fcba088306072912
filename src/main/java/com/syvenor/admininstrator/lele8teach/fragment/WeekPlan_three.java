/*
 * Same day page as WeekPlan_one, labelled 星期三 through the getDayName override.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

/**
 * 周计划模板的星期三。
 */
public class WeekPlan_three extends WeekPlan_one {

    @Override
    protected String getDayName() {
        return "星期三";
    }
}
