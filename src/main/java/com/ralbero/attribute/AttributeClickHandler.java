/*
 * Toggles AttributeWindow from the panel's first button after playing sound 1007. An open window
 * is dismissed; otherwise the window opens for the panel's current item.
 */
package com.ralbero.attribute;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AttributeClickHandler
    implements ActionButtonHandler
{

    final AttributePanel panel;

    AttributeClickHandler(AttributePanel attributepopup)
    {
        super();
        panel = attributepopup;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        if(AttributeWindow.isOpen())
        {
            AttributeWindow.getInstance().dismiss();
        } else
        {
            // The window is 360 tall, so opening it 360 pixels up puts its bottom edge at the
            // button's top. A button at (200, 500) gives a window at (190, 140).
            int i = button.getScreenX() - 10;
            int j = button.getScreenY() - 360;
            AttributeWindow.getInstance().open(panel.item, i, j);
        }
    }
}
