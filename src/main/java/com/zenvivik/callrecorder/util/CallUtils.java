/*
 * Adds up, in whole minutes, how long the calls in the system call log lasted over a chosen
 * period, for either incoming or outgoing calls. The single method picks a time window from
 * fromDate, asks TimeUtils for its start and end as millisecond strings, and splices them into a
 * selection on the call log's date column together with a call type. Each returned row's duration
 * in seconds is rounded up to minutes and summed. A null context, a missing READ_CALL_LOG grant,
 * an unknown fromDate or a null cursor all give 0.
 */
package com.zenvivik.callrecorder.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class CallUtils {
    private static final String TAG = "CallUtils";
    //计算接听电话或拨打电话的总时长（分钟）
    public static int getCallDurationFromCallLogs(Context context, int fromDate, boolean incoming) {
        // Running total in minutes; it stays 0 and is returned as is when no branch below queries
        // the log.
        int duration = 0;
        int callDuration;
        Cursor cursor = null;
        if (null != context) {
            // Without the grant no query is made, so the caller gets 0 rather than a security
            // exception from the call log provider.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                //6.0之后需要授予读取通话记录的权限
                Log.e(TAG, "getCallDurationFromCallLogs: checkSelfPermission");
            } else if (1 == fromDate) {
                // fromDate 1 is today, from TimeUtils.getTodayStartTime to getTodayEndTime; type 1
                // and type 2 in the selection are the call log's incoming and outgoing call types.
                if (incoming) { // 获取今日接入电话的时长列表
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.getTodayStartTime() + " AND date <= "
                                    + TimeUtils.getTodayEndTime(context) + " AND type =1 ", null, null);
                } else { // 获取今日拨出电话的时长列表
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.getTodayStartTime() + " AND date <= "
                                    + TimeUtils.getTodayEndTime(context) + " AND type =2 ", null, null);
                }
                if (null != cursor) {
                    // Walks the rows by position; an empty result leaves duration at 0.
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        cursor.moveToPosition(i);
                        try {
                            // DURATION is read as text and parsed; the try also catches a missing
                            // column or a value that is not a number.
                            callDuration = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            //不足1分钟按1分钟计
                            if (callDuration % 60 > 0) {
                                // Partial minutes round up: 61 s gives 61 / 60 + 1 = 2, and 59 s
                                // gives 0 + 1 = 1.
                                callDuration = callDuration / 60 + 1;
                            } else {
                                // Exact multiples are kept as they are: 120 s gives 2, and 0 s
                                // gives 0, so zero-length rows add nothing.
                                callDuration = callDuration / 60;
                            }
                        } catch (Exception e) {
                            callDuration = 1; //解析失败按1分钟计
                        }
                        duration += callDuration;
                    }
                    // The cursor is closed only after the loop, once every row has been summed.
                    cursor.close();
                }
            } else if (2 == fromDate) {
                // fromDate 2 spans seven days counting today: from midnight six days back to the
                // end of today.
                if (incoming) { //获取近七天接入电话的时长
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.get7daysStartTime() + " AND date <= "
                                    + TimeUtils.getTodayEndTime(context) + " AND type =1 ", null, null);
                } else {
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.get7daysStartTime() + " AND date <= "
                                    + TimeUtils.getTodayEndTime(context) + " AND type =2 ", null, null);
                }
                if (null != cursor) {
                    // Same per-row rounding as the today branch: each call is rounded up to whole
                    // minutes before it is added.
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        cursor.moveToPosition(i);
                        try {
                            callDuration = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            //不足1分钟按1分钟计
                            if (callDuration % 60 > 0) {
                                callDuration = callDuration / 60 + 1;
                            } else {
                                callDuration = callDuration / 60;
                            }
                        } catch (Exception e) {
                            callDuration = 1; //解析失败按1分钟计
                        }
                        duration += callDuration;
                    }
                    cursor.close();
                }
            } else if (3 == fromDate) {
                // fromDate 3 spans the current month, from midnight on its first day to 23:59:59
                // on its last day as worked out by TimeUtils.
                if (incoming) { //获取本月接入电话的时长
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.getMonthStartTime() + " AND date <= "
                                    + TimeUtils.getMonthEndTime(context) + " AND type =1 ", null, null);
                } else {
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION},
                            "date >= " + TimeUtils.getMonthStartTime() + " AND date <= "
                                    + TimeUtils.getMonthEndTime(context) + " AND type =2 ", null, null);
                }
                if (null != cursor) {
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        cursor.moveToPosition(i);
                        try {
                            callDuration = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            //不足1分钟按1分钟计
                            if (callDuration % 60 > 0) {
                                callDuration = callDuration / 60 + 1;
                            } else {
                                callDuration = callDuration / 60;
                            }
                        } catch (Exception e) {
                            callDuration = 1; //解析失败按1分钟计
                        }
                        duration += callDuration;
                    }
                    cursor.close();
                }
            }
        }
        // Any other fromDate value skips every branch and returns 0.
        return duration;
    }
}
