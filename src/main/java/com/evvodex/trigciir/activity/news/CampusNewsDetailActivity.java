/*
 * Shows one news item received in the intent as a CampusNewsData under "request_data": title,
 * publication date, publisher, and an HTML body in a WebView. The body is rewritten so each
 * text-indent declaration becomes 77pt, then wrapped in a mobile viewport page before loading.
 * Files the WebView offers for download are fetched by DownloaderTask into external storage and
 * then opened with an intent, with a progress dialog shown for the duration. The back key first
 * steps back through WebView history before leaving the screen.
 */
package com.evvodex.trigciir.activity.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.developer.util.FileUtil;
import com.developer.util.LogUtil;
import com.developer.util.SDCardUtil;
import com.developer.util.ToastUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.CampusNewsData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 新闻详情
 */
public class CampusNewsDetailActivity extends DefaultFragmentActivity {
	private TextView mTvTitle;
	private TextView mTvPubTime;
	private TextView mTvPubPerson;
	private WebView mWvContent;

	/**
	 * Read in initViews and used by initDatas, so onCreate's call order matters; a missing extra
	 * leaves it null.
	 */
	private CampusNewsData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_news_detail);

		// The header title comes from the string resource id in the "resource_id" extra, falling
		// back to R.string.text.
		ActivityHelper.headerControl(mContext, true, getResources().getString(getIntent().getIntExtra("resource_id", R.string.text)));
		
		initViews();
		initDatas();
	}

	public void initViews() {
		mData = (CampusNewsData) getIntent().getSerializableExtra("request_data");

		mTvTitle = (TextView) findViewById(R.id.tv_pub_title);
		mTvPubTime = (TextView) findViewById(R.id.tv_pub_time);
		mTvPubPerson = (TextView) findViewById(R.id.tv_pub_person);
		mWvContent = (WebView) findViewById(R.id.wv_content);

		mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWvContent.getSettings().setJavaScriptEnabled(true);

		// 设置字号.
		mWvContent.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		// 设置滚动条.
		mWvContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置滚动样式
		mWvContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// 设置WebView缓存
		mWvContent.getSettings().setAppCacheEnabled(true);
		// Cached content is used whenever present, even if stale; the network is used only when
		// nothing is cached.
		mWvContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		mWvContent.setDownloadListener(new MyWebViewDownloadListener());
	}

	/*
	 * 修改新闻内容左进距离
	 */
	public String changeStr(String str) {
		// Finds each "text-indent" and the first "pt" after it, and replaces that whole span with
		// "text-indent: 77pt"; e.g. "text-indent:24pt;" becomes "text-indent: 77pt;". The loop
		// stops when no further "text-indent" or no later "pt" is found.
		String property = "text-indent", unit = "pt";
		int index = 0, endIndex = 0;
		while (true) {
			index = str.indexOf(property, index);
			if (index == -1)
				break;
			endIndex = str.indexOf(unit, index);
			if (endIndex == -1)
				break;
			String declaration = str.substring(index, endIndex + unit.length());
			str = str.replaceFirst(Pattern.quote(declaration), "text-indent: 77pt");
			// The next search starts at endIndex, an offset measured in the string as it was
			// before this replacement.
			index = endIndex;
		}
		return str;
	}

	public void initDatas() {
		mTvTitle.setText(mData.getPubTitle());
		// Only the first ten characters are shown, e.g. the date part of a date-time string; a
		// null or shorter value leaves the view unset.
		if (mData.getPubTime() != null && mData.getPubTime().length() >= 10) {
			mTvPubTime.setText(mData.getPubTime().substring(0, 10));
		}
		mTvPubPerson.setText(mData.getPubPerson());

		// 将新闻内容包装成适配移动端的HTML页面
		String beforeString = "<html><meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0'/><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><meta name='format-detection' content='telephone=no'><body><div>";
		String afterString = "</div></body></html>";
		LogUtil.log(TAG, "=====webview" + mData.getPubContent());
		String pubContentString = beforeString + changeStr(mData.getPubContent()) + afterString;
		// With a null base URL the page's base is about:blank, so only absolute links and image
		// sources in the content can load.
		mWvContent.loadDataWithBaseURL(null, pubContentString, "text/html", "utf-8", null);
	}

	/**
	 * Compares canonical paths, so names with ".." segments or symlinks that lead out of the
	 * directory are rejected; the trailing separator on the prefix stops a sibling such as /a/dir2
	 * from matching /a/dir. Any IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File directory, File file) {
		try {
			String base = directory.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	// 在android中使用WebView中点击后退按钮，如果当前页有上一页时应该是返回上一页。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while history exists; otherwise the key is
		// handled as usual and leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvContent.canGoBack()) {
			mWvContent.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听webview的下载动作
	 */
	private class MyWebViewDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,	String contentDisposition, String mimetype, long contentLength) {
			// Downloads start only when external storage is mounted; otherwise a toast is shown
			// and the URL is dropped.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ToastUtil.showText(mContext, "需要SD卡");
			} else {
				// A new task is made per download, since an AsyncTask instance can be executed
				// only once.
				DownloaderTask task = new DownloaderTask();
				task.execute(url);
			}
		}
	}

	/**
	 * 下载文件到SD卡，结果为文件名，失败时为null
	 */
	private class DownloaderTask extends AsyncTask<String, Void, String> {

		public DownloaderTask() {
			super();
		}

		/**
		 * 在onPreExecute()完成后立即执行，用于在后台执行较为费时的操作，此方法将接收输入参数和返回计算结果
		 */
		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			String fileName = FileUtil.getReallyFileName(url);
			fileName = URLDecoder.decode(fileName);
			LogUtil.log(TAG, "=====文件名" + fileName);
			File directory = Environment.getExternalStorageDirectory();
			File file = new File(directory, fileName);
			// The containment check runs on the decoded name, because decoding can produce
			// separators or ".." segments, e.g. %2F becomes /; a name that escapes returns null
			// and is reported as a connection error.
			if (!isInsideDirectory(directory, file)) {
				return null;
			}
			// An existing file with the same name is not fetched again; its name is returned and
			// the file is opened as is.
			if (!file.exists()) {
				try {
					HttpClient mHttpClient = new DefaultHttpClient();
					HttpGet mGet = new HttpGet(url);

					HttpResponse mHttpResponse = mHttpClient.execute(mGet);
					// Any non-200 status or thrown exception makes the result null, which
					// onPostExecute reports as a connection error.
					if (HttpStatus.SC_OK == mHttpResponse.getStatusLine().getStatusCode()) {
						HttpEntity entity = mHttpResponse.getEntity();
						InputStream is = entity.getContent();
						SDCardUtil.writeToSDCard(fileName, is);
						is.close();
					} else {
						fileName = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					fileName = null;
				}
			}
			return fileName;
		}

		/**
		 * 在doInBackground(Params... params)完成后被调用
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismisses the dialog shown in onPreExecute on both the success and the failure path.
			dismissProgressDialog();
			if (result == null) {
				ToastUtil.showText(mContext, "连接错误！请稍后再试！");
			} else {
				ToastUtil.showText(mContext, "已保存到SD卡");
				File directory = Environment.getExternalStorageDirectory();
				// Rebuilds the same path from the returned name and opens it with the intent
				// FileUtil builds for that file.
				File file = new File(directory, result);
				Intent intent = FileUtil.getFileIntent(file);
				startActivity(intent);
			}
		}

		/**
		 * 如果调用cancel()方法会回调此方法，此方法随后不会再调用onPostExecute()。<br/>
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * 在publishProgress(Progress... values)后被调用。<br/>
		 *
		 * 注意：如果AsyncTask被取消，这个方法将不会被调用。<br/>
		 */
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * 在UI线程中运行，doInBackground()异步任务完成前被调用。<br/>
		 * 注意：在execute()一调用后（异步任务执行前），便在UI线程中被执行。<br/>
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the dialog is visible for the whole
			// download.
			showProgressDialog(R.string.downloading);
		}
	}
}
