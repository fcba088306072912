/*
 * Reply listing a book's pages, each with an image URL, a voice URL and a page number, beside the
 * shared Return status. YouShengBackBean reuses it unchanged.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class MyHuiBenLuYinBean {

    private Return Return;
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

    /**
     * One page row. All three members are Strings, PageNo included, so PageNo can be shown as text
     * directly but must be parsed before use as a number.
     */
    public static class ListBean {

        private String ImageUrl;
        private String VoiceUrl;
        private String PageNo;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getVoiceUrl() {
            return VoiceUrl;
        }

        public void setVoiceUrl(String VoiceUrl) {
            this.VoiceUrl = VoiceUrl;
        }

        public String getPageNo() {
            return PageNo;
        }

        public void setPageNo(String PageNo) {
            this.PageNo = PageNo;
        }
    }
}
