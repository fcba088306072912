/*
 * Gson model of the GetKidWithClass reply: status fields plus two child lists. ChildL holds the
 * children shown for ticking; HisChildL holds children whose codes hide the matching checkboxes in
 * ChooseChildActivity. Field names match the JSON keys exactly, since Gson maps fields by name, so
 * renaming one breaks parsing.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import java.util.List;

public class GetKidWithClassBean {

    private String Num;
    private String Status;
    private String Msg;
    /**
     * One list row per entry, in reply order; when the key is missing it stays null, and the list
     * then shows no rows.
     */
    private List<ChildLBean> ChildL;
    /**
     * Optional; when it is null or empty, every row keeps its checkbox.
     */
    private List<HisChildLBean> HisChildL;

    public String getNum() {
        return Num;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<ChildLBean> getChildL() {
        return ChildL;
    }

    public void setChildL(List<ChildLBean> ChildL) {
        this.ChildL = ChildL;
    }

    public List<HisChildLBean> getHisChildL() {
        return HisChildL;
    }

    public void setHisChildL(List<HisChildLBean> HisChildL) {
        this.HisChildL = HisChildL;
    }

    public static class ChildLBean {

        private String ChildCode;
        private String ChildName;
        private String PhoneNumber;
        /**
         * Client-side tick state, not part of the reply. It starts false and is written by the
         * row's checkbox listener, so it survives rows being rebuilt.
         */
        public boolean ischecked = false;
        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }
    }

    /**
     * Only ChildCode is read, compared case-insensitively against each ChildLBean code.
     */
    public static class HisChildLBean {

        private String ChildCode;
        private String ChildName;
        private String PhoneNumber;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }
    }
}
