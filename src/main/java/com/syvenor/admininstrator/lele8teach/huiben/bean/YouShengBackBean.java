/*
 * Same shape as MyHuiBenLuYinBean, including its page ListBean; adds nothing.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class YouShengBackBean extends MyHuiBenLuYinBean {
}
