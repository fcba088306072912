/*
 * Pairs a ParameterBean of UserCode, PassWord, ID and Step with a list of ClassHourListBean
 * entries, each holding an HourOrder and an HourContent string. The list keeps whatever element
 * order the caller supplied.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class CPlanAdd7Bean {

    private ParameterBean Parameter;
    /**
     * Stored as given. Nothing here sorts entries by HourOrder or checks that entry for
     * duplicates.
     */
    private List<ClassHourListBean> ClassHourList;

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public List<ClassHourListBean> getClassHourList() {
        return ClassHourList;
    }

    public void setClassHourList(List<ClassHourListBean> ClassHourList) {
        this.ClassHourList = ClassHourList;
    }

    public static class ClassHourListBean {
        /**
         * HourOrder is a String, so a textual sort places 10 before 2; parse it to a number first
         * if numeric order is needed.
         */
        private String HourOrder;
        private String HourContent;

        public String getHourOrder() {
            return HourOrder;
        }

        public void setHourOrder(String HourOrder) {
            this.HourOrder = HourOrder;
        }

        public String getHourContent() {
            return HourContent;
        }

        public void setHourContent(String HourContent) {
            this.HourContent = HourContent;
        }
    }

    /**
     * Has the same parameter fields as CPlanAdd2UpBean.ParameterBean except SourceID, but it is a
     * separate type that neither one can be assigned to.
     */
    public static class ParameterBean {
        private String UserCode;
        private String PassWord;
        private String ID;
        private String Step;

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getStep() {
            return Step;
        }

        public void setStep(String Step) {
            this.Step = Step;
        }
    }
}
