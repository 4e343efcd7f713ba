/*
 * Tests the campus life tab. lifeTab opens the tab from the launcher and page picks one of the
 * pager's two grids; each test then taps a tile and drives the screen it starts. Robolectric never
 * starts screens itself, so open builds each one from its recorded Intent, choose hands picker
 * results back by hand, and search waits for a list's load from a fresh SchoolServer. rows and
 * tapRow read and tap the PullToRefreshListView results, skipping its header views.
 */
package com.evvodex.trigciir.activity.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.NavigationActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/**
 * The campus life tab: its grid of tiles and the queries and guides behind them, against the
 * school server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusLifeTest {

	private SchoolServer server;

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The life tab of the launcher, its grid laid out. */
	private CampusLifeActivity lifeTab() {
		NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		host.findViewById(R.id.tab_life).performClick();
		// Runs the tab switch's pending work so the grid exists before it is read.
		ShadowLooper.idleMainLooper();
		return (CampusLifeActivity) host.getLocalActivityManager().getCurrentActivity();
	}

	/** The grid of the pager's given page. */
	private GridView page(CampusLifeActivity life, int index) {
		ViewPager pager = (ViewPager) life.findViewById(R.id.vp_campus_life);
		// Switching without animation and then idling lets the pager lay out that page's grid.
		pager.setCurrentItem(index, false);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i);
			// Child order is not relied on; a grid is recognised by its tile count, 6 for page 0
			// and 3 for any other index, so two pages with equal counts could not be told apart.
			if (grid.getAdapter().getCount() == (index == 0 ? 6 : 3)) {
				return grid;
			}
		}
		throw new AssertionError("no page " + index);
	}

	/** Taps a tile and returns the Intent it starts. */
	private Intent tap(CampusLifeActivity life, GridView grid, int position) {
		// Builds a fresh view for the tile to pass as the clicked view, with position also used as
		// the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		// Null if the tile started nothing.
		return shadowOf(life).getNextStartedActivity();
	}

	@Test
	public void gridOpensEveryTile() {
		CampusLifeActivity life = lifeTab();
		// Two indicator buttons, one for each pager page.
		assertEquals(2, ((ViewGroup) life.findViewById(R.id.rg_indicator)).getChildCount());
		GridView first = page(life, 0);
		Class<?>[] firstScreens = { ExamArrangeActivity.class, SchoolCalendarActivity.class, TimeTableActivity.class,
				ProcessListActivity.class, ContactPhoneActivity.class, FriendlyLinkActivity.class };
		for (int i = 0; i < firstScreens.length; i++) {
			assertEquals(firstScreens[i].getName(), tap(life, first, i).getComponent().getClassName());
		}
		GridView second = page(life, 1);
		Class<?>[] secondScreens = { ClassroomQueryActivity.class, ScheduleQueryByTimeActivity.class, AllScheduleActivity.class };
		for (int i = 0; i < secondScreens.length; i++) {
			assertEquals(secondScreens[i].getName(), tap(life, second, i).getComponent().getClassName());
		}
	}

	@Test
	public void examSearchListsTheServersMatchingExams() {
		CampusLifeActivity life = lifeTab();
		ExamArrangeActivity exams = open(ExamArrangeActivity.class, tap(life, page(life, 0), 0));
		exams.findViewById(R.id.btn_by_final).performClick();
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
		assertEquals(exams.getString(R.string.year_not_allow_empty), toast.getText().toString());
		// An empty year blocks the search: a toast is shown and no screen is started.
		assertEquals(null, shadowOf(exams).getNextStartedActivity());

		String[] years = new String[2];
		// Year 1 is picked first only to record its name; the second pick leaves year 0 selected.
		choose(exams, R.id.layout_year, 1, name -> years[1] = name);
		choose(exams, R.id.layout_year, 0, name -> years[0] = name);
		// The stand-in's plans are dated by its own clock: the autumn 2015 ones move to the first year offered.
		synchronized (server.data()) {
			// Editing inside data()'s lock keeps the change whole for any reader that takes the
			// same lock.
			for (JsonElement plan : server.data().getAsJsonArray("examPlans")) {
				if (plan.getAsJsonObject().get("year").getAsString().equals("2015-2016")) {
					plan.getAsJsonObject().addProperty("year", years[0]);
				}
				// a plan whose date is not fixed yet
				if (plan.getAsJsonObject().get("Exam_courseName").getAsString().equals("Operating Systems")) {
					plan.getAsJsonObject().addProperty("Exam_examDate", "\u5f85\u5b9a");
				}
			}
		}
		choose(exams, R.id.layout_term, 0, null);
		Activity all = search(exams, R.id.btn_by_final);
		assertEquals(Arrays.asList("Data Structures", "Circuit Analysis", "Operating Systems"), rows(all, R.id.tv_course_name));

		AppHarness.setText(exams, R.id.et_classname, "EE1301");
		Activity narrower = search(exams, R.id.btn_by_final);
		assertEquals(Arrays.asList("Circuit Analysis"), rows(narrower, R.id.tv_course_name));
		Activity detail = tapRow(narrower, 0);
		assertEquals("2016-01-13", ((TextView) detail.findViewById(R.id.tv_examDate)).getText().toString());
		assertEquals("Liu Yang", ((TextView) detail.findViewById(R.id.tv_mainInvigilate)).getText().toString());

		AppHarness.setText(exams, R.id.et_classname, "");
		// Year 1, whose name was recorded earlier, now matches no plan, so the list comes back
		// empty.
		choose(exams, R.id.layout_year, 1, null);
		assertEquals(Arrays.asList(), rows(search(exams, R.id.btn_by_final), R.id.tv_course_name));
	}

	@Test
	public void calendarShowsTheMonthsMarkedDaysAndTheNextMonths() {
		CampusLifeActivity life = lifeTab();
		SchoolCalendarActivity calendar = open(SchoolCalendarActivity.class, tap(life, page(life, 0), 1));
		// The date picker is opened only once the grid has an adapter, because marked() reads
		// cells from it.
		AppHarness.waitFor(() -> ((GridView) calendar.findViewById(R.id.gridview)).getAdapter() != null);
		calendar.findViewById(R.id.tv_choose_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 11 means December, and the header must then start
		// with 2015年12月.
		picker.updateDate(2015, 11, 14);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.waitFor(() -> ((TextView) calendar.findViewById(R.id.tv_month)).getText().toString().startsWith("2015年12月"));
		// Only cells with the marked background count, each followed by its festival when that
		// label is visible; December has just the 25th.
		assertEquals("[25 Christmas]", marked(calendar));

		calendar.findViewById(R.id.btn_next_month).performClick();
		AppHarness.waitFor(() -> ((TextView) calendar.findViewById(R.id.tv_month)).getText().toString().startsWith("2016年1月"));
		// January has two marked days, the second without a festival label, matching the two notes
		// the detail screen lists.
		assertEquals("[1 New Year, 11]", marked(calendar));
		calendar.findViewById(R.id.btn_detail).performClick();
		Activity notes = open(SchoolCalendarDescActivity.class, shadowOf(calendar).getNextStartedActivity());
		AppHarness.waitFor(() -> ((TextView) notes.findViewById(R.id.tv_desc)).length() > 0);
		// The notes come one per line, each starting with its MM-dd date.
		assertEquals("01-01 New Year holiday.\n01-11 Final exams Jan 11-22.", ((TextView) notes.findViewById(R.id.tv_desc)).getText().toString());
	}

	@Test
	public void directoryDialsTheNumberTapped() {
		CampusLifeActivity life = lifeTab();
		ContactPhoneActivity phones = open(ContactPhoneActivity.class, tap(life, page(life, 0), 4));
		ExpandableListView list = (ExpandableListView) phones.findViewById(R.id.list);
		// Child 0 of group 4 is turned into a flat position; the row just above it (flat - 1) is
		// that group's header, which names the office.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4, 0));
		View office = list.getAdapter().getView(flat - 1, null, list);
		View number = list.getAdapter().getView(flat, null, list);
		assertEquals("Examination Office", ((TextView) office.findViewById(R.id.tv_dept)).getText().toString());
		// Tapping the number row must start a dial intent carrying tel: plus the shown number, not
		// place a call.
		list.performItemClick(number, flat, 0);
		Intent dial = shadowOf(phones).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + ((TextView) number.findViewById(R.id.tv_phone)).getText(), dial.getDataString());
	}

	@Test
	public void classroomQueryListsFreeAndUsedRooms() {
		CampusLifeActivity life = lifeTab();
		ClassroomQueryActivity rooms = open(ClassroomQueryActivity.class, tap(life, page(life, 1), 0));
		// The stand-in's clock: Wednesday of teaching week 6, periods 3-4.
		AppHarness.waitFor(() -> ((TextView) rooms.findViewById(R.id.tv_current_time)).length() > 0);
		choose(rooms, R.id.layout_building, 2, null);
		assertEquals("Building B", ((TextView) rooms.findViewById(R.id.tv_building)).getText().toString());
		Activity free = search(rooms, R.id.btn_by_free);
		assertEquals(Arrays.asList("B201", "B202"), rows(free, R.id.tv_classroom_name));
		assertEquals(Arrays.asList("Free", "Free"), rows(free, R.id.tv_status));

		choose(rooms, R.id.layout_building, 0, null);
		Activity used = search(rooms, R.id.btn_by_use);
		assertEquals(Arrays.asList("A101"), rows(used, R.id.tv_classroom_name));
		Activity detail = tapRow(used, 0);
		assertEquals("In use: Data Structures", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("120", ((TextView) detail.findViewById(R.id.tv_capcity)).getText().toString());
	}

	@Test
	public void scheduleByTimeListsTheCoursesNow() {
		CampusLifeActivity life = lifeTab();
		ScheduleQueryByTimeActivity query = open(ScheduleQueryByTimeActivity.class, tap(life, page(life, 1), 1));
		AppHarness.waitFor(() -> ((TextView) query.findViewById(R.id.tv_current_time)).length() > 0);
		choose(query, R.id.layout_keyword, 1, null);
		AppHarness.setText(query, R.id.et_key, "Wang");
		Activity found = search(query, R.id.btn_by_tea);
		assertEquals(Arrays.asList("Data Structures"), rows(found, R.id.tv_course_name));
		Activity detail = tapRow(found, 0);
		assertEquals("A101", ((TextView) detail.findViewById(R.id.tv_room_name)).getText().toString());

		AppHarness.setText(query, R.id.et_key, "Zhang");
		assertEquals(Arrays.asList(), rows(search(query, R.id.btn_by_course), R.id.tv_course_name));
	}

	@Test
	public void allSchedulesListsTheMatchingCourses() {
		CampusLifeActivity life = lifeTab();
		AllScheduleActivity query = open(AllScheduleActivity.class, tap(life, page(life, 1), 2));
		AppHarness.setText(query, R.id.et_class_name, "EE1301");
		Activity found = search(query, R.id.btn_by_course);
		assertEquals(Arrays.asList("Circuit Analysis", "Linear Algebra", "Physical Education"), rows(found, R.id.tv_course_name));
		// The day column follows the course order above, not weekday order.
		assertEquals(Arrays.asList("Monday", "Thursday", "Wednesday"), rows(found, R.id.tv_day));

		// EE1301 is still in its field when Liu is added, and the result is one of the three
		// courses found before.
		AppHarness.setText(query, R.id.et_teacher_name, "Liu");
		Activity narrower = search(query, R.id.btn_by_tea);
		assertEquals(Arrays.asList("Physical Education"), rows(narrower, R.id.tv_course_name));
		assertEquals("C101", ((TextView) tapRow(narrower, 0).findViewById(R.id.tv_room_name)).getText().toString());
	}

	@Test
	public void staticScreensShowTheirContent() {
		CampusLifeActivity life = lifeTab();
		GridView grid = page(life, 0);
		Activity times = open(tap(life, grid, 2));
		// 14 periods under their 3 headings (morning, afternoon, evening)
		assertEquals(17, ((ViewGroup) times.findViewById(R.id.layout_timetable)).getChildCount());

		Activity guides = open(tap(life, grid, 3));
		ExpandableListView offices = (ExpandableListView) guides.findViewById(R.id.lv_department);
		// Child 2 of group 0 opens the borrowing guide, as the title checked below confirms.
		int flat = offices.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
		offices.performItemClick(null, flat, 0);
		Activity steps = open(shadowOf(guides).getNextStartedActivity());
		ListView lv = (ListView) steps.findViewById(R.id.lv_process_detail);
		// The expected count is the guide's step array length plus one more row.
		assertEquals(steps.getResources().getStringArray(R.array.borrow_for_guidance_array).length + 1, lv.getCount());
		assertEquals(steps.getString(R.string.borrow_for_guidance), ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());

		Activity links = open(tap(life, grid, 5));
		links.findViewById(R.id.layout_four).performClick();
		Intent site = shadowOf(links).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.besti.edu.cn/", site.getDataString());
	}

	// ------------------------------------------------------------------ helpers
	/** Taps a row of a list screen and opens the detail screen it starts. */
	private static Activity tapRow(Activity list, int row) {
		ListView lv = list(list);
		// performItemClick takes a position that includes header views, while row counts data rows
		// only, so the header count is added.
		lv.performItemClick(null, lv.getHeaderViewsCount() + row, row);
		return open(shadowOf(list).getNextStartedActivity());
	}

	/** The shown month's marked days, each with its festival if it has one. */
	private static String marked(Activity calendar) {
		GridView grid = (GridView) calendar.findViewById(R.id.gridview);
		// A day counts as marked only by this background colour, so a cell whose background is not
		// a ColorDrawable makes the cast below fail.
		int colour = calendar.getResources().getColor(R.color.adapter_calendar_marked);
		List<String> days = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView festival = (TextView) cell.findViewById(R.id.tv_festival);
			if (((ColorDrawable) cell.getBackground()).getColor() == colour) {
				days.add(((TextView) cell.findViewById(R.id.tv_day)).getText()
						+ (festival.getVisibility() == View.VISIBLE ? " " + festival.getText() : ""));
			}
		}
		return days.toString();
	}

	/** Taps a search button and opens the list it starts, once its load has finished. */
	private static Activity search(Activity caller, int button) {
		caller.findViewById(button).performClick();
		Activity list = open(shadowOf(caller).getNextStartedActivity());
		// The fixed wait comes first because isRefreshing can still be false before loading
		// begins, and waiting on it alone could return before any request was made.
		AppHarness.settle(600);
		AppHarness.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.list)).isRefreshing());
		return list;
	}

	/** Opens the picker behind a row of the caller, takes its given choice and hands it back. */
	private static void choose(Activity caller, int row, int choice, Consumer<String> name) {
		caller.findViewById(row).performClick();
		// Pickers are started for a result; the code and intent the picker set on its item click
		// are delivered back below as onActivityResult would receive them.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		Activity picker = open(started.intent);
		ListView lv = (ListView) picker.findViewById(R.id.lv_choice);
		lv.performItemClick(null, choice, choice);
		if (name != null) {
			// Reads the chosen row's DefaultSingleChoiceData name before the result is handed
			// back.
			name.accept(((DefaultSingleChoiceData) lv.getAdapter().getItem(choice)).getName());
		}
		shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
	}

	/** The texts of the list's rows (the given TextView of each). */
	private static List<String> rows(Activity activity, int textId) {
		ListView lv = list(activity);
		List<String> out = new ArrayList<>();
		// Skips header and footer views so only data rows are read; building a fresh view per row
		// also covers rows off screen.
		for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(textId)).getText().toString());
		}
		return out;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen an Intent names. */
	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) {
		try {
			// Finds the class from the intent's component name, so any started screen can be built
			// without knowing its type; an unknown class fails the test.
			return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
