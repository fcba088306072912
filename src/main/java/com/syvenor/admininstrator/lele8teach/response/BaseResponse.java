/*
 * Common Serializable base that gives each subclass a String status field.
 */
package com.syvenor.admininstrator.lele8teach.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public String Status;//返回状态 1成功  0失败

}
