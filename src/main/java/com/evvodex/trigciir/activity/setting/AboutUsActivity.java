package com.evvodex.trigciir.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class AboutUsActivity extends DefaultFragmentActivity {

  // -------------------------------  常量定义 -----------------------------------------

  public static final String TAG = AboutUsActivity.class.getSimpleName();

  // -------------------------------  结束定义 -----------------------------------------

  private Activity mContext = this;

  private TextView mTvAboutus;
  private TextView mTvCopyright;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aboutus);
    ActivityHelper.headerControl(mContext, true, this.getResources().getString(R.string.setting_introduce));

    initViews();
  }

  private void initViews() {
    mTvAboutus = (TextView) findViewById(R.id.tv_aboutus);
    mTvCopyright = (TextView) findViewById(R.id.tv_copyright);
    try {
      mTvAboutus.setText(this.getResources().getString(R.string.aboutus));
      mTvCopyright.setText(String.format(this.getResources().getString(R.string.copyright_us), ActivityHelper.getVersionName(mContext)));
      // setFlags replaces the paint's whole flag set, so underline becomes its only flag.
      mTvCopyright.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.tv_copyright:
        Uri uri = Uri.parse("http://www.vendor.example");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        break;
    }
  }
}
