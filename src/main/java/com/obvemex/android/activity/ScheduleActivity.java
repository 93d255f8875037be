/*
 * Shows the program listing for one day and lets the user step to the previous or next day. Each
 * step runs a GetScheduleTask with a date string and shows a wait dialog until finishGetSchedules
 * fills the day header and the list. The last loaded Schedule supplies the neighbouring dates, and
 * onPause cancels any load still in flight.
 */
package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.adapter.ScheduleAdapter;
import com.obvemex.android.entity.Schedule;
import com.obvemex.android.task.GetScheduleTask;

public class ScheduleActivity extends BaseActivity implements
        GetScheduleTask.OnGetScheduleListener {

    private ScheduleAdapter adapter;
    /**
     * Starts empty so the date buttons and the onResume check have an object before the first
     * result; its current date stays null until a load succeeds.
     */
    private Schedule schedule = new Schedule();
    private GetScheduleTask getScheduleTask;
    private TextView scheduleDayWeek;
    private TextView scheduleDayMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        showBackAction();
        initComponents();
        // The first load passes an empty date string rather than a day taken from a loaded
        // schedule.
        getSchedule("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A first load cancelled by a pause is made again.
        if (getScheduleTask == null && schedule.getCurrentDate() == null) {
            getSchedule("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (getScheduleTask != null) {
            getScheduleTask.setListener(null);
            getScheduleTask.cancel(true);
            // Cleared so onResume can tell that no load is running and start the first one again
            // if none has succeeded.
            getScheduleTask = null;
            // Its result will not arrive to dismiss the dialog.
            cancelProgressDialog();
        }
    }

    public void onPreviousScheduleClick(View view) {
        getSchedule(schedule.getPreviousDate());
    }

    public void onNextScheduleClick(View view) {
        getSchedule(schedule.getNextDate());
    }

    private void getSchedule(String date) {
        getScheduleTask = new GetScheduleTask(this, this);
        getScheduleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, date);
        showProgressDialog(getString(R.string.wait));
    }

    private void initComponents() {
        ListView listView = (ListView) findViewById(R.id.lv_schedule);

        adapter = new ScheduleAdapter(this);
        listView.setAdapter(adapter);

        // Date
        scheduleDayWeek = (TextView) findViewById(R.id.tv_schedule_day_week);
        scheduleDayMonth = (TextView) findViewById(R.id.tv_schedule_day_month);
    }

    @Override
    public void finishGetSchedules(Schedule result) {
        cancelProgressDialog();
        getScheduleTask = null;

        if (result != null) {
            schedule = result;

            // The date is split at commas and the first two parts are read, so it must hold a
            // comma. For example, "Monday, 12 May" puts "monday" in the weekday view, after
            // Html.fromHtml, and " 12 May" in the day-month view.
            String[] date = result.getCurrentDate().split(",");
            scheduleDayWeek.setText(Html.fromHtml(date[0].toLowerCase()));
            scheduleDayMonth.setText(date[1]);

            adapter.setItems(result.getItems());
        } else {
            showGetRequestError();
        }
    }

}
