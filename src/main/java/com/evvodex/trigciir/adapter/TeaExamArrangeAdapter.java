/*
 * Binds teacher exam-arrangement rows to list items and shows a clock icon on exams that the alarm
 * table has flagged for reminding. For each row it fills four text fields, then builds a key
 * string from every field of the exam and asks the shared AlarmClockImpl whether a row with that
 * key has is_clock set to "1". Views are recycled through a ViewHolder kept in the view tag.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.TeaExamArrangeData;

import java.util.List;

public class TeaExamArrangeAdapter extends AbstractRefreshAdapter<TeaExamArrangeData> {

    /**
     * Reassigned on every getView call, but it always receives the same singleton.
     */
    private AlarmClockImpl mImpl;

    public TeaExamArrangeAdapter(Context context, List<TeaExamArrangeData> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the findViewById results so that recycled views skip the lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tea_exam_arrange, null);
            holder = new ViewHolder();
            holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvClass = (TextView) convertView.findViewById(R.id.tv_class);
            holder.tvAnotherName = (TextView) convertView.findViewById(R.id.tv_another_name);
            holder.ivClock = (ImageView) convertView.findViewById(R.id.iv_clock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TeaExamArrangeData data = mDatas.get(position);
        holder.tvCourseName.setText(data.getCourseName());
        holder.tvTime.setText(data.getExamTime());
        holder.tvClass.setText(data.getExamClass());
        holder.tvAnotherName.setText(data.getAnotherName());

        // isClock compares this text exactly against the alarm_content column, so any change to
        // field order, labels or separators will no longer find rows stored under the old text.
        String primaryKeyId = "课程名:" + data.getCourseName() + ",教室:" + data.getExamClass() + ",班级:"
                + data.getAnotherName() + ",考试时间:" + data.getExamTime() + ",监考老师:" + data.getTeacher() +
                ",课程号:" + data.getCourseNo() + ",考试人数:" + data.getExamCount() + "," + "行政班:"
                + data.getClasses();
        mImpl = AlarmClockImpl.getInstance(mContext);
        // Opens and closes the database once for each row that is bound.
        if (mImpl.isClock(primaryKeyId)) {
            holder.ivClock.setVisibility(View.VISIBLE);
        } else {
            // GONE has to be set explicitly because a recycled view may still be VISIBLE from an
            // earlier row.
            holder.ivClock.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvCourseName;
        private TextView tvTime;
        private TextView tvClass;
        private TextView tvAnotherName;
        private ImageView ivClock;
    }
}
