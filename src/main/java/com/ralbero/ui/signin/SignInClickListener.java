/*
 * Handles a tap on a sign-in grid cell by its entry's state: state 2 sends a claim request
 * carrying the entry's key, states 3, 4 and 1 each show a floating notice, and any other state
 * does nothing beyond the click sound.
 */
package com.ralbero.ui.signin;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ItemSelectListener;

final class SignInClickListener
  implements ItemSelectListener
{
  final SignInPanel panel;

  SignInClickListener(SignInPanel signInPanel)
  {
    this.panel = signInPanel;
  }

  @Override
  public final void onItemSelected(Object item)
  {
    SoundBank.getInstance().play(1007);
    if (item != null) {
      RewardEntry entry = (RewardEntry)item;
      if (entry.getState() == 2) {
        // The reply comes back to SignInPacketHandler, which reads the key again from its data to
        // mark the entry claimed and open the reward popup.
        Packet packet = Packet.create(12870);
        packet.getBody().writeByte(entry.getKey());
        packet.send();
      }
      else if (entry.getState() == 3) {
        new FloatingText("明日登录可领取此奖励", 16711680, 0).start();
      } else if (entry.getState() == 4) {
        new FloatingText(entry.getKey() + "号未到,不能早签", 16711680, 0).start();
      } else if (entry.getState() == 1)
        new FloatingText("您已签到", 16711680, 0).start();
    }
  }
}
