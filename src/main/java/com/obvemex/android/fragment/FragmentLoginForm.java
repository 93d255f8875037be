/*
 * Fragment that inflates the login form and builds a LoginHelper around it. The fragment's
 * sendLogin forwards the Login to the host activity's sendLogin. The host reference exists only
 * between onAttach and onDetach.
 */
package com.obvemex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvemex.android.R;
import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.entity.Login;
import com.obvemex.android.helper.LoginHelper;

/**
 * Formulario de inicio de sesion
 * 
 */
public class FragmentLoginForm extends Fragment {

	/**
	 * Null before onAttach and after onDetach, so sendLogin then throws NullPointerException.
	 */
	private LoginActivity activity;
	private LoginHelper helper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null root, the XML root's layout_ attributes get no parent params at inflation.
		View view = inflater.inflate(R.layout.fragment_login_form, null);
		helper = new LoginHelper(this, view);
		return view;
	}
	
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		// Either branch casts to LoginActivity, so this fragment needs a LoginActivity host.
		if(context instanceof LoginActivity){
			activity = (LoginActivity) context;
		} else {
			activity = (LoginActivity) getActivity();
		}
	}
	
	@Override
	public void onDetach(){
		super.onDetach();
		activity = null;
	}
	
	/**
	 * The Login object is passed through unchanged.
	 */
	public void sendLogin(Login login){
		activity.sendLogin(login);
	}
}
