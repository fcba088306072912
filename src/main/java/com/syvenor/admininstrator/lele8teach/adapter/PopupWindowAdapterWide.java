/*
 * Adds nothing to PopupWindowAdapter; it is a separate type whose rows are identical.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;

import java.util.List;

/**
 * 宽弹出菜单（PopMenuWide）用的适配器，与 PopupWindowAdapter 相同。
 */
public class PopupWindowAdapterWide extends PopupWindowAdapter {

    public PopupWindowAdapterWide(Context context, List<String> list) {
        super(context, list);
    }
}
