/*
 * Accepts only files whose names end in .trace, the suffix CrashHandler gives crash reports;
 * UploadLogTask lists files with it.
 */
package com.ralbero.xjourney.startup;

import java.io.File;
import java.io.FileFilter;

final class TraceFileFilter implements FileFilter {

    final CrashHandler handler;

    TraceFileFilter(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
	public final boolean accept(File file) {
        return file.getName().endsWith(".trace");
    }
}
