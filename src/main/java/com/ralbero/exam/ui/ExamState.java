package com.ralbero.exam.ui;

import java.util.Vector;

/**
 * Singleton holding the exam data that QuestionPacketHandler fills and the exam painters read:
 * the player's progress, the current question's countdown and the ranking rows.
 */
public final class ExamState {
    private static ExamState instance;
    private ProgressState progress = new ProgressState();
    private CountdownState countdown = new CountdownState();
    private Vector labels = new Vector();

    public static ExamState getInstance() {
        if (instance == null) {
            instance = new ExamState();
        }
        return instance;
    }

    public final ProgressState getProgress() {
        return this.progress;
    }

    public final CountdownState getCountdown() {
        return this.countdown;
    }

    /**
     * The live list of ExamLabels rows, in rank order.
     */
    public final Vector getLabels() {
        return this.labels;
    }
}
