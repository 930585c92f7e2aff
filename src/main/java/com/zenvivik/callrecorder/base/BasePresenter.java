package com.zenvivik.callrecorder.base;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BasePresenter {

    /**
     * Paired with unsubscribe, which releases whatever subscribe started.
     */
    void subscribe();

    void unsubscribe();
}
