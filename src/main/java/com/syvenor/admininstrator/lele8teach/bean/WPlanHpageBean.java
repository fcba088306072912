/*
 * Wraps a list of ModelListBean rows, each holding CreateDate, CreaterName, IsDefault and
 * ModelMainID as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class WPlanHpageBean {

    private List<ModelListBean> ModelList;

    public List<ModelListBean> getModelList() {
        return ModelList;
    }

    public void setModelList(List<ModelListBean> ModelList) {
        this.ModelList = ModelList;
    }

    public static class ModelListBean {

        private String CreateDate;
        private String CreaterName;
        /**
         * IsDefault is text, not a boolean. Nothing here ensures that only one row in the list is
         * marked as default. A caller choosing the default must decide what to do when no row or
         * several rows are marked.
         */
        private String IsDefault;
        private String ModelMainID;

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String CreaterName) {
            this.CreaterName = CreaterName;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getModelMainID() {
            return ModelMainID;
        }

        public void setModelMainID(String ModelMainID) {
            this.ModelMainID = ModelMainID;
        }
    }
}
