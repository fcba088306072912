/*
 * Holds a reply made of a Return status and a list of entries. Each entry pairs a target code and
 * name with a capability code and name.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class TargetNineLYListBean {

    private Return Return;
    /**
     * As in NineLingYuListBean, the field is named List. It still compiles because, in a type
     * position, the name resolves to java.util.List.
     */
    private List<ListBean> List;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private String CTargetCode;
        private String CTargetName;
        /**
         * Every entry repeats its capability name and code, so grouping targets means comparing
         * FieldCapCode across entries. Nothing here sorts or groups them.
         */
        private String FieldCapName;
        private String FieldCapCode;

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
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
    }
}
