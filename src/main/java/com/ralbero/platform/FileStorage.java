/*
 * Storage and device services from DefaultPlatform.getStorage: opening streams, space queries,
 * preferences, byte writes, choosing among detected storage roots, network state, APK install and
 * app exit.
 */
package com.ralbero.platform;

import java.io.InputStream;

public interface FileStorage {
	InputStream openAsset(String fileName);

	InputStream openResource(String filePath);

	/**
	 * openFallbackStream, openStream and getPrimaryDir are only other names for openResource,
	 * openDataFile and getDataDir.
	 */
	default InputStream openFallbackStream(String filePath) { return openResource(filePath); }

	InputStream openDataFile(String fileName);

	default InputStream openStream(String fileName) { return openDataFile(fileName); }

	long getFreeSpaceOf(String directory);

	long getFreeSpaceAt(int x);

	long getTotalSpaceAt(int x);

    void installApk(String apkPath);

	String getPreference(String key, String default_value);

	void setPreference(String key, String value);

	byte writeBytes(byte[] b, String string);

	String getAlternateDataDir();

	String getDataDir();

	default String getPrimaryDir() { return getDataDir(); }

	byte getSelectedIndex();

	void setSelectedIndex(int index);

	String getSelectedRoot();

	void detectStorageRoots();

    int getRootCount();

    byte getNetworkState();

    void exitApp();
}
