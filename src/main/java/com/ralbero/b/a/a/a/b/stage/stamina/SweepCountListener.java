/*
 * Checks edits to the sweep-count field. Text that does not parse, is not positive, or costs more
 * than base stamina is reverted to the previous text, with a floating message in the stamina case.
 * An accepted value is stored in sweepCount, and the cost text is rebuilt.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class SweepCountListener
    implements StringCallback
{

    SweepCountListener(SweepDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onTextChanged(TextField field, String previous)
    {
        try
        {
            int count = Integer.parseInt(field.getText());
            if(count <= 0)
            {
                field.setTextSilently(previous);
                return;
            }
            // Example: at 6 stamina per round with 40 stamina, 6 rounds (36) pass and 7 rounds
            // (42) are rejected.
            if(owner.stage.getStaminaCost() * count > GameManager.getInstance().getPlayerStats().getStamina())
            {
                (new FloatingText("\u60a8\u7684\u4f53\u529b\u4e0d\u8db3", 0xff0000, 0)).start();
                field.setTextSilently(previous);
            } else
            {
                owner.sweepCount = count;
                // The field is rewritten with the parsed number, so input such as 007 becomes 7.
                field.setTextSilently((new StringBuilder()).append(owner.sweepCount).toString());
                owner.roundLabel.setText(owner.buildRoundText());
            }
        }
        catch(Exception exception)
        {
            field.setTextSilently(previous);
        }
    }

    private final SweepDialog owner;
}
