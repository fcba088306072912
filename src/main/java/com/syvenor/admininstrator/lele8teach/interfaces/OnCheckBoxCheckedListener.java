/*
 * Unchecking also passes the row's id string; checking passes only the position.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 列表里某一行的复选框选中或取消
 */
public interface OnCheckBoxCheckedListener {
    void getChecked(int position);

    void getUncheck(int position, String id);
}
