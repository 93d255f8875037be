/*
 * Loads one page of news entries for a section and delivers it to a listener. doInBackground reads
 * the section id, limit and offset from its parameters, asks NewsService for that page and
 * converts the response with the inherited parseRequestToLatestNews. onPostExecute passes the
 * list, or null after any error, to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.entity.LatestNewsRequest;
import com.obvemex.android.http.NewsService;

import java.util.List;

import retrofit.RetrofitError;

public class GetSectionTask extends BaseTask<Object, Integer, List<LatestEntity>> {

    private OnGetSectionListener listener;

    public GetSectionTask(Context context, OnGetSectionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<LatestEntity> doInBackground(Object... params) {
        List<LatestEntity> result = null;

        try {

            // Parameters must be boxed as Long, Integer, Integer in that order; e.g. an Integer
            // section id fails this cast, is caught below, and the listener receives null.
            long sectionId = (Long) params[0];
            int limit = (Integer) params[1];
            int offset = (Integer) params[2];

            LatestNewsRequest latestNewsRequest = new NewsService(context).getNewsBySection(sectionId, limit, offset);

            result = parseRequestToLatestNews(latestNewsRequest);

        }  catch (RetrofitError e) {
            Log.e("tag", "Get section error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get section error: " + e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<LatestEntity> result) {
        if (listener != null) {
            listener.finishGetSection(result);
        }
    }

    public void setListener(OnGetSectionListener listener) {
        this.listener = listener;
    }

    public interface OnGetSectionListener {
        void finishGetSection(List<LatestEntity> sections);
    }

}
