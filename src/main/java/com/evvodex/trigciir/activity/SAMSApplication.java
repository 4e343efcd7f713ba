package com.evvodex.trigciir.activity;

import com.developer.activity.DeveloperApplication;

/**
 * 校务通的Application
 */
public class SAMSApplication extends DeveloperApplication {
}
