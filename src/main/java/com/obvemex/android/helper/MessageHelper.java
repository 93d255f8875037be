package com.obvemex.android.helper;

import android.text.TextUtils;
import android.widget.EditText;

import com.obvemex.android.R;
import com.obvemex.android.activity.ContactActivity;
import com.obvemex.android.entity.Message;

/**
 * Contactenos
 * 
 * 
 */
public class MessageHelper {
	
	private EditText name;
	private EditText surname;
	private EditText email;
	private EditText phone;
	private EditText content;
	private Message message;
	private ContactActivity activity;
	
	public MessageHelper(ContactActivity activity){
		this.activity = activity;
		this.name = (EditText) activity.findViewById(R.id.et_contact_name);
		this.surname = (EditText) activity.findViewById(R.id.et_contact_surname);
		this.email = (EditText) activity.findViewById(R.id.et_contact_email);
		this.phone = (EditText) activity.findViewById(R.id.et_contact_phone);
		this.content = (EditText) activity.findViewById(R.id.et_contact_message);
	}
	
	/**
	 * Verifica que los campos obligatorios esten completos
	 * 
	 * @return TRUE si los campos obligatorios estan completos, FALSE de lo contrario
	 */
	public boolean verifyFields(){
		// Only name and message are required; surname, email and phone may be empty.
		return !TextUtils.isEmpty(name.getText().toString()) && !TextUtils.isEmpty(content.getText().toString());
	}
	
	/**
	 * Obtiene el mensaje
	 * 
	 * @return El Message
	 */
	public Message getMessage(){
		// Returns a new, empty Message each call; field values are not copied in here.
		return new Message();
	}
}
