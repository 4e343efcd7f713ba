/*
 * Shows a login prompt whose button opens LoginActivity. TeaPersonalCenterFragment swaps it in
 * when the server rejects the session.
 */
package com.evvodex.trigciir.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.LoginActivity;

public class UnLoginFragment extends Fragment {

	private Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_un_login, null);
		loginButton = (Button) view.findViewById(R.id.btn_unlogin_login);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host activity is not finished, so leaving LoginActivity with back returns to
				// this screen.
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			}
		});
		return view;
	}

}
