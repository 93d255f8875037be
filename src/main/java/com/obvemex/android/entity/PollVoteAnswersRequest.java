/*
 * Wraps the vote answer list, which starts as an empty ArrayList, so a fresh instance returns an
 * empty list rather than null.
 */
package com.obvemex.android.entity;

import java.util.ArrayList;
import java.util.List;

public class PollVoteAnswersRequest {
   private List<PollVoteAnswerRequest> answer = new ArrayList<PollVoteAnswerRequest>();

   public PollVoteAnswersRequest(){

    }


    public List<PollVoteAnswerRequest> getAnswer() {
        return answer;
    }

}
