/*
 * Shows a calendar description fetched from the server for the year and month passed in the
 * launching intent. onCreate sets the layout and header, binds the text view in initViews, then
 * accessNetWork posts the request and fills the view from the response. A progress dialog is shown
 * when the request starts and dismissed when it finishes, whatever the outcome. With no
 * connection, only a toast is shown and no request is sent.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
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
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolCalendarDescActivity extends DefaultFragmentActivity {
	private TextView mTvDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_calendar_desc);
		
		ActivityHelper.headerControl(mContext, true, R.string.life_school_calendar_desc);
		
		initViews();
		accessNetWork();
	}
	
	public void initViews(){
		mTvDesc = (TextView) findViewById(R.id.tv_desc);
	}
	
	public void accessNetWork(){
		if(!NetworkUtil.isConnect(mContext)){
			ToastUtil.showText(mContext, R.string.network_disconnect);
		}else{
			RequestParams params = new RequestParams();
			JSONObject data= new JSONObject();
			try {			
				// Year and month are read as string extras; a missing extra leaves that key out of
				// the JSON, since JSONObject.put with a null value removes the name.
				data.put("year", mContext.getIntent().getStringExtra("year"));
				data.put("month",  mContext.getIntent().getStringExtra("month"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The JSON is wrapped by PacketUtil under the ICalendarDesc packet number and sent as
			// the single form field requestData.
			params.put("requestData",	PacketUtil.getRequestPacket(mContext,  InterfaceDefinition.ICalendarDesc.PACKET_NO_DATA,	data.toString()));
			DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appLife_seachCalendarBz.t", params, new DefaultAsyncHttpResponseHandler(mContext) {
				@Override
				public void onFailure(int statusCode, Header[] headers,	byte[] content, Throwable throwable) {
					LogUtil.log(TAG, "accessNetWork", "onFailure");
					super.onFailure(statusCode, headers, content, throwable);
				}
				@Override
				public void onFinish() {
					LogUtil.log(TAG, "accessNetWork", "onFinish");
					dismissProgressDialog();
					super.onFinish();
				}
				@Override
				public void onStart() {
					LogUtil.log(TAG, "accessNetWork", "onStart");
					showProgressDialog(R.string.loading);
					super.onStart();
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,	byte[] content) {
					LogUtil.log(TAG, "accessNetWork", "onSuccess");
					// super.onSuccess is called before isResponseSuccess and getDataObject are
					// read here.
					super.onSuccess(statusCode, headers, content);
					if (isResponseSuccess()) {
						JSONObject dataObject = getDataObject();
						// An empty or absent data object leaves the view unchanged with no toast;
						// only an empty rows array shows the null_datas toast.
						if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
							JSONArray rowsArray = dataObject.optJSONArray("rows");
							if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
								JSONObject descObject;
								// Each row overwrites the text, so only the last row's description
								// stays visible: rows [{description:"A"},{description:"B"}] leave
								// "B"; a row with no description key shows "" because optString
								// falls back to an empty string.
								for (int i = 0; i < rowsArray.length(); i++) {
									descObject = rowsArray.optJSONObject(i);
									mTvDesc.setText(descObject.optString("description"));
								}
							}else {
								//空数据处理
								ToastUtil.showText(mContext, R.string.null_datas);
							}
						}
					}
				}
			});
		}
	}
}
