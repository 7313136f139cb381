/*
 * Keeps one shared queue of route steps plus a target map id. Steps are added in order.
 * startNavigation pops the head, turns it into a destination and sends the player there with a
 * RouteArrivalListener attached. That listener reads the same queue and id to detect arrival.
 */
package com.ralbero.client.app.game.world.logic.module.route;

import com.ralbero.battle.state.GameManager;

import java.util.Vector;

public final class RouteManager
{
  private static RouteManager instance = new RouteManager();
  Vector steps = new Vector();
  short mapId;

  private RouteManager()
  {
  }

  public static RouteManager getInstance()
  {
    return instance;
  }

  public final void addStep(int x, short y, short layer)
  {
    RouteStep step = new RouteStep();
    step.setTileX(x);
    step.setTileY(y);
    step.setLayer(layer);
    this.steps.add(step);
  }

  public final void setMapId(short mapId)
  {
    this.mapId = mapId;
  }

  public final void clear()
  {
    while (this.steps.size() > 0)
      this.steps.remove(0);
    this.mapId = 0;
  }

  public final void startNavigation()
  {
    // Only one step is consumed per call; a null result leaves the player unmoved and no listener
    // set.
    short[] pos = takeNextPoint();

    if (pos != null)
    {
      GameManager.getInstance().getPlayerStats().getPlayer().moveTo(pos[0], pos[1]);
      GameManager.getInstance().getPlayerStats().getPlayer().setStateListener(new RouteArrivalListener(this));
    }
  }

  public final short[] takeNextPoint()
  {
    short[] pos = null;

    if (this.steps.size() == 0)
    {
      return null;
    }
    RouteStep step = (RouteStep)this.steps.remove(0);
    // A step that does not match the current tile X is dropped without a point
    if (step.getTileX() == GameManager.getInstance().getState().getMapId())
    {
      // E.g. step (5, 10, 2) while the state's map id is 5 yields {10, 2}, later passed to moveTo.
      pos = new short[] { step.getTileY(), step.getLayer() };
    }
    return pos;
  }
}
