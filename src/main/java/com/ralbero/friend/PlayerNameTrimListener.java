/*
 * Keeps the friend-name field free of leading and trailing spaces by trimming its text after each
 * change.
 */
package com.ralbero.friend;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

/**
 * @classname PlayerNameTrimListener.java
 *
 * 玩家名监听器
 */
final class PlayerNameTrimListener implements StringCallback {
    final FriendWindow owner;

    PlayerNameTrimListener(FriendWindow owner) {
        this.owner = owner;
    }
    
    /**
     * 
     * @param event
     * @param s <code>String</code>
     */
    @Override
    public final void onTextChanged(TextField event, String s) {
		// Reads the field's current text and writes the trimmed form back through the silent
		// setter.
		event.setTextSilently(event.getText().trim());
    }
}
