/*
 * Pairs a Return status with a list of FieldListBean rows, each holding a FieldName and a Total
 * string, all null until set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GetFieldTotalEntity {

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

        private String FieldName;
        /**
         * Total is text, so sums or comparisons need it parsed, with null or non-numeric values
         * handled by the caller.
         */
        private String Total;

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getTotal() {
            return Total;
        }

        public void setTotal(String Total) {
            this.Total = Total;
        }
    }
}
