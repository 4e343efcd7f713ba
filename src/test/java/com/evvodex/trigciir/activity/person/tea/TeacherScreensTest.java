/*
 * Drives the teacher's timetable, teaching-task and invigilation screens through Robolectric,
 * against a school server started fresh for each test. Every test begins in tapRow, which logs in,
 * opens tab "Me" in the launcher and returns the intent the tapped row recorded. The start helper
 * checks that intent's target and builds the screen from it. The search helper picks a year and a
 * term in the chooser screens, taps Search and waits for the list it opened. The reminder tests
 * set the device clock before any screen is built, and then read the saved rows back through
 * AlarmClockImpl.
 */
package com.evvodex.trigciir.activity.person.tea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.NavigationActivity;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;
import com.evvodex.trigciir.entity.TeaEduTaskData;
import com.evvodex.trigciir.service.ClockAlarmService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/**
 * The teacher's screens behind the card in tab "Me": timetable, teaching tasks and invigilation duties.
 * The duty detail offers a reminder only for a duty ahead of the device's clock, so that screen runs on
 * Robolectric's clock, which the reminder tests set to the stand-in's day (2015-10-14).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvodex.trigciir.activity.person.tea.TeaExamArrangeDetailActivity")
public class TeacherScreensTest {

	/**
	 * The pickers are matched on whole row text, so these labels must equal a row's text exactly.
	 */
	private static final String YEAR_2015 = "2015学年", SPRING = "春季学期", AUTUMN = "秋季学期";

	/**
	 * A new server is set up for each test and stopped after it; tapRow logs in against it.
	 */
	private SchoolServer server;

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Logs in, opens tab "Me" once the teacher's profile is stored, and taps the card's row. */
	private Intent tapRow(String user, String password, int row) {
		AppHarness.login(server, user, password);
		// setup() runs the launcher through create, start and resume, so the tab views exist
		// before they are clicked.
		NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		nav.findViewById(R.id.tab_me).performClick();
		// Tabs are hosted by the LocalActivityManager, so the "Me" screen is the current child
		// activity, not the launcher itself.
		Activity me = nav.getLocalActivityManager().getCurrentActivity();
		// The null check comes first because the view may not exist yet. A non-empty name shows
		// that the profile has arrived.
		AppHarness.waitFor(() -> me.findViewById(R.id.tv_name) != null && ((TextView) me.findViewById(R.id.tv_name)).length() > 0);
		me.findViewById(row).performClick();
		// Robolectric records activity starts instead of launching them. The recorded intent is
		// null if the row started nothing.
		return shadowOf(me).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Checking the target class first gives a clear failure when a row opens the wrong screen.
		// A null intent fails here with a NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a row of the picker the screen starts for a result and hands the result back. */
	private static void pick(Activity screen, int button, Class<? extends Activity> picker, int list, String text) {
		screen.findViewById(button).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		Activity chooser = start(picker, started);
		ListView lv = (ListView) chooser.findViewById(list);
		int position = 0;
		// Row views are built fresh and scanned from position 0 for one holding a text view equal
		// to the label. There is no upper bound, so the label must be present.
		while (!texts(lv.getAdapter().getView(position, null, lv)).contains(text)) {
			position++;
		}
		lv.performItemClick(null, position, position);
		// The chooser finishes itself once a row is chosen. This shows it has set the result that
		// is handed back below.
		assertTrue(chooser.isFinishing());
		// Delivers the chooser's result intent to the screen's onActivityResult, as the system
		// would once the chooser finishes.
		shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
	}

	/** Picks year and term, taps Search and opens the list it starts; waits for the list's answer. */
	private static <T extends Activity> T search(Activity screen, String year, String term, Class<T> type) {
		pick(screen, R.id.layout_choose_year, TeaChooseYearActivity.class, R.id.lv_choose_year, year);
		pick(screen, R.id.layout_choose_term, TeaChooseTermActivity.class, R.id.lv_choose_term, term);
		screen.findViewById(R.id.btn_search).performClick();
		T list = start(type, shadowOf(screen).getNextStartedActivity());
		ListView lv = (ListView) list.findViewById(R.id.lv_list);
		// Waits for either rows or the visible empty layout, so the same helper also serves a term
		// with nothing in it.
		AppHarness.waitFor(() -> lv.getAdapter().getCount() > 0 || list.findViewById(R.id.layout_null).getVisibility() == View.VISIBLE);
		return list;
	}

	/**
	 * Collects the text of every TextView in the tree, depth first. Views that are neither a
	 * TextView nor a ViewGroup add nothing.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	private static List<String> taskNames(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.lv_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Items are cast to TeaEduTaskData, so this works only on the teaching-task list.
			names.add(((TeaEduTaskData) lv.getAdapter().getItem(i)).getCourseName());
		}
		return names;
	}

	/** Opens row i of the duty list; returns its detail screen. */
	private static TeaExamArrangeDetailActivity openDuty(Activity list, int i) {
		((ListView) list.findViewById(R.id.lv_list)).performItemClick(null, i, i);
		return start(TeaExamArrangeDetailActivity.class, shadowOf(list).getNextStartedActivity());
	}

	private static void tapClock(Activity detail, int toast) {
		detail.findViewById(R.id.cb_clock).performClick();
		// Toasts use a custom view, so the first text found in that view is compared with the
		// expected string resource.
		assertEquals(detail.getString(toast), texts(ShadowToast.getLatestToast().getView()).get(0));
	}

	private static int clockIcon(Activity list, int i) {
		ListView lv = (ListView) list.findViewById(R.id.lv_list);
		// A row built with no view to reuse reflects the adapter's current data, so the icon
		// follows reminder changes made after the list loaded.
		return lv.getAdapter().getView(i, null, lv).findViewById(R.id.iv_clock).getVisibility();
	}

	private static void deviceDayIsTheStandInsDay() {
		// The time goes into Robolectric's clock, which the duty detail compares against the
		// duty's start. It must be set before the detail screen is built. The first autumn duty
		// lies ahead of it, so a reminder is offered; the spring duty lies before it, so none is.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2015, Calendar.OCTOBER, 14, 10, 20).getTimeInMillis());
	}

	@Test
	public void timetableShowsTheTeachersCourses() {
		TeaScheduleListActivity screen = start(TeaScheduleListActivity.class, tapRow("wangli", "wangli88", R.id.layout_tea_current_schedule));
		ViewGroup table = (ViewGroup) screen.findViewById(R.id.table);
		AppHarness.waitFor(() -> table.getChildCount() > 0);
		// Joined with "|" so the assertion message shows every cell. The newline in the first
		// course shows a cell holds the course and its room on two lines.
		String all = String.join("|", texts(table));
		assertTrue(all, all.contains("Data Structures\nA101") && all.contains("Circuit Analysis") && all.contains("Computer Networks"));
		// zhangwei's course this term, and wangli's course of the spring term
		assertFalse(all, all.contains("Operating Systems") || all.contains("Discrete Mathematics"));
	}

	@Test
	public void yearAndTermListTheTeachersTasks() {
		TeaEduTaskActivity screen = start(TeaEduTaskActivity.class, tapRow("wangli", "wangli88", R.id.layout_tea_edu_task));
		TeaEduTaskListActivity list = search(screen, YEAR_2015, AUTUMN, TeaEduTaskListActivity.class);
		assertEquals("[Data Structures, Circuit Analysis, Computer Networks]", taskNames(list).toString());
		assertEquals("2015学年, 秋季学期", ((TextView) list.findViewById(R.id.tv_time)).getText().toString());

		((ListView) list.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
		TeaEduTaskDetailActivity detail = start(TeaEduTaskDetailActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("EE1301", ((TextView) detail.findViewById(R.id.tv_class)).getText().toString());
		assertEquals("40", ((TextView) detail.findViewById(R.id.tv_stuCount)).getText().toString());
	}

	@Test
	public void invigilationReminderIsSaved() {
		deviceDayIsTheStandInsDay();
		TeaExamArrangeActivity screen = start(TeaExamArrangeActivity.class, tapRow("wangli", "wangli88", R.id.layout_tea_exam_arrange));
		TeaExamArrangeListActivity list = search(screen, YEAR_2015, AUTUMN, TeaExamArrangeListActivity.class);
		// This autumn term holds two duties; only row 0 gets a reminder here.
		assertEquals(2, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
		TeaExamArrangeDetailActivity detail = openDuty(list, 0);
		assertEquals("DS final", ((TextView) detail.findViewById(R.id.tv_anotherName)).getText().toString());
		tapClock(detail, R.string.open_clock);

		// Turning the reminder on writes a row to the local AlarmClockImpl store.
		List<AlarmClockData> rows = AlarmClockImpl.getInstance(detail).getList();
		assertEquals(1, rows.size());
		AlarmClockData row = rows.get(0);
		// Three fields joined into one string, so a failure shows all of them at once.
		assertEquals("wangli/teacher/1", row.getUserId() + "/" + row.getRole() + "/" + row.getIsClock());
		// half an hour before 2016-01-12 09:00
		assertEquals(new GregorianCalendar(2016, Calendar.JANUARY, 12, 8, 30).getTimeInMillis() + "", row.getAlarmTime());
		assertTrue(row.getAlarmContent().contains("Data Structures"));
		// The screen also schedules a repeating alarm with AlarmManager: every 60 000 ms, aimed at
		// ClockAlarmService.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) detail.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(60 * 1000, alarm.getIntervalMs());
		assertEquals(ClockAlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// Only the duty that has a reminder shows the clock icon in the list.
		assertEquals(View.VISIBLE, clockIcon(list, 0));
		assertEquals(View.GONE, clockIcon(list, 1));
	}

	@Test
	public void searchNeedsBothYearAndTerm() {
		Context app = RuntimeEnvironment.getApplication();
		// Both screens are built from plain intents with no login, since the year-and-term check
		// runs before any request.
		Activity[] screens = { start(TeaEduTaskActivity.class, new Intent(app, TeaEduTaskActivity.class)),
				start(TeaExamArrangeActivity.class, new Intent(app, TeaExamArrangeActivity.class)) };
		for (Activity screen : screens) {
			pick(screen, R.id.layout_choose_year, TeaChooseYearActivity.class, R.id.lv_choose_year, YEAR_2015);
			assertEquals(YEAR_2015, ((TextView) screen.findViewById(R.id.tv_choose_year)).getText().toString());
			screen.findViewById(R.id.btn_search).performClick();
			// Null shows that Search started no list when only the year was chosen.
			assertNull(shadowOf(screen).getNextStartedActivity());
			// Both screens report the missing term with the same message resource.
			assertEquals(screen.getString(R.string.cannot_search_TeaEduTask), texts(ShadowToast.getLatestToast().getView()).get(0));
		}
	}

	@Test
	public void secondTeacherGetsOnlyTheirTasksAndAnEmptyTermShowsTheEmptyPage() {
		TeaEduTaskActivity screen = start(TeaEduTaskActivity.class, tapRow("zhangwei", "zhangwei88", R.id.layout_tea_edu_task));
		// The second teacher sees only their own course for the same year and term.
		assertEquals("[Operating Systems]", taskNames(search(screen, YEAR_2015, AUTUMN, TeaEduTaskListActivity.class)).toString());

		// spring 2015 is term 2014-2015-2: wangli had a task then, zhangwei none
		Activity empty = search(screen, YEAR_2015, SPRING, TeaEduTaskListActivity.class);
		// The empty layout is shown and the adapter holds no tasks.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_null).getVisibility());
		assertEquals(0, taskNames(empty).size());
	}

	@Test
	public void reminderTurnsOffAndOnForItsUserOnlyAndNotForPastDuties() {
		deviceDayIsTheStandInsDay();
		TeaExamArrangeActivity screen = start(TeaExamArrangeActivity.class, tapRow("wangli", "wangli88", R.id.layout_tea_exam_arrange));
		TeaExamArrangeListActivity list = search(screen, YEAR_2015, AUTUMN, TeaExamArrangeListActivity.class);
		// Row 1 is used so that this test does not repeat the first duty's checks.
		TeaExamArrangeDetailActivity detail = openDuty(list, 1);
		tapClock(detail, R.string.open_clock);
		tapClock(detail, R.string.close_clock);
		AlarmClockImpl clocks = AlarmClockImpl.getInstance(detail);
		// After closing, the list is empty even though the row is kept. getList therefore returns
		// only reminders that are switched on.
		assertEquals(0, clocks.getList().size());
		assertEquals(View.GONE, clockIcon(list, 1));
		// the row is kept, so turning it on again updates it
		tapClock(detail, R.string.open_clock);
		// Reopening brings the count back to one, not two, because the kept row is updated.
		assertEquals(1, clocks.getList().size());
		assertEquals(View.VISIBLE, clockIcon(list, 1));
		// reopened, the screen shows the reminder as set
		assertTrue(((android.widget.CheckBox) openDuty(list, 1).findViewById(R.id.cb_clock)).isChecked());

		// spring 2015's duty (2015-07-06) is over: no reminder offered
		Activity past = search(screen, YEAR_2015, SPRING, TeaExamArrangeListActivity.class);
		// The checkbox is hidden for a duty that starts before the device clock.
		assertEquals(View.GONE, openDuty(past, 0).findViewById(R.id.cb_clock).getVisibility());

		AppHarness.login(server, "zhangwei", "zhangwei88");
		// The same store shows nothing for another logged-in user, so getList returns only the
		// current user's reminders.
		assertEquals(0, clocks.getList().size());
	}
}
