/*
 * Builds the request string sent to the server. The head holds the stored cookies serialized with
 * Gson, a request code, the app version, the packet number and the packet version. The data part
 * is the given JSON text, or an empty object when data is null. Any exception is printed, and the
 * partly filled packet is still returned.
 */
package com.developer.util;

import android.content.Context;

import com.developer.R;
import com.developer.constants.InterfaceDefinition;
import com.google.gson.Gson;
import com.loopj.android.http.PersistentCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * 封装发送的报文
 * 
 * 
 */
public class PacketUtil {

	public final static String TAG = PacketUtil.class.getSimpleName();

	public static String getRequestPacket(Context c, String packetNo,
			String data) {

		JSONObject head = new JSONObject();
		JSONObject packet = new JSONObject();

		try {

			PersistentCookieStore customCookieStore = new PersistentCookieStore(
					c);
			List<Cookie> cookies = customCookieStore.getCookies();
			head.put("cookie", new Gson().toJson(cookies));
			head.put("req_code", InterfaceDefinition.ICommonKey.REQ_CODE_DATA);
			// 取出客户端软件版本号
			head.put("app_ver", ActivityHelper.getVersionName(c));
			// 报文编号
			head.put("pack_no", packetNo);
			// 取出报文版本号
			head.put("pack_ver", c.getResources().getString(R.string.pack_ver));

			packet.put("head", head);
			// data must be JSON object text; otherwise a JSONException skips the rest, and the
			// returned string has a head but no data.
			packet.put("data", data == null ? new JSONObject()
					: new JSONObject(data));

			// 日志中不输出cookie
			String message = "请求报文:" + packetNo + " " + packet.opt("data");

			LogUtil.log(TAG, "getRequestPacket", message);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return packet.toString();
	}

}
