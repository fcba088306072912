/*
 * Status block: Success and Count are kept as strings and Message as text. PagingInfo is a nested
 * object that stays null unless set.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

public class Return {

    private String Success;
    private String Message;
    private String Count;
    private PagingInfo PagingInfo;
    public void setSuccess(String Success) {
        this.Success = Success;
    }
    public String getSuccess() {
        return Success;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
    public String getMessage() {
        return Message;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }
    public String getCount() {
        return Count;
    }

    public void setPagingInfo(PagingInfo PagingInfo) {
        this.PagingInfo = PagingInfo;
    }
    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

}
