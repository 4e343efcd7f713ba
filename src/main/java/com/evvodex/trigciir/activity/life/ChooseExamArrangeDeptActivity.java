/*
 * Supplies the department picker for exam arrangements, one entry per resource string with only a
 * name set. Unlike the building and campus pickers, it adds no leading all entry and assigns no
 * ids.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>Title: 单选考试院系界面</p>
 */
public class ChooseExamArrangeDeptActivity extends AbstractSingleChoiceActivity {

	/* (non-Javadoc)
	 * @see com.developer.activity.AbstractSingleChoiceActivity#getList()
	 */
	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		
		String[] dept_name = getResources().getStringArray(R.array.dept_exam_arrange_array);
		
		for (int i = 0; i < dept_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			// Ids stay unset, so a selection can be told apart only by its name.
			item.setName(dept_name[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}

}
