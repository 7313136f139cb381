/*
 * Paints a member card's invite button: the owner's inviteBtnBg stretched to 121x53 behind a white
 * label. On each paint it also disables or re-enables the button from the member's invite state,
 * so the button's state follows the 30-second countdown without a separate timer.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class InviteButtonRenderer
  implements ButtonPainter
{
  final TeamPanel owner;
  private final TeamMemberInfo member;

  InviteButtonRenderer(TeamPanel paramTeamPanel, TeamMemberInfo memberInfo)
  {
    owner = paramTeamPanel;
    this.member = memberInfo;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean disabled, Object paramObject, ActionButton paramActionButton)
  {
    Font localFont = renderer.getFont();
    // Size 24 is used only for the label; the caller's font is restored at the end.
    renderer.setFont(GameResources.fontSize24);
    if (disabled)
    {
      // The texture is shared by every card, so grayscale is switched off again right after this
      // draw.
      owner.inviteBtnBg.setGrayed(true);
      renderer.drawImage(owner.inviteBtnBg, x - 13, y - 5, 121, 53, 0, 0, owner.inviteBtnBg.getWidth(), owner.inviteBtnBg.getHeight());
      owner.inviteBtnBg.setGrayed(false);
      label.setText("离线");
    }
    else
    {
      renderer.drawImage(owner.inviteBtnBg, x - 13, y - 5, 121, 53, 0, 0, owner.inviteBtnBg.getWidth(), owner.inviteBtnBg.getHeight());
      // While an invite is pending the button stays disabled. Once it expires, a type-1 member
      // labelled "邀请" is re-enabled.
      if (member.isInviting())
      {
        paramActionButton.setDisabled(true);
      }
      else
      {
        String str = label.getText();
        if ((str.equalsIgnoreCase("邀请")) && (member.getType() == 1))
          paramActionButton.setDisabled(false);
      }
    }

    // Horizontal offset is a quarter of the gap between background and label width; a 120 px image
    // with a 40 px label shifts x by 20.
    x += (owner.inviteBtnBg.getWidth() - label.getWidth()) / 4;

    // Vertical offset is a third of the gap between image height and line height, then 2 px lower.
    y += (owner.inviteBtnBg.getHeight() - renderer.getFont().getLineHeight()) / 3;
    y += 2;
    renderer.drawText(16777215, label, x, y);
    renderer.setFont(localFont);
  }
}
