/*
 * Deletes a file or a whole folder tree, depth first.
 */
package com.jallevel.baselib.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除文件夹及其中所有文件
     */
    public static void delFolder(String folderPath) {
        delete(new File(folderPath));
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory. listFiles is null
        // for plain files, which are deleted directly, and failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
