/*
 * Long-running, unbound service that keeps one MQTT client connected to a broker and passes every
 * received message to the main thread. initSharedPreferences must have stored the host, port,
 * client id and topics before the first start, because onStartCommand reads them only when no
 * client exists yet. A failed first connect is retried every ten seconds, Paho's automatic
 * reconnect handles later drops, and connectComplete resubscribes after each connect. onDestroy
 * cancels any pending retry and closes the client.
 */
package com.developer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.developer.constants.Constants;
import com.developer.util.LogUtil;
import com.developer.util.PreferencesUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * MQTT推送服务：按initSharedPreferences保存的连接连上代理，订阅主题，断线重连，
 * 每条消息在主线程交给handlePublishArrived
 */
public abstract class AbstractMQTTServiceP extends Service implements MqttCallbackExtended {

	protected static String TAG = AbstractMQTTServiceP.class.getSimpleName();

	/** 首次连接失败后的重试间隔 **/
	private static final long RETRY_DELAY_MILLS = 10 * 1000;

	/**
	 * Tied to the main looper, so both the retry task and message delivery to subclasses run on
	 * the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MqttAsyncClient mClient;
	/**
	 * Parsed once in onStartCommand and reused for every subscribe after a reconnect.
	 */
	private String[] mTopics;

	/**
	 * 保存推送连接：应用名、客户端Id、代理地址、端口和订阅主题
	 */
	public static void initSharedPreferences(Context context, String appName, String clientId, String brokerHost,
			String brokerPort, String[] topics) {
		PreferencesUtil.putString(Constants.Preferences.Common, context, "mqtt_app_name", appName);
		PreferencesUtil.putString(Constants.Preferences.Common, context, "mqtt_client_id", clientId);
		PreferencesUtil.putString(Constants.Preferences.Common, context, "mqtt_broker_host", brokerHost);
		PreferencesUtil.putString(Constants.Preferences.Common, context, "mqtt_broker_port", brokerPort);
		// Topic names must not contain commas, because they are stored joined with "," and split
		// on "," when read back.
		PreferencesUtil.putString(Constants.Preferences.Common, context, "mqtt_topics", TextUtils.join(",", topics));
	}

	/**
	 * 收到推送消息
	 */
	protected abstract void handlePublishArrived(String topicName, String messageBody);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later start commands also reach this method; the null check keeps a single client per
		// service instance.
		if (mClient == null) {
			String host = PreferencesUtil.getString(Constants.Preferences.Common, this, "mqtt_broker_host", "");
			String port = PreferencesUtil.getString(Constants.Preferences.Common, this, "mqtt_broker_port", "");
			String clientId = PreferencesUtil.getString(Constants.Preferences.Common, this, "mqtt_client_id", "");
			// An empty preference gives a one-element array holding "", not an empty array.
			mTopics = PreferencesUtil.getString(Constants.Preferences.Common, this, "mqtt_topics", "").split(",");
			try {
				mClient = new MqttAsyncClient("tcp://" + host + ":" + port, clientId, new MemoryPersistence());
				mClient.setCallback(this);
				connect();
			} catch (MqttException e) {
				LogUtil.log(TAG, "onStartCommand", e.toString());
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed; this method
		// never reads the intent, which may then be null.
		return START_STICKY;
	}

	private final Runnable mConnect = new Runnable() {
		public void run() {
			connect();
		}
	};

	private void connect() {
		MqttConnectOptions options = new MqttConnectOptions();
		// Automatic reconnect applies only after a successful connect, which is why onFailure
		// schedules mConnect for the first attempt.
		options.setAutomaticReconnect(true);
		try {
			mClient.connect(options, null, new IMqttActionListener() {
				public void onSuccess(IMqttToken token) {
				}

				public void onFailure(IMqttToken token, Throwable e) {
					LogUtil.log(TAG, "connect", "onFailure" + e);
					// Retries until a connect succeeds or onDestroy removes the task.
					mHandler.postDelayed(mConnect, RETRY_DELAY_MILLS);
				}
			});
		} catch (MqttException e) {
			LogUtil.log(TAG, "connect", e.toString());
		}
	}

	/** 连接（含自动重连）成功后订阅主题 **/
	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		try {
			// The int array holds one zero per topic, so every topic is subscribed at QoS 0.
			mClient.subscribe(mTopics, new int[mTopics.length]);
		} catch (MqttException e) {
			LogUtil.log(TAG, "subscribe", e.toString());
		}
	}

	@Override
	public void connectionLost(Throwable cause) {
		LogUtil.log(TAG, "connectionLost", "" + cause);
	}

	@Override
	public void messageArrived(final String topic, MqttMessage message) {
		final String body = new String(message.getPayload(), StandardCharsets.UTF_8);
		// Paho calls this method on its own thread; posting to mHandler runs handlePublishArrived
		// on the main thread in arrival order.
		mHandler.post(new Runnable() {
			public void run() {
				handlePublishArrived(topic, body);
			}
		});
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mConnect);
		try {
			if (mClient.isConnected()) {
				// Allows 0 ms for in-flight work to finish and up to 1000 ms for the disconnect
				// before forcing it.
				mClient.disconnectForcibly(0, 1000);
			}
			mClient.close(true);
		} catch (MqttException e) {
			LogUtil.log(TAG, "onDestroy", e.toString());
		}
		super.onDestroy();
	}
}
