package com.baidu.mobstat;

/**
 * Stand-in for the Baidu mobstat SDK's SendStrategyEnum, written for this app (members the app
 * calls only): when statistics reports are sent.
 */
public enum SendStrategyEnum {
	APP_START
}
