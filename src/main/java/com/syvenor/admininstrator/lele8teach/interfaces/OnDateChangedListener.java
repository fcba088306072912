/*
 * One callback carrying the newly chosen date as a single string.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 选择的日期改变
 */
public interface OnDateChangedListener {
    void getDate(String date);
}
