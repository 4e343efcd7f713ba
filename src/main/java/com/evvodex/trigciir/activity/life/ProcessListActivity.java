/*
 * Builds a fixed two-level list of administrative departments and their processes from string and
 * array resources, shows it in an expandable list, and opens ProcessDetailActivity when a process
 * is tapped. Each get...Data method creates one DepartmentData holding its name and a list of
 * ProcessListData. Each process has a name, its department's phone string, a detail step array
 * and, for some, a notes string. initDatas collects the six departments in display order and hands
 * them to the adapter, and addListener sends child taps to the detail screen and consumes group
 * clicks.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.developer.activity.AbstractFragmentActivity;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.adapter.DepartmentAdapter;
import com.evvodex.trigciir.entity.DepartmentData;
import com.evvodex.trigciir.entity.ProcessListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程列表
 */
public class ProcessListActivity extends AbstractFragmentActivity {
    /**
     * Departments are the groups and their processes the children; assigned in initViews.
     */
    private ExpandableListView mLvDepartment;
    private DepartmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_process_list);
        ActivityHelper.headerControl(mContext, true, R.string.edu_administratation_process_list);

        // initViews creates the adapter that initDatas fills and that the click listener later
        // reads children from, so these three calls must stay in this order.
        initViews();
        initDatas();
        addListener();
    }

    private void initViews() {
        mLvDepartment = (ExpandableListView) findViewById(R.id.lv_department);

        // Created without data; the department list is supplied later in initDatas.
        mAdapter = new DepartmentAdapter(mContext, null);

        mLvDepartment.setAdapter(mAdapter);
    }

    /**
     * Teaching practice section: three processes share one phone string, and only the third sets a
     * notes id, which the detail screen shows as a footer when it is non-zero.
     */
    private DepartmentData getTeachingPracticeSectionData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.teaching_practice_section));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        // The same variable is reassigned to a new object for each entry, so every list element is
        // a separate ProcessListData and not one shared instance.
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.thesis_binding_process));
        process.setProcessPhone(getString(R.string.teaching_practice_section_phone));
        process.setDetailResId(R.array.thesis_binding_process_array);
        processes.add(process);

        process = new ProcessListData();
        process.setProcessName(getString(R.string.manual_binding_process));
        process.setProcessPhone(getString(R.string.teaching_practice_section_phone));
        process.setDetailResId(R.array.manual_binding_process_array);
        processes.add(process);

        process = new ProcessListData();
        process.setProcessName(getString(R.string.borrow_for_guidance));
        process.setProcessPhone(getString(R.string.teaching_practice_section_phone));
        process.setDetailResId(R.array.borrow_for_guidance_array);
        process.setNotesResId(R.string.borrow_for_guidance_notes);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    /**
     * Teaching research division: a single process with no notes id.
     */
    private DepartmentData getTeachingResearchDivisionData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.teaching_research_division));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.courses_exemption_process));
        process.setProcessPhone(getString(R.string.teaching_research_division_phone));
        process.setDetailResId(R.array.courses_exemption_process_array);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    /**
     * Teaching administration division: two processes, both with a notes id, so both detail
     * screens get a footer.
     */
    private DepartmentData getTeachingAdministrationDivisionData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.teaching_administration_division));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.public_elective_for_guidance));
        process.setProcessPhone(getString(R.string.teaching_administration_division_phone));
        process.setDetailResId(R.array.public_elective_for_guidance_array);
        process.setNotesResId(R.string.public_elective_for_guidance_notes);
        processes.add(process);

        process = new ProcessListData();
        process.setProcessName(getString(R.string.classroom_borrow_for_guidance));
        process.setProcessPhone(getString(R.string.teaching_administration_division_phone));
        process.setDetailResId(R.array.classroom_borrow_for_guidance_array);
        process.setNotesResId(R.string.classroom_borrow_for_guidance_notes);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    /**
     * Examination branch: two processes sharing the branch phone, with no notes ids.
     */
    private DepartmentData getExaminationBranchData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.examination_branch));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.cet_registration_process));
        process.setProcessPhone(getString(R.string.examination_branch_phone));
        process.setDetailResId(R.array.cet_registration_process_array);
        processes.add(process);

        process = new ProcessListData();
        process.setProcessName(getString(R.string.clear_dynasty_process));
        process.setProcessPhone(getString(R.string.examination_branch_phone));
        process.setDetailResId(R.array.clear_dynasty_process_array);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    /**
     * Teaching equipment division: a single process with no notes id.
     */
    private DepartmentData getTeachingEquipmentDivisionData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.teaching_equipment_division));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.book_for_guidance));
        process.setProcessPhone(getString(R.string.teaching_equipment_division_phone));
        process.setDetailResId(R.array.book_for_guidance_array);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    /**
     * Teaching quality office: a single process with no notes id.
     */
    private DepartmentData getTeachingQualityOfficeData() {
        DepartmentData data = new DepartmentData();
        data.setDepartmentName(getString(R.string.teaching_quality_office));

        List<ProcessListData> processes = new ArrayList<ProcessListData>();
        ProcessListData process = new ProcessListData();
        process.setProcessName(getString(R.string.student_evaluation_process));
        process.setProcessPhone(getString(R.string.teaching_quality_office_phone));
        process.setDetailResId(R.array.student_evaluation_process_array);
        processes.add(process);

        data.setProcessess(processes);

        return data;
    }

    private void initDatas() {
        // The order of these adds sets the order of the departments handed to the adapter.
        List<DepartmentData> datas = new ArrayList<DepartmentData>();
        datas.add(getTeachingPracticeSectionData());
        datas.add(getTeachingResearchDivisionData());
        datas.add(getTeachingAdministrationDivisionData());
        datas.add(getExaminationBranchData());
        datas.add(getTeachingEquipmentDivisionData());
        datas.add(getTeachingQualityOfficeData());

        mAdapter.notifyDataSetChanged(datas, mLvDepartment);
    }

    private void addListener() {
        mLvDepartment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(mContext, ProcessDetailActivity.class);
                intent.putExtra("request_data", (ProcessListData) mAdapter.getChild(groupPosition, childPosition));
                startActivity(intent);
                return false;
            }
        });

        // groups cannot be collapsed
        mLvDepartment.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }
}
