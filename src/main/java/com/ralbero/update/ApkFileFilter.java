/*
 * File filter matching finished ".apk" files and partial ".apk.tmp" downloads, used by
 * DownloadWorker to clear old packages from its directory.
 */
package com.ralbero.update;

import java.io.File;
import java.io.FileFilter;

final class ApkFileFilter implements FileFilter {
     final DownloadWorker worker;

     ApkFileFilter(DownloadWorker worker) {
          this.worker = worker;
     }

     @Override
     public final boolean accept(File file) {
          return (file.getName().endsWith(".apk")) || (file.getName().endsWith(".apk.tmp"));
     }
}
