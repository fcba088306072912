/*
 * One callback carrying the new target's name and code together.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 课程目标改变
 */
public interface OnCourseTargetChangeListener {
    void getCourseTarget(String cTargetName, String cTargetCode);
}
