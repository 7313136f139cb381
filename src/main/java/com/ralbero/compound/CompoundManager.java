package com.ralbero.compound;

/**
 * Holds the one compound state that CompoundPacketHandler fills and the compound window and its
 * painters read.
 */
public final class CompoundManager {

    private static CompoundManager instance;

    private CompoundState state = new CompoundState();

    public static CompoundManager getInstance() {
        if (instance == null) {
            instance = new CompoundManager();
        }
        return instance;
    }

    public final CompoundState getState() {
        return state;
    }
}
