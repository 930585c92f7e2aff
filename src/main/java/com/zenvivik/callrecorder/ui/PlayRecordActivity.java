/*
 * Plays one recording chosen by its list position. It reads the position and call type from the
 * intent, fetches that row from the database, shows the caller, date and length, and starts
 * playback at once. One button toggles between pause and play, and when the audio ends the button
 * reads play again. The player is released when the activity is destroyed.
 */
package com.zenvivik.callrecorder.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.base.BaseActivity;
import com.zenvivik.callrecorder.bean.RecordingInfo;
import com.zenvivik.callrecorder.bean.RecordingInfoDao;
import com.zenvivik.callrecorder.util.DaoRecordingInfoUtils;
import com.zenvivik.callrecorder.util.TimeUtils;

import java.io.IOException;

/**播放一条通话录音
 */
public class PlayRecordActivity extends BaseActivity {

    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        // A missing position defaults to 0, which with the newest-first order below is the most
        // recent recording of that type.
        int position = getIntent().getIntExtra("PLAY_RECORDING_POSITION", 0);
        int type = getIntent().getIntExtra("EXTRAS_PHONE_TYPE", 0);
        // The same query as the list that was tapped, so position names the same row.
        RecordingInfo info = DaoRecordingInfoUtils.queryBuilder(this)
                .where(RecordingInfoDao.Properties.Type.eq(type))
                .orderDesc(RecordingInfoDao.Properties.Date)
                .offset(position)
                .limit(1)
                .unique();
        ((TextView) findViewById(R.id.tv_caller_name)).setText(info.getPhoneNum() + " / " + info.getName());
        ((TextView) findViewById(R.id.tv_call_date)).setText(TimeUtils.formatDate(info.getDate(), ""));
        ((TextView) findViewById(R.id.tv_call_duration)).setText(TimeUtils.formatShortTime(info.getDuration()));

        final Button playPause = (Button) findViewById(R.id.btn_play_pause);
        mMediaPlayer = new MediaPlayer();
        try {
            // If the file cannot be opened or prepared, an IOException lands below: the button is
            // disabled and the message is shown, while the call details stay on screen.
            mMediaPlayer.setDataSource(info.getPath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            playPause.setEnabled(false);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Resets the label when playback completes. The next tap then sees isPlaying false and
        // calls start, which replays a completed MediaPlayer from the beginning.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playPause.setText(R.string.play);
            }
        });
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label always names the action that the next tap will perform.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    playPause.setText(R.string.play);
                } else {
                    mMediaPlayer.start();
                    playPause.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player; mMediaPlayer must not be used after this.
        mMediaPlayer.release();
    }
}
