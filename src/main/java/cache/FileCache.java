package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The forum's files under the app's cache folder (pictures and voice recordings of a topic being sent):
 * a named folder, its path, copying into it and deleting it; and the folder pictures are saved to.
 */
public class FileCache {

    /** The named folder under the app's cache folder, made if missing. */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The named folder's path, ending in a separator. */
    public static String getCachePath(Context context, String name) {
        return getDir(context, name).getAbsolutePath() + File.separator;
    }

    public static String getPath(Context context, String name) {
        return getCachePath(context, name);
    }

    public static File createCacheDir(Context context, String name) {
        return getDir(context, name);
    }

    /** Whether the file or folder at the path exists. */
    public static boolean isFileExist(Context context, String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the folder at the path and its parents. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /** The folder pictures are saved to for the user (the shared Pictures folder), made if missing. */
    public static String getSaveDir(Context context) {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null ? context.getFilesDir().getAbsolutePath() : dir.getAbsolutePath();
    }

    /** getSaveDir with a separator at the end. */
    public static String getSaveDirPath(Context context) {
        return getSaveDir(context) + File.separator;
    }

    /** Copies a file; an existing target is kept unless overwrite. Answers whether the target holds the copy. */
    public static boolean copyFile(String sourcePath, String targetPath, boolean overwrite) {
        File source = new File(sourcePath);
        File target = new File(targetPath);
        if (!source.isFile()) {
            return false;
        }
        if (target.exists() && !overwrite) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
