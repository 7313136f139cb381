/*
 * Provides two static entry points. startModules resets client-wide singletons and stops the task
 * scheduler and image cache, and initOnce starts those two services again. The started flag links
 * them, so initOnce starts the services once after each reset and does nothing on repeated calls.
 */
package com.ralbero.config;

import com.ralbero.client.core.framework.task.TaskScheduler;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.b.a.a.a.b.floattext.FloatTextManager;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.b.a.a.a.b.matrixrender.TeamManager;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.client.app.game.world.logic.module.route.RouteManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.b.a.a.a.b.aq.listeners.CountdownTimer;
import com.ralbero.b.a.a.a.b.aq.listeners.StageManager;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.b.a.a.a.b.aq.stageinfo.SweepController;
import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;

public final class ClientBootstrap {
   private static boolean started = false;

   public static void startModules() {
      TongResourceSet.getInstance().enable();
      SlotRegistry.getInstance().resetAll();
      HotkeyBar.getInstance().resetSlots();
      ImageCache.getInstance().clear();
      // The image cache is cleared before it is stopped. Only initOnce starts it again, together
      // with the scheduler.
      ImageCache.getInstance().stop();
      SpriteRegistry.getInstance().clearAll();
      QuestManager.getInstance().clear();
      ObjectPool.getInstance().clearAll();
      SpellCache.getInstance().releaseSpells((byte)1);
      ItemRegistry.getInstance().clear();
      TaskScheduler.getInstance().stop();
      RouteManager.getInstance().clear();
      TriggerManager.getInstance().clear();
      SpellManager.getInstance().destroy();
      FloatTextManager.getInstance().clear();
      StageManager.getInstance().clearStages();
      StageDataCache.getInstance().clear();
      StageRegistry.getInstance().clear();
      TeamManager.getInstance().reset();
      // These three objects are checked with isCreated first, so getInstance is called only when
      // there is something to release.
      if(CountdownTimer.isCreated()) {
         CountdownTimer.getInstance().release();
      }
      if(SweepController.isCreated()) {
         SweepController.getInstance().release();
      }
      // Written with its full package name because a different SweepController class is imported
      // above.
      if(com.ralbero.b.a.a.a.b.stage.stamina.SweepController.isCreated()) {
         com.ralbero.b.a.a.a.b.stage.stamina.SweepController.getInstance().release();
      }
      // Clearing the flag lets the next initOnce call start the scheduler and image cache again.
      started = false;
   }

   public static void initOnce() {
      if(!started) {
         TaskScheduler.getInstance().start();
         ImageCache.getInstance().start();
         started = true;
      }
   }
}
