package com.evdanix.qbank.utils;

import android.util.Log;

/**
 *
 * 日志打印
 * 1.输出等级，如果小于最小等级，则过滤输出内容。
 * 2.如果是大文本，则分段输出。
 *
 */
public class QbankLog {

    /**
     * 默认TAG。
     */
    private static final String TAG = "APP_LOG";

    private static final int LEVEL_NONE = 0;

    private static final int LEVEL_VERBOSE = 2;

    private static final int LEVEL_DEBUG = 3;

    private static final int LEVEL_INFO = 4;

    private static final int LEVEL_WARN = 5;

    private static final int LEVEL_ERROR = 6;

    private static final int LEVEL_ALL = 9;
    /**
     * 当前已设置的输出等级，默认输出等级。
     */
    private static int level = LEVEL_ALL;

    static int getLevel() {
        return level;
    }

    /**
     * 当 日志长度大于Log所能打印的最大长度时。分段打印
     */
    private static final int MAX_CHUNK_LENGTH = 4000;

    /**
     * Send a DEBUG log message with default TAG.
     *
     * @param msg The message you would like logged.
     */
    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * Send a DEBUG log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void debug(String tag, String msg) {
        if (level >= Log.DEBUG) {
            printChunked(Log.DEBUG, tag, msg);
        }
    }

    /**
     * Send a ERROR log message with default TAG.
     *
     * @param msg The message you would like logged.
     */
    public static void error(String msg) {
        error(TAG, msg);
    }

    /**
     * Send an ERROR log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void error(String tag, String msg) {
        if (level >= Log.ERROR) {
            printChunked(Log.ERROR, tag, msg);
        }
    }

    /**
     * 定义当前是否会输出。
     *
     * @return boolean
     */
    public static boolean isLoggable() {
        // True for every level above 1, which includes every defined level except LEVEL_NONE.
        return level > 1;
    }

    /**
     * Send an INFO log message with default TAG.
     *
     * @param msg The message you would like logged.
     */
    public static void info(String msg) {
        info(TAG, msg);
    }

    /**
     * Send an INFO log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void info(String tag, String msg) {
        if (level >= Log.INFO) {
            printChunked(Log.INFO, tag, msg);
        }
    }

    /**
     * 分段打印
     *
     * @param type type
     * @param tag  tag
     * @param msg  msg
     */
    private static void printChunked(int type, String tag, String msg) {
        //如果msg为null，则输出默认提示。
        if (msg == null) {
            msg = "log message is null";
        }

        //如果长度不超过4000字节时，直接输出。
        byte[] data = msg.getBytes();

        int length = data.length;

        if (length <= MAX_CHUNK_LENGTH) {
            Log.println(type, tag, msg);
            return;
        }

        // Splits into 4000-byte chunks, e.g. 9000 bytes print as 4000, 4000 and 1000. A cut can
        // fall inside a multi-byte character, which then decodes as broken characters at the chunk
        // edges.
        for (int i = 0; i < length; i += MAX_CHUNK_LENGTH) {
            int count = Math.min(length - i, MAX_CHUNK_LENGTH);
            //create a new String with system's default charset (which is UTF-8 for Android)
            Log.println(type, tag, new String(data, i, count));
        }
    }

    /**
     * Send a VERBOSE log message with default TAG.
     *
     * @param msg The message you would like logged.
     */
    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void verbose(String tag, String msg) {
        if (level >= Log.VERBOSE) {
            printChunked(Log.VERBOSE, tag, msg);
        }
    }

    /**
     * Send a WARN log message with default TAG.
     *
     * @param msg The message you would like logged.
     */
    public static void warn(String msg) {
        warn(TAG, msg);
    }

    /**
     * Send an WARN log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void warn(String tag, String msg) {
        if (level >= Log.WARN) {
            printChunked(Log.WARN, tag, msg);
        }
    }

    /**
     * Xlog日志打印。
     */
    public static class XlogLogger {

        private static final int MAX_CHUNK_LENGTH = 4000;

        /**
         * Send a DEBUG log message with default TAG.
         *
         * @param msg The message you would like logged.
         */
        public static void debug(String msg) {
            debug(TAG, msg);
        }

        /**
         * Send a DEBUG log message.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        public static void debug(String tag, String msg) {
            if (QbankLog.getLevel() >= Log.DEBUG) {
                printChunked(Log.DEBUG, tag, msg);
            }
        }

        /**
         * Send a ERROR log message with default TAG.
         *
         * @param msg The message you would like logged.
         */
        public static void error(String msg) {
            error(TAG, msg);
        }

        /**
         * Send an ERROR log message.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        public static void error(String tag, String msg) {
            if (QbankLog.getLevel() >= Log.ERROR) {
                printChunked(Log.ERROR, tag, msg);
            }
        }

        /**
         * Send an INFO log message with default TAG.
         *
         * @param msg The message you would like logged.
         */
        public static void info(String msg) {
            info(TAG, msg);
        }

        /**
         * Send an INFO log message.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        public static void info(String tag, String msg) {
            if (QbankLog.getLevel() >= Log.INFO) {
                printChunked(Log.INFO, tag, msg);
            }
        }

        /**
         * 分段打印
         *
         * @param type type
         * @param tag  tag
         * @param msg  msg
         */
        private static void printChunked(int type, String tag, String msg) {
            if (msg == null) {
                msg = "log message is null";
            }
            byte[] data = msg.getBytes();
            int length = data.length;
            if (length <= MAX_CHUNK_LENGTH) {
                dispatchToXlog(type, tag, msg);
            } else {
                for (int i = 0; i < length; i += MAX_CHUNK_LENGTH) {
                    int count = Math.min(length - i, MAX_CHUNK_LENGTH);
                    //create a new String with system's default charset (which is UTF-8 for Android)
                    dispatchToXlog(type, tag, new String(data, i, count));
                }
            }
        }

        /**
         * Send a VERBOSE log message with default TAG.
         *
         * @param msg The message you would like logged.
         */
        public static void verbose(String msg) {
            verbose(TAG, msg);
        }

        /**
         * Send a VERBOSE log message.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        public static void verbose(String tag, String msg) {
            if (QbankLog.getLevel() >= Log.VERBOSE) {
                printChunked(Log.VERBOSE, tag, msg);
            }
        }

        /**
         * Send a WARN log message with default TAG.
         *
         * @param msg The message you would like logged.
         */
        public static void warn(String msg) {
            warn(TAG, msg);
        }

        /**
         * Send an WARN log message.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        public static void warn(String tag, String msg) {
            if (QbankLog.getLevel() >= Log.WARN) {
                printChunked(Log.WARN, tag, msg);
            }
        }

        private static void dispatchToXlog(int type, String tag, String msg) {
            switch (type) {
                case Log.VERBOSE:
                    com.tencent.mars.xlog.Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    com.tencent.mars.xlog.Log.d(tag, msg);
                    break;
                case Log.INFO:
                    com.tencent.mars.xlog.Log.i(tag, msg);
                    break;
                case Log.WARN:
                    com.tencent.mars.xlog.Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    com.tencent.mars.xlog.Log.e(tag, msg);
                    break;
                // Unknown priorities are logged at info.
                default:
                    com.tencent.mars.xlog.Log.i(tag, msg);
            }
        }
    }
}
