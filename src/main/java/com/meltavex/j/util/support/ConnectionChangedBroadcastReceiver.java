/*
 * Passes every broadcast it receives straight to the listener given at construction, along with
 * the receiving context; the intent's contents are not read.
 */
package com.meltavex.j.util.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ConnectionListener;

public class ConnectionChangedBroadcastReceiver extends BroadcastReceiver {
    private ConnectionListener listener;

    public ConnectionChangedBroadcastReceiver(ConnectionListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        listener.onConnectionChanged(context);
    }
}
