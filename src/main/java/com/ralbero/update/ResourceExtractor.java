/*
 * Unpacks the ZIP archive supplied by the callback into the install directory, skipping the job
 * when res.cfg already exists in the resource directory. extract opens the archive twice:
 * countEntries reads it through to count entries for progress, then extractEntries writes files
 * while reporting "n/total" through onStatus. Entries resolving outside the install directory are
 * ignored, an existing version.ini is kept, and base1.cfg is written last, after which its version
 * property is passed to setVersion.
 */
package com.ralbero.update;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资源包提取器
 */
public final class ResourceExtractor {
     private UpdateCallback callback;

     /**
      * 创建实例
      * @param callback 回调处理器
      */
     public ResourceExtractor(UpdateCallback callback) {
          this.callback = callback;
     }

     /**
      * 计算ZIP包的成员个数
      * @param inputStream 资源包的输入流
      */
     private static boolean isWithin(File base, File file) throws IOException {
          // Compares canonical paths, so ".." segments and links are resolved first. Example: base
          // /data/app becomes /data/app/; /data/app/res/a.png is accepted, /data/app2/x is not,
          // and /data/app itself matches through the second test.
          String basePath = base.getCanonicalPath();
          String path = file.getCanonicalPath();
          if (!basePath.endsWith(File.separator)) {
               basePath = basePath + File.separator;
          }
          return path.startsWith(basePath) || (path + File.separator).equals(basePath);
     }

     private static int countEntries(InputStream inputStream) throws IOException {
          // Reading entry headers to the end consumes the stream, which is why extract opens the
          // archive again.
          ZipInputStream stream = new ZipInputStream(inputStream);
          int result = 0;
          while (stream.getNextEntry() != null) {
               result++;
          }
          stream.close();
          return result;
     }

     /**
      * 提取ZIP包
      * @param installDir 安装目录
      * @param resourceDir 资源包目录
      * @param inputStream 资源包的输入流
      */
     private void extractEntries(String installDir,
          String resourceDir,
          InputStream inputStream,
          int total) throws IOException {
          ZipInputStream stream = new ZipInputStream(inputStream);
          ZipEntry entry;

          File base1Cfg = null;
          int progress = 0;
          byte[] content = null;
          byte[] temp = new byte[1024 * 1024];

          while ((entry = stream.getNextEntry()) != null) {
               // Every entry counts toward progress, including ones skipped below.
               progress++;
               callback.onStatus(progress + "/" + total);
               // Entry names use "/" after backslashes are replaced; a name such as "../x"
               // resolves outside installDir and is skipped.
               if (!isWithin(new File(installDir), new File(installDir +
                         File.separator +
                         entry.getName().replace("\\", "/")))) {
                    continue;
               }
               if (entry.isDirectory()) {
                    File folder = new File(installDir +
                              File.separator +
                              entry.getName().replace("\\", "/"));
                    if (!folder.exists()) {
                         folder.mkdirs();
                    }
               }
               else {
                    File entryFile = new File(installDir +
                              File.separator + entry.getName().replace("\\", "/"));
                    // A version.ini entry is skipped whenever resourceDir already holds a
                    // version.ini, keeping the existing file; all other entries are written.
                    if (!entryFile.getName().endsWith("version.ini") ||
                              !new File(resourceDir, "version.ini").exists()) {
                         File parentFolder = entryFile.getParentFile();
                         if (!parentFolder.exists()) {
                              parentFolder.mkdirs();
                         }
                         // The file is created now, even for base1.cfg, whose content is written
                         // only after the loop.
                         if (!entryFile.exists()) {
                              entryFile.createNewFile();
                         }
                         // base1.cfg is buffered in memory; if several entries share that name,
                         // the last one's file and content win.
                         if (entryFile.getName().endsWith("base1.cfg")) {
                              base1Cfg = entryFile;
                              ByteArrayOutputStream cfg = new ByteArrayOutputStream();
                              while (true) {
                                   int total2 = stream.read(temp);
                                   if (total2 <= 0) {
                                        break;
                                   }
                                   cfg.write(temp, 0, total2);
                              }
                              content = cfg.toByteArray();
                         }
                         else {
                              FileOutputStream fos = new FileOutputStream(entryFile);
                              try {
                                   while (true) {
                                        int total3 = stream.read(temp);
                                        if (total3 <= 0) {
                                             break;
                                        }
                                        fos.write(temp, 0, total3);
                                   }
                              }
                              finally {
                                   fos.close();
                              }
                         }
                    }
               }
          }
          stream.close();

          // base1.cfg is written after all other entries, then read back as properties so its
          // version value, or null when missing, reaches setVersion.
          if (base1Cfg != null) {
               FileOutputStream fos2 = new FileOutputStream(base1Cfg);
               fos2.write(content);
               fos2.close();
               Properties props = new Properties();
               FileInputStream in = new FileInputStream(base1Cfg);
               try {
                    props.load(in);
               } finally {
                    in.close();
               }
               callback.setVersion(props.getProperty("version"));
          }
     }

     /**
      * 提取资源包
      */
     public final void extract() {
          String resDir = callback.getResourceDir();
          try {
               // res.cfg in the resource directory suppresses extraction; a null archive stream
               // also skips it.
               if (!new File(callback.getResourceDir(), "res.cfg").exists()) {
                    InputStream is = callback.openArchive();
                    if (is != null) {
                         // 计算传递过来的数据中包含了多少个成员，以备记录解压进度
                         int total = countEntries(is);
                         is.close();
                         is = callback.openArchive();
                         try {
                              extractEntries(callback.getInstallDir(), resDir, is, total);
                         }
                         finally {
                              is.close();
                         }
                    }
               }
          }
          catch (IOException ex) {
               // I/O errors are printed and leave whatever was extracted so far in place.
               ex.printStackTrace();
          }
     }
}
