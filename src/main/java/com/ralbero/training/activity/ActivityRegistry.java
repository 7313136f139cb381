/*
 * Process-wide list of the current activities, filled by ActivityPacketHandler and read by
 * TrainingPanel.buildActivityList.
 */
package com.ralbero.training.activity;

import java.util.Vector;

public final class ActivityRegistry {
   private static ActivityRegistry instance = null;
   private Vector activities = new Vector();

   private ActivityRegistry() {
   }

   public static ActivityRegistry getInstance() {
      if (instance == null) instance = new ActivityRegistry();
      return instance;
   }

   public final void add(ActivityEntry activity) {
      this.activities.add(activity);
   }

   public final Vector getActivities() {
      return this.activities;
   }

   public final void clear() {
      // Dropping the singleton first means the next getInstance call returns a new, empty
      // registry, while this one's entries are each disposed.
      instance = null;

      while(this.activities.size() > 0) {
         ((ActivityEntry)this.activities.remove(0)).dispose();
      }

   }
}
