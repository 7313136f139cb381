/*
 * Handles the start button on the dialog's start panel. After a click sound, it reads the
 * requested round count from the text field and checks it against free bag space and total
 * stamina. It then either shows a message or hands the stage and count to SweepController, whose
 * startNextRound begins the first round.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartSweepHandler
    implements ActionButtonHandler
{

    StartSweepHandler(SweepDialog dialog, long createdAt)
    {
        owner = dialog;
        // This is the time the start panel was built; buildStartPanel takes it before building and
        // passes it in for the 100 ms guard below.
        startTime = createdAt;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        // Ignores clicks arriving right after the panel was built
        if(System.currentTimeMillis() - startTime >= 100L)
        {
            // Text that does not parse as an int leaves count at 0, which then takes the same path
            // as a non-positive count.
            int count = 0;
            try
            {
                count = Integer.parseInt(owner.sweepCountInput.getText());
            }
            catch(Exception exception) { }
            if(count <= 0)
            {
                (new FloatingText("\u60a8\u7684\u4f53\u529b\u4e0d\u8db3", 0xff0000, 0)).start();
            } else
            {
                // Free slots are read again from SlotRegistry, so the check uses the bag as it is
                // at click time rather than an older cached value.
                SweepController.getInstance().refreshItemCount();
                if(SweepController.getInstance().getItemCount() <= 0)
                    OverlayManager.showInfoDialog("\u63d0\u793a", "\u60a8\u7684\u80cc\u5305\u5df2\u6ee1\uff0c\u8bf7\u5148\u6574\u7406\u80cc\u5305\u3002");
                else
                {
                    // Example: a stage costing 6 stamina swept 5 times needs 30, which is compared
                    // with base plus extra stamina, so 20 + 15 = 35 is enough and 20 + 5 = 25 is
                    // not.
                    int cost = owner.stage.getStaminaCost() * count;
                    if(cost > GameManager.getInstance().getPlayerStats().getStamina() + GameManager.getInstance().getPlayerStats().getExtraStamina())
                        OverlayManager.showListDialog((new StringBuilder("\u4F53\u529B\u4E0D\u8DB3\uFF0C\u9700\u8981")).append(cost).append("\u70B9,\u62E5\u6709(").append(GameManager.getInstance().getPlayerStats().getStamina()).append("+").append(GameManager.getInstance().getPlayerStats().getExtraStamina()).append(")\u70B9").toString(), new String[] {
                            "\u83B7\u5F97\u4F53\u529B", "\u786E    \u5B9A"
                        }, new StaminaButtonListener(owner));
                    else
                    {
                        // The stage must be set before the round starts because dismiss reads
                        // owner.stage. setRoundCount sizes the total sweep time from the interval,
                        // and startNextRound starts a round only while totalRounds exceeds
                        // completedRounds.
                        SweepController.getInstance().setStage(owner.stage);
                        SweepController.getInstance().setRoundCount(count);
                        SweepController.getInstance().startNextRound();
                    }
                }
            }
        }
    }

    private final SweepDialog owner;
    private final long startTime;
}
