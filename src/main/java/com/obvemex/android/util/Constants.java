/*
 * Holds fixed switches and a section filter string as static final values.
 */
package com.obvemex.android.util;

/**
 * Constants and other settings.
 */
public class Constants {
    public static final boolean NEWS = true;
    public static final boolean ENTERTAINMENT = false;

    public static final String SECTION_FILTER = "Noticentro";
}
