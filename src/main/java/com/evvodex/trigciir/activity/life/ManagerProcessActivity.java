/*
 * Shows the management process screen. onCreate only inflates its layout and, unlike the
 * neighbouring screens, sets no header title.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 管理流程
 */
public class ManagerProcessActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manager_process);
    }
}
