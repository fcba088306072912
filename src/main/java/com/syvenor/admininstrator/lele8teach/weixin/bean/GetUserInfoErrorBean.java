/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

public class GetUserInfoErrorBean {
}
