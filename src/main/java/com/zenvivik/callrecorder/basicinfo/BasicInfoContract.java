/*
 * Defines how a view that shows or hides a loading state and renders basic call info and call
 * statistics pairs with a presenter that loads both and drives that loading state.
 */
package com.zenvivik.callrecorder.basicinfo;

import com.zenvivik.callrecorder.base.BasePresenter;
import com.zenvivik.callrecorder.base.BaseView;
import com.zenvivik.callrecorder.bean.CallBasicInfo;
import com.zenvivik.callrecorder.bean.CallInfoStatistics;

public interface BasicInfoContract {
    interface View extends BaseView<Presenter>{
        void showLoading();

        void dismissLoading();

        void showCallBasicInfo(CallBasicInfo info);

        void showCallStatistics(CallInfoStatistics statistics);
    }

    interface Presenter extends BasePresenter{
        void showLoading();

        void dismissLoading();

        void loadCallBasicInfo();

        void loadCallStatistics();
    }
}
