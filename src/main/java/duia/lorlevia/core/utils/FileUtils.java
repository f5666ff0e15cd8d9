package duia.lorlevia.core.utils;

import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The older core's files: the city, map and job lists and the resume PDF, at the places
 * tool_core's FileUtils3 keeps them.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return FileUtils3.pathExists(path);
    }

    public static String getCityJsonPath() {
        return FileUtils3.getCityJsonPath();
    }

    public static String getMapJsonPath() {
        return FileUtils3.getMapJsonPath();
    }

    public static String getJobListPath() {
        return FileUtils3.getJobJsonPath();
    }

    public static String getResumePath() {
        return FileUtils3.getResumeDirPath();
    }

    /** The resume PDF saved under the name the user gave it (ResumeDownPresenter.changeName). */
    public static String getResumeFilePath(String name) {
        return FileUtils3.getResumeFilePath(name);
    }

    public static String getPdfPath() {
        return FileUtils3.getDefaultResumePdfPath();
    }

    public static boolean createDir(String path) {
        return FileUtils3.ensureDirectory(new File(path));
    }

    /** Writes the text to the file (appending or replacing); false when it can't be written. */
    public static boolean writeFile(String path, String content, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            FileUtils3.ensureDirectory(file.getParentFile());
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
