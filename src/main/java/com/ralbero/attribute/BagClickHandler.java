/*
 * Toggles the bag screen from the attribute panel's second button after playing sound 1007. An
 * open bag is dismissed. Otherwise the bag becomes the host's pending dialog, is set to slide in
 * slowly from the right with its attribute view disabled, and is started.
 */
package com.ralbero.attribute;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.items.tips.BagScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class BagClickHandler
    implements ActionButtonHandler
{

    final AttributePanel panel;

    BagClickHandler(AttributePanel attributepopup)
    {
        super();
        panel = attributepopup;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        // Called with 5 and the panel's y position on every click, before either branch.
        panel.host.moveBy(5, panel.getPosY());
        if(BagScreen.isOpen())
        {
            BagScreen.getInstance().dismiss();
        } else
        {
            panel.host.setPendingDialog(BagScreen.getInstance());
            BagScreen.getInstance().setSlowSpeed();
            BagScreen.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_RIGHT);
            BagScreen.getInstance().disableAttribute();
            BagScreen.getInstance().start();
        }
    }
}
