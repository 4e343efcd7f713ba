/*
 * Shows the signed-in student's name, number, avatar and three earned-credit totals. onAttach
 * keeps the activity and onCreateView binds the views. onActivityCreated then prepares the
 * database helper and image loader before calling getPersonalInfo, because loadPersonInfoFromLDB
 * needs all of them. Data is read from the local StudentImpl store first. The student-info
 * endpoint is called only when the store has no current user; its rows1 profile rows and rows2
 * credit rows are merged into one StudentData and saved, and onFinish then displays whatever the
 * store holds. A cookie failure clears the login and swaps in UnLoginFragment.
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
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StudentData;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @category 个人中心
 */
public class StuPersonalCenterFragment extends Fragment{
	/**
	 * The hosting activity, kept from onAttach. It is the Context for the store, network checks,
	 * requests and dialogs, and it supplies the fragment manager in onCookieFail.
	 */
	private FragmentActivity mContext;
	private StudentImpl mStudentImpl;
	/**
	 * Full avatar URL last passed to the image loader, built from BASE_URL and the stored pic
	 * path.
	 */
	private String iconUrl;
	private TextView tv_name;
	private ImageView iv_person;
	private TextView tv_hasCompulsory;
	private TextView tv_hasLimit;
	private TextView tv_hasOptional;
	/**
	 * Shared ImageLoader instance, assigned in initViews together with options and
	 * animateFirstListener.
	 */
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_stu_personal_center, null);
		((TextView)view.findViewById(R.id.tv_title)).setText(R.string.navigation_personal_center);
		// These views are filled only by loadPersonInfoFromLDB; until it finds a stored user they
		// keep their layout defaults.
		tv_name=(TextView) view.findViewById(R.id.tv_name);
		iv_person=(ImageView) view.findViewById(R.id.iv_person);
		tv_hasCompulsory=(TextView) view.findViewById(R.id.tv_hasCompulsory);
		tv_hasLimit=(TextView) view.findViewById(R.id.tv_hasLimit);	  
		tv_hasOptional=(TextView) view.findViewById(R.id.tv_hasOptional);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a FragmentActivity host, since onCookieFail needs its support fragment
		// manager.
		mContext=(FragmentActivity) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Because this runs after onCreateView, the text and image views are already bound when
		// stored data is first displayed.
		initViews();
		getPersonalInfo();
	}

	public void initViews() {
		mStudentImpl=StudentImpl.getInstance(mContext);
		//初始化头像“下载”和“显示”的一些配置
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_default) // 在ImageView加载过程中显示图片
			.showImageForEmptyUri(R.drawable.ic_default) // image连接地址为空时
			.showImageOnFail(R.drawable.ic_default) // image加载失败
			.cacheInMemory(true) // 加载图片时会在内存中加载缓存
			.cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
			.considerExifParams(true)
			.displayer(new CircleBitmapDisplayer(Color.WHITE, 3))
			.build();
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader=ImageLoader.getInstance();
	}

	
	public void getPersonalInfo(){
		// Displays stored data as a side effect and returns it; a non-null result ends the method
		// without any request.
		StudentData studentData = loadPersonInfoFromLDB();
		//本地没有用户数据的情况下才会向服务器请求数据
		if(studentData == null){
			
			// Offline with nothing stored: only a toast is shown and the views stay empty.
			if (!NetworkUtil.isConnect(mContext)) {
				ToastUtil.showText(mContext, R.string.network_disconnect);
			} else {
				RequestParams params = new RequestParams();
				JSONObject data = new JSONObject();
				try {
					// tktime carries the current time in milliseconds. The JSON body is then
					// wrapped by PacketUtil with this screen's packet number and sent as the
					// requestData form field.
					data.put("method", "addStudentPic");
					data.put("tktime", new Date().getTime());
				} catch (Exception e) {
				}
				params.put("requestData", PacketUtil.getRequestPacket(mContext,InterfaceDefinition.IStuPersonalInfo.PACKET_NO_DATA ,data.toString()));
				// Created once per request, so onStart and onFinish show and dismiss the same
				// progress dialog.
				final DialogUtil dialogUtil=new DialogUtil(mContext);
				DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_getStudentInfo.t",
						params, new DefaultAsyncHttpResponseHandler(mContext) {
							JSONObject dataObject = null;
							@Override
							public void onFailure(int statusCode, Header[] headers,	byte[] content, Throwable throwable) {
								LogUtil.log(TAG, "personInfo", "onFailure");
								super.onFailure(statusCode, headers, content, throwable);
							}
							@Override
							public void onFinish() {
								LogUtil.log(TAG, "personInfo", "onFinish");
								super.onFinish();
								// Runs after both success and failure and shows whatever the store
								// now holds, so a failed request with an empty store shows
								// nothing. The returned value is not used.
								loadPersonInfoFromLDB();
								dialogUtil.dismissProgressDialog();
							}
							@Override
							public void onStart() {
								LogUtil.log(TAG, "personInfo", "onStart");
								// getString needs the fragment to be attached, so the dialog is
								// skipped if the fragment was already detached when the request
								// starts.
								if (isAdded()) {
									dialogUtil.showProgressDialog(getString(R.string.loading));
								}
								super.onStart();
							}
							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] content) {
								LogUtil.log(TAG, "personInfo", "onSuccess");
								super.onSuccess(statusCode, headers, content);
								if (isResponseSuccess()) {
									dataObject = getDataObject();
									// One StudentData collects both arrays. If rows1 has several
									// entries, each overwrites the same fields, so the last row's
									// values are kept; the same holds for rows2.
									StudentData studentData = new StudentData();
									if(StringUtil.isJSONObjectNotEmpty(dataObject)){
										JSONArray rows1Array = dataObject.optJSONArray("rows1");
										if(StringUtil.isJSONArrayNotEmpty(rows1Array)){
											for(int i=0;i<rows1Array.length();i++){	
												JSONObject infoObject = rows1Array.optJSONObject(i);
												// The role is not part of the response; it comes
												// from the cur_user_role preference and defaults to
												// an empty string.
												studentData.setUserRole(PreferencesUtil.getString(Constants.Preferences.User, StuPersonalCenterFragment.this.mContext, "cur_user_role" , ""));
												studentData.setUserId(infoObject.optString("Student_no"));
												studentData.setRealName(infoObject.optString("Student_name"));
												studentData.setStuid(infoObject.optString("Student_id"));
												studentData.setDepartment(infoObject.optString("Student_dept"));
												studentData.setMajor(infoObject.optString("Student_major"));
												studentData.setDirection(infoObject.optString("Student_subject"));
												studentData.setEntranceName(infoObject.optString("Student_grade"));
												studentData.setClassName(infoObject.optString("Student_class"));
												studentData.setStuType(infoObject.optString("Student_type"));
												studentData.setCardNo(infoObject.optString("Student_certificateNo"));
												studentData.setPhone(infoObject.optString("Student_phone"));
												studentData.setAddress(infoObject.optString("Student_address"));
												studentData.setCode(infoObject.optString("Student_zipCode"));
												studentData.setPic(infoObject.optString("Student_pic"));
											}
										}
										JSONArray rows2Array = dataObject.optJSONArray("rows2");
										if(StringUtil.isJSONArrayNotEmpty(rows2Array)){
											for(int i=0;i<rows2Array.length();i++){	
												JSONObject infoObject = rows2Array.optJSONObject(i);
												studentData.setTeachPlan(infoObject.optString("Credit_request"));
												studentData.setHasCompulsory(infoObject.optString("Credit_ac"))  ;
												studentData.setHasLimit(infoObject.optString("Credit_lc")) ;
												studentData.setHasOptional(infoObject.optString("Credit_rc"));
											}
										}
										
										Log.i("studentData1.getUserId()", studentData.getUserId());
										// Nothing is stored without a student number, so a
										// response lacking Student_no leaves the store empty and
										// onFinish shows nothing.
										if (StringUtil.isNotEmpty(studentData.getUserId()) ) {
											List<StudentData> userData = mStudentImpl.getListT();
											// Any existing row, not necessarily this student's,
											// turns this into an update; only an empty store gets
											// a save.
											if (userData != null && userData.size() > 0) {
												// 如果存在则更新
												mStudentImpl.update(studentData);
											} else {
												mStudentImpl.save(studentData);
											}
										}
									}
								}
							}
							@Override
							public void onCookieFail() {
								//清除用户当前数据之后切换到未登录页面
								PreferencesUtil.clearLoginUserInfo(StuPersonalCenterFragment.this.mContext);

								// This callback arrives after an asynchronous request, when the
								// activity state may already be saved. commitAllowingStateLoss
								// lets the swap proceed where commit would throw. The fragment in
								// layout_personal_center is replaced.
								FragmentManager fragmentManager = StuPersonalCenterFragment.this.mContext
										.getSupportFragmentManager();
								FragmentTransaction transaction = fragmentManager
										.beginTransaction();
								Fragment fragment = new UnLoginFragment();
								transaction
										.replace(R.id.layout_personal_center, fragment);
								transaction.commitAllowingStateLoss();
								
							}
				});
			}
		}
		
	}
	
	private StudentData loadPersonInfoFromLDB() {
		// getCurrentUserData decides which stored row counts as the current user; null means there
		// is nothing to show.
		StudentData studentData = mStudentImpl.getCurrentUserData();
		if (studentData != null) {
			// Rendered as the name followed by the student number in full-width parentheses, i.e.
			// name（number）.
			tv_name.setText(studentData.getRealName()+"（"+studentData.getUserId()+"）");
			// The pic field is appended to BASE_URL, so it is treated as a path relative to the
			// server base.
			iconUrl=InterfaceDefinition.BASE_URL+studentData.getPic();
			imageLoader.displayImage(iconUrl, iv_person,options, animateFirstListener);

			// Each box shows the credit value on the first line and its label below it, because a
			// newline joins the value to the label.
			tv_hasCompulsory.setText(studentData.getHasCompulsory()+"\n已获必修学分");
			tv_hasLimit.setText(studentData.getHasLimit()+"\n已获限选学分") ;
			tv_hasOptional.setText(studentData.getHasOptional()+"\n已获任选学分");
		}
		return studentData;
	}
	
}
