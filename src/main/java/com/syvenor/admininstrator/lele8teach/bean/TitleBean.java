/*
 * Holds a status, a message and two independent lists: TitleL of title code and name pairs, and
 * PostL of post code and name pairs. Each list is set and read on its own, and either may be null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class TitleBean {

    private String Status;
    private String Msg;
    private List<TitleLBean> TitleL;
    private List<PostLBean> PostL;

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

    public List<TitleLBean> getTitleL() {
        return TitleL;
    }

    public void setTitleL(List<TitleLBean> TitleL) {
        this.TitleL = TitleL;
    }

    public List<PostLBean> getPostL() {
        return PostL;
    }

    public void setPostL(List<PostLBean> postL) {
        PostL = postL;
    }

    /**
     * PostLBean and TitleLBean have the same shape but are distinct types, so a list of one cannot
     * be stored in the other's field.
     */
    public static class PostLBean {
        private String PostCode;
        private String PostName;

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String postCode) {
            PostCode = postCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String postName) {
            PostName = postName;
        }
    }


    /**
     * Each pair is stored as given, and nothing checks that codes are unique within TitleL.
     */
    public static class TitleLBean {

        private String TitleCode;
        private String TitleName;

        public String getTitleCode() {
            return TitleCode;
        }

        public void setTitleCode(String TitleCode) {
            this.TitleCode = TitleCode;
        }

        public String getTitleName() {
            return TitleName;
        }

        public void setTitleName(String TitleName) {
            this.TitleName = TitleName;
        }
    }
}
