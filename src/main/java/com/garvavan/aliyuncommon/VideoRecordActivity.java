/*
 * Lets the user pick a video with the system content picker, copies it on a background thread into
 * Constants.SDCardConstants.OUTPUT_PATH_DIR under a time-stamped name, reads its length, and
 * returns the result to the caller on the main thread. onCreate opens the picker only on a fresh
 * start. The chosen Uri is kept in pendingVideo and saved with the instance state. If the activity
 * is recreated, onCreate replays that choice through onActivityResult, so the copy runs again.
 */
package com.garvavan.aliyuncommon;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.garvavan.aliyuncommon.utils.Constants;
import com.garvavan.aliyuncommon.utils.ThreadUtils;
import com.garvavan.aliyuncommon.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The recorder that VideoManager starts with the recording settings as extras. The camera is a
 * device that is not here, so this stand-in lets the user choose a video file instead; the file is
 * copied to Constants.SDCardConstants.OUTPUT_PATH_DIR and handed back as a finished recording:
 * RESULT_OK with "result_type" 4002, "output_path" and "duration" (ms). Choosing nothing gives
 * RESULT_CANCELED.
 */
public class VideoRecordActivity extends Activity {

    private static final String TAG = "VideoRecordActivity";
    private static final int REQUEST_PICK_VIDEO = 3001;
    public static final int RESULT_TYPE_RECORD = 4002;
    /**
     * Bundle key under which the chosen Uri survives recreation.
     */
    private static final String KEY_PENDING_VIDEO = "pending_video";

    /**
     * Set as soon as a video is chosen and kept until the activity finishes, so a recreated
     * instance can redo the copy.
     */
    private Uri pendingVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; a recreated instance never opens the picker again.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("video/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK_VIDEO);
        } else {
            // Replaying the saved Uri as a RESULT_OK answer reuses the same copy path that a real
            // picker answer takes.
            Uri pending = savedInstanceState.getParcelable(KEY_PENDING_VIDEO);
            if (pending != null) {
                onActivityResult(REQUEST_PICK_VIDEO, RESULT_OK, new Intent().setData(pending));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingVideo != null) {
            outState.putParcelable(KEY_PENDING_VIDEO, pendingVideo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO) {
            return;
        }
        // A cancelled picker, a missing intent or a missing Uri all end with RESULT_CANCELED and
        // no file.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Uri video = data.getData();
        pendingVideo = video;
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // OUTPUT_PATH_DIR ends with a separator, so the clock in ms is appended directly:
                // a clock of 1234 gives OUTPUT_PATH_DIR + "1234.mp4".
                final File output = new File(Constants.SDCardConstants.OUTPUT_PATH_DIR + System.currentTimeMillis() + ".mp4");
                boolean copied = copy(video, output);
                // The length is read only from a completed copy. A copy whose length can't be read
                // is still returned, with duration 0.
                final long duration = copied ? readDuration(output) : 0;
                final boolean ok = copied;
                // setResult and finish must run on the main thread, after the background copy is
                // done.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            Intent result = new Intent();
                            result.putExtra("result_type", RESULT_TYPE_RECORD);
                            result.putExtra("output_path", output.getAbsolutePath());
                            result.putExtra("duration", duration);
                            setResult(RESULT_OK, result);
                        } else {
                            ToastUtils.showInCenter(VideoRecordActivity.this, "视频读取失败");
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        });
    }

    private boolean copy(Uri from, File to) {
        // The mkdirs result is not checked; if the folder is missing, FileOutputStream throws and
        // the catch below reports a failed copy.
        to.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            // The resolver may give no stream for the Uri; that counts as a failed copy.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            // Only the count returned by each read is written, so the last, partly filled chunk
            // adds no stray bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "copy: " + e);
            // Deletes the partly written file so that a failed copy leaves no broken video behind.
            to.delete();
            return false;
        }
    }

    /**
     * The video's length in ms, 0 when it can't be read.
     */
    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string in ms; a value that doesn't parse throws
            // NumberFormatException, which the catch turns into 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Release is guarded so that its exception cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e(TAG, "readDuration: " + e);
            }
        }
    }
}
