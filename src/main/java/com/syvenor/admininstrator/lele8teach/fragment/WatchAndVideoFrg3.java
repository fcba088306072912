package com.syvenor.admininstrator.lele8teach.fragment;

/**
 * 第 3 页文本输入，与 WatchAndVideoFrg2 相同（同一布局，文本框 R.id.textcontent）。
 */
public class WatchAndVideoFrg3 extends WatchAndVideoFrg2 {
}
