/*
 * Completion callback that calls owner.startStage once the awaited work finishes.
 */
package com.ralbero.battle.hud;

import com.ralbero.scripting.CompletionCallback;

final class RefreshHandler implements CompletionCallback {

    final GameFlow owner;

    RefreshHandler(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void onComplete() {
        owner.startStage();
    }
}
