/*
 * Runs a sign-up flow inside one container. The form screen is shown first. sendRegister starts a
 * background send of a Register and shows a wait dialog. finishSendRegister then either swaps in
 * the confirmation screen or shows a failure alert. The running task is kept in a field so its
 * listener can be detached in onPause and reattached in onResume, where a result that finished in
 * the meantime is delivered by hand.
 */
package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.obvemex.android.R;
import com.obvemex.android.entity.Register;
import com.obvemex.android.fragment.FragmentRegisterConfirmation;
import com.obvemex.android.fragment.FragmentRegisterForm;
import com.obvemex.android.task.SendRegisterTask;
import com.obvemex.android.util.AlertUtil;

public class RegisterActivity extends BaseActivity implements
        SendRegisterTask.OnSendRegisterListener {

    /**
     * Fragment tags passed to replace; nothing in this class looks them up again.
     */
    private final String TAG_FORM = "TAG_FORM";
    private final String TAG_CONFIRMATION = "TAG_CONFIRMATION";

    /**
     * Non-null only between sendRegister and finishSendRegister; onResume and onPause use it to
     * tell whether a send is outstanding.
     */
    private SendRegisterTask sendRegisterTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        showFormScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A result that came while paused found no listener, so it is handed over here.
        if (sendRegisterTask != null) {
            sendRegisterTask.setListener(this);
            if (sendRegisterTask.getStatus() == AsyncTask.Status.FINISHED) {
                try {
                    // finishSendRegister nulls the field, so a result already delivered while
                    // resumed is never replayed here. get() on a finished task returns at once,
                    // and any exception it throws is treated as failure.
                    finishSendRegister(sendRegisterTask.get());
                } catch (Exception e) {
                    finishSendRegister(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the listener is detached, so the task still runs but cannot call back into an
        // activity that may be going away; onResume attaches it again.
        if (sendRegisterTask != null) {
            sendRegisterTask.setListener(null);
        }
    }

    public void sendRegister(Register register) {
        // Each call makes a new task; replacing the field drops the reference to any earlier one.
        sendRegisterTask = new SendRegisterTask(this, this);
        sendRegisterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                register);
        showProgressDialog(getString(R.string.wait));
    }

    public void onCloseRegisterClick(View view) {
        finish();
    }

    private void showFormScreen() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.register_container, new FragmentRegisterForm(),
                        TAG_FORM).commit();
    }

    private void showConfirmationScreen() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.register_container,
                        new FragmentRegisterConfirmation(), TAG_CONFIRMATION)
                .commit();
    }

    @Override
    public void finishSendRegister(Boolean result) {
        cancelProgressDialog();
        // Cleared first so that later onResume calls don't deliver this result again.
        sendRegisterTask = null;

        if (result) {
            showConfirmationScreen();
        } else {
            AlertUtil.showAlert(this, null, getString(R.string.register_fail));
        }
    }

}
