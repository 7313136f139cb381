/*
 * Implements the platform storage interface on Android. It covers data files, assets, class-path
 * resources, preferences, network state, storage volumes, APK install and exit. The constructor
 * caches the asset and connectivity services and runs detectStorageRoots, which falls back to the
 * external storage directory when no volume passes its probe. Data files live under the selected
 * root plus /RALBERO/XJOURNEY. writeBytes and openDataFile both rename .png to .pwog, and
 * writeBytes prepends the header bytes that openDataFile skips.
 */
package com.ralbero.platform.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.ralbero.platform.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Android 版的数据存储实现，自动选择可读写的存储卷;
 * */
public final class AndroidStorage implements FileStorage {
    /**
     * Public and used for services, preferences and starting activities. exitApp and installApk
     * cast it to Activity, so any other Context type fails there with ClassCastException.
     */
    public Context context;
    private AssetManager assets;
    private ConnectivityManager connectivity;
    /**
     * Raw Vector of String volume paths, rebuilt by detectStorageRoots; the get calls below cast
     * its elements back to String.
     */
    private Vector storageRoots; 
    /**
     * Starts at 0 and is never range-checked, so a value outside 0 to getRootCount() - 1 makes
     * getSelectedRoot and getDataDir throw ArrayIndexOutOfBoundsException.
     */
    private int selectedIndex;

    /**
     * 探测可读写的存储路径列表;都不可用时，则使用外置存储根目录
     * @param androidActivity Android程序入口，可以从此获得所有资源;
     * */
    public AndroidStorage(Context androidActivity) {
        this.context = androidActivity;
        assets = context.getAssets();
 
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        detectStorageRoots();
    }

    /**
     * 获取网络状态：2 WiFi，1 移动网络，0 未连接;
     * */
    @Override
    public byte getNetworkState() {
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有对应网络硬件的设备上 getNetworkInfo 返回 null
        State mobileData = mobileInfo == null ? null : mobileInfo.getState();
        State wifiState = wifiInfo == null ? null : wifiInfo.getState();

        byte state = 0;
        // Wi-Fi is tested first, so a device with both links up reports 2. CONNECTING counts like
        // CONNECTED: Wi-Fi DISCONNECTED with mobile CONNECTING gives 1.
        if (wifiState == State.CONNECTED || wifiState == State.CONNECTING)
        state = 2;
        else if (mobileData == State.CONNECTED || mobileData == State.CONNECTING)
        state = 1;

        return state;
    }

    /**
     * 本地数据文件的头部字节，读取时跳过;
     * */
	private final static byte[] headerBytes = new byte[] { (byte) 1, (byte) 2, (byte) 3 };
	
	private static String toPwogName(String filename) {
		// replace swaps every occurrence, not only a suffix: "a.png" becomes "a.pwog", "x.png.png"
		// becomes "x.pwog.pwog", and names without ".png" pass unchanged.
		return filename.replace(".png", ".pwog");
	}

    /**
     * 写入带头部的数据文件，成功返回1;
     * */
	@Override
	public byte writeBytes(byte[] data, String path) {		
		byte t = 0;
		OutputStream fos = null;
		try {
			// The data directory has no trailing slash, so path needs a leading "/". For example,
			// "/save/1.png" maps to root/RALBERO/XJOURNEY/save/1.pwog.
			String fullPathName = getDataDir() + toPwogName(path);
			// Backslashes become slashes so that lastIndexOf("/") finds the parent directory with
			// either separator style.
			fullPathName = fullPathName.replace("\\", "/");
			File f = new File(fullPathName.substring(0, fullPathName.lastIndexOf("/")));
			// The mkdirs result is not checked; a directory that cannot be made shows up as an
			// IOException further on, which leaves the result 0.
			if (!f.exists()) {
				f.mkdirs();
			}
			
			f = new File(fullPathName);
			if (!f.exists()) {
				f.createNewFile();
			}
			
			// FileOutputStream truncates an existing file, so each call replaces the whole
			// content.
			fos = new FileOutputStream(f);

			// Header first, then payload. openDataFile skips exactly headerBytes.length bytes, so
			// the two must stay in step.
			fos.write(headerBytes, 0, headerBytes.length);
			fos.write(data, 0, data.length);
			fos.flush();
			fos.close();
			// Reached only after every write and the close succeeded; any IOException leaves 0.
			t = 1;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream when an exception skipped the close inside the try block.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return t;		
	}

    /** 通过创建测试文件检测可读写的存储卷 */
    @Override
    public void detectStorageRoots() {
        // Each call starts a fresh list. selectedIndex is kept, so afterwards it may name a
        // different volume or none at all.
        storageRoots = new Vector(); 

        StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
 
        String[] volumes = null;
        try {
            // getVolumePaths is found by reflection. When it is absent, the NoSuchMethodException
            // is printed and the fallback below supplies a root.
            Method m = StorageManager.class.getMethod("getVolumePaths");
            m.setAccessible(true);
            volumes = (String[])m.invoke(storage);
 
            // test all storages for read/write access
            for (int i = 0; i < volumes.length; i++) {
                // check direct write access first, then create and delete a test file
                if (new File(volumes[i]).canWrite()) {
                    File t = new File(volumes[i], "test");
                    try {
                        // A volume is kept only if the probe file can be both created and deleted.
                        // A leftover "test" file makes createNewFile return false, which excludes
                        // that volume.
                        if (t.createNewFile() && t.delete()) storageRoots.add(volumes[i]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
            
        // Fallback so that the list has a root when reflection fails or no volume passes the
        // probe.
        if (storageRoots.size() == 0) storageRoots.add(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * 当前选择的存储卷下的数据目录;
     * */
    @Override
    public String getDataDir() {
		
        return getSelectedRoot() + "/RALBERO/XJOURNEY";
    }
 
    @Override
    public String getAlternateDataDir() {
        // Root 0 maps to root 1; every other selected root maps to root 0.
        if (storageRoots.size() < 2) return null;
        
        // Example: roots [A, B, C] with selectedIndex 2 gives A + "/RALBERO/XJOURNEY"; index 0
        // gives B's.
        return storageRoots.get(selectedIndex == 0 ? 1 : 0) + "/RALBERO/XJOURNEY";
    }	

    /**
     * 读取本地数据文件，自动略过头部;
     * */
    @Override
    public InputStream openDataFile(String fn) {
        // Returns null when the file is missing or opening fails. Otherwise the caller owns the
        // stream, positioned past the header, and must close it.
        InputStream stream = null;
        try {
            File inFile = new File(getDataDir() + toPwogName(fn));
            if (inFile.exists()) {
                stream = new FileInputStream(inFile);
                // 忽略头部
                stream.skip(headerBytes.length);
               }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return stream;
    }

    /**从/assets 目录中读取文件 */
    @Override
    public InputStream openAsset(String assetPath) {
        InputStream s = null;
		try {
			// Returns null when the asset cannot be opened; the caller closes any returned stream.
			s = assets.open(assetPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
        return s; 
    }

    /**从类路径资源中读取文件 */
    @Override
    public InputStream openResource(String assetPath) {
    
        // Class.getResourceAsStream resolves names without a leading "/" relative to this class's
        // package, and returns null when nothing is found.
        return this.getClass().getResourceAsStream(assetPath);
    }

    /**从简单的配置文件读取参数 */
    @Override
    public String getPreference(String k, String defValue) {
        // Both preference methods use the same private file. apply writes to disk in the
        // background, but getString sees the new value at once.
        return context.getSharedPreferences("com.ralbero.xjoury",
        Context.MODE_PRIVATE).getString(k, defValue);
    }

    /**向简单的配置文件写入参数 */
    @Override
    public void setPreference(String k, String v) {
        context.getSharedPreferences("com.ralbero.xjoury",
        Context.MODE_PRIVATE).edit().putString(k, v).apply();
    }

    /**获取当前选择的存储卷目录 */
    @Override
    public String getSelectedRoot() {
        return (String)storageRoots.get(selectedIndex);
    }

    /**获取可用存储卷的数量 */
    @Override
    public int getRootCount() {
        return storageRoots.size();
    }

    @Override
    public byte getSelectedIndex() {
        // Narrowed to byte, so an index above 127 comes back negative.
        return (byte) selectedIndex;
    }

    /**选择当前使用的存储卷 */
    @Override
    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    /**获取指定存储卷的总空间 */
    @Override
    public long getTotalSpaceAt(int i) {
        // File.getTotalSpace returns 0 for a path that does not exist, as does getFreeSpace below.
        return new File((String)storageRoots.get(i)).getTotalSpace();
    }

    /**获取指定存储卷的剩余空间 */
    @Override
    public long getFreeSpaceAt(int i) {
        return new File((String)storageRoots.get(i)).getFreeSpace();
    }

    @Override
    public long getFreeSpaceOf(String path) {
        // Works for any path, not only the detected roots.
        return new File(path).getFreeSpace();
    }

    /**打开安装程序安装指定的 apk 文件，然后退出程序; */
    @Override
    public void installApk(String appPath) {
        // Builds a file Uri for the APK and hands it to whichever activity handles ACTION_VIEW for
        // the package-archive type.
        Uri uri = Uri.fromFile(new File(appPath));  
        Intent it = new Intent(Intent.ACTION_VIEW);  
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(it);

        // The app finishes and the process exits right after the installer is launched.
        this.exitApp();
    }

    @Override
    public void exitApp() {
        ((Activity)context).finish();
        // finish closes the activity, then System.exit(0) ends the whole process.
        System.exit(0);
    }
}
