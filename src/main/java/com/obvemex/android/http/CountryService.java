package com.obvemex.android.http;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CountryService extends BaseService {


    /**
     * Create instance of CountryService
     *
     * @param context Activity reference
     */
    public CountryService(Context context) {
        super(context);
    }

    /**
     * Return country code base on the location
     * @param location location
     * @return return country code
     * @throws IOException when the geocoder lookup fails
     */
    public String getCountry(Location location) throws IOException {
        String mCountryCode = "";
        Geocoder mGeocoder = new Geocoder(context, Locale.getDefault());
        // Asks for at most one match. The lookup is a blocking call that may use the network.
        List<Address> mAddresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        // No match (null or an empty list) leaves the code empty, and the country code of a
        // match may itself be null.
        if (mAddresses != null && !mAddresses.isEmpty()) {
            mCountryCode = mAddresses.get(0).getCountryCode();
        }

        return mCountryCode;
    }
}
