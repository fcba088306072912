/*
 * Turns headset plug broadcasts into one Boolean for the registered listener.
 */
package com.syvenor.admininstrator.lele8teach.huiben.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnHeadSetStateListener;

/**
 * 耳机插拔广播：告诉监听者是否插入了带话筒的耳机
 */
public class HeadsetStateReceiver extends BroadcastReceiver {
    private OnHeadSetStateListener onHeadSetStateListener;

    public void setOnHeadSetStateListener(OnHeadSetStateListener onHeadSetStateListener) {
        this.onHeadSetStateListener = onHeadSetStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so are broadcasts that arrive before a listener is set.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && onHeadSetStateListener != null) {
            boolean plugged = intent.getIntExtra("state", 0) == 1;
            boolean microphone = intent.getIntExtra("microphone", 0) == 1;
            // True only when the broadcast reports both a plugged headset and a microphone; plain
            // headphones or an unplug give false.
            onHeadSetStateListener.getHeadSetState(plugged && microphone);
        }
    }
}
