/*
 * Hosts the game in one activity. onCreate sets up DefaultPlatform, makes the window fullscreen,
 * landscape and always on, and fills ActConf from package, telephony and meta-data values. It then
 * wires the input handlers and shows a TouchGLView. Key events are split by source: built-in keys
 * only handle back, through the SDK listener, while keys from other devices go to
 * MoveKeyController. Pause and resume are forwarded to sound, platform resources and the GL view.
 */
package com.ralbero.xjourney.startup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralbero.game.core.app.config.ActConf;
import com.ralbero.app.sound.SoundManager;
import com.ralbero.session.ScreenManager;
import com.ralbero.session.uc.GameLoginScreen;
import com.ralbero.session.uc.UcGameSdk;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.input.MoveKeyController;
import com.ralbero.ui.RecordRegistry;

public class MainActivity extends Activity {
	TouchGLView glView;

	public MainActivity() {
		super();
	}

	static {
		// Loads the native library named BufferUtils once, when the class is first used, before
		// any instance or its GL view exists.
		System.loadLibrary("BufferUtils");
    }

	// Reads the device's "Location:" entry; devices without one count as built-in.
	private static boolean isBuiltInDevice(KeyEvent paramKeyEvent) {
		int index;
		String deviceStr = null;
		if (paramKeyEvent.getDevice() != null) {
			deviceStr = paramKeyEvent.getDevice().toString();
			index = deviceStr.indexOf("Location:");
			if (index != -1) {
				deviceStr = deviceStr.substring(index);
				// Index 10 skips the nine characters of "Location:" and the space after them, so
				// "Location: built-in\n…" yields "built-in".
				deviceStr = deviceStr.substring(10, deviceStr.indexOf("\n"));
				if (deviceStr.equals("built-in")) {
					return true;
				} else {
					return false;
				}
			}
		}
		// A key event with no device also lands here.
		return true;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	RelativeLayout relativeLayout = new RelativeLayout(this);

        // DefaultPlatform is initialised before the input and view setup below, which call into
        // it.
        DefaultPlatform.getInstance().init(this);

    	// Android requires requestWindowFeature before setContentView, which comes at the end of
    	// this method.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Fixed landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //Keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            ActConf.APK_VERSION = packageInfo.versionName == null ? "" : packageInfo.versionName;
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            ActConf.DEVICE_ID = telephonyManager.getDeviceId();
            ActConf.MOBILE_MODEL = Build.MODEL;
            ActivityInfo activityInfo =  pm.getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            // If the activity has no meta-data, or ver_flag isn't an Integer, an exception jumps
            // to the catch. The remaining ActConf fields, including the empty-string defaults
            // below, are then not set.
            ActConf.VERSION_FLAG = (Integer) activityInfo.metaData.get("ver_flag");
            ActConf.CHANNEL_CODE = (String) activityInfo.metaData.get("user_channel");
            System.out.println("ActConf.APK_VERSION = " + ActConf.APK_VERSION);
            System.out.println("ActConf.VERSION_FLAG = " + ActConf.VERSION_FLAG);
            System.out.println("ActConf.CHANNEL_CODE = " + ActConf.CHANNEL_CODE);
            System.out.println("ActConf.DEVICE_ID = " + ActConf.DEVICE_ID);
            System.out.println("ActConf.MOBILE_MODEL = " + ActConf.MOBILE_MODEL);
            // These null checks run after the prints, so the log shows null when the device
            // reported none.
            if (ActConf.DEVICE_ID == null) {
                ActConf.DEVICE_ID =  "";
            }
            if (ActConf.MOBILE_MODEL == null) {
                ActConf.MOBILE_MODEL = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        RecordRegistry.attachWindowManager();

        // The platform's input handler is MoveKeyController and RecordRegistry's handler is an
        // InputBridge; both are in place before the GL view exists.
        DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
        RecordRegistry.setHandler(new InputBridge(this));

        glView = new TouchGLView(this);
        relativeLayout.addView(glView);
        DefaultPlatform.getInstance().attachTextInput(relativeLayout);

        setContentView(relativeLayout);

        // onKeyDown's back-key path calls exit on this listener, so it must be set before keys
        // arrive.
        ScreenManager.getInstance().setSdkListener(new UcGameSdk(this));

        ScreenManager.getInstance().registerScreen("LOGIN_WINDOW", GameLoginScreen.class);
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

	@Override
    public boolean onKeyDown(int id, KeyEvent paramKeyEvent) {
		// flag stays true for back and for keys from external devices, so both are reported as
		// handled.
		boolean flag = true;
		// Built-in keys: only back is handled, to exit. Keys from external
		// devices are passed on to the game.
		if (isBuiltInDevice(paramKeyEvent)) {
			switch (id) {
			case KeyEvent.KEYCODE_BACK:
				ScreenManager.getInstance().getSdkListener().exit();
				return flag;
			default:
				// Other built-in keys return false, leaving them unhandled for the system.
				flag = false;
				break;
			}
		} else {
			// The device is never null here, since isBuiltInDevice returns true without one.
			String deviceName = paramKeyEvent.getDevice().getName();
			DefaultPlatform.getDefault().resetInput();
			// Each external key press resets platform input and passes the device name to
			// setDataPath before the key is handled.
			DefaultPlatform.getDefault().setDataPath(deviceName);
			// In input mode 1 the key code is converted by translateKey before it reaches
			// MoveKeyController; otherwise the raw code is used.
			if (DefaultPlatform.getDefault().getInputMode() == 1) {
				int dir = DefaultPlatform.getDefault().translateKey(id);
				MoveKeyController.getInstance().handleKeyDown(dir);
			} else {
				MoveKeyController.getInstance().handleKeyDown(id);
			}
		}
		return flag;
	}

	@Override
	public boolean onKeyUp(int id, KeyEvent paramKeyEvent) {
		boolean flag = true;
		if (isBuiltInDevice(paramKeyEvent)) {
			// Built-in keys get the framework's default key-up handling; external ones always
			// return true.
			flag = super.onKeyUp(id, paramKeyEvent);
		} else {
			if (DefaultPlatform.getDefault().getInputMode() == 1) {
				int dir = DefaultPlatform.getDefault().translateKey(id);
				MoveKeyController.getInstance().handleKeyUp(dir);
			} else {
				MoveKeyController.getInstance().handleKeyUp(id);
			}
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sound and platform resources pause before the GL view does; onResume resumes each of
		// them after super.onResume.
		SoundManager.getInstance().pause();
		DefaultPlatform.getDefault().pauseResources();
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance().resume();
		DefaultPlatform.getDefault().resumeResources();
		glView.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
    }

}
