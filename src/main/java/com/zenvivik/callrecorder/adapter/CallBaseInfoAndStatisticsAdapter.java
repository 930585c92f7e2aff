/*
 * Shows up to two text rows in a RecyclerView: a row of basic call info and a row of call
 * statistics, each formatted from a string resource. Each setter stores its data and asks for a
 * full rebind. getItemCount counts only the parts that are non-null, so the list grows from zero
 * to two rows as the data arrives. Every row uses the same inflated layout, and the root of that
 * layout is the TextView itself.
 */
package com.zenvivik.callrecorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.bean.CallBasicInfo;
import com.zenvivik.callrecorder.bean.CallInfoStatistics;

/**基本信息与统计数据
 * 适配器
 */
public class CallBaseInfoAndStatisticsAdapter extends RecyclerView.Adapter<CallBaseInfoAndStatisticsAdapter.CallInfoViewHolder> {

    private Context mContext;

    /**
     * Each row appears once its data has been set: the basic info first, the statistics after it.
     */
    private CallBasicInfo mCallBasicInfo;
    private CallInfoStatistics mCallInfoStatistics;

    public CallBaseInfoAndStatisticsAdapter(Context context) {
        mContext = context;
    }

    public void setCallBasicInfoData(CallBasicInfo info) {
        mCallBasicInfo = info;
        notifyDataSetChanged();
    }

    public void setCallInfoStatisticsData(CallInfoStatistics statistics) {
        mCallInfoStatistics = statistics;
        notifyDataSetChanged();
    }

    @Override
    public CallInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallInfoViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_call_info, parent, false));
    }

    @Override
    public void onBindViewHolder(CallInfoViewHolder holder, int position) {
        // Row 0 is the basic info whenever that is set. Any other case takes the statistics,
        // including row 0 while only the statistics are set, so row 1 exists only when both are
        // set.
        if (position == 0 && mCallBasicInfo != null) {
            holder.info.setText(mContext.getString(R.string.basic_info, mCallBasicInfo.mDuration,
                    mCallBasicInfo.mReallyOutgoing, mCallBasicInfo.mOutgoingPercent,
                    mCallBasicInfo.mOutgoingEstimate));
        } else {
            CallInfoStatistics cis = mCallInfoStatistics;
            holder.info.setText(mContext.getString(R.string.call_statistics, cis.mMIncoming,
                    cis.mMOutgoing, cis.mWIncoming, cis.mWOutgoing, cis.mTIncoming, cis.mTOutgoing));
        }
    }

    @Override
    public int getItemCount() {
        // Example: basic info set and statistics null gives 0 + ... = 1 row; both set gives 2.
        return (mCallBasicInfo == null ? 0 : 1) + (mCallInfoStatistics == null ? 0 : 1);
    }

    static class CallInfoViewHolder extends RecyclerView.ViewHolder {
        TextView info;

        CallInfoViewHolder(View itemView) {
            super(itemView);
            // The root of item_call_info must be a TextView, or this cast throws
            // ClassCastException.
            info = (TextView) itemView;
        }
    }
}
