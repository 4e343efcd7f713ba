/*
 * Shows a screen of six link rows and, when a row is tapped, opens that row's fixed web address in
 * whatever app the system picks to view it.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class FriendlyLinkActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friendly_link);
        ActivityHelper.headerControl(mContext, true, R.string.life_friendly_link);
    }

    /**
     * Chooses the address by the tapped view's id; an id that matches none of the six cases does
     * nothing. Each case starts an ACTION_VIEW intent with the parsed URI, and the system resolves
     * it to an app able to show the page.
     */
    public void doClick(View v) {
        switch (v.getId()) {
        case R.id.layout_one:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acftu.org/")));
            break;
        case R.id.layout_two:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.moe.edu.cn/")));
            break;
        case R.id.layout_three:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.bjedu.gov.cn")));
            break;
        case R.id.layout_four:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.besti.edu.cn/")));
            break;
        case R.id.layout_five:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cwu.edu.cn")));
            break;
        case R.id.layout_six:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cyu.edu.cn/")));
            break;
        }
    }
}
