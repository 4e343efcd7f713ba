package com.baidu.frontia.api;

import com.baidu.mobstat.SendStrategyEnum;

/**
 * Stand-in for the Baidu Frontia SDK's statistics service, written for this app (members the app
 * calls only). Nothing is collected or sent; the report id, channel and whether start was called
 * are only kept, so that the app can be seen to start statistics.
 */
public class FrontiaStatistics {

	private String mReportId;
	private String mAppDistributionChannel;
	private boolean mStarted;

	public void setReportId(String reportId) {
		mReportId = reportId;
	}

	public String getReportId() {
		return mReportId;
	}

	public void setAppDistributionChannel(String channel) {
		mAppDistributionChannel = channel;
	}

	public String getAppDistributionChannel() {
		return mAppDistributionChannel;
	}

	/** Does nothing. */
	public void enableExceptionLog() {
	}

	/** Only marks statistics as started. */
	public void start(SendStrategyEnum strategy, int delaySeconds, int intervalHours, boolean onlyWifi) {
		mStarted = true;
	}

	public boolean isStarted() {
		return mStarted;
	}

	/** Does nothing. */
	public void pageviewStart(Object uiComponent, String userId) {
	}

	/** Does nothing. */
	public void pageviewEnd(Object uiComponent, String userId) {
	}
}
