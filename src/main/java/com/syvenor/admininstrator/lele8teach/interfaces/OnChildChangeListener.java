/*
 * One callback carrying the code string of the newly chosen child.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 选择的幼儿改变
 */
public interface OnChildChangeListener {
    void getChildCode(String childCode);
}
