/*
 * Binds the login form's username and password fields and its button. On each tap it checks that
 * both fields have text. If either is empty, it shows the fill-all-fields alert on the fragment's
 * activity; otherwise it passes getLogin's result to the fragment's sendLogin.
 */
package com.obvemex.android.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvemex.android.R;
import com.obvemex.android.entity.Login;
import com.obvemex.android.fragment.FragmentLoginForm;
import com.obvemex.android.util.AlertUtil;

/**
 * Iniciar sesion
 * 
 */
public class LoginHelper {
	
	private EditText username;
	private EditText password;
	private Login login;
	private FragmentLoginForm fragment;
	
	public LoginHelper(FragmentLoginForm fragment, View view){
		this.fragment = fragment;
		this.username = (EditText) view.findViewById(R.id.et_login_username);
		this.password = (EditText) view.findViewById(R.id.et_login_password);
		// A password input type can switch the field to a different face, and copying the
		// username's typeface keeps both fields alike.
		password.setTypeface(username.getTypeface());
		view.findViewById(R.id.bt_login).setOnClickListener(ButtonLoginClick);
	}
	
	/**
	 * Verifica que los campos obligatorios esten completos
	 * 
	 * @return TRUE si los campos obligatorios estan completos, FALSE de lo contrario
	 */
	public boolean verifyFields(){
		// TextUtils.isEmpty treats only zero-length text as empty, so a field holding just spaces
		// passes.
		return !TextUtils.isEmpty(username.getText().toString()) && !TextUtils.isEmpty(password.getText().toString());
	}
	
	/**
	 * Obtiene el login
	 * 
	 * @return El Login
	 */
	public Login getLogin(){
		return new Login();
	}
	
	private View.OnClickListener ButtonLoginClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			if(!verifyFields()){
				Context context = fragment.getActivity();
				AlertUtil.showAlert(context, null, context.getString(R.string.fill_all_fields));
			} else {
				fragment.sendLogin(getLogin());
			}
		}
	};
}
