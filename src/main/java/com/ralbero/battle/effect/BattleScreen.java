package com.ralbero.battle.effect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.widget.AnimatedScreen;

public final class BattleScreen extends AnimatedScreen {

    @Override
    public final void onInit() {

    }

    /**
     * This is a full-screen window that blocks input and does not close itself. All its drawing is
     * handed to BattleScreenPainter.
     */
    public BattleScreen() {
        super();
        setWindowType((byte) 3);
        setHeaderHeight(0);
        setInputBlocked(true);
        disableAutoClose();
        setActive(false);
        setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        setRenderer(new BattleScreenPainter(this));
    }

    private String[] labels = new String[MAX_TEXT_COUNT];

    private static final int MAX_TEXT_COUNT = 2;
}
