/*
 * Extends WeekPlanBean from the review module package and declares nothing of its own.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.WeekPlanBean;

public class WPlanGetBillBean extends WeekPlanBean {
}
