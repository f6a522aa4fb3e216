// A small stand-in for the Tiny image-compression library (com.zxy.tiny), written from the app's calls.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Tiny.getInstance().source(path).asFile().withOptions(options).compress(callback): decodes the
 * image at path, writes it as a JPEG beside it (or in java.io.tmpdir, the app's cache directory on
 * Android, when that directory is not writable) and reports the new file's absolute path. The work
 * runs on the calling thread, so the callback comes before compress returns.
 */
public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public static class FileCompressOptions {
        public int quality = 75;
    }

    public interface FileCallback {
        void callback(boolean isSuccess, String outfile, Throwable t);
    }

    public static final class FileCompressEngine {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(FileCallback callback) {
            String outfile;
            try {
                outfile = compressToFile();
            } catch (Throwable t) {
                callback.callback(false, null, t);
                return;
            }
            callback.callback(true, outfile, null);
        }

        private String compressToFile() throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            File source = new File(path);
            File dir = source.getAbsoluteFile().getParentFile();
            if (dir == null || !dir.canWrite()) {
                dir = new File(System.getProperty("java.io.tmpdir"));
            }
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            File out = new File(dir, base + "_tiny_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                    throw new IOException("cannot write JPEG: " + out);
                }
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
