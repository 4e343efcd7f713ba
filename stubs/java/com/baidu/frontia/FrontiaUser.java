package com.baidu.frontia;

/**
 * Stand-in for the Baidu Frontia SDK's FrontiaUser, written for this app (members the app calls
 * only): a signed-in social account. The stand-in authorization never signs anyone in, so the app
 * never receives one.
 */
public class FrontiaUser {

	private final String mId;
	private final String mAccessToken;
	private final long mExpiresIn;

	public FrontiaUser(String id, String accessToken, long expiresIn) {
		mId = id;
		mAccessToken = accessToken;
		mExpiresIn = expiresIn;
	}

	public String getId() {
		return mId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public long getExpiresIn() {
		return mExpiresIn;
	}

	/** Profile of a social account, as a user info request returns it. */
	public static class FrontiaUserDetail {

		private final String mName;
		private final String mBirthday;
		private final String mCity;
		private final String mProvince;
		private final String mSex;
		private final String mHeadUrl;

		public FrontiaUserDetail(String name, String birthday, String city, String province, String sex, String headUrl) {
			mName = name;
			mBirthday = birthday;
			mCity = city;
			mProvince = province;
			mSex = sex;
			mHeadUrl = headUrl;
		}

		public String getName() {
			return mName;
		}

		public String getBirthday() {
			return mBirthday;
		}

		public String getCity() {
			return mCity;
		}

		public String getProvince() {
			return mProvince;
		}

		public String getSex() {
			return mSex;
		}

		public String getHeadUrl() {
			return mHeadUrl;
		}
	}
}
