/*
 * Hosts the login screens as fragments swapped into login_container and runs login and password
 * recovery as background tasks. sendLogin and sendEmailToRecoverPassword start a task and show a
 * progress dialog. The finish callbacks dismiss the dialog, clear the task field, and either close
 * the activity or show an alert. onPause only detaches the listeners and leaves the tasks running;
 * onResume reattaches them and delivers any result that finished in the meantime.
 */
package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obvemex.android.R;
import com.obvemex.android.entity.Login;
import com.obvemex.android.fragment.FragmentLoginForgotPassword;
import com.obvemex.android.fragment.FragmentLoginForm;
import com.obvemex.android.fragment.FragmentLoginStart;
import com.obvemex.android.task.SendLoginTask;
import com.obvemex.android.task.SendRecoverPasswordTask;
import com.obvemex.android.util.AlertUtil;

public class LoginActivity extends BaseActivity
        implements SendLoginTask.OnSendLoginListener, SendRecoverPasswordTask.OnSendRecoverPasswordListener {

    /**
     * Fragment tags, one per screen, passed with each replace.
     */
    private final String TAG_START = "TAG_START";
    private final String TAG_FORM = "TAG_FORM";
    private final String TAG_FORGOT_PASSWORD = "TAG_FORGOT_PASSWORD";

    /**
     * Held so onPause and onResume can detach and reattach the listener. The field is null when no
     * request is pending or once its result has been delivered.
     */
    private SendLoginTask sendLoginTask;
    private SendRecoverPasswordTask sendRecoverPasswordTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showStartScreen();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result that came while paused found no listener, so it is handed over here.
        if (sendLoginTask != null) {
            sendLoginTask.setListener(this);
            // get() on a finished task returns its result without waiting. A cancelled or failed
            // task throws instead, and that is reported as a failed login.
            if (sendLoginTask.getStatus() == AsyncTask.Status.FINISHED) {
                try {
                    // finishSendLogin nulls the field, so the same result is not delivered again
                    // on a later resume.
                    finishSendLogin(sendLoginTask.get());
                } catch (Exception e) {
                    finishSendLogin(false);
                }
            }
        }
        if (sendRecoverPasswordTask != null) {
            sendRecoverPasswordTask.setListener(this);
            // Same handover as for login; a throwing get() counts as a failed recovery.
            if (sendRecoverPasswordTask.getStatus() == AsyncTask.Status.FINISHED) {
                try {
                    finishSendRecoverPassword(sendRecoverPasswordTask.get());
                } catch (Exception e) {
                    finishSendRecoverPassword(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tasks keep running while paused and only lose their listener reference; onResume picks
        // up the outcome.
        if (sendLoginTask != null) {
            sendLoginTask.setListener(null);
        }
        if(sendRecoverPasswordTask != null) {
            sendRecoverPasswordTask.setListener(null);
        }
    }
//============ ASYNC TASKS REQUEST =============================

    public void sendLogin(Login login) {
        // The task receives this activity as both context and listener; the dialog shown here is
        // dismissed in finishSendLogin.
        sendLoginTask = new SendLoginTask(this, this);
        sendLoginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, login);
        showProgressDialog(getString(R.string.wait));
    }

    public void sendEmailToRecoverPassword(String email){
        sendRecoverPasswordTask = new SendRecoverPasswordTask(this, this);
        sendRecoverPasswordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
        showProgressDialog(getString(R.string.wait));
    }

//============ CLICK LISTENER ================================
    public void onCloseLoginClick(View view) {
        finish();
    }
    public void onForgotPasswordClick(View view) {
        showForgotPasswordScreen();
    }
    public void onShowFormLoginClick(View view) {
        showFormScreen();
    }

//============ SHOWING FRAGMENTS =============================

    private void showStartScreen() {
        // Each replace swaps out whatever screen is in the container, and no back-stack entry is
        // added here.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new FragmentLoginStart(), TAG_START).commit();
    }

    private void showFormScreen() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new FragmentLoginForm(), TAG_FORM).commit();

    }

    private void showForgotPasswordScreen() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new FragmentLoginForgotPassword(), TAG_FORGOT_PASSWORD).commit();

    }

    //=====================================================
    //        ASYNC TASKS RESPONSE
    //=====================================================
    @Override
    public void finishSendLogin(Boolean success) {
        cancelProgressDialog();
        sendLoginTask = null;
        // Success closes the screen; failure keeps it open and shows an alert so the user can try
        // again.
        if (success) {
            finish();
        } else {
            AlertUtil.showAlert(this, null, getString(R.string.login_fail));
        }
    }

    @Override
    public void finishSendRecoverPassword(Boolean success) {
        cancelProgressDialog();
        sendRecoverPasswordTask = null;

        // Unlike a failure, a successful recovery closes the activity after a short toast.
        if (success) {
            AlertUtil.showToast(this, getString(R.string.recover_password_success), Toast.LENGTH_SHORT);
            finish();
        } else {
            AlertUtil.showAlert(this, null, getString(R.string.recover_password_fail));
        }
    }
}
