/*
 * Looks up a single program by its slug through ProgramService and converts the response to a
 * Program for an optional listener. doInBackground does the request and parse, and onPostExecute
 * delivers the result or null.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.Program;
import com.obvemex.android.entity.ProgramInfoRequest;
import com.obvemex.android.http.ProgramService;

import retrofit.RetrofitError;

public class GetProgramInfoTask extends BaseTask<String, Integer, Program> {

    private OnGetProgramInfoListener listener;

    public GetProgramInfoTask(Context context, OnGetProgramInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Program doInBackground(String... params) {
        Program entity = null;
        try {
            // Only the first execute argument is read; with none, the index error is caught and
            // null is returned.
            String slug = params[0];

            ProgramInfoRequest response = new ProgramService(context).getProgramInfo(slug);
            entity = parseRequestToProgram(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get program info error: " + error);
        } catch(Exception e) {
            Log.e("tag", "Get program info error: " + e);
        }
        // Null after any request or parse error, so the listener must handle a missing program.
        return entity;
    }

    @Override
    protected void onPostExecute(Program result) {
        if (listener != null) {
            listener.finishGetProgramInfo(result);
        }
    }

    public void setListener(OnGetProgramInfoListener listener) {
        this.listener = listener;
    }

    public interface OnGetProgramInfoListener {
        void finishGetProgramInfo(Program result);
    }
}
