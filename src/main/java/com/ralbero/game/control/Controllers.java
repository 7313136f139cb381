/*
 * Hands out one shared ScrollController and one MotionCalculator, each built on its first request
 * and kept in a static field. The fields are package-visible, and setting one to null makes the
 * next get build a fresh instance.
 */
package com.ralbero.game.control;

import com.ralbero.game.control.impl.MotionCalculatorImpl;
import com.ralbero.game.control.impl.ScrollControllerImpl;

public final class Controllers {

    static ScrollController scrollController;
    static MotionCalculator motionCalculator;

    public static ScrollController getScrollController() {
        if (Controllers.scrollController == null) {
            Controllers.scrollController = new ScrollControllerImpl();
        }
        return Controllers.scrollController;
    }

    public static MotionCalculator getMotionCalculator() {
        if (Controllers.motionCalculator == null) {
            Controllers.motionCalculator = new MotionCalculatorImpl();
        }
        return Controllers.motionCalculator;
    }

}
