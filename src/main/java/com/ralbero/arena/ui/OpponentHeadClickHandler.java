package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Click handler for an opponent's head button. It plays sound 1007 and then passes the player id to
 * CraftHelper.notifyServer.
 */
final class OpponentHeadClickHandler
    implements ActionButtonHandler
{

    final ArenaWindow owner;
    private final ArenaOpponent item;

    OpponentHeadClickHandler(ArenaWindow window, ArenaOpponent opponent)
    {
        super();
        owner = window;
        item = opponent;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        CraftHelper.notifyServer(item.getPlayerId());
    }
}
