/* Stand-in for FileUtils (com.zlw.main.recorderlib.utils), which is not served here: file helpers of the recorder. */
package com.zlw.main.recorderlib.utils;

import java.io.File;

public class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
