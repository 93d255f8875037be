/*
 * Retrieves the full program list from ProgramService, converts it to Program objects, and passes
 * it to an optional listener. No arguments are read. onPostExecute delivers the parsed list.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.Program;
import com.obvemex.android.entity.ProgramRequest;
import com.obvemex.android.http.ProgramService;

import java.util.List;

import retrofit.RetrofitError;

public class GetProgramsTask extends BaseTask<String, Integer, List<Program>> {
    private OnGetProgramsListener listener;

    public GetProgramsTask(Context context, OnGetProgramsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<Program> doInBackground(String... params) {
        // Starts as null rather than empty, so a failed request hands the listener null instead of
        // an empty list.
        List<Program> entities = null;
        try {
            ProgramRequest response = new ProgramService(context).getPrograms();
            entities = parseRequestToPrograms(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get programs error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get programs error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<Program> result) {
        // Results are dropped when no listener is set; setListener may replace it at any point
        // before delivery.
        if (listener != null) {
            listener.finishGetPrograms(result);
        }
    }

    public void setListener(OnGetProgramsListener listener) {
        this.listener = listener;
    }

    public interface OnGetProgramsListener {
        void finishGetPrograms(List<Program> result);
    }
}
