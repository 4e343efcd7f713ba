/*
 * Exercises a student's timetable, learning progress, exam rooms, scores and reminders in
 * Robolectric against a stub SchoolServer. A screen is followed by building the activity each
 * click recorded, and choosers are run for result with their answers handed back. Views are found
 * by walking the window's view tree for a class or for text. Rows are found by building each
 * adapter view afresh, so nothing depends on what is on screen. Reminder tests put the current
 * user's role and id into preferences before building a detail screen, since reminders are kept
 * apart per user.
 */
package com.evvodex.trigciir.activity.person.stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.LoginActivity;
import com.developer.constants.Constants;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.activity.person.PersonalCenterActivity;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;
import com.evvodex.trigciir.entity.ExamQueryData;
import com.evvodex.trigciir.entity.StuScheduleDetailData;
import com.evvodex.trigciir.util.DateUtil;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.PersistentCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stub.SchoolServer;

/** A student's timetable, learning progress, exam rooms and scores, each reached from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
	private SchoolServer server;

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void timetableCellOpensClassDetail() {
		// The autumn 2015 term row opens that term's timetable.
		Activity table = tapRow(terms(), "2015 秋");
		ViewGroup cells = (ViewGroup) table.findViewById(R.id.table);
		// The cell is the parent of the course's text, the view that takes clicks.
		View course = (View) find(cells, "Data Structures").getParent();
		View empty = null;
		// Finds the first cell with no text. text() also gives an empty string for a cell that has
		// no TextView.
		for (int i = 0; empty == null && i < cells.getChildCount(); i++) {
			empty = text(cells.getChildAt(i)).isEmpty() ? cells.getChildAt(i) : null;
		}
		empty.performClick();
		// A tap on an empty cell starts nothing.
		assertNull(shadowOf(table).peekNextStartedActivity());
		course.performClick();
		// Peeking leaves the intent in place for next() to take.
		Intent intent = shadowOf(table).peekNextStartedActivity();
		assertEquals("星期一", intent.getStringExtra("week"));
		Activity detail = next(table);
		// The detail shows section, time and room, and it offers a reminder box.
		assertEquals("1-2", text(detail.findViewById(R.id.tv_section)));
		assertEquals("08:00-09:35", text(detail.findViewById(R.id.tv_time)));
		assertTrue(text(detail.findViewById(R.id.tv_courseinfo)).contains("A101"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cb_clock).getVisibility());
	}

	@Test
	public void learningProgressShowsPlanCourse() {
		Activity terms = open(centre(), R.id.layout_learning_progress);
		// Term, then course: each is a tap that starts the next screen.
		Activity courses = tapRow(terms, "2015-2016-1");
		Activity detail = tapRow(courses, "Operating Systems");
		assertEquals("CS305", text(detail.findViewById(R.id.tv_course_no)));
		assertEquals("School of Computing", text(detail.findViewById(R.id.tv_dept)));
	}

	@Test
	public void examRoomsForChosenTermAndType() {
		Activity query = open(centre(), R.id.layout_examination_query);
		// The term chooser lists seven terms, newest first.
		ListView terms = pick(query, R.id.layout_term, "2015-2016-1");
		assertEquals(7, terms.getCount());
		// Rows are built through the adapter, so rows off screen are read too. The first, second
		// and last are 2015-2016-1, 2014-2015-2 and 2012-2013-1.
		assertEquals("2015-2016-1 2014-2015-2 2012-2013-1", text(row(terms, 0)) + " " + text(row(terms, 1)) + " " + text(row(terms, 6)));
		pick(query, R.id.layout_type, "Final exam");
		// Back on the query screen, the chosen term is shown.
		assertEquals("2015-2016-1", text(query.findViewById(R.id.tv_term)));
		query.findViewById(R.id.btn_search).performClick();
		Activity exams = next(query);
		Activity detail = tapRow(exams, "Operating Systems");
		assertEquals("B202", text(detail.findViewById(R.id.tv_address)));
		assertEquals("7", text(detail.findViewById(R.id.tv_seat_no)));
		// Discrete Mathematics is left out of these results.
		assertEquals(null, search(list(exams), "Discrete Mathematics"));

		// a refresh that finds no exams any more empties the list
		synchronized (server.data()) {
			// The server now answers with no exams at all.
			server.data().add("exams", new JsonArray());
		}
		((PullToRefreshListView) search(exams.getWindow().getDecorView(), PullToRefreshListView.class)).setRefreshing();
		// A refresh of the exam list, found by its class, ends with no matching row, and row()
		// gives -1 when nothing matches.
		AppHarness.waitFor(() -> row(list(exams), "Operating Systems") == -1);
	}

	@Test
	public void scoresForChosenTerm() {
		Activity query = open(centre(), R.id.layout_score_query);
		// The start-term chooser picks 2012-2013-1, and the all button then asks for that term's
		// scores.
		pick(query, R.id.layout_start_time, "2012-2013-1");
		query.findViewById(R.id.btn_all).performClick();
		Activity scores = next(query);
		Activity detail = tapRow(scores, "Calculus I");
		// A score of 52 shows as Failed, with the term it was taken in.
		assertEquals("52", text(detail.findViewById(R.id.tv_comment)));
		assertEquals("Failed", text(detail.findViewById(R.id.tv_pass)));
		assertEquals("2012-2013-1", text(detail.findViewById(R.id.tv_fill_term)));
	}

	/** Terms come from the entrance year to the server's current one; spring 2015 is sent as 2014-2015-2, also when re-sent after a new login. */
	@Test
	public void springTermIsSentAgainAfterRelogin() {
		Activity terms = terms();
		// Clearing the stored cookies drops the session, so the timetable's request makes the
		// screen ask for a login for result.
		new PersistentCookieStore(terms).clear();
		Activity table = tapRow(terms, "2015 春");
		// the started list also holds the timetable's own start: wait for the login on top of it
		AppHarness.waitFor(() -> LoginActivity.class.getName().equals(
				shadowOf(table).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		// Takes the login request off the list, logs in on the server and returns RESULT_OK. After
		// that the screen sends the spring term again.
		ShadowActivity.IntentForResult login = shadowOf(table).getNextStartedActivityForResult();
		AppHarness.login(server, "2012001", "123456");
		shadowOf(table).receiveResult(login.intent, Activity.RESULT_OK, null);
		// The spring timetable holds Discrete Mathematics and not Data Structures, the autumn
		// course.
		find(table.findViewById(R.id.table), "Discrete Mathematics");
		assertEquals(null, search(table.findViewById(R.id.table), "Data Structures"));
	}

	/** A class reminder: Monday 07:30 for an 08:00 class, saved on the first tick and kept apart per user. */
	@Test
	public void classReminderBelongsToCurrentUserOnly() {
		// The detail intent carries the day, the class with its 08:00 start, and isCurrentTime.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuScheduleDetailActivity.class).putExtra("week", "星期一")
				.putExtra("request_data", new StuScheduleDetailData("Morning 1", "1-2", "08:00-09:35", "Data Structures")).putExtra("isCurrentTime", true);
		// Built as student 2012001, where one tap switches the reminder on and shows its toast.
		CheckBox mine = reminder(intent, "2012001");
		mine.performClick();
		assertEquals(mine.getContext().getString(R.string.open_clock), text(ShadowToast.getLatestToast().getView()));
		// One reminder is stored for this user.
		List<AlarmClockData> on = AlarmClockImpl.getInstance(mine.getContext()).getList();
		assertEquals(1, on.size());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(Long.parseLong(on.get(0).getAlarmTime()));
		// Day 2 is Calendar.MONDAY, and 07:30 is half an hour before the 08:00 start. The time
		// also lies in the future.
		assertEquals("2 07:30", at.get(Calendar.DAY_OF_WEEK) + " " + DateUtil.toTime(at.getTimeInMillis()));
		assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

		// As user 2013015 the same class shows unticked and that user's list is empty, although
		// 2012001 has a reminder.
		CheckBox theirs = reminder(intent, "2013015");
		assertFalse(theirs.isChecked());
		assertTrue(AlarmClockImpl.getInstance(theirs.getContext()).getList().isEmpty());
		// On then off gives the closing toast, and 2012001's box is still ticked afterwards.
		theirs.performClick();
		theirs.performClick();
		assertEquals(theirs.getContext().getString(R.string.close_clock), text(ShadowToast.getLatestToast().getView()));
		assertTrue(reminder(intent, "2012001").isChecked());
	}

	/** An exam reminder half an hour before a coming exam; unticking takes it off the list of reminders. */
	@Test
	public void examReminderOnAndOff() {
		ExamQueryData exam = new ExamQueryData();
		exam.setCourseName("Operating Systems");
		// The exam is three days ahead: 3 × 24 × 3600 × 1000 ms.
		exam.setTime(DateUtil.toDateTime(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L));
		CheckBox box = reminder(new Intent(RuntimeEnvironment.getApplication(), ExamQueryDetailActivity.class).putExtra("request_data", exam), "2012001");
		box.performClick();
		List<AlarmClockData> on = AlarmClockImpl.getInstance(box.getContext()).getList();
		assertEquals(1, on.size());
		// The alarm is the exam time less 30 × 60 × 1000 = 1,800,000 ms.
		assertEquals(DateUtil.splitDateTime(exam.getTime()) - 30 * 60 * 1000, Long.parseLong(on.get(0).getAlarmTime()));
		// A second tap removes the reminder from the list.
		box.performClick();
		assertTrue(AlarmClockImpl.getInstance(box.getContext()).getList().isEmpty());
	}

	/** The detail screen's reminder box, opened with the intent for the given (logged-in) student. */
	private static CheckBox reminder(Intent intent, String user) {
		Context app = RuntimeEnvironment.getApplication();
		// The role and id must be in place before the screen is built, because the reminders shown
		// and stored follow the current user.
		PreferencesUtil.putString(Constants.Preferences.User, app, "cur_user_role", "student");
		PreferencesUtil.putString(Constants.Preferences.User, app, "cur_user_id", user);
		CheckBox box = (CheckBox) Robolectric.buildActivity(activityClass(intent), intent).setup().get().findViewById(R.id.cb_clock);
		assertEquals(View.VISIBLE, box.getVisibility());
		return box;
	}

	/** Logs the first student in and opens the personal centre once the profile is stored. */
	private Activity centre() {
		// Waits for the centre's name line to contain the student id, which shows the profile has
		// loaded.
		AppHarness.login(server, "2012001", "123456");
		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		AppHarness.waitFor(() -> text(centre.findViewById(R.id.tv_name)).contains("2012001"));
		return centre;
	}

	/** My timetable's terms: autumn 2012 (the entrance year) to autumn 2015 (the server's current term). */
	private Activity terms() {
		Activity terms = open(centre(), R.id.layout_search_schedule);
		ListView list = (ListView) terms.findViewById(R.id.lv_term);
		// Terms run from autumn 2012 to autumn 2015, two per year, which gives seven rows.
		find(list, "2012 秋");
		assertEquals(7, list.getCount());
		return terms;
	}

	/** Taps the row that opens a chooser, picks the entry with the given text, hands the result back and returns the chooser's list. */
	private static ListView pick(Activity caller, int rowId, String choice) {
		// The row starts a chooser for result. The chooser is built from that intent, its row with
		// the text is tapped by position, and it finishes itself.
		caller.findViewById(rowId).performClick();
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		Activity chooser = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
		ListView list = list(chooser);
		AppHarness.waitFor(() -> row(list, choice) >= 0);
		list.performItemClick(null, row(list, choice), 0);
		assertTrue(chooser.isFinishing());
		// The chooser's result code and intent go back to the caller as the system would deliver
		// them.
		shadowOf(caller).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		return list;
	}

	private static Activity open(Activity from, int rowId) {
		from.findViewById(rowId).performClick();
		return next(from);
	}

	/** Waits for a row of the screen's list to show the text, taps it and opens what it starts. */
	private static Activity tapRow(Activity activity, String part) {
		// Waits until a row's text contains part, then taps that position without passing a view.
		ListView list = list(activity);
		AppHarness.waitFor(() -> row(list, part) >= 0);
		list.performItemClick(null, row(list, part), 0);
		return next(activity);
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row view, whether or not the row is on
		// screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static int row(ListView list, String part) {
		// Returns -1 while the adapter is missing or no row matches, which suits its use inside
		// waitFor.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (search(adapter.getView(i, null, list), part) != null) {
				return i;
			}
		}
		return -1;
	}

	private static Activity next(Activity from) {
		// Fails at once if the click started nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// asSubclass fails when the named class is not an Activity.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static ListView list(Activity activity) {
		// The first ListView found depth-first in the window's view tree.
		return (ListView) search(activity.getWindow().getDecorView(), ListView.class);
	}

	private static String text(View view) {
		// Every TextView contains the empty string, so this is the first TextView's text, or empty
		// when there is none.
		View hit = view == null ? null : search(view, "");
		return hit == null ? "" : ((TextView) hit).getText().toString();
	}

	/** Waits for a TextView under root whose text contains part. */
	private static View find(View root, String part) {
		// Searches again after the wait to return the view that was found.
		AppHarness.waitFor(() -> search(root, part) != null);
		return search(root, part);
	}

	/** The first view under root that is a TextView containing the given text, or of the given class. */
	private static View search(View view, Object what) {
		// Depth-first, parent before children. A Class matches by type, and a String matches as a
		// substring of a TextView's text.
		if (what instanceof Class ? ((Class<?>) what).isInstance(view)
				: view instanceof TextView && ((TextView) view).getText().toString().contains((String) what)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View hit = search(((ViewGroup) view).getChildAt(i), what);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}
}
