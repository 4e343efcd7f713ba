/*
 * Builds a static daily timetable screen with no network access. initData fills a fixed list of
 * entries grouped by period (morning, afternoon, evening), and addView walks that list in order,
 * adding a section header whenever the period changes and a content row for each entry. initData
 * must run before addView, and entries of one period must stay adjacent in the list, or that
 * period's header is added again.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.TimeTableData;

import java.util.ArrayList;
import java.util.List;

/**
 * 作息时间
 */
public class TimeTableActivity extends DefaultFragmentActivity {
	/**
	 * Container that receives header and row views in the order addView produces them.
	 */
	private LinearLayout mLinearLayout;

	private List<TimeTableData> mDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_table);

		ActivityHelper.headerControl(mContext, true, R.string.life_time_table);

		initViews();
		initData();
		addView();
	}

	public void initViews() {
		mLinearLayout = (LinearLayout) findViewById(R.id.layout_timetable);
	}

	public void initData() {
		mDatas = new ArrayList<TimeTableData>();
		mDatas.add(new TimeTableData("上午", "第一节课", "8:00", "8:45"));
		mDatas.add(new TimeTableData("上午", "第二节课", "8:55", "9:40"));
		mDatas.add(new TimeTableData("上午", "课间休息", "9:40", "10:05"));
		mDatas.add(new TimeTableData("上午", "第三节课", "10:05", "10:50"));
		mDatas.add(new TimeTableData("上午", "第四节课", "11:00", "11:45"));
		mDatas.add(new TimeTableData("下午", "第五节课", "13:30", "14:15"));
		mDatas.add(new TimeTableData("下午", "第六节课", "14:25", "15:10"));
		mDatas.add(new TimeTableData("下午", "课间休息", "15:10", "15:30"));
		mDatas.add(new TimeTableData("下午", "第七节课", "15:30", "16:15"));
		mDatas.add(new TimeTableData("下午", "第八节课", "16:25", "17:10"));
		mDatas.add(new TimeTableData("晚上", "第九节课", "18:30", "19:15"));
		mDatas.add(new TimeTableData("晚上", "第十节课", "19:20", "20:05"));
		mDatas.add(new TimeTableData("晚上", "第十一节课", "20:10", "20:55"));
		// This final evening entry has an empty name and times, so addView renders it as a row
		// with blank course text and no time range.
		mDatas.add(new TimeTableData("晚上", "", "", ""));
	}

	public void addView() {
		// Holds the period of the last header added; starting at "" means the first entry always
		// gets a header unless its own period is empty.
		String period = "";

		LayoutInflater inflater = LayoutInflater.from(mContext);

		for (int i = 0; i < mDatas.size(); i++) {
			TimeTableData timeTableData = mDatas.get(i);
			if (timeTableData.getPeriod().equals(period)) {
				View view = inflater.inflate(R.layout.item_timetable_content,
						null);

				TextView tv_small_course = (TextView) view
						.findViewById(R.id.tv_small_course);
				tv_small_course.setText(timeTableData.getSmallCourse());

				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				// The time range is set only when both times are non-blank, so the blank entry
				// keeps whatever default text the row layout has.
				if (!timeTableData.getStartTime().trim().equals("")
						&& !timeTableData.getEndTime().trim().equals("")) {
					tv_time.setText(timeTableData.getStartTime() + "-"
							+ timeTableData.getEndTime());
				}

				mLinearLayout.addView(view);
			} else {
				// On a period change a header is added and i is stepped back, so the next pass
				// sees the same entry again, now matching period, and adds its row. For the first
				// entry: i=0 adds header 上午, i goes to -1 and back to 0, then the row for 第一节课 is
				// added and i=1 proceeds normally.
				period = timeTableData.getPeriod();
				View view = inflater
						.inflate(R.layout.item_timetable_section, null);
				TextView tv_large_course = (TextView) view
						.findViewById(R.id.tv_large_course);
				tv_large_course.setText(timeTableData.getPeriod());

				mLinearLayout.addView(view);

				// 插入时段标题后，重新处理当前条目
				i--;
			}
		}
	}
}
