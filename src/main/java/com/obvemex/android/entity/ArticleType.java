/*
 * Fixed set of article kinds; the code here attaches no data or behaviour to them.
 */
package com.obvemex.android.entity;

public enum  ArticleType {
    PROGRAM,
    NEWS,
    GALLERY,
    SECOND_SCREEN,
    SECTION
}
