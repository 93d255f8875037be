/*
 * Shows one program identified by the "slug" extra. onCreate loads the program info. Its callback
 * gives the program an empty item list and requests the first page of videos, and that callback
 * either creates the videos fragment or appends to it. Second-screen data is fetched on first
 * demand and then kept on the program. onPause cancels any running load, detaches its listener,
 * clears its reference and closes the dialog, and onResume uses those references and the program
 * to decide which load to repeat.
 */
package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obvemex.android.R;
import com.obvemex.android.WapaApplication;
import com.obvemex.android.entity.Program;
import com.obvemex.android.entity.ProgramItem;
import com.obvemex.android.entity.SecondScreen;
import com.obvemex.android.fragment.FragmentProgramSecondScreen;
import com.obvemex.android.fragment.FragmentProgramVideosList;
import com.obvemex.android.task.GetProgramInfoTask;
import com.obvemex.android.task.GetProgramItemsTask;
import com.obvemex.android.task.GetProgramSecondScreenTask;

import java.util.ArrayList;
import java.util.List;

public class ProgramActivity extends BaseActivity implements GetProgramItemsTask.OnGetProgramItemsListener,
        GetProgramSecondScreenTask.OnGetProgramSecondScreenListener, GetProgramInfoTask.OnGetProgramInfoListener {

    /**
     * Page size for each video request. Offsets are counted from the adapter's rows.
     */
    private final int QUANTITY = 5;

    private GetProgramInfoTask getProgramInfoTask;
    private GetProgramItemsTask getProgramItemsTask;
    private GetProgramSecondScreenTask getProgramSecondScreenTask;

    private FragmentProgramVideosList fragmentProgramVideosList;
    private FragmentProgramSecondScreen fragmentProgramSecondScreen;

    private Program program;

    /**
     * Tags given to the two fragments, which replace each other in the same container.
     */
    private final String TAG_VIDEO_LIST = "TAG_VIDEO_LIST";
    private final String TAG_SECOND_SCREEN = "TAG_SECOND_SCREEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);

        showBackAction();

        String slug = null;
        if (getIntent().getExtras() != null) {
            slug = getIntent().getExtras().getString("slug");
        }

        if (TextUtils.isEmpty(slug)) {
            finish();
            return;
        }

        initComponents();

        getProgramInfoTask = new GetProgramInfoTask(this, this);
        getProgramInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, slug);

        showProgressDialog(getString(R.string.wait));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The program or its first page of videos (or a refresh), cancelled by a pause, is
        // requested again.
        if (program == null && getProgramInfoTask == null) {
            getProgramInfoTask = new GetProgramInfoTask(this, this);
            getProgramInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getExtras().getString("slug"));
            showProgressDialog(getString(R.string.wait));
        } else if (program != null && getProgramItemsTask == null
                && (fragmentProgramVideosList == null || fragmentProgramVideosList.isRefreshing())) {
            // Reached when no page request is running and either no list fragment exists yet or
            // the list was refreshing. The null view makes the request start at offset 0.
            onShowMoreProgramsClick(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (getProgramInfoTask != null) {
            getProgramInfoTask.setListener(null);
            getProgramInfoTask.cancel(true);
            getProgramInfoTask = null;
            // Its result will not arrive to start the videos' load, which dismisses the dialog.
            cancelProgressDialog();
        }

        // The items and second-screen loads are stopped the same way. onResume never repeats a
        // second-screen load, so after a pause the user has to tap again.
        if (getProgramItemsTask != null) {
            getProgramItemsTask.setListener(null);
            getProgramItemsTask.cancel(true);
            getProgramItemsTask = null;
            cancelProgressDialog();
        }

        if (getProgramSecondScreenTask != null) {
            getProgramSecondScreenTask.setListener(null);
            getProgramSecondScreenTask.cancel(true);
            getProgramSecondScreenTask = null;
            cancelProgressDialog();
        }
    }

    /**
     * Initialize Components
     */
    private void initComponents() {

    }

    /**
     * Show List of Videos
     */
    private void showVideoList() {
        fragmentProgramVideosList = new FragmentProgramVideosList();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.program_container, fragmentProgramVideosList, TAG_VIDEO_LIST).
                commit();
    }

    /**
     * Show List of Second Screen Items
     */
    private void showSecondScreen() {
        fragmentProgramSecondScreen = new FragmentProgramSecondScreen();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.program_container, fragmentProgramSecondScreen, TAG_SECOND_SCREEN).
                commit();
    }

    /**
     * Show Videos List Fragment
     *
     * @param view
     */
    public void onShowVideosListClick(View view) {
        showVideoList();
    }

    /**
     * Show Second Screen Fragment
     *
     * @param view
     */
    public void onShowSecondScreenClick(View view) {
        // Second-screen data is fetched only while the program lacks it. Once
        // finishGetProgramSecondScreen stores it, later taps switch fragments without a request.
        if (program.getSecondScreen() == null) {
            getProgramSecondScreenTask = new GetProgramSecondScreenTask(this, this);
            getProgramSecondScreenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, program.getSecondScreenSlug());
            showProgressDialog(getString(R.string.wait));
        } else {
            showSecondScreen();
        }
    }

    /**
     * Get Program
     *
     * @return Program
     */
    public Program getProgram() {
        return program;
    }

    /**
     * Show Progress Dialog
     */
    public void showProgressDialog() {
        super.showProgressDialog(getString(R.string.wait));
    }

    /**
     * Cancel Progress Dialog
     */
    @Override
    public void cancelProgressDialog() {
        super.cancelProgressDialog();
    }

    /**
     * Listener
     */

    @Override
    public void finishGetProgramInfo(Program program) {
        // The item list is reset to empty so pages are appended from zero, and the first page is
        // requested with a null view, which means offset 0. On null, an error is shown and the
        // activity closes.
        getProgramInfoTask = null;

        if (program != null) {
            this.program = program;
            this.program.setItems(new ArrayList<ProgramItem>());
            onShowMoreProgramsClick(null);

            WapaApplication.getInstance().logMessageToGoogleAnalytics("Android", "", program.getTitle(), 0);
        } else {
            showGetRequestError();
            finish();
        }
    }

    @Override
    public void finishGetProgramItems(List<ProgramItem> programItems) {
        // When a list fragment exists, a refresh clears the items before the page is added;
        // otherwise the page is appended, so 5 held items plus a page of 5 give 10. With no
        // fragment yet, the first page is stored and the fragment is created. A null result keeps
        // the current items and shows no error.
        cancelProgressDialog();
        getProgramItemsTask = null;

        if (programItems != null) {
            if (fragmentProgramVideosList != null) {
                if (fragmentProgramVideosList.isRefreshing()) {
                    program.getItems().clear();
                }
                program.getItems().addAll(programItems);
                fragmentProgramVideosList.refreshList();
            } else {
                program.getItems().addAll(programItems);
                showVideoList();
            }
        }
    }

    @Override
    public void finishGetProgramSecondScreen(SecondScreen secondScreen) {
        cancelProgressDialog();
        getProgramSecondScreenTask = null;

        if (secondScreen != null) {
            program.setSecondScreen(secondScreen);
            showSecondScreen();
        } else {
            showGetRequestError();
        }
    }

    /**
     * Show More Programs
     *
     * @param view
     */
    public void onShowMoreProgramsClick(View view) {
        int offset = 0;

        // Only a real button tap pages forward, with the offset set to the adapter's count: 10
        // rows request QUANTITY (5) items starting at offset 10. Calls with a null view, from the
        // first load and from onResume, start at 0.
        if (view != null && fragmentProgramVideosList != null) {
            offset = fragmentProgramVideosList.getAdapter().getCount();
        }

        getProgramItemsTask = new GetProgramItemsTask(this, this);
        getProgramItemsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, program.getId(), QUANTITY, offset);
        showProgressDialog(getString(R.string.wait));
    }
}
