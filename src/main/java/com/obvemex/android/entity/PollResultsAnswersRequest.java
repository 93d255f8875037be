/*
 * Wraps a poll result's answer list, which has no initializer and is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollResultsAnswersRequest {
   private List<PollResultsAnswerRequest> answer;

    public PollResultsAnswersRequest(){

    }


    public List<PollResultsAnswerRequest> getAnswer() {
        return answer;
    }

}
