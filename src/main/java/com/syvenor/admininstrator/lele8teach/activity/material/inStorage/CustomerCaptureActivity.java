package com.syvenor.admininstrator.lele8teach.activity.material.inStorage;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * 扫描库位二维码（WarehouseDetail 入库用），即二维码库的 CaptureActivity：
 * 结果 extras 为 result_type（1 成功，2 失败）和 result_string。
 */
public class CustomerCaptureActivity extends CaptureActivity {
}
