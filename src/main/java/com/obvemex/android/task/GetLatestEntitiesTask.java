/*
 * Fetches a page of the latest news from NewsService and converts it to LatestEntity items for an
 * optional listener. doInBackground reads the paging values and parses the response. onPostExecute
 * delivers the list, or null after an error.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.entity.LatestNewsRequest;
import com.obvemex.android.http.NewsService;

import java.util.List;

import retrofit.RetrofitError;

public class GetLatestEntitiesTask extends BaseTask<Integer, Integer, List<LatestEntity>> {

    private OnGetLatestEntitiesListener listener;

    public GetLatestEntitiesTask(Context context, OnGetLatestEntitiesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<LatestEntity> doInBackground(Integer... params) {
        // Starts as null, so listeners must handle a null list when the request or parse fails.
        List<LatestEntity> entities = null;
        try {
            // The order is limit then offset. execute(10, 20) calls getLatestNews(10, 20), and a
            // missing second value throws, which is caught and gives null.
            int limit = params[0];
            int offset = params[1];
            LatestNewsRequest response = new NewsService(context).getLatestNews(limit, offset);
            entities = parseRequestToLatestNews(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get latest entities error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get latest entities error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<LatestEntity> result) {
        if (listener != null) {
            listener.finishGetLatestEntities(result);
        }
    }

    public void setListener(OnGetLatestEntitiesListener listener) {
        this.listener = listener;
    }

    public interface OnGetLatestEntitiesListener {
        @Nullable
        void finishGetLatestEntities(List<LatestEntity> entities);
    }
}
