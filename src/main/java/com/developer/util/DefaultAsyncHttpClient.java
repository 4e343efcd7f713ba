/*
 * Keeps one shared AsyncHttpClient for the app, created lazily under a lock and configured with
 * timeout, retries, a redirect limit and a persistent cookie store. post checks connectivity
 * first, then sends through the shared client; when offline it shows a toast instead.
 */
package com.developer.util;

import android.content.Context;
import android.util.Log;

import com.developer.R;
import com.developer.constants.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * HTTP客户端
 */
public class DefaultAsyncHttpClient {
    /**
     * Created once by getInstance and reused by every later call.
     */
    private static AsyncHttpClient instance;

    private DefaultAsyncHttpClient() {
    }

    public static AsyncHttpClient getInstance(Context context) {
        // The outer check skips locking once the client exists; the inner check stops two threads
        // that both saw null from each building a client.
        if (instance == null)
            synchronized (DefaultAsyncHttpClient.class) {
                if (instance == null) {
                    instance = new AsyncHttpClient();
                    instance.setTimeout(Constants.TIME_OUT);
                    // The retry count comes from Constants, and 10 is passed as the retry timeout
                    // argument.
                    instance.setMaxRetriesAndTimeout(Constants.MAX_RETRIES, 10);
                    // At most 3 redirects are followed, and circular redirects are allowed.
                    instance.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);
                    instance.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
                    PersistentCookieStore cookies = new PersistentCookieStore(context);
                    instance.setCookieStore(cookies);
                }
            }
        return instance;
    }

    public static void post(Context mContext, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        Log.d("DefaultAsyncHttpClient", "post url:" + url);
        // When offline nothing is sent and responseHandler is never called; only the toast
        // appears.
        if (NetworkUtil.isConnect(mContext)) {
            // A fresh persistent cookie store is set on the shared client before every post.
            PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
            DefaultAsyncHttpClient.getInstance(mContext).setCookieStore(cookieStore);
            DefaultAsyncHttpClient.getInstance(mContext).post(url, params, responseHandler);
        } else {
            ToastUtil.showText(mContext, R.string.network_disconnect);
        }
    }
}
