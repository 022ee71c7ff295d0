// Stand-in for com.vincent.videocompressor.VideoCompress (library not served). With no video
// codec at hand it does not re-encode: it copies the source video to the target path on a
// background thread, reporting start, progress, success or failure to the listener on the main
// thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    private VideoCompress() {
    }

    public static void compressVideoHigh(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File src = new File(srcPath);
            File dest = new File(destPath);
            long total = Math.max(1, src.length());
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[256 * 1024];
                long copied = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    final float percent = copied * 100f / total;
                    main.post(() -> listener.onProgress(percent));
                }
            } catch (Exception e) {
                dest.delete();
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }, "VideoCompress").start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
