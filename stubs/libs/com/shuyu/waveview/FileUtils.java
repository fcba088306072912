// Stand-in for GSYRecordWave's FileUtils (com.shuyu.waveview, not served by Maven Central): the
// recording folder and file deletion.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The recordings folder, with a trailing separator. */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "audioWave" + File.separator;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String filePath) {
        if (filePath == null || filePath.length() == 0) return;
        delete(new File(filePath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
