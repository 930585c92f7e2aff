/*
 * Holds outgoing and incoming call durations for this month, this week and today.
 */
package com.zenvivik.callrecorder.bean;

public class CallInfoStatistics {
    public int mMOutgoing;
    public int mMIncoming;
    public int mWOutgoing;
    public int mWIncoming;
    public int mTOutgoing;
    public int mTIncoming;
}
