/*
 * Holds demands as a list, whereas each outgoing demands wrapper holds a single demand.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollDemandsRequest {
    private List<PollDemandRequest> demand;

    public List<PollDemandRequest> getDemand() {
        return demand;
    }
}
