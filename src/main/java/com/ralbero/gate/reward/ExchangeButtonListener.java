/*
 * Handles the exchange button of one exchange row. On press it plays a sound. If the row's code
 * field is blank it shows a floating prompt; otherwise it sends the field's text to the server in
 * a packet.
 */
package com.ralbero.gate.reward;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.TextField;

final class ExchangeButtonListener
  implements ActionButtonHandler
{
  final ExchangePanel panel;
  private final TextField codeInput;
  
  ExchangeButtonListener(ExchangePanel paramExchangePanel, TextField paramTextField)
  {
    this.panel = paramExchangePanel;
    this.codeInput = paramTextField;
  }
  
  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    SoundBank.getInstance().play(1007);
    String str = this.codeInput.getText();
    // Trimming is used only for this test, so input that is all whitespace counts as blank, while
    // the text is sent exactly as typed.
    if (str.trim().length() == 0)
    {
      FloatingText localFloatingText = new FloatingText("请输入兑换码", 16711680, 0);
      localFloatingText.start();
    }
    else
    {
      Packet localPacket = Packet.create(16647);
      localPacket.getTrailer().writeString(str);
      localPacket.send();
    }
  }
}
