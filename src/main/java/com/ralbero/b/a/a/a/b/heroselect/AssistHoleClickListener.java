package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.battle.state.GameManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/*
 * 孔位按钮点击：等级足够时打开神将选择对话框
 */
final class AssistHoleClickListener
  implements ActionButtonHandler
{
  final AssistPanel panel;

  AssistHoleClickListener(AssistPanel assistPanel)
  {
    this.panel = assistPanel;
  }

  @Override
  public final void onAction(ActionButton button) {
    Byte slot = (Byte)button.getUserData();
    // A locked slot ignores the click entirely, with no sound, matching the grey state that
    // AssistHolePainter draws.
    if (GameManager.getInstance().getPlayerStats().getHero().getLevel() < RetinueManager.getInstance().getBaseStat(slot.byteValue()))
    {
      return;
    }

    SoundBank.getInstance().play(1007);

    // The slot Byte is passed on unchanged as the dialog's user data.
    HeroSelectDialog dialog = new HeroSelectDialog(5, 6, button.getUserData());
    dialog.start();
  }
}
