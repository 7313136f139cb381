/*
 * Handles touch drags on the battle map for a CloudScene. Each handler first skips points that lie
 * over another widget of the scene. A drag forwards its key and point to the facade's moveEntity.
 * All three handlers then run the same tutorial check, which can start the attack guide.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.InputListener;
import com.ralbero.game.GameRegistry;

/**
 * Each handler does nothing when CloudScene.isOverOtherWidget(battle, x, y) is true for the touch point.
 */
final class MapTouchListener implements InputListener {
    /**
     * The scene passed to isOverOtherWidget on every touch, set once by the constructor.
     */
    final CloudScene battle;

    MapTouchListener(final CloudScene _battle) {
        battle = _battle;
    }

    @Override
    public final void onDragStart(final int x,
                             final int y) {
        if (!CloudScene.isOverOtherWidget(battle, x, y)) {
            GameRegistry.getInstance().getFacade();

            // In scene 110000 the area is x 10 to 250 and y 460 to 700, bounds included. For
            // example, (10, 700) is inside and (251, 500) is outside. The attack guide starts only
            // after the joystick step is done.
            if (GameManager.getInstance().getState().getSceneId() == 110000) {
                if (x >= 10 && x <= 250 && y >= 460 && y <= 700) {
                    if (TutorialGuide.getInstance().isJoystickDone()) {
                        TutorialGuide.getInstance().startAttackGuide();
                    }
                }
            }
        }
    }

    @Override
    public final void onDrag(final int key,
                             final int x,
                             final int y) {
        if (!CloudScene.isOverOtherWidget(battle, x, y)) {
            // Only drags move the entity through the facade. Drag starts and ends just check the
            // tutorial area.
            GameRegistry.getInstance().getFacade().moveEntity(key,
                    x, y);

            // The same tutorial area test as onDragStart, run after the move is forwarded.
            if (GameManager.getInstance().getState().getSceneId() == 110000) {
                if (x >= 10 && x <= 250 && y >= 460 && y <= 700) {
                    if (TutorialGuide.getInstance().isJoystickDone()) {
                        TutorialGuide.getInstance().startAttackGuide();
                    }
                }
            }
        }
    }

    @Override
    public final void onDragEnd(final int x,
                              final int y) {
        if (!CloudScene.isOverOtherWidget(battle, x, y)) {
            GameRegistry.getInstance().getFacade();
            // The same area test again, so ending a drag inside the area can also start the guide.
            if (GameManager.getInstance().getState().getSceneId() == 110000) {
                if (x >= 10 && x <= 250 && y >= 460 && y <= 700) {
                    if (TutorialGuide.getInstance().isJoystickDone()) {
                        TutorialGuide.getInstance().startAttackGuide();
                    }
                }
            }
        }
    }
}
