/*
 * Adds nothing to PingJiaBackBean; its Return and AneEva accessors are inherited.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

public class PingJiaFroYiShiBean extends PingJiaBackBean {
}
