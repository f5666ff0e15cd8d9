package pridalia;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;

/**
 * The copy of a downloaded textbook or courseware PDF that the reader opens and shares: kept under the app's own
 * files ("pdf/", by the download's file name), made from the download when it is missing.
 */
public class TextFileHelper {

    public static String getDestPath(String filePath) {
        return new File(new File(AppContext.getApplication().getFilesDir(), "pdf"), new File(filePath).getName()).getPath();
    }

    public static boolean copyToDest(String filePath) {
        File dest = new File(getDestPath(filePath));
        return FileUtils3.writeBytesToFile(readBytes(new File(filePath)), dest);
    }

    public static byte[] readBytes(File file) {
        return FileUtils2.readBytes(file);
    }
}
