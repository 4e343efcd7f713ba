/*
 * Supplies the campus picker: a "全部" (all) entry with an empty id comes first, then one entry per
 * campus from parallel name and id resource arrays, passed to the inherited adapter.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 单选校区界面</p>
 */
public class ChooseCampusActivity extends AbstractSingleChoiceActivity {

	/* (non-Javadoc)
	 * @see com.developer.activity.AbstractSingleChoiceActivity#getList()
	 */
	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		obj.setId("");
		obj.setName("全部");
		datas.add(obj);
		
		String[] campus_name = getResources().getStringArray(R.array.campus_name_str_array);
		String[] campus_id   = getResources().getStringArray(R.array.campus_id_str_array);
		// Bounded by the names, so the id array needs at least as many items. Item i pairs name i
		// with id i, and every entry sits one position after its array index.
		for (int i = 0; i < campus_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			item.setId(campus_id[i]);
			item.setName(campus_name[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}

}
