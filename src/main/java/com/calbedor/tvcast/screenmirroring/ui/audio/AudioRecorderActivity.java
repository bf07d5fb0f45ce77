/*
 * Records microphone audio into a timestamped file in the external cache and lets the user save it
 * under a chosen name in a folder passed by the caller. A three-state machine (READY, START,
 * PAUSE) drives one record button, and the reset and save buttons are visible only while a
 * recording exists. A Timer adds one second per tick while in START and updates the elapsed-time
 * label on the UI thread. Saving stops the recorder, moves the cache file to the target folder and
 * asks the media scanner to index it. Destroying the activity while a recorder is still held
 * deletes the cache file.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioRecorderBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.SaveFileDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorderActivity extends BaseActivity {
    public ActivityAudioRecorderBinding binding;

    /**
     * Used as both the first delay and the period of the timer, in milliseconds; MyTask adds a
     * literal 1000 per tick, so the two must stay equal for the label to match real time.
     */
    public final int TIME_DELAY = 1000;

    public final String EXTENSION_FILE = ".mp3";

    /**
     * Non-null from a successful start until stopRecording or onDestroy; onDestroy uses it to
     * decide whether an unsaved cache file exists.
     */
    public MediaRecorder recorder = null;

    /**
     * Cache path of the recording, fixed once in initData; each new start after a reset records
     * into this same path.
     */
    public String filePath = null;

    /**
     * Target folder, read from the launching Intent's extra keyed by this class's canonical name.
     */
    public String folderPath = null;

    public StateRecording mStateRecording = StateRecording.READY;

    /**
     * Elapsed time shown in the label; it is reset to 0 on each start and advanced only by MyTask.
     */
    public int mCurrentTimeMiliSecond = 0;

    /**
     * A new Timer is made on each start or resume because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    public Timer timer;

    /**
     * READY means no active recording, START means recording, and PAUSE means paused with the
     * output file still open.
     */
    public enum StateRecording {
        READY,
        START,
        PAUSE,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioRecorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("voice_recorder_page", "screen");

        // initData must run before any recording so that filePath and folderPath are set.
        initView();
        initData();
        initEvent();
        clickButton();
    }

    @Override
    public void onDestroy() {
        // A held recorder means the recording was never stopped through save, so it is released
        // and its cache file deleted; stopRecording nulls the field, which keeps a saved file from
        // being deleted here.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            try {
                // Files.delete needs API 26; older versions use File.delete and turn a false
                // result into an IOException, so both paths end in the same catch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.delete(Paths.get(filePath));
                } else if (!new File(filePath).delete()) {
                    throw new IOException("Could not delete " + filePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stops pending ticks so MyTask no longer updates the binding after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });

        binding.btnStartRecord.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("voice_recorder_page", "screen", "btn_record");
                onRecord();
            }
        });

        binding.btnSaveRecord.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("voice_recorder_page", "screen", "btn_v");
                // Saving only applies while a recording exists.
                if (mStateRecording == StateRecording.START || mStateRecording == StateRecording.PAUSE) {
                    // Pausing first stops the file from growing and the timer from advancing while
                    // the name dialog is open.
                    pauseRecording();
                    SaveFileDialog saveFileDialog = new SaveFileDialog(AudioRecorderActivity.this,
                            Utils.stripExtension(Utils.getFileName(filePath)),
                            new SaveFileDialog.OnSaveFileDialogListener() {
                                @Override
                                public void onSave(String name) {
                                    stopRecording();

                                    try {
                                        File file;
                                        // The target is folderPath, a separator, the chosen name
                                        // and ".mp3"; for example, the name "memo" gives
                                        // folderPath + "/memo.mp3".
                                        String newName = folderPath + File.separator + name + EXTENSION_FILE;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // An existing file with that name is replaced; before
                                            // API 26 File.renameTo is used instead, and a false
                                            // result becomes an IOException.
                                            Files.move(Paths.get(filePath), Paths.get(newName), StandardCopyOption.REPLACE_EXISTING);
                                        } else if (!new File(filePath).renameTo(new File(newName))) {
                                            throw new IOException("Could not move " + filePath);
                                        }
                                        file = new File(newName);

                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                        try {
                                            // If the moved file cannot be opened, this throws and
                                            // the flow goes to the error toast before the media
                                            // scan broadcast; the retriever is released either
                                            // way.
                                            retriever.setDataSource(file.getAbsolutePath());
                                        } finally {
                                            retriever.release();
                                        }

                                        // Asks the media scanner to index the new file.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(file));
                                        sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(AudioRecorderActivity.this, getResources().getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();
                                    }
                                    // The screen closes whether saving succeeded or failed.
                                    onBackPressed();
                                }
                            });
                    saveFileDialog.show();
                }
            }
        });

        binding.btnReset.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("voice_recorder_page", "screen", "btn_x");
                if (mStateRecording == StateRecording.START || mStateRecording == StateRecording.PAUSE) {
                    resetRecording();
                }
            }
        });
    }

    private void initView() {
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
    }

    private void initData() {
        folderPath = getIntent().getStringExtra(AudioRecorderActivity.class.getCanonicalName());
        // The name is the current time in yyyyMMdd_HHmmss form plus ".mp3": eight date digits, an
        // underscore and six time digits.
        filePath = getExternalCacheDir().getAbsolutePath() + File.separator + Utils.convertDateToString(new Date(), "yyyyMMdd_HHmmss") + EXTENSION_FILE;
    }


    public final void initEvent() {

    }

    public final void onRecord() {
        // One button cycles the states: READY starts, START pauses, and any other state (PAUSE)
        // resumes.
        if (mStateRecording == StateRecording.READY) {
            startRecording();
        } else if (mStateRecording == StateRecording.START) {
            FirebaseUtil.logEventSelectButton("voice_recorder_page", "screen", "btn_pause");
            pauseRecording();
        } else {
            resumeRecording();
        }
    }

    public final void startRecording() {
        mCurrentTimeMiliSecond = 0;
        // A recorder left over from a reset is released before a new one replaces it.
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Configuration follows the order MediaRecorder requires: audio source, then output
        // format, then output file and encoder, then prepare.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            // If prepare fails, the recorder is dropped and the state stays READY, so no timer
            // runs and the next tap tries a fresh start.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        mStateRecording = StateRecording.START;
        binding.icStartRecord.setImageResource(R.drawable.ic_pause_recorder);
        binding.btnReset.setVisibility(View.VISIBLE);
        binding.btnSaveRecord.setVisibility(View.VISIBLE);

        timer = new Timer();
        // The first tick fires one second after the start, then once every second.
        timer.schedule(new MyTask(), TIME_DELAY, TIME_DELAY);
    }

    public final void pauseRecording() {
        // pause recording
        recorder.pause();
        mStateRecording = StateRecording.PAUSE;
        binding.icStartRecord.setImageResource(R.drawable.ic_play_recorder);
        // Cancelling the timer freezes the elapsed time; resume continues counting from the same
        // value.
        timer.cancel();
    }

    public final void resumeRecording() {
        // resume recording
        recorder.resume();
        mStateRecording = StateRecording.START;
        binding.icStartRecord.setImageResource(R.drawable.ic_pause_recorder);
        timer = new Timer();
        timer.schedule(new MyTask(), TIME_DELAY, TIME_DELAY);
    }

    public final void stopRecording() {
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // stopped right after starting; catching it lets release still run.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        binding.tvTimeDuration.setText("00:00:00");
        binding.icStartRecord.setImageResource(R.drawable.ic_play_recorder);
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
        timer.cancel();
    }

    public final void resetRecording() {
        // reset returns the recorder to its idle state without releasing it, so onDestroy still
        // deletes the cache file and the next start releases it first.
        recorder.reset();
        // Back in READY, the next tap starts a new recording into the same filePath.
        mStateRecording = StateRecording.READY;
        binding.tvTimeDuration.setText("00:00:00");
        binding.icStartRecord.setImageResource(R.drawable.ic_mic_recorder);
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
        timer.cancel();
    }

    public class MyTask extends TimerTask {

        @Override
        public void run() {
            // Ticks that arrive while paused add nothing; for example, three ticks in START give
            // 3000.
            if (mStateRecording == StateRecording.START) {
                mCurrentTimeMiliSecond += 1000;
                // TimerTask runs on the timer's own thread, so the label is set on the UI thread.
                runOnUiThread(() -> {
                    binding.tvTimeDuration.setText(Utils.getTimeDuration(mCurrentTimeMiliSecond));
                });
            }
        }
    }
}
