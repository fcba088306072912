/*
 * Wraps ThemeAList, a list of entries that each hold an image URL, a ThemeATitle, a CreaterPName,
 * a KCDscr text, a ThemeAID, a TimeDiff and a class name, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KCGetDrThemeListBean {

    /**
     * Null until set; callers check it before iterating.
     */
    private List<ThemeAListBean> ThemeAList;

    public List<ThemeAListBean> getThemeAList() {
        return ThemeAList;
    }

    public void setThemeAList(List<ThemeAListBean> ThemeAList) {
        this.ThemeAList = ThemeAList;
    }

    public static class ThemeAListBean {

        private String ImageUrl;
        private String ThemeATitle;
        private String CreaterPName;
        private String KCDscr;
        /**
         * ThemeAID is a String, so comparisons use equals, and nothing here ensures it is unique
         * across entries.
         */
        private String ThemeAID;
        /**
         * TimeDiff is stored as ready-made text; this class computes nothing from it and does no
         * time arithmetic.
         */
        private String TimeDiff;
        private String ClassName;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getThemeATitle() {
            return ThemeATitle;
        }

        public void setThemeATitle(String ThemeATitle) {
            this.ThemeATitle = ThemeATitle;
        }

        public String getCreaterPName() {
            return CreaterPName;
        }

        public void setCreaterPName(String CreaterPName) {
            this.CreaterPName = CreaterPName;
        }

        public String getKCDscr() {
            return KCDscr;
        }

        public void setKCDscr(String KCDscr) {
            this.KCDscr = KCDscr;
        }

        public String getThemeAID() {
            return ThemeAID;
        }

        public void setThemeAID(String ThemeAID) {
            this.ThemeAID = ThemeAID;
        }

        public String getTimeDiff() {
            return TimeDiff;
        }

        public void setTimeDiff(String TimeDiff) {
            this.TimeDiff = TimeDiff;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }
    }
}
