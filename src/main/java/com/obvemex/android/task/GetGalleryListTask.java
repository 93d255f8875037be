/*
 * Requests one slice of the gallery from GalleryService and converts it to LatestEntity items for
 * an optional listener. The caller passes a limit and an offset, and onPostExecute delivers the
 * parsed list.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.GalleryRequest;
import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.http.GalleryService;

import java.util.List;

import retrofit.RetrofitError;

public class GetGalleryListTask extends BaseTask<Integer, Integer, List<LatestEntity>>{

    private OnGetGalleryListener listener;

    public GetGalleryListTask(Context context, OnGetGalleryListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<LatestEntity> doInBackground(Integer... params) {
        // Starts as null, so on any failure the listener receives null rather than an empty list.
        List<LatestEntity> entities = null;
        try {
            // params[0] is the limit and params[1] the offset. Passing only one value throws an
            // index error, and a null Integer fails on unboxing; the catch logs either one and
            // null is returned.
            int limit = params[0];
            int offset = params[1];

            GalleryRequest response = new GalleryService(context).getGallery(limit, offset);
            entities = parseRequestToGallery(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get gallery error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get gallery error: " + e);
        }
        return entities;
    }

    @Override
    protected void onPostExecute(List<LatestEntity> result) {
        if (listener != null) {
            listener.finishGetGalleries(result);
        }
    }

    public void setListener(OnGetGalleryListener listener) {
        this.listener = listener;
    }

    public interface OnGetGalleryListener {
        void finishGetGalleries(List<LatestEntity> entities);
    }
}
