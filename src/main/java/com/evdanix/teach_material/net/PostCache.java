/*
 * Stores answers to requests as files in a post-cache subdirectory. Each request is keyed by an
 * md5 of its URL and body; the body goes to a file named by that key, and the media type goes to a
 * sibling .type file. put writes both files and then trims the directory by age, and get reads
 * them back as an Entry. Both methods are synchronized on the InternalCache, so one instance
 * serializes access from the threads that share it.
 */
package com.evdanix.teach_material.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.Request;
import okio.Buffer;
import okio.ByteString;

/**
 * The cache of POST answers (OkHttp's own cache keeps GETs only): the newest answer body of each request,
 * by its URL and body, in files of a directory, the oldest dropped once they pass the size given.
 */
public class PostCache {
    final InternalCache internalCache;

    public PostCache(File directory, long maxSize) {
        internalCache = new InternalCache(new File(directory, "post-cache"), maxSize);
    }

    /** The files of the cache; PostCacheInterceptor puts and reads answers through it. */
    public static class InternalCache {
        private final File directory;
        private final long maxSize;

        InternalCache(File directory, long maxSize) {
            this.directory = directory;
            this.maxSize = maxSize;
        }

        /**
         * The URL, followed by the body bytes when there is a body, goes into one buffer, and the
         * md5 of that buffer is taken as hex; two POSTs to one URL with different bodies therefore
         * get different keys.
         */
        static String key(Request request) throws IOException {
            Buffer buffer = new Buffer();
            buffer.writeUtf8(request.url().toString());
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
            return buffer.readByteString().md5().hex();
        }

        /** The stored body of the request's answer and its media type, or null. */
        synchronized Entry get(Request request) throws IOException {
            File body = new File(directory, key(request));
            if (!body.isFile()) {
                return null;
            }
            // A missing .type file gives a null media type in the Entry.
            File type = new File(directory, key(request) + ".type");
            return new Entry(read(body), type.isFile() ? MediaType.parse(new String(read(type), "UTF-8")) : null);
        }

        synchronized void put(Request request, byte[] body, MediaType mediaType) throws IOException {
            // If the directory can't be made, the answer is not stored and no error is raised.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                return;
            }
            String key = key(request);
            write(new File(directory, key), body);
            write(new File(directory, key + ".type"), mediaType == null ? new byte[0] : mediaType.toString().getBytes("UTF-8"));
            trim();
        }

        /**
         * Files are sorted oldest first by last-modified time and deleted from the front until the
         * total fits. With 5 files of 40 bytes and maxSize 100, the total of 200 drops the three
         * oldest, leaving 80. Body and .type files count separately, so either one can go without
         * the other.
         */
        private void trim() {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            long size = 0;
            for (File f : files) {
                size += f.length();
            }
            for (int i = 0; i < files.length && size > maxSize; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        }

        private static byte[] read(File file) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                // Reads exactly the file's length, cast to int.
                return ByteString.read(in, (int) file.length()).toByteArray();
            }
        }

        private static void write(File file, byte[] bytes) throws IOException {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
    }

    static final class Entry {
        final byte[] body;
        final MediaType mediaType;

        Entry(byte[] body, MediaType mediaType) {
            this.body = body;
            this.mediaType = mediaType;
        }
    }
}
