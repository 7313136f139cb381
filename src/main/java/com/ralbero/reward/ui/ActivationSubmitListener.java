/*
 * Handles the activation page's submit button. A blank or whitespace-only key gets a floating
 * message; any other key is sent in a packet and the button is disabled.
 */
package com.ralbero.reward.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.TextField;

final class ActivationSubmitListener implements ActionButtonHandler
{
  private final TextField keyField;
  private final int index;
  
  ActivationSubmitListener(ActivationCodePage param, TextField _field, int _index)
  {
    this.page = param;
    this.keyField = _field;
    this.index = _index;
  }
  
  @Override
  public final void onAction(ActionButton source)
  {
    // The blank check trims the text, but the string written below is the field text as typed.
    if (keyField.getText().trim().length() == 0)
    {
      new FloatingText("请正确输入激活码。", 16711680, 0).start();
    }
    else
    {
      // The slot index goes into both trailer and body; the key goes only into the trailer.
      Packet _packet = Packet.create(16647);
      _packet.getTrailer().writeInt(index);
      _packet.getTrailer().writeString(keyField.getText());
      _packet.getBody().writeInt(index);
      _packet.send();
      // The button stays disabled after sending; nothing here enables it.
      source.setDisabled(true);
    }
  }
  
  final ActivationCodePage page;
}
