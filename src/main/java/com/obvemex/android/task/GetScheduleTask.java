/*
 * Fetches a schedule through ScheduleService and hands it to a listener. doInBackground asks for
 * the default schedule or for the date given as the first parameter, then converts the response
 * with the inherited parseRequestToSchedule. onPostExecute passes the result, which may be null,
 * to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.obvemex.android.entity.Schedule;
import com.obvemex.android.entity.ScheduleRequest;
import com.obvemex.android.http.ScheduleService;

import retrofit.RetrofitError;

public class GetScheduleTask extends BaseTask<String, Integer, Schedule> {

    /**
     * May be null or replaced through setListener; only the listener held when onPostExecute runs
     * gets the result.
     */
    private OnGetScheduleListener listener;

    public GetScheduleTask(Context context, OnGetScheduleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Schedule doInBackground(String... params) {
        // Stays null whenever any step throws, so listeners see failure as a null schedule.
        Schedule result = null;

        try {

            // At least one parameter must be passed; with none, this throws, the catch below logs
            // it, and null is returned.
            String date = params[0];

            ScheduleRequest scheduleRequest;
            // An empty or null date selects the no-argument request, e.g. execute("") or
            // execute((String) null).
            if (TextUtils.isEmpty(date)) {
                scheduleRequest = new ScheduleService(context).getSchedule();
            } else {
                scheduleRequest = new ScheduleService(context).getSchedule(date);
            }

            result = parseRequestToSchedule(scheduleRequest);

        }  catch (RetrofitError e) {
            Log.e("tag", "Get schedule error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get schedule error: " + e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Schedule result) {
        if (listener != null) {
            listener.finishGetSchedules(result);
        }
    }

    public void setListener(OnGetScheduleListener listener) {
        this.listener = listener;
    }

    public interface OnGetScheduleListener {
        @Nullable
        void finishGetSchedules(Schedule schedule);
    }

}
