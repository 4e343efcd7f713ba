/*
 * Sets up the classroom search screen and loads the current teaching time once, then hands the
 * user's filters to the result list. On create it binds the views and posts an init request. The
 * response fills mInitData and the current-time label, or disables both search buttons when no
 * rows come back. Campus, building and classroom type are each picked on a separate chooser screen
 * whose result fills a label and an id field. The two search buttons send those ids, the trimmed
 * search text and mInitData to ClassroomQueryListActivity.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.developer.adapter.ResultActivityAdaptor;
import com.developer.custom.ClearEditText;
import com.developer.entity.DefaultSingleChoiceData;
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
import com.evvodex.trigciir.entity.InitSearchData;
import com.evvodex.trigciir.util.DateUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassroomQueryActivity extends DefaultFragmentActivity {

    private TextView tv_campus;
    /**
     * Each pair below, a choice object and its id string, is written only by its chooser callback
     * in doClick; an id stays null until its choice is made, and a null id is still put into the
     * search Intent.
     */
    private DefaultSingleChoiceData campus;
    private String campus_id;
    private TextView tv_building;
    private DefaultSingleChoiceData building;
    private String building_id;
    private TextView tv_classroom_type;
    private DefaultSingleChoiceData classroom_type;
    private String classroom_type_id;
    private ClearEditText mEditText;
    private Button mBtnFree, mBtnUse;
    private TextView mTvDetail;
    private TextView mTvCurrentTime;
    /**
     * Holds the week, day and section from the init response; it stays null until a response with
     * rows arrives, and the search buttons pass it on either way.
     */
    private InitSearchData mInitData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_query);
        ActivityHelper.headerControl(mContext, true, R.string.life_class_query);
        // Views are bound before the request starts because the response handler writes to
        // mTvCurrentTime and the two buttons.
        initViews();
        getSearchInit();
    }

    public void initViews() {
        tv_campus = (TextView) findViewById(R.id.tv_campus);
        tv_building = (TextView) findViewById(R.id.tv_building);
        tv_classroom_type = (TextView) findViewById(R.id.tv_classroom_type);
        mEditText = (ClearEditText) findViewById(R.id.et_search_bar);
        mBtnFree = (Button) findViewById(R.id.btn_by_free);
        mBtnUse = (Button) findViewById(R.id.btn_by_use);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);

        // The detail heading is fixed here; nothing in this class changes it later.
        mTvDetail.setText(R.string.life_current_classroom);
    }

    //校区 教学楼 类型
    public void doClick(View v) {
        // Handles clicks on the three chooser rows and the two search buttons by view id; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.layout_campus:
                startActivityWithCallback(new Intent(mContext,
                        ChooseCampusActivity.class),
                        new ResultActivityAdaptor.ResultActivityListener() {
                            @Override
                            public void onResult(int requestCode,
                                                 int resultCode, Intent data) {
                                // A null result Intent or a missing "result_data" extra is
                                // ignored, so the previous label and id stay in place.
                                if (data != null) {
                                    campus = (DefaultSingleChoiceData) data
                                            .getSerializableExtra("result_data");
                                    if (campus != null) {
                                        tv_campus.setText((campus.getName()));
                                        campus_id = campus.getId();
                                    }
                                }
                            }
                        });
                break;

            case R.id.layout_building:
                startActivityWithCallback(new Intent(mContext,
                        ChooseBuildingActivity.class),
                        new ResultActivityAdaptor.ResultActivityListener() {
                            @Override
                            public void onResult(int requestCode,
                                                 int resultCode, Intent data) {
                                if (data != null) {
                                    // Same pattern as the campus chooser: the name goes to the
                                    // label and the id to building_id.
                                    building = (DefaultSingleChoiceData) data.
                                            getSerializableExtra("result_data");
                                    if (building != null) {
                                        tv_building.setText(building.getName());
                                        building_id = building.getId();
                                    }
                                }
                            }
                        });
                break;
            case R.id.layout_classroom_type:
                startActivityWithCallback(new Intent(mContext,
                        ChooseClassroomTypeActivity.class),
                        new ResultActivityAdaptor.ResultActivityListener() {

                            @Override
                            public void onResult(int requestCode,
                                                 int resultCode, Intent data) {
                                if (data != null) {
                                    // Same pattern again, filling tv_classroom_type and
                                    // classroom_type_id.
                                    classroom_type = (DefaultSingleChoiceData) data.
                                            getSerializableExtra("result_data");
                                    if (classroom_type != null) {
                                        tv_classroom_type.setText(classroom_type.getName());
                                        classroom_type_id = classroom_type.getId();
                                    }
                                }
                            }
                        });
                break;
            case R.id.btn_by_free:
                // The free and in-use searches send the same extras and differ only in the title
                // text ("resource_id") and the query type constant.
                startActivity(new Intent(mContext,
                        ClassroomQueryListActivity.class)
                        .putExtra("request_data", mInitData)
                        .putExtra("resource_id", getResources().getString(R.string.class_query_free))
                        .putExtra("type", InterfaceDefinition.IClassroomQueryType.SEARCH_BY_FREE)
                        .putExtra("campus", campus_id)
                        .putExtra("building", building_id)
                        .putExtra("classroomType", classroom_type_id)
                        .putExtra("classroomName", mEditText.getText().toString().trim()));
                break;
            case R.id.btn_by_use:
                startActivity(new Intent(mContext,
                        ClassroomQueryListActivity.class)
                        .putExtra("request_data", mInitData)
                        .putExtra("resource_id", getResources().getString(R.string.class_query_use))
                        .putExtra("type", InterfaceDefinition.IClassroomQueryType.SEARCH_BY_USE)
                        .putExtra("campus", campus_id)
                        .putExtra("building", building_id)
                        .putExtra("classroomType", classroom_type_id)
                        .putExtra("classroomName", mEditText.getText().toString().trim()));
                break;
            default:
                break;
        }
    }

    // 获得初始记录 供以后查询用
    public void getSearchInit() {
        // With no connection the request is skipped and only a toast is shown, so mInitData stays
        // null.
        if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);
        } else {
            RequestParams params = new RequestParams();
            // The request body is a single "requestData" form field whose packet PacketUtil builds
            // from the init packet number, with null data.
            params.put("requestData", PacketUtil
                    .getRequestPacket(mContext, InterfaceDefinition.IInitClassSearch.PACKET_NO_DATA,
                            null));
            DefaultAsyncHttpClient.post(mContext,
                    InterfaceDefinition.BASE_URL + "/appLife_initRoomSearch.t", params,
                    new DefaultAsyncHttpResponseHandler(mContext) {

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers, byte[] content,
                                              Throwable throwable) {
                            LogUtil.log(TAG, "getSearchInit", "onFailure");
                            super.onFailure(statusCode, headers, content,
                                    throwable);
                        }

                        @Override
                        public void onFinish() {
                            LogUtil.log(TAG, "getSearchInit", "onFinish");
                            super.onFinish();
                            // Closes the dialog opened in onStart; onFinish runs after both
                            // success and failure, so the dialog does not stay open.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onStart() {
                            LogUtil.log(TAG, "getSearchInit", "onStart");
                            super.onStart();
                            showProgressDialog(R.string.loading);
                        }

                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, byte[] content) {
                            LogUtil.log(TAG, "getSearchInit", "onSuccess");
                            super.onSuccess(statusCode, headers, content);
                            // Parsing continues only when the base handler reports success and the
                            // data object is not empty; otherwise this screen changes nothing.
                            if (isResponseSuccess()) {
                                JSONObject mObj = getDataObject();
                                if (StringUtil.isJSONObjectNotEmpty(mObj)) {
                                    JSONArray mArray = mObj
                                            .optJSONArray("rows");
                                    if (StringUtil.isJSONArrayNotEmpty(mArray)) {
                                        // Each row creates a new InitSearchData and rewrites the
                                        // time label, so with several rows the last row is what
                                        // remains.
                                        for (int i = 0; i < mArray.length(); i++) {
                                            mInitData = new InitSearchData();
                                            JSONObject mInitTimeData = mArray
                                                    .optJSONObject(i);
                                            mInitData.setDatetime(mInitTimeData.optString("Course_datetime"));
                                            // Week and section are stored as digits only, for
                                            // example "Week 12" becomes "12", while the day name
                                            // becomes a number through getDayNum.
                                            String week = getNumberFromString(mInitTimeData.optString("Course_week"));
                                            mInitData.setWeek(week);
                                            String day = getDayNum(mInitTimeData.optString("Course_day"));
                                            mInitData.setDay(day);
                                            String section = getNumberFromString(mInitTimeData.optString("Course_section"));
                                            mInitData.setSection(section);
                                            // The label shows the formatted datetime followed by
                                            // the raw week, day and section strings, not the
                                            // digit-only forms stored above.
                                            mTvCurrentTime.setText(String.format(mContext.getText(R.string.current_time).toString(),
                                                    DateUtil.strToStringTime(mInitData.getDatetime()),
                                                    mInitTimeData.optString("Course_week"),
                                                    mInitTimeData.optString("Course_day"),
                                                    mInitTimeData.optString("Course_section")));
                                        }
                                    } else {
                                        // An empty "rows" array blocks searching, and nothing in
                                        // this class enables the buttons again.
                                        ToastUtil.showText(mContext, R.string.cannot_search_room);
                                        mBtnFree.setEnabled(false);
                                        mBtnUse.setEnabled(false);
                                    }

                                }
                            }
                        }

                        @Override
                        public void onCookieFail() {
                            // A cookie failure is passed to the base session handling, and
                            // doSessionFailLoginBack below repeats this request.
                            onSessionFail();
                        }
                    });
        }
    }

    @Override
    public void doSessionFailLoginBack() {
        // Runs the init request again, from the top, so the screen reloads its current time.
        getSearchInit();
    }

    /**
     * Keeps every ASCII digit in order and drops all other characters, so digits are joined even
     * across gaps: "1-2" gives "12".
     */
    public String getNumberFromString(String rowString) {
        String info = rowString.trim();
        String infoNumber = "";
        // A blank or whitespace-only input returns an empty string.
        if (info == null || "".equals(info)) {
            return infoNumber;
        } else {
            for (int i = 0; i < info.length(); i++) {
                if (info.charAt(i) >= '0' && info.charAt(i) <= '9') {
                    infoNumber += info.charAt(i);
                }
            }
            return infoNumber;
        }
    }

    /**
     * Checks the characters for one through six in that order, and the first match wins; a name
     * containing none of them, such as the Sunday form, falls through to "7".
     */
    public String getDayNum(String dayName) {
        String day = null;
        if (dayName.contains("一")) {
            day = "1";
        } else if (dayName.contains("二")) {
            day = "2";
        } else if (dayName.contains("三")) {
            day = "3";
        } else if (dayName.contains("四")) {
            day = "4";
        } else if (dayName.contains("五")) {
            day = "5";
        } else if (dayName.contains("六")) {
            day = "6";
        } else
            day = "7";
        return day;
    }
}
