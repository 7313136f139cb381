/*
 * Plain holder for one queued route step: an int that RouteManager matches against the current map
 * id, and two shorts it hands to the player as a move target.
 */
package com.ralbero.client.app.game.world.logic.module.route;

public final class RouteStep
{
  private int tileX;
  private short tileY;
  private short layer;

  public final int getTileX()
  {
    return this.tileX;
  }

  public final void setTileX(int tileX)
  {
    this.tileX = tileX;
  }

  public final void setTileY(short tileY)
  {
    this.tileY = tileY;
  }

  public final short getTileY()
  {
    return this.tileY;
  }

  public final void setLayer(short layer)
  {
    this.layer = layer;
  }

  public final short getLayer()
  {
    return this.layer;
  }
}
