/*
 * One callback carrying the chosen approval-state filter as a single string.
 */
package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 计划的审批状态筛选改变
 */
public interface OnPlanStateChangedListener {
    void planStateChanged(String state);
}
