/*
 * Finds the app cache directory, builds the path of a chapter's cached text file and deletes files
 * or whole directory trees. isChapterCached checks the same path that getBookContentFile builds,
 * so code that writes chapter files must use that path too.
 */
package com.home.myapplication.ui.read;

import android.os.Environment;

import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;

import java.io.File;

/**
 * 阅读页的文件工具：章节内容缓存在 BOOK_CACHE_PATH/书籍id/章节id_标题.txt
 */
public class FileUtils {

    private static final String SUFFIX_TXT = ".txt";

    /**
     * 应用的缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static String getCachePath() {
        // Falls back to internal cache when external storage isn't mounted or getExternalCacheDir
        // returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && App.mContext.getExternalCacheDir() != null) {
            return App.mContext.getExternalCacheDir().getAbsolutePath();
        }
        return App.mContext.getCacheDir().getAbsolutePath();
    }

    /**
     * 章节内容的缓存文件（不创建文件）
     */
    public static File getBookContentFile(int bookId, int chapterId, String title) {
        // Example: bookId 12, chapterId 5, title "Start" gives BOOK_CACHE_PATH + "12/5_Start.txt"
        // (with the platform separator). The title goes in unchanged, so a separator inside it
        // changes the path.
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + chapterId + "_" + title + SUFFIX_TXT);
    }

    /**
     * 章节内容是否已缓存
     */
    public static boolean isChapterCached(int bookId, int chapterId, String title) {
        return getBookContentFile(bookId, chapterId, title).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null on an I/O error, and that case is skipped.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f.getAbsolutePath());
                }
            }
        }
        // Returns false if the path doesn't exist or the final delete fails; failures on children
        // are not reported.
        return file.delete();
    }
}
