/*
 * Loads a page of news for one section from NewsService and converts it to LatestEntity items for
 * an optional listener. The caller passes the section id, a limit and an offset as plain Objects.
 * onPostExecute delivers the parsed list.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.entity.LatestNewsRequest;
import com.obvemex.android.http.NewsService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetNewsTask extends BaseTask<Object, Integer, List<LatestEntity>> {

    private OnGetNewsListener listener;

    public GetNewsTask(Context context, OnGetNewsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<LatestEntity> doInBackground(Object... params) {
        // Starts empty, so a failed request yields an empty list rather than null unless the
        // parser itself returns null.
        List<LatestEntity> entities = new ArrayList<>();
        try {
            // Casting an Object to long unboxes it through Long, so the section must be passed as
            // a Long. execute(5, 10, 0) passes an Integer 5, throws ClassCastException, and
            // returns the empty list; limit and offset must likewise be Integers.
            long section = (long) params[0];
            int limit = (int) params[1];
            int offset = (int) params[2];

            LatestNewsRequest response = new NewsService(context).getNewsBySection(section, limit, offset);
            entities = parseRequestToLatestNews(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get programs error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get programs error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<LatestEntity> result) {
        if (listener != null) {
            listener.finishGetNews(result);
        }
    }

    public void setListener(OnGetNewsListener listener) {
        this.listener = listener;
    }

    public interface OnGetNewsListener {
        void finishGetNews(List<LatestEntity> news);
    }
}
