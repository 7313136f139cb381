/*
 * On a list selection, plays the click sound, stores the summon for the chosen Long id as the
 * panel's selection, and refreshes the deploy button's label to match that summon's faction.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ValueListener;

/*
 * 神将列表选择回调
 */
final class RetinueSelectCallback
  implements ValueListener
{
  final RefinePanel panel;

  RetinueSelectCallback(RefinePanel refinePanel)
  {
    this.panel = refinePanel;
  }

  @Override
  public final void onValue(Object value) {
    SoundBank.getInstance().play(1007);

    Long id = (Long)value;
    this.panel.selected = RetinueManager.getInstance().getRetinue(id.longValue());
    this.panel.refreshDeployButton();
  }
}
