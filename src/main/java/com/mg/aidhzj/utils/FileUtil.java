/*
 * Local file helpers for listing, sizing, copying and deleting files, copying raw resources and
 * reading assets or cached files as text. Copies from files and from raw resources share one
 * buffered write, and both text readers share one UTF-8 read. The readers turn an IOException into
 * an empty string, while copyFile lets its IOException through to the caller.
 */
package com.mg.aidhzj.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /** The files directly in dir (none when it does not exist). */
    public static List<File> listFiles(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing path or a non-directory; only regular files are kept,
        // so subfolders are left out.
        if (files != null) for (File f : files) if (f.isFile()) list.add(f);
        return list;
    }

    public static long getFileSize(Context context, String path) {
        // A missing file gives 0, the same as an empty one.
        return new File(path).length();
    }

    public static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            write(in, to);
        }
    }

    public static void copyFilesFromRaw(Context context, int resId, String name, String dir) {
        // The folder is made first so FileOutputStream can open the target; any failure is only
        // printed, not passed to the caller.
        new File(dir).mkdirs();
        try (InputStream in = context.getResources().openRawResource(resId)) {
            write(in, new File(dir, name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void write(InputStream in, File to) throws IOException {
        // FileOutputStream truncates an existing target, so a copy replaces it rather than
        // appending to it.
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** Deletes everything inside the folder and the folder itself. */
    public static void delAllFile(String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        // Children go first because File.delete removes only empty folders; for a plain file
        // listFiles is null and the file is deleted directly.
        if (files != null) for (File c : files) delAllFile(c.getPath());
        f.delete();
    }

    public static void delFile(String path) {
        new File(path).delete();
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** The text of a bundled asset, or "" when it is not there. */
    public static String readJson(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** The text of a file the app cached itself (e.g. the product list under "charge"), or "". */
    public static String readSDCardFileData(String path, String key) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Bytes are gathered before decoding so a UTF-8 character split across two 8 KB reads
        // still decodes whole.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
