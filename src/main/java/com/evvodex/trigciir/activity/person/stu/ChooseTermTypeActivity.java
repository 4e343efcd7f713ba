/*
 * Fills the single-choice list with term types taken from two parallel string arrays, pairing name
 * and id by index. The loop runs over the names array, so the id array must be at least as long.
 * The adapter receives the whole list in one notifyDataSetChanged call.
 */
package com.evvodex.trigciir.activity.person.stu;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseTermTypeActivity extends AbstractSingleChoiceActivity {

	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		String[] types_name = getResources().getStringArray(R.array.term_type_name_array);
		String[] types_id = getResources().getStringArray(R.array.term_type_id_array);
		for (int i = 0; i < types_name.length; i++) {
			obj = new DefaultSingleChoiceData();
			obj.setId(types_id[i]);
			obj.setName(types_name[i]);
			datas.add(obj);
		}
		mAdapter.notifyDataSetChanged(datas);
	}
}
