/*
 * Settings screen: three checkboxes mirror boolean preferences in the common store, and each
 * change is written straight back. The sound and vibrate boxes are enabled only while new-message
 * alerts are on. onCreate binds the views, attaches listeners and asks the server once whether a
 * newer version exists, showing a badge when one does. onResume binds the views again so the boxes
 * reflect the stored values. Row taps open the about and feedback screens or start the version
 * update.
 */
package com.evvodex.trigciir.activity.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.developer.constants.Constants;
import com.developer.custom.BadgeView;
import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.PreferencesUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.util.UpdateVersion;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 设置页面
 * 
 */

public class SettingActivity extends DefaultFragmentActivity {

  /**
   * Master switch stored as is_news_alert; when it is unchecked it disables the sound and vibrate
   * boxes but does not uncheck them.
   */
  private CheckBox mCbNewsAlert;

  private CheckBox mCbSound;
  private CheckBox mCbVibrate;

  private TextView mTvVersion;
  /**
   * Shown when the version check reports an update and hidden when it reports none.
   */
  private BadgeView mBadgeUpdate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ActivityHelper.headerControl(mContext, false, R.string.more_setting);

    initViews();
    addListener();
    showNewVersion();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-reads the stored preferences each time the screen returns. findViewById returns the same
    // views, so the listeners attached in onCreate stay in place.
    initViews();
  }

  public void initViews() {
    mCbNewsAlert = (CheckBox) findViewById(R.id.cb_news_alert);

    mCbSound = (CheckBox) findViewById(R.id.cb_silence);
    mCbVibrate = (CheckBox) findViewById(R.id.cb_shake);

    mTvVersion = (TextView) findViewById(R.id.tv_version);
    //更新标签
    mBadgeUpdate = (BadgeView) findViewById(R.id.badge);

    try {
      mTvVersion
          .setText(String.format(mContext.getText(R.string.version).toString(), ActivityHelper.getVersionName(mContext)));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // All three preferences default to true, so with nothing stored, alerts, sound and vibration
    // all start switched on.
    mCbNewsAlert.setChecked(PreferencesUtil.getBoolean(Constants.Preferences.Common, mContext, "is_news_alert", true));

    mCbSound.setChecked(PreferencesUtil.getBoolean(Constants.Preferences.Common, mContext, "is_sound", true));
    mCbVibrate.setChecked(PreferencesUtil.getBoolean(Constants.Preferences.Common, mContext, "is_vibrate", true));

    // Called after the boxes are set so their enabled state matches the stored master value.
    handleNewsAlert();

  }

  /**
   * 处理下面两个多选框是否可用
   */
  private void handleNewsAlert() {
    mCbSound.setEnabled(mCbNewsAlert.isChecked());
    mCbVibrate.setEnabled(mCbNewsAlert.isChecked());
  }

  public void addListener() {
    mCbNewsAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The enabled state is read from the box itself, which already holds the new value, before
        // that value is saved.
        handleNewsAlert();

        PreferencesUtil.putBoolean(Constants.Preferences.Common, mContext, "is_news_alert", isChecked);
      }
    });

    mCbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferencesUtil.putBoolean(Constants.Preferences.Common, mContext, "is_sound", isChecked);
      }
    });

    mCbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferencesUtil.putBoolean(Constants.Preferences.Common, mContext, "is_vibrate", isChecked);
      }
    });

  }

  public void doClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.layout_about:
        startActivity(new Intent(mContext, AboutUsActivity.class));
        break;
      case R.id.layout_feedback:
        startActivity(new Intent(mContext, FeedbackActivity.class));
        break;
      case R.id.layout_update:
        // The update flow itself runs in UpdateVersion; this screen only shows the badge.
        UpdateVersion.updateVersion(mContext);
    }
  }

  /**
   * 判断是否有新版本并给于提示
   */
  public void showNewVersion() {

    // 判断当前是否有网络
    if (!NetworkUtil.isConnect(mContext)) {
      ToastUtil.showText(mContext, R.string.network_disconnect);
    } else {

      RequestParams params = new RequestParams();
      // The check sends null as its data, unlike the other requests here, which send a JSON
      // string.
      params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ICheckUpdate.PACKET_NO_DATA, null));
      DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appVersion_check.t", params, new DefaultAsyncHttpResponseHandler(mContext) {

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
          LogUtil.log(TAG, "showNewVersion", "onFailure" + error);
          super.onFailure(statusCode, headers, responseBody, error);
        }

        // No progress dialog is shown, so the check runs silently behind the settings list.
        @Override
        public void onStart() {
          LogUtil.log(TAG, "showNewVersion", "onStart");
          super.onStart();
        }

        @Override
        public void onFinish() {
          LogUtil.log(TAG, "showNewVersion", "onFinish");
          super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
          LogUtil.log(TAG, "showNewVersion", "onSuccess");
          super.onSuccess(statusCode, headers, responseBody);

          if (isResponseSuccess()) {

            JSONObject dataObject = getDataObject();
            // An empty data object changes nothing: there is no toast and the badge keeps its
            // current visibility.
            if (StringUtil.isJSONObjectNotEmpty(dataObject)) {

              // Only an update_status of exactly 1 means an update. A 0, a missing field or a
              // value such as 2 all go to the up-to-date branch and its toast.
              boolean updateStatus = dataObject.optInt("update_status", 0) == 1 ? true : false;
              if (updateStatus) {
                String updateUrl = dataObject.optString("update_url");
                // 显示更新标签
                mBadgeUpdate.setVisibility(View.VISIBLE);

                // The badge is already shown at this point; an empty update_url only adds the
                // no_version_updates_url toast.
                if (StringUtil.isNotEmpty(updateUrl)) {
                  mBadgeUpdate.setVisibility(View.VISIBLE);
                } else {
                  ToastUtil.showText(mContext, R.string.no_version_updates_url);
                }
              } else {
                // 版本已是最新！
                ToastUtil.showText(mContext, R.string.no_version_updates);
                // 去除更新标签
                mBadgeUpdate.setVisibility(View.GONE);
              }
            }
          }
        }
      });
    }
  }

}
