/*
 * Reply for a list of picture books: the shared Return status plus rows of id, title and cover
 * URL. YouErYuanHuiBenBean reuses it unchanged.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class HuiBenHomeBean {

    private Return Return;
    /**
     * A field named List of type java.util.List compiles because Java keeps field names and type
     * names apart.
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

    /**
     * Row bean; all three members are Strings and stay null unless set.
     */
    public static class ListBean {

        private String PbID;
        private String PbTitle;
        private String ImageUrl;

        public String getPbID() {
            return PbID;
        }

        public void setPbID(String PbID) {
            this.PbID = PbID;
        }

        public String getPbTitle() {
            return PbTitle;
        }

        public void setPbTitle(String PbTitle) {
            this.PbTitle = PbTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
