/*
 * Creates files in named folders under the app's own storage. It uses the external files folder,
 * falls back to the internal one when that is unavailable, and returns null on any failure.
 */
package cn.quarirex.zn.upphoto.utils;

import java.io.File;
import java.io.IOException;

import cn.quarirex.zn.app.MyApplication;

public class FileUtil {

    /**
     * Folders under the app's external files folder (or its internal one when there is none).
     */
    public enum PATH {
        ETC_PHOTO("photo");

        private final String folder;

        PATH(String folder) {
            this.folder = folder;
        }
    }

    /**
     * 在指定目录下创建文件，目录不存在时先创建；失败时返回null
     */
    public static File createFile(PATH path, String name) {
        // getExternalFilesDir returns null when shared storage is not available.
        File root = MyApplication.context.getExternalFilesDir(null);
        if (root == null) {
            root = MyApplication.context.getFilesDir();
        }
        File dir = new File(root, path.folder);
        // A folder that is missing and cannot be created gives null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try {
            // An existing file is returned as it is, not emptied, so the caller may get its old
            // contents.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
