/*
 * Loads a student's timetable for the term given in "request_data" and shows it in a fixed-header
 * table, with one column per entry in mDatas. initDatas builds the column list, each column tied
 * to one JSON day key. accessNetWork sends the current user's id and the term to the server. Each
 * returned row adds one detail entry to every column, so row i lines up across all the columns.
 * Tapping a non-empty course cell opens StuScheduleDetailActivity. When the session fails,
 * doSessionFailLoginBack sends the same request again.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.StuScheduleAdapter;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StuScheduleData;
import com.evvodex.trigciir.entity.StuScheduleDetailData;
import com.evvodex.trigciir.entity.StudentData;
import com.evvodex.trigciir.entity.TermData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class StuScheduleListActivity extends DefaultFragmentActivity {
	private TermData mTermData;
	private TableFixHeaders mTable;
	private StudentImpl mImpl;
	/**
	 * Indexed by table column. Each column's list is indexed by table row.
	 */
	private List<StuScheduleData> mDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_schedule_list);
		ActivityHelper.headerControl(mContext, true, R.string.center_search_schedule);
		initViews();
		initDatas();
		accessNetWork();
	}

	public void initViews() {
		// initViews must run before accessNetWork, which reads mImpl and mTermData.
		mImpl = StudentImpl.getInstance(mContext);
		mTermData = (TermData) getIntent().getSerializableExtra("request_data");
		mTable = (TableFixHeaders) findViewById(R.id.table);
	}

	public void initDatas() {
		mDatas = new ArrayList<StuScheduleData>();
		// Column order follows this list: column 0 reads the "Curriculum_courseInfo1" field of
		// each response row, column 1 reads "Curriculum_courseInfo2", and so on.
		mDatas.add(new StuScheduleData("Curriculum_courseInfo1", R.string.my_schedule_1));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo2", R.string.my_schedule_2));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo3", R.string.my_schedule_3));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo4", R.string.my_schedule_4));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo5", R.string.my_schedule_5));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo6", R.string.my_schedule_6));
		mDatas.add(new StuScheduleData("Curriculum_courseInfo7", R.string.my_schedule_7));
	}
	
	public void accessNetWork() {
		// With no connection nothing is sent and the table stays empty.
		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
			return;
		}
		final String url = InterfaceDefinition.BASE_URL + "/appStudent_findCurriculumOne.t";
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		StudentData studentData = mImpl.getCurrentUserData();
		try {
			data.put("method", "goListKbByXs");
			data.put("sql", "");
			data.put("xs0101id", studentData.getUserId());
			// Changes the season to a school-year string. Autumn of year 2014 gives "2014-2015-1",
			// and spring of 2015 gives "2014-2015-2".
			if (mTermData.getTerm().equals("秋")) {
			    int nextYear = mTermData.getYear() + 1;
			    data.put("xnxqh", mTermData.getYear() + "-" + nextYear + "-1");
			} else if (mTermData.getTerm().equals("春")) {
			    int befYear = mTermData.getYear() - 1;
			    data.put("xnxqh", befYear + "-" + mTermData.getYear() + "-2");
			}
			// A term other than 秋 or 春 sends no xnxqh. The fields sql and zc are always sent as
			// empty strings.
			data.put("zc", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ISmallCourse.PACKET_NO_DATA, data.toString()));
		DefaultAsyncHttpClient.post(mContext, url, params, new DefaultAsyncHttpResponseHandler(mContext) {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
				LogUtil.log(TAG, "accessNetWork", "onFailure");
				super.onFailure(statusCode, headers, content, throwable);
			}

			@Override
			public void onFinish() {
				LogUtil.log(TAG, "accessNetWork", "onFinish");
				super.onFinish();
				dismissProgressDialog();
			}

			@Override
			public void onStart() {
				LogUtil.log(TAG, "accessNetWork", "onStart");
				super.onStart();
				showProgressDialog(R.string.loading);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] content) {
				LogUtil.log(TAG, "accessNetWork", "onStart");
				super.onSuccess(statusCode, headers, content);
				if (isResponseSuccess()) {
					JSONObject dataObject = getDataObject();
					// An empty data object shows the null_datas toast. An empty rows1 array sets
					// no adapter and shows no toast.
					if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
						JSONArray rows1Array = dataObject.optJSONArray("rows1");
						if (StringUtil.isJSONArrayNotEmpty(rows1Array)) {
							// Class name, serial and time are shared across a row, and each column
							// gets its own day's course text. For example, three rows in rows1
							// give each of the seven columns three entries.
							for (int i = 0;i < rows1Array.length();i++) {
								JSONObject scheduleObject = rows1Array.optJSONObject(i);
								String className = scheduleObject.optString("Curriculum_className");
								String classSerial = scheduleObject.optString("Curriculum_serial");
								String time = scheduleObject.optString("Curriculum_time");
								for (StuScheduleData scheduleData : mDatas) {
									String courseInfo = scheduleObject.optString(scheduleData.getDayKey());
									scheduleData.getList().add(new StuScheduleDetailData(className, classSerial, time, courseInfo));
								}
							}
							mTable.setAdapter(new StuScheduleAdapter(mContext, mDatas) {
								@Override
								public View getView(final int row, final int column, View convertView, ViewGroup parent) {
									View view = super.getView(row, column, convertView, parent);
									// 点击课程格子查看详情，当前学期的还可设置课前提醒
									// 没有课程的格子不打开详情；复用的格子清掉旧的监听
									if (getItemViewType(row, column) == 3) {
										final StuScheduleDetailData detail = mDatas.get(column).getList().get(row);
										view.setOnClickListener(StringUtil.isEmpty(detail.getCourseInfo()) ? null : new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The weekday text comes from the adapter's weeks
												// array at this column. The detail screen uses it in
												// the reminder key and as the target weekday.
												// isCurrentTime is passed through as this screen
												// received it, defaulting to false.
												startActivity(new Intent(mContext, StuScheduleDetailActivity.class)
														.putExtra("request_data", detail)
														.putExtra("week", weeks[column])
														.putExtra("isCurrentTime", getIntent().getBooleanExtra("isCurrentTime", false)));
											}
										});
									}
									return view;
								}
							});
						}
					} else {
						ToastUtil.showText(mContext, R.string.null_datas);
					}
				}
			}

			@Override
			public void onCookieFail() {
				onSessionFail();
				LogUtil.log(TAG, "accessNetWork", "onCookieFail");
			}
		});
	}
	
	@Override
	public void doSessionFailLoginBack() {
		accessNetWork();
	}
}
