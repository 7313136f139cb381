/*
 * Process-wide registry that uses reflection to turn configured classes into new round factories
 * and actions. It also keeps the handler and the list of registered actions. setRoundClass and
 * setActionClass must run before createRound and createAction are used. Each create call makes a
 * new instance.
 */
package com.ralbero.battle.round;

import com.ralbero.app.log.Log;
import java.util.Vector;

public final class RoundRegistry {
  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static RoundRegistry instance = new RoundRegistry();
  /**
   * A Vector, so appends from register are synchronized.
   */
  private Vector actions;
  private RoundHandler handler;
  private Class roundClass;
  private Class actionClass;

  private RoundRegistry() {
    this.actions = new Vector();
  }

  public final static RoundRegistry getInstance() {
    return instance;
  }

  /**
   * Package-private; BattleRound adds each action it creates here.
   */
  final void register(RoundAction action) {
    this.actions.add(action);
  }

  public final void setHandler(RoundHandler handler) {
    this.handler = handler;
  }

  public final void setRoundClass(Class clazz) {
    this.roundClass = clazz;
  }

  /**
   * Each call returns a new instance built through the no-argument constructor. Any exception,
   * including one from an unset class, is logged and yields null.
   */
  public final RoundFactory createRound() {
    RoundFactory round = null;
    try {
      round = (RoundFactory) roundClass.newInstance();
    } catch (IllegalAccessException e) {
      Log.getInstance().logException(e);
    } catch (InstantiationException e) {
      Log.getInstance().logException(e);
    } catch(Exception e) {
      Log.getInstance().logException(e);
    }
    return round;
  }

  public final void setActionClass(Class clazz) {
    this.actionClass = clazz;
  }

  public final RoundHandler getHandler() {
    return handler;
  }

  /**
   * Same rules as createRound: a new instance per call, or null after logging any failure.
   */
  public final RoundAction createAction() {
    RoundAction action = null;
    try {
      action = (RoundAction) actionClass.newInstance();
    } catch (IllegalAccessException e) {
      Log.getInstance().logException(e);
    } catch (InstantiationException e) {
      Log.getInstance().logException(e);
    } catch(Exception e) {
      Log.getInstance().logException(e);
    }
    return action;
  }

}
