/*
 * Handles the devour button. After a click sound it checks, in order, that the battle retinue id
 * is above 0, that hasAssist reports a selection, and that gold covers devourTab.goldCost. The
 * first failed check shows an info dialog and stops. Only when all checks pass does it send the
 * devour request with the battle id and the assist ids.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SummonDevourListener
  implements ActionButtonHandler
{

    SummonDevourListener(SwallowWindow devourtab)
    {
        devourTab = devourtab;
    }

    @Override
    public final void onAction(ActionButton actionbutton)
    {
        SoundBank.getInstance().play(1007);
        if(RetinueManager.getInstance().getBattleRetinueId() <= 0L)
        {
            OverlayManager.showInfoDialog("\u63D0\u793A", "\u8BF7\u9009\u62E9\u541E\u566C\u4E3B\u795E\u5C06\u3002");
            return;
        }
        if(!RetinueManager.getInstance().hasAssist())
        {
            OverlayManager.showInfoDialog("\u63D0\u793A", "\u8BF7\u9009\u62E9\u88AB\u541E\u566C\u7684\u795E\u5C06\u3002");
            return;
        }
        // Gold equal to goldCost is enough; only a smaller amount blocks the request.
        if(GameManager.getInstance().getPlayerStats().getGold() < devourTab.goldCost)
        {
            // The message embeds goldCost inside a colour tag.
            OverlayManager.showInfoDialog("\u63D0\u793A", (new StringBuilder("\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u541E\u566C\u9700\u8981<c=0x18FF00>")).append(devourTab.goldCost).append("\u91D1\u5E01</c>\u3002").toString());
        } else
        {
            RetinueSender.getInstance();
            RetinueSender.sendDevour(RetinueManager.getInstance().getBattleRetinueId(), RetinueManager.getInstance().getAssistIds());
            return;
        }
    }

    final SwallowWindow devourTab;
}
