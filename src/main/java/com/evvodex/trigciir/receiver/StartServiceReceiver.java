/*
 * Reacts to any broadcast by configuring the MQTT base service and then starting MQTTServiceP. The
 * action is only logged, so every action is handled the same way.
 */
package com.evvodex.trigciir.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.developer.service.AbstractMQTTServiceP;
import com.developer.util.LogUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.service.MQTTServiceP;

/**
 * 启动MQTT服务的广播接收者
 */
public class StartServiceReceiver extends BroadcastReceiver {
    private static final String TAG = StartServiceReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.log(TAG, "action:", action);
        if (context != null) {
            // Hands the broker host, port and the single topic /ciir/notice to the base service
            // before the start request, so this configuration always comes before startService.
            AbstractMQTTServiceP.initSharedPreferences(context, "校务通", "ciir", InterfaceDefinition.BROKER_HOST_NAME, InterfaceDefinition.BROKER_PORT_NUMBER, new String[]{"/ciir/notice"});
            Intent svc = new Intent(context, MQTTServiceP.class);
            context.startService(svc);
        }
    }
}
