/*
 * Holds this month's threshold, outgoing total, its percentage and month-end estimate.
 */
package com.zenvivik.callrecorder.bean;

// 本月信息
public class CallBasicInfo {
    public int mDuration = 0;
    public int mReallyOutgoing = 0;
    public double mOutgoingPercent = 0.0;
    public int mOutgoingEstimate = 0;
}
