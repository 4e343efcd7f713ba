/*
 * Supplies the classroom-type picker: a leading "全部" (all) entry with an empty id, then one entry
 * per type from parallel name and id resource arrays, passed to the inherited adapter.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 单选教室类型界面</p>
 */
public class ChooseClassroomTypeActivity extends AbstractSingleChoiceActivity {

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
		
		String[] type_name = getResources().getStringArray(R.array.classroomType_name_str_array);
		String[] type_id   = getResources().getStringArray(R.array.classroomType_id_str_array);
		// Bounded by the names, so the id array needs at least as many items; for 2 types the list
		// holds 3 entries, with the all entry at index 0.
		for (int i = 0; i < type_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			item.setId(type_id[i]);
			item.setName(type_name[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}


}
