/*
 * Fetches one detailed article by id and passes it to an optional listener. The caller supplies an
 * id and an ArticleType; doInBackground calls the matching service (program, news or gallery) and
 * converts the response with a parse method from BaseTask. onPostExecute then hands the result, or
 * null after any error, to the listener.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.DetailedEntity;
import com.obvemex.android.entity.DetailedNewsRequest;
import com.obvemex.android.entity.DetailedProgramRequest;
import com.obvemex.android.entity.GalleryDetailRequest;
import com.obvemex.android.http.GalleryService;
import com.obvemex.android.http.NewsService;
import com.obvemex.android.http.ProgramService;

import retrofit.RetrofitError;

public class GetDetailedEntityTask extends BaseTask<Object, Integer, DetailedEntity> {
    private OnGetDetailedEntityListener listener;

    public GetDetailedEntityTask(Context context, OnGetDetailedEntityListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected DetailedEntity doInBackground(Object... params) {
        DetailedEntity entity = null;
        try {
            // params[0] must be a Long and params[1] an ArticleType. A boxed Integer id, a swapped
            // order or a short array throws, the catch logs it, and the listener receives null.
            long id = (Long) params[0];
            ArticleType articleType = (ArticleType) params[1];

            if (articleType == ArticleType.PROGRAM) {
                DetailedProgramRequest response = new ProgramService(context).getProgramDetails(id);
                entity = parseRequestToDetailedProgram(response);
            }

            if (articleType == ArticleType.NEWS) {
                DetailedNewsRequest response = new NewsService(context).getNewsDetails(id);
                entity = parseRequestToDetailedNews(response);
            }

            // The gallery service takes the id as text, so an id of 42 is sent as "42".
            if (articleType == ArticleType.GALLERY) {
                GalleryDetailRequest response = new GalleryService(context).getGalleryDetail(String.valueOf(id));
                entity = parseRequestToDetailedGallery(response);
            }
        } catch (RetrofitError error) {
            Log.e("tag", "Get detailed entity error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get detailed entity error: " + e);
        }
        // A type other than these three, including a null type, matches no branch, so null is
        // returned without any request.
        return entity;
    }

    @Override
    protected void onPostExecute(DetailedEntity result) {
        if (listener != null) {
            listener.finishGetDetailedEntity(result);
        }
    }

    public void setListener(OnGetDetailedEntityListener listener) {
        this.listener = listener;
    }

    public interface OnGetDetailedEntityListener {
        @Nullable
        void finishGetDetailedEntity(DetailedEntity entity);
    }
}
