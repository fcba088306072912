/*
 * Holds a list of DataBean rows, each pairing a RoomID with a RoomName as strings. The setter
 * keeps the caller's list itself, and the list is null until set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class RoomEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String RoomID;
        private String RoomName;

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String RoomID) {
            this.RoomID = RoomID;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String RoomName) {
            this.RoomName = RoomName;
        }
    }
}
