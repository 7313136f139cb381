/*
 * A singleton modal screen that shows one stage's details: title, banner, three bonus icons,
 * optional rows of guaranteed and chance drops, and buttons for sweep, team and start. The caller
 * takes it from getInstance(), calls setStage(stage, mode) and only then lets onInit run, because
 * every section onInit builds reads stage. The small painter and handler classes in this package
 * keep a reference to the panel and read its package fields (stage, mode, alpha and the textures)
 * each time they paint or act. cancel() clears the singleton and releases every texture, so the
 * next getInstance() builds and loads a fresh panel.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.Win2FrameRenderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.autofight.DropEntry;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.LabelItem;
import com.ralbero.e.render.ButtonPainter;

public final class StageInfoPanel extends AnimatedScreen {
    /**
     * Cleared by cancel(), so the next getInstance() creates a new panel instead of reusing
     * released textures.
     */
    private static StageInfoPanel instance = null;
    /**
     * Set by setStage; StageMapRenderer draws the guide icon over a button only when it is 1.
     */
    byte mode;
    BattleUnit stage;
    /**
     * StageMapRenderer adds 0.05 per paint while this is below 0.9, so from its starting value the
     * fade takes roughly 16 paints.
     */
    float alpha;
    Texture expIcon;
    Texture moneyIcon;
    Texture spellIcon;
    /**
     * The single ButtonPainter given to all three buttons; it paints through mapPainter and then
     * adds the guide icon.
     */
    private ButtonPainter mapOverlay;
    Button1Renderer mapPainter;
    private Win2FrameRenderer highlight;
    private Cursor title5;
    Texture itemBg;
    private Texture autoIcon;
    /**
     * StageMapRenderer passes the guide icon's base point through this each paint to get the
     * position where it is drawn.
     */
    Oscillator mapLayout;
    Texture teacherIcon;

    /**
     * Creates the panel on the first call, or after cancel() has cleared the previous one.
     */
    public static StageInfoPanel getInstance() {
        if (StageInfoPanel.instance == null) {
            StageInfoPanel.instance = new StageInfoPanel();
        }
        return StageInfoPanel.instance;
    }

    // Draws a drop entry's icon with its quality-coloured name along the bottom of the cell.
    static void drawDropEntry(Renderer renderer, DropEntry entry, int x, int y, int width, int height) {
        // The item icon is inset 2 pixels from the cell's top-left corner.
        entry.getItem().drawIcon(renderer, x + 2, y + 2, false, 100);
        Cursor title = entry.getItem().getNameText();
        // The push/pop pair brackets the widened clip, which lets the name run past the cell
        // without the full-screen clip staying in force for later drawing.
        renderer.pushState();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        Font fontOld = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        // The name is centred across the cell width, and its top sits one line height plus 5
        // pixels above the cell's bottom. For example, a cell at y 0 that is 100 high, with a
        // 22-pixel line, puts the text at y 73.
        renderer.drawText(title,
                   GameDisplayUtils.getStatColor(entry.getItem().getQuality()),
                   0,
                   FrameRenderer.centerTextX(renderer, title, x, width),
                   (y + height) - renderer.getFont().getLineHeight() - 5, Alignment.LEFT);
        renderer.setFont(fontOld);
        renderer.popState();
    }

    /**
     * Private, so obtain the panel through getInstance(). alpha starts at 0.1 and
     * StageMapRenderer raises it while the guide icon fades in.
     */
    private StageInfoPanel() {
        // Built here rather than in onInit, so the same painter object serves the buttons on every
        // init of this instance.
        this.mapOverlay = new StageMapRenderer(this);
        this.mapPainter = new Button1Renderer();
        this.mode = 0;
        this.alpha = 0.1f;
        this.highlight = new Win2FrameRenderer();
        this.title5 = DefaultPlatform.getDefault().createCursor("\u51b7\u5374\u4e2d");
        this.mapLayout = new Oscillator((byte) 0);
    }

    public final StageInfoPanel setStage(BattleUnit stage, byte mode) {
        this.stage = stage;
        this.mode = mode;
        return this;
    }

    @Override
    public final void onInit() {
        // Textures are loaded before any layout, because the boxes below take their sizes from
        // them; cancel() releases each one.
        this.expIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_exp.png");
        this.moneyIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_money.png");
        this.spellIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_spellpoint.png");
        this.itemBg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_itembg.png");
        this.autoIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_auto.png");
        this.teacherIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/guide/teacher06.png");
        super.setTitle("");
        // With an empty title and a zero header height, the content area starts at the top of the
        // frame.
        super.setHeaderHeight(0);
        super.setRenderer(this.highlight);
        super.setModal();
        super.setFade(0.7f, 0.9f);
        // Centres an 800x680 panel on the screen; on a 1280x720 screen its origin is (240, 20).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 800) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 800, 680);
        // Full-width labels leave 20 pixels at the left edge and 20 at the right.
        int contentWidth = super.getContentArea().getWidth() - 40;
        LabelItem titleLabel_1 = new LabelItem();
        titleLabel_1.setColor(10392425);
        // The fixed prefix is prepended unless the name already starts with it, so it never
        // appears twice; a null name also takes the prefixing branch.
        if (this.stage.getName() != null) {
            if (this.stage.getName().startsWith("\u7cbe\u82f1")) {
                titleLabel_1.setText(this.stage.getName());
            } else {
                titleLabel_1.setText("\u7cbe\u82f1" + this.stage.getName());
            }
        } else {
            titleLabel_1.setText("\u7cbe\u82f1" + this.stage.getName());
        }
        titleLabel_1.setFont(GameResources.fontSize24);
        titleLabel_1.setBounds(20, 20, contentWidth, 50);
        super.getContentArea().addChild(titleLabel_1);
        // Each section starts below the previous one plus a 20-pixel gap; with the 50-high title
        // the banner starts at y 70.
        int bannerY = titleLabel_1.getHeight() + 20;
        Container bannerBox = new Container();
        // The box is exactly the banner's size, so StageHeaderPainter's fill covers only the area
        // behind the banner.
        bannerBox.setBounds(20, bannerY, this.stage.getBannerIcon().getWidth(), this.stage.getBannerIcon().getHeight());
        bannerBox.setPainter(new StageHeaderPainter(this));
        super.getContentArea().addChild(bannerBox);
        int rewardY = bannerY + bannerBox.getHeight() + 20;
        LabelItem rewardTitle = new LabelItem();
        rewardTitle.setColor(14401442);
        rewardTitle.setText("\u6700\u9ad8\u5956\u52b1\uff1a");
        rewardTitle.setFont(GameResources.fontSize24);
        rewardTitle.setBounds(20, rewardY, contentWidth, 50);
        super.getContentArea().addChild(rewardTitle);
        // The bonus icons sit directly under the reward title, with no extra gap.
        int iconY = rewardY + rewardTitle.getHeight();
        Container expBox = new Container();
        expBox.setBounds(50, iconY, this.expIcon.getWidth(), this.expIcon.getHeight());
        expBox.setPainter(new ExpIconPainter(this));
        super.getContentArea().addChild(expBox);
        // Icons run left to right from x 50, each starting 30 pixels after the previous one's
        // right edge; a 200-wide exp icon puts the money icon at x 280.
        int moneyX = 50 + expBox.getWidth() + 30;
        Container moneyBox = new Container();
        moneyBox.setBounds(moneyX, iconY, this.moneyIcon.getWidth(), this.moneyIcon.getHeight());
        moneyBox.setPainter(new MoneyIconPainter(this));
        super.getContentArea().addChild(moneyBox);
        int spellX = moneyX + moneyBox.getWidth() + 30;
        Container spellBox = new Container();
        spellBox.setBounds(spellX, iconY, this.spellIcon.getWidth(), this.spellIcon.getHeight());
        spellBox.setPainter(new SpellIconPainter(this));
        super.getContentArea().addChild(spellBox);
        // The next row starts below the money icon's height plus 10, and the other two icons do
        // not change this.
        iconY += moneyBox.getHeight() + 10;
        int itemHeight = this.itemBg.getHeight();
        int offset;
        // In the guaranteed-drop row, each cell starts at x 100 and the next starts 30 pixels
        // after the previous cell's right edge. With a 120-wide itemBg, cells start at 100, 250
        // and 400.
        if (this.stage.hasEquips()) {
            LabelItem equipTitle = new LabelItem();
            equipTitle.setColor(14401442);
            equipTitle.setText("\u901a\u5173\u83b7\u5f97\uff1a");
            equipTitle.setFont(GameResources.fontSize24);
            equipTitle.setBounds(20, iconY, contentWidth, 35);
            super.getContentArea().addChild(equipTitle);
            iconY += equipTitle.getHeight();
            offset = 100;
            for (int i = 0; i < this.stage.getEquips().length; i++) {
                DropEntry enemy = this.stage.getEquips()[i];
                Container itemBox = new Container();
                itemBox.setBounds(offset, iconY, this.itemBg.getWidth(), this.itemBg.getHeight());
                itemBox.setPainter(new PrizeItemPainter(this, enemy));
                super.getContentArea().addChild(itemBox);
                offset += itemBox.getWidth() + 30;
            }
            // The row uses one cell height plus 20 pixels of spacing below it.
            iconY += 20 + itemHeight;
        }
        int btnY;
        // The chance-drop row is laid out the same way, with DropItemPainter in place of
        // PrizeItemPainter.
        if (this.stage.hasSkills()) {
            LabelItem skillTitle = new LabelItem();
            skillTitle.setColor(14401442);
            skillTitle.setText("\u6982\u7387\u83b7\u5f97\uff1a");
            skillTitle.setFont(GameResources.fontSize24);
            skillTitle.setBounds(20, iconY, contentWidth, 35);
            super.getContentArea().addChild(skillTitle);
            iconY += skillTitle.getHeight();
            offset = 100;
            for (int i = 0; i < this.stage.getSkills().length; i++) {
                DropEntry enemy = this.stage.getSkills()[i];
                Container itemBox = new Container();
                itemBox.setBounds(offset, iconY, this.itemBg.getWidth(), this.itemBg.getHeight());
                itemBox.setPainter(new DropItemPainter(this, enemy));
                super.getContentArea().addChild(itemBox);
                offset += itemBox.getWidth() + 30;
            }
            iconY += 20 + itemHeight;
            btnY = iconY;
        } else {
            iconY += 35 + itemHeight;
            iconY += 20;
            btnY = iconY;
        }
        // A missing equip row likewise adds its full height, here to btnY only. Together with the
        // branch above, this keeps the buttons at the same height in all four combinations of
        // rows, given 35-high titles.
        if (!this.stage.hasEquips()) {
            btnY += itemHeight + 35 + 20;
        }
        int panelW = super.getContentArea().getWidth();
        // Three 110-wide buttons with 30-pixel gaps are aligned to the right: the first starts 3 ×
        // (110 + 30) = 420 pixels from the right edge of the content area, which is x 380 in an
        // 800-wide area.
        offset = panelW - 30 - 110 - 30 - 110 - 30 - 110;
        // The buttons start 10 pixels above btnY.
        iconY = btnY - 10;
        ActionButton sweepBtn = new ActionButton();
        sweepBtn.setBounds(offset, iconY, 110, 60);
        sweepBtn.setText("\u626b\u8361");
        // Sweep is disabled while the stage is locked.
        sweepBtn.setDisabled(this.stage.isLocked());
        sweepBtn.setButtonPainter(this.mapOverlay);
        sweepBtn.setHandler(new ScanHandler(this));
        super.getContentArea().addChild(sweepBtn);
        offset += sweepBtn.getWidth() + 30;
        // The team button is added only when SpriteRegistry contains the given name.
        if (SpriteRegistry.getInstance().containsName("\u961f\u4f0d")) {
            ActionButton teamBtn = new ActionButton();
            teamBtn.setId(8002022);
            teamBtn.setBounds(offset, iconY, 110, 60);
            teamBtn.setText("\u7ec4\u961f");
            teamBtn.setButtonPainter(this.mapOverlay);
            teamBtn.setHandler(new TeamHandler(this));
            super.getContentArea().addChild(teamBtn);
        }
        // The offset advances even when no team button was added, so the start button keeps the
        // third slot either way.
        offset += sweepBtn.getWidth() + 30;
        ActionButton startBtn = new ActionButton();
        startBtn.setBounds(offset, iconY, 110, 60);
        startBtn.setText("\u5355\u6311");
        startBtn.setButtonPainter(this.mapOverlay);
        startBtn.setHandler(new StageBattleHandler(this));
        super.getContentArea().addChild(startBtn);
    }

    @Override
    public final void cancel() {
        // The singleton is cleared first, so a later getInstance() builds a new panel, which
        // reloads its textures in onInit.
        StageInfoPanel.instance = null;
        // The cursor and all six textures are released and the textures set to null; any painter
        // that reads them after this would see null.
        this.title5.release();
        this.expIcon.release();
        this.expIcon = null;
        this.moneyIcon.release();
        this.moneyIcon = null;
        this.spellIcon.release();
        this.spellIcon = null;
        this.itemBg.release();
        this.itemBg = null;
        this.autoIcon.release();
        this.autoIcon = null;
        this.teacherIcon.release();
        this.teacherIcon = null;
    }
}
