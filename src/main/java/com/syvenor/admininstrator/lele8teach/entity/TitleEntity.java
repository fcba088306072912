package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * Groups a title and a titleCode with a list of TargetEntity items. The fields are public as well
 * as having accessors, so direct field writes and setter calls change the same state.
 */
public class TitleEntity {
    public String title;
    public List<TargetEntity> targetEntityList;
    public String titleCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TargetEntity> getTargetEntityList() {
        return targetEntityList;
    }

    public void setTargetEntityList(List<TargetEntity> targetEntityList) {
        this.targetEntityList = targetEntityList;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }
}
