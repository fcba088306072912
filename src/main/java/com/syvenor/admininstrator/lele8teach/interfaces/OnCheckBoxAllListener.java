/*
 * One Boolean: true checks every row, false clears them all.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 全选复选框改变时通知列表全选或全不选
 */
public interface OnCheckBoxAllListener {
    void setAllCheck(Boolean boo);
}
