/*
 * Lets the user look up the timetable for the current teaching period, either by course or by
 * teacher. On creation it posts an init request. The response fills an InitSearchData with the
 * current datetime, week, day and section and shows them, or disables both search buttons when no
 * rows come back. The user may pick a keyword type in ChooseKeywordActivity and type a value.
 * Either button then passes the init data, the typed value, the keyword id and a fixed sort field
 * to ScheduleByTimeListActivity.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.adapter.ResultActivityAdaptor;
import com.developer.entity.DefaultSingleChoiceData;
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
import com.evvodex.trigciir.entity.InitSearchData;
import com.evvodex.trigciir.util.DateUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleQueryByTimeActivity extends DefaultFragmentActivity {

	private TextView mTvDetail ;
	private TextView tv_keyword ;
	private TextView mTvCurrentTime ;
	private EditText mEditText ;
	private Button 	 mBtnTea ;
	private Button 	 mBtnClass ;
	/**
	 * Holds the period returned by getSearchInit. It stays null until a response with at least one
	 * row arrives, and it is then passed to the list screen as its request data.
	 */
	private InitSearchData mInitData ;
	private DefaultSingleChoiceData keyword;
	/**
	 * Id of the keyword picked in ChooseKeywordActivity; it is null until a choice returns, and it
	 * is sent as it stands with either search.
	 */
	private String keyword_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_query_by_time);
		// 初始化头部
		ActivityHelper.headerControl(mContext, true, R.string.life_schedule_query);
		initViews();
		// Views must be bound first, because the response handler writes to mTvCurrentTime and to
		// both buttons.
		getSearchInit();
	}
	
	/**
	 * 初始化View
	 */
	public void initViews() {
		tv_keyword =(TextView) findViewById(R.id.tv_keyword);
		mEditText = (EditText)findViewById(R.id.et_key);
		mBtnClass = (Button)findViewById(R.id.btn_by_course);
		mBtnTea   = (Button)findViewById(R.id.btn_by_tea);
		mTvDetail = (TextView)findViewById(R.id.tv_detail);
		mTvCurrentTime = (TextView)findViewById(R.id.tv_current_time);
		
		mTvDetail.setText(R.string.life_current_schedule);
	}
	
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.et_key:
			if("".equals(tv_keyword.getText())){
				// With no keyword shown, the field stops taking touch focus so no value can be
				// typed yet; the chooser's result callback below turns focus back on.
				mEditText.setFocusableInTouchMode(false);
				ToastUtil.showText(mContext, R.string.choose_key);
			}
			break;
		case R.id.layout_keyword:
			startActivityWithCallback(new Intent(mContext, ChooseKeywordActivity.class),
					new ResultActivityAdaptor.ResultActivityListener() {
						
						@Override
						public void onResult(int requestCode, int resultCode, Intent data) {
							// CHECK DATA
							if (data != null) {
								// FINALLY OBTAIN RESULT DATA
								keyword = (DefaultSingleChoiceData) data.getSerializableExtra("result_data");
								// A cancelled chooser returns no data or no result_data extra,
								// which leaves the previous keyword, id and focus setting as they
								// were.
								if (keyword != null) {
									tv_keyword.setText(keyword.getName());
									keyword_id=keyword.getId();
									mEditText.setFocusableInTouchMode(true);
								}
							}
						}
					});
			break;
		case R.id.btn_by_course:
			// The two searches differ only in type ("0" for course, "1" for teacher) and in the
			// sort path sent to the list screen.
			startActivity(new Intent(mContext, ScheduleByTimeListActivity.class)
							.putExtra("request_data", mInitData)
							.putExtra("type", "0")
							.putExtra("keyvalues", mEditText.getText().toString().trim())
							.putExtra("sort", "executionPlan.course.pcourseid")
							.putExtra("keyword", keyword_id)
						);
			break;
		case R.id.btn_by_tea:
			startActivity(new Intent(mContext, ScheduleByTimeListActivity.class)
							.putExtra("request_data", mInitData)
							.putExtra("type", "1")
							.putExtra("keyvalues", mEditText.getText().toString().trim())
							.putExtra("sort", "stcr.schoolteaching.teacher.userName")
							.putExtra("keyword", keyword_id)
						);
			break;
		}
	}
	
	/**
	 * 获取查询页面初始化数据
	 */
	public void getSearchInit() {

		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
		} else {
			RequestParams params = new RequestParams();
			// No body is sent; the packet carries only the init interface number.
			params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IInitScheduleSearch.PACKET_NO_DATA, null));
			DefaultAsyncHttpClient.post(mContext,
					InterfaceDefinition.BASE_URL + "/appLife_initCourseArrange.t", params,
					new DefaultAsyncHttpResponseHandler(mContext) {
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable error) {
							LogUtil.log(TAG, "getSearchInit", "onFailure");
							super.onFailure(statusCode, headers, responseBody, error);
						}

						@Override
						public void onFinish() {
							LogUtil.log(TAG, "getSearchInit", "onFinish");
							super.onFinish();
							dismissProgressDialog();
						}

						@Override
						public void onStart() {
							LogUtil.log(TAG, "getSearchInit", "onStart");
							super.onStart();
							// The progress dialog spans the whole request, and onFinish closes it
							// after success and failure alike.
							showProgressDialog(R.string.loading);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							LogUtil.log(TAG, "getSearchInit", "onSuccess");
							super.onSuccess(statusCode, headers, responseBody);
							// 数据是否正常
							if (isResponseSuccess()) {
								// 解析课程
								JSONObject objcontent = getDataObject();
								if (StringUtil.isJSONObjectNotEmpty(objcontent) ) {
									// 是否存在课程信息
									JSONArray array = objcontent.optJSONArray("rows");
									if (StringUtil.isJSONArrayNotEmpty(array)) {
										// Each row replaces mInitData and the time text, so when
										// there are several rows the last one is what the search
										// buttons send.
										for (int i = 0; i < array.length(); i++) {
											mInitData = new InitSearchData();
											JSONObject obj = array.optJSONObject(i);
											mInitData.setDatetime(obj.optString("Course_datetime"));
											// Week and section keep only their digits, so "第3周"
											// becomes "3", while the label below shows the raw
											// server text.
											String week = getNumberFromString(obj.optString("Course_week"));
											mInitData.setWeek(week);
											String day = getDayNum(obj.optString("Course_day"));
											mInitData.setDay(day);
											String section = getNumberFromString(obj.optString("Course_section"));
											mInitData.setSection(section);
											mTvCurrentTime.setText(String.format(
													mContext.getText(R.string.current_time).toString(),
													DateUtil.strToStringTime(mInitData.getDatetime()),
													obj.optString("Course_week"),
													obj.optString("Course_day"),
													obj.optString("Course_section")));
										}
									} else {
										// 显示没有课表提示 并禁用按钮
										ToastUtil.showText(mContext, R.string.cannot_search_schedule);
										// With no rows both searches are blocked, since there is
										// no period to pass on.
										mBtnClass.setEnabled(false);
										mBtnTea.setEnabled(false);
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
	}

	@Override
	public void doSessionFailLoginBack() {
		// Re-sends the same init request that onCreate makes; nothing needs resetting first
		// because a successful response overwrites the fields.
		getSearchInit();
	}
	
	/**
	 * 从字符串中提取数字
	 */
	public String getNumberFromString(String str) {
		str = str.trim();
		String numberStr ="";
		if (str != null && !"".equals(str)) {
			for (int i = 0; i < str.length(); i++) {
				// Codes 48 to 57 are the ASCII digits '0' to '9' and every other character is
				// dropped, so "1-2节" gives "12" and a string without digits gives "".
				if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
					numberStr += str.charAt(i);
				}
			}
		}
		return numberStr;
	}
	
	/**
	 * 将星期几的中文名称转换为数字（一到六对应1到6，其余为7）
	 */
	public String getDayNum(String day) {
		String numberStr ="";
		if (day.contains("一")) {
			numberStr = "1";
		}else if (day.contains("二")) {
			numberStr = "2";
		}else if (day.contains("三")) {
			numberStr = "3";
		}else if (day.contains("四")) {
			numberStr = "4";
		}else if (day.contains("五")) {
			numberStr = "5";
		}else if (day.contains("六")) {
			numberStr = "6";
		}else {
			// Checks run in order, so the first matching character decides; text with none of 一 to
			// 六, such as "星期日" or an empty string, falls through to "7".
			numberStr = "7";
		}
		return numberStr;
	}
	
}
