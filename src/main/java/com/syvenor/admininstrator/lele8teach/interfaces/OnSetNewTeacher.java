package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 导入教师的监听（只作为字段类型出现）
 */
public interface OnSetNewTeacher {
}
