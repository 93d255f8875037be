/*
 * Shows the registration form and lets the user pick a birth date in a dialog of three number
 * pickers. The form's view is handed to a RegisterHelper, and tapping any of the three birth-date
 * fields opens the same dialog. On OK, the chosen day, month and year are stored in fields that
 * the getters return, and they go to the helper as text with the month turned into its name.
 * sendRegister forwards a Register to the attached activity.
 */
package com.obvemex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.obvemex.android.R;
import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.RegisterActivity;
import com.obvemex.android.entity.Register;
import com.obvemex.android.helper.RegisterHelper;

/**
 * Formulario
 * 
 */
public class FragmentRegisterForm extends Fragment {

	private RegisterActivity activity;
	private RegisterHelper helper;
	/**
	 * These fields stay at zero until OK is first pressed. Day and year treat zero as not chosen,
	 * while month is a zero-based index into the months array.
	 */
	private int day;
	private int month;
	private int year;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_form, null);
		helper = new RegisterHelper(this, view);
		// All three birth-date fields share one listener, so tapping any of them sets the whole
		// date at once.
		view.findViewById(R.id.layout_birth_month).findViewById(R.id.tv_picker).setOnClickListener(ShowBirthDayClick);
		view.findViewById(R.id.layout_birth_year).findViewById(R.id.tv_picker).setOnClickListener(ShowBirthDayClick);
		view.findViewById(R.id.layout_birth_day).findViewById(R.id.tv_picker).setOnClickListener(ShowBirthDayClick);
		return view;
	}
	
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		if(context instanceof LoginActivity){
			activity = (RegisterActivity) context;
		} else {
			activity = (RegisterActivity) getActivity();
		}
	}
	
	@Override
	public void onDetach(){
		super.onDetach();
		// Cleared on detach, so sendRegister only works while the fragment is attached.
		activity = null;
	}
	
	public void sendRegister(Register register){
		activity.sendRegister(register);
	}
	
	private View.OnClickListener ShowBirthDayClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			showDatePickerDialog();
		}
	};
	
	public int getYear(){
		return year;
	}
	
	public int getMonth(){
		return month;
	}
	
	public int getDay(){
		return day;
	}

	private void showDatePickerDialog(){
		// A new dialog is built on every tap, so the pickers are filled again from the stored
		// fields rather than kept between openings.
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final View alertView = inflater.inflate(R.layout.alert_birthday, null);
		// Day and year are applied only after they have been chosen, otherwise the layout's
		// defaults stay. Month's test also passes for its default of zero, so its first value is
		// set even on the first opening.
		if(day > 0){
			((NumberPicker) alertView.findViewById(R.id.dp_register_day)).setValue(day);
		}
		if(month > -1){
			((NumberPicker) alertView.findViewById(R.id.dp_register_month)).setValue(month);
		}
		if(year > 0){
			((NumberPicker) alertView.findViewById(R.id.dp_register_year)).setValue(year);
		}
		Button buttonOK = (Button) alertView.findViewById(R.id.bt_alert_birthday_ok);
		buttonOK.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				day = ((NumberPicker) alertView.findViewById(R.id.dp_register_day)).getValue();
				month = ((NumberPicker) alertView.findViewById(R.id.dp_register_month)).getValue();
				year = ((NumberPicker) alertView.findViewById(R.id.dp_register_year)).getValue();
				// The picker value indexes this array directly: a month value of 2 gives
				// months[2], the third name. The month picker's range must stay inside the array's
				// bounds.
				String[] months = getResources().getStringArray(R.array.months);
				helper.setBirthDay(String.valueOf(day), months[month], String.valueOf(year));
				dialog.dismiss();
			}
		});

		dialog.setContentView(alertView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.show();
	}
}
