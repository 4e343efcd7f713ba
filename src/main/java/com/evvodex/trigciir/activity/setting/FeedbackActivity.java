/*
 * Feedback form: the header's right-hand text view acts as the submit button, and a tap trims the
 * entered text, rejects it if empty, and posts it to the server. On success the progress dialog
 * switches to a success state after a one-second delay, then closes and the field is cleared.
 * accessNetWork sends the same request as the click handler and is what doSessionFailLoginBack
 * runs, so a re-login resends whatever text is still in the field.
 */
package com.evvodex.trigciir.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 意见反馈页面
 * 
 */

public class FeedbackActivity extends DefaultFragmentActivity {

  /**
   * Holds the feedback text. It is read twice per send, once for the empty check and once for the
   * request body, both times after trimming.
   */
  private EditText mEtContent;

  private TextView mTvSubmit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

    ActivityHelper.headerControl(mContext, true, R.string.setting_feedback);
    initViews();
    addListener();
  }

  public void initViews() {
    mEtContent = (EditText)findViewById(R.id.et_content);
    
    // The submit control is the shared header's right text view, relabelled and made clickable
    // here, not a button in the form itself.
    mTvSubmit = (TextView)findViewById(R.id.tv_right);
    
    mTvSubmit.setText(R.string.submit);
    mTvSubmit.setClickable(true);
  }

  public void addListener() {
    mTvSubmit.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // 判断数据是否为空
        if ("".equals(mEtContent.getText().toString().trim())) {
          ToastUtil.showText(mContext, R.string.options_not_allow_empty);
        } else {
          // 判断网络状态
          if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);
          } else {
            RequestParams params = new RequestParams();
            JSONObject data = new JSONObject();
            try {
              // The text goes into a JSON body under feedBack_content, which PacketUtil wraps into
              // the requestData form field.
              data.put("feedBack_content", mEtContent.getText().toString().trim());
            } catch (Exception e) {
              e.printStackTrace();
            }
            params.put("requestData", 
                PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IFeedBack.PACKET_NO_DATA, data.toString()));
            DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appVersion_addFeedbackInfo.t", params, new DefaultAsyncHttpResponseHandler(mContext) {

              @Override
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.log(TAG, "doClick", "onFailure");
                super.onFailure(statusCode, headers, responseBody, error);
              }

              @Override
              public void onFinish() {
                LogUtil.log(TAG, "doClick", "onFinish");
                super.onFinish();
                // On success the dialog is left open here because the delayed runnable in
                // onSuccess closes it; on any other outcome it closes at once.
                if (!isResponseSuccess()) {
                  dismissProgressDialog();
                }
              }

              @Override
              public void onStart() {
                LogUtil.log(TAG, "doClick", "onStart");
                super.onStart();
                showProgressDialog(R.string.sending);
              }

              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtil.log(TAG, "doClick", "onSuccess");
                super.onSuccess(statusCode, headers, responseBody);

                if (isResponseSuccess()) {
                  // The one-second delay keeps the success state visible before the dialog closes
                  // and the field is emptied; a failed response leaves the text in place for
                  // another try.
                  new Handler().postDelayed(new Runnable() {
                    public void run() {
                      setProgressDialogSuccess(R.string.send_success);
                      dismissProgressDialog();
                      mEtContent.setText("");
                    }
                  }, 1000);
                }

              }

              @Override
              public void onCookieFail() {
                onSessionFail();
              }
            });
          }
        }
      }
    });
  }


  /**
   * Same checks and request as the submit click, but callable without a view. Because of the empty
   * check, a re-login after the user has cleared the field sends nothing.
   */
  public void accessNetWork() {
    // 判断数据是否为空
    if ("".equals(mEtContent.getText().toString().trim())) {
      ToastUtil.showText(mContext, R.string.options_not_allow_empty);
    } else {
      // 判断网络状态
      if (!NetworkUtil.isConnect(mContext)) {
        ToastUtil.showText(mContext, R.string.network_disconnect);
      } else {
        RequestParams params = new RequestParams();
        JSONObject data = new JSONObject();
        try {
          data.put("feedBack_content", mEtContent.getText().toString().trim());
        } catch (Exception e) {
          e.printStackTrace();
        }
        params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IFeedBack.PACKET_NO_DATA, data.toString()));
        DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appVersion_addFeedbackInfo.t", params, new DefaultAsyncHttpResponseHandler(mContext) {

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.log(TAG, "doClick", "onFailure");
            super.onFailure(statusCode, headers, responseBody, error);
          }

          @Override
          public void onFinish() {
            LogUtil.log(TAG, "doClick", "onFinish");
            super.onFinish();
            if (!isResponseSuccess()) {
              dismissProgressDialog();
            }
          }

          @Override
          public void onStart() {
            LogUtil.log(TAG, "doClick", "onStart");
            super.onStart();
            showProgressDialog(R.string.sending);
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            LogUtil.log(TAG, "doClick", "onSuccess");
            super.onSuccess(statusCode, headers, responseBody);

            if (isResponseSuccess()) {
              // As in the click handler, closing the dialog and clearing the field wait one second
              // so the success state is seen first.
              new Handler().postDelayed(new Runnable() {
                public void run() {
                  setProgressDialogSuccess(R.string.send_success);
                  dismissProgressDialog();
                  mEtContent.setText("");
                }
              }, 1000);
            }

          }

          @Override
          public void onCookieFail() {
            onSessionFail();
          }
        });
      }
    }
  }

  @Override
  public void doSessionFailLoginBack() {
    accessNetWork();
  }
}
