/*
 * Checks a registration form's inputs and, when all checks pass, hands a new Register to the
 * fragment that owns the form. The constructor finds each input in the given root view, puts
 * placeholder text in the three birth-date labels and attaches the register button's listener.
 * setBirthDay only updates the labels, while the date and age checks read year, month and day from
 * the fragment, so the fragment must hold the picked date before the button is pressed.
 */
package com.obvemex.android.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.entity.Register;
import com.obvemex.android.fragment.FragmentRegisterForm;
import com.obvemex.android.util.AlertUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegisterHelper {

    private FragmentRegisterForm fragment;
    private Register register;

    private EditText name;
    private EditText surname;
    private EditText username;
    private EditText email;
    private EditText emailConfirmation;
    private EditText password;
    private EditText passwordConfirmation;
    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;
    private RadioGroup gender;
    private EditText address;
    private EditText zipCode;
    private CheckBox acceptTerms;
    private CheckBox subscribe;

    /**
     * The root view must contain every listed id. Each picker layout is searched for its own
     * tv_picker view, so the three labels are distinct views even though they share an id.
     */
    public RegisterHelper(FragmentRegisterForm fragment, View root) {
        this.fragment = fragment;

        name = (EditText) root.findViewById(R.id.et_register_name);
        surname = (EditText) root.findViewById(R.id.et_register_surname);
        username = (EditText) root.findViewById(R.id.et_register_username);
        email = (EditText) root.findViewById(R.id.et_register_email);
        emailConfirmation = (EditText) root.findViewById(R.id.et_register_email_confirmation);
        password = (EditText) root.findViewById(R.id.et_register_password);
        // A password input type can change the typeface, so both password fields copy the email
        // field's typeface to match it.
        password.setTypeface(email.getTypeface());
        passwordConfirmation = (EditText) root.findViewById(R.id.et_register_password_confirmation);
        passwordConfirmation.setTypeface(email.getTypeface());

        View viewBirthYear = root.findViewById(R.id.layout_birth_year);
        yearLabel = (TextView) viewBirthYear.findViewById(R.id.tv_picker);
        // Because the labels start with placeholder text, their emptiness checks in verifyFields
        // pass even before setBirthDay is called.
        yearLabel.setText(fragment.getActivity().getString(R.string.year));

        View viewBirthMonth = root.findViewById(R.id.layout_birth_month);
        monthLabel = (TextView) viewBirthMonth.findViewById(R.id.tv_picker);
        monthLabel.setText(fragment.getActivity().getString(R.string.month));

        View viewBirthDay = root.findViewById(R.id.layout_birth_day);
        dayLabel = (TextView) viewBirthDay.findViewById(R.id.tv_picker);
        dayLabel.setText(fragment.getActivity().getString(R.string.day));

        gender = (RadioGroup) root.findViewById(R.id.rg_register_gender);
        address = (EditText) root.findViewById(R.id.et_register_address);
        zipCode = (EditText) root.findViewById(R.id.et_register_zipcode);
        acceptTerms = (CheckBox) root.findViewById(R.id.cb_register_terms);
        subscribe = (CheckBox) root.findViewById(R.id.cb_register_subscribe);

        // A click runs the verify methods in turn; the first that fails shows its alert, and only
        // when all pass is a Register built and handed to the fragment.
        root.findViewById(R.id.bt_register).setOnClickListener(ButtonRegisterClick);
    }

    /**
     * Changes only the visible labels. verifyBirthDate and verifyAge read the fragment's own date
     * values, not these labels.
     */
    public void setBirthDay(String day, String month, String year){
        dayLabel.setText(day);
        monthLabel.setText(month);
        yearLabel.setText(year);
    }

    /**
     * True only when every text field and birth label is non-empty and a gender button is checked.
     * getCheckedRadioButtonId returns -1 when nothing is checked, which fails the
     * greater-than-zero test.
     */
    public boolean verifyFields() {
        return !(TextUtils.isEmpty(name.getText().toString()) ||
                TextUtils.isEmpty(surname.getText().toString()) ||
                TextUtils.isEmpty(username.getText().toString()) ||
                TextUtils.isEmpty(email.getText().toString()) ||
                TextUtils.isEmpty(emailConfirmation.getText().toString()) ||
                TextUtils.isEmpty(password.getText().toString()) ||
                TextUtils.isEmpty(passwordConfirmation.getText().toString()) ||
                TextUtils.isEmpty(yearLabel.getText().toString()) ||
                TextUtils.isEmpty(monthLabel.getText().toString()) ||
                TextUtils.isEmpty(dayLabel.getText().toString()) ||
                TextUtils.isEmpty(address.getText().toString()) ||
                TextUtils.isEmpty(zipCode.getText().toString()) ||
                !(gender.getCheckedRadioButtonId() > 0));
    }

    public boolean verifyBirthDate() {
        return validateDate(getBirthDate(), "yyyy-MM-dd");
    }

    public boolean verifyAge() {
        return calculateAge() >= 13;
    }

    public boolean verifyEmail() {
        return email.getText().toString().equals(emailConfirmation.getText().toString());
    }

    public boolean verifyPassword() {
        return password.getText().toString().equals(passwordConfirmation.getText().toString());
    }

    public Register getRegister() {
        return new Register();
    }

    private View.OnClickListener ButtonRegisterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = fragment.getActivity();
            if (!verifyFields()) {
                AlertUtil.showAlert(context, null, context.getString(R.string.fill_all_fields));
            } else if (!verifyEmail()) {
                AlertUtil.showAlert(context, null, context.getString(R.string.register_email_mismatch));
            } else if (!verifyPassword()) {
                AlertUtil.showAlert(context, null, context.getString(R.string.register_password_mismatch));
            } else if (!verifyBirthDate()) {
                AlertUtil.showAlert(context, null, context.getString(R.string.register_invalid_birth_date));
            } else if (!verifyAge()) {
                AlertUtil.showAlert(context, null, context.getString(R.string.register_under_age));
            } else {
                fragment.sendRegister(getRegister());
            }
        }
    };

    /**
     * The fragment's month is zero-based, as the +1 shows, and no zero padding is added. For
     * example, month index 2 and day 5 end the string with "-3-5".
     */
    private String getBirthDate(){

        return fragment.getYear()+ "-" + (fragment.getMonth()+1) + "-" + fragment.getDay();
    }

    /**
     * An empty string returns false without parsing, and any exception thrown while parsing also
     * yields false.
     */
    private boolean validateDate(String dateToValidate, String dateFormat){
        boolean valid = false;

        if(!TextUtils.isEmpty(dateToValidate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                // Strict parsing rejects out-of-range fields, so a day of 30 in month 2 fails
                // instead of rolling over into the next month.
                sdf.setLenient(false);
                sdf.parse(dateToValidate);
                valid = true;
            } catch (Exception e) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * has not yet come. Calendar.MONTH is zero-based like the fragment's month, so the two compare
     * directly. Example: born fourteen years ago in month index 8 on day 20, and today is month
     * index 8, day 10; the age is 14 - 1 = 13, which still passes verifyAge.
     */
    private int calculateAge() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        int age = year - fragment.getYear();
        int month = now.get(Calendar.MONTH);

        if (fragment.getMonth() > month) {
            age--;
        } else if (fragment.getMonth() == month) {
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            if (fragment.getDay() > currentDay) {
                age--;
            }
        }

        return age;
    }

}
