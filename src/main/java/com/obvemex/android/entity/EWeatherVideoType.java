/*
 * Three-value video kind; the code here defines no behaviour beyond the constants.
 */
package com.obvemex.android.entity;

public enum EWeatherVideoType {
    NONE,
    CAPSULE,
    DOPPLER
}
