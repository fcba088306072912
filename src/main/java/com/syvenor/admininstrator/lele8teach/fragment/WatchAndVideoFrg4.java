package com.syvenor.admininstrator.lele8teach.fragment;

/**
 * 第 4 页文本输入，与 WatchAndVideoFrg2 相同（同一布局，文本框 R.id.textcontent）。
 */
public class WatchAndVideoFrg4 extends WatchAndVideoFrg2 {
}
