/*
 * Shows the signed-in teacher's name and photo, using the record in the local TeacherImpl database
 * and asking the server only when no record is stored. onActivityCreated runs initViews before
 * getPersonalInfo because reading the database needs mTeacherImpl, the image loader and the
 * options set up first. A server reply is saved to the database and then read back through
 * loadPersonInfoFromLDB, so the views are always filled from stored data. If the session cookie is
 * rejected, the login data is cleared and the screen is replaced by UnLoginFragment.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.constants.Constants;
import com.developer.util.CircleBitmapDisplayer;
import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.DialogUtil;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.PreferencesUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.dbs.TeacherImpl;
import com.evvodex.trigciir.entity.TeacherData;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeaPersonalCenterFragment extends Fragment {

	/**
	 * Set in onAttach. It is the Context for the database, network check, preferences and dialogs,
	 * and it supplies the fragment manager in onCookieFail.
	 */
	private FragmentActivity mContext;
	private TextView tv_name;
	private ImageView iv_person;
	private String iconUrl;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;

	private TeacherImpl mTeacherImpl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tea_personal_center, null);

		TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_title.setText(R.string.navigation_personal_center);

		tv_name=(TextView)rootView.findViewById(R.id.tv_name);
		iv_person=(ImageView)rootView.findViewById(R.id.iv_person);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = (FragmentActivity) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		getPersonalInfo();

	}
	/**
	 * Fills the views from the local record. Only when no record exists does it check the
	 * connection and post a request; with no connection it shows a toast and returns without
	 * loading anything.
	 */
	public void getPersonalInfo() {
		TeacherData teacherData = loadPersonInfoFromLDB();
		// A non-null record means loadPersonInfoFromLDB has already set the name and photo, so
		// nothing more is done.
		if (teacherData != null) {
		} else {
			if (!NetworkUtil.isConnect(mContext)) {
				ToastUtil.showText(mContext, R.string.network_disconnect);
				return;
			}

			RequestParams params = new RequestParams();
			params.put("requestData",
					PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ITeaPersonalInfo.PACKET_NO_DATA, null));


			final DialogUtil dialogUtil = new DialogUtil(mContext);
			String path = InterfaceDefinition.BASE_URL + "/appTeacher_findTeacherInfo.t";//路径
			DefaultAsyncHttpClient.post(mContext, path, params, 
					new DefaultAsyncHttpResponseHandler(mContext) {
				JSONObject dataObject = null;

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] content, Throwable throwable) {
					LogUtil.log(TAG, "personInfo", "onFailure");
					super.onFailure(statusCode, headers, content, throwable);
				}

				@Override
				public void onFinish() {
					LogUtil.log(TAG, "personInfo", "onFinish");
					super.onFinish();
					// Runs after both success and failure, so the views are refilled from whatever
					// the database now holds.
					loadPersonInfoFromLDB();
					dialogUtil.dismissProgressDialog();
				}

				@Override
				public void onStart() {
					LogUtil.log(TAG, "personInfo", "onStart");
					// Guards getString, which needs the fragment to be attached to an activity.
					if (isAdded()) {
						dialogUtil.showProgressDialog(getString(R.string.loading));
					}
					super.onStart();
				}


				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] content) {
					LogUtil.log(TAG, "personInfo", "onSuccess");
					super.onSuccess(statusCode, headers, content);

if (isResponseSuccess()) {
	dataObject = getDataObject();
	TeacherData teacherData = new TeacherData();

	if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
		JSONArray rowsArray = dataObject.optJSONArray("rows");
		if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {

			// Every row writes into the same teacherData, so with several rows the last row's
			// values are the ones stored.
			for (int i = 0; i < rowsArray.length(); i++) {
				JSONObject infoObject = rowsArray.optJSONObject(i);
				// The role is not in the reply; it comes from the stored preference cur_user_role
				// and defaults to an empty string.
				teacherData.setUserRole(PreferencesUtil.getString(
						Constants.Preferences.User, mContext,
						"cur_user_role", ""));

				teacherData.setUserId(infoObject
						.optString("Teacher_userName"));
				teacherData.setRealName(infoObject
						.optString("Teacher_name"));
				teacherData.setDepartment(infoObject
						.optString("Teacher_dept"));
				teacherData.setTeachGroup(infoObject
						.optString("Teacher_group"));
				teacherData.setNation(infoObject
						.optString("Teacher_nationality"));
				teacherData.setPolitical(infoObject
						.optString("Teacher_politic"));
				teacherData.setPostName(infoObject
						.optString("Teacher_titleName"));
				teacherData.setPost(infoObject
						.optString("Teacher_title"));
				teacherData.setEmail(infoObject
						.optString("Teacher_email"));
				teacherData.setPhone(infoObject
						.optString("Teacher_phone"));
				teacherData.setAddress(infoObject
						.optString("Teacher_address"));
				teacherData.setZipCode(infoObject
						.optString("Teacher_zipCode"));
				teacherData.setPic(infoObject
						.optString("Teacher_pic"));
				teacherData.setTeaid(infoObject
						.optString("Teacher_id"));

			}
		}
		Log.i("teacherData1.getUserId()", teacherData.getUserId());
		// Nothing is stored without a user name. If any teacher row already exists it is updated;
		// otherwise a new one is saved.
		if (StringUtil.isNotEmpty(teacherData.getUserId())) {
			List<TeacherData> datas = mTeacherImpl.getListT();
			if (datas != null && datas.size() > 0) {

				mTeacherImpl.update(teacherData);

			} else {
				mTeacherImpl.save(teacherData);
			}

		}
	}
}


				}

				@Override
				public void onCookieFail() {
					PreferencesUtil.clearLoginUserInfo(mContext);
					// 获取Fragment管理器
					FragmentManager fragmentManager = mContext.getSupportFragmentManager(); 
					// 开启Fragment事务
					FragmentTransaction transaction = fragmentManager.beginTransaction(); 

					// 新建Fragment  
					UnLoginFragment unLoginFragment = new UnLoginFragment();
					// Puts the login prompt into layout_personal_center. commitAllowingStateLoss
					// avoids the IllegalStateException that commit throws when the activity has
					// already saved its state, which this asynchronous callback can hit.
					transaction.replace(R.id.layout_personal_center, unLoginFragment);

					// 提交更改
					transaction.commitAllowingStateLoss();

				}

			});
		}


	}	
	/**
	 * Must run before loadPersonInfoFromLDB, which uses all four of these. Every image state falls
	 * back to ic_default, and photos are cached in memory and on disk and drawn through
	 * CircleBitmapDisplayer with white and 3.
	 */
	public void initViews() {
		mTeacherImpl = TeacherImpl.getInstance(mContext);
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default)
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnFail(R.drawable.ic_default).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new CircleBitmapDisplayer(Color.WHITE,3)).build();
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * Returns the stored current user, or null. When a user is found, the name shows as real name
	 * plus user id in full-width parentheses, so user id t01 gives "Name（t01）", and the photo
	 * loads from BASE_URL followed by the stored pic path.
	 */
	private TeacherData loadPersonInfoFromLDB() {
		TeacherData teacherData = mTeacherImpl.getCurrentUserData();
		if (teacherData != null) {
			tv_name.setText(teacherData.getRealName()+"（"+teacherData.getUserId()+"）");
            
			iconUrl=InterfaceDefinition.BASE_URL+teacherData.getPic();

			imageLoader.displayImage(iconUrl, iv_person, options, animateFirstListener);
		}
		return teacherData;
	}
}
