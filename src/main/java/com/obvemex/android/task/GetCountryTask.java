/*
 * Resolves a country for a Location off the UI thread through CountryService and hands the result
 * to a listener when the task completes.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.location.Location;

import com.obvemex.android.http.CountryService;

public class GetCountryTask extends BaseTask<Location, Void, String> {

    OnGetCountryListener listener;

    public interface OnGetCountryListener {
        /**
         * Receives null when the lookup failed.
         */
        void finishGetCountry(String country);
    }

    // Constructor
    public GetCountryTask(Context context, OnGetCountryListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Location... params) {
        String country = null;
        CountryService countryService;
        try {
            countryService = new CountryService(context);
            country = countryService.getCountry(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    @Override
    protected void onPostExecute(String country) {
        // The listener can be replaced or cleared through setListener, so it is checked before the
        // callback.
        if (listener != null) {
            listener.finishGetCountry(country);
        }
    }

    public void setListener(OnGetCountryListener listener) {
        this.listener = listener;
    }
}
