/*
 * Wraps the related article list, which is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class RelatedArticlesRequest {

   private List<RelatedArticlesItem> items;

    public RelatedArticlesRequest(){

    }


    public List<RelatedArticlesItem> getItems() {
        return items;
    }

}
