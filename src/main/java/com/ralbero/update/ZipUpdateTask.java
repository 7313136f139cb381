/*
 * Unpacks a downloaded ZIP into the install directory, then deletes the ZIP and its checksum file.
 * execute walks the entries in order, reporting each to onProgress, and skips any that resolve
 * outside the target. It writes new files always and existing ones only when forceWrite is set,
 * and defers a new base1.cfg so it is written last and its version passed to setVersion. A ZIP
 * that cannot be opened makes execute do nothing, leaving both files on disk.
 */
package com.ralbero.update;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ZipUpdateTask extends UpdateTask {
    // 缓存区
    private byte[] buffer = new byte[8096];

    /**
     * 打开zip包
     *
     * @return ZipFile对象，返回null表示打开失败
     */
    private ZipFile openZip() {
        ZipFile zipFile = null;
        try {
            // directory and fileName are set by DownloadWorker, with ".tmp" already removed once
            // the download finished.
            File zip = new File(directory, fileName);
            zipFile = new ZipFile(zip);
        }
        catch (ZipException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return zipFile;
    }

    private static boolean isWithin(File base, File file) throws IOException {
        // Canonical comparison: base /x/dest accepts /x/dest/a.txt and /x/dest itself, and rejects
        // a name such as ../b that resolves to /x/b.
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return path.startsWith(basePath) || (path + File.separator).equals(basePath);
    }

    private void extractEntry(ZipFile zipFile, ZipEntry entry, File destFile) throws IOException {
        InputStream is = zipFile.getInputStream(entry);
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                // Copies through the shared 8096-byte buffer until read returns -1; both streams
                // close even if a write fails.
                do {
                    int total = is.read(buffer, 0, buffer.length);
                    if (-1 == total) {
                        break;
                    }
                    fos.write(buffer, 0, total);
                }
                while (true);
            }
            finally {
                fos.close();
            }
        }
        finally {
            is.close();
        }
    }

    @Override
    public final void execute(String destDir, UpdateCallback callback) throws IOException {
        ZipFile zipFile = openZip();
        if (zipFile != null) {
            File writeVerCfg = null;
            byte[] verCfgCnt = null;
            int total = zipFile.size();
            Enumeration entries = zipFile.entries();
            int idx = 0;

            // overWrite starts each entry equal to forceWrite and becomes true only for files that
            // did not exist before.
            boolean overWrite = forceWrite;
            while (entries.hasMoreElements()) {
                // The counter advances before any skip, so onProgress reaches total even when
                // entries are ignored.
                progressListener.onProgress(++idx, total);
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File file = new File(destDir, entry.getName().replace("\\", "/"));
                if (!isWithin(new File(destDir), file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    overWrite = forceWrite;
                    continue;
                }

                // Only a file absent before extraction is created here; an existing file is
                // rewritten only when forceWrite is set.
                if (!file.exists()) {
                    try {
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        file.createNewFile();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A new base1.cfg is held in memory and written after the loop; an existing
                    // one is overwritten in place only with forceWrite.
                    if (file.getName().endsWith("base1.cfg")) {
                        writeVerCfg = file;
                        InputStream is = zipFile.getInputStream(entry);
                        ByteArrayOutputStream cfg = new ByteArrayOutputStream();
                        try {
                            while (true) {
                                int readed = is.read(buffer);
                                if (-1 == readed) {
                                    break;
                                }
                                cfg.write(buffer, 0, readed);
                            }
                        }
                        finally {
                            is.close();
                        }
                        verCfgCnt = cfg.toByteArray();
                        continue;
                    }
                    overWrite = true;
                }

                // 覆盖文件写入
                if (overWrite) {
                    extractEntry(zipFile, entry, file);
                }
                // Restores the default so the next entry is decided on its own.
                overWrite = forceWrite;
            }
            try {
                zipFile.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Writing base1.cfg after all other entries, then loading it as properties, passes its
            // version value, or null when absent, to setVersion.
            if (writeVerCfg != null) {
                FileOutputStream fos = new FileOutputStream(writeVerCfg);
                fos.write(verCfgCnt);
                fos.close();
                Properties props = new Properties();
                FileInputStream in = new FileInputStream(writeVerCfg);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
                callback.setVersion(props.getProperty("version"));
            }

            // 删除下载的压缩包和校验文件
            new File(directory, fileName).delete();
            // As with the ZIP above, the checksum file is removed only after a successful open; an
            // exception during extraction leaves both files in place.
            new File(directory, checksumFileName).delete();
        }
    }
}
