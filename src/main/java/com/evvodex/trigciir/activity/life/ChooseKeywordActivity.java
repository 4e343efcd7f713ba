/*
 * Supplies the keyword picker from parallel name and id resource arrays, one entry per keyword
 * with no leading all entry, and passes the list to the inherited adapter.
 */
package com.evvodex.trigciir.activity.life;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.entity.DefaultSingleChoiceData;
import com.evvodex.trigciir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 单选关键术界面</p>
 */
public class ChooseKeywordActivity extends AbstractSingleChoiceActivity {

	/* (non-Javadoc)
	 * @see com.developer.activity.AbstractSingleChoiceActivity#getList()
	 */
	@Override
	public void getList() {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		
		DefaultSingleChoiceData obj = new DefaultSingleChoiceData();
		
		String[] keywords_name = getResources().getStringArray(R.array.keyword_name_str_array);
		String[] keywords_id   = getResources().getStringArray(R.array.keyword_id_str_array);
		
		// The id array needs at least as many items as the names; item i gets id i and name i,
		// keeping resource order.
		for (int i = 0; i < keywords_name.length; i++) {
			DefaultSingleChoiceData  item = new DefaultSingleChoiceData();
			item.setId(keywords_id[i]);
			item.setName(keywords_name[i]);
			datas.add(item);
		}
		mAdapter.notifyDataSetChanged(datas);
	}
	
}
