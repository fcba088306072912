/*
 * Wraps TypeBList, a list of entries each carrying a TypeBName and a TypeBCode.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KeChengBean {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<TypeBListBean> TypeBList;

    public List<TypeBListBean> getTypeBList() {
        return TypeBList;
    }

    public void setTypeBList(List<TypeBListBean> TypeBList) {
        this.TypeBList = TypeBList;
    }

    public static class TypeBListBean {

        private String TypeBName;
        private String TypeBCode;

        public String getTypeBCode() {
            return TypeBCode;
        }

        public String getTypeBName() {
            return TypeBName;
        }

        public void setTypeBName(String TypeBName) {
            this.TypeBName = TypeBName;
        }
    }
}
