package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * Holds a success flag, a message and a list of Data records, each carrying account, kind, type
 * and token Strings plus two Object-typed fields. The outer object only stores and returns these;
 * no parsing, checks or defaults happen here.
 */
public class TokenEntity {

    /**
     * A primitive boolean, so it reads false until set, unlike the String Success flags in the
     * other entities here.
     */
    private boolean Success;
    private String Msg;
    /**
     * Null until setData runs; the list reference is stored as passed, not copied.
     */
    private List<Data> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data {

        private String AccountID;
        private String KindCode;
        private String TypeCode;
        private String BaiduAccount;
        private String Token;
        /**
         * Typed as Object, so readers must check the runtime type before casting; getUserCode and
         * getPassWord return whatever was stored, including null.
         */
        private Object UserCode;
        private Object PassWord;

        public String getAccountID() {
            return AccountID;
        }

        public void setAccountID(String AccountID) {
            this.AccountID = AccountID;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getBaiduAccount() {
            return BaiduAccount;
        }

        public void setBaiduAccount(String BaiduAccount) {
            this.BaiduAccount = BaiduAccount;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public Object getUserCode() {
            return UserCode;
        }

        public void setUserCode(Object UserCode) {
            this.UserCode = UserCode;
        }

        public Object getPassWord() {
            return PassWord;
        }

        public void setPassWord(Object PassWord) {
            this.PassWord = PassWord;
        }
    }
}
