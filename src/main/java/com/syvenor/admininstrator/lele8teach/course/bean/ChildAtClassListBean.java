/*
 * Holds a reply made of a Return status and a list of children, where each ChildListBean adds
 * nothing to ChildInfo.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import java.util.List;

public class ChildAtClassListBean {

    private Return Return;
    private List<ChildListBean> ChildList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ChildListBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildListBean> ChildList) {
        this.ChildList = ChildList;
    }

    /**
     * An empty subclass: every field and accessor comes from ChildInfo, and the type exists to
     * name the list element inside this reply.
     */
    public static class ChildListBean extends ChildInfo {
    }
}
