/*
 * Fetches related articles through ProgramService and converts them to RelatedArticleEntity items
 * for an optional listener. doInBackground makes one request and parses it. onPostExecute delivers
 * the resulting list.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.RelatedArticleEntity;
import com.obvemex.android.entity.RelatedArticlesRequest;
import com.obvemex.android.http.ProgramService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetRelatedArticlesTask extends BaseTask<Long, Integer, List<RelatedArticleEntity>> {

    private OnGetRelatedArticlesListener listener;

    public GetRelatedArticlesTask(Context context, OnGetRelatedArticlesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<RelatedArticleEntity> doInBackground(Long... params) {
        // Starts as an empty list, so a failed request or parse gives the listener an empty list
        // rather than null unless the parser itself returns null.
        List<RelatedArticleEntity> entities = new ArrayList<>();
        try {
            RelatedArticlesRequest response = new ProgramService(context).getRelatedArticles();
            entities = parseRequestToRelatedArticles(response);
        } catch(RetrofitError error) {
            Log.e("tag", "Get related articles error: " + error);
        } catch(Exception e) {
            Log.e("tag", "Get related articles error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<RelatedArticleEntity> result) {
        // Delivery happens only when a listener is set, and setListener can change or clear it
        // before the task finishes.
        if (listener != null) {
            listener.finishGetRelatedArticles(result);
        }
    }

    public void setListener(OnGetRelatedArticlesListener listener) {
        this.listener = listener;
    }

    public interface OnGetRelatedArticlesListener {
        void finishGetRelatedArticles(List<RelatedArticleEntity> result);
    }
}
