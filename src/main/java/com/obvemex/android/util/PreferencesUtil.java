package com.obvemex.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Preferences proxy.
 */
public class PreferencesUtil {
    /**
     * One instance per process, bound to the first Context passed in.
     */
    private static PreferencesUtil instance;
    private Context context;
    private SharedPreferences preferences;

    /**
     * Constructor.
     * @param context
     */
    private PreferencesUtil(Context context){
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns PreferencesUtil instance.
     * @param context
     * @return PreferencesUtil
     */
    public static PreferencesUtil getInstance(Context context){
        if(instance == null)
            instance = new PreferencesUtil(context);

        return instance;
    }

    /**
     * Add Poll id to the Preferences.
     * @param id
     */
    public void addPoll(long id){
        // getPolls returns null when nothing has been stored yet, so a new list is started in that
        // case.
        List<Long> polls = getPolls();

        if(polls == null)
            polls = new ArrayList<>();

        // Duplicates are not checked, so answering the same poll twice stores its id twice.
        polls.add(id);

        Gson gson = new Gson();
        String gsonPolls = gson.toJson(polls);

        preferences.edit().putString("polls", gsonPolls).apply();
    }

    /**
     * Returns a List with the ids of the polls that were already answered.
     * @return List<Long>
     */
    public List<Long> getPolls(){
        // The ids are kept as a JSON array under "polls". With nothing stored, the empty default
        // makes Gson return null.
        String gsonPolls = preferences.getString("polls", "");

        Type type = new TypeToken<ArrayList<Long>>(){}.getType();

        return new Gson().fromJson(gsonPolls, type);
    }

    /**
     * Returns the stored zip code or blank if not set.
     * @return String
     */
    public String getZipCode(){
        return preferences.getString("zip_code", "");
    }

    /**
     * Set the zip code for the weather.
     * @param zipCode
     */
    public void setZipCode(String zipCode){
        preferences.edit().putString("zip_code", zipCode).apply();
    }

    /**
     * Set the interstitial ad display time.
     */
    public void setInterstitialAdTime(){
        // The time is stored in epoch milliseconds.
        preferences.edit().putLong("interstitial_ad_time", new Date().getTime()).apply();
    }

    /**
     * Returns true if 12 hours have passed.
     * @return boolean
     */
    public boolean showInterstitialAd(){
        long now = new Date().getTime();
        long lastAd = preferences.getLong("interstitial_ad_time", 0);
        // 3600000 ms is one hour. Integer division truncates, so 11h59m counts as 11 hours. With
        // no stored time, lastAd is 0, so the check returns true at once.
        long hours = (now-lastAd) / 3600000;
        return (hours >= 12);
    }

    /**
     * Returns true if the user is allow to receive notifications.
     * @return boolean
     */
    public boolean getNotification(){
        // Notifications are off until set explicitly.
        return preferences.getBoolean("notification", false);
    }

    /**
     * Sets if the user is allowed to receive notifications.
     * @param enable
     */
    public void setNotification(boolean enable){
        preferences.edit().putBoolean("notification", enable).apply();
    }

    /**
     * Returns the number of hours that have transpired since the last call
     * to setLastDeleteImageFolder(). If setLastDeleteImageFolder() was never
     * called it returns the hours since the epoch.
     * @return
     */
    public int lastDeleteImageFolder(){
        long lastDelete = preferences.getLong("last_delete", 0);
        long now = new Date().getTime();
        long millis = (now-lastDelete);
        // TimeUnit.convert truncates toward zero. The cast to int is enough for hours since the
        // epoch, about 4.6e5.
        return (int) TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Set the last delete time to now in milliseconds.
     */
    public void setLastDeleteImageFolder(){
        preferences.edit().putLong("last_delete", new Date().getTime()).apply();
    }
}
