/*
 * Asks the server whether a newer app version exists and, if so, offers it in a dialog that can
 * start a download. The request is posted with a packet built by PacketUtil, and the callbacks
 * only log until onSuccess. onSuccess reads the reply's data object and shows the dialog when
 * update_status is 1 and update_url is non-empty. Confirming passes the URL to DownloadService,
 * and a missing URL gets a toast instead.
 */
package com.evvodex.trigciir.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.developer.custom.CustomDialog;
import com.developer.service.DownloadService;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 用于实现升级操作的工具类
 */
public class UpdateVersion {
    /**
     * mContext is captured by the callbacks and the dialog, so it must still be able to show a
     * dialog when the reply arrives.
     */
    public static void updateVersion(final Context mContext) {
        // Without a connection the user is told, and no request is sent.
        if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        // The request body travels as one form field, requestData, which holds the packet for the
        // update-check code with no extra data.
        params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ICheckUpdate.PACKET_NO_DATA,
                null));
        // Posted to BASE_URL plus /appVersion_check.t, and the handler below receives the reply.
        DefaultAsyncHttpClient.post(mContext,
                InterfaceDefinition.BASE_URL + "/appVersion_check.t", params,
                new DefaultAsyncHttpResponseHandler(mContext) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] content, Throwable throwable) {
                        LogUtil.log(TAG, "update", "onFailure" + throwable);
                        // Each override logs and then defers to the base handler.
                        super.onFailure(statusCode, headers, content, throwable);
                    }

                    @Override
                    public void onStart() {
                        LogUtil.log(TAG, "update", "onStart");
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.log(TAG, "update", "onFinish");
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] content) {
                        LogUtil.log(TAG, "update", "onSuccess");
                        // The base handler runs first, and only after that are the response status
                        // and data object checked.
                        super.onSuccess(statusCode, headers, content);
                        if (isResponseSuccess()) {
                            JSONObject dataObject = getDataObject();
                            if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
                                // A missing update_status reads as 0, so only an explicit 1 counts
                                // as an update.
                                boolean updateStatus = dataObject.optInt(
                                        "update_status", 0) == 1;
                                if (updateStatus) {
                                    final String updateUrl = dataObject
                                            .optString("update_url");
                                    // optString gives an empty string for a missing update_url,
                                    // which leads to the toast below.
                                    if (StringUtil.isNotEmpty(updateUrl)) {
                                        new CustomDialog.Builder(mContext)
                                                .setTitle(R.string.tip)
                                                .setMessage(
                                                        R.string.hava_version_updates)
                                                .setNegativeButton(
                                                        R.string.cancel,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                // Cancel only closes the dialog; nothing is
                                                                // remembered, so the next call asks again.
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                .setPositiveButton(
                                                        R.string.ok,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                // The URL goes to DownloadService under request_data
                                                                // before the dialog is dismissed.
                                                                mContext.startService(new Intent(mContext, DownloadService.class).putExtra("request_data", updateUrl));
                                                                dialog.dismiss();
                                                            }
                                                        }).create().show();
                                    }
                                    else {
                                        ToastUtil.showText(mContext, R.string.no_version_updates_url);
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
