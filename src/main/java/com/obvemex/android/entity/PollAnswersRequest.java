/*
 * Holds a poll's answers as a list under the singular name answer.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollAnswersRequest {

    private List<PollAnswerRequest> answer;


    public List<PollAnswerRequest> getAnswer() {
        return answer;
    }
}
