/*
 * A vote result that holds its answers and an Integer id, which stays null rather than 0 when
 * unset.
 */
package com.obvemex.android.entity;

public class PollVoteResultRequest {

   private PollVoteAnswersRequest answers;
   private Integer id;

    public PollVoteResultRequest(){

    }


    public PollVoteAnswersRequest getAnswers() {
        return answers;
    }

    public Integer getId() {
        return id;
    }

}
