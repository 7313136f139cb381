/*
 * Timer task that asks its ResourceCache to evict stale entries each time the timer fires.
 */
package com.ralbero.cache;

import java.util.TimerTask;

final class CacheSweepTask extends TimerTask {
     final ResourceCache cache;

     CacheSweepTask(ResourceCache cache) {
          super();
          this.cache = cache;
     }

     @Override
     public final void run() {
          this.cache.sweep();
     }
}
