/*
 * Gives each item a top gap of mTop, and the last item also a bottom gap of mBottom. These offsets
 * space the list rows and leave room after the final row.
 */
package com.zenvivik.callrecorder.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mTop;
    private int mBottom;

    public DividerItemDecoration(int top,int bottom){
        mTop=top;
        mBottom=bottom;
    }

    @Override public void getItemOffsets(Rect outRect, View view,
                                RecyclerView parent, RecyclerView.State state) {


        // Offsets are set only when the adapter has items. A view whose adapter position matches
        // no item, such as -1, gets only the top gap.
        if (parent.getAdapter().getItemCount()>0){
            if (parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
                //如果显示的是最后一条数据
                outRect.bottom=mBottom;
                outRect.top=mTop;
            }else{
                outRect.top=mTop;
            }
        }

    }
}
