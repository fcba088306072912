/*
 * Wraps a Context so it can report whether the network is connected, by asking NetTools.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.content.Context;

import com.syvenor.admininstrator.lele8teach.tools.NetTools;

/**
 * 网络状态
 */
public class StateOfNetWork {
    private Context context;

    private StateOfNetWork(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance holding the given context; nothing is cached.
     */
    public static StateOfNetWork getInstance(Context context) {
        return new StateOfNetWork(context);
    }

    public boolean isNetConnected() {
        return NetTools.isNetworkConnected(context);
    }
}
