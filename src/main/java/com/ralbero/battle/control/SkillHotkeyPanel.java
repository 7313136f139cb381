/*
 * Full-screen battle HUD layer that places skill-slot and combo buttons near the bottom-right
 * corner, draws the anger (action-point) bar, combo counter, cooldown overlays and direction
 * arrows, and turns key or touch input into spell, combo or item use. The constructor lays out
 * fixed rectangles measured from the screen size, adds ActionButtons whose painters and handlers
 * hold this panel, and installs HotkeyDrawListener, which on every paint calls updateTimers,
 * drawComboCounter and, outside state type 6, drawAngerBar. Key presses collect into keyBuffer
 * inside 500 ms windows, and a matched slot goes through tryUseSkill and useSkill, which check
 * readiness, combo count and action points before CombatUtil.useSpell. A successful key cast
 * stores its buffer in pendingComboKey, which drawFlashEffect plays once as a flash and then
 * clears. release frees the textures and recycles the layout rectangles.
 */
package com.ralbero.battle.control;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeySlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCombo;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.geom.Rect;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.widget.AnimationPlayer;
import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.ui.widget.LoopAnimation;

import java.util.Vector;

/**
 * Package-private fields and methods are reachable by the helper objects built with this panel;
 * HotkeyDrawListener, for one, calls updateTimers, drawComboCounter and drawAngerBar on it every
 * frame.
 */
final class SkillHotkeyPanel extends MovableEntity {
    // widgets
    AnimationPlayer flashAnim;
    /**
     * Only ever cleared to null in release; nothing in this class assigns it.
     */
    LoopAnimation overlayAnim;
    /**
     * Created lazily by drawAngerBar the first time the bar is drawn while active2 is set, drawn
     * clipped to the filled width of the bar, and has its frames released in release.
     */
    AnimatedIcon infoPanel;

    // listeners
    private ItemPainter drawListener = new HotkeyDrawListener(this);
    /**
     * One instance is shared by all three skill-slot buttons, while the combo button gets its own
     * IdleSlotDrawListener.
     */
    private ButtonPainter clickListener = new SlotDrawListener(this);

    // textures
    Texture angerBarHead = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/angree_A1.png");
    /**
     * The anger bar is built from the head, body, tip and cap textures; drawAngerBar positions
     * each one relative to the head at (220, 665).
     */
    Texture angerBarBody = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/angree_A2.png");
    Texture angerBarTip = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/angree_A3.png");
    Texture angerBarCap = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/angree_A5.png");
    Texture hotkeyPanelBack = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkeybg2_1.png");
    Texture hotkeyPanelFront = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkeybg2_2.png");
    /**
     * Digit strip drawn by ImageDrawUtil.drawDigits with an advance of 49 pixels per digit, the
     * same step drawComboCounter uses to shift the digits left of the label.
     */
    Texture comboDigits = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/comboNumber.png");
    Texture comboWords = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/combowords.png");
    Texture hotkeyPanelTop = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkeybg1_1.png");
    Texture hotkeySlotBg = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkeybg1_2.png");
    /**
     * Stretched over a slot's background and clipped by the remaining cooldown fraction in
     * drawSkillCooldown.
     */
    private Texture hotkeyMark = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkeybg_mark.png");
    Texture arrowBg = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkey_arrowbg.png");
    Texture arrowIcon = DefaultPlatform.getDefault()
            .loadTexture("/images/fw/hotkey_arrow1.png");

    // state
    boolean active2 = true;
    /**
     * Holds the keyBuffer of the last successful key cast; drawFlashEffect flashes every slot
     * whose index digit occurs in it and sets it back to null when the animation ends.
     */
    String pendingComboKey = null;
    /**
     * Frame index into flashAnim, advanced once per matching drawFlashEffect call and reset to 0
     * when the animation has played through.
     */
    int effectFrame = 0;

    // animations
    LoopAnimation angerAnim = new LoopAnimation(
            "/ani/game/12021.ani");
    /**
     * A separate instance loaded from the same file as angerAnim; drawSkillArrow draws it under an
     * arrow whose skill can be afforded.
     */
    LoopAnimation arrowAnim = new LoopAnimation(
            "/ani/game/12021.ani");

    // animation state
    int displayedCount = 0;
    /**
     * Toggles on each frame while displayedCount trails the cast count, so the enlarged label
     * alternates with the normal one.
     */
    boolean countFlashOn = false;

    // timers
    long lastActionTime = 0;
    /**
     * Reset to 0 in drawAngerBar once 2 * cooldownMs has passed since lastFailTime, and in
     * useSkill after a manual cast whose spell has a positive cast delay.
     */
    int comboStreak = 0;
    /**
     * Stamped by useSkill when a type-1 slot cannot fire and its spell has a positive cast delay.
     */
    long lastFailTime = 0;
    /**
     * With 500 here the comboStreak window in drawAngerBar is 1000 ms.
     */
    int cooldownMs = 500;

    // key input
    String keyBuffer = "";
    /**
     * Zero means no key grouping is in progress; resetKeyBuffer writes 0 and handleKeyInput
     * restarts the window from it.
     */
    long lastKeyTime = 0;

    // touch handling
    private long lastTouchTime = 0;

    // hotkey positions
    private Rect comboButtonArea;
    private Rect skillSlot1Area;
    private Rect skillSlot2Area;
    private Rect skillSlot3Area;

    /**
     * The panel spans the whole screen so its child buttons can sit anywhere, and every area is an
     * offset from the bottom-right corner; on a 1280x720 screen slot 1 lands at (1120, 370), slot
     * 2 at (955, 440) and slot 3 at (890, 580).
     */
    public SkillHotkeyPanel() {
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());

        // Sized by hotkeyPanelFront, the same size drawBackground uses when it centers the back
        // texture and the slot-4 cooldown inside this button.
        comboButtonArea = Rect.obtainAt(
                DefaultPlatform.getDefault().getScreenWidth() - 195,
                DefaultPlatform.getDefault().getScreenHeight() - 185,
                hotkeyPanelFront.getWidth(),
                hotkeyPanelFront.getHeight());
        skillSlot1Area = Rect.obtainAt(
                DefaultPlatform.getDefault().getScreenWidth() - 160,
                DefaultPlatform.getDefault().getScreenHeight() - 350,
                hotkeySlotBg.getWidth(), hotkeySlotBg.getHeight());
        skillSlot2Area = Rect.obtainAt(
                DefaultPlatform.getDefault().getScreenWidth() - 325,
                DefaultPlatform.getDefault().getScreenHeight() - 280,
                hotkeySlotBg.getWidth(), hotkeySlotBg.getHeight());
        skillSlot3Area = Rect.obtainAt(
                DefaultPlatform.getDefault().getScreenWidth() - 390,
                DefaultPlatform.getDefault().getScreenHeight() - 140,
                hotkeySlotBg.getWidth(), hotkeySlotBg.getHeight());

        // State type 6 gets no buttons at all, matching HotkeyDrawListener, which skips
        // drawAngerBar in that state; map 110000 gets the three skill slots but no combo button.
        if (GameManager.getInstance().getState()
                .getStateType() != 6) {
            // Slots 1, 2 and 3 use command keys 1, 4 and 3.
            addSkillSlot((byte) 1, skillSlot1Area.left,
                    skillSlot1Area.top, 1);
            addSkillSlot((byte) 2, skillSlot2Area.left,
                    skillSlot2Area.top, 4);
            addSkillSlot((byte) 3, skillSlot3Area.left,
                    skillSlot3Area.top, 3);
            if (GameManager.getInstance().getState()
                    .getMapId() != 110000) {
                addComboButton(comboButtonArea.left, comboButtonArea.top);
            }
        }

        // The painter is installed after the children exist, so the first paint already has every
        // button in place.
        super.setPainter(drawListener);
    }

    /**
     * slotType is stored as the button's user data and variant as its command key; each button
     * gets its own SlotDropHandler and shares clickListener.
     */
    private void addSkillSlot(byte slotType, int x, int y, int variant) {
        ActionButton f;

        f = new ActionButton();
        f.setUserData(Byte.valueOf(slotType));
        f.setCommandKey(variant);
        f.setBounds(x, y, hotkeySlotBg.getWidth(), hotkeySlotBg.getHeight());
        f.setListener(new SlotDropHandler(this));
        f.setButtonPainter(clickListener);
        addChild(f);
        // bindSlot returns false when the slot is ready, and only then is the slot from
        // HotkeyBar.slotTypeForLevel tried; a second false leaves the tutorial context unchanged.
        if (!bindSlot(f, slotType)) {
            bindSlot(f, HotkeyBar.slotTypeForLevel(slotType));
        }
    }

    // internal methods
    void updateTimers() {
        BattleUnit battleUnit;
        Vector v;

        // Runs at most once a second although it is called on every paint. It resets the anger bar
        // to limit 3 and gives every type-5 unit 3 turns facing 2. The bar's phase 1 is not the
        // player unit's phase, which only its hits and death move.
        if (System.currentTimeMillis() - this.lastActionTime > (long) 1000) {
            // In state type 6 the current unit is also topped back to 3 action points on every
            // pass.
            if (GameManager.getInstance().getState()
                    .getStateType() == 6) {
                GameManager.getInstance().getCurrentUnit()
                        .setActionPoints(3);
            } else {
                GameManager.getInstance().getState().getStateType();
            }
            // Because the maximum is forced to 3 once a second, the bar width in drawAngerBar
            // moves in steps of 145 pixels (435 / 3).
            GameManager.getInstance().getPlayerStats().getPlayer()
                    .setMaxActionPoints(3);
            // Every pooled object is cast to BattleUnit, so the pool is expected to hold only
            // battle units here.
            v = ObjectPool.getInstance().getObjects();
            for (int i = 0; i < v.size(); i++) {
                battleUnit = (BattleUnit) v.get(i);
                if (battleUnit.getUnitType() == 5) {
                    ((BattleUnit) v.get(i)).setActionPoints(3);
                    ((BattleUnit) v.get(i)).setMoveSpeed((byte) 2);
                }
            }
            // Stamped after the work, so the next pass comes at least 1000 ms later; the first
            // call always runs because lastActionTime starts at 0.
            this.lastActionTime = System.currentTimeMillis();
        }
    }

    /**
     * Draws the bar only while active2 is set, then, in the tutorial's pending state, checks
     * whether the pending spell sits in slot 4, 5 or 6 and starts the matching finger guide.
     */
    void drawAngerBar(Renderer g) {
        Spell skill;
        HotkeySlot slot;
        int x2, yy;
        int barWidth, x, y;

        // Clears comboStreak once more than 1000 ms (2 * cooldownMs) have passed since the last
        // failed cast.
        if (System.currentTimeMillis() - this.lastFailTime > cooldownMs * 2) {
            comboStreak = 0;
        }
        if (active2) {
            if (infoPanel == null) {
                infoPanel = new AnimatedIcon(this);
            }
            g.save();
            // Multiplying before dividing keeps integer precision; 2 of 3 points gives 2 * 435 / 3
            // = 290 pixels, and a maximum of 0 would throw ArithmeticException.
            barWidth = GameManager.getInstance().getPlayerStats().getPlayer()
                    .getActionPoints() * 435
                    / GameManager.getInstance().getPlayerStats().getPlayer()
                    .getMaxActionPoints();
            // Clips infoPanel's frame to the filled part of the 435-pixel track starting at (275,
            // 685), so it shows only as far as the current points reach.
            g.setClip(275, 685, barWidth, 24);
            infoPanel.drawFrame(g);
            // The clip is opened back to the full screen before the cap and the other bar parts
            // are drawn.
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            // The cap sits right at the end of the filled part, following barWidth.
            g.drawTexture(angerBarCap, barWidth + 275, 685);

            g.drawTexture(angerBarHead, 220, 665);
            // The body overlaps the head by 10 pixels.
            x = 220 + angerBarHead.getWidth() - 10;
            y = 625;
            g.drawTexture(angerBarBody, x, y);
            // At full points the tip is drawn at full size with angerAnim under it; otherwise a
            // half-size tip is centred on the body.
            if (GameManager.getInstance().getPlayerStats().getPlayer()
                    .getActionPoints() >= GameManager.getInstance()
                    .getPlayerStats().getPlayer().getMaxActionPoints()) {
                x2 = x + 10;
                yy = y + angerBarBody.getHeight() - 5 - angerBarTip.getHeight();
                angerAnim.draw(x2 + angerBarTip.getWidth() / 2,
                        yy + angerBarTip.getHeight() + 10);
                g.drawTexture(angerBarTip, x2, yy);
            } else {
                // 50 percent of the tip size by integer math, so a 41x40 tip gives 20x20.
                int drawW = angerBarTip.getWidth() * 50 / 100;
                int drawH = angerBarTip.getHeight() * 50 / 100;

                x2 = x + (angerBarBody.getWidth() - drawW) / 2 - 8;
                yy = y + (angerBarBody.getHeight() - drawH) / 2 + 18;
                g.drawTextureRegion(angerBarTip, x2, yy, drawW, drawH,
                        0, 0, angerBarTip.getWidth(), angerBarTip.getHeight());
            }
            // Restored before the tutorial check, so the early returns below leave the renderer
            // state balanced.
            g.restore();

            // The slots are checked in order 4, 5, 6 and the first match returns, so at most one
            // finger guide starts per frame.
            if (GameManager.getInstance().getState()
                    .isPending() && CloudScene.getPendingSpell() != null) {
                slot = HotkeyBar.getInstance()
                        .getSlots()[4];
                if (slot != null) {
                    skill = SpellCache.getInstance()
                            .getSpell(slot.hotkey());
                    if (CloudScene.getPendingSpell() != null &&
                            skill != null && CloudScene.getPendingSpell()
                            .getSpellId() == skill.getSpellId()
                            && GameManager.getInstance().getPlayerStats()
                            .getPlayer().isReady()) {
                        // Slots 4, 5 and 6 start the up, right and left finger guides, which
                        // handleKeyInput ends when the same slot index is matched.
                        TutorialGuide.getInstance().startFingerUp();
                        // The player's points are filled to the maximum and the pending spell is
                        // cleared, so this match fires only once.
                        GameManager.getInstance().getPlayerStats().getPlayer()
                                .setActionPoints(GameManager.getInstance()
                                        .getPlayerStats().getPlayer().getMaxActionPoints());
                        CloudScene.setPendingSpell(null);
                        return;
                    }
                }
                slot = HotkeyBar.getInstance()
                        .getSlots()[5];
                if (slot != null) {
                    skill = SpellCache.getInstance()
                            .getSpell(slot.hotkey());
                    if (CloudScene.getPendingSpell() != null &&
                            skill != null && CloudScene.getPendingSpell()
                            .getSpellId() == skill.getSpellId()
                            && GameManager.getInstance().getPlayerStats()
                            .getPlayer().isReady()) {
                        TutorialGuide.getInstance().startFingerRight();
                        GameManager.getInstance().getPlayerStats().getPlayer()
                                .setActionPoints(GameManager.getInstance()
                                        .getPlayerStats().getPlayer().getMaxActionPoints());
                        CloudScene.setPendingSpell(null);
                        return;
                    }
                }
                slot = HotkeyBar.getInstance()
                        .getSlots()[6];
                if (slot != null) {
                    skill = SpellCache.getInstance()
                            .getSpell(slot.hotkey());
                    if (CloudScene.getPendingSpell() != null &&
                            skill != null && CloudScene.getPendingSpell()
                            .getSpellId() == skill.getSpellId()
                            && GameManager.getInstance().getPlayerStats()
                            .getPlayer().isReady()) {
                        TutorialGuide.getInstance().startFingerLeft();
                        GameManager.getInstance().getPlayerStats().getPlayer()
                                .setActionPoints(GameManager.getInstance()
                                        .getPlayerStats().getPlayer().getMaxActionPoints());
                        CloudScene.setPendingSpell(null);
                    }
                }
            }
        }
    }

    /**
     * slotIdx is turned into its decimal text and searched in pendingComboKey, so a buffer of "12"
     * flashes both slot 1 and slot 2.
     */
    void drawFlashEffect(Renderer f1, byte slotIdx, int x, int y, int width,
                         int height) {
        if (pendingComboKey != null &&
                pendingComboKey.indexOf(String.valueOf(slotIdx)) != -1) {
            f1.save();
            f1.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());

            if (flashAnim == null) {
                flashAnim = new AnimationPlayer("/ani/ui/12011.ani");
            }
            // Drawn at the centre of the slot at scale 3; each matching call advances the shared
            // effectFrame, so two matching slots in one paint advance it twice.
            flashAnim.drawScaled(x + width / 2,
                    y + height / 2, effectFrame++, 3f);

            // Once every frame has played the key is cleared and the player released, so the next
            // successful cast builds a fresh one.
            if (effectFrame >= flashAnim.getFrameCount()) {
                pendingComboKey = null;

                flashAnim.release();
                flashAnim = null;
                effectFrame = 0;
            }
            f1.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            f1.restore();
        }
    }

    /**
     * Nothing is drawn while the cast count is 0; otherwise the label is right-aligned with the
     * digits to its left.
     */
    void drawComboCounter(Renderer f1, int panX, int panY, int panWidth) {
        int castCount = SpellManager.getInstance().getCastCount();
        int drawX;
        int drawY;

        if (castCount > 0) {
            // The label ends 50 pixels inside the right edge of the given area and sits 120 pixels
            // below its top.
            drawX = panX + panWidth - comboWords.getWidth() - 50;
            drawY = panY + 120;

            // while the shown count lags behind, step it up and pulse the label
            if (displayedCount < SpellManager.getInstance().getCastCount()) {
                if (!countFlashOn) {
                    displayedCount++;
                    f1.drawTextureRegion(comboWords, drawX - 30, drawY - 30,
                            comboWords.getWidth() + 60,
                            comboWords.getHeight() + 60, 0, 0,
                            comboWords.getWidth(),
                            comboWords.getHeight());
                    countFlashOn = true;
                } else {
                    countFlashOn = false;
                    f1.drawTexture(comboWords, drawX, drawY);
                }
            } else {
                // When the cast count drops, the shown count jumps straight down to it instead of
                // stepping.
                if (displayedCount > SpellManager.getInstance()
                        .getCastCount()) {
                    displayedCount = SpellManager.getInstance()
                            .getCastCount();
                }
                countFlashOn = false;
                f1.drawTexture(comboWords, drawX, drawY);
            }
            // draw cast count
            drawX -= String.valueOf(displayedCount)
                    .length() * 49;
            // The digit strip is centred vertically against the label's height.
            ImageDrawUtil.drawDigits(f1,
                    displayedCount + "",
                    drawX,
                    drawY + (comboWords.getHeight() - comboDigits.getHeight()) / 2,
                    comboDigits, 49);
        }
    }

    /**
     * hotkey 1 draws the arrow upright, 2 turns it -45 degrees and 3 turns it -90 degrees; any
     * other value draws only the background.
     */
    void drawSkillArrow(Renderer f1, int panX, int panY, int panWidth,
                        int panHeight, byte hotkey) {
        HotkeySlot slot;
        Spell skill;
        int drawX, drawY;

        // The slot is looked up through slotTypeForLevel, and nothing is drawn unless it holds a
        // hotkey and reports ready.
        slot = HotkeyBar.getInstance().getSlots()[HotkeyBar.slotTypeForLevel
                (hotkey)];
        if (slot.hotkey() > 0 && slot.isReady()) {
            skill = SpellCache.getInstance().getSpell(slot
                    .hotkey());
            // the top-left position of the arrow area
            drawX = panX + panWidth - arrowBg.getWidth();
            drawY = panY + panHeight - arrowBg.getHeight();
            // draw the background of the arrow area
            f1.drawTexture(arrowBg, drawX, drawY);

            // center the arrow icon in its background
            drawX += (arrowBg.getWidth() - arrowIcon
                    .getWidth()) / 2;
            drawY += (arrowBg.getHeight() - arrowIcon
                    .getHeight()) / 2;

            if (hotkey == 1) {
                if (GameManager.getInstance().getPlayerStats()
                        .getPlayer().getActionPoints() >= skill.getCastDelay()) {
                    arrowAnim.drawScaled(drawX + arrowIcon
                            .getWidth() / 2, drawY + arrowIcon
                            .getHeight(), 0.3f);
                    f1.drawTexture(arrowIcon, drawX, drawY);
                } else {
                    // The grayed flag is set only around this draw because the same texture object
                    // serves every slot and frame.
                    arrowIcon.setGrayed(true);
                    f1.drawTexture(arrowIcon, drawX, drawY);
                    arrowIcon.setGrayed(false);
                }
            } else if (hotkey == 2) {
                if (GameManager.getInstance().getPlayerStats()
                        .getPlayer().getActionPoints() >= skill.getCastDelay()) {
                    arrowAnim.drawScaled(drawX + arrowIcon
                            .getWidth() / 2, drawY + arrowIcon
                            .getHeight(), 0.3f);
                    f1.drawRotated(arrowIcon,
                            drawX, drawY,
                            drawX + arrowIcon.getWidth() / 2,
                            drawY + arrowIcon.getHeight() / 2, -45f);
                } else {
                    arrowIcon.setGrayed(true);
                    f1.drawRotated(arrowIcon,
                            drawX, drawY,
                            drawX + arrowIcon.getWidth() / 2,
                            drawY + arrowIcon.getHeight() / 2, -45f);
                    arrowIcon.setGrayed(false);
                }
            } else if (hotkey == 3) {
                if (GameManager.getInstance().getPlayerStats()
                        .getPlayer().getActionPoints() >= skill.getCastDelay()) {
                    arrowAnim.drawScaled(drawX + arrowIcon
                            .getWidth() / 2, drawY + arrowIcon
                            .getHeight(), 0.3f);
                    f1.drawRotated(arrowIcon,
                            drawX, drawY,
                            drawX + arrowIcon.getWidth() / 2,
                            drawY + arrowIcon.getHeight() / 2, -90f);
                } else {
                    arrowIcon.setGrayed(true);
                    f1.drawRotated(arrowIcon,
                            drawX, drawY,
                            drawX + arrowIcon.getWidth() / 2,
                            drawY + arrowIcon.getHeight() / 2, -90f);
                    arrowIcon.setGrayed(false);
                }
            }
        }
    }

    /**
     * Key codes are appended as decimal text, so 1 then 2 within 500 ms builds "12", which
     * HotkeyBar.slotTypeForName maps to a slot index or -1.
     */
    void handleKeyInput(Byte keyCode) {
        byte slotIdx;

        // group key presses that arrive within half a second
        if (System.currentTimeMillis() - this.lastKeyTime > 500L) {
            // A buffer older than 500 ms is dropped before the new key is added.
            this.resetKeyBuffer();
        }
        // After a reset lastKeyTime is 0, and without restarting it here the 500 ms test below
        // would fail and the key would be lost.
        if (this.lastKeyTime == 0L) {
            this.lastKeyTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - this.lastKeyTime <= 500L) {
            this.keyBuffer = this.keyBuffer + keyCode.byteValue();
            this.lastKeyTime = System.currentTimeMillis();
        }
        slotIdx = HotkeyBar.slotTypeForName(keyBuffer);
        // Slots 4, 5 and 6 end the finger guides that drawAngerBar starts for the same slots.
        if (slotIdx == 4) {
            TutorialGuide.getInstance().endFingerUp();
        } else if (slotIdx == 5) {
            TutorialGuide.getInstance().endFingerRight();
        } else if (slotIdx == 6) {
            TutorialGuide.getInstance().endFingerLeft();
        }

        // A match is tried with autoClearCombo false, so tryUseSkill clears the combos afterwards;
        // the buffer is kept for the flash only if the cast succeeded, and is reset either way.
        if (slotIdx != -1) {
            if (this.tryUseSkill(slotIdx, false)) {
                pendingComboKey = keyBuffer;
            }
            this.resetKeyBuffer();
        } else {
            // Key code 0 with no match empties the buffer; any other unmatched key keeps it
            // growing for the next press.
            if (keyCode == 0) {
                this.resetKeyBuffer();
            }
        }
    }

    /**
     * The icon is centred in the area and grayed when the player's combo count is below the
     * spell's hit rate, the same test useSkill uses to refuse the cast.
     */
    final void drawSkillCooldown(Renderer f1, int panX, int panY, int panWidth,
                                 int panHeight, int slotIdx, Texture bg) {
        HotkeySlot slot;
        Spell skill;
        long remainingMs;
        Texture icon;

        slot = HotkeyBar.getInstance().getSlots()[slotIdx];
        if (slot != null) {
            skill = SpellCache.getInstance().getSpell
                    (slot.hotkey());
            icon = slot.getIcon();
            if (icon != null) {
                if (skill != null && GameManager.getInstance().getPlayerStats()
                        .getPlayer().getComboCount() < skill.getHitRate()) {
                    icon.setGrayed(true);
                }
                f1.drawTexture(icon,
                        panX + (panWidth - icon.getWidth()) / 2,
                        panY + (panHeight - icon.getHeight()) / 2);
                // Cleared after drawing because the icon texture comes from the slot and is drawn
                // again on later frames.
                icon.setGrayed(false);
            }
            // The overlay's height follows the remaining fraction: cooldown 2000 ms, 500 ms
            // elapsed and a 100-pixel background give a clip of 1500 * 100 / 2000 = 75 pixels from
            // the top, shrinking to 0 as time runs out.
            if (slot.timeSinceUse()
                    < slot.cooldown()) {
                f1.save();
                remainingMs = slot.cooldown()
                        - slot.timeSinceUse();
                f1.setAlpha(0.7f);
                f1.setClip(panX, panY, bg.getWidth(), (int) (remainingMs
                        * bg.getHeight() / slot.cooldown()));

                // The mark is offset 6 pixels and stretched to the background size, drawn at 0.7
                // alpha inside the save and restore pair.
                f1.drawTextureRegion(hotkeyMark, panX + 6,
                        panY + 6, bg.getWidth(),
                        bg.getHeight(), 0, 0, hotkeyMark
                                .getWidth(), hotkeyMark
                                .getHeight());
                f1.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                        DefaultPlatform.getDefault().getScreenHeight());
                f1.restore();
            }
        }
    }

    // private methods
    private synchronized boolean useSkill(byte slotIdx) {
        // The result starts true and each refusal sets it false; slot types 1, 2 and 0 are handled
        // as spell, combo and item, and any other type returns true without doing anything.
        boolean result = true;

        if (slotIdx == -1) {
            result = false;
        } else {
            HotkeySlot slot = HotkeyBar.getInstance().getSlots()[slotIdx];

            if (slot == null) {
                result = false;
            } else if (slot.type() == 1) {
                // A type-1 slot fires only when isOnCooldown() returns true and the player reports
                // ready.
                if (slot.isOnCooldown() && GameManager.getInstance()
                        .getPlayerStats().getPlayer().isReady()) {
                    // exist spell, then cast
                    Spell skill = SpellCache.getInstance()
                            .getSpell(slot.hotkey());

                    // The combo-count check comes before the action-point check, so a spell
                    // failing both shows only the bubble.
                    if (GameManager.getInstance().getPlayerStats()
                            .getPlayer().getComboCount() < skill.getHitRate()) {
                        OverlayManager.showMessageBubble(762368,
                                "按“连击”键可加快回复法力！",
                                DefaultPlatform.getDefault().getScreenWidth() / 2,
                                DefaultPlatform.getDefault().getScreenHeight() / 2,
                                GameResources.fontSize40,
                                false);
                        SoundBank.getInstance().play(3007);
                        result = false;
                    } else if (GameManager.getInstance().getPlayerStats()
                            .getPlayer().getActionPoints() < skill.getCastDelay()) {
                        new FloatingText("怒气不足，技能无法施放！",
                                0xFF0000, 0).start();
                        SoundBank.getInstance().play(3007);
                        result = false;
                    } else {
                        // release action in combat
                        CombatUtil.useSpell(skill);
                        // The slot is marked used only after CombatUtil.useSpell has been called.
                        slot.markUsed();

                        // clear the combo streak upon manual cast
                        if (skill.getCastDelay() > 0) {
                            comboStreak = 0;
                        }
                    }
                } else {
                    // The not-ready text appears only when the index is a slot type and the player
                    // is not ready; a slot that merely fails isOnCooldown() stays silent.
                    if (HotkeyBar.getInstance().isSlotType(slotIdx)) {
                        if (!GameManager.getInstance().getPlayerStats()
                                .getPlayer().isReady()) {
                            new FloatingText("前招未收,无法出招！",
                                    0xFF0000, 0).start();
                        }
                    }
                    // Only spells with a positive cast delay stamp lastFailTime and so feed the
                    // comboStreak window in drawAngerBar.
                    if (SpellCache.getInstance().getSpell(slot.hotkey())
                            .getCastDelay() > 0) {
                        lastFailTime = System.currentTimeMillis();
                    }
                    result = false;
                }
            } else if (slot.type() == 2) {
                // A type-2 slot looks up the combo by its hotkey id and casts the combo's next
                // spell; no combo means false.
                if (slot.isOnCooldown() && GameManager.getInstance()
                        .getPlayerStats().getPlayer().isReady()) {
                    // lookup the combo with this spell id
                    SpellCombo combo = SpellManager.getInstance()
                            .findCombo(slot.hotkey());
                    Spell skill;

                    if (combo != null) {
                        // With more than 500 ms since the last touch (stamped by markTouched), the
                        // combo chain restarts before the next spell is taken.
                        if (System.currentTimeMillis() - lastTouchTime
                                > (long) 500) {
                            SpellManager.getInstance().clearCombos();
                        }
                        skill = combo.nextSpell();
                        // release action in combat
                        CombatUtil.useSpell(skill);
                        slot.markUsed();
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else if (slot.type() == 0) {
                // Items need only isOnCooldown(); the player's readiness is not checked here.
                if (slot.isOnCooldown()) {
                    // find the item and use it
                    SlotRegistry.getInstance()
                            .findSlotById(slot.hotkey());

                    slot.markUsed();
                } else {
                    // the key is not ready
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * A slot with hotkey 0 or below returns false without calling useSkill; with autoClearCombo
     * false the combos are cleared after the attempt whatever its result, which is the mode
     * handleKeyInput and releaseSkill use.
     */
    boolean tryUseSkill(byte slotIdx, boolean autoClearCombo) {
        boolean result;
        HotkeySlot slot;

        slot = HotkeyBar.getInstance().getSlots()[slotIdx];
        if (slot.hotkey() <= 0) {
            result = false;
        } else {
            if (autoClearCombo) {
                result = this.useSkill(slotIdx);
            } else {
                result = this.useSkill(slotIdx);
                SpellManager.getInstance().clearCombos();
            }
        }

        return result;
    }

    /**
     * Returns true and sets the tutorial context for the slot's spell only when the slot is not
     * ready; a ready slot returns false and leaves the context alone.
     */
    private static boolean bindSlot(ActionButton button, byte slot) {
        boolean result = false;
        Spell skill;
        HotkeySlot slotObj;

        slotObj = HotkeyBar.getInstance().getSlots()[slot];
        if (!slotObj.isReady()) {
            skill = SpellCache.getInstance().getSpell(slotObj
                    .hotkey());
            TutorialGuide.getInstance().setContext(skill, button, slot);
            result = true;
        }

        return result;
    }

    /**
     * The slot's active flag is cleared before the cast, which then runs with combo clearing.
     */
    void releaseSkill(byte slotIdx) {
        if (HotkeyBar.getInstance().getSlots()[slotIdx].isActive()) {
            HotkeyBar.getInstance().getSlots()[slotIdx].setActive(false);
        }
        tryUseSkill(slotIdx, false);
    }

    /**
     * Clears the buffer and zeroes the time, which handleKeyInput reads as no grouping in
     * progress.
     */
    final void resetKeyBuffer() {
        this.keyBuffer = "";
        this.lastKeyTime = 0;
    }

    /**
     * The combo button carries user data 0 and command key 2, the one key the three skill slots,
     * which use 1, 4 and 3, leave free.
     */
    private void addComboButton(int x, int y) {
        ActionButton f;

        f = new ActionButton();
        f.setUserData(Byte.valueOf((byte) 0));
        f.setCommandKey(2);
        f.setBounds(x, y, hotkeyPanelFront.getWidth(),
                hotkeyPanelFront.getHeight());
        f.setListener(new SlotClickHandler(this));
        f.setButtonPainter(new IdleSlotDrawListener(this));
        addChild(f);
    }

    // implement the parent methods
    @Override
    public final void release() {
        // release textures
        arrowBg.release();
        arrowIcon.release();
        hotkeyPanelBack.release();
        hotkeyPanelFront.release();
        hotkeyPanelTop.release();
        hotkeySlotBg.release();
        comboDigits.release();
        comboWords.release();

        // recycle objects
        skillSlot1Area.recycle();
        // The rectangles came from Rect.obtainAt in the constructor; addComboButton() reads
        // comboButtonArea, so it is only meaningful before release.
        skillSlot2Area.recycle();
        skillSlot3Area.recycle();
        comboButtonArea.recycle();

        hotkeyMark.release();
        if (overlayAnim != null) {
            overlayAnim = null;
        }
        angerBarHead.release();
        angerBarBody.release();
        angerBarTip.release();
        // release animated icon
        if (infoPanel != null) {
            // The field is nulled after its frames are freed, so a later drawAngerBar would build
            // a new AnimatedIcon.
            infoPanel.releaseFrames();
            infoPanel = null;
        }
        angerBarCap.release();
    }

    /**
     * Left empty, so the panel stays where the constructor placed it whatever the speed and delta.
     */
    @Override
    public final void moveTo(float pixelsPerSecond, float delta) {
    }

    /**
     * Gates all of drawAngerBar's drawing and its tutorial check, though not the comboStreak reset
     * at its start.
     */
    public final void setActive2(boolean enabled) {
        this.active2 = enabled;
    }

    /**
     * useSkill compares this stamp with the clock and restarts the combo chain once it is more
     * than 500 ms old.
     */
    public final void markTouched() {
        this.lastTouchTime = System.currentTimeMillis();
    }

    /**
     * The back texture is centred within the front's size (a 200-pixel front and 180-pixel back
     * give a 10-pixel offset), slot 4's cooldown is drawn over it, and the front goes on last so
     * it frames both.
     */
    final void drawBackground(Renderer g, int panX, int panY) {
        g.drawTexture(hotkeyPanelBack,
                (hotkeyPanelFront.getWidth()
                        - hotkeyPanelBack.getWidth()) / 2 + panX,
                (hotkeyPanelFront.getHeight()
                        - hotkeyPanelBack.getHeight()) / 2 + panY);

        drawSkillCooldown(g, panX, panY, hotkeyPanelFront.getWidth(),
                hotkeyPanelFront.getHeight(),
                4, hotkeyPanelBack);

        g.drawTexture(hotkeyPanelFront, panX, panY);
    }

    /**
     * Adds the combo button at the spot the constructor uses; the constructor leaves it out in
     * state type 6 and on map 110000.
     */
    final void addComboButton() {
        addComboButton(comboButtonArea.left, comboButtonArea.top);
    }
}
