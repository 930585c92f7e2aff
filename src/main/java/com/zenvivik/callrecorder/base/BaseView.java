/*
 * The view side of the contract, which is handed its presenter through setPresenter.
 */
package com.zenvivik.callrecorder.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
