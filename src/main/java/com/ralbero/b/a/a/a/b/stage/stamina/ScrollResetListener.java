/*
 * Scroll listener that showStage installs after scrolling the cards toward the target card.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.ui.ScrollListener;

final class ScrollResetListener implements ScrollListener {
    final StageSelectScreen screen;

    ScrollResetListener(StageSelectScreen screen) {
        this.screen = screen;
    }
}
