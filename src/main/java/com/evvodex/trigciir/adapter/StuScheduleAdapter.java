/*
 * Feeds a fixed-header table widget a weekly timetable, where each element of the list is one
 * weekday column and that element's inner list holds the class-period rows. Row -1 and column -1
 * are the header positions. getItemViewType sorts every cell into one of four kinds, and getView
 * chooses text and background from that kind. The row count is read from the first column alone,
 * so the list must not be empty and every column needs at least that many entries.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.StuScheduleData;
import com.evvodex.trigciir.entity.StuScheduleDetailData;

import java.util.List;

public class StuScheduleAdapter extends BaseTableAdapter {

    /**
     * The header row shows weeks[column], so the table can have at most seven columns.
     */
    protected String[] weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private Context mContext;
    private List<StuScheduleData> mDatas;

    public StuScheduleAdapter(Context context, List<StuScheduleData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getRowCount() {

        // Taken from the first column only, which assumes all columns have the same length.
        return mDatas.get(0).getList().size();
    }

    @Override
    public int getColumnCount() {

        return mDatas.size();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are inflated without a parent and only when there is nothing to recycle, so
            // every branch below must reset both text and background.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_table_schedule, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_table_schedule);
        textView.setGravity(Gravity.CENTER);
        switch (getItemViewType(row, column)) {
            case 0:
                textView.setText("课节\\星期");
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
                break;
            case 1:
                textView.setText(weeks[column]);
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
                break;
            case 2:
                //第一列
                StuScheduleDetailData firstDetail = mDatas.get(0).getList().get(row);
                textView.setText(firstDetail.getClassSerial());
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
                break;
            case 3:
                StuScheduleDetailData stuScheduleDetailData = mDatas.get(column).getList().get(row);
                if (stuScheduleDetailData.getCourseInfo() != null) {
                    textView.setText(stuScheduleDetailData.getCourseInfo());
                } else {
                    // Set explicitly so that a recycled cell does not keep a previous course's
                    // text.
                    textView.setText("");
                }
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.light_white));
                break;
        }

        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // The header column (-1) is 150 wide and every other column is 300.
        return column == -1 ? 150 : 300;
    }

    @Override
    public int getHeight(int row) {
        return row == -1 ? 150 : 400;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // For example, (-1,-1) gives 0 for the corner, (-1,2) gives 1 for a weekday header, (3,-1)
        // gives 2 for a period header, and (3,2) gives 3 for a body cell.
        int type = 3;
        if (row == -1 && column == -1) {
            type = 0;
        } else if (row == -1) {
            type = 1;
        } else if (column == -1) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType returns, 0 through 3.
        return 4;
    }
}
