/*
 * Static helpers that pick the app's download root (phone storage or a card), build per-feature
 * folders under it, report storage space, and copy, move, delete, read, write and unzip files.
 * initStoragePaths fills the shared static root fields and copyRootNames mirrors them into the
 * alias fields. getBasePath reads useSdCard to choose a root and runs initStoragePaths lazily when
 * neither root is set. Every folder getter builds on getBasePath, so the roots must be resolved
 * before any folder path is used. The space methods all read the same two-element list from
 * getStorageSpaceGb, with the available size at index 0 and the total at index 1, both in GiB.
 */
package com.evdanix.tool_core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.tool_core.helper.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils3 {
    public static final String KEY_SAVE_IN_SDCARD = "saveInSDCard";
    public static final String KEY_CHOOSE_SAVE_PATH = "chooseSavePath";
    /**
     * Both indexes are non-final, so changing either one changes what every space getter reads
     * from getStorageSpaceGb's list, which always holds the available size first and the total
     * second.
     */
    public static int availableIndex = 0;// 可用空间的List下标
    public static int totalIndex = 1;// 总数的List下标
    /**
     * initStoragePaths builds both roots, each ending in a separator. sdCardPath keeps its last
     * value when a later call finds no card; only useSdCard is cleared.
     */
    public static String sdCardPath;
    public static String phonePath;
    /**
     * Chooses which of the two roots getBasePath returns.
     */
    public static boolean useSdCard;
    public static int storageState = 1;// 保存位置与存储空间状态标志
    /**
     * The same roots under the names some callers read: the phone's (internal) and the card's
     * (external) download roots and whether the card is used. initStoragePaths sets them.
     */
    public static String internalRoot, phoneStoragePath, phoneRootPath;
    public static String externalRoot, sdCardStoragePath, sdCardRootPath;
    public static boolean hasExternalStorage;
    /** The root in use (the card's when it is used, else the phone's), as the download tool's chat cache reads it. */
    public static String rootPath;

    /**
     * This is an instance method, but it only writes the static storageState. It reruns
     * initStoragePaths first so that sdCardPath is current. The result is 1 only when 1 was
     * requested and isSpaceKnown reads a non-zero total for the card root. Any other request, a
     * null sdCardPath (which yields zeros) or an unreadable card gives 2.
     */
    public void setStorageState(Context context, int storageState) {
        FileUtils3.initStoragePaths(context);
        if (storageState == 1 && FileUtils3.isSpaceKnown(FileUtils3.sdCardPath)) {
            FileUtils3.storageState = 1;
        } else {
            FileUtils3.storageState = 2;
        }
    }

    /**
     * Builds "<resume folder>/<uid>.pdf". getResumeDirPath creates the folder if it is missing, so
     * the parent of the returned path exists.
     */
    public static String getResumePdfPath(String uid) {
        return getResumeDirPath() + File.separator + uid + ".pdf";
    }

    public static String getResumeFilePath(String name) {
        return getResumeDirPath() + File.separator + name + ".pdf";
    }

    /**
     * Returns a named subfolder of the cache, preferring the external cache and falling back to
     * the internal one.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String path;

        // The external cache is tried when external storage is mounted or built in (not
        // removable). getExternalCacheDir can still be null, and the subfolder must exist or be
        // created; otherwise the method falls through.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())||!Environment.isExternalStorageRemovable()){
            if(context.getExternalCacheDir() != null){
                File f = new File(context.getExternalCacheDir().getPath() + File.separator + uniqueName);
                if(f.exists() || f.mkdirs()){
                    return f;
                }
            }
        }
        // This internal fallback folder is returned without being created, so callers must create
        // it before writing into it.
        path = context.getCacheDir().getPath();
        return new File(path + File.separator + uniqueName);
    }

    /**
     * Returns only the total. The available size is formatted but that result is discarded. The
     * pattern is chosen from the available size, not the total: with 12 GB free and a 5.5 GB
     * total, "00.00" gives "05.50", while 8 GB free of 64 gives "64.00". The default locale
     * decides the decimal separator.
     */
    public static String getTotalGbText(String spath) {
        List<Double> sl = getStorageSpaceGb(spath);
        double availableSize = 0;
        double totalSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
            totalSize = sl.get(totalIndex);
        }
        NumberFormat df = availableSize > 10 ? new DecimalFormat("00.00") : new DecimalFormat("0.00");
        df.format(availableSize);
        return df.format(totalSize);
    }

    /**
     * "00.00" is chosen only for values above 10, so it never adds a leading zero here: 3.456
     * gives "3.46" and 12.5 gives "12.50".
     */
    public static String getAvailableGbText(String spath) {
        List<Double> sl = getStorageSpaceGb(spath);
        double availableSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
        }
        NumberFormat df = availableSize > 10 ? new DecimalFormat("00.00") : new DecimalFormat("0.00");
        return df.format(availableSize);
    }

    /**
     * Converts the GiB total to MiB, rounding up: a 31.9 GB total gives ceil(32665.6) = 32666. A
     * missing path gives 0, because the list then holds zeros. The list is never null or empty, so
     * the guard always passes. Each call logs the path at error level.
     */
    public static int getTotalSpaceMb(String spath) {
        int mb = 0;
        List<Double> spaceList = new ArrayList<Double>();
        File sdcard = new File(spath);
        Log.e("e", "手机存储--0022" + sdcard.getPath());
        spaceList = getStorageSpaceGb(sdcard.getPath());
        if (spaceList != null && spaceList.size() != 0) {
            mb = (int) Math.ceil(spaceList.get(totalIndex) * 1024);
        }
        return mb;
    }

    /**
     * Same conversion for the free space. The result is a boxed Integer that is never null, and 0
     * for a missing path.
     */
    public static Integer getAvailableSpaceMb(String spath) {
        List<Double> spaceList = new ArrayList<Double>();
        spaceList = getStorageSpaceGb(spath);
        int availableSpace = 0;
        if (spaceList != null && spaceList.size() != 0) {
            availableSpace = (int) Math.ceil(spaceList.get(availableIndex) * 1024);
        }
        return availableSpace;
    }

    /**
     * Queries StatFs for the path and returns [available, total] in GiB (bytes divided by 1024³).
     * It always returns a two-element list and never null, so callers' null checks always pass.
     */
    public static List<Double> getStorageSpaceGb(String spath) {
        List<Double> storageSpaceList = new ArrayList<Double>();
        double totalSize = 0;
        double availableSize = 0;
        double sdTotalSize = 0;
        double sdAvailableSize = 0;

        // isPathPresent would throw on null, so the null test must come first. Either failing test
        // leaves [0.0, 0.0].
        if (spath != null && isPathPresent(spath)) {
            StatFs statFs = new StatFs(spath);

            // The block size and counts are read into doubles before multiplying, so the byte
            // product cannot overflow: 4096-byte blocks × 2,000,000 blocks = 8,192,000,000 bytes,
            // divided by 1,073,741,824 ≈ 7.63 GB.
            double blockSize = statFs.getBlockSize();
            double blockCount = statFs.getBlockCount();
            double availCount = statFs.getAvailableBlocks();

            sdTotalSize = (blockSize * blockCount) / (double) (1024 * 1024 * 1024);
            sdAvailableSize = (availCount * blockSize) / (double) (1024 * 1024 * 1024);

            availableSize += sdAvailableSize;
            totalSize += sdTotalSize;

        }
        // This order (available, then total) is what availableIndex (0) and totalIndex (1) assume.
        storageSpaceList.add(availableSize);
        storageSpaceList.add(totalSize);
        return storageSpaceList;
    }

    /**
     * Formats both sizes with the one pattern chosen from the available size, e.g. 8.2 free of 64
     * gives "可用8.20GB/64.00GB". The default locale decides the decimal separator.
     */
    public static String getSpaceSummary(String spath) {
        List<Double> sl = getStorageSpaceGb(spath);
        double availableSize = 0;
        double totalSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
            totalSize = sl.get(totalIndex);
        }
        NumberFormat df = availableSize > 10 ? new DecimalFormat("00.00") : new DecimalFormat("0.00");
        return "可用" + df.format(availableSize) + "GB" + "/" + df.format(totalSize) + "GB";
    }

    /**
     * Returns the free share as a truncated whole percent: 12.345 free of 64 gives "12.35"/"64.00"
     * → 19.29… → 19. US symbols are required because parseDouble accepts only '.', so a comma
     * separator would throw. A zero total gives 0/0 = NaN, which the int cast turns into 0.
     */
    public static int getUsagePercent(String spath) {
        List<Double> sl = getStorageSpaceGb(spath);
        double availableSize = 0;
        double totalSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
            totalSize = sl.get(totalIndex);
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        NumberFormat df = availableSize > 10 ? new DecimalFormat("00.00", symbols) : new DecimalFormat("0.00", symbols);
        return (int) (Double.parseDouble(df.format(availableSize)) / Double
                .parseDouble(df.format(totalSize)) * 100);
    }

    /**
     * Returns the used fraction from the unrounded sizes: 16 free of 64 gives 1 − 0.25 = 0.75. A
     * missing path gives 0/0, so the result is NaN, not 0.
     */
    public static float getUsageRatio(String spath) {
        List<Double> sl = getStorageSpaceGb(spath);
        double availableSize = 0;
        double totalSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
            totalSize = sl.get(totalIndex);
        }
        return (float) (1 - availableSize / totalSize);
    }

    /**
     * A null or blank path becomes a null File through toFile, so this returns false instead of
     * throwing.
     */
    public static boolean pathExists(String path) {
        return fileExists(toFile(path));
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * @param path
     *            path to sdcard or phone
     * @return if file on the path is no longer existed, it will return false
     *         otherwise
     */
    public static boolean isPathPresent(String path) {
        // new File(null) throws NullPointerException, so callers must pass a non-null path;
        // getStorageSpaceGb checks for null before calling.
        File sdPath = new File(path);
        if (!sdPath.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the fully mounted state counts; a read-only mount reports a different state and returns
     * false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isExistingDirectory(File file) {
        return fileExists(file) && file.isDirectory();
    }

    /**
     * True when the total, rounded to two decimals, is not zero. Both zero strings are checked
     * because the pattern depends on the available size. A missing path, or a total that rounds to
     * zero (below about 0.005 GB), counts as unknown. US symbols keep the text comparable, since a
     * comma locale would print "0,00".
     */
    public static boolean isSpaceKnown(String path) {
        List<Double> sl = getStorageSpaceGb(path);
        double availableSize = 0;
        double totalSize = 0;
        if (sl != null) {
            availableSize = sl.get(availableIndex);
            totalSize = sl.get(totalIndex);
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        NumberFormat df = availableSize > 10 ? new DecimalFormat("00.00", symbols) : new DecimalFormat("0.00", symbols);
        if (!df.format(totalSize).equals("0.00") && !df.format(totalSize).equals("00.00")) {
            return true;
        }

        return false;
    }

    /**
     * 返回当前使用的存储根路径，未初始化时先初始化
     */
    public static String getBasePath() {
        // Initialises only when both roots are empty. If initStoragePaths finds no storage paths
        // they stay empty, so the result can be null and each later call retries the
        // initialisation.
        if (TextUtils.isEmpty(sdCardPath) && TextUtils.isEmpty(phonePath)) {
            initStoragePaths(AppContext.getApplication());
        }
        // Both roots end with a separator, so callers append names such as "resume" with no
        // separator of their own.
        return useSdCard ? sdCardPath : phonePath;
    }

    /** The folder the resume PDFs are downloaded to (where getResumeFilePath names them). */
    public static String getDownloadDir() {
        return getResumeDirPath();
    }


    public static String getDefaultResumePdfPath() {
        return getResumeDirPath() + File.separator + "resume.pdf";
    }

    public static String getResumeDirPath() {
        // Like the other folder getters below, this creates the folder on demand and ignores the
        // mkdirs result, so the returned path may not exist if creation failed.
        String path = getBasePath() + "resume";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /** Where a PDF handed to another app is written: the "share" folder under the storage root, by its name. */
    public static String buildSharePath(String fileName) {
        // The "share" folder is not created here. Writers must create the parent, as
        // writeBytesToFile and ensureFile do.
        return getBasePath() + "share" + File.separator + fileName + ".pdf";
    }

    public static String getMistakesPdfPath() {
        // The name is fixed, so every call returns the same file in the resume folder.
        return getResumeDirPath() + File.separator + "cuoti.pdf";
    }

    public static String getJobDirPath() {
        String path = getBasePath() + "job";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Calling getCityDirPath creates the city folder, so the returned file's parent exists.
     */
    public static String getCityJsonPath() {
        return getCityDirPath() + File.separator + "city.json";
    }

    public static String getCityDirPath() {
        String path = getBasePath() + "city";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getJobJsonPath() {
        return getJobDirPath() + File.separator + "job.json";
    }

    public static String getMapJsonPath() {
        return getMapDirPath() + File.separator + "map.json";
    }

    public static String getMapDirPath() {
        String path = getBasePath() + "map";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /** The app's downloaded images (e.g. the pictures of the VIP tips' animations), "image" under the storage root. */
    public static String getImageDirPath() {
        String path = getBasePath() + "image";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getQuestionBankDirPath() {
        String path = getBasePath() + "tk";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * The theme name is appended unchanged. isCache selects "theme/cache" or "theme/real", and
     * that folder is created.
     */
    public static String getThemeFilePath(String themeName, boolean isCache) {
        return getThemeDirPath(isCache) + File.separator + themeName;
    }

    public static String getThemeDirPath(boolean isCache) {
        String path = getBasePath() + "theme" + File.separator + (isCache ? "cache" : "real");
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getLottieDirPath() {
        // Unlike the other folder getters, this does not create the folder.
        String path = getBasePath() + "lottie";
        return path;
    }

    /**
     * 初始化手机存储与SD卡存储路径
     */
    public static boolean initStoragePaths(Context context) {
        // StorageChecker supplies the storage roots. Index 0 is taken as phone storage, and index
        // 1, when isNonEmptyFile accepts it, as the card. Later entries are never read, because
        // the method returns as soon as a card is found. Each root becomes
        // "<root>/Android/data/<package>/files/download/" and is created if missing.
        StorageChecker checkStorage = new StorageChecker(context);
        useSdCard = false;

        String[] paths = checkStorage.getStoragePaths();
        // A null or empty array leaves phonePath and sdCardPath at their previous values (null
        // before any successful call), and the method returns false.
        if (paths != null) {
            for (int p = 0; p < paths.length; p++) {
                if (p == 0) {
                    phonePath = paths[p] + File.separator + "Android/data/"
                            + context.getPackageName() + File.separator + "files/download"
                            + File.separator;
                    File phonePathFile = new File(phonePath);
                    if (!phonePathFile.exists()) {
                        phonePathFile.mkdirs();
                    }
                }
                if (p == 1 && isNonEmptyFile(paths[p])) {
                    // useSdCard is only ever set to true here; each call clears it first, so a
                    // later call that finds no card leaves it false.
                    useSdCard = true;
                    sdCardPath = paths[p] + File.separator + "Android/data/"
                            + context.getPackageName() + File.separator + "files/download"
                            + File.separator;
                    File sdCardPathFile = new File(sdCardPath);
                    if (!sdCardPathFile.exists()) {
                        sdCardPathFile.mkdirs();
                    }
                    // copyRootNames runs before both returns so that the alias fields and rootPath
                    // always match the roots just chosen.
                    copyRootNames();
                    return true;
                }
            }
        }
        copyRootNames();
        return false;
    }

    /**
     * Each chained assignment gives all three aliases the same string. rootPath repeats
     * getBasePath's choice but without its lazy initialisation.
     */
    private static void copyRootNames() {
        internalRoot = phoneStoragePath = phoneRootPath = phonePath;
        externalRoot = sdCardStoragePath = sdCardRootPath = sdCardPath;
        hasExternalStorage = useSdCard;
        rootPath = useSdCard ? sdCardPath : phonePath;
    }

    /**
     * @param path
     *            sdcard path
     * @return whether the path exists and its length is not zero
     */
    public static boolean isNonEmptyFile(String path) {
        // True only when the path exists and File.length is non-zero; a missing path gives false.
        File file = new File(path);
        if (file.exists() && 0L != file.length()) {
            return true;
        }
        return false;
    }

    /**
     * A plain file returns its own length. A directory returns the summed lengths of all files
     * below it, recursing into subdirectories; the directory entries themselves add nothing. A
     * null or missing file gives 0.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                for (File f : fileList) {
                    size += f.isDirectory() ? getFileSize(f) : f.length();
                }
            } else {
                size = file.length();
            }
        }

        return size;
    }

    /**
     * -1 means the argument is not an existing directory, and getFormattedSize turns that into "".
     * An empty or unlistable directory gives 0. Subdirectories passed to the recursion always
     * exist, so they never add -1.
     */
    public static long getDirectorySize(File file) {
        if (!isExistingDirectory(file)) {
            return -1;
        }
        long result = 0;

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return result;
        }
        for (File f : files) {
            result += f.isDirectory() ? getDirectorySize(f) : f.length();
        }
        return result;
    }

    /**
     * Get a line Text of the number of bytes
     */
    @SuppressLint("DefaultLocale")
    private static String formatFileSize(long size) {
        // 0.0005 is added before rounding to one decimal: 1023 bytes gives "1023.0B", 1536 gives
        // 1.5005 → "1.5KB", and 1,610,612,736 gives "1.5GB". The default locale decides the
        // decimal separator. A negative size returns a fixed message instead of a size.
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < 1024) {
            return String.format("%.1fB", (double) size + 0.0005);
        } else if (size < 1048576) {
            return String.format("%.1fKB", (double) size / 1024 + 0.0005);
        } else if (size < 1073741824) {
            return String.format("%.1fMB", (double) size / 1048576 + 0.0005);
        } else {
            return String.format("%.1fGB", (double) size / 1073741824 + 0.0005);
        }
    }

    public static String getFormattedSize(File dataDirectory) {
        long dataSize = getDirectorySize(dataDirectory);
        // Returns "" for a missing path or a plain file, and otherwise the formatted total of
        // everything inside the directory.
        return dataSize == -1 ? "" : formatFileSize(dataSize);
    }

    public static boolean isBlank(String str) {
        // A whitespace-only string counts as blank, because trim removes leading and trailing
        // characters up to U+0020.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Replaces the file with exactly these bytes, creating parent folders as needed. It returns
     * false for a null path, an empty array, a path that is a directory (the stream cannot open),
     * or a write error.
     */
    public static boolean writeBytesToFile(byte[] b, File path) {
        if (path == null) {
            return false;
        }
        // Only a non-null empty array is rejected here. A null array gets through, and its
        // exception in the write is caught as false, after any old file has already been deleted.
        if (b != null && b.length <= 0) {
            return false;
        }
        if (path.exists() && path.isFile()) {
            deleteFile(path);
        }
        if (!ensureDirectory(path.getParentFile())) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(b, 0, b.length);
            out.flush();
        } catch (Exception e) {
            com.tencent.mars.xlog.Log.e("LG", "json文件写入本地失败");
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the file is missing or cannot be decoded. BitmapFactory returns null for
     * unreadable data, and catching Throwable also covers OutOfMemoryError on large images.
     */
    public static Bitmap readBitmap(String filePath) {
        Bitmap bm = null;
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                bm = BitmapFactory.decodeStream(in);
            } catch (Throwable e) {
                Log.e("FileUtil", "Exception readBitmap", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bm;
    }

    /**
     * Where a picture saved under this name is kept: the app's files ("cache": its cache) directory
     * under "images".
     */
    public static String getFilePath(String name, boolean cache) {
        return new File(getDirPath(cache), name).getPath();
    }

    /** The directory getFilePath puts pictures in; made when missing. */
    public static String getDirPath(boolean cache) {
        Context context = com.evdanix.tool_core.helper.AppContext.getApplication();
        File dir = new File(cache ? context.getCacheDir() : context.getFilesDir(), "images");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * picName is a full file path, not a bare name. Any existing file is deleted and replaced with
     * a PNG. The method returns false for a null bitmap, an empty name, a failed compress or an IO
     * error; after a failure the newly created file can remain, empty or partly written.
     */
    public static boolean saveBitmap(Bitmap bm, String picName) {
        if (bm != null && picName != null && picName.length() != 0) {
            File f = new File(picName);
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = null;
            try {
                f.createNewFile();
                out = new FileOutputStream(f);
                if (bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                    out.close();
                    return true;
                }
                return false;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for an existing directory or for one mkdirs just created along with its parents. False
     * for null, or when a plain file occupies the path.
     */
    public static boolean ensureDirectory(File directory) {
        return directory != null
                && (directory.exists() ? directory.isDirectory() : directory.mkdirs());
    }

    /**
     * Returns null for a null, empty or whitespace-only path, so the String overloads answer false
     * or null instead of throwing.
     */
    public static File toFile(String path) {
        return isBlank(path) ? null : new File(path);
    }

    public static boolean clearDirectory(String directoryPath) {
        return clearDirectory(toFile(directoryPath));
    }

    /**
     * Empties the directory but keeps it. A missing directory counts as already clear (true),
     * unlike deleteDirectory, which returns false. The loop stops at the first entry it cannot
     * delete and leaves the rest; entries that are neither files nor directories are skipped.
     */
    public static boolean clearDirectory(File directory) {
        if (directory == null) {
            return false;
        }
        if (!directory.exists()) {
            return true;
        }
        if (!directory.isDirectory()) {
            return false;
        }
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (File f : files) {
            if (f.isFile()) {
                if (!deleteFile(f)) {
                    return false;
                }
            } else if (f.isDirectory()) {
                if (!deleteDirectory(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false for a directory or a missing path. A null argument throws, because the File is
     * dereferenced without a check.
     */
    public static boolean deleteFile(File file) {
        boolean isSuccess = false;
        if (file.isFile() && file.exists()) {
            isSuccess = file.delete();
        }
        return isSuccess;
    }

    public static boolean deleteDirectory(String directoryPath) {
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath += File.separator;
        }
        return deleteDirectory(new File(directoryPath));
    }

    /**
     * Deletes depth first, contents before the directory itself, because File.delete removes only
     * empty directories. The first failure stops the walk and returns false, leaving the remaining
     * entries. A missing or non-directory argument also gives false.
     */
    public static boolean deleteDirectory(File directory) {
        if ((directory == null) || !directory.exists() || !directory.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = directory.listFiles();
        for (File currFile : files) {
            if (currFile.isFile()) {
                flag = deleteFile(currFile);
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(currFile);
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        if (directory.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param filePath
     *            file path on sdcard or on phone
     */
    public static boolean renameFile(String filePath, String newName) {
        return renameFile(toFile(filePath), newName);
    }

    /**
     * The rename stays in the same parent folder. The same name returns true without touching the
     * disk, and an existing target returns false, so nothing is overwritten. Otherwise the result
     * is File.renameTo's.
     */
    public static boolean renameFile(File file, String newName) {
        if (file == null) {
            return false;
        } else if (!file.exists()) {
            return false;
        }
        if (isBlank(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent() + File.separator + newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    public static boolean moveDirectory(File source, File dir) {
        return transferDirectory(source, dir, true);
    }

    /**
     * 移动文件夹
     *
     * @param sourceDirPath
     *            源sdcard 路径
     * @param destDirPath
     *            目标 sdcard 路径
     */
    public static boolean moveDirectory(String sourceDirPath, String destDirPath) {
        return moveDirectory(toFile(sourceDirPath), toFile(destDirPath));
    }

    /**
     * Copies or moves a tree, recursing into each subdirectory with the same flag. When moving,
     * each file's source is deleted right after its copy and each source folder after its
     * contents, so a failure midway leaves the tree split between the two places.
     */
    private static boolean transferDirectory(File source, File dir, boolean move) {
        if (source == null || dir == null) {
            return false;
        }
        try {
            String srcPathStr = source.getPath() + File.separator;
            String dirPathStr = dir.getPath() + File.separator;
            // Refuses a destination inside or equal to the source, which would copy into itself.
            // The trailing separators make the test exact: source /x/a with destination /x/a/b
            // gives "/x/a/b/", which starts with "/x/a/", so the call fails; destination /x/ab
            // gives "/x/ab/", which does not. Paths are compared as written, not canonicalised.
            if (dirPathStr.startsWith(srcPathStr)) {
                return false;
            }
            if (!source.exists() || !source.isDirectory()) {
                return false;
            }
            if (!ensureDirectory(dir)) {
                return false;
            }
            // An unlistable source makes listFiles return null. The loop then throws, and the
            // catch turns that into false.
            File[] files = source.listFiles();
            for (File f : files) {
                File realFile = new File(dirPathStr + f.getName());
                if (f.isFile()) {
                    if (!transferFile(f, realFile, move)) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!transferDirectory(f, realFile, move)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        // Runs only for a move, after every child succeeded. By then transferFile and the nested
        // calls have emptied the source.
        if (move && !deleteDirectory(source)) {
            return false;
        }
        return true;
    }

    /**
     * An existing destination file is deleted first and the parent folder is created.
     * FileStreamUtils.writeStreamToFile does the copy. When moving, the source is deleted only
     * after the write reports success. If that delete fails, the method returns false and the file
     * exists in both places.
     */
    public static boolean transferFile(File source, File dest, boolean move) {
        if (source == null || dest == null) {
            return false;
        }
        if (!source.exists() || !source.isFile()) {
            return false;
        }
        if (dest.exists() && dest.isFile()) {
            deleteFile(dest);
        }
        if (!ensureDirectory(dest.getParentFile())) {
            return false;
        }
        try {
            if (!FileStreamUtils.writeStreamToFile(dest, new FileInputStream(source), false)) {
                return false;
            }
            if (move && !deleteFile(source)) {
                return false;
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True for an existing regular file (its contents are untouched) or for a newly created empty
     * one. False for an existing directory, or when the parent cannot be made.
     */
    public static boolean ensureFile(File desFile) {
        if (desFile == null) {
            return false;
        }
        if (desFile.exists()) {
            return desFile.isFile();
        }
        if (!ensureDirectory(desFile.getParentFile())) {
            return false;
        }
        try {
            return desFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readTextFile(String filePath, String charset) {
        return readTextFile(toFile(filePath), charset);
    }

    /**
     * Joins the lines with "\r\n" and then drops the last separator. So "\n", "\r\n" and "\r"
     * endings all come back as "\r\n", and a trailing newline is lost: "a\nb\n" gives "a\r\nb". A
     * blank charset uses the platform default. A missing file or an unknown charset name both
     * raise IOException, and both return null.
     */
    public static String readTextFile(File srcFile, String charset) {
        if (srcFile == null) {
            return null;
        }
        BufferedReader reader = null;
        StringBuilder builder;
        try {
            builder = new StringBuilder();
            if (isBlank(charset)) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(srcFile)));
            } else {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(srcFile),
                        charset));
            }
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\r\n");
            }
            // A length of 2 or less means an empty file or a single empty line ("\r\n"), and both
            // return null. A one-character file "a" builds "a\r\n" (length 3) and returns "a".
            if (builder.length() <= 2) {
                return null;
            }
            return builder.delete(builder.length() - 2, builder.length()).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean writeTextFile(String destFilePath, String content, boolean append) {
        return writeTextFile(toFile(destFilePath), content, append);
    }

    /**
     * ensureFile creates the file and its parents first. With append false an existing file is
     * truncated, and empty content is allowed. FileWriter uses the platform charset, unlike
     * readTextFile, which accepts one. The buffered text reaches the file when the finally block
     * closes the writer.
     */
    public static boolean writeTextFile(File destFile, String content, boolean append) {
        if (destFile == null || content == null) {
            return false;
        }
        if (!ensureFile(destFile)) {
            return false;
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(destFile, append));
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Clears descDir first, ignoring the result, so a missing target is fine. It then extracts
     * every entry, closing the zip and throwing IOException for any entry whose resolved path
     * leaves descDir. Files are copied in 1024-byte chunks. A failing entry has its partial file
     * deleted and the error rethrown wrapped, while earlier entries stay on disk. The method
     * returns 0 on success and reports failures only by throwing.
     */
    public static int unzipFile(final File zipFile, final String descDir) throws IOException {
        deleteDirectory(descDir);
        ZipFile zf = new ZipFile(zipFile);
        // The base is canonicalised once, so isWithinDirectory compares canonical paths on both
        // sides.
        File baseDir = new File(descDir, "").getCanonicalFile();
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                String dirPath = descDir + "/" + entry.getName();
                // Only directory paths are re-decoded: their characters are taken as ISO-8859-1
                // bytes and read back as GB2312. File entries below use entry.getName() unchanged.
                // The containment check runs on the re-decoded path.
                dirPath = new String(dirPath.getBytes("8859_1"), "GB2312");
                File dir = new File(dirPath);
                if (!isWithinDirectory(baseDir, dir)) {
                    zf.close();
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                dir.mkdirs();
                continue;
            }
            InputStream in = null;
            OutputStream out = null;
            File tempFile = new File(descDir, entry.getName());
            if (!isWithinDirectory(baseDir, tempFile)) {
                zf.close();
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            // Parent folders are made here, so archives without separate directory entries still
            // extract.
            File tempParent = tempFile.getParentFile();
            if (!tempParent.exists())
                tempParent.mkdirs();
            try {
                out = new BufferedOutputStream(new FileOutputStream(tempFile));
                in = new BufferedInputStream(zf.getInputStream(entry));
                int count;
                byte buf[] = new byte[1024];
                while ((count = in.read(buf, 0, 1024)) != -1) {
                    out.write(buf, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                zf.close();
                tempFile.delete();
                throw new IOException(e);
            } finally {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        }
        zf.close();
        return 0;
    }

    /**
     * The file path is canonicalised, which resolves ".." and symbolic links; the base is used as
     * given, so callers must pass a canonical base. With base /d/x: "../y" resolves to /d/y and
     * fails, "a/b" resolves to /d/x/a/b and passes, the sibling /d/xy fails because of the
     * trailing separator, and the base itself passes.
     */
    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * 获取原始大小的byte数并且格式化后的结果, 注意，该格式化算法的进制根据实际大小来设定，这里使用的是[由低到高，除1024法]
     *
     * @param bytes
     *            原始Byte数
     * @return 已格式化后表现形式
     */
    public static String formatByteSize(long bytes) {
        // The thresholds use whole-number division, but the printed value is the exact quotient,
        // so 1536 bytes prints "1.50KB". The TB branch shows whole terabytes only.
        long kiloByte = bytes / 1024;
        // A negative count also lands here, because its whole-kilobyte quotient is below 1: -5
        // gives "-5Byte".
        if (kiloByte < 1) {
            return bytes + "Byte";
        }
        long megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(bytes / 1024d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        // For 5,000,000 bytes: kiloByte is 4882, megaByte is 4 and gigaByte is 0, so 5000000 /
        // 1048576 = 4.768… rounds half-up to "4.77MB".
        long gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(bytes / 1048576d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        long teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(bytes / 1073741824d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static String getExternalStoragePath() {
        // Returns the primary shared storage root from Environment, independent of the roots
        // initStoragePaths chooses.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 将assets里面的文件复制出来到指定路径，支持目录复制
     *
     * @param assetsPath
     *            从哪个路径开始: Demo/Images；asset开始的路径，可为"" "/" ""将拷贝整个assets内容
     * @param destPath
     *            拷贝到什么路径(会自动创建路径)
     * @return 是否拷贝成功
     */
    public static boolean copyAssetsDir(Context context, String assetsPath, String destPath) {
        // Mirrors the full asset path under destPath rather than a path relative to assetsPath.
        // Copying "Demo" whose folder holds "Images/a.png" recurses into "Demo/Images" and writes
        // destPath + "/Demo/Images/a.png".
        boolean isOk = false;

        if (TextUtils.isEmpty(destPath)) {
            return false;
        } else {
            if (destPath.endsWith("/")) {// 去掉末尾的/
                destPath = destPath.substring(0, destPath.length() - 1);
            }
        }

        if (TextUtils.isEmpty(assetsPath) || assetsPath.equals("/")) {
            assetsPath = "";
        } else {
            if (assetsPath.endsWith("/")) {// 去掉末尾的/
                assetsPath = assetsPath.substring(0, assetsPath.length() - 1);
            }
        }

        AssetManager assetsManager = context.getAssets(); // asset管理者，专门拿assets里面的文件
        try {
            String[] files = assetsManager.list(assetsPath);
            // AssetManager.list returns an empty array for a file, so an empty listing is treated
            // as a single file and opened directly.
            if (files.length > 0) {// 如果是目录
                for (String fileName : files) {
                    if (!TextUtils.isEmpty(assetsPath)) {// 不是根目录时拼上父路径
                        fileName = assetsPath + "/" + fileName;
                    }
                    String[] childFiles = assetsManager.list(fileName);
                    if (!TextUtils.isEmpty(fileName) && childFiles.length > 0) {// 如果是目录
                        isOk = copyAssetsDir(context, fileName, destPath);
                    } else {
                        InputStream input = assetsManager.open(fileName);
                        isOk = FileStreamUtils.writeStreamToPath(destPath + "/" + fileName, input); // 写入输出路径
                    }
                    // The first failed child stops the copy and returns false; files already
                    // written stay in place.
                    if (!isOk) {
                        return false;
                    }
                }
            } else {// 如果是文件
                InputStream input = assetsManager.open(assetsPath);
                isOk = FileStreamUtils.writeStreamToPath(destPath + "/" + assetsPath, input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOk = false;
        }

        return isOk;
    }


    // ---- the names the callers use for the members above ---------------------------------

    /**
     * Copies every file of one directory into another (made when missing), replacing files of the
     * same name; false when the source is no directory or a copy fails.
     */
    public static boolean copyFile(String sourceDirPath, String destDirPath) {
        File source = toFile(sourceDirPath);
        File dest = toFile(destDirPath);
        // Both arguments are directories. The destination is created if missing, and an unlistable
        // source returns false.
        if (source == null || dest == null || !source.isDirectory() || !ensureDirectory(dest)) {
            return false;
        }
        File[] files = source.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // Only regular files at the top level are copied; subdirectories are skipped, not
            // descended into. The first failed copy stops the loop, and files already copied
            // remain.
            if (file.isFile() && !transferFile(file, new File(dest, file.getName()), false)) {
                return false;
            }
        }
        return true;
    }
}
