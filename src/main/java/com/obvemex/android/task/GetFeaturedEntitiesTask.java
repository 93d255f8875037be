/*
 * Loads the featured stories from the news service, converts them to FeaturedEntity objects and
 * passes the list to an optional listener. doInBackground makes a single request and parses it.
 * onPostExecute delivers whatever it produced.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obvemex.android.entity.FeaturedEntity;
import com.obvemex.android.entity.FeaturedStoriesRequest;
import com.obvemex.android.http.NewsService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetFeaturedEntitiesTask extends BaseTask<String, Integer, List<FeaturedEntity>> {

    private OnGetFeaturedEntitiesListener listener;

    public GetFeaturedEntitiesTask(Context context, OnGetFeaturedEntitiesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<FeaturedEntity> doInBackground(String... params) {
        // Starts as an empty list, so a failed request or parse reports an empty list rather than
        // null. A successful parse replaces it with whatever the parser returns.
        List<FeaturedEntity> entities = new ArrayList<>();
        try {
            FeaturedStoriesRequest response = new NewsService(context).getFeaturedStories();
            entities = parseRequestToFeaturedStories(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get featured entities error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get featured entities error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<FeaturedEntity> result) {
        // The listener can be swapped or cleared through setListener before the result arrives.
        // With none set, the result is dropped.
        if (listener != null) {
            listener.finishGetFeaturedEntities(result);
        }
    }

    public void setListener(OnGetFeaturedEntitiesListener listener) {
        this.listener = listener;
    }

    public interface OnGetFeaturedEntitiesListener {
        @Nullable
        void finishGetFeaturedEntities(List<FeaturedEntity> entities);
    }
}
