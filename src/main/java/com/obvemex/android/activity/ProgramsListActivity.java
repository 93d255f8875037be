/*
 * Lists programs from one background load and opens ProgramActivity for the tapped one. While the
 * screen is resumed, a receiver applies finished image downloads from the shared image controller
 * to the matching rows. onPause cancels the load and any pending downloads. onResume reloads only
 * when no load is running and the adapter is still empty.
 */
package com.obvemex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvemex.android.R;
import com.obvemex.android.adapter.ProgramsListAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.Program;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.task.GetProgramsTask;
import com.obvemex.android.wrapper.SelectedProgramWrapper;

import java.util.List;

public class ProgramsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, GetProgramsTask.OnGetProgramsListener {

    private DownloadImageController downloadImageController;
    private GetProgramsTask getProgramsTask;

    private ProgramsListAdapter adapter;

    /**
     * Finds the program whose image URL matches the broadcast and reads the bitmap from the
     * controller by that program's image URL. A URL that matches no listed program is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case GetImagesTask.UPDATE_IMAGE:
                    String url = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);
                    Program program = adapter.getProgramByUrl(url);
                    if (program != null) {
                        program.setImage(downloadImageController.getImage(program.getImageUrl()));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs_list);

        showBackAction();

        initComponents();

        getProgramsTask = new GetProgramsTask(this, this);
        getProgramsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        showProgressDialog(getString(R.string.wait));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));

        // A list load cancelled by a pause is made again.
        if (getProgramsTask == null && adapter.getCount() == 0) {
            getProgramsTask = new GetProgramsTask(this, this);
            getProgramsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            showProgressDialog(getString(R.string.wait));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The listener is cleared before cancel, so a late result does not reach a paused
        // activity; onResume loads the list again.
        if (getProgramsTask != null) {
            getProgramsTask.setListener(null);
            getProgramsTask.cancel(true);
            getProgramsTask = null;
            // Its result will not arrive to dismiss the dialog.
            cancelProgressDialog();
        }

        unregisterReceiver(receiver);
        downloadImageController.cancelDownloads();
    }

    /**
     * Initialize Components
     */
    private void initComponents() {
        downloadImageController = DownloadImageController.getInstance();

        ListView listView = (ListView) findViewById(R.id.lv_programs);

        adapter = new ProgramsListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected program is stored in the shared wrapper and is also passed by slug.
        // ProgramActivity loads its data by the slug.
        SelectedProgramWrapper.getInstance().setProgram(adapter.getItem(position));
        String slug = adapter.getItem(position).getSlug();
        startActivity(new Intent(this, ProgramActivity.class).putExtra("slug", slug));
    }

    /**
     * Listener
     */

    @Override
    public void finishGetPrograms(List<Program> programs) {
        // The dialog is closed and the reference cleared before the result is handled, so onPause
        // has nothing to cancel and onResume sees no running load.
        cancelProgressDialog();
        getProgramsTask = null;

        if (programs != null) {
            adapter.setItems(programs);
        } else {
            showGetRequestError();
        }
    }
}
