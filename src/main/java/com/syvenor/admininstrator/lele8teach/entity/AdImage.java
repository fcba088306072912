/*
 * Wraps a single int imageId, given at construction and replaceable through setImageId.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class AdImage {

    private int imageId;

    public AdImage(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
