/*
 * Checks skill exams, course evaluation and reminders in Robolectric, each opened from a row of
 * the personal centre after student 2012001 logs in to a stub SchoolServer. A screen is reached by
 * clicking a row or list item and building whatever activity the click started, with the same
 * intent, so its extras arrive. Tests edit the server's JSON data under a lock before a screen
 * loads, and read it back afterwards to see what was submitted. A return to a list screen is
 * simulated with a canceled result, which the screens answer by reloading from the server.
 */
package com.evvodex.trigciir.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.custom.CustomDialog;
import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.person.stu.EvaluationResultActivity;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;
import com.evvodex.trigciir.entity.EvaluationListData;
import com.evvodex.trigciir.service.ClockAlarmService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/** Skill exams, course evaluation and my reminders, each reached from its row in the student's personal centre. */
@RunWith(RobolectricTestRunner.class)
public class StuExamEvaluationClockTest {
	/**
	 * The status value for an evaluated course. It is compared with both the stored evaluation and
	 * the list's data item.
	 */
	private static final String EVALUATED = "\u5df2\u8bc4\u4f30";
	private SchoolServer server;
	/**
	 * Built in setUp once the login is done, so every test starts from a logged-in centre.
	 */
	private PersonalCenterActivity centre;

	@Before
	public void setUp() {
		server = AppHarness.startServer();
		// Logs in before the centre is built, so the centre loads this student's rows.
		AppHarness.login(server, "2012001", "123456");
		centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		// Waits until the reminders row exists, because tests click centre rows by id straight
		// after setUp.
		AppHarness.waitFor(() -> centre.findViewById(R.id.layout_stu_all_clock) != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void openRegistrationsAreListed() {
		// Four open registrations are listed. Child 2 is the third one, read straight from its row
		// views.
		ListView list = list(open(centre, R.id.layout_examination_apply), 4);
		View row = list.getChildAt(2);
		assertEquals("Computer Rank Exam Level 2", text(row, R.id.tv_name));
		assertEquals("2015-11-28 09:00", text(row, R.id.tv_time));
		assertEquals("70.5", text(row, R.id.tv_money));
	}

	@Test
	public void myApplicationOpensItsDetailAndTheListReloadsOnReturn() {
		Activity screen = open(centre, R.id.layout_examination_personal);
		// Two applications are listed, and tapping the second one opens its detail with card
		// number and fee.
		ListView list = list(screen, 2);
		assertEquals("CET-4 June 2015", text(list.getChildAt(0), R.id.tv_name));

		Activity detail = tap(screen, list, 1);
		assertEquals("Computer Rank Exam Level 2", text(detail, R.id.tv_name));
		assertEquals("NCRE-1511-04", text(detail, R.id.tv_card_no));
		assertEquals("70.5", text(detail, R.id.tv_money));

		// Deleting the second application on the server makes the reload visible.
		synchronized (server.data()) {
			server.data().getAsJsonArray("skillApplications").remove(1);
		}
		// Hands back a canceled result for the detail's request. The list reloads anyway and drops
		// to one row.
		shadowOf(screen).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
		AppHarness.waitFor(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void myResultOpensItsDetailWithTheAdmissionTicket() {
		Activity screen = open(centre, R.id.layout_examination_result);
		// One result is listed. Its detail shows the name, the admission ticket number and the
		// written part's score and grade.
		ListView list = list(screen, 1);
		assertEquals("CET-4 June 2015", text(list.getChildAt(0), R.id.tv_name));

		Activity detail = tap(screen, list, 0);
		assertEquals("Li Ming", text(detail, R.id.tv_stu_name));
		assertEquals("CET4-150601-12", text(detail, R.id.tv_card));
		assertEquals("520", text(detail, R.id.tv_score_written));
		assertEquals("Pass", text(detail, R.id.tv_grade_written));
	}

	@Test
	public void evaluatingACourseSubmitsTheAnswersAndTheListShowsItEvaluated() {
		// a hidden question takes no answer: its item is sent as the server gave it
		synchronized (server.data()) {
			// The hidden item is appended after the four questions, so the paper holds the title,
			// four questions, the hidden item and submit.
			server.data().getAsJsonArray("papers").get(0).getAsJsonObject().getAsJsonArray("questions")
					.add(JsonParser.parseString("{\"no\":\"5\",\"type\":\"hidden\",\"text\":\"\",\"value\":\"CS301\"}"));
		}
		Activity screen = open(centre, R.id.layout_stu_evaluation);
		ListView list = list(screen, 3);
		// Row 0 is EV1, not yet evaluated, so the tap opens the questionnaire.
		Activity now = tap(screen, list, 0);
		ListView paper = paper(now);
		assertEquals("Teaching evaluation: Data Structures (Wang Li)", text(now, R.id.tv_que_title));
		// List positions 1 to 3 are radio questions and position 4 is the text question. Options
		// are counted from 0.
		choose(paper, 1, 0);
		choose(paper, 2, 1);
		choose(paper, 3, 1);
		type(paper, "Clear examples");
		// Submitting first asks for confirmation in a CustomDialog, and only its positive button
		// sends the answers.
		now.findViewById(R.id.btn_submit).performClick();
		CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positiveButton).performClick();
		// After a successful submit the screen finishes and shows the success toast.
		AppHarness.waitFor(now::isFinishing);
		assertEquals(now.getString(R.string.submit_success), toast());

		JsonObject stored = evaluation("EV1");
		assertEquals(EVALUATED, stored.get("status").getAsString());
		// The hidden item's value comes back first among the stored answers, and answer 4 is the
		// text question, stored as item q4.
		assertEquals("CS301", stored.getAsJsonArray("answers").get(0).getAsJsonObject().get("Comment_itemValue").getAsString());
		JsonElement text = stored.getAsJsonArray("answers").get(4);
		assertEquals("q4", text.getAsJsonObject().get("Comment_itemName").getAsString());
		assertEquals("Clear examples", text.getAsJsonObject().get("Comment_itemValue").getAsString());

		// A canceled result makes the list reload. Once row 0 carries the evaluated status,
		// tapping it opens the result screen instead of the questionnaire.
		shadowOf(screen).receiveResult(now.getIntent(), Activity.RESULT_CANCELED, null);
		AppHarness.waitFor(() -> EVALUATED.equals(((EvaluationListData) list.getItemAtPosition(0)).getStatus()));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(EvaluationResultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEvaluationWithAnUnansweredQuestionIsNotSubmitted() {
		Activity screen = open(centre, R.id.layout_stu_evaluation);
		// Row 1 is EV2, and question 3 is left unanswered.
		Activity now = tap(screen, list(screen, 3), 1);
		ListView paper = paper(now);
		choose(paper, 1, 0);
		choose(paper, 2, 0);
		type(paper, "Fine");
		now.findViewById(R.id.btn_submit).performClick();
		AppHarness.settle(300);

		// Validation stops the submit with a toast before any confirmation. The screen stays open
		// and the server still holds EV2 as not evaluated.
		assertEquals(now.getString(R.string.lose_data), toast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		assertFalse(now.isFinishing());
		assertEquals("\u672a\u8bc4\u4f30", evaluation("EV2").get("status").getAsString());
	}

	@Test
	public void aQuestionnaireWithoutQuestionsOpens() {
		synchronized (server.data()) {
			// The first paper gets an empty question array.
			server.data().getAsJsonArray("papers").get(0).getAsJsonObject().add("questions", new JsonArray());
		}
		Activity screen = open(centre, R.id.layout_stu_evaluation);
		Activity now = tap(screen, list(screen, 3), 1);
		ListView paper = (ListView) now.findViewById(R.id.lv_list);
		AppHarness.waitFor(() -> paper.getAdapter() != null);
		// With no questions the paper still has its title row and its submit row, so the count is
		// 2.
		assertEquals(2, paper.getAdapter().getCount());
		assertEquals("Teaching evaluation: Operating Systems (Zhang Wei)", text(now, R.id.tv_que_title));
	}

	@Test
	public void evaluationResultShowsTheCourseStatistics() {
		Activity screen = open(centre, R.id.layout_stu_evaluation);
		// Row 2 is already evaluated, so it opens the result screen. The statistics arrive with a
		// later load, hence the wait on the average.
		Activity result = tap(screen, list(screen, 3), 2);
		AppHarness.waitFor(() -> !text(result, R.id.tv_average).isEmpty());
		assertEquals("Linear Algebra", text(result, R.id.tv_course_name));
		assertEquals("4", text(result, R.id.tv_total));
		assertEquals("85.6", text(result, R.id.tv_average));
		assertEquals("Good", text(result, R.id.tv_level));
		assertEquals("79", text(result, R.id.tv_lowest));
	}

	@Test
	public void myRemindersListUpdatesWhenOneIsSwitchedOff() {
		AlarmClockImpl clocks = AlarmClockImpl.getInstance(centre);
		// One reminder is a minute past due and one is a day ahead, 86,400,000 ms.
		long now = System.currentTimeMillis();
		remind(clocks, "Exam: Data Structures", now - 60000);
		remind(clocks, "Class: Operating Systems", now + 86400000L);

		Activity screen = open(centre, R.id.layout_stu_all_clock);
		ListView list = (ListView) screen.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());

		// the due one fires and is switched off while the list is open
		Robolectric.buildService(ClockAlarmService.class).create().startCommand(0, 1);
		AppHarness.settle(100);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Class: Operating Systems", text(list.getChildAt(0), R.id.tv_clock_content));

		// Cancelling by content removes the last reminder, and the empty-state view shows.
		clocks.cancelClock("Class: Operating Systems");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_null).getVisibility());
	}

	/** Saves a reminder the way the detail screens do. */
	private void remind(AlarmClockImpl clocks, String content, long time) {
		// Saves the record for this user and role, then switches the alarm on by its content,
		// which is also the key that cancelClock takes.
		AlarmClockData data = new AlarmClockData();
		data.setUserId("2012001");
		data.setRole("student");
		data.setAlarmContent(content);
		data.setAlarmTime(String.valueOf(time));
		clocks.save(data);
		clocks.setClock(content);
	}

	private static Activity open(Activity from, int row) {
		// Clicks a centre row by its id and builds the screen the click starts.
		from.findViewById(row).performClick();
		return follow(from);
	}

	private static Activity tap(Activity from, ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		return follow(from);
	}

	@SuppressWarnings("unchecked")
	private static Activity follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static ListView list(Activity screen, int rows) {
		ListView list = (ListView) screen.findViewById(R.id.lv_list);
		// Waits for exactly rows items, then lets them lay out so that getChildAt returns real
		// rows.
		AppHarness.waitFor(() -> list.getAdapter().getCount() == rows);
		AppHarness.settle(100);
		return list;
	}

	/** The questionnaire once loaded: the title row, four questions (and any hidden one) and the submit row. */
	private static ListView paper(Activity now) {
		ListView paper = (ListView) now.findViewById(R.id.lv_list);
		// Six items are the title, four questions and submit, and a hidden item makes seven. The
		// empty-paper test waits on its own adapter, since it has only two items.
		AppHarness.waitFor(() -> paper.getAdapter() != null && paper.getAdapter().getCount() >= 6);
		AppHarness.settle(100);
		return paper;
	}

	/** Taps option (0 = A) of the radio question at this list position. */
	private static void choose(ListView paper, int position, int option) {
		// ListView holds only visible children, so the position is made relative to the first
		// visible one. Options sit in rows of three, so option 4 is row 1, column 1.
		RadioGroup group = (RadioGroup) paper.getChildAt(position - paper.getFirstVisiblePosition())
				.findViewById(R.id.rg_evaluation_content);
		((ViewGroup) group.getChildAt(option / 3)).getChildAt(option % 3).performClick();
	}

	/** Scrolls to the text question, focuses it and types, as a user does. */
	private static void type(ListView paper, String answer) {
		// Selecting position 5 scrolls far enough that the text question at position 4 is laid
		// out.
		paper.setSelection(5);
		AppHarness.settle(100);
		EditText field = (EditText) paper.getChildAt(4 - paper.getFirstVisiblePosition()).findViewById(R.id.et_evaluation_content);
		// Focus must succeed so that the typed text goes to the field that has it.
		assertTrue(field.requestFocus());
		field.setText(answer);
	}

	private JsonObject evaluation(String id) {
		// Uses the same lock as the edits, and fails with the id when the server has no such
		// evaluation.
		synchronized (server.data()) {
			for (JsonElement e : server.data().getAsJsonArray("evaluations")) {
				if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
					return e.getAsJsonObject();
				}
			}
		}
		throw new AssertionError(id);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** ToastUtil shows its text in a custom view. */
	private static String toast() {
		// Null when no toast has been shown.
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : text(toast.getView(), R.id.tv_message);
	}
}
