/*
 * Paints each checkpoint entry of the combo box. It stretches the checkpoint texture to 275x60,
 * places the dropdown arrow over it and draws the slot's label text.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

final class TeamRowRenderer
  implements ComboItemPainter
{
  final TeamCreatePanel owner;

  TeamRowRenderer(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final int getHeight()
  {
    // Matches the 60 pixel height the entry is drawn and text-centred in.
    return 60;
  }

  @Override
  public final void paintComboItem(Renderer renderer, Object value, int x, int y, int width, boolean selected, int index, boolean expanded)
  {
    // A null value draws nothing.
    if (value != null)
    {
      renderer.drawRegion(this.owner.checkpointImage, x, y, 275, 60, 0, 0, this.owner.checkpointImage.getWidth(), this.owner.checkpointImage.getHeight());
      renderer.drawImage(this.owner.dropdownArrowImage, x + 240, y + 20);
      TeamSlot slot = (TeamSlot)value;
      // The label sits a third of the free width in, minus 20. A width of 275 and 95 wide text
      // give x + 40. FrameRenderer centres it vertically within the 60 pixel height.
      renderer.drawString(slot.getLabelText(), 13092546, 0, (width - renderer.getFont().stringWidth(slot.getLabelText().getText())) / 3 + x - 20, FrameRenderer.centerTextY(renderer, y, 60), Alignment.LEFT);
    }
  }

  @Override
  public final int getWidth()
  {
    return 5;
  }
}
