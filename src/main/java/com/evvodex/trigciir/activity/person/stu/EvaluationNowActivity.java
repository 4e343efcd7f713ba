/*
 * Shows a teaching-evaluation questionnaire and sends the student's answers back to the server.
 * accessNetWork posts the identifiers passed in by the caller. It parses the reply into a content,
 * title and option tree and binds that tree to the ListView through the inner adapter. While the
 * student answers, the adapter records each chosen or typed option into mClientOptionDatas, one
 * slot per question, and tracks the focused text box in currentEditText. doClick checks that every
 * radio and textarea question has a non-empty value, asks for confirmation, and then submitResult
 * posts the hidden items plus those answers.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.developer.custom.CustomDialog;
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
import com.evvodex.trigciir.entity.EvaluationContentData;
import com.evvodex.trigciir.entity.EvaluationListData;
import com.evvodex.trigciir.entity.EvaluationOptionData;
import com.evvodex.trigciir.entity.EvaluationTitleData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教学评价问卷——立即评价 Activity 文件
 *
 */
public class EvaluationNowActivity extends DefaultFragmentActivity {

    /**
     * Last EditText to gain focus, set by the adapter's focus listener; clearing its focus before
     * checking or submitting fires that listener so the typed text reaches mClientOptionDatas.
     */
    private EditText currentEditText;

    /**
     * 数据实体类
     */
    private EvaluationListData mListData;
    /**
     * Built during parsing and kept after it: the adapter renders it and submitResult reads its
     * identifiers and title list, so both need a successful load first.
     */
    private EvaluationContentData mContentData;
    private EvaluationTitleData mTitleData;
    private EvaluationOptionData mOptionData;
    /**
     * Parsing scratch fields: they are reassigned for every row, question and option, so outside
     * the parse loop they only hold the last objects created.
     */
    private List<EvaluationTitleData> mTitleDatas;
    private List<EvaluationOptionData> mOptionDatas;

    /**
     * 自定义选项的实体类
     */
    private List<EvaluationOptionData> mClientOptionDatas = null;

    /**
     * 常用容器
     */
    private Handler handler = new Handler();

    /**
     * 各组件
     */
    private View mHeaderView;// 头部视图

    private View mFooterView;// 尾部视图

    private ListView mListView;// 父控件

    private TextView mTvQueTitle;// 问卷标题

    /**
     * Row layouts chosen by getItemType; any question type other than "radio" or "textarea" falls
     * back to TYPE_HIDDEN and gets no input branch in getView.
     */
    private static final int TYPE_HIDDEN = 0;// 隐藏域
    private static final int TYPE_RADIO = 1;// 单选框
    private static final int TYPE_TEXTAREA = 2;// 文本域

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout must be set before initView, because initView looks up lv_list in it.
        setContentView(R.layout.activity_evaluation_now);

        ActivityHelper.headerControl(mContext, true, R.string.evaluation_now);

        // Must run before accessNetWork, since the success callback uses mListView, mHeaderView
        // and mTvQueTitle.
        initView();

        accessNetWork();
    }

    /**
     * init the view
     * 初始化布局视图
     */
    public void initView() {
        mListView = (ListView) findViewById(R.id.lv_list);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so these views stay detached until the first successful load
        // adds them to the list.
        mHeaderView = inflater.inflate(R.layout.header_evaluation, null);
        mFooterView = inflater.inflate(R.layout.footer_evaluation, null);

        mTvQueTitle = (TextView) mHeaderView.findViewById(R.id.tv_que_title);
    }

    /**
     * access the network
     * 访问网络
     */
    public void accessNetWork() {
        // Without a connection nothing is posted and the list stays empty, with only the toast
        // shown.
        if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);

            return;
        }

        // The caller must pass an EvaluationListData as "request_data"; its way, number, type and
        // URL become the request fields below.
        mListData = (EvaluationListData) getIntent().getSerializableExtra("request_data");

        RequestParams params = new RequestParams();
        JSONObject data = new JSONObject();
        try {
            data.put("sub", mListData.getQueWay());
            data.put("result", mListData.getQueNo());
            data.put("id", mListData.getQueType());
            data.put("Comment_evaUrl", mListData.getEvaUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wrapped by PacketUtil with an empty second argument; if a put above threw, whatever
        // fields were already set are still sent.
        params.put("requestData", PacketUtil.getRequestPacket(mContext, "", data.toString()));

        // Loads the questionnaire; the callbacks below show a progress dialog for the life of the
        // request and parse the reply on success.
        DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_findCommentPaper.t", params, new DefaultAsyncHttpResponseHandler(mContext) {

            @Override
            public void onStart() {
                LogUtil.log(TAG, "accessNetWork", "onStart");

                super.onStart();

                showProgressDialog(R.string.loading);
            }

            @Override
            public void onFinish() {
                LogUtil.log(TAG, "accessNetWork", "onFinish");

                super.onFinish();

                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                LogUtil.log(TAG, "accessNetWork", "onSuccess");

                super.onSuccess(statusCode, headers, content);

                // Only a reply that the base handler judges successful, with a non-empty data
                // object and non-empty "rows", changes the screen; anything else leaves it as it
                // was.
                if (isResponseSuccess()) {
                    JSONObject dataObject = getDataObject();

                    if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
                        JSONArray rowsArray = dataObject.optJSONArray("rows");

                        if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
                            // Each row rebuilds mContentData and mClientOptionDatas, so with
                            // several rows the last one is what stays bound and submitted.
                            for (int i = 0; i < rowsArray.length(); i++) {
                                mContentData = new EvaluationContentData();

                                JSONObject contentObject = rowsArray.optJSONObject(i);

                                mContentData.setTitle(contentObject.optString("Comment_title"));
                                mContentData.setStuNo(contentObject.optString("Comment_userId"));
                                // 用于提交信息，不用做界面展示
                                mContentData.setUsId(contentObject.optString("Comment_usId"));
                                mContentData.setTeaId(contentObject.optString("Comment_tId"));
                                mContentData.setCourseId(contentObject.optString("Comment_cId"));
                                mContentData.setYear(contentObject.optString("Comment_year"));
                                mContentData.setTerm(contentObject.optString("Comment_term"));
                                mContentData.setQueType(contentObject.optString("Comment_fid"));
                                mContentData.setQueNo(contentObject.optString("Comment_resultId"));

                                // A missing or empty "Comment_infoList" leaves the question list
                                // empty; optString gives "" for absent keys, so the setters never
                                // receive null from here.
                                JSONArray titleArray = contentObject.optJSONArray("Comment_infoList");
                                mTitleDatas = new ArrayList<EvaluationTitleData>();
                                if (StringUtil.isJSONArrayNotEmpty(titleArray)) {

                                    for (int j = 0; j < titleArray.length(); j++) {
                                        mTitleData = new EvaluationTitleData();
                                        JSONObject titleObject = titleArray.optJSONObject(j);
                                        mTitleData.setTitleNo(titleObject.optString("Commment_no"));
                                        mTitleData.setTitleType(titleObject.optString("Comment_type"));
                                        mTitleData.setTitleName(titleObject.optString("Comment_content"));

                                        // Options keep server order; getView lays out radio
                                        // buttons in this order, and submitResult walks it to
                                        // collect hidden items.
                                        JSONArray optionArray = titleObject.optJSONArray("Comment_items");
                                        mOptionDatas = new ArrayList<EvaluationOptionData>();
                                        if (StringUtil.isJSONArrayNotEmpty(optionArray)) {

                                            for (int k = 0; k < optionArray.length(); k++) {
                                                mOptionData = new EvaluationOptionData();
                                                JSONObject optionObject = optionArray.optJSONObject(k);

                                                mOptionData.setOptionType(optionObject.optString("Comment_itemType"));
                                                mOptionData.setFormValue(optionObject.optString("Comment_itemValue"));
                                                mOptionData.setFormName(optionObject.optString("Comment_itemName"));
                                                mOptionData.setFormShowName(optionObject.optString("Comment_itemText"));

                                                mOptionDatas.add(mOptionData);
                                            }
                                        }

                                        // The option list is stored by reference, so the textarea
                                        // focus listener later writes typed text straight into
                                        // these option objects.
                                        mTitleData.setOptionDatas(mOptionDatas);

                                        mTitleDatas.add(mTitleData);
                                    }
                                }

                                mContentData.setTitleDatas(mTitleDatas);

                                // 生成自定义实体类
                                mClientOptionDatas = new ArrayList<EvaluationOptionData>();
                                // One null slot per question, indexed like the adapter position.
                                // For three questions the list starts as [null, null, null], and a
                                // null slot means the question is still unanswered.
                                for (int j = 0; j < mContentData.getTitleDatas().size(); j++) {
                                    mClientOptionDatas.add(null);
                                }

                                // Guards a second load, as after a session re-login, from adding
                                // the header and footer twice.
                                if (mListView.getHeaderViewsCount() == 0) {
                                    mListView.addHeaderView(mHeaderView);
                                    mListView.addFooterView(mFooterView);
                                }

                                mTvQueTitle.setText(mContentData.getTitle());

                                // The adapter is set on a later pass of the main looper; the
                                // Runnable reads mContentData when it runs, so it binds the last
                                // row parsed.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListView.setAdapter(new EvaluationNowAdapter(EvaluationNowActivity.this.mContext, mContentData));
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
                LogUtil.log(TAG, "accessNetWork", "onFailure");

                super.onFailure(statusCode, headers, content, throwable);
            }

            @Override
            public void onCookieFail() {
                // Session loss goes to the base activity; once login succeeds it calls
                // doSessionFailLoginBack, which reloads the questionnaire.
                onSessionFail();
            }
        });
    }

    /**
     * 提交评分结果
     */
    public void submitResult() {
        // Losing focus makes the textarea listener store its text, so the last typed answer is
        // included in the packet built below.
        if (currentEditText != null) {
            currentEditText.clearFocus();
        }

        if (!NetworkUtil.isConnect(mContext)) {
            ToastUtil.showText(mContext, R.string.network_disconnect);

            return;
        }

        RequestParams params = new RequestParams();
        JSONObject data = new JSONObject();
        try {
            // These identifiers come from the loaded row, so submitting before a successful load
            // would find mContentData null.
            data.put("userid", mContentData.getStuNo());
            data.put("usid", mContentData.getUsId());
            data.put("tid", mContentData.getTeaId());
            data.put("cid", mContentData.getCourseId());
            data.put("year", mContentData.getYear());
            data.put("term", mContentData.getTerm());
            data.put("fid", mContentData.getQueType());
            data.put("resultid", mContentData.getQueNo());

            // Order sent: every hidden item of every question first, then the student's answers in
            // question order.
            List<EvaluationOptionData> optionDataList = new ArrayList<EvaluationOptionData>();

            // 将隐藏域的选项加入到列表中
            for (EvaluationTitleData evaluationTitleData : mContentData.getTitleDatas()) {
                for (EvaluationOptionData evaluationOptionData : evaluationTitleData.getOptionDatas()) {
                    // optString never returns null, so equals is called on a string here; an
                    // absent item type reads as "" and is not treated as hidden.
                    if (evaluationOptionData.getOptionType().equals("hidden")) {
                        optionDataList.add(evaluationOptionData);
                    }
                }
            }

            // 将自定义选项添加到列表中
            optionDataList.addAll(mClientOptionDatas);

            // For questions [hidden, radio, textarea] the list is [hiddenItems..., null,
            // radioChoice, textOption]; the null slot is skipped and the rest are sent in that
            // order.
            JSONArray jsonArray = new JSONArray();

            // 逐个转换选项
            for (EvaluationOptionData evaluationOptionData : optionDataList) {
                // A hidden question has no answer of the user's: its hidden items were added above
                if (evaluationOptionData == null) {
                    continue;
                }
                JSONObject optionObject = new JSONObject();
                optionObject.put("Comment_itemType", evaluationOptionData.getOptionType());
                optionObject.put("Comment_itemValue", evaluationOptionData.getFormValue());
                optionObject.put("Comment_itemName", evaluationOptionData.getFormName());
                optionObject.put("Comment_itemText", evaluationOptionData.getFormShowName());

                jsonArray.put(optionObject);
            }

            // All answers travel as one "Comment_items" array, using the same keys the load reply
            // used for options.
            data.put("Comment_items", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData", PacketUtil.getRequestPacket(mContext, "", data.toString()));

        // The submit callbacks mirror the load ones, and on success the page closes so the
        // evaluation cannot be sent twice from here.
        DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_submitComment.t", params, new DefaultAsyncHttpResponseHandler(mContext) {
            @Override
            public void onStart() {
                LogUtil.log(TAG, "accessNetWork", "onStart");

                super.onStart();

                showProgressDialog(R.string.loading);
            }

            @Override
            public void onFinish() {
                LogUtil.log(TAG, "accessNetWork", "onFinish");

                super.onFinish();

                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                LogUtil.log(TAG, "accessNetWork", "onSuccess");

                super.onSuccess(statusCode, headers, content);

                if (isResponseSuccess()) {
                    ToastUtil.showText(EvaluationNowActivity.this.mContext, R.string.submit_success);

                    // 结束当前页面
                    EvaluationNowActivity.this.mContext.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
                LogUtil.log(TAG, "accessNetWork", "onFailure");

                super.onFailure(statusCode, headers, content, throwable);
            }
        });
    }

    /**
     * Bound to views by id; only btn_submit is handled and every other id is ignored.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:// 提交结果
                // 正在输入的文本域失去焦点时才记录其内容
                if (currentEditText != null) {
                    currentEditText.clearFocus();
                }
                // 检查赋值情况
                boolean isComplete = true;

                // Walks the slots by question index, so slot i is checked against title i and
                // hidden-type questions are passed over.
                for (int i = 0; i < mClientOptionDatas.size(); i++) {
                    EvaluationOptionData opData = mClientOptionDatas.get(i);
                    // Only radio and text questions take an answer; any other type shows as hidden
                    String titleType = mContentData.getTitleDatas().get(i).getTitleType();
                    if (!"radio".equals(titleType) && !"textarea".equals(titleType)) {
                        continue;
                    }
                    // An answer counts only if its form value is non-null and non-empty; a radio
                    // option whose "Comment_itemValue" is "" therefore still counts as missing.
                    if (mClientOptionDatas.get(i) != null && opData.getFormValue() != null && !opData.getFormValue().equals("")) {
                        continue;
                    }

                    isComplete = false;

                    break;
                }

                // With every radio and textarea question answered, the student must confirm before
                // anything is sent; cancelling only closes the dialog.
                if (isComplete) {
                    // 弹出提醒
                    new CustomDialog.Builder(mContext).setTitle(R.string.tip).setMessage(R.string.is_submit_result).
                            setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 访问网络，提交评分结果
                            submitResult();
                            // The dialog closes right after submitResult starts the request, while
                            // the progress dialog shows the request itself.
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    // One missing answer is enough to block submission, and the loop stops at the
                    // first gap it finds.
                    ToastUtil.showText(mContext, R.string.lose_data);
                }
                break;
        }
    }

    @Override
    public void doSessionFailLoginBack() {
        // Reloads from the intent extra, which adds a new adapter and resets mClientOptionDatas,
        // so answers given before the session failed are dropped.
        accessNetWork();
    }

    /**
     * 教学评价问卷以及评分——自定义适配器
     */
    class EvaluationNowAdapter extends BaseAdapter {
        private Context context;

        private EvaluationContentData contentData;

        /**
         * Position of the last textarea touched, or -1 if none; getView uses it to give focus back
         * to that row whenever the row is bound again.
         */
        private int index = -1;

        public EvaluationNowAdapter(Context context, EvaluationContentData contentData) {
            this.context = context;

            this.contentData = contentData;
        }

        @Override
        public int getCount() {
            // One list row per question; the header and footer views are added by ListView around
            // these rows.
            return contentData.getTitleDatas().size();
        }

        @Override
        public Object getItem(int position) {
            return contentData.getTitleDatas().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps the server's question type to a view layout, with unknown strings treated as
         * hidden.
         */
        private int getItemType(String type) {
            if ("hidden".equals(type)) {
                return TYPE_HIDDEN;
            }

            if ("radio".equals(type)) {
                return TYPE_RADIO;
            }

            if ("textarea".equals(type)) {
                return TYPE_TEXTAREA;
            }

            return TYPE_HIDDEN;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;

            // Views are reused by ListView, so each call must reset the reused row before binding
            // the new question's data.
            if (convertView == null) {
                mHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation_now, parent, false);

                mHolder.tv_evaluation_name = (TextView) convertView.findViewById(R.id.tv_evaluation_name);
                mHolder.et_evaluation_content = (EditText) convertView.findViewById(R.id.et_evaluation_content);
                mHolder.rg_evaluation_content = (RadioGroup) convertView.findViewById(R.id.rg_evaluation_content);

                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
                // Clearing focus first fires the old row's focus listener, which saves its text to
                // its old position before the text is wiped below.
                mHolder.et_evaluation_content.clearFocus();
            }

            // 清空RadioGroup中的所有子控件
            mHolder.rg_evaluation_content.removeAllViews();

            // 清空EditText的所有文本信息
            mHolder.et_evaluation_content.setText("");

            EvaluationTitleData titleData = contentData.getTitleDatas().get(position);

            // Questions are numbered from 1 by position, so hidden questions also take a number.
            mHolder.tv_evaluation_name.setText(String.valueOf(position + 1) + "." + titleData.getTitleName());

            final List<EvaluationOptionData> optionDataList = titleData.getOptionDatas();

            // Only radio and textarea questions get an input branch; TYPE_HIDDEN has no case here.
            switch (getItemType(titleData.getTitleType())) {
                case TYPE_RADIO:
                    mHolder.et_evaluation_content.setVisibility(View.GONE);
                    mHolder.rg_evaluation_content.setVisibility(View.VISIBLE);

                    for (int i = 0; i < optionDataList.size(); i++) {
                        final EvaluationOptionData optionData = optionDataList.get(i);
                        if ("radio".equals(optionData.getOptionType())) {
                            LinearLayout linearLayout = null;

                            // Radio buttons are grouped in horizontal rows of at most three; a new
                            // row is started when the last one is full or none exists.
                            if (mHolder.rg_evaluation_content.getChildCount() != 0) {
                                int linearCount = mHolder.rg_evaluation_content.getChildCount();
                                if (((LinearLayout) mHolder.rg_evaluation_content.getChildAt(linearCount - 1)).getChildCount() < 3) {
                                    linearLayout = (LinearLayout) mHolder.rg_evaluation_content.getChildAt(linearCount - 1);
                                }
                            }

                            if (linearLayout == null) {
                                linearLayout = new LinearLayout(context);
                                linearLayout.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                                mHolder.rg_evaluation_content.addView(linearLayout);
                            }

                            final RadioButton radioButton = new RadioButton(context);
                            // Zero width with a weight makes buttons share each row's width in
                            // proportion to their weights.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = 0;

                            // Looks ahead for another radio option; non-radio options in between
                            // do not count.
                            boolean isLastRadioButton = true;
                            for (int j = i + 1; j < optionDataList.size(); j++) {
                                if (optionDataList.get(j).getOptionType().equals("radio")) {
                                    isLastRadioButton = false;
                                    break;
                                }
                            }

                            // The last button, when it joins a row with exactly one button, gets
                            // weight 2. With five options the second row is weights 1 and 2,
                            // spanning the three columns above; with four, the lone fourth button
                            // gets weight 1 and fills its row.
                            if (isLastRadioButton && linearLayout.getChildCount() == 1) {
                                params.weight = 2f;
                            } else {
                                params.weight = 1f;
                            }

                            radioButton.setText(optionData.getFormShowName());
                            linearLayout.addView(radioButton, params);

                            // Restores the saved choice by matching display text; this runs before
                            // the listener is attached, so restoring does not call it.
                            if (mClientOptionDatas.get(position) != null && mClientOptionDatas.get(position).getFormShowName().equals(optionData.getFormShowName())) {
                                radioButton.setChecked(true);
                            }

                            // The buttons sit inside LinearLayouts rather than directly in the
                            // RadioGroup, so the group does not make them exclusive; this listener
                            // unchecks the others by hand.
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // The chosen option object itself is stored, so its form
                                        // value is what doClick checks and submitResult sends.
                                        mClientOptionDatas.set(position, optionData);

                                        // Button, then its row LinearLayout, then the RadioGroup;
                                        // this depends on the nesting built above.
                                        RadioGroup radioGroup = (RadioGroup) buttonView.getParent().getParent();
                                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                                            LinearLayout aLinearLayout = (LinearLayout) radioGroup.getChildAt(i);
                                            for (int j = 0; j < aLinearLayout.getChildCount(); j++) {
                                                View view = aLinearLayout.getChildAt(j);
                                                if (view instanceof RadioButton && view != buttonView) {
                                                    ((RadioButton) view).setChecked(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
                case TYPE_TEXTAREA:
                    mHolder.et_evaluation_content.setVisibility(View.VISIBLE);
                    mHolder.rg_evaluation_content.setVisibility(View.GONE);

                    for (int i = 0; i < optionDataList.size(); i++) {
                        final EvaluationOptionData optionData = optionDataList.get(i);
                        // Only the first option of type "textarea" is bound, because of the break
                        // below; a question with none gets a blank box with no listeners attached.
                        if ("textarea".equals(optionData.getOptionType())) {
                            // Brings back text saved earlier for this question after the row was
                            // recycled and cleared.
                            if (mClientOptionDatas.get(position) != null) {
                                mHolder.et_evaluation_content.setText(mClientOptionDatas.get(position).getFormValue());
                            }

                            // Text is saved only when focus leaves the box, which is why doClick
                            // and submitResult clear focus on currentEditText first.
                            mHolder.et_evaluation_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        // Writes into the shared option object from the title data
                                        // and also stores it in this question's slot.
                                        optionData.setFormValue(((EditText) v).getText().toString());
                                        mClientOptionDatas.set(position, optionData);
                                    } else {
                                        currentEditText = (EditText) v;
                                    }
                                }
                            });

                            // Stops the ListView from taking touches meant for the text box, and
                            // on release records this row and gives the box focus.
                            mHolder.et_evaluation_content.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (v.getId()) {
                                        case R.id.et_evaluation_content:
                                            // Disallow the touch request for parent scroll on touch of child view
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            switch (event.getAction()) {
                                                case MotionEvent.ACTION_UP:
                                                    // Kept so a later rebind of this row gives focus
                                                    // back to the box the student last touched.
                                                    index = position;

                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                    v.requestFocus();
                                                    String curString = ((EditText) v).getText().toString();
                                                    ((EditText) v).setText(curString);
                                                    break;
                                            }
                                            break;
                                    }
                                    // Returning false lets the EditText handle the touch as usual,
                                    // such as moving the cursor and showing the keyboard.
                                    return false;
                                }
                            });

                            break;
                        }
                    }

                    // Put after the listeners so the focus-gain listener runs and sets
                    // currentEditText to this row's box.
                    if (index != -1 && index == position) {
                        mHolder.et_evaluation_content.requestFocus();

                        String curString = mHolder.et_evaluation_content.getText().toString();
                        mHolder.et_evaluation_content.setText(curString);
                    }
                    break;
            }

            return convertView;
        }

        /**
         * Caches the three child views found on first inflation so reused rows skip the lookups.
         */
        class ViewHolder {
            TextView tv_evaluation_name;
            EditText et_evaluation_content;
            RadioGroup rg_evaluation_content;
        }
    }
}
