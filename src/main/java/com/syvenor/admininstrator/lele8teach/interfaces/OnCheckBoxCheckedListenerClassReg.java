/*
 * Checking also passes the row's code string; unchecking passes only the position.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 注册/导入时列表某一行的复选框选中或取消
 */
public interface OnCheckBoxCheckedListenerClassReg {
    void getChecked(int position, String code);

    void getUncheck(int position);
}
