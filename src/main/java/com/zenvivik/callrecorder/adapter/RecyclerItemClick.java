/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every touch event goes to a
 * GestureDetectorCompat. Its listener finds the child view under the touch point and reports it to
 * OnItemClickListener together with its layout position.
 */
package com.zenvivik.callrecorder.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClick implements RecyclerView.OnItemTouchListener {

    private  GestureDetectorCompat mGestureDetectorCompat;

    private OnItemClickListener mListener;

    private final RecyclerView mRecyclerView;

    public RecyclerItemClick(RecyclerView recyclerView, OnItemClickListener listener) {
        this.mListener=listener;
        mRecyclerView=recyclerView;
        mGestureDetectorCompat=new GestureDetectorCompat(recyclerView.getContext(),
                new GestureListener());
    }

    /**
     * Returns false so the RecyclerView keeps scrolling and its children still get the touch. The
     * detector only observes.
     */
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // 将事件转换成手势传递给GestureDetector
        mGestureDetectorCompat.onTouchEvent(e);
        return false;
    }

    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        // 将事件转换成手势传递给GestureDetector
        mGestureDetectorCompat.onTouchEvent(motionEvent);
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Touches between items, or with no listener set, are dropped.
            View childView=mRecyclerView.findChildViewUnder(e.getX(),e.getY());
            if (childView != null && mListener != null){
                mListener.onItemClick(childView,
                        mRecyclerView.getChildLayoutPosition(childView));
            }
            // Returning true marks the tap as handled by the detector.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView=mRecyclerView.findChildViewUnder(e.getX(),e.getY());
            if (childView != null && mListener != null){
                mListener.onItemLongClick(childView,
                        mRecyclerView.getChildLayoutPosition(childView));
            }
        }
    }

    /**
     * The callback for the item view and its layout position, on a tap or a long press.
     */
    public interface  OnItemClickListener{
        void  onItemClick(View view, int position);
        void  onItemLongClick(View view,int position);

    }
}
