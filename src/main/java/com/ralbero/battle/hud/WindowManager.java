/*
 * Singleton that keeps the class simple names of open screens in a Vector, with no duplicates when
 * compared ignoring case. addWindow records a screen, removeWindow removes it only when the
 * screen's dirty flag is set, and closeAll empties the list, starting ArenaWindow again if it was
 * listed.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.arena.ui.ArenaWindow;
import java.util.Vector;

public final class WindowManager {
    
    private Vector openWindows = new Vector();
    private static WindowManager instance = new WindowManager();
    
    private WindowManager() {
    }
    
    public static WindowManager getInstance() {
        return instance;
    }
    
    public final void addWindow(AnimatedScreen info) {
        // Matching is by simple name only, so two classes with the same simple name in different
        // packages count as one entry.
        String name = info.getClass().getSimpleName();
        for (int i = 0; i < openWindows.size(); i++) {
            if (name.equalsIgnoreCase((String) openWindows.get(i)))
                return;
        }
        openWindows.add(name);
    }
    
    public final void closeAll() {
        for (int i = 0; i < openWindows.size(); i++) {
            // remove(i--) followed by the loop's i++ keeps i at 0, so each pass removes the head.
            // For example, [BagScreen, ArenaWindow] removes BagScreen, then removes ArenaWindow
            // and starts it.
            String name = (String) openWindows.remove(i--);
            if (ArenaWindow.class.getSimpleName().equalsIgnoreCase(name)) {
                ArenaWindow.getInstance().start();
            }
        }
    }
    
    public final void removeWindow(AnimatedScreen info) {
        // A screen whose dirty flag is false stays in the list.
        if (info.dirty) {
            String name = info.getClass().getSimpleName();
            for (int i = 0; i < openWindows.size(); i++) {
                if (name.equalsIgnoreCase((String) openWindows.get(i))) {
                    openWindows.remove(i);
                    // Stepping i back after a removal makes the element that shifted into slot i
                    // get checked too.
                    i--;
                }
            }
        }
    }
}
