/*
 * Holds an activity record result. It combines a ReturnBean with success, message, count and a
 * PagingInfoBean; an ActivityRecord kept as one raw markup string; and a ClassHourList with no
 * declared element type. toString joins the three top-level fields into one line. The nested beans
 * only store strings and derive nothing.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GetARecordEntity {


    /**
     * Return : {"Success":"1","Message":"成功!","Count":"","PagingInfo":{"TotalItems":"","ItemsPerPage":"","CurrentPage":"1","TotalPages":""}}
     * ActivityRecord : <D><R><Z>269</Z><P>小组模式</P><H>0001LS20180615171416448013</H></R><R><Z>270</Z><P>小组模式</P><H>0001LS20180615181505113014</H></R><R><Z>245</Z><P>全班模式</P><H>0001LS20180615212534629001</H></R><R><Z>246</Z><P>全班模式</P><H>0001LS20180615232627027002</H></R><R><Z>247</Z><P>全班模式</P><H>0001LS20180616003555724003</H></R><R><Z>248</Z><P>全班模式</P><H>0001LS20180616011621550012</H></R><R><Z>249</Z><P>全班模式</P><H>0001LS20180616013022871005</H></R><R><Z>250</Z><P>全班模式</P><H>0001LS20180616014038785006</H></R><R><Z>251</Z><P>全班模式</P><H>0001LS20180616015340621007</H></R><R><Z>268</Z><P>小组模式</P><H>0001LS20180616140611911015</H></R><R><Z>252</Z><P>全班模式</P><H>0001LS20180616154530886008</H></R><R><Z>54</Z><P>活动区域</P><H>0001MT2018051611572007313</H></R><R><Z>71</Z><P>活动区域</P><H>0001MT2018051611572007313</H></R><R><Z>74</Z><P>活动区域</P><H>0001MT2018051818115200929</H></R><R><Z>253</Z><P>全班模式</P><H>0001LS20180616174921443009</H></R><R><Z>53</Z><P>活动区域</P><H>0001MT2018053010102003404</H></R><R><Z>40</Z><P>专用教室</P><H>0001IT2018052517291713008</H></R><R><Z>254</Z><P>全班模式</P><H>0001LS20180616194132491010</H></R><R><Z>255</Z><P>全班模式</P><H>0001LS20180616213208974011</H></R></D>
     * ClassHourList : []
     */

    private ReturnBean Return;
    /**
     * The sample shows nested D, R, Z, P and H tags packed into this single string. No code here
     * parses it, so reading individual records means splitting the markup outside this class.
     */
    private String ActivityRecord;
    /**
     * With the wildcard type, elements can be read only as Object, and nothing but null can be
     * added through this reference. The sample shows an empty list.
     */
    private List<?> ClassHourList;

    /**
     * Return is printed through ReturnBean's toString, which is not overridden, so it shows a
     * class name and hash code rather than the fields. ActivityRecord is wrapped in single quotes,
     * ClassHourList uses the list's own formatting, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "GetARecordEntity{" +
                "Return=" + Return +
                ", ActivityRecord='" + ActivityRecord + '\'' +
                ", ClassHourList=" + ClassHourList +
                '}';
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean aReturn) {
        Return = aReturn;
    }

    public String getActivityRecord() {
        return ActivityRecord;
    }

    public void setActivityRecord(String ActivityRecord) {
        this.ActivityRecord = ActivityRecord;
    }

    public List<?> getClassHourList() {
        return ClassHourList;
    }

    public void setClassHourList(List<?> ClassHourList) {
        this.ClassHourList = ClassHourList;
    }

    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;
        /**
         * TotalItems :
         * ItemsPerPage :
         * CurrentPage : 1
         * TotalPages :
         */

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
         * In the sample, TotalItems, ItemsPerPage and TotalPages are empty while CurrentPage is 1.
         * Each string here can therefore be empty as well as null, and neither form is converted.
         */
        public static class PagingInfoBean {
            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;

            public String getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(String TotalItems) {
                this.TotalItems = TotalItems;
            }

            public String getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(String ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public String getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(String CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public String getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(String TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }
}
