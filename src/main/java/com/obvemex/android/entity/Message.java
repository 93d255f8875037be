/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.obvemex.android.entity;

public class Message {}
