/*
 * Loads a page of videos for one program from ProgramService and converts them to ProgramItem
 * objects for an optional listener. The caller passes the program id with a limit and an offset.
 * onPostExecute delivers the list.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.ProgramItem;
import com.obvemex.android.entity.ProgramListRequest;
import com.obvemex.android.http.ProgramService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetProgramItemsTask extends BaseTask<Object, Integer, List<ProgramItem>> {

    private OnGetProgramItemsListener listener;

    public GetProgramItemsTask(Context context, OnGetProgramItemsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<ProgramItem> doInBackground(Object... params) {
        // Starts empty, so a failed request reports an empty list rather than null unless the
        // parser returns null.
        List<ProgramItem> entities = new ArrayList<>();
        try {
            // Arguments must arrive as String, Integer, Integer in that order. execute("abc", 10,
            // 0) fetches ten items from offset 0; any other type throws ClassCastException and
            // leaves the list empty.
            String programId = (String) params[0];
            int limit = (int) params[1];
            int offset = (int) params[2];

            ProgramListRequest response = new ProgramService(context).getProgramVideos(programId, limit, offset);
            entities = parseRequestToProgramItems(response);
        } catch (RetrofitError e) {
            Log.e("tag", "Get program items error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get program items error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<ProgramItem> result) {
        if (listener != null) {
            listener.finishGetProgramItems(result);
        }
    }

    public void setListener(OnGetProgramItemsListener listener) {
        this.listener = listener;
    }

    public interface OnGetProgramItemsListener {
        void finishGetProgramItems(List<ProgramItem> items);
    }
}
