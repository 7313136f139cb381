/*
 * Plays the click sound and opens a new HeroSelectDialog, built with 1, 1 and null, on every
 * press.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SummonOpenListener
  implements ActionButtonHandler
{

    SummonOpenListener(SwallowWindow devourtab)
    {
        devourTab = devourtab;
    }

    @Override
    public final void onAction(ActionButton actionbutton)
    {
        SoundBank.getInstance().play(1007);
        HeroSelectDialog herodialog = new HeroSelectDialog(1, 1, null);
        herodialog.start();
    }

    final SwallowWindow devourTab;
}
