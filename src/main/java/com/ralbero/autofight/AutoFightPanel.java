/*
 * Singleton window that shows sweep progress as a vertical stack of blocks inside a scrolling
 * content container. onInit loads the textures, pauses floating text, centres a 900x600 window and
 * appends the first round strip. Each strip's RoundTitleRenderer later sends a round request, and
 * the RewardRenderer that showResult attaches either appends the next strip or opens the tip
 * dialog. Every append grows contentContainer by the block's height and pins the scroll to the
 * bottom. cancel clears the singleton, releases the textures, closes the tip dialog if it is open
 * and resumes floating text.
 */
package com.ralbero.autofight;

import com.ralbero.b.a.a.a.b.floattext.FloatTextManager;
import com.ralbero.b.a.a.a.b.aq.listeners.StageData;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class AutoFightPanel extends AnimatedScreen {
    /**
     * Creates the panel lazily; isShowing stays true from the first call until cancel clears the
     * instance.
     */
    public static AutoFightPanel getInstance() {
        if (instance == null) {
            instance = new AutoFightPanel();
        }
        return instance;
    }

    public static boolean isShowing() {
        return instance != null;
    }

    /**
     * Resets currentRound to 0. With more than one round the delay drops from 500 to 100 ms.
     * RoundTitleRenderer waits twice that (200 ms instead of 1000 ms), and RewardRenderer waits
     * that long before appending the next strip.
     */
    public final void setBattle(BattleUnit battle, int totalRounds) {
        this.battle = battle;
        currentRound = 0;
        this.totalRounds = totalRounds;
        if (this.totalRounds > 1) {
            //倍速
            roundDelay = 100;
        }
    }

    /**
     * Appends a reward block 170 px tall when there are items (a 70 px summary row plus a 100 px
     * item area), otherwise 70 px. The container is enlarged first and the block is placed at the
     * old bottom, so height 60 becomes 230 with the block at y=60.
     */
    public final void showResult(StageData data) {
        Container rewardContainer = new Container();
        if (data.getItems().size() > 0) {
            contentContainer.setBounds(0, 0, contentContainer.getWidth(), contentContainer.getHeight() + 170);
            rewardContainer.setBounds(0, contentContainer.getHeight() - 170, contentContainer.getWidth(), 170);
            contentContainer.addChild(rewardContainer);
        } else {
            contentContainer.setBounds(0, 0, contentContainer.getWidth(), contentContainer.getHeight() + 70);
            rewardContainer.setBounds(0, contentContainer.getHeight() - 70, contentContainer.getWidth(), 70);
            contentContainer.addChild(rewardContainer);

        }

        Container rewardInfo = new Container();
        rewardInfo.setBounds(0, 0, rewardContainer.getWidth(), 70);
        rewardInfo.setPainter(new RewardRenderer(this, data));
        rewardContainer.addChild(rewardInfo);
        if (data.getItems().size() > 0) {
            Container contents = new Container();
            contents.setBounds(0, rewardInfo.getHeight() + 0, rewardContainer.getWidth(),
                    100);
            contents.setPainter(new BattleStageDrawer(this, data));
            rewardContainer.addChild(contents);
        }

        // When the content is taller than the viewport, scrollY goes negative to show the bottom;
        // content 700 in a 560 viewport gives -140.
        scroll.updateBounds();
        if (contentContainer.getHeight() > scroll.getHeight()) {
            scroll.setScrollY(scroll.getHeight() - contentContainer.getHeight());
        }
    }

    @Override
    public final void onInit() {
        battleModel = new WindowHeaderRenderer();
        titleImage = DefaultPlatform.getDefault().loadImage("/images/ui/stagev2/autofight_panel_title.png");
        valuesImage = DefaultPlatform.getDefault().loadImage("/images/ui/stagev2/autofight_panel_valuesbg.png");
        containerImage = DefaultPlatform.getDefault().loadImage("/images/ui/stagev2/autofight_panel_containerbg.png");

        // Floating text stays paused while this panel is open; cancel sets it running again.
        FloatTextManager.getInstance().setPaused(true);

        super.setTitle("扫荡");
        // Centres the window on screen; a 1280x720 screen puts it at (190, 60).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 900) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 900,
                600);
        super.setRenderer(battleModel);
        super.setTint(0.5F);

        scroll.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        scroll.setDirection((byte) 1);
        super.getContentArea().addChild(scroll);

        contentContainer = new Container();
        // Starts 8 px narrower than the scroll panel and with height 0; each appended block adds
        // its own height.
        contentContainer.setBounds(0, 0, scroll.getWidth() - 8, 0);
        scroll.addChild(contentContainer);
        appendRoundStrip();
    }

    @Override
    public final void cancel() {
        // The instance is cleared first, so when the tip dialog's cancel checks isShowing, it does
        // not dismiss this panel a second time.
        instance = null;
        battleModel.dispose();
        titleImage.release();
        valuesImage.release();
        containerImage.release();
        if (AutoFightTipDialog.isShowing()) {
            AutoFightTipDialog.getInstance().dismiss();
        }
        FloatTextManager.getInstance().setPaused(false);
    }

    /**
     * Adds a 60 px strip. User data -1 marks a single-round sweep; otherwise it holds
     * currentRound+1, the number the strip displays.
     */
    public final void appendRoundStrip() {
        contentContainer.setBounds(0, 0, contentContainer.getWidth(), contentContainer.getHeight() + 60);

        Container stripContainer = new Container();
        stripContainer.setBounds(0, contentContainer.getHeight() - 60, contentContainer.getWidth(), 60);
        contentContainer.addChild(stripContainer);

        Container stripPanel = new Container();
        stripPanel.setBounds(0, 0, stripContainer.getWidth(), 60);
        if (this.totalRounds == 1) {
            stripPanel.setUserData(Integer.valueOf(-1));
        } else {
            stripPanel.setUserData(Integer.valueOf(currentRound + 1));
        }
        stripPanel.setPainter(new RoundTitleRenderer(this));
        stripContainer.addChild(stripPanel);

        scroll.updateBounds();
        if (contentContainer.getHeight() > scroll.getHeight()) {
            scroll.setScrollY(scroll.getHeight() - contentContainer.getHeight());
        }
    }

    Texture titleImage;
    Texture valuesImage;
    Texture containerImage;
    BattleUnit battle;
    /**
     * Milliseconds; setBattle lowers it to 100 when there are several rounds.
     */
    int roundDelay = 500;
    int totalRounds;
    int currentRound;
    /**
     * RewardRenderer sets this false at the start of each paint and true only when the paint runs
     * to its end.
     */
    boolean paused = false;

    private Container contentContainer;

    private static AutoFightPanel instance;

    private WindowHeaderRenderer battleModel;
    private ScrollPanel scroll = new ScrollPanel();
}
