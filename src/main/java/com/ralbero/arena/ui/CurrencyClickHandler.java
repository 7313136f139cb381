package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Click handler for a reward button. It plays sound 1007 and then passes the bound item's id to
 * CraftHelper.notifyServer.
 */
final class CurrencyClickHandler
    implements ActionButtonHandler
{

    final ArenaWindow owner;
    private final RewardItem item;

    CurrencyClickHandler(ArenaWindow grweward, RewardItem rewarditem)
    {
        super();
        owner = grweward;
        item = rewarditem;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        CraftHelper.notifyServer(item.getItemId());
    }
}
