/*
 * Decodes server replies for the question feature into the shared ExamState objects and, when the
 * question screen exists, rebuilds its panels. Each case first reads a status byte and a message
 * string. Status 1 means the rest of the payload follows and is read; any other value shows the
 * message in an info dialog. Fields must be read in exactly the wire order, because nothing marks
 * where one ends and the next begins. The four cases replace the label rows, load a question into
 * CountdownState, update progress, and apply a full snapshot of both. An IOException is logged and
 * ends that packet, so some setters may already have run.
 */
package com.ralbero.exam.ui;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class QuestionPacketHandler
extends PacketHandler {
    private static QuestionPacketHandler instance;

    public static QuestionPacketHandler getInstance() {
        if (instance == null) {
            instance = new QuestionPacketHandler();
        }
        return instance;
    }

    @Override
    public final void parse(DataInputStream dataInputStream) {
        switch (this.protocolId) {
            // Replaces ExamState's label rows with a new list built from the stream.
            case 4342529: {
                try {
                    boolean bl = dataInputStream.readByte() == 1;
                    String string = dataInputStream.readUTF();
                    if (bl) {
                        ExamState.getInstance().getProgress().setScore(dataInputStream.readInt());
                        Vector vector = ExamState.getInstance().getLabels();
                        // Each old row is disposed as it is removed, so no stale row is left in
                        // the shared Vector.
                        while (vector.size() > 0) {
                            ((ExamLabels)vector.remove(0)).dispose();
                        }
                        byte by = dataInputStream.readByte();
                        // The row count is a signed byte, so a value above 127 reads as negative
                        // and the loop adds no rows. Row numbers are assigned locally as i + 1,
                        // not read from the stream.
                        for (int i = 0; i < by; i++) {
                            ExamLabels examLabels = new ExamLabels();
                            examLabels.setRank(dataInputStream.readInt());
                            examLabels.setNumber(i + 1);
                            examLabels.setTitle(dataInputStream.readUTF());
                            examLabels.setSeconds(dataInputStream.readInt());
                            vector.add(examLabels);
                        }
                        // isOpen only checks that the singleton exists. Only the right panel is
                        // rebuilt, because only the rows changed.
                        if (QuestionScreen.isOpen()) {
                            QuestionScreen.getInstance().buildRightPanel();
                        }
                        // On success, this break leaves the switch and skips the info dialog
                        // below.
                        break;
                    }
                    OverlayManager.showInfoDialog("", string);
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Loads a new question into the countdown state and marks progress as not finished.
            case 4342017: {
                try {
                    byte by;
                    boolean bl = dataInputStream.readByte() == 1;
                    String string = dataInputStream.readUTF();
                    if (bl) {
                        ExamState.getInstance().getProgress().setFinished(false);
                        CountdownState countdownState = ExamState.getInstance().getCountdown();
                        countdownState.setPhase(dataInputStream.readByte());
                        countdownState.setLimit(dataInputStream.readInt());
                        countdownState.setText(dataInputStream.readUTF());
                        // active is set before the options and timers, so buildLeftPanel shows the
                        // option list and the later setWaitSeconds does not move startTime.
                        countdownState.setActive(true);
                        by = dataInputStream.readByte();
                        Vector vector = countdownState.getOptions();
                        // Previous option cursors are released before the new ones are added, so
                        // each new question starts with an empty Vector.
                        while (vector.size() > 0) {
                            ((Cursor)vector.remove(0)).release();
                        }
                        for (int i = 0; i < by; ++i) {
                            vector.add(DefaultPlatform.getDefault().createCursor(dataInputStream.readUTF()));
                        }
                        countdownState.setRound(dataInputStream.readInt());
                        // setTotalSeconds restarts the shared clock. Because active is already
                        // true, setWaitSeconds below leaves startTime alone, so both countdowns
                        // measure from this point.
                        countdownState.setTotalSeconds(dataInputStream.readInt());
                        countdownState.setDone(dataInputStream.readBoolean());
                        // The wait is sent as an int but cast to a byte. For example, 300 becomes
                        // 44 (300 - 256).
                        countdownState.setWaitSeconds((byte)dataInputStream.readInt());
                        if (QuestionScreen.isOpen()) {
                            QuestionScreen.getInstance().buildLeftPanel();
                        }
                        break;
                    }
                    OverlayManager.showInfoDialog("", string);
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Progress update. No panel is rebuilt here; the progress labels change through
            // ProgressState's refreshLabels.
            case 4342273: {
                try {
                    boolean bl = dataInputStream.readByte() == 1;
                    String string = dataInputStream.readUTF();
                    if (bl) {
                        ProgressState progressState = ExamState.getInstance().getProgress();
                        progressState.setFinished(dataInputStream.readBoolean());
                        progressState.setIndex(dataInputStream.readInt());
                        progressState.setScore(dataInputStream.readInt());
                        ExamState.getInstance().getCountdown().setRank(dataInputStream.readByte());
                        break;
                    }
                    OverlayManager.showInfoDialog("", string);
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Full snapshot: title, progress, countdown header, label rows and, if active, the
            // current question.
            case 4341761: {
                try {
                    byte by;
                    boolean bl = dataInputStream.readByte() == 1;
                    String string = dataInputStream.readUTF();
                    if (bl) {
                        ProgressState progressState = ExamState.getInstance().getProgress();
                        progressState.setTitle(dataInputStream.readUTF());
                        progressState.setIndex(dataInputStream.readInt());
                        progressState.setScore(dataInputStream.readInt());
                        CountdownState countdownState = ExamState.getInstance().getCountdown();
                        countdownState.setScore(dataInputStream.readByte());
                        countdownState.setPhase(dataInputStream.readByte());
                        // This runs before setActive below, so it sees the previous active value.
                        // If that value was false, startTime is reset here.
                        countdownState.setWaitSeconds(dataInputStream.readByte());
                        Vector vector = ExamState.getInstance().getLabels();
                        while (vector.size() > 0) {
                            ((ExamLabels)vector.remove(0)).dispose();
                        }
                        by = dataInputStream.readByte();
                        for (int i = 0; i < by; i++) {
                            ExamLabels examLabels = new ExamLabels();
                            examLabels.setRank(dataInputStream.readInt());
                            examLabels.setNumber(i + 1);
                            examLabels.setTitle(dataInputStream.readUTF());
                            examLabels.setSeconds(dataInputStream.readInt());
                            vector.add(examLabels);
                        }
                        // The question block is present in the stream only when this flag is true.
                        // When it is false, limit, text, options, round, totalSeconds and done
                        // keep their earlier values.
                        countdownState.setActive(dataInputStream.readBoolean());
                        if (countdownState.isActive()) {
                            countdownState.setLimit(dataInputStream.readInt());
                            countdownState.setText(dataInputStream.readUTF());
                            by = dataInputStream.readByte();
                            Vector vector2 = countdownState.getOptions();
                            while (vector2.size() > 0) {
                                ((Cursor)vector2.remove(0)).release();
                            }
                            for (int i = 0; i < by; ++i) {
                                vector2.add(DefaultPlatform.getDefault().createCursor(dataInputStream.readUTF()));
                            }
                            countdownState.setRound(dataInputStream.readInt());
                            countdownState.setTotalSeconds(dataInputStream.readInt());
                            countdownState.setDone(dataInputStream.readBoolean());
                        }
                        // Both panels are rebuilt, because both state objects changed.
                        if (QuestionScreen.isOpen()) {
                            QuestionScreen.getInstance().buildPanels();
                        }
                        break;
                    }
                    // In this case only, a failure status also dismisses an open question screen.
                    OverlayManager.showInfoDialog("", string);
                    if (QuestionScreen.isOpen()) {
                        QuestionScreen.getInstance().dismiss();
                    }
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
            }
        }
    }
}
