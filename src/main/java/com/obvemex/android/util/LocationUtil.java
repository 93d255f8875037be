/*
 * Keeps one process-wide location tracker that caches the most recent fix and broadcasts a
 * LOCATION_CHANGE intent whenever a provider reports a new one. On creation it fills the cache
 * with the last known GPS fix, falling back to the network provider, but only when both location
 * permissions are granted. Callers begin updates with startGetLocation and end them with
 * stopGetLocation, which also clears the singleton so the next getInstance builds a fresh tracker.
 * Re-enabling a provider restarts updates, and disabling one shows a warning toast.
 */
package com.obvemex.android.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.obvemex.android.R;

/**
 * Location Utility.
 */
public class LocationUtil implements LocationListener{
    // Constants
    public static final String LOCATION_CHANGE = "LOCATION_CHANGE";

    /**
     * Shared by all callers; the context given to the first getInstance call is kept for the life
     * of this instance, and later contexts are ignored.
     */
    private static LocationUtil instance;
    private Context context;
    /**
     * Latest fix, set either in the constructor or by onLocationChanged; it stays null until some
     * provider has reported one.
     */
    private Location location;
    private LocationManager locationManager;

    /**
     * Constructor
     * @param context
     */
    private LocationUtil(Context context){
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Fine and coarse permissions must both be granted; if either is missing, the cache stays
        // null and no error is raised.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider is only consulted when GPS is absent or has no last fix.
            if(location == null && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * Returns LocationUtil instance
     * @param context
     * @return LocationUtil
     */
    public static LocationUtil getInstance(Context context){
        // Only the first call at startup, or the first call after stopGetLocation, constructs a
        // new tracker.
        if(instance == null)
            instance = new LocationUtil(context);
        return instance;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // The broadcast carries no extras, so receivers read the new fix through getLocation.
        context.sendBroadcast(new Intent(LOCATION_CHANGE));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {
        startGetLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
        AlertUtil.showToast(context, context.getString(R.string.gps_off_warn), Toast.LENGTH_SHORT);
    }

    /**
     * Start getting location updates
     */
    public void startGetLocation(){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Each available provider is registered with a 10000 ms minimum interval and a 5 m
            // minimum distance, with this object as the listener, so GPS and network fixes feed
            // the same cache.
            if(locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 5, this);
            if(locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 5, this);
        }
    }

    /**
     * Stop getting location updates and nullify instance.
     */
    public void stopGetLocation(){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);

        }
        // The singleton is cleared even when the permission check fails, so the next getInstance
        // always creates a new object.
        instance = null;
    }

    /**
     * Returns the last known location.
     * @return Location
     */
    public Location getLocation() {
        return location;
    }
}
