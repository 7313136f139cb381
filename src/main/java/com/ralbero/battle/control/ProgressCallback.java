/*
 * Two callbacks, each given one byte value, for a start event and a stop event.
 */
package com.ralbero.battle.control;

public interface ProgressCallback {
   void onStart(byte value);

   void onStop(byte value);
}
