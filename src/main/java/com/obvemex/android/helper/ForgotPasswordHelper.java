package com.obvemex.android.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvemex.android.R;
import com.obvemex.android.fragment.FragmentLoginForgotPassword;
import com.obvemex.android.util.AlertUtil;

/**
 * Recuperar contraseña
 * 
 */
public class ForgotPasswordHelper {
	
	private EditText email;
	private FragmentLoginForgotPassword fragment;
	
	public ForgotPasswordHelper(FragmentLoginForgotPassword fragment, View view){
		this.fragment = fragment;
		this.email = (EditText) view.findViewById(R.id.et_login_forgot_email);
		view.findViewById(R.id.bt_login_forgot).setOnClickListener(ButtonSendEmailClick);
	}
	
	/**
	 * Verifica que los campos obligatorios esten completos
	 * 
	 * @return TRUE si los campos obligatorios estan completos, FALSE de lo contrario
	 */
	public boolean verifyFields(){
		// Only checks that the field is not empty; the format is not validated here.
		return !TextUtils.isEmpty(email.getText().toString());
	}
	
	/**
	 * Obtiene el email escrito en el campo 'E-mail'
	 * 
	 * @return El E-mail escrito en el campo 'E-mail'
	 */
	public String getEmail(){
		return email.getText().toString();
	}
	
	private View.OnClickListener ButtonSendEmailClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			// An empty field shows an alert and nothing is sent to the fragment.
			if(!verifyFields()){
				Context context = fragment.getActivity();
				AlertUtil.showAlert(context, null, context.getString(R.string.fill_all_fields));
			} else {
				fragment.sendEmail(getEmail());
			}
		}
	};

}
