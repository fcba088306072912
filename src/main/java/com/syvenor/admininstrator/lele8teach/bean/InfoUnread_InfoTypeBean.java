/*
 * Holds UnreadType, a list of strings that stays null until the setter stores one.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class InfoUnread_InfoTypeBean {

    private List<String> UnreadType;

    public List<String> getUnreadType() {
        return UnreadType;
    }

    public void setUnreadType(List<String> UnreadType) {
        this.UnreadType = UnreadType;
    }
}
