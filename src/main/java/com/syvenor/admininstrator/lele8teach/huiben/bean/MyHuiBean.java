/*
 * Models a paged result made of a ReturnBean status block, which holds Success, Message, Count and
 * PagingInfo, and a List of nested ListBean items. Within this class, ListBean means
 * MyHuiBean.ListBean and hides the package's top-level ListBean, while List used as a type still
 * means java.util.List despite the field of that name. Values only go in through setters and come
 * out through getters, with no derived state.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.ArrayList;
import java.util.List;

public class MyHuiBean {

    private ReturnBean Return;
    /**
     * A field may share its type's name. In setList, this.List is the field and List is the
     * parameter, while List<ListBean> in the signature still names java.util.List.
     */
    private List<ListBean> List;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    /**
     * Returns the stored list object, so callers that sort or filter it in place change what this
     * bean holds.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Count is a String while PagingInfo's counters are ints. Nothing keeps Count equal to
     * TotalItems, so the two can disagree.
     */
    public static class ReturnBean {

        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * All four counters read 0 until set, so an object built without paging data reports
         * TotalPages 0 and CurrentPage 0.
         */
        public static class PagingInfoBean {

            private int TotalItems;
            private int ItemsPerPage;
            private int CurrentPage;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }

    /**
     * One entry of List, with sixteen String fields and the BuyVoiceList. Flags such as IsBor,
     * IsBorExpire and IsOpen are Strings, so testing them is a string comparison, and null means
     * unset.
     */
    public static class ListBean {

        private String MCoID;
        private String PbID;
        private String IsBor;
        private String IsBorExpire;
        private String RDate;
        private String PbTitle;
        /**
         * AgeB and AgeE are kept as text, so treating them as a range, for example "3" to "6",
         * needs parsing. Nothing here checks that AgeB is not above AgeE.
         */
        private String AgeB;
        private String AgeE;
        private String Author;
        private String ImageUrl;
        private String BorTimesE;
        /**
         * VoiceID and VoiceID2 are two separate Strings with no rule linking them, and either may
         * be null.
         */
        private String VoiceID;
        private String IsOpen;
        /**
         * PlayTimes and Income are Strings, so joining "3" and "4" with + gives "34", not 7; parse
         * them before doing arithmetic.
         */
        private String PlayTimes;
        private String Income;
        private String VoiceID2;
        /**
         * Declared as ArrayList rather than List, so its setter accepts only an ArrayList. A list
         * from Arrays.asList or List.of has to be wrapped in new ArrayList<>(...) first.
         */
        private ArrayList<String> BuyVoiceList;

        public String getMCoID() {
            return MCoID;
        }

        public void setMCoID(String MCoID) {
            this.MCoID = MCoID;
        }

        public String getPbID() {
            return PbID;
        }

        public void setPbID(String PbID) {
            this.PbID = PbID;
        }

        public String getIsBor() {
            return IsBor;
        }

        public void setIsBor(String IsBor) {
            this.IsBor = IsBor;
        }

        public String getIsBorExpire() {
            return IsBorExpire;
        }

        public void setIsBorExpire(String IsBorExpire) {
            this.IsBorExpire = IsBorExpire;
        }

        public String getRDate() {
            return RDate;
        }

        public void setRDate(String RDate) {
            this.RDate = RDate;
        }

        public String getPbTitle() {
            return PbTitle;
        }

        public void setPbTitle(String PbTitle) {
            this.PbTitle = PbTitle;
        }

        public String getAgeB() {
            return AgeB;
        }

        public void setAgeB(String AgeB) {
            this.AgeB = AgeB;
        }

        public String getAgeE() {
            return AgeE;
        }

        public void setAgeE(String AgeE) {
            this.AgeE = AgeE;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getBorTimesE() {
            return BorTimesE;
        }

        public void setBorTimesE(String BorTimesE) {
            this.BorTimesE = BorTimesE;
        }

        public String getVoiceID() {
            return VoiceID;
        }

        public void setVoiceID(String VoiceID) {
            this.VoiceID = VoiceID;
        }

        public String getIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(String IsOpen) {
            this.IsOpen = IsOpen;
        }

        public String getPlayTimes() {
            return PlayTimes;
        }

        public void setPlayTimes(String PlayTimes) {
            this.PlayTimes = PlayTimes;
        }

        public String getIncome() {
            return Income;
        }

        public void setIncome(String Income) {
            this.Income = Income;
        }

        public String getVoiceID2() {
            return VoiceID2;
        }

        public void setVoiceID2(String VoiceID2) {
            this.VoiceID2 = VoiceID2;
        }

        public ArrayList<String> getBuyVoiceList() {
            return BuyVoiceList;
        }

        public void setBuyVoiceList(ArrayList<String> BuyVoiceList) {
            this.BuyVoiceList = BuyVoiceList;
        }
    }
}
