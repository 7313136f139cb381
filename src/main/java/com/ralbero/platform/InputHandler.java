/*
 * DefaultPlatform toggles it in setInputBlocked and clears it in resetInput.
 */
package com.ralbero.platform;

public interface InputHandler {

	void setEnabled(boolean enabled);

	void reset();

}
