package com.obvemex.android.wrapper;

import android.content.Context;

import com.obvemex.android.entity.Poll;
import com.obvemex.android.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Poll wrapper.
 */
public class PollWrapper {
    private static PollWrapper instance;
    private List<Poll> polls = new ArrayList<>();
    private Context context;

    /**
     * Constructor.
     * @param context
     */
    private PollWrapper(Context context){
        this.context = context;
    }

    /**
     * Returns PollWrapper instance.
     * @param context
     * @return PollWrapper
     */
    public static PollWrapper getInstance(Context context) {
        if(instance == null)
            instance = new PollWrapper(context);
        return instance;
    }

    /**
     * Returns not answered poll or null if none exists.
     * @return Poll
     */
    public Poll getPoll(){
        // Answered ids come from preferences. When no id was ever stored, that value is null and
        // the first poll is returned.
        List<Long> answeredPolls = PreferencesUtil.getInstance(context).getPolls();
        if(answeredPolls != null) {
            for (Poll p : polls) {
                // The first poll whose id is not among the answered ids wins, so list order sets
                // priority.
                if (!answeredPolls.contains(p.getId()))
                    return p;
            }
            return null;
        }else{
            if(polls != null && !polls.isEmpty())
                return polls.get(0);
        }
        return null;
    }

    /**
     * Set the polls.
     * @param polls
     */
    public void setPolls(List<Poll> polls) {
        // The given list is stored as is, not copied. A null value is tolerated by getPoll only
        // while no poll has been answered, and addPoll throws on it.
        this.polls = polls;
    }

    /**
     * Add a new poll to the list.
     * @param poll
     */
    public void addPoll(Poll poll){
        polls.add(poll);
    }
}
