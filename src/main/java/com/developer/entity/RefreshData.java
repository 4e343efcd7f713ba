/*
 * Mutable description of a list request: path, packet number, last update time, and a loading
 * flag. The owner sets and reads the flag; nothing in this class changes it on its own.
 */
package com.developer.entity;

/**
 * 列表请求的描述：地址、报文编号、最后更新时间，以及是否正在请求
 */
public class RefreshData {
	private String path;
	private String packetNo;
	private boolean loading;
	private String lastUpdateTime;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPacketNo() {
		return packetNo;
	}

	public void setPacketNo(String packetNo) {
		this.packetNo = packetNo;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
