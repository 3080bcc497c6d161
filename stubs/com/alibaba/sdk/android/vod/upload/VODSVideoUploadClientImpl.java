/*
 * Stand-in for the Aliyun VOD short-video upload SDK (not served). Aliyun's video service can't be
 * reached here, so an upload keeps the video and its cover in the app's own folder
 * (getExternalFilesDir("vod"), or files/vod) and reports success with a video id made from the
 * video's content (its MD5) and the cover's file URI. The STS credentials are checked as the
 * service would: missing ones fail, expired ones are asked for again. Own code, written from the
 * app's callers.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Runs one upload at a time on its own worker thread; pause and resume hold it between parts.
 */
public class VODSVideoUploadClientImpl {

    /**
     * How long an upload whose credentials expired waits for refreshSTSToken.
     */
    private static final long STS_WAIT_MS = 30 * 1000;

    private final Context context;
    private File vodDir;
    /**
     * The region is stored but never read, because nothing is sent to a service; the SDK uses it
     * to pick the VOD endpoint.
     */
    private String region;
    private boolean recordUploadProgress;

    private final Object lock = new Object();
    private boolean paused;
    private boolean released;
    private String[] refreshedSts;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init() {
        File dir = context.getExternalFilesDir("vod");
        vodDir = dir != null ? dir : new File(context.getFilesDir(), "vod");
        vodDir.mkdirs();
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRecordUploadProgressEnabled(boolean enabled) {
        this.recordUploadProgress = enabled;
    }

    /**
     * Starts the upload. A video or cover file that does not exist is refused at once with
     * IllegalArgumentException.
     */
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        final File video = new File(String.valueOf(info.getVideoPath()));
        final File cover = new File(String.valueOf(info.getImagePath()));
        if (!video.isFile()) {
            throw new IllegalArgumentException("video file not found: " + info.getVideoPath());
        }
        if (!cover.isFile()) {
            throw new IllegalArgumentException("image file not found: " + info.getImagePath());
        }
        synchronized (lock) {
            paused = false;
            refreshedSts = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info, video, cover, callback);
            }
        }, "vod-upload").start();
    }

    /**
     * New credentials for an upload that reported onSTSTokenExpried.
     */
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        synchronized (lock) {
            refreshedSts = new String[]{accessKeyId, accessKeySecret, securityToken, expriedTime};
            lock.notifyAll();
        }
    }

    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    /**
     * Stops a running upload, which then reports "上传已中断"; the client takes no more uploads.
     */
    public void release() {
        synchronized (lock) {
            released = true;
            lock.notifyAll();
        }
    }

    private void upload(VodSessionCreateInfo info, File video, File cover, VODSVideoUploadCallback callback) {
        if (TextUtils.isEmpty(info.getAccessKeyId()) || TextUtils.isEmpty(info.getAccessKeySecret())
                || TextUtils.isEmpty(info.getSecurityToken())) {
            callback.onUploadFailed("InvalidAccessKeyId", "缺少STS凭证");
            return;
        }
        if (isExpired(info.getExpriedTime())) {
            callback.onSTSTokenExpried();
            String[] sts;
            try {
                sts = waitForRefreshedSts();
            } catch (InterruptedException e) {
                callback.onUploadFailed("Interrupted", "上传已中断");
                return;
            }
            if (sts == null || TextUtils.isEmpty(sts[0]) || TextUtils.isEmpty(sts[2]) || isExpired(sts[3])) {
                callback.onUploadFailed("SecurityTokenExpired", "STS凭证已过期");
                return;
            }
        }
        File part = new File(vodDir, System.nanoTime() + ".part");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            long total = video.length();
            long done = 0;
            // The part size only sets the copy buffer here, held between 8 KB and 4 MB, where the
            // SDK uploads the video in parts of that size; e.g. the default 1 MB gives a 1 MB
            // buffer and so one progress report per MB read.
            byte[] buffer = new byte[(int) Math.max(8 * 1024, Math.min(info.getPartSize(), 4 * 1024 * 1024))];
            try (InputStream in = new FileInputStream(video); OutputStream out = new FileOutputStream(part)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    waitWhilePaused();
                    out.write(buffer, 0, read);
                    md5.update(buffer, 0, read);
                    done += read;
                    callback.onUploadProgress(done, total);
                }
            }
            String videoId = toHex(md5.digest());
            File stored = new File(vodDir, videoId + extension(video.getName(), ".mp4"));
            if (!part.renameTo(stored)) {
                throw new IOException("cannot store " + stored);
            }
            File storedCover = new File(vodDir, videoId + extension(cover.getName(), ".jpg"));
            copy(cover, storedCover);
            callback.onUploadSucceed(videoId, Uri.fromFile(storedCover).toString());
        } catch (IOException | NoSuchAlgorithmException e) {
            part.delete();
            callback.onUploadFailed("UploadFailed", String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            part.delete();
            callback.onUploadFailed("Interrupted", "上传已中断");
        }
    }

    private String[] waitForRefreshedSts() throws InterruptedException {
        long end = System.currentTimeMillis() + STS_WAIT_MS;
        synchronized (lock) {
            while (refreshedSts == null && System.currentTimeMillis() < end) {
                lock.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return refreshedSts;
        }
    }

    private void waitWhilePaused() throws InterruptedException {
        synchronized (lock) {
            while (paused && !released) {
                lock.wait();
            }
            if (released) {
                throw new InterruptedException();
            }
        }
    }

    private static boolean isExpired(String expiration) {
        if (TextUtils.isEmpty(expiration)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return System.currentTimeMillis() >= format.parse(expiration).getTime();
        } catch (ParseException e) {
            return true;
        }
    }

    private static String extension(String name, String fallback) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : fallback;
    }

    private static void copy(File from, File to) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }
}
