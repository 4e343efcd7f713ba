/*
 * Lets a student choose a term whose schedule to open. onCreate finds the list, registers the
 * click handler, then posts a request for the server's current term. On success the current_year
 * string is stored in mCurrentDate, and getTerm combines it with the stored student's entrance
 * year into an ascending TermData list. That list is bound to the ListView, and tapping a row
 * opens StuScheduleListActivity with the chosen term and whether it is the newest.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.evvodex.trigciir.adapter.ChooseTermAdapter;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StudentData;
import com.evvodex.trigciir.entity.TermData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class InitYearTermActivity extends DefaultFragmentActivity {
	private ListView mListView;
	/**
	 * Ascending term list rebuilt by getTerm; it stays null until a response with rows arrives,
	 * and also when no current user is stored.
	 */
	private List<TermData> mDatas = null;
	private StudentImpl mImpl;
	private ChooseTermAdapter mAdapter;
	/**
	 * The last response row's current_year; getTerm splits it on '-' and reads the year from part
	 * 1 and the term from part 2, so fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	private String mCurrentDate = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_year_term);
		ActivityHelper.headerControl(mContext, true, R.string.choose_term);
		initViews();	
		addListener();
		getCurrentTime();
	}
	
	public void initViews(){
		mImpl = StudentImpl.getInstance(mContext);
		mListView = (ListView) findViewById(R.id.lv_term);
	}
	
	public void getCurrentTime(){
		//判断网络是否可用
		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
			return;
		}
		//网络链接及请求序列化
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		Date today = new Date();
		long time = today.getTime();
		try {	
			data.put("method", "kbxxXs");
			data.put("tktime", time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IInitScheduleTime.PACKET_NO_DATA, data.toString()));
		DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_initCourseArrangement.t", 
				params, new DefaultAsyncHttpResponseHandler(mContext) {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] content, Throwable throwable) {
						LogUtil.log(TAG, "getCurrentTime", "onFailure");
						super.onFailure(statusCode, headers, content,
								throwable);
					}

					@Override
					public void onFinish() {
						LogUtil.log(TAG, "getCurrentTime", "onFinish");
						super.onFinish();
						dismissProgressDialog();
					}

					@Override
					public void onStart() {
						LogUtil.log(TAG, "getCurrentTime", "onStart");
						super.onStart();
						// Dismissed in onFinish, so the dialog spans the request whichever way it
						// ends.
						showProgressDialog(R.string.loading);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] content) {
						LogUtil.log(TAG, "getCurrentTime", "onSuccess");
						super.onSuccess(statusCode, headers, content);
						//成功，进行操作
						if (isResponseSuccess()) {
							JSONObject dataObject = getDataObject();
							if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
								JSONArray rowsArray = dataObject.optJSONArray("rows");
								if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
									for (int i = 0; i < rowsArray.length(); i++) {
										JSONObject timeData = rowsArray.optJSONObject(i);
										// Each row overwrites the previous one, so only the final
										// row's value reaches getTerm.
										mCurrentDate = timeData.optString("current_year");
									}
									// getTerm must run first because the adapter is built from
									// mDatas as it stands at this point.
									getTerm();
									mAdapter = new ChooseTermAdapter(mContext, mDatas);
									mListView.setAdapter(mAdapter);
								} else {
									ToastUtil.showText(mContext, R.string.cannot_get_current);
								}
							}
						}
					}
					
					@Override
					public void onCookieFail() {
						onSessionFail();
					}
		        });
	}
	
	public void getTerm(){
		StudentData studentData = mImpl.getCurrentUserData();
		String[] currentDatas = mCurrentDate.split("-");
		String currentYear = currentDatas[1];
		String currentTerm = currentDatas[2];
		if (studentData != null) {
			//从入学年份到当前年份
			int beginYear = Integer.parseInt(studentData.getEntranceName());
			// Both years must parse as integers, or parseInt throws NumberFormatException out of
			// the success callback.
			int endYear = Integer.parseInt(currentYear);
			mDatas = new ArrayList<TermData>();
			// The entrance year gets only autumn, and the current year gets autumn only when the
			// term part is "1". Entrance Y, current Y+2 and term 1 give Y autumn, Y+1 spring and
			// autumn, and Y+2 spring and autumn; any other term drops the last autumn. Equal years
			// with a term other than "1" give an empty list.
			for (int year = beginYear; year <= endYear; year++) {
				//初始化学期列表数据
				if (year != beginYear) {
					TermData mTermData = new TermData();
					mTermData.setYear(year);
					mTermData.setTerm("春");
					mDatas.add(mTermData);
				}
				if (year != endYear || currentTerm.equals("1")) {
					TermData mTermData = new TermData();
					mTermData.setYear(year);
					mTermData.setTerm("秋");
					mDatas.add(mTermData);
				}
			}
		}
	}
	
	@Override
	public void doSessionFailLoginBack() {
		// Runs the whole fetch again, rebuilding mDatas and the adapter.
		getCurrentTime();
	}
	
	public  void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Because the list ascends by year and season, the last position is the newest
				// term, which is what isCurrentTime reports.
				startActivity(new Intent(mContext, StuScheduleListActivity.class)
					.putExtra("request_data", mDatas.get(position))
					.putExtra("isCurrentTime", position == mDatas.size() - 1));
			}
		});
	}
	
}
