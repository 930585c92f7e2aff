/*
 * Shows call recordings as RecyclerView rows. Each row has a round letter icon, the number and
 * name, a date and a duration. The adapter keeps the caller's list by reference without copying
 * it. The add and delete methods change that list and then send the matching insert or remove
 * notification, so the view stays in step with the data. Rows are inflated in onCreateViewHolder
 * and filled in onBindViewHolder from the item at that position.
 */
package com.zenvivik.callrecorder.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.bean.RecordingInfo;
import com.zenvivik.callrecorder.util.TimeUtils;

import java.util.List;

/**通话录音
 * 适配器
 */
public class CallRecordingAdapter extends RecyclerView.Adapter<CallRecordingAdapter.CallRecordingViewHolder> {

    private LayoutInflater mInflater;

    private List<RecordingInfo> mListRecordingInfo;

    /**
     * Supplies icon colours from the MATERIAL palette.
     */
    private ColorGenerator mGenerator=ColorGenerator.MATERIAL;

    public CallRecordingAdapter(Context context,List<RecordingInfo> list){
        mInflater=LayoutInflater.from(context);
        mListRecordingInfo=list;
    }


    @Override
    public CallRecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallRecordingViewHolder(
                mInflater.inflate(R.layout.item_recording_file,parent,false));
    }

    @Override
    public void onBindViewHolder(CallRecordingViewHolder holder, int position) {
        // The first character of the name, upper-cased, becomes the icon text; "alice" gives "A".
        // A one-character name is used whole, and an empty name gives an empty icon.
        RecordingInfo info=mListRecordingInfo.get(position);
        String firstLetter;
        if (info.getName().length()>1){
            firstLetter=info.getName().substring(0,1);
        }else{
            firstLetter=info.getName();
        }
        firstLetter=firstLetter.toUpperCase();
        // A fresh random colour is drawn on every bind, so a recycled or rebound row can change
        // icon colour.
        int color=mGenerator.getRandomColor();
        TextDrawable d= TextDrawable.builder().buildRound(firstLetter,color);
        holder.callerIcon.setImageDrawable(d);
        holder.callerName.setText(info.getPhoneNum()+" / "+info.getName());
        holder.callerDate.setText(TimeUtils.formatDate(info.getDate(),""));
        holder.callDuration.setText(TimeUtils.formatShortTime(info.getDuration()));

    }

    @Override
    public int getItemCount() {
        return mListRecordingInfo.size();
    }

    static class CallRecordingViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_caller_icon)
        AppCompatImageView callerIcon;
        @BindView(R.id.tv_caller_name)
        AppCompatTextView callerName;
        @BindView(R.id.tv_call_date)
        AppCompatTextView callerDate;
        @BindView(R.id.tv_call_duration)
        AppCompatTextView callDuration;

        public CallRecordingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Appends to the end, so the new item's position is the new size minus one.
     */
    public void addRecordingInfo(RecordingInfo info){
        mListRecordingInfo.add(info);
        notifyItemInserted(mListRecordingInfo.size()-1);
    }

    public void addRecordingInfoList(List<RecordingInfo> lst){
        // The old size is the first new position. With 3 items and 2 added, this notifies
        // positions 3 and 4.
        int start=mListRecordingInfo.size();
        mListRecordingInfo.addAll(lst);
        notifyItemRangeInserted(start,lst.size());
    }

    /**
     * Removes by index. A position outside the list throws from List.remove before any
     * notification is sent.
     */
    public void deleteRecordingInfo(int pos){
        mListRecordingInfo.remove(pos);
        notifyItemRemoved(pos);
    }
}
