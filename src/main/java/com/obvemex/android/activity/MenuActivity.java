package com.obvemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvemex.android.R;

/**
 * The app menu: each entry opens its screen and closes the menu. Weather goes through
 * BaseActivity.onWeatherClick, which already closes it.
 */
public class MenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    public void onHomeClick(View view) {
        // Goes back to the home screen already in the stack rather than opening a second one.
        openScreen(new Intent(this, MainActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void onSectionsClick(View view) {
        openScreen(new Intent(this, SectionsActivity.class));
    }

    public void onProgramsClick(View view) {
        openScreen(new Intent(this, ProgramsListActivity.class));
    }

    public void onGalleriesClick(View view) {
        openScreen(new Intent(this, GalleryListActivity.class));
    }

    public void onScheduleClick(View view) {
        openScreen(new Intent(this, ScheduleActivity.class));
    }

    public void onSettingsClick(View view) {
        openScreen(new Intent(this, SettingsActivity.class));
    }

    public void onContactClick(View view) {
        openScreen(new Intent(this, ContactActivity.class));
    }

    public void onLoginClick(View view) {
        openScreen(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onLiveClick(View view) {
        // BaseActivity opens the live screen, then the menu closes like every other entry.
        super.onLiveClick(view);
        finish();
    }

    /**
     * Every menu entry closes the menu, so Back leads to the screen that opened it rather than to
     * the menu.
     */
    private void openScreen(Intent intent) {
        startActivity(intent);
        finish();
    }
}
