/*
 * Edits two preferences: a zip code and a notification switch. The stored values are copied into
 * the views in onResume, and the zip code is written back in onPause. Each change of the checkbox
 * saves the flag at once and starts a SendRegisterPushTask with no listener on the serial
 * executor.
 */
package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.obvemex.android.R;
import com.obvemex.android.task.SendRegisterPushTask;
import com.obvemex.android.util.PreferencesUtil;

public class SettingsActivity extends BaseActivity {

    private EditText zipCode;
    private CheckBox notification;

    /**
     * Also fires when onResume's setChecked changes the checkbox state, so a push registration can
     * be sent without a user tap.
     */
    private CompoundButton.OnCheckedChangeListener notificationListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferencesUtil.getInstance(SettingsActivity.this).setNotification(
                    isChecked);

            new SendRegisterPushTask(SettingsActivity.this, null)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        zipCode = (EditText) findViewById(R.id.et_settings_zip_code);
        notification = (CheckBox) findViewById(R.id.cb_settings_notification);
        notification.setOnCheckedChangeListener(notificationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        zipCode.setText(PreferencesUtil.getInstance(this).getZipCode());
        notification.setChecked(PreferencesUtil.getInstance(this)
                .getNotification());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saved on every pause, so leaving by back, by the close button or by switching apps all
        // keep the typed text.
        PreferencesUtil.getInstance(this).setZipCode(
                zipCode.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the finish started by super.onBackPressed, so the exit uses these animations;
        // onCloseSettingsClick goes through here too.
        overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
    }

    public void onCloseSettingsClick(View view) {
        onBackPressed();
    }

}
