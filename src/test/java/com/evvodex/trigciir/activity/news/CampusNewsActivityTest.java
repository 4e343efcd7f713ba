/*
 * Drives the news tab in Robolectric against a stub SchoolServer, which each test gets in setUp
 * and may edit under a lock on its data. Tests open the launcher and take its current embedded
 * activity as the news screen. They reach channel fragments through the tab strip and read each
 * channel's PullToRefreshListView, polling with AppHarness.waitFor while pages load in the
 * background. Article rows are counted without list headers and footers, and paging is driven by
 * scrolling to the end and reporting an idle scroll. Detail-screen tests start from a tap on the
 * first notice, read the HTML handed to the WebView and feed URLs straight to its download
 * listener.
 */
package com.evvodex.trigciir.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.NavigationActivity;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.entity.CampusNewsData;
import com.evvodex.trigciir.fragments.CampusFragment;
import com.evvodex.trigciir.fragments.MediaFragment;
import com.evvodex.trigciir.fragments.NoticeFragment;
import com.evvodex.trigciir.fragments.SchoolFragment;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.imbryk.viewPager.LoopViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/** The news tab (J2-J3): channels, paging, the school carousel, the article and its attachment. */
@RunWith(RobolectricTestRunner.class)
public class CampusNewsActivityTest {
	/**
	 * Reassigned when a test restarts the server, so tearDown stops whichever instance was started
	 * last.
	 */
	private SchoolServer server;

	@Before
	public void setUp() {
		// Each test gets its server from AppHarness, and any edits a test makes to server.data()
		// go to this instance.
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The launcher opens on the news tab. */
	private static CampusNewsActivity openNews() {
		// setup() takes the launcher through create, start and resume. The tabs are embedded
		// activities, so the news screen is whichever one the LocalActivityManager reports as
		// current, and the cast fails if another tab is current.
		NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		return (CampusNewsActivity) nav.getLocalActivityManager().getCurrentActivity();
	}

	private static <F extends Fragment> F fragment(CampusNewsActivity news, Class<F> type) {
		// Returns the first attached fragment of the type. The AssertionError names the missing
		// type when its channel has not been created yet.
		for (Fragment f : news.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	/** Taps the channel's title in the tab strip and returns its fragment. */
	private static <F extends Fragment> F openChannel(CampusNewsActivity news, int tab, Class<F> type) {
		// The strip's first child holds one view per tab in title order, so tab is the channel's
		// index: 0 notices, 1 school, 2 campus, 3 media.
		TabPageIndicator indicator = (TabPageIndicator) news.findViewById(R.id.indicator);
		((ViewGroup) indicator.getChildAt(0)).getChildAt(tab).performClick();
		// The pause lets the pager switch and the new fragment build its view before it is looked
		// up.
		AppHarness.settle(100);
		return fragment(news, type);
	}

	private static PullToRefreshListView refreshList(Fragment f) {
		// Needs the fragment's view to exist already. The pull-to-refresh wrapper holds the real
		// ListView, which getRefreshableView returns.
		return (PullToRefreshListView) f.getView().findViewById(R.id.list);
	}

	private static ListView list(Fragment f) {
		return refreshList(f).getRefreshableView();
	}

	/** Article rows, the list's headers and footers left out. */
	private static int rows(ListView list) {
		// getCount includes header and footer rows. With one header, ten articles and one footer
		// the count is 12, and this returns 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static CampusNewsData row(ListView list, int row) {
		// Offsets by the header count so that row 0 is the first article and not a header.
		return (CampusNewsData) list.getItemAtPosition(list.getHeaderViewsCount() + row);
	}

	/** Scrolls to the list's end and lets the fling come to rest there, as a user does. */
	private static void scrollToEnd(Fragment f) {
		ListView list = list(f);
		// Steps half a list height at a time until the last position is visible. It gives up after
		// 50 steps, so a list that cannot scroll further does not loop forever.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			AppHarness.settle(20);
		}
		// scrollListBy reports no change of scroll state, so the idle state is handed to the
		// wrapper's scroll listener by hand. That idle report at the end is what the paging checks
		// wait on.
		refreshList(f).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String footerText(ListView list) {
		// The loading-more footer may not exist yet, so null means no footer is shown rather than
		// a failed lookup.
		TextView footer = (TextView) list.findViewById(R.id.tv_loading_more);
		return footer == null ? null : footer.getText().toString();
	}

	private static String toastText() {
		// The toast shows its text in a custom view. Callers wait for a toast first, because with
		// no toast this throws.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
	}

	/** Taps the first notice and opens the screen the tap starts. */
	private static CampusNewsDetailActivity openFirstNotice() {
		CampusNewsActivity news = openNews();
		ListView list = list(fragment(news, NoticeFragment.class));
		// Waits for the full first page of ten, then lets the rows lay out so that getChildAt
		// finds them.
		AppHarness.waitFor(() -> rows(list) == 10);
		AppHarness.settle(100);
		// With the list at its top, child index and adapter position agree, so the first article
		// sits right after the headers.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, first);
		// The tap only records the started intent. The detail screen is then built from that same
		// intent so it receives the article extras.
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(CampusNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CampusNewsDetailActivity.class, intent).setup().get();
	}

	private static String html(CampusNewsDetailActivity detail) {
		// The article page is the data of the last loadDataWithBaseURL call on the content
		// WebView.
		return shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
	}

	/** The WebView hands a link whose answer is an attachment to the screen's download listener. */
	private static void download(CampusNewsDetailActivity detail, String url) {
		// Calls the listener directly as the WebView would, with an empty user agent, an
		// octet-stream type and a length of 0.
		shadowOf((WebView) detail.findViewById(R.id.wv_content)).getDownloadListener()
				.onDownloadStart(url, "", "attachment", "application/octet-stream", 0);
	}

	@Test
	public void noticeChannelListsNoticesAndLoadsNextPageAtTheEnd() {
		CampusNewsActivity news = openNews();
		NoticeFragment notices = fragment(news, NoticeFragment.class);
		ListView list = list(notices);
		AppHarness.waitFor(() -> rows(list) == 10);
		AppHarness.settle(100);
		// Reads the first article row's own views. They show title and intro with their spaces
		// gone, while the row data keeps the spaces, as the row(...) checks elsewhere show.
		View first = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("Notice1:Autumntermregistration", ((TextView) first.findViewById(R.id.tv_pub_title)).getText().toString());
		assertEquals("RegisterbetweenSep5andSep7.", ((TextView) first.findViewById(R.id.tv_pub_intro)).getText().toString());
		assertEquals("2015-09-01", ((TextView) first.findViewById(R.id.tv_pub_time)).getText().toString());
		// A full first page shows no footer yet.
		assertNull(footerText(list));

		// a next page that fails is asked for again
		server.stop();
		// With the server stopped, the next-page request fails. Waiting for the toast and for
		// loading to end makes sure that request is over before the server comes back.
		scrollToEnd(notices);
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null && !notices.getRefreshData().isLoading());
		// Starts again on the host and port the app calls. The field is replaced so that tearDown
		// stops this instance.
		server = SchoolServer.start(InterfaceDefinition.HOST, 8080);
		scrollToEnd(notices);
		// The retried page adds three articles, so rows 10 and 12 are notices 11 and 13.
		AppHarness.waitFor(() -> rows(list) == 13);
		assertEquals("Notice 11: Sports meeting", row(list, 10).getPubTitle());
		assertEquals("Notice 13: Graduate recommendation", row(list, 12).getPubTitle());
	}

	@Test
	public void tapOnNoticeOpensTheArticle() {
		// Edits hold the data's lock, as every access in these tests does. The first article's
		// body gets an indent written as a CSS calc() expression.
		synchronized (server.data()) {
			server.data().getAsJsonArray("articles").get(0).getAsJsonObject().addProperty("body",
					"<span style=\"text-indent: calc(2em + 12pt)\">All students must register at their school office.</span>");
		}
		CampusNewsDetailActivity detail = openFirstNotice();
		assertEquals(detail.getString(R.string.news_notice), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("Notice 1: Autumn term registration", ((TextView) detail.findViewById(R.id.tv_pub_title)).getText().toString());
		assertEquals("2015-09-01", ((TextView) detail.findViewById(R.id.tv_pub_time)).getText().toString());
		assertEquals("Academic Affairs", ((TextView) detail.findViewById(R.id.tv_pub_person)).getText().toString());
		String html = html(detail);
		// The HTML given to the WebView carries the indent as a plain 77pt in place of the calc()
		// expression, and it keeps the body text.
		assertTrue(html, html.contains("text-indent: 77pt") && html.contains("All students must register at their school office."));
		// The attachment appears as a link whose text is its file name.
		assertTrue(html, html.contains(">registration-guide.txt</a>"));
	}

	@Test
	public void attachmentLinkSavesTheFileAndOpensIt() throws Exception {
		// Storage must be mounted before the download, or the screen refuses with a toast, as the
		// last test checks.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CampusNewsDetailActivity detail = openFirstNotice();
		// Takes the first href in the article, which is the attachment. Group 1 is the URL without
		// its quotes.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html(detail));
		assertTrue(link.find());
		download(detail, link.group(1));
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已保存到SD卡", toastText());

		// The file is written at the root of external storage under the attachment's file name.
		File saved = new File(Environment.getExternalStorageDirectory(), "registration-guide.txt");
		String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
		// The stub's attachment text begins with CRLF-separated lines naming the file and its
		// article.
		assertTrue(text, text.startsWith("Attachment: registration-guide.txt\r\nArticle: Notice 1: Autumn term registration"));
		// After saving, the screen starts a VIEW intent whose data path is the saved file.
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(saved.getAbsolutePath(), open.getData().getPath());

		// a picture is served without Content-Disposition: it is saved under its URL's file name
		ShadowToast.reset();
		download(detail, "http://" + InterfaceDefinition.HOST + ":8080/TrigSAMS-ciir-update/upload/news/opening.jpg");
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已保存到SD卡", toastText());
		// A nonzero length shows that the picture's bytes were written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "opening.jpg").length() > 0);
	}

	@Test
	public void shortPageEndsPagingAndRefreshStartsAgain() {
		CampusNewsActivity news = openNews();
		NoticeFragment notices = fragment(news, NoticeFragment.class);
		ListView list = list(notices);
		AppHarness.waitFor(() -> rows(list) == 10);
		scrollToEnd(notices);
		// Page two brings three articles, fewer than the ten of a full page, so paging ends and
		// the footer says there is no more data.
		AppHarness.waitFor(() -> rows(list) == 13 && !notices.getRefreshData().isLoading());
		assertEquals(news.getString(R.string.has_no_more_data), footerText(list));

		// A further scroll at the end sends nothing: a second later the page counter still reads 2
		// and the rows stay at 13.
		scrollToEnd(notices);
		AppHarness.settle(1000);
		assertEquals(2, notices.getRefreshData().getCurrentPage());
		assertEquals(13, rows(list));

		// Pull-to-refresh reloads from the first page and replaces the rows, and paging works
		// again after it.
		refreshList(notices).setRefreshing();
		AppHarness.waitFor(() -> rows(list) == 10);
		assertEquals("Notice 1: Autumn term registration", row(list, 0).getPubTitle());
		scrollToEnd(notices);
		AppHarness.waitFor(() -> rows(list) == 13);
	}

	@Test
	public void schoolCarouselTakesFirstPicturedArticlesAndOpensThem() {
		CampusNewsActivity news = openNews();
		// Tab 1 is the school channel, which shows pictured articles in a LoopViewPager alongside
		// its rows.
		SchoolFragment school = openChannel(news, 1, SchoolFragment.class);
		ListView list = list(school);
		LoopViewPager carousel = (LoopViewPager) school.getView().findViewById(R.id.vp_picture_header);
		// Waits for the rows and for loading to end, so the carousel count and the footer are
		// final.
		AppHarness.waitFor(() -> rows(list) == 3 && !school.getRefreshData().isLoading());
		assertEquals(3, carousel.getAdapter().getCount());
		assertEquals("School: Visit from partner university", row(list, 0).getPubTitle());
		assertEquals("School: Alumni day announced", row(list, 2).getPubTitle());
		// 3 pictures and 3 rows make a short page
		assertEquals(news.getString(R.string.has_no_more_data), footerText(list));

		AppHarness.settle(100);
		View page = null;
		// The page is found among the pager's child views by its caption rather than by its
		// position.
		for (int i = 0; i < carousel.getChildCount(); i++) {
			View child = carousel.getChildAt(i);
			if ("School: Opening ceremony held".equals(((TextView) child.findViewById(R.id.tv_item_news)).getText().toString())) {
				page = child;
			}
		}
		// Tapping the picture starts the detail screen with the article as request_data and the
		// channel name's string id as resource_id.
		page.findViewById(R.id.iv_item_news).performClick();
		Intent intent = shadowOf(news).getNextStartedActivity();
		CampusNewsData article = (CampusNewsData) intent.getSerializableExtra("request_data");
		assertEquals("School: Opening ceremony held", article.getPubTitle());
		assertEquals("http://" + InterfaceDefinition.HOST + ":8080/TrigSAMS-ciir-update/upload/news/opening.jpg", article.getPictureUrl());
		assertEquals(R.string.news_school, intent.getIntExtra("resource_id", 0));

		// a refresh that brings only three pictured articles shows them all in the carousel, and no rows
		synchronized (server.data()) {
			// Walks backwards so that removing an item never shifts an item not yet visited.
			JsonArray articles = server.data().getAsJsonArray("articles");
			for (int i = articles.size() - 1; i >= 0; i--) {
				// Drops the three list rows' articles by title, which leaves only the three
				// pictured ones.
				if (articles.get(i).getAsJsonObject().get("title").getAsString().matches("School: (Visit|Research|Alumni).*")) {
					articles.remove(i);
				}
			}
		}
		refreshList(school).setRefreshing();
		// The three pictured articles fill the carousel and leave no rows for the list.
		AppHarness.waitFor(() -> rows(list) == 0 && !school.getRefreshData().isLoading());
		assertEquals(3, carousel.getAdapter().getCount());
	}

	@Test
	public void tabStripSwitchesChannelsEachInItsOwnOrder() {
		CampusNewsActivity news = openNews();
		TabPageIndicator indicator = (TabPageIndicator) news.findViewById(R.id.indicator);
		ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
		// The tabs must appear in this order: notices, school, campus, media.
		int[] titles = { R.string.news_notice, R.string.news_school, R.string.news_campus, R.string.news_media };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(news.getString(titles[i]), ((TextView) tabs.getChildAt(i)).getText().toString());
		}

		// the campus channel asks for the newest first
		ListView campus = list(openChannel(news, 2, CampusFragment.class));
		// Tapping tab 2 also moved the shared pager to page 2, so the debate final heads the
		// campus channel's four rows.
		assertEquals(2, ((ViewPager) news.findViewById(R.id.vp_campus_news)).getCurrentItem());
		AppHarness.waitFor(() -> rows(campus) == 4);
		assertEquals("Campus: Debate final", row(campus, 0).getPubTitle());

		ListView media = list(openChannel(news, 3, MediaFragment.class));
		AppHarness.waitFor(() -> rows(media) == 3);
		assertEquals("Media: City Daily on our new campus", row(media, 0).getPubTitle());
	}

	@Test
	public void failedOrImpossibleDownloadSavesNothing() {
		CampusNewsDetailActivity detail = openFirstNotice();
		String missing = "http://" + InterfaceDefinition.HOST + ":8080/TrigSAMS-ciir-update/attach/missing.txt";
		// no external storage
		download(detail, missing);
		// The refusal toast is read after a fixed pause instead of a wait, and ShadowToast is then
		// reset so the next wait sees only a new toast.
		AppHarness.settle(200);
		assertEquals("需要SD卡", toastText());

		// Once storage is mounted the same URL is requested, and this test expects the screen's
		// connection-error toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowToast.reset();
		download(detail, missing);
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("连接错误！请稍后再试！", toastText());
		// Nothing is left at the URL's path under storage, and no viewer is started.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "TrigSAMS-ciir-update/attach/missing.txt").exists());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
