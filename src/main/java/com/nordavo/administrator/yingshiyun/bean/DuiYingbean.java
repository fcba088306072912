/*
 * Response body of GetBill, read by Gson: Item carries the camera's name, its binding type code
 * and the bound teacher and class names. EZCameraListActivity treats a null Item or an empty
 * TypeCode as an unbound camera.
 */
package com.nordavo.administrator.yingshiyun.bean;

/**
 * Ys7/GetBill: which class and teacher a camera is bound to, and as which type (A private,
 * B public, C class camera).
 */
public class DuiYingbean {

    /**
     * Field names start upper-case to match the JSON keys, since Gson maps these fields by name
     * with no annotations.
     */
    private ItemBean Item;

    public ItemBean getItem() {
        return Item;
    }

    public void setItem(ItemBean Item) {
        this.Item = Item;
    }

    public static class ItemBean {

        private String CameraName;
        private String TypeCode;
        private String UserNameT;
        private String ClassName;

        public String getCameraName() {
            return CameraName;
        }

        public void setCameraName(String CameraName) {
            this.CameraName = CameraName;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getUserNameT() {
            return UserNameT;
        }

        public void setUserNameT(String UserNameT) {
            this.UserNameT = UserNameT;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }
    }
}
