/*
 * When the awaited work completes, drains a Container: it removes objects from the front one at a
 * time, renders each one and adds it to ObjectPool. It then destroys the entity group for every
 * slot of the container.
 */
package com.ralbero.battle.hud;

import com.ralbero.scripting.CompletionCallback;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Container;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;

final class TaskQueueFlusher implements CompletionCallback {

    private final Container queue;

    TaskQueueFlusher(Container container) {
        queue = container;
    }

    @Override
    public final void onComplete() {
        // Ends only when removeFirstObject has brought the count down to 0.
        while (queue.getObjectCount() > 0) {
            BattleUnit obj = queue.removeFirstObject();
            obj.render();
            ObjectPool.getInstance().add(obj);
        }
        // Groups are destroyed only after every object has moved to the pool.
        for (int i = 0; i < queue.getSlots().length; i++) {
            GameRegistry.getInstance().getFacade().destroyEntityGroup(queue.getSlots()[i]);
        }
    }
}
