package com.zenvivik.callrecorder.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**基本的Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach, so it is there from onCreate on.
     */
    protected Activity mActivity;

    private CompositeSubscription mSubscriptions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Work added by a subclass stops with the fragment.
        mSubscriptions.unsubscribe();
    }

    protected void addSubscribe(Subscription subscribe) {
        mSubscriptions.add(subscribe);
    }
}
