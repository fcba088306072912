/*
 * Holds a reply made of a Return status and a list of entries. Each entry names a field, a
 * capability and a target by code and by name, and carries the AssList items under it. The nested
 * AssListBean adds nothing to AssIdBackBean.AssListBean, so both types share the same fields and
 * accessors.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class PingJiaAtYiShiBackBean {

    private Return Return;
    private List<ItemListBean> ItemList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String CTargetCode;
        /**
         * Each entry carries its own list, so the reply nests two levels: entries, then AssList
         * items inside each one. Either list stays null until set.
         */
        private List<AssListBean> AssList;
        private String FieldName;
        private String FieldCode;
        /**
         * Names and codes are stored as separate strings, and nothing here checks that a name
         * matches its code.
         */
        private String FieldCapName;
        private String FieldCapCode;
        private String CTargetName;

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public List<AssListBean> getAssList() {
            return AssList;
        }

        public void setAssList(List<AssListBean> AssList) {
            this.AssList = AssList;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String FieldCode) {
            this.FieldCode = FieldCode;
        }

        public String getFieldCapName() {
            return FieldCapName;
        }

        public void setFieldCapName(String FieldCapName) {
            this.FieldCapName = FieldCapName;
        }

        public String getFieldCapCode() {
            return FieldCapCode;
        }

        public void setFieldCapCode(String FieldCapCode) {
            this.FieldCapCode = FieldCapCode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }

        /**
         * 指标：用到 AssCode、AssName、TargetModel，与 AssIdBackBean.AssListBean 同名同型.
         */
        public static class AssListBean extends AssIdBackBean.AssListBean {
        }
    }
}
