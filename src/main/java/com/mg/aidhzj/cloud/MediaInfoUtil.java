/*
 * Reads a media file's play length, and walks external storage for files with chosen extensions,
 * returning them as Mp3Info entries. getDuration asks the platform's metadata retriever first and
 * falls back to reading a WAV header itself. findFiles scans the storage tree, orders the matches
 * by modification time, and fills each entry's name, title, path and readable size through
 * formatSize.
 */
package com.mg.aidhzj.cloud;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.mg.aidhzj.network.bean.Mp3Info;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads media facts from local files and finds the device's files of given kinds.
 */
public class MediaInfoUtil {

    /** The play length of an audio or video file in ms; 0 when it cannot be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) return Long.parseLong(ms);
        } catch (Exception ignored) {
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
        // Reached when the retriever throws or reports no duration; files that are not WAV then
        // give 0.
        return wavDuration(path);
    }

    /** A RIFF/WAV file's length from its header: data bytes over the byte rate of "fmt ". */
    private static long wavDuration(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] h = new byte[12];
            f.readFully(h);
            if (!new String(h, 0, 4, "US-ASCII").equals("RIFF")) return 0;
            long byteRate = 0;
            // Walks the chunks after the 12-byte RIFF header, reading each 8-byte id and size,
            // until the "data" chunk or the end of the file.
            for (long p = 12; p + 8 <= f.length(); ) {
                f.seek(p);
                f.readFully(h, 0, 8);
                long size = le(h, 4);
                String id = new String(h, 0, 4, "US-ASCII");
                // The byte rate sits 8 bytes into the "fmt " body, which is 16 bytes from the
                // start of the chunk.
                if (id.equals("fmt ")) { f.seek(p + 16); f.readFully(h, 0, 4); byteRate = le(h, 0); }
                // For example, a data size of 176400 at a byte rate of 176400 gives 1000 ms; when
                // "data" comes before "fmt " the result is 0.
                if (id.equals("data")) return byteRate > 0 ? size * 1000 / byteRate : 0;
                // A chunk with an odd size is followed by one pad byte.
                p += 8 + size + (size & 1);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    private static long le(byte[] b, int o) {
        // Reads four bytes as an unsigned little-endian value; the & 255L keeps sign bits out of
        // the upper bytes.
        return (b[o] & 255L) | (b[o + 1] & 255L) << 8 | (b[o + 2] & 255L) << 16 | (b[o + 3] & 255L) << 24;
    }

    /** The files on external storage whose extension is one of exts, newest first. */
    public static List<Mp3Info> findFiles(String... exts) {
        List<File> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), exts, found, 0);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<Mp3Info> list = new ArrayList<>();
        for (File file : found) {
            Mp3Info info = new Mp3Info();
            String name = file.getName();
            info.setFileName(name);
            // scan only keeps names ending in "." plus an extension, so a dot is always found
            // here.
            info.setTitle(name.substring(0, name.lastIndexOf('.')));
            info.setUrl(file.getAbsolutePath());
            info.setFileSize(formatSize(file.length()));
            list.add(info);
        }
        return list;
    }

    private static void scan(File dir, String[] exts, List<File> out, int depth) {
        // Stops descending below four levels under the storage root; unreadable directories come
        // back from listFiles as null and are skipped.
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Hidden files and folders are left out.
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) scan(f, exts, out, depth + 1);
            else for (String ext : exts) if (f.getName().toLowerCase(Locale.ROOT).endsWith("." + ext)) { out.add(f); break; }
        }
    }

    /** 1536 gives "1.5K", 3145728 gives "3.0M". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fK", bytes / 1024f);
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }
}
