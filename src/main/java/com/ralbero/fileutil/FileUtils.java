/*
 * Recursive file helpers: deleteRecursively removes a tree child-first, and copyTo mirrors a file
 * or directory tree to a destination path by creating directories and copying each file through
 * copyFile. I/O failures during a copy are printed and do not stop the walk.
 */
package com.ralbero.fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public final class FileUtils {
    /**
     * 删除一个文件或目录
     */
    public static void deleteRecursively(File file) {
        // Children are deleted first because a directory must be empty before File.delete
        // succeeds.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int idx = 0; idx < files.length; idx++) {
                    File child = files[idx];
                    deleteRecursively(child);
                }

                file.delete();
                return;
            }
        }

        file.delete();
    }

    /**
     * 复制文件
     */
    private static void copyFile(File src, File desc) {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(desc)) {
            // Copies in 40960-byte chunks, writing only the count each read returns.
            byte[] buffer = new byte[40960];
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            in.close();
            out.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 复制一个文件或目录
     */
    public static void copyTo(File src, String path) {
        if (src.isDirectory()) {
            File desc = new File(path);
            if (!desc.exists()) {
                desc.mkdirs();
            }

            File[] files = src.listFiles();

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Destination paths are built with "/" plus the child's name, so the layout
                    // below path matches the source tree.
                    copyTo(files[i],
                        path + "/" + files[i].getName());
                }
                return;
            }
        }
        else {
            copyFile(src, new File(path));
        }
    }
}
