/*
 * Holds one int imageId, set through the constructor and changeable afterwards with setImageId.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Aa {

    private int imageId;

    public Aa(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
