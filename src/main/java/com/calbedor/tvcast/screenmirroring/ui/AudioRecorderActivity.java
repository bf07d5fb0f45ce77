/*
 * Records microphone audio into a timestamped .m4a file in the external cache. On save, it moves
 * the file under a user-chosen name into the directory passed in the intent and asks the media
 * scanner to index it. A three-value RecordState drives the main button: READY starts a new
 * MediaRecorder, START pauses and PAUSE resumes, while reset and save return the screen to its
 * idle look. While in START, a java.util.Timer adds one interval to elapsedMillis on each tick and
 * posts the formatted time to the UI thread. A recorder still held when the screen is destroyed
 * marks an unsaved recording, and its cache file is deleted.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.AudioRecorderBinding;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.SaveFileDialog;

import g5.AnalyticsTracker;
import g5.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import t5.BaseActivity;

public class AudioRecorderActivity extends BaseActivity {

    /**
     * READY means no recording is running, START means recording with the timer counting, and
     * PAUSE means the recorder is paused with its timer cancelled.
     */
    public enum RecordState {
        READY, START, PAUSE
    }

    // Adds one tick to the elapsed time while recording and shows it on the UI thread.
    public class ElapsedTimerTask extends TimerTask {

        /**
         * Runs on the Timer's background thread; ticks are ignored unless recording, and the view
         * update is posted to the UI thread because views may only be touched there.
         */
        @Override
        public void run() {
            if (state == RecordState.START) {
                elapsedMillis += timerIntervalMs;
                runOnUiThread(this::updateTimeDisplay);
            }
        }

        private void updateTimeDisplay() {
            binding.tvTimer.setText(NetworkUtils.formatDuration(elapsedMillis));

        }
    }

    public AudioRecorderBinding binding;

    /**
     * Serves as the timer's delay, its period and the per-tick increment, so each tick adds one
     * second: five ticks give elapsedMillis 5000.
     */
    public final int timerIntervalMs = 1000;
    /**
     * Used by both the cache file and the saved file, so the move keeps the container's extension.
     */
    public final String fileExtension = ".m4a";

    /**
     * Non-null from a successful start until stopRecording; onDestroy treats a non-null recorder
     * as an unsaved recording and deletes its file.
     */
    public MediaRecorder recorder = null;
    /**
     * Computed once in initFromIntent, so every start on this screen, including one after a reset,
     * writes to the same cache path.
     */
    public String outputFilePath = null;
    /**
     * Target folder for saved recordings, taken from the intent extra keyed by this class's
     * canonical name.
     */
    public String saveDirectory = null;
    public RecordState state = RecordState.READY;
    public Timer elapsedTimer;
    /**
     * Only startRecording sets this back to zero, so pauses and resumes keep adding to it.
     */
    public int elapsedMillis = 0;

    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(rippleView -> {
            onBackPressed();
        });
    }

    @OnClick(R.id.btnReset)
    public void btnResetClicked() {
        binding.btnReset.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("voice_recorder_page", "screen", "btn_x");
            // Reset only applies while a recording exists; in READY the tap is just logged.
            if (state == RecordState.START || state == RecordState.PAUSE) {
                resetRecording();
            }
        });
    }

    @OnClick(R.id.btnSaveRecord)
    public void btnSaveRecordClicked() {
        binding.btnSaveRecord.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("voice_recorder_page", "screen", "btn_v");
            if (state == RecordState.START || state == RecordState.PAUSE) {
                // Pausing first holds both the audio and the timer while the name dialog is open.
                // The suggested name is the cache file name without its extension, that is, the
                // yyyyMMdd_HHmmss timestamp.
                pauseRecording();
                new SaveFileDialog(this, NetworkUtils.removeExtension(NetworkUtils.getFileName(outputFilePath)), new SaveFileDialog.SaveCallback() {
                    @Override
                    public void onSave(String fileName) {
                        // stop finalises the MPEG-4 file and the recorder is released before the
                        // file is moved.
                        stopRecording();
                        // Move the cached recording into the album folder and let the media scanner index it.
                        try {
                            // For example, a directory dir and the name memo give dir/memo.m4a.
                            String resultFilePath = saveDirectory + File.separator + fileName + fileExtension;
                            // On API 26 and later the move replaces an existing file of that name;
                            // earlier versions use renameTo, whose false result becomes an
                            // IOException so that it reaches the error toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                java.nio.file.Files.move(java.nio.file.Paths.get(outputFilePath), java.nio.file.Paths.get(resultFilePath), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            } else if (!new File(outputFilePath).renameTo(new File(resultFilePath))) {
                                throw new IOException("Could not move " + outputFilePath);
                            }

                            File file = new File(resultFilePath);
                            // Opening the moved file as a data source throws if it cannot be read,
                            // which sends a broken recording to the error toast; the retriever is
                            // released either way.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(file.getAbsolutePath());
                            } finally {
                                retriever.release();
                            }

                            // The scan broadcast asks the media scanner to index the new file so
                            // that media queries can find it.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(AudioRecorderActivity.this, getResources().getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();
                        }
                        // The screen closes whether or not the move succeeded; a failure is shown first.
                        onBackPressed();
                    }
                }).show();
            }
        });
    }

    @OnClick(R.id.btnStartRecord)
    public void btnStartRecordClicked() {
        binding.btnStartRecord.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("voice_recorder_page", "screen", "btn_record");
            toggleRecording();

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioRecorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Views are bound before hideActionButtons touches them, and reset and save stay hidden
        // until a recording starts; the intent is read here, before any recording needs its paths.
        ButterKnife.bind(this);
        AnalyticsTracker.logScreen("voice_recorder_page", "screen");
        hideActionButtons();
        initFromIntent();
        prepareUi();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from posting to the views of a destroyed screen.
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        // Only a recorder that was never stopped through save reaches this branch, so its cache
        // file holds an unsaved recording and is removed. On the newer path a missing file
        // surfaces as an IOException, which is printed.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    java.nio.file.Files.delete(java.nio.file.Paths.get(outputFilePath));
                } else {
                    File file = new File(outputFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    public final void initFromIntent() {
        saveDirectory = getIntent().getStringExtra(AudioRecorderActivity.class.getCanonicalName());
        // The file name is the current time as yyyyMMdd_HHmmss, so a recording started at 14:05:09
        // ends in _140509.m4a.
        outputFilePath = getExternalCacheDir().getAbsolutePath() + File.separator + NetworkUtils.formatDate(new Date(), "yyyyMMdd_HHmmss") + fileExtension;
    }

    public final void prepareUi() {
    }

    public final void hideActionButtons() {
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
    }

    public final void toggleRecording() {
        // READY starts, START pauses, and the remaining state, PAUSE, resumes; only the pause
        // branch logs its own event.
        if (state == RecordState.READY) {
            startRecording();
        } else if (state == RecordState.START) {
            AnalyticsTracker.logEvent("voice_recorder_page", "screen", "btn_pause");
            pauseRecording();
        } else {
            resumeRecording();
        }
    }

    public final void pauseRecording() {
        // Cancelling the Timer ends it for good, so resumeRecording builds a new one.
        recorder.pause();
        state = RecordState.PAUSE;
        binding.imgRecord.setImageResource(R.drawable.ic_play_recorder);
        elapsedTimer.cancel();

    }

    public final void resetRecording() {
        // The recorder is released. startRecording later builds a new
        // MediaRecorder anyway.
        recorder.reset();
        recorder.release();
        // Back to READY with the timer text zeroed and reset and save hidden; the next start
        // overwrites the same cache file.
        state = RecordState.READY;
        binding.tvTimer.setText("00:00:00");
        binding.imgRecord.setImageResource(R.drawable.ic_mic_recorder);
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
        elapsedTimer.cancel();

    }


    public final void resumeRecording() {
        recorder.resume();
        state = RecordState.START;
        binding.imgRecord.setImageResource(R.drawable.ic_pause_recorder);
        // A cancelled java.util.Timer cannot be rescheduled, so each resume creates a fresh one.
        // The first tick comes one interval later, and elapsedMillis continues from its paused
        // value.
        elapsedTimer = new Timer();
        elapsedTimer.schedule(new ElapsedTimerTask(), timerIntervalMs, timerIntervalMs);
    }

    public final void startRecording() {
        elapsedMillis = 0;
        // A new recorder is made for each start. The setters run in the order source, format,
        // output file, encoder, which MediaRecorder requires before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputFilePath);
        // AMR narrow-band audio inside an MPEG-4 container.
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            // A prepare failure is logged, the recorder is released, and recording does not start.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            // The state stays READY, so the next tap tries again with a fresh recorder.
            return;
        }
        // Reset and save appear only once recording has actually started.
        recorder.start();
        state = RecordState.START;
        binding.imgRecord.setImageResource(R.drawable.ic_pause_recorder);
        binding.btnReset.setVisibility(View.VISIBLE);
        binding.btnSaveRecord.setVisibility(View.VISIBLE);

        elapsedTimer = new Timer();
        elapsedTimer.schedule(new ElapsedTimerTask(), timerIntervalMs, timerIntervalMs);
    }

    public final void stopRecording() {
        // Nulling the recorder after release marks the recording as saved, so onDestroy will not
        // try to delete its file.
        recorder.stop();
        recorder.release();
        recorder = null;
        binding.tvTimer.setText("00:00:00");
        binding.imgRecord.setImageResource(R.drawable.ic_play_recorder);
        binding.btnReset.setVisibility(View.GONE);
        binding.btnSaveRecord.setVisibility(View.GONE);
        elapsedTimer.cancel();

    }
}
