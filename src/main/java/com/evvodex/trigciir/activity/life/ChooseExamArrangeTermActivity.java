/*
 * Supplies the term picker for exam arrangements from parallel name and id resource arrays, with
 * no leading all entry, then hands the list to the inherited adapter.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:单选考试学期 </p>
 */
public class ChooseExamArrangeTermActivity extends AbstractSingleChoiceActivity {

	/* (non-Javadoc)
	 * @see com.developer.activity.AbstractSingleChoiceActivity#getList()
	 */
	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		
		String[] term_name = getResources().getStringArray(R.array.term_exam_arrange_name_array);
		String[] term_id = getResources().getStringArray(R.array.term_exam_arrange_id_array);
		
		// Bounded by the names, so the id array needs at least as many items; item i pairs name i
		// with id i in resource order.
		for (int i = 0; i < term_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			item.setName(term_name[i]);
			item.setId(term_id[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}

}
