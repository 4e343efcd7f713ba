/*
 * Teacher timetable screen: it builds seven empty day columns, posts one request for the teacher's
 * timetable, optionally for a chosen term, and fills a fixed-header table from the reply.
 * initViews must run before accessNetWork because the request reads mTermData and mImpl. initDatas
 * must also run before the reply arrives, because onSuccess appends into mDatas. When the base
 * class reports a session failure through doSessionFailLoginBack, the same request is sent again.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.StuScheduleAdapter;
import com.evvodex.trigciir.dbs.TeacherImpl;
import com.evvodex.trigciir.entity.StuScheduleData;
import com.evvodex.trigciir.entity.StuScheduleDetailData;
import com.evvodex.trigciir.entity.TermData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教师-课表搜索列表页
 * 
 */

public class TeaScheduleListActivity extends DefaultFragmentActivity {

  /**
   * Grid whose adapter is set only after a non-empty rows1 array has been parsed into mDatas.
   */
  private TableFixHeaders mTable;

  /**
   * Term picked on the previous screen and passed as the "request_data" extra; it may be null, and
   * then xnxqh stays empty.
   */
  private TermData mTermData;
  private TeacherImpl mImpl;

  /**
   * One entry per day column, in the fixed order added by initDatas; each holds the response key
   * for that day and the list of cells shown in its column.
   */
  private List<StuScheduleData> mDatas;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stu_schedule_list);

    ActivityHelper.headerControl(mContext, true, R.string.center_search_schedule);

    initViews();
    initDatas();
    accessNetWork();
  }

  public void initViews() {
    mImpl = TeacherImpl.getInstance(mContext);
    mTermData = (TermData)getIntent().getSerializableExtra("request_data");

    mTable = (TableFixHeaders)findViewById(R.id.table);
  }

  /**
   * Each key names the field read from every response row, so the seven entries must match the
   * server's Curriculum_courseInfo1 to Curriculum_courseInfo7 fields, and their order is the
   * column order.
   */
  public void initDatas() {
    mDatas = new ArrayList<StuScheduleData>();
    mDatas.add(new StuScheduleData("Curriculum_courseInfo1", R.string.my_schedule_1));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo2", R.string.my_schedule_2));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo3", R.string.my_schedule_3));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo4", R.string.my_schedule_4));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo5", R.string.my_schedule_5));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo6", R.string.my_schedule_6));
    mDatas.add(new StuScheduleData("Curriculum_courseInfo7", R.string.my_schedule_7));
  }

  /**
   * When offline it only shows a toast and sends nothing; otherwise the progress dialog opens in
   * onStart and closes in onFinish whatever the outcome.
   */
  public void accessNetWork() {
    if (!NetworkUtil.isConnect(mContext)) {
      ToastUtil.showText(mContext, R.string.network_disconnect);
    } else {
      RequestParams params = new RequestParams();
      JSONObject data = new JSONObject();
      mImpl.getCurrentUserData();
      try {
        data.put("method", "goListKbByJs");
        // Both sql and xnxqh go out as empty strings unless a term below overrides xnxqh.
        data.put("sql", "");
        data.put("xnxqh", "");
        // A term passed in is sent as the student timetable sends it; without one the server takes the current term.
        if (mTermData != null && mTermData.getTerm().equals("秋")) {
          // For getYear() Y, an autumn term is sent as "Y-(Y+1)-1" and a spring term as
          // "(Y-1)-Y-2", so both halves of one school year share the same year pair; any other
          // term value leaves xnxqh empty.
          data.put("xnxqh", mTermData.getYear() + "-" + (mTermData.getYear() + 1) + "-1");
        } else if (mTermData != null && mTermData.getTerm().equals("春")) {
          data.put("xnxqh", (mTermData.getYear() - 1) + "-" + mTermData.getYear() + "-2");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ITeaSmallCourse.PACKET_NO_DATA, data.toString()));
      DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appTeacher_findCurriculumOne.t", params, new DefaultAsyncHttpResponseHandler(mContext) {

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
          LogUtil.log(TAG, "accessNetWork", "onFailure");
          super.onFailure(statusCode, headers, responseBody, error);
        }

        @Override
        public void onFinish() {
          LogUtil.log(TAG, "accessNetWork", "onFinish");
          super.onFinish();
          dismissProgressDialog();
        }

        @Override
        public void onStart() {
          LogUtil.log(TAG, "accessNetWork", "onStart");
          super.onStart();
          showProgressDialog(R.string.loading);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
          LogUtil.log(TAG, "accessNetWork", "onStart");
          super.onSuccess(statusCode, headers, responseBody);

          if (isResponseSuccess()) {

            JSONObject dataObject = getDataObject();
            if (StringUtil.isJSONObjectNotEmpty(dataObject)) {

              JSONArray rows1Array = dataObject.optJSONArray("rows1");
              if (StringUtil.isJSONArrayNotEmpty(rows1Array)) {
                // Each response row becomes one cell in every day column, all sharing the row's
                // class name, serial and time. With 5 rows, each of the 7 day lists gains 5 cells,
                // so all columns stay the same length.
                for (int i = 0; i < rows1Array.length(); i++) {
                  JSONObject scheduleObject = rows1Array.optJSONObject(i);
                  String className = scheduleObject.optString("Curriculum_className");
                  String classSerial = scheduleObject.optString("Curriculum_serial");
                  String time = scheduleObject.optString("Curriculum_time");
                  
                  for (StuScheduleData scheduleData : mDatas) {
                    // optString returns an empty string when a day field is absent, so a free
                    // period still produces a cell and keeps the rows aligned.
                    String courseInfo = scheduleObject.optString(scheduleData.getDayKey());
                    scheduleData.getList().add(new StuScheduleDetailData(className, classSerial, time, courseInfo));
                  }
                }
                
                // The adapter is set only when rows1 has entries. An empty rows1 leaves the table
                // blank with no toast, while an empty data object shows the no-data toast instead.
                mTable.setAdapter(new StuScheduleAdapter(mContext, mDatas));
              }
            } else {
              ToastUtil.showText(mContext, R.string.null_datas);
            }

          }

        }

        @Override
        public void onCookieFail() {
          onSessionFail();
          LogUtil.log(TAG, "accessNetWork", "onCookieFail");
        }

      });
    }
  }

  /**
   * Base-class hook for a session failure; here it resends the same timetable request.
   */
  @Override
  public void doSessionFailLoginBack() {
    accessNetWork();
  }

}
