/*
 * Footer painter for the hire window. It draws TeamManager's invite tip in size-20 text, centred
 * within the rightmost 200 px of the footer and vertically within its height, and restores the
 * renderer's previous font afterwards.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TeamRenderer implements ItemPainter {
  final TeamPanel owner;

  TeamRenderer(TeamPanel paramTeamPanel)
  {
    owner = paramTeamPanel;
  }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    Font localFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize20);

    Cursor tipText = TeamManager.getInstance().getTipText();
    // The tip text is shared and rewritten by setInviteTimes, so each paint shows the latest
    // count; -1 leaves it empty.
    renderer.drawText(13269510, tipText, FrameRenderer.centerTextX(renderer, tipText, x + width - 200, 200), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);

    renderer.setFont(localFont);
  }
}
