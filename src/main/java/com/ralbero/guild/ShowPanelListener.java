/*
 * Window listener that MatrixPanel.onInit installs. When the panel window reaches the closing
 * state, it dismisses RecruitDialog if that dialog is open; other states are ignored.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.RecruitDialog;
import com.ralbero.ui.WindowListener;
import com.ralbero.ui.Window;

final class ShowPanelListener implements WindowListener
{
    final MatrixPanel owner;
    
    ShowPanelListener(final MatrixPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onStateChanged(final Window window, final byte b) {
        if (window.state == Window.WINDOW_STATE_CLOSING && RecruitDialog.isOpen()) {
            RecruitDialog.getInstance().dismiss();
        }
    }
}
