/*
 * A poll result entity that pairs its answers wrapper with a numeric id, which reads 0 when unset.
 */
package com.obvemex.android.entity;

public class PollResultsEntityRequest {
   private PollResultsAnswersRequest answers;
   private long id;

    public PollResultsEntityRequest(){

    }


    public PollResultsAnswersRequest getAnswers() {
        return answers;
    }

    public long getId() {
        return id;
    }

}
