/*
 * Builds the exam school-year picker from the device clock rather than resources: five year-range
 * labels around the current year, with names only and no ids.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Title: 单选考试学年</p>
 */

public class ChooseExamArrangeYearActivity extends AbstractSingleChoiceActivity {

	/* (non-Javadoc)
	 * @see com.developer.activity.AbstractSingleChoiceActivity#getList()
	 */
	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		
		Date date = new Date(System.currentTimeMillis());
		
		// Date.getYear counts from 1900, hence the offset.
		int startyear = date.getYear()+1900;
		
		// 从三年前到明年的学年
		for (int i = startyear - 3; i <= startyear + 1; i++) {
			DefaultSingleChoiceData item = new DefaultSingleChoiceData();
			item.setName(i +"-"+(i+1));
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}
	
}
