/*
 * Watches player movement for the end of a route built by RouteManager. Once no steps remain, each
 * move checks whether the player stands where the unit found for the stored map id stands. If so,
 * it shows an arrival dialog and resets that id to 0.
 */
package com.ralbero.client.app.game.world.logic.module.route;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.control.CombatUtil;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.unit.ScrollListener;

final class RouteArrivalListener
  implements ScrollListener
{
  final RouteManager router;

  RouteArrivalListener(RouteManager manager)
  {
    this.router = manager;
  }

  @Override
  public final void onMove(int x, int y)
  {
    // While route steps remain, moves are ignored here.
    if (this.router.steps.size() == 0)
    {
      BattleUnit u = ObjectPool.getInstance().findByType(this.router.mapId);
      if (u != null)
        if (!CombatUtil.isPositionDifferent(u.getPosition(), GameManager.getInstance().getPlayerStats().getPlayer().getPosition()))
        {
          OverlayManager.showInfoDialog("跨地图寻径", "到达指定地点");
          this.router.mapId = 0;
        }
    }
  }

  @Override
  public final void onRelease(int x, int y)
  {
  }
}
