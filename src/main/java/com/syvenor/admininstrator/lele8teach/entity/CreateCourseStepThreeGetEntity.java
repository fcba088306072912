/*
 * Holds a single ItemContent string, which is null until setItemContent stores one.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class CreateCourseStepThreeGetEntity {

    private String ItemContent;

    public String getItemContent() {
        return ItemContent;
    }

    public void setItemContent(String ItemContent) {
        this.ItemContent = ItemContent;
    }
}
