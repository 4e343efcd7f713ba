/*
 * Lets the student pick a term and a term type, each through a chooser activity started with a
 * result callback, then opens ExamQueryListActivity with both. The chosen term is shown in mTvTerm
 * and later sent from that view's text. For the type, the name is shown and the id is kept in
 * termTypeID. Clicks arrive in doClick and are matched on view id.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.adapter.ResultActivityAdaptor;
import com.developer.entity.DefaultSingleChoiceData;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.activity.person.ChooseYearTermBackActivity;
import com.evvodex.trigciir.entity.TermData;

public class ExamQueryActivity extends DefaultFragmentActivity {

    private TextView mTvTerm;
    private TextView mTvTermType;

    private TermData term;
    private DefaultSingleChoiceData termType;

    private String termTypeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_query);
        ActivityHelper.headerControl(mContext, true, R.string.center_exam_query);
        initViews();
    }

    private void initViews() {
        mTvTerm = (TextView) findViewById(R.id.tv_term);
        mTvTermType = (TextView) findViewById(R.id.tv_type);
    }

    /**
     * Both choosers return their choice under the extra "result_data". A null intent or a null
     * extra leaves the earlier choice in place.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.layout_term:
                startActivityWithCallback(new Intent(mContext, ChooseYearTermBackActivity.class), new ResultActivityAdaptor.ResultActivityListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            term = (TermData) data.getSerializableExtra("result_data");
                            if (term != null) {
                                mTvTerm.setText(term.getTerm());
                            }
                        }
                    }
                });
                break;
            case R.id.layout_type:
                startActivityWithCallback(new Intent(mContext, ChooseTermTypeActivity.class), new ResultActivityAdaptor.ResultActivityListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            termType = (DefaultSingleChoiceData) data.getSerializableExtra("result_data");
                            if (termType != null) {
                                mTvTermType.setText(termType.getName());
                                // termTypeID stays null until a type is chosen, so searching
                                // before choosing sends a null "term_type".
                                termTypeID = termType.getId();
                            }
                        }
                    }
                });
                break;
            case R.id.btn_search:
                // The term is sent as the trimmed text of mTvTerm, not as the TermData object.
                // Whatever the view shows is sent, including its layout text if no term has been
                // chosen yet.
                startActivity(new Intent(mContext, ExamQueryListActivity.class).putExtra("term", mTvTerm.getText().toString().trim()).putExtra("term_type", termTypeID));
                break;
        }
    }
}
