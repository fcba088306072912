package com.syvenor.admininstrator.lele8teach.response;

import java.io.Serializable;

/**
 * Not a BaseResponse: upload success is reported in Success, not Status.
 */
public class UploadFileResponse implements Serializable {

    public String IDName;//存在服务器的图片名字

    public String Success;//图片上传状态 1成功 0失败

    public String URL;//跳转地址


}
