package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class FollowEnterCallback
  implements WindowListener
{
  final FollowEnterListener owner;
  private final int slotIndex;
  private final AnimatedScreen member;

  FollowEnterCallback(FollowEnterListener paramFollowEnterListener, int paramInt, AnimatedScreen screen)
  {
    owner = paramFollowEnterListener;
    this.slotIndex = paramInt;
    this.member = screen;
  }

  @Override
  public final void onStateChanged(Window paramWindow, byte paramByte)
  {
    // Only state 2 sends: slot index, then a fixed 0, the same layout EnterStageCallback writes.
    // The screen closes only after sending.
    if (paramByte == Window.WINDOW_STATE_FOREGROUND)
    {
      Packet packet = Packet.create(12289);
      packet.getTrailer().writeInt(this.slotIndex);
      packet.getTrailer().writeInt(0);
      packet.send();
      this.member.close();
    }
  }
}
