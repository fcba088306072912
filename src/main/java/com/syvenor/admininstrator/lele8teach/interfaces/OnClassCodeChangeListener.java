/*
 * One callback carrying the code string of the newly chosen class.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 选择的班级改变
 */
public interface OnClassCodeChangeListener {
    void classCodeChanged(String classCode);
}
