/*
 * Holds a list of TypeName and TypeCode pairs; unlike HuiBenHomeBean, it has no Return status
 * field.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class HuiBenZhuTiBean {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One entry; both members are Strings that stay null unless set.
     */
    public static class ListBean {

        private String TypeName;
        private String TypeCode;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }
    }
}
