/*
 * Shows two kinds of user messages: a custom-styled toast built around a padded, inverse-colored
 * TextView, and a modal dialog with a title, a message and a single OK button.
 */
package com.obvemex.android.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.obvemex.android.R;

/**
 * Alert utility.
 */
public class AlertUtil {

    /**
     * Show Toast.
     * @param context
     * @param message
     * @param length
     */
    public static void showToast(Context context, String message,
                                 int length){
        // The toast uses this TextView as its whole view, so the drawable background, text color
        // and padding replace the platform's default toast look.
        final TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.background_toast);
        tv.setTextColor(context.getResources().getColor(R.color.colorTextInverse));
        tv.setPadding(40,30,40,30);
        tv.setTextSize(20f);
        tv.setText(message);
        final Toast toast = new Toast(context);
        toast.setDuration(length);
        // Zero offsets with vertical centering place the toast mid-screen instead of at the
        // default bottom position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(tv);
        toast.show();
    }

    /**
     * Show Alert.
     * @param context
     * @param title
     * @param message
     */
    public static void showAlert(Context context, String title, String message) {
        // The null listener means OK only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                        .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
