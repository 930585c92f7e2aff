/*
 * Shows call basic info and call statistics in one list and acts as the view side of
 * BasicInfoContract. A presenter is injected through setPresenter, and the fragment asks it to
 * load both data sets in three cases: when the view is built, when reloadBaseCallInfo is called,
 * or when an EventBus MessageEvent carrying 0 arrives. Results come back through showCallBasicInfo
 * and showCallStatistics, which feed the one adapter made in onCreate. The EventBus registration
 * and the presenter both live from onCreate to onDestroy, not with the view.
 */
package com.zenvivik.callrecorder.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.adapter.CallBaseInfoAndStatisticsAdapter;
import com.zenvivik.callrecorder.adapter.DividerItemDecoration;
import com.zenvivik.callrecorder.base.BaseFragment;
import com.zenvivik.callrecorder.basicinfo.BasicInfoContract;
import com.zenvivik.callrecorder.bean.CallBasicInfo;
import com.zenvivik.callrecorder.bean.CallInfoStatistics;
import com.zenvivik.callrecorder.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseCallInfoFragment extends BaseFragment implements BasicInfoContract.View {
    private static final String TAG = "BaseCallInfoFragment";
    private BasicInfoContract.Presenter mPresenter;
    private CallBaseInfoAndStatisticsAdapter mBasicCallAdapter;

    @BindView(R.id.base_call_info) RecyclerView mRecyclerView;
    @BindView(R.id.id_loading_progressbar) ProgressBar mLoadingProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so events still trigger reloads while no
        // view exists; the unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);
        // Made once per fragment rather than per view, so data already handed to it is kept when
        // onCreateView runs again.
        mBasicCallAdapter = new CallBaseInfoAndStatisticsAdapter(getActivity());
    }

    public static BaseCallInfoFragment newInstance() {
        return new BaseCallInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.basic_call_info_fragment, container, false);

        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The same dimension is passed for both divider arguments.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                (int) getResources().getDimension(R.dimen.item_divider_top),
                (int) getResources().getDimension(R.dimen.item_divider_top)));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBasicCallAdapter);

        // setPresenter must come before the view is built for this first load to happen; with a
        // null presenter nothing loads until a reload call or event after it is set.
        if (mPresenter != null) {
            mPresenter.loadCallBasicInfo();
            mPresenter.loadCallStatistics();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.unsubscribe();
    }

    @Override
    public void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        // Hiding waits 500 ms, posted to the progress bar's own message queue.
        mLoadingProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingProgressBar.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void showCallBasicInfo(CallBasicInfo callBasicInfo) {
        mBasicCallAdapter.setCallBasicInfoData(callBasicInfo);
    }

    @Override
    public void showCallStatistics(CallInfoStatistics callInfoStatistics) {
        mBasicCallAdapter.setCallInfoStatisticsData(callInfoStatistics);
    }

    @Override
    public void setPresenter(BasicInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void reloadBaseCallInfo(){
        if (mPresenter != null) {
            mPresenter.loadCallBasicInfo();
            mPresenter.loadCallStatistics();
        }
    }

    /**
     * MAIN mode delivers on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msgEvent) {
        // Only message 0 reloads; SettingsFragment posts 0 after the basic call duration setting
        // changes.
        if (msgEvent.getMsg() != 0 || mPresenter == null)
            return;
        mPresenter.loadCallBasicInfo();
        mPresenter.loadCallStatistics();
    }
}
