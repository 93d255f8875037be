package com.obvemex.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvemex.android.R;

/**
 * Confirmacion de registro
 * 
 */
public class FragmentRegisterConfirmation extends Fragment {

	/**
	 * Holds no state or listeners. The view is inflated with no parent, so the root's layout
	 * params are dropped.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The close button is wired in the layout to RegisterActivity.onCloseRegisterClick.
		return inflater.inflate(R.layout.fragment_register_confirmation, null);
	}
}
