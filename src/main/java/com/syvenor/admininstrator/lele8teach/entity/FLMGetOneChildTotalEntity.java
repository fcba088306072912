/*
 * Pairs a Return status with a list of TotalListBean rows, each holding a TypeName and a StateName
 * string. All fields start null, and the setters keep the references they receive.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class FLMGetOneChildTotalEntity {

    /**
     * The field is named like its type; context decides which one Return means.
     */
    private Return Return;
    private List<TotalListBean> TotalList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<TotalListBean> getTotalList() {
        return TotalList;
    }

    public void setTotalList(List<TotalListBean> TotalList) {
        this.TotalList = TotalList;
    }

    public static class TotalListBean {

        private String TypeName;
        private String StateName;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }
    }
}
