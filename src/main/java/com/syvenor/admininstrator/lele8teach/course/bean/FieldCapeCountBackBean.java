/*
 * Holds a reply made of a Return status and a list of entries, each with a single total.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class FieldCapeCountBackBean {

    private Return Return;
    private List<FieldCapListBean> FieldCapList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<FieldCapListBean> getFieldCapList() {
        return FieldCapList;
    }

    public void setFieldCapList(List<FieldCapListBean> FieldCapList) {
        this.FieldCapList = FieldCapList;
    }

    public static class FieldCapListBean {

        /**
         * Stored as text, so callers must parse it before doing arithmetic. It stays null until
         * set.
         */
        private String FieldCapTotal;

        public String getFieldCapTotal() {
            return FieldCapTotal;
        }

        public void setFieldCapTotal(String FieldCapTotal) {
            this.FieldCapTotal = FieldCapTotal;
        }
    }
}
