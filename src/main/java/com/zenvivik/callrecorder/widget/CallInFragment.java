/*
 * Lists recordings whose Type column is 2, newest Date first, and opens PlayRecordActivity for a
 * tapped row. onCreateView inflates the layout, binds the views, and wires a new empty adapter, a
 * divider decoration and a click listener into the RecyclerView. onViewCreated then shows the
 * progress bar and runs the database query on an IO thread. Each row is delivered on the main
 * thread and appended to the adapter, and the subscription is handed to BaseFragment through
 * addSubscribe.
 */
package com.zenvivik.callrecorder.widget;

import android.content.Intent;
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
import com.zenvivik.callrecorder.adapter.CallRecordingAdapter;
import com.zenvivik.callrecorder.adapter.DividerItemDecoration;
import com.zenvivik.callrecorder.adapter.RecyclerItemClick;
import com.zenvivik.callrecorder.base.BaseFragment;
import com.zenvivik.callrecorder.bean.RecordingInfo;
import com.zenvivik.callrecorder.bean.RecordingInfoDao;
import com.zenvivik.callrecorder.ui.PlayRecordActivity;
import com.zenvivik.callrecorder.util.DaoRecordingInfoUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CallInFragment extends BaseFragment {
    @BindView(R.id.rv_recording) RecyclerView mRvRecording;
    @BindView(R.id.item_progressbar) ProgressBar mLoadProgress;

    private CallRecordingAdapter mAdapter;

    public static CallInFragment newInstance() {
        return new CallInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_recording_fragment, container, false);

        ButterKnife.bind(this, view);
        // Starts empty and is created with each view, which queries its own rows in
        // onViewCreated. Rows are appended one by one in onNext.
        mAdapter = new CallRecordingAdapter(mActivity, new ArrayList<RecordingInfo>());

        mRvRecording.setHasFixedSize(true);
        mRvRecording.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvRecording.setAdapter(mAdapter);
        mRvRecording.addItemDecoration(new DividerItemDecoration(
                (int) getResources().getDimension(R.dimen.item_divider_top),
                (int) getResources().getDimension(R.dimen.item_divider_top)));
        // The listener reports list positions, which map to rows of this fragment's type-2,
        // date-descending query.
        mRvRecording.addOnItemTouchListener(new RecyclerItemClick(mRvRecording,
                new RecyclerItemClick.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mActivity, PlayRecordActivity.class);
                        // Only the position and the type code are sent, not the RecordingInfo, so
                        // the position means something only together with type 2 and the same
                        // ordering.
                        intent.putExtra("PLAY_RECORDING_POSITION", position);
                        intent.putExtra("EXTRAS_PHONE_TYPE", 2);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before the query starts and hidden only from onCompleted.
        mLoadProgress.setVisibility(View.VISIBLE);
        // observeOn moves onNext and onCompleted to the main thread; subscribeOn runs
        // subscription, and with it the deferred query, on Schedulers.io(), whatever its place in
        // the chain.
        addSubscribe(
                Observable.defer(new Func0<Observable<RecordingInfo>>() {
                    @Override
                    public Observable<RecordingInfo> call() {
                        // from emits each list element in order and then completes; an empty
                        // result completes at once, leaving the list empty and hiding the progress
                        // bar.
                        return Observable.from(DaoRecordingInfoUtils.queryBuilder(mActivity)
                                .where(RecordingInfoDao.Properties.Type.eq(2))
                                .orderDesc(RecordingInfoDao.Properties.Date)
                                .build()
                                .list());
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<RecordingInfo>() {
                            @Override
                            public void onCompleted() {
                                // Hiding waits 500 ms after the last row arrives.
                                mLoadProgress.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadProgress.setVisibility(View.GONE);
                                    }
                                }, 500);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(RecordingInfo recordingInfo) {
                                // Rows arrive one per call, newest first, and each is appended to
                                // the end of the adapter's list.
                                mAdapter.addRecordingInfo(recordingInfo);
                            }
                        }));
    }
}
