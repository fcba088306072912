/*
 * Wraps a list of records, each with an ID, a title, content text, a TypeB name and code, a Media
 * string, a date, a UserNameT string and a nested ChildList. The nested ChildListBean pairs an
 * MCode with an MName. Every value is a string and nothing is parsed or validated.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class Growth_Pullbean {

    /**
     * Null until set; callers check it before iterating.
     */
    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        private String Gr35ID;
        private String GrTitle;
        private String GrContent;
        private String TypeBName;
        /**
         * Media is held as one String, not a list, so it carries whatever single text value it was
         * given.
         */
        private String Media;
        /**
         * TypeBCode and TypeBName are set separately; nothing here keeps the pair consistent.
         */
        private String TypeBCode;
        /**
         * Each record's ChildList may be null on its own even when the outer list is set, so both
         * levels need a null check.
         */
        private List<ChildListBean> ChildList;
        /**
         * GrDate is text with no parsing, so comparing dates means converting them first.
         */
        private String GrDate;
        private String UserNameT;

        public String getGr35ID() {
            return Gr35ID;
        }

        public void setGr35ID(String Gr35ID) {
            this.Gr35ID = Gr35ID;
        }

        public String getGrTitle() {
            return GrTitle;
        }

        public void setGrTitle(String GrTitle) {
            this.GrTitle = GrTitle;
        }

        public String getGrContent() {
            return GrContent;
        }

        public void setGrContent(String GrContent) {
            this.GrContent = GrContent;
        }

        public String getTypeBName() {
            return TypeBName;
        }

        public void setTypeBName(String TypeBName) {
            this.TypeBName = TypeBName;
        }

        public String getMedia() {
            return Media;
        }

        public void setMedia(String Media) {
            this.Media = Media;
        }

        public String getTypeBCode() {
            return TypeBCode;
        }

        public void setTypeBCode(String TypeBCode) {
            this.TypeBCode = TypeBCode;
        }

        public List<ChildListBean> getChildList() {
            return ChildList;
        }

        public void setChildList(List<ChildListBean> ChildList) {
            this.ChildList = ChildList;
        }

        public String getGrDate() {
            return GrDate;
        }

        public void setGrDate(String GrDate) {
            this.GrDate = GrDate;
        }

        public String getUserNameT() {
            return UserNameT;
        }

        public void setUserNameT(String UserNameT) {
            this.UserNameT = UserNameT;
        }

        /**
         * MCode and MName are set independently, and nothing here keeps them matched.
         */
        public static class ChildListBean {

            private String MCode;
            private String MName;

            public String getMCode() {
                return MCode;
            }

            public void setMCode(String MCode) {
                this.MCode = MCode;
            }

            public String getMName() {
                return MName;
            }

            public void setMName(String MName) {
                this.MName = MName;
            }
        }
    }
}
