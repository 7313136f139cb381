/*
 * Reacts to a tab selection in SummonScreen. It plays the click sound, resets the battle choice in
 * RetinueManager and builds the chosen tab if needed. The devour and upgrade tabs get
 * setDevourInfo or refreshBonus with zeros each time they are shown.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

final class SummonTabListener
  implements ChildVisitor
{

    SummonTabListener(SummonScreen summonScreen)
    {
        screen = summonScreen;
    }

    @Override
    public final void visit(int i, Widget widget)
    {
        SoundBank.getInstance().play(1007);
        // The reset runs for every index, including any that the switch ignores.
        RetinueManager.getInstance().resetBattle();
        // The index follows the addChild order in SummonScreen.onInit. Each tab is built only
        // while its isBuilt() returns false.
        switch(i)
        {
        default:
            break;

        case 0: // '\0'
            if(!screen.attributeTab.isBuilt())
                screen.attributeTab.buildUi();
            break;

        case 1: // '\001'
            if(!screen.devourTab.isBuilt())
                screen.devourTab.buildLayout();
            // Runs on every selection of this tab, whether it was already built or not.
            screen.devourTab.setDevourInfo(0, 0, 0);
            break;

        case 2: // '\002'
            if(!screen.upgradeTab.isBuilt())
                screen.upgradeTab.build();
            screen.upgradeTab.refreshBonus((short)0, (short)0);
            break;

        case 3: // '\003'
            if(!screen.assistTab.isBuilt())
                screen.assistTab.build();
            break;
        }
    }

    final SummonScreen screen;
}
