package com.obvemex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvemex.android.R;
import com.obvemex.android.activity.RegisterActivity;

/**
 * Inicio (iniciar sesion o registrarse)
 * 
 */
public class FragmentLoginStart extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout params of the root are not applied.
		View view = inflater.inflate(R.layout.fragment_login_start, null);
		// The login form and the close are wired in the layout to LoginActivity's handlers;
		// registration opens its own activity from here.
		view.findViewById(R.id.bt_login_start_register).setOnClickListener(ButtonRegisterClick);
		return view;
	}
	
	/**
	 * A field initialiser, so the listener exists before onCreateView uses it.
	 */
	private View.OnClickListener ButtonRegisterClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			// Reads getActivity() at click time; a fragment that is not attached throws
			// IllegalStateException here.
			startActivity(new Intent(getActivity(), RegisterActivity.class));
		}
	};
}
