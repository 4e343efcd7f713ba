/*
 * Lists a teacher's invigilation arrangements for the year and term passed in by the caller,
 * fetched from the server. initViews reads the year and term extras, builds an empty adapter and
 * registers with the reminder store. accessNetWork then posts the year and term ids and fills the
 * adapter from the response. A tap opens the detail screen with that row's data. Because the
 * screen observes AlarmClockImpl, reminder changes made on the detail screen redraw the list. The
 * observer is removed in onDestroy.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.dbs.DatabaseObserver;
import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.TeaExamArrangeAdapter;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.TeaExamArrangeData;
import com.evvodex.trigciir.entity.TeaTermData;
import com.evvodex.trigciir.entity.TeaYearData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老师-监考安排列表页面
 */
public class TeaExamArrangeListActivity extends DefaultFragmentActivity implements DatabaseObserver{
    /**
     * Starts with a null list and later receives the parsed rows from onSuccess.
     */
    private TeaExamArrangeAdapter mAdapter;
    private ListView mListView;
    /**
     * Replaced by a new list on each successful non-empty response, never appended to.
     */
    private List<TeaExamArrangeData> mArrangeDatas = null;
    private TextView mTime;
    private TeaYearData mYearData;
    private TeaTermData mTermData;
    /**
     * Hidden placeholder, made visible when the server returns no rows.
     */
    private LinearLayout mLayout;
    /**
     * Registered as an observer in initViews and removed in onDestroy, so it must outlive both
     * calls.
     */
    private AlarmClockImpl mImpl;

    /**
     * initViews must run before accessNetWork, because the request reads mYearData and mTermData,
     * which are set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_exam_arrange_list);
        ActivityHelper.headerControl(mContext, true, R.string.exam_arrange_list);
        initViews();
        accessNetWork();
        addListener();
    }

    public void initViews() {
        mLayout = (LinearLayout) findViewById(R.id.layout_null);
        mYearData = (TeaYearData) getIntent().getSerializableExtra("yearData");
        mTermData = (TeaTermData) getIntent().getSerializableExtra("termData");
        mListView = (ListView) findViewById(R.id.lv_list);
        mTime = (TextView) findViewById(R.id.tv_time);
        // Fills the year_term format string with the year name and the term name, in that order.
        mTime.setText(String.format(mContext.getText(R.string.year_term).toString(), mYearData.getYearName(), mTermData.getTermName()));

        mImpl = AlarmClockImpl.getInstance(mContext);
        // Lets this screen receive dataSetChanged callbacks when reminder records change.
        mImpl.registerObserver(this);

        mAdapter = new TeaExamArrangeAdapter(mContext,null);
        mListView.setAdapter(mAdapter);
    }

    public void addListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter, so it is the same object shown in that row,
                // and it is sent whole as a Serializable extra.
                TeaExamArrangeData data = (TeaExamArrangeData) parent.getAdapter().getItem(position);
                startActivity(new Intent(mContext, TeaExamArrangeDetailActivity.class).putExtra("request_data",data));
            }
        });
    }

    /**
     * Without a connection it only shows a toast, and no request or progress dialog follows. It is
     * also the retry path used after a session re-login.
     */
    public void accessNetWork(){
        if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);
        } else {
            RequestParams params = new RequestParams();
            JSONObject data = new JSONObject();
            try {
                // If a put throws, the error is only printed and the request is still sent with
                // whatever fields were set.
                data.put("year",mYearData.getYearId());
                data.put("term",mTermData.getTermId());
            }catch (Exception e){
                e.printStackTrace();
            }
            // The JSON is wrapped by PacketUtil with an empty second argument and sent as the
            // single "requestData" form field.
            params.put("requestData", PacketUtil.getRequestPacket(mContext, "", data.toString()));

            DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appTeacher_findExamArrange.t", params,
                    new DefaultAsyncHttpResponseHandler(mContext) {

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] content, Throwable throwable) {
                            LogUtil.log(TAG, "accessNetWork", "onFailure");
                            super.onFailure(statusCode, headers, content, throwable);
                        }

                        @Override
                        public void onFinish() {
                            LogUtil.log(TAG, "accessNetWork", "onFinish");
                            // Dismissal is delayed by 1000 ms after the request finishes, whether
                            // it succeeded or failed, so the dialog shown in onStart stays on
                            // screen for at least that long.
                            super.onFinish();
                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onStart() {
                            LogUtil.log(TAG, "accessNetWork", "onStart");
                            super.onStart();
                            showProgressDialog(R.string.loading);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] content) {
                            LogUtil.log(TAG, "accessNetWork", "onSuccess");
                            super.onSuccess(statusCode, headers, content);
                            // Parsing goes on only if the base handler reports a successful
                            // response with a non-empty data object; otherwise the list and
                            // placeholder are left unchanged.
                            if(isResponseSuccess()){
                                JSONObject dataObject = getDataObject();
                                if(StringUtil.isJSONObjectNotEmpty(dataObject)){
                                    JSONArray rowsArray = dataObject.optJSONArray("rows");
                                    if(StringUtil.isJSONArrayNotEmpty(rowsArray)){

                                        // Each row is mapped field by field. Keys the server
                                        // leaves out become "" through optString and 0 through
                                        // optInt, not null.
                                        mArrangeDatas = new ArrayList<TeaExamArrangeData>();
                                        for(int i = 0; i < rowsArray.length(); i++){
                                            TeaExamArrangeData examData = new TeaExamArrangeData();
                                            JSONObject examObject = rowsArray.optJSONObject(i);

                                            examData.setCourseNo(examObject.optString("Exam_courseNo"));
                                            examData.setCourseName(examObject.optString("Exam_courseName"));
                                            examData.setExamTime(examObject.optString("Exam_time"));
                                            examData.setExamClass(examObject.optString("Exam_location"));
                                            examData.setTeacher(examObject.optString("Exam_teacher"));
                                            examData.setExamCount(examObject.optInt("Exam_stuNumber"));
                                            examData.setAnotherName(examObject.optString("Exam_alias"));
                                            examData.setClasses(examObject.optString("Exam_classes"));
                                            examData.setCourseSerial(examObject.optString("Exam_courseSerial"));

                                            mArrangeDatas.add(examData);
                                        }
                                        // Hands the freshly built list to the adapter.
                                        mAdapter.notifyDataSetChanged(mArrangeDatas);
                                    }else{
                                        // An empty or missing "rows" array shows the placeholder.
                                        // The previous adapter contents are not cleared.
                                        mLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCookieFail() {
                            // A rejected cookie is passed to the base class's session handling.
                            onSessionFail();
                        }
                    });
        }
    }


    /**
     * Called after a session-failure login returns; it reissues the same request for the current
     * year and term.
     */
    @Override
    public void doSessionFailLoginBack() {
        accessNetWork();
    }

    /**
     * Observer callback from AlarmClockImpl; it redraws the rows with the existing data without
     * fetching again.
     */
    @Override
    public void dataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the singleton store no longer holds or calls this finished screen.
        mImpl.removeObserver(this);
    }
}
