/*
 * Wraps a nested DataBean that holds one accessToken string. Reading the token takes
 * getData().getAccessToken(), and getData() returns null until setData runs.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class Tokenbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
