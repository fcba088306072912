/*
 * Pairs a Return status with a list of FieldListBean entries, each carrying one FieldTotal string;
 * both getters return null until the matching setter runs.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class TiXiCountBackBean {

    /**
     * The field shares its name with its type; Java tells them apart by context, so Return in a
     * type position still names the class.
     */
    private Return Return;
    private List<FieldListBean> FieldList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<FieldListBean> getFieldList() {
        return FieldList;
    }

    public void setFieldList(List<FieldListBean> FieldList) {
        this.FieldList = FieldList;
    }

    public static class FieldListBean {

        private String FieldTotal;

        public String getFieldTotal() {
            return FieldTotal;
        }

        public void setFieldTotal(String FieldTotal) {
            this.FieldTotal = FieldTotal;
        }
    }
}
