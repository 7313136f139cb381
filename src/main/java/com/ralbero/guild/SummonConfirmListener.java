/*
 * Window listener that SummonClickListener puts on RecruitDialog after dismissing it. It starts
 * the dialog again only once the dialog reaches the disposed state, so the old one never overlaps
 * the new one.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.RecruitDialog;
import com.ralbero.ui.WindowListener;
import com.ralbero.ui.Window;

final class SummonConfirmListener implements WindowListener
{
    final SummonClickListener owner;
    
    SummonConfirmListener(final SummonClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onStateChanged(final Window window, final byte b) {
        if (window.state == Window.WINDOW_STATE_DISPOSED) {
            RecruitDialog.getInstance().start();
        }
    }
}
