/*
 * Supplies the options for a building picker: a "全部" (all) entry with an empty id first, then one
 * entry per building from two parallel resource arrays. The finished list is pushed to the
 * inherited adapter.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 单选教学楼界面</p>
 */
public class ChooseBuildingActivity extends AbstractSingleChoiceActivity {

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
		
		String[] building_name = getResources().getStringArray(R.array.building_name_str_array);
		String[] building_id   = getResources().getStringArray(R.array.building_id_str_array);
		// Bounded by the names, so the id array needs at least as many items; with 3 names the
		// list holds 4 items, and index 0 is the all entry.
		for (int i = 0; i < building_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			item.setId(building_id[i]);
			item.setName(building_name[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}

}
