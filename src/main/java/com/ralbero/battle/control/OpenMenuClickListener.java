package com.ralbero.battle.control;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * only states 0 and 2 respond, so presses made during an animation do nothing
 */
final class OpenMenuClickListener implements ActionButtonHandler
{
    final ChatScreen screen;

    OpenMenuClickListener(ChatScreen s)
    {
        this.screen = s;
    }

    @Override
    public final void onAction(ActionButton pressed)
    {
        if (this.screen.state == 0)
        {
            SoundBank.getInstance().play(1001);
            // clock bar is hidden while the menu opens and shown again when it closes
            ClockBar.getInstance().setVisible(false);
            this.screen.state = 1;
            this.screen.rotating = true;
        } else if (this.screen.state == 1)
        {
        } else if (this.screen.state == 2)
        {
            SoundBank.getInstance().play(1001);
            ClockBar.getInstance().setVisible(true);
            this.screen.state = 3;
            this.screen.rotating = true;
        }
    }
}
