/*
 * Loads two summaries from the call log off the main thread and hands them to the view. Each load
 * wraps a private builder in an Observable that runs on the IO scheduler and delivers on the main
 * thread. Every subscription goes into one CompositeSubscription, and unsubscribe() cancels them
 * together. getBasicInfo reads a duration threshold from preferences and derives a percentage and
 * a month-end estimate from this month's outgoing total. getStatisticsData collects outgoing and
 * incoming totals for the month, the week and today.
 */
package com.zenvivik.callrecorder.basicinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenvivik.callrecorder.bean.CallBasicInfo;
import com.zenvivik.callrecorder.bean.CallInfoStatistics;
import com.zenvivik.callrecorder.util.CallUtils;
import com.zenvivik.callrecorder.util.PrefsHelper;
import com.zenvivik.callrecorder.util.PrefsUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasicInfoPresenter implements BasicInfoContract.Presenter {

    private static final String TAG = "BasicInfoPresenter";

    @NonNull
    private BasicInfoContract.View mView;

    @NonNull
    private Context mContext;

    /**
     * Holds every load's subscription so unsubscribe() can cancel all in-flight loads at once;
     * once it is unsubscribed, RxJava 1 unsubscribes anything added later right away, so loads
     * started after that deliver nothing.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public BasicInfoPresenter(@NonNull Context context, @NonNull BasicInfoContract.View mView) {
        this.mView = mView;
        mContext = context;
        // setPresenter runs before mSubscriptions is created, so the view must not start a load
        // from inside setPresenter.
        mView.setPresenter(this);
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Does nothing; loads start only when the view calls loadCallBasicInfo or loadCallStatistics.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Checked first so a repeated call leaves the already-cancelled composite alone.
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public void showLoading() {
        mView.showLoading();
    }

    @Override
    public void dismissLoading() {
        mView.dismissLoading();
    }

    @Override
    public void loadCallBasicInfo() {
        // The loading state is shown before the work is queued and cleared only in onCompleted;
        // onError shows a toast and does not call dismissLoading.
        showLoading();
        mSubscriptions.add(
                Observable
                        .fromCallable(new Callable<CallBasicInfo>() {
                            @Override
                            public CallBasicInfo call() {
                                return getBasicInfo();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<CallBasicInfo>() {
                            @Override
                            public void onCompleted() {
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(mContext, "loadCallBasicInfo error = " + e.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CallBasicInfo callBasicInfo) {
                                mView.showCallBasicInfo(callBasicInfo);
                            }
                        })
        );
    }

    @Override
    public void loadCallStatistics() {
        // Unlike loadCallBasicInfo this does not call showLoading, yet onCompleted still calls
        // dismissLoading on the view.
        mSubscriptions.add(
                Observable
                        .fromCallable(new Callable<CallInfoStatistics>() {
                            @Override
                            public CallInfoStatistics call() {
                                return getStatisticsData();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<CallInfoStatistics>() {
                            @Override
                            public void onCompleted() {
                                mView.dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(mContext, "loadCallStatistics error = " + e.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CallInfoStatistics callInfoStatistics) {
                                mView.showCallStatistics(callInfoStatistics);
                            }
                        })
        );

    }

    /**
     * 获取统计数据(无论是否过滤，统计数据都包含所有的通话记录)
     * @see CallInfoStatistics
     */
    private CallInfoStatistics getStatisticsData() {
        CallInfoStatistics cis = new CallInfoStatistics();
        PrefsHelper.getStringValue(mContext, "TEL_FILTER_TOTAL", "TEL_FILTER_KEY", "");

        // 3 = 本月, 2 = 本周, 1 = 今天
        cis.mMOutgoing = CallUtils.getCallDurationFromCallLogs(mContext, 3, false);
        // The boolean selects the direction: true fills the Incoming fields and false the Outgoing
        // ones, and each of the six calls queries the call log on its own.
        cis.mMIncoming = CallUtils.getCallDurationFromCallLogs(mContext, 3, true);
        cis.mWOutgoing = CallUtils.getCallDurationFromCallLogs(mContext, 2, false);
        cis.mWIncoming = CallUtils.getCallDurationFromCallLogs(mContext, 2, true);
        cis.mTOutgoing = CallUtils.getCallDurationFromCallLogs(mContext, 1, false);
        cis.mTIncoming = CallUtils.getCallDurationFromCallLogs(mContext, 1, true);
        return cis;
    }

    /**
     * 获取基本信息 不考虑是否过滤
     * @see CallBasicInfo
     */
    private CallBasicInfo getBasicInfo() {
        CallBasicInfo cbc = new CallBasicInfo();
        GregorianCalendar calendar = new GregorianCalendar();
        Date date = new Date();
        // Only week-based fields depend on the first-day setting below, so maxDays and dayOfMonth
        // come out the same either way.
        calendar.setTime(date);
        // 本国 周一为第一天 Locale.FRANCE周一为第一天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 本月最大天数
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 今天为本月中的第几天
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        PrefsHelper.getStringValue(mContext, "TEL_FILTER_TOTAL", "TEL_FILTER_KEY", "");
        // 获取通话时间阈值
        String callDuration = PrefsUtils.getValue(mContext, "BASIC_CALL_DURATION_KEY", "0");
        // A missing key yields "0"; a null or empty value and text that is not an integer all fall
        // back to 0, and only the parse failure is logged.
        if (!TextUtils.isEmpty(callDuration)) {
            try {
                cbc.mDuration = Integer.parseInt(callDuration);
            } catch (NumberFormatException e) {
                cbc.mDuration = 0;
                Log.e(TAG, "getBasicInfo: " + e.getMessage());
            }
        } else {
            cbc.mDuration = 0;
        }
        // 获取主叫的统计数据
        cbc.mReallyOutgoing = CallUtils.getCallDurationFromCallLogs(mContext, 3, false);
        // 已经通过的号码的主动呼叫占通话时间的百分比
        if (cbc.mDuration <= 0) {
            // A threshold of 0 or below gives 0%, which also keeps the next branch from dividing
            // by zero.
            cbc.mOutgoingPercent = 0;
        } else {
            // 100.0 forces double division: 600 outgoing against a threshold of 3000 gives 20.0.
            cbc.mOutgoingPercent = cbc.mReallyOutgoing * 100.0 / cbc.mDuration;
        }
        // 获取今天，剩余n天的预估主动呼叫
        cbc.mOutgoingEstimate =  cbc.mReallyOutgoing * maxDays / dayOfMonth;

        // mOutgoingEstimate above scales the month's outgoing total to the whole month with
        // integer math: 600 by day 10 of a 30-day month gives 600 * 30 / 10 = 1800, and dayOfMonth
        // is at least 1, so it never divides by zero.
        return cbc;
    }
}
