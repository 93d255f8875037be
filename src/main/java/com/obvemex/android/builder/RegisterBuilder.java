/*
 * Declares an empty RegisterBuilder class with no fields or methods.
 */
package com.obvemex.android.builder;

public class RegisterBuilder {
}
