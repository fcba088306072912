package com.syvenor.admininstrator.lele8teach.huiben.activity;

/**
 * 主题多选弹窗的适配器. Only the type of an unused field in ActivityNewHuiBen: themes are picked in
 * ActivityChooseHuiBenZhuTi, so no member is called and none is written here.
 */
public class PopupWindowCheckBoxAdapter {
}
