package com.syvenor.admininstrator.lele8teach.interfaces;

/**
 * 显示学年的监听（只作为字段类型出现）
 */
public interface ShowYear {
}
