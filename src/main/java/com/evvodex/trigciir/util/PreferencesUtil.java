/*
 * Reuses the shared library preference helpers unchanged under this app's package.
 */
package com.evvodex.trigciir.util;

public class PreferencesUtil extends com.developer.util.PreferencesUtil {
}
