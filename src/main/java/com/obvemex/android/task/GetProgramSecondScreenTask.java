/*
 * Fetches second-screen information for a program identified by its slug, converts it to a
 * SecondScreen, and passes it to an optional listener. doInBackground performs the request, and
 * onPostExecute hands over the result.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obvemex.android.entity.SecondScreen;
import com.obvemex.android.entity.SecondScreenRequest;
import com.obvemex.android.http.ProgramService;

import retrofit.RetrofitError;

public class GetProgramSecondScreenTask extends BaseTask<String, Integer, SecondScreen> {

    private OnGetProgramSecondScreenListener listener;

    public GetProgramSecondScreenTask(Context context, OnGetProgramSecondScreenListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected SecondScreen doInBackground(String... params) {
        // Stays null when the request or parse fails, which is also what the listener receives in
        // that case.
        SecondScreen screen = null;
        try {
            // The slug is the first execute argument; calling execute with none throws an index
            // error that is logged, and null is returned.
            String programSlug = params[0];
            SecondScreenRequest response = new ProgramService(context).getSecondScreenInfo(programSlug);
            screen = parseRequestToProgramSecondScreen(response);
        } catch (RetrofitError e) {
            Log.e("tag", "Get program second screen error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get program second screen error: " + e);
        }
        return screen;
    }

    @Override
    protected void onPostExecute(SecondScreen result) {
        if (listener != null) {
            listener.finishGetProgramSecondScreen(result);
        }
    }

    public void setListener(OnGetProgramSecondScreenListener listener) {
        this.listener = listener;
    }

    public interface OnGetProgramSecondScreenListener {
        @Nullable
        void finishGetProgramSecondScreen(SecondScreen screen);
    }
}
