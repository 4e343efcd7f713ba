/*
 * Serves a fixed 42-cell month grid. The constructor does all the date arithmetic once: the column
 * of day 1, the lengths of this and the previous month, and whether today falls in this month.
 * getView maps each position to a day of the previous, current or next month and styles it. The
 * activity uses getStartPositon and getEndPosition, which carry the 7 offset, to tell this month's
 * cells from padding. It uses getDateByClickItem, which takes the raw position, to read a clicked
 * day and its festival.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvodex.trigciir.R;

import java.util.Calendar;
import java.util.Map;

/**
 * 校历月视图：6 行 × 7 列（周日在前，与 activity_school_calendar 的星期表头一致），共 42 格。
 * 本月的日期用黑字，前后月份补齐的日期用浅色；被标记的日期（rows2）加底色，节日名（rows3）显示在
 * 日期下方，今天用标题栏颜色填充，传入的 day 加粗。
 * <p>
 * The grid has no column for the teaching-week names (weekNames, one per row), so they are not
 * shown. No lunar calendar is available (minSdk 14 has no android.icu), so the "lunar" part of
 * getDateByClickItem is the festival name of that day.
 */
public class CalendarAdapter extends BaseAdapter {

	/**
	 * Six weeks of seven days covers every month. A 31-day month that starts on Saturday reaches
	 * position 6 + 30 = 36, which is the 37th cell.
	 */
	private static final int CELL_COUNT = 42;
	/** Positions are reported 7 higher, as the activity's click check (position + 7) expects. */
	private static final int POSITION_OFFSET = 7;

	private LayoutInflater mInflater;
	private Resources mRes;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Must not be null: isMarked loops over it for every cell of this month.
	 */
	private int[] mMarkedDays;
	/**
	 * Must not be null: getView and getDateByClickItem call get on it with the day number.
	 */
	private Map<Integer, String> mFestivals;

	/** Grid position of day 1: 0 = Sunday. */
	private int mFirstPosition;
	private int mDaysOfMonth;
	/**
	 * Used to number the leading padding cells, counting back from the end of the previous month.
	 */
	private int mDaysOfPrevMonth;
	/** Day of month of today if today is in the shown month, else 0. */
	private int mToday;

	/**
	 * @param month 1-12
	 * @param day the day the activity has selected; it is shown in bold if it is in this month
	 * @param markedDays days of this month to highlight
	 * @param festivals festival name by day of this month
	 */
	public CalendarAdapter(Context context, Resources res, int year, int month, int day,
			String[] weekNames, int[] markedDays, Map<Integer, String> festivals) {
		mInflater = LayoutInflater.from(context);
		mRes = res;
		mYear = year;
		mMonth = month;
		mDay = day;
		mMarkedDays = markedDays;
		mFestivals = festivals;

		Calendar calendar = Calendar.getInstance();
		// clear() drops the time-of-day fields, so only the year, month and day set next count.
		// Calendar months are 0-based, hence month - 1.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// DAY_OF_WEEK is 1 for Sunday, so this gives a column from 0 to 6. For example, a month
		// that starts on Wednesday (4) gives 3.
		mFirstPosition = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		mDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The date here is day 1, so going back one month stays valid. January rolls back to
		// December of the previous year.
		calendar.add(Calendar.MONTH, -1);
		mDaysOfPrevMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so 1 is added to compare it with the 1-12 month kept here. If
		// the check fails, mToday stays 0, and no cell shows day 0.
		if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month) {
			mToday = now.get(Calendar.DAY_OF_MONTH);
		}
	}

	@Override
	public int getCount() {
		return CELL_COUNT;
	}

	@Override
	public Object getItem(int position) {
		// There is no item object; everything a cell shows comes from its position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_calendar, parent, false);

			holder = new ViewHolder();
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tvFestival = (TextView) convertView.findViewById(R.id.tv_festival);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 每格都重设全部属性，复用的格子不会带着上一格的状态
		int backgroundColor = mRes.getColor(R.color.white);
		int dayColor = mRes.getColor(R.color.black);
		int festivalColor = mRes.getColor(R.color.red);
		String festival = null;
		boolean bold = false;
		// With mFirstPosition 3, position 3 is day 1 and position 0 is day -2.
		int day = position - mFirstPosition + 1;
		if (day < 1) {
			// 上月补齐
			day = mDaysOfPrevMonth + day;
			dayColor = mRes.getColor(R.color.line);
		} else if (day > mDaysOfMonth) {
			// 下月补齐
			day = day - mDaysOfMonth;
			dayColor = mRes.getColor(R.color.line);
		} else {
			festival = mFestivals.get(day);
			// Padding cells never reach this branch, so a padding day that happens to equal mDay
			// is never shown in bold.
			bold = day == mDay;
			if (isMarked(day)) {
				backgroundColor = mRes.getColor(R.color.adapter_calendar_marked);
			}
			// This check comes after the marked check, so today's colour wins over the marked
			// colour on the same day.
			if (day == mToday) {
				backgroundColor = mRes.getColor(R.color.title_bar);
				dayColor = mRes.getColor(R.color.white);
				festivalColor = mRes.getColor(R.color.white);
			}
		}

		convertView.setBackgroundColor(backgroundColor);
		holder.tvDay.setText(String.valueOf(day));
		holder.tvDay.setTextColor(dayColor);
		holder.tvDay.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		holder.tvFestival.setText(festival);
		holder.tvFestival.setTextColor(festivalColor);
		holder.tvFestival.setVisibility(festival == null ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private boolean isMarked(int day) {
		for (int markedDay : mMarkedDays) {
			if (markedDay == day) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Grid position of day 1, plus 7.
	 */
	public int getStartPositon() {
		// For example, mFirstPosition 3 gives 10.
		return mFirstPosition + POSITION_OFFSET;
	}

	/**
	 * Grid position of the last day of the month, plus 7.
	 */
	public int getEndPosition() {
		// For example, a 31-day month with mFirstPosition 3 gives 3 + 30 + 7 = 40.
		return mFirstPosition + mDaysOfMonth - 1 + POSITION_OFFSET;
	}

	/**
	 * "day.festival" for a cell of this month, e.g. "1.New Year's Day". A day without a festival
	 * gives "day.-": the second part is never empty, because String.split drops an empty last part
	 * and the activity reads index 1.
	 */
	public String getDateByClickItem(int position) {
		// The offset is not subtracted here, so the caller must pass the raw grid position. A
		// padding cell gives a day below 1 or above the month length.
		int day = position - mFirstPosition + 1;
		String festival = mFestivals.get(day);
		return day + "." + (festival == null || festival.length() == 0 ? "-" : festival);
	}

	public int getShowYear() {
		return mYear;
	}

	public int getShowMonth() {
		return mMonth;
	}

	class ViewHolder {
		TextView tvDay;
		TextView tvFestival;
	}
}
