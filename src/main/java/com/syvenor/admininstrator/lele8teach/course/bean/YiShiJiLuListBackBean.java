/*
 * Pairs a Return status with a list of ItemListBean rows; each row ties ChildCode and ChildName to
 * an ObsDate, an AneID with its AneContent, an AL_MainID and a list of AneEvaIDList strings. Every
 * field starts null, and the setters keep the passed reference, so changes a caller makes to a
 * list after setting it show through the getter.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.ArrayList;
import java.util.List;

public class YiShiJiLuListBackBean {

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

        private String ChildCode;
        /**
         * ObsDate is a plain String; no date format is checked or parsed here.
         */
        private String ObsDate;
        private String ChildName;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and
         * callers receive that concrete type from the getter.
         */
        private ArrayList<String> AneEvaIDList;
        private String AneID;
        private String AneContent;
        private String AL_MainID;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getObsDate() {
            return ObsDate;
        }

        public void setObsDate(String ObsDate) {
            this.ObsDate = ObsDate;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public ArrayList<String> getAneEvaIDList() {
            return AneEvaIDList;
        }

        public void setAneEvaIDList(ArrayList<String> AneEvaIDList) {
            this.AneEvaIDList = AneEvaIDList;
        }

        public String getAneID() {
            return AneID;
        }

        public void setAneID(String AneID) {
            this.AneID = AneID;
        }

        public String getAneContent() {
            return AneContent;
        }

        public void setAneContent(String AneContent) {
            this.AneContent = AneContent;
        }

        public String getAL_MainID() {
            return AL_MainID;
        }

        public void setAL_MainID(String AL_MainID) {
            this.AL_MainID = AL_MainID;
        }
    }
}
