/*
 * Robolectric shadow whose isSdkSandboxActivityIntent always returns false, so every intent counts
 * as an ordinary activity intent.
 */
package com.evvodex.trigciir.host;

import android.content.Context;
import android.content.Intent;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no SDK sandbox: no activity intent is a sandbox one. */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
