/*
 * Fetches the program menu from ProgramService and turns it into a list of sections with the
 * inherited parseRequestToSections, then passes that list, or null after any error, to the
 * listener in onPostExecute. The String parameters of the task are not read.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.ProgramMenuRequest;
import com.obvemex.android.entity.Section;
import com.obvemex.android.http.ProgramService;

import java.util.List;

import retrofit.RetrofitError;

public class GetSectionsTask extends BaseTask<String, Integer, List<Section>> {

    /**
     * doInBackground applies only this filter; how it selects sections is decided inside
     * parseRequestToSections.
     */
    public static final String FILTER_NEWS = "Noticentro";
    public static final String FILTER_PROGRAMS = "Programas";

    private OnGetSectionsListener listener;

    public GetSectionsTask(Context context, OnGetSectionsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<Section> doInBackground(String... params) {
        // Null is the failure signal for listeners: an exception from the network call or from
        // parsing leaves it unset.
        List<Section> result = null;

        try {

            ProgramMenuRequest programMenuRequest = new ProgramService(context).getProgramsMenu();

            result = parseRequestToSections(programMenuRequest, FILTER_NEWS);

        }  catch (RetrofitError e) {
            Log.e("tag", "Get sections error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get sections error: " + e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Section> result) {
        if (listener != null) {
            listener.finishGetSections(result);
        }
    }

    public void setListener(OnGetSectionsListener listener) {
        this.listener = listener;
    }

    public interface OnGetSectionsListener {
        void finishGetSections(List<Section> sections);
    }

}
