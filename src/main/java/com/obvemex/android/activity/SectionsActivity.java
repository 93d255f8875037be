/*
 * Shows the list of sections, opens a section's article list on tap and fills a weather area. The
 * sections load starts in onCreate behind a wait dialog; it is cancelled in onPause and restarted
 * in onResume while still pending. The weather load starts in onResume whenever no weather task is
 * held, so it runs again on each return after the previous one has finished.
 */
package com.obvemex.android.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvemex.android.R;
import com.obvemex.android.adapter.SectionsAdapter;
import com.obvemex.android.entity.Section;
import com.obvemex.android.entity.Weather;
import com.obvemex.android.task.GetSectionsTask;
import com.obvemex.android.task.GetWeatherTask;

import java.util.List;

public class SectionsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, GetSectionsTask.OnGetSectionsListener,
        GetWeatherTask.OnGetWeatherListener {

    private GetSectionsTask getSectionsTask;
    private GetWeatherTask getWeatherTask;
    private SectionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections);

        showWeatherLayout();
        initComponents();

        getSectionsTask = new GetSectionsTask(this, this);
        getSectionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        showProgressDialog(getString(R.string.wait));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getWeatherTask == null) {
            getWeatherTask = new GetWeatherTask(this, this);
            getWeatherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // A sections load that onPause cancelled is made again; the progress dialog is still up.
        if (getSectionsTask != null && getSectionsTask.isCancelled()) {
            getSectionsTask = new GetSectionsTask(this, this);
            getSectionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the sections task is detached and cancelled, and onResume starts it again; the
        // weather task keeps its listener and may still call back after pause.
        if (getSectionsTask != null) {
            getSectionsTask.setListener(null);
            getSectionsTask.cancel(true);
        }
    }

    private void initComponents() {
        ListView listView = (ListView) findViewById(R.id.lv_sections);

        adapter = new SectionsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position goes straight to the adapter, since this list has no header rows added.
        Section section = adapter.getItem(position);
        // The id and image URL travel as the extras that SectionListActivity reads in its
        // onCreate.
        startActivity(new Intent(this, SectionListActivity.class).putExtra(
                "sectionId", section.getId()).putExtra("sectionImageUrl",
                section.getImageUrl()));
    }

    @Override
    public void finishGetSections(List<Section> result) {
        cancelProgressDialog();
        // Cleared so onResume does not restart a load that has finished.
        getSectionsTask = null;

        if (result != null) {

            adapter.setItems(result);
        } else {
            showGetRequestError();
        }
    }

    @Nullable
    @Override
    public void finishGetWeather(Weather result) {
        // Cleared so the next onResume fetches weather again; a null result leaves the weather
        // area as it was.
        getWeatherTask = null;

        if (result != null) {
            showWeatherInfo(result);
        }
    }
}
