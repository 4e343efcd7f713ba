/*
 * Puts a fresh UnLoginFragment into the personal-center container through a fragment transaction.
 */
package com.evvodex.trigciir.util;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.fragments.UnLoginFragment;

/**
 * 显示未登陆页面
 */
public class ShowUnLoginPage {

    public static void showUnLoginPage(int layout, FragmentManager fragmentManager) {
        // 生成添加后的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        UnLoginFragment unLoginFragment = new UnLoginFragment();
        transaction.replace(R.id.layout_personal_center, unLoginFragment );
        // Commits even after state is saved, accepting that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
