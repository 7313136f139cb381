/*
 * DefaultPlatform calls onResume in setScreenListener and onStart after commitScreen renders.
 */
package com.ralbero.platform;

public interface ScreenListener {

	void onStart();

	void onResume();

}
