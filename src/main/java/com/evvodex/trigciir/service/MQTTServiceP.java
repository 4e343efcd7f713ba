/*
 * Handles messages arriving on the MQTT connection by reading each payload as JSON. A notice-type
 * message is passed to NotifyManagerService, carrying its tit field, when the user allows news
 * alerts.
 */
package com.evvodex.trigciir.service;

import android.content.Intent;

import com.developer.constants.Constants;
import com.developer.service.AbstractMQTTServiceP;
import com.developer.service.NotifyManagerService;
import com.developer.util.LogUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.util.PreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MQTTServiceP extends AbstractMQTTServiceP {

    protected boolean isNewsAlert() {
        // Defaults to true, so alerts stay on until the user switches them off.
        return PreferencesUtil.getBoolean(Constants.Preferences.Common, this, "is_news_alert", true);
    }

    @Override
    protected void handlePublishArrived(String topicName, String messageBody) {
        LogUtil.log(TAG, "messageBody:" + messageBody);
        JSONObject payLoad;
        try {
            payLoad = new JSONObject(messageBody);
            // optInt yields 0 when type is missing, which falls to the default case and is
            // ignored.
            int type = payLoad.optInt("type");
            switch (type) {
                //title
                case InterfaceDefinition.IPushType.NOTICE:
                    String tit = payLoad.optString("tit");
                    if (isNewsAlert()) {
                        startService(new Intent(this, NotifyManagerService.class)
                                .putExtra("request_flag", InterfaceDefinition.IPushType.NOTICE).putExtra("request_title", tit).putExtra("request_data", tit));
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and the message is dropped.
            e.printStackTrace();
        }

    }
}
