/*
 * Empty subclass of UserNameAtGangWeiBean that adds nothing to its fields or behaviour.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class YuanZhangNameBean extends UserNameAtGangWeiBean {
}
