/*
 * Shows a month grid of the school calendar and lets the user move between months and years by
 * swipe, by buttons or with a date picker. year_c, month_c and day_c hold the displayed date;
 * every navigation path changes them and then calls accessNetWork, which posts the year and month.
 * The response handler clears the week labels, tag days and festival list on start and fills them
 * from rows1, rows2 and rows3 on success. On finish it always rebuilds the CalendarAdapter from
 * whatever they hold, so the grid is redrawn even when the request fails. The detail button hands
 * the shown year and month to SchoolCalendarDescActivity.
 */
package com.evvodex.trigciir.activity.life;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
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
import com.evvodex.trigciir.adapter.CalendarAdapter;
import com.evvodex.trigciir.entity.SchoolCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolCalendarActivity extends DefaultFragmentActivity implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector = null;
	private CalendarAdapter mAdapter = null;
	private GridView gridView = null;
	private TextView topText = null;
	// 系统当前时间
	private String currentDate = "";
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	// 周数组
	private String[] weekStrs = new String[6];
	// 特殊标记（如节日）
	private int[] schDateTagFlag;
	// 节日名称对应数组
	private List<SchoolCalendar> schoolCalendars;

	/**
	 * Runs before onCreate, so the first request already asks for the current year and month.
	 */
	public SchoolCalendarActivity() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date);
		// split("-") yields year, month and day in that order, matching the format pattern.
		year_c = Integer.parseInt(currentDate.split("-")[0]);// 得到当前的年份
		month_c = Integer.parseInt(currentDate.split("-")[1]);// 得到本月
		day_c = Integer.parseInt(currentDate.split("-")[2]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_calendar);
		// 初始化头部
		ActivityHelper.headerControl(mContext, true, R.string.life_school_calendar);
		initViews();
		addGridView();
		accessNetWork();
	}

	public void initViews() {
		topText = (TextView) findViewById(R.id.tv_month);
		gridView = (GridView) findViewById(R.id.gridview);
		// Passing the activity registers its onFling and the other callbacks below as the gesture
		// listener.
		gestureDetector = new GestureDetector(this);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean flag = false;
		// A horizontal drag of more than 120 pixels counts as a swipe; a leftward swipe shows the
		// next month, so from December it wraps to January of the next year.
		if (e1.getX() - e2.getX() > 120) {
			// 向左滑动
			month_c = month_c + 1;
			if (month_c > 12) {
				month_c = 1;
				year_c = year_c + 1;
			}
			accessNetWork();
			flag = true;
		} else if (e1.getX() - e2.getX() < -120) {
			// 向右滑动
			month_c = month_c - 1;
			if (month_c < 1) {
				month_c = 12;
				year_c = year_c - 1;
			}
			accessNetWork();
			flag = true;
		}
		// Shorter drags return false, which leaves the event unconsumed.
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the grid reach the detector here; the grid's own touch listener below
		// covers touches on it.
		return this.gestureDetector.onTouchEvent(event);
	}

	// 添加头部的年份月份信息
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(year_c).append("年").append(month_c).append("月").append("\t");
		view.setText(textDate);
		view.setTextColor(Color.WHITE);
		view.setTypeface(Typeface.DEFAULT_BOLD);
	}

	private void addGridView() {
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 点击每个日历的点击事件
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int startPosition = mAdapter.getStartPositon();
				int endPosition = mAdapter.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					String scheduleDay = mAdapter.getDateByClickItem(position).split("\\.")[0];
					String scheduleLunarDay = mAdapter.getDateByClickItem(position).split("\\.")[1];
					mAdapter.getShowYear();
					mAdapter.getShowMonth();
				}
			}
		});
	}

	public void addListener() {
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_choose_date:
			DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							year_c = year;
							// DatePickerDialog months run from 0 to 11, so picking March gives
							// monthOfYear 2 and month_c 3; the -1 when the dialog opens does the
							// reverse.
							month_c = monthOfYear+1;
							day_c = dayOfMonth;
							accessNetWork();
						}
					}, year_c, month_c-1, day_c);
			datePickerDialog.show();
			break;
		case R.id.btn_prev_year:
			// The year buttons change only the year and keep the month and day.
			year_c--;
			accessNetWork();
			break;
		case R.id.btn_prev_month:
			month_c--;
			if (month_c < 1) {
				month_c = 12;
				year_c = year_c - 1;
			}
			accessNetWork();
			break;
		case R.id.btn_today:
			// Restores the date captured at construction, not the time of the tap.
			year_c = Integer.parseInt(currentDate.split("-")[0]);// 得到当前的年份
			month_c = Integer.parseInt(currentDate.split("-")[1]);// 得到本月
			day_c = Integer.parseInt(currentDate.split("-")[2]);
			accessNetWork();
			break;
		case R.id.btn_next_month:
			month_c++;
			if (month_c > 12) {
				month_c = 1;
				year_c = year_c + 1;
			}
			accessNetWork();
			break;
		case R.id.btn_next_year:
			year_c++;
			accessNetWork();
			break;
		case R.id.btn_detail:
			startActivity(new Intent(mContext, SchoolCalendarDescActivity.class)
							.putExtra("year", year_c+"")
							.putExtra("month", month_c+"")
						);
			break;
		}
	}

	/**
	 * 获取服务器数据
	 */
	public void accessNetWork() {
		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
		} else {
			RequestParams params = new RequestParams();
			JSONObject obj = new JSONObject();
			try {
				// Year and month are sent as strings; a JSON failure is only logged and leaves the
				// packet without them.
				obj.put("year", year_c+"");
				obj.put("month", month_c+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ICalendar.PACKET_NO_DATA, obj.toString()));
			DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appLife_seachCalendar.t", params, new DefaultAsyncHttpResponseHandler(mContext) {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					LogUtil.log(TAG, "accessNetWork", "onFailure");
					super.onFailure(statusCode, headers, responseBody, error);
				}

				@Override
				public void onFinish() {
					LogUtil.log(TAG, "accessNetWork", "onFinish");
					dismissProgressDialog();
					super.onFinish();
					// Festival names keyed by day number. Each day_id must parse as an integer,
					// and when a day_id repeats the later name wins.
					Map<Integer, String> festivalsMap = new HashMap<>();
					if(schoolCalendars != null){
						for(SchoolCalendar s:schoolCalendars){
							festivalsMap.put(Integer.parseInt(s.getDayId()), s.getDayName());
						}
					}
					// Empty slots are set to "" before the adapter gets them.
					for (int i = 0; i < weekStrs.length; i++) {
						if(weekStrs[i] == null)
							weekStrs[i] = "";
					}
					// The adapter gets an empty array rather than null when rows2 is missing or
					// the request failed.
					if(schDateTagFlag == null){
						schDateTagFlag = new int[]{};
					}
					// Built in onFinish rather than onSuccess, so a failed or empty response still
					// shows the plain month for year_c and month_c.
					mAdapter = new CalendarAdapter(mContext, getResources(), year_c, month_c, day_c,weekStrs,schDateTagFlag,festivalsMap);
					gridView.setAdapter(mAdapter);
					addTextToTopTextView(topText);
				}

				@Override
				public void onStart() {
					LogUtil.log(TAG, "accessNetWork", "onStart");
					showProgressDialog(R.string.loading);
					super.onStart();
					// Clearing here keeps a previous month's weeks, tags and festivals from
					// showing when this response lacks them.
					weekStrs = new String[]{"","","","","",""};
					schDateTagFlag = null;
					schoolCalendars = null;
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					LogUtil.log(TAG, "accessNetWork", "onSuccess");
					super.onSuccess(statusCode, headers, responseBody);
					// 数据是否正常
					if (isResponseSuccess()) {
						// 解析
						JSONObject objcontent = getDataObject();
						// 判断是否存在日程表
						if (StringUtil.isJSONObjectNotEmpty(objcontent) ) {
							JSONArray array = objcontent.optJSONArray("rows1");
							if (StringUtil.isJSONArrayNotEmpty(array)) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.optJSONObject(i);
									// Rows fill the week slots in order from index 0, and the
									// array has room for six.
									weekStrs[i]=obj.optString("week_name");
								}
							}
							array = objcontent.optJSONArray("rows2");
							if(StringUtil.isJSONArrayNotEmpty(array)){
								schDateTagFlag = new int[array.length()];
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj =array.optJSONObject(i);
									// date_name is read as an int; optInt gives 0 when it is
									// missing or not numeric.
									schDateTagFlag[i]=obj.optInt("date_name");
								}
							}
							array = objcontent.optJSONArray("rows3");
							if (StringUtil.isJSONArrayNotEmpty(array)) {
								schoolCalendars = new ArrayList<>();
								for (int i = 0; i < array.length(); i++) {
									SchoolCalendar calendar = new SchoolCalendar();
									JSONObject obj = array.optJSONObject(i);
									calendar.setDayId(obj.optString("day_id"));
									calendar.setDayName(obj.optString("day_name"));
									schoolCalendars.add(calendar);
								}
							}
						}
					}
				}
			});
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Only onFling reacts to gestures; these callbacks report the event as not handled.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

}
