/*
 * Draws the battle tutorial overlay one step at a time, with the step chosen by the mode field,
 * and a frame loop must call render every frame while isActive is true. A start method sets mode
 * and clears stepDone. Render then loads that step's images and texts on its first frame, moves
 * its sub-phase on by per-frame increments and wall-clock waits, and hands longer moves to
 * MoveEffect objects, idling until a static helper sets the next phase. Once stepDone is set, the
 * same render call resets all step state and releases every loaded resource.
 */
package com.ralbero.battle.control;

import com.ralbero.game.GameRegistry;
import com.ralbero.game.ui.GameResources;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

/**
 * Draws the on-screen guidance for the battle tutorial.
 *
 * <p>Covers the joystick, attack, skill hint, hotkey, auto-battle/return-to-city
 * and finger-drag steps. Each step runs until its completion flag is set,
 * after which all of its resources are released.</p>
 *
 * <p>This is a singleton accessed via {@link #getInstance()}.</p>
 */
public final class TutorialGuide {

    // ========== Singleton ==========

    private static TutorialGuide instance = new TutorialGuide();

    /**
     * Current guide mode. 0=inactive, 1=joystick, 2=attack, 3=skill hints, 4=hotkey,
     * 5=auto-battle/return-to-city, 6-8=finger drags.
     */
    private byte mode = 0;

    /**
     * The instance is created when the class loads, so every caller drives the same mode, phase
     * counters and textures.
     */
    public static TutorialGuide getInstance() {
        return instance;
    }

    /**
     * Being private, the constructor keeps any second guide, with its own separate step state,
     * from being built.
     */
    private TutorialGuide() {
    }

    // ========== Common Fields ==========

    /** Whether the current step has been completed. */
    private boolean stepDone = false;

    /** Optional progress callback. */
    ProgressCallback listener;

    /** Target UI element the hotkey icon moves to. */
    private ActionButton targetSprite;

    /** Target spell for icon display. */
    private Spell spell;

    /** Display variant passed in with the context. */
    byte variant = 0;

    /**
     * Set the target spell and optional display variant.
     *
     * @param spell   the spell to highlight
     * @param button  the UI element target (may be null)
     * @param variant variant flag
     */
    public final void setContext(Spell spell, ActionButton button, byte variant) {
        // startHotkeyGuide refuses to start while the button or spell is null, and mode 4 reads
        // the spell's icon id and name and the button's position and size. The reset that follows
        // every completed step clears the button and spell, so the context must be set again
        // before each hotkey guide.
        this.targetSprite = button;
        this.spell = spell;
        this.variant = variant;
    }

    /**
     * The listener gets onStart(2) when the hotkey icon starts moving, and onStop(2) and onStop(4)
     * from the mode 5 moves. A null listener gets no calls. The reset block keeps the listener.
     */
    public final void setListener(ProgressCallback cb) { this.listener = cb; }

    // ========== Attack Guidance (Mode 2) ==========

    /**
     * Mode 2 sub-phase.
     * 1=fade in, 2=show label then start the move effect, 3=moving, 4=show finger guide.
     */
    byte attackPhase = 1;

    /**
     * Created on the first phase 2 frame and released by the reset block.
     */
    private Cursor attackLabel;
    private Cursor extraLabel;

    /**
     * Loaded on the first phase 4 frame and released on reset. The oscillator is not cleared, so
     * later attack guides reuse the same instance.
     */
    private Texture dragFingerImage;
    private Oscillator fingerMapper;

    /**
     * Grows by 0.05 per frame from 0.1, computed in double and narrowed to float. About 16 frames
     * bring it to 0.9, and a clamp frame may follow. The phase change needs a frame on which it
     * equals 0.9 exactly.
     */
    private float fadeInAlpha = 0.1F;
    /**
     * Zero means the phase 2 wait has not started. The first phase 2 frame stores the current time
     * here.
     */
    private long moveStartTime = 0;
    /**
     * Used only by isAttackDone: it holds the time of that method's first call in mode 2, and zero
     * means not yet called.
     */
    private long attackTimer = 0;

    // ========== Skill Hint Fields (Mode 3) ==========

    private Texture backgroundImage;
    /**
     * Both are created on the first mode 3 frame and dropped by the reset block, so each
     * skill-hint step loads the marker image again.
     */
    private Oscillator tileMapper;

    /**
     * Draw a marker above every ready unit of type 3 that is still alive.
     * The step completes when no such unit is left or four of them are present.
     */
    private void drawSkillHints(Renderer renderer) {
        // Loading here instead of in startSkillHints means nothing is loaded until the step is
        // actually drawn.
        if (backgroundImage == null) backgroundImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching2001_03.png");
        if (tileMapper == null) tileMapper = new Oscillator((byte) 0);
        boolean done = true;
        int playerCount = 0;
        // Walks the shared pool by index, fetching the list again on each pass. Each element is
        // cast to BattleUnit, so any other element type would throw ClassCastException.
        for (int i = 0; i < ObjectPool.getInstance().getObjects().size(); i++) {
            BattleUnit unit = (BattleUnit) ObjectPool.getInstance().getObjects().elementAt(i);
            // Every living type 3 unit counts and clears done, but only a ready one gets a marker.
            // A unit that is present but not ready therefore keeps the step open without a marker.
            if (unit.getUnitType() == 3 && !unit.isDying()) {
                playerCount++;
                if (unit.isReady()) {
                    short[] pos = unit.getPosition();
                    int[] coords = tileMapper.computePosition(pos[0], pos[1]);
                    // The marker's left edge is 50 px left of the corrected x. Its bottom edge
                    // sits at the unit's hit height above the corrected y, because the image
                    // height is subtracted as well.
                    renderer.drawImage(backgroundImage, CombatUtil.correctByStartTime(coords[0]) - 50,
                            CombatUtil.correctByEndTime(coords[1]) - unit.getHitHeight() - this.backgroundImage.getHeight());
                }
                done = false;
            }
        }
        // The step completes with exactly four living type 3 units, or with none. For example, two
        // living units leave stepDone unset and the markers keep drawing every frame.
        if (playerCount == 4) stepDone = true;
        if (done) stepDone = true;
    }

    /**
     * Start the effect that moves the joystick from the screen centre to its corner position.
     */
    private void openDialog() {
        // The start point centres the joystick base on the screen, as mode 1 draws it. For a
        // 1280x720 screen and a 200x200 base the start is (540, 260). The end point is x 60 and
        // 720 - 60 - 200 = 460. The dt 6 animation uses this same formula for the base, so the
        // knob appears where the move ends. joystickBase must already be loaded, which holds
        // because only mode 1 calls this.
        int x1 = (DefaultPlatform.getDefault().getScreenWidth() - joystickBase.getWidth()) / 2;
        int y1 = (DefaultPlatform.getDefault().getScreenHeight() - joystickBase.getHeight()) / 2;
        int x2 = DefaultPlatform.getDefault().getScreenHeight() - 60 - joystickBase.getHeight();
        MoveEffect me = new MoveEffect();
        me.setPosition(x1, y1, 60, x2);
        me.setRadius(20);
        me.setListener(new OverlayPainter(this));
        me.start();
    }

    /**
     * Draw the hotkey slot background with the spell icon centred on it.
     */
    private void drawHotkeyIcon(Renderer renderer, int x, int y) {
        // Centres the icon on the slot background. For a 100 px background, an 80 px icon and x =
        // 300, the icon goes at 310. Both textures are set only while mode 4 runs and are null
        // again after the reset block.
        renderer.drawImage(hotkeyBackground, x, y);
        int iconX = (hotkeyBackground.getWidth() - hotkeyIcon.getWidth()) / 2 + x;
        int iconY = (hotkeyBackground.getHeight() - hotkeyIcon.getHeight()) / 2 + y;
        renderer.drawImage(hotkeyIcon, iconX, iconY);
    }

    // ========== Hotkey Guide Fields (Mode 4) ==========

    /**
     * Mode 4 sub-phase.
     * 1=skill icon fade-in with label, 2=icon moving to its slot, 3=finished.
     */
    byte hotkeyPhase = 1;

    /**
     * Grows by 0.02 per frame from 0.1, so about 40 frames reach 0.9. A clamp frame sets it to
     * exactly 0.9 if float addition overshoots.
     */
    private float hotkeyAlpha = 0.1F;
    /**
     * Zero until the alpha first stands at exactly 0.9. Phase 2 begins once more than 500 ms have
     * passed since then.
     */
    private long hotkeyStartTime = 0;
    private Texture hotkeyBackground;
    private Texture hotkeyIcon;
    private Texture hotkeyFinger;
    /**
     * Text created from the spell's name, drawn under the icon during the phase 1 fade.
     */
    private Cursor hotkeyLabel;

    /**
     * Created with the other mode 4 resources and dropped by the reset block.
     */
    private Oscillator hotkeyMapper;

    /**
     * Draw the active guide step and release its resources once it is complete.
     */
    public final void render(Renderer renderer) {
        // The locals x, y, len and hi are reused for different quantities in each branch: label
        // width, line height, text x, knob y. oldFont saves the caller's font around each size 40
        // text draw so it is restored afterwards.
        Font oldFont;
        int x = 0;
        int y = 0;
        int len = 0;
        int hi = 0;

        // Mode 1 runs dt through 1 (fade), 2, 3 and 4 (knob drags right, up and down), 5 (waiting
        // for the move effect) and 6 (finger animation).
        if (mode == 1) {
            // ---- Joystick step ----
            if (joystickBase == null || joystickKnob == null) {
                // This block runs only when the base or knob is missing, which is true on the
                // first frame after a start or a reset. It also rewinds dt, dp and dm, so a fresh
                // joystick guide always begins with the fade.
                if (joystickBase == null) joystickBase = DefaultPlatform.getDefault().loadImage("/images/fw/joystick_1.png");
                if (joystickKnob == null) joystickKnob = DefaultPlatform.getDefault().loadImage("/images/fw/joystick_2.png");
                if (arrowIcon == null) arrowIcon = DefaultPlatform.getDefault().loadImage("/images/fw/go.png");
                if (fingerImage == null) fingerImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger2.png");
                if (longPressText == null) longPressText = DefaultPlatform.getDefault().createText("长按拖动");
                dt = 1;
                dp = 0;
                dm = 0;
            }
            // Show joystick panel
            int i5 = (DefaultPlatform.getDefault().getScreenWidth() - joystickBase.getWidth()) / 2;
            // i5 and i6 centre the joystick base on the screen. Every drag phase draws around this
            // spot.
            int i6 = (DefaultPlatform.getDefault().getScreenHeight() - joystickBase.getHeight()) / 2;
            // The clamp and the switch to dt 2 happen on the same frame. Starting from 0.1, about
            // 40 frames at 0.02 each reach 0.9.
            if (dt == 1) {
                if (z1 < 0.9F) { z1 += 0.02F; }
                if (z1 > 0.9F) { z1 = 0.9F; dt = 2; }
                renderer.setAlpha(z1);
                renderer.drawImage(joystickBase, i5, i6);
                renderer.resetAlpha();
            } else if (dt != 5 && dt != 6) {
                renderer.drawImage(joystickBase, i5, i6);
            }
            // Move the joystick knob to guide positioning
            if (dt == 2) {
                // Direction guidance: drag joystick knob to the right
                oldFont = renderer.getFont();
                // The long-press label sits 10 px right of the base and 50 px below its top. hi
                // keeps that label's width and x keeps the size 40 line height, so the direction
                // label can be centred under it.
                renderer.setFont(GameResources.fontSize40);
                int x1 = (joystickBase.getWidth() + i5) + 10;
                int y1 = i6 + 50;
                hi = renderer.getFont().stringWidth(longPressText.toString());
                x = renderer.getFont().getLineHeight();
                renderer.drawText(0xFFFFFF, longPressText, x1, y1);
                renderer.setFont(oldFont);
                // dragPhase cycles: 0 pushes the knob right 6 px per frame until dp reaches half
                // the base width, 1 holds for one second, 2 pulls it back 9 px per frame, and 3
                // waits 500 ms. For a 200 px base, dp stops at 102 after 17 frames, and 12 return
                // frames take it to -6.
                if (dragPhase == 0) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向前走");
                    // The direction label is measured and drawn in the restored font, centred
                    // under the long-press label. For a 160 px long-press label and a 100 px
                    // direction label, it starts 30 px right of x1.
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    dp += 6;
                    if (dp >= joystickBase.getWidth() / 2) dragPhase = 1;
                } else if (dragPhase == 1) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向前走");
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    // A zero timestamp means the wait has not begun. Each transition sets it back
                    // to zero so the next wait starts fresh.
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - dragStartTime) > 1000L) { dragPhase = 2; dragStartTime = 0L; }
                } else if (dragPhase == 2) {
                    // Releasing the label here lets the next direction create its own text.
                    if (goText != null) { goText.release(); goText = null; }
                    dp -= 9;
                    if (dp <= 0) dragPhase = 3;
                } else if (dragPhase == 3) {
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    // After the pause, the same cycle runs again for the upward drag.
                    if ((System.currentTimeMillis() - dragStartTime) > 500L) { dragPhase = 0; dragStartTime = 0L; dt = 3; }
                }
            } else if (dt == 3) {
                // Direction guidance: drag joystick knob upward
                oldFont = renderer.getFont();
                // This branch has the same layout as the rightward drag, but it moves the knob on
                // the vertical offset dm.
                renderer.setFont(GameResources.fontSize40);
                int x1 = (joystickBase.getWidth() + i5) + 10;
                int y1 = i6 + 50;
                hi = renderer.getFont().stringWidth(longPressText.toString());
                x = renderer.getFont().getLineHeight();
                renderer.drawText(0xFFFFFF, longPressText, x1, y1);
                renderer.setFont(oldFont);
                if (dragPhase == 0) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向上走");
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    // A negative dm moves the knob up. For a 200 px base the push stops at -102,
                    // since -102 <= -100.
                    dm -= 6;
                    if (dm <= -joystickBase.getHeight() / 2) dragPhase = 1;
                } else if (dragPhase == 1) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向上走");
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - dragStartTime) > 1000L) { dragPhase = 2; dragStartTime = 0L; }
                } else if (dragPhase == 2) {
                    if (goText != null) { goText.release(); goText = null; }
                    dm += 9;
                    if (dm >= 0) dragPhase = 3;
                } else if (dragPhase == 3) {
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    // The downward drag comes next.
                    if ((System.currentTimeMillis() - dragStartTime) > 500L) { dragPhase = 0; dragStartTime = 0L; dt = 4; }
                }
            } else if (dt == 4) {
                // Direction guidance: drag joystick knob downward
                oldFont = renderer.getFont();
                renderer.setFont(GameResources.fontSize40);
                int x1 = (joystickBase.getWidth() + i5) + 10;
                int y1 = i6 + 50;
                hi = renderer.getFont().stringWidth(longPressText.toString());
                x = renderer.getFont().getLineHeight();
                renderer.drawText(0xFFFFFF, longPressText, x1, y1);
                renderer.setFont(oldFont);
                if (dragPhase == 0) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向下走");
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    // A positive dm moves the knob down, stopping once it reaches half the base
                    // height.
                    dm += 6;
                    if (dm >= joystickBase.getHeight() / 2) dragPhase = 1;
                } else if (dragPhase == 1) {
                    if (goText == null) goText = DefaultPlatform.getDefault().createText("向下走");
                    len = (hi - renderer.getFont().stringWidth(goText.toString())) / 2 + x1;
                    renderer.drawText(0xFFFFFF, goText, len, y1 + x);
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - dragStartTime) > 1000L) { dragPhase = 2; dragStartTime = 0L; }
                } else if (dragPhase == 2) {
                    if (goText != null) { goText.release(); goText = null; }
                    dm -= 9;
                    if (dm <= 0) dragPhase = 3;
                } else if (dragPhase == 3) {
                    if (dragStartTime == 0L) dragStartTime = System.currentTimeMillis();
                    // dt 5 stops render from drawing the centred base and knob. Render stays idle
                    // in this branch until dt is set to 6 by finishJoystickPhase.
                    if ((System.currentTimeMillis() - dragStartTime) > 500L) { dragPhase = 0; dragStartTime = 0L; dt = 5; openDialog(); }
                }
            } else if (dt == 6) {
                // Show the go arrow and the knob sliding along with the finger
                if (iconMapper == null) iconMapper = new Oscillator((byte) 1);
                // The oscillator is created once per joystick step, and it supplies the arrow's
                // position from the fixed point (950, 265) every frame.
                int[] pos = iconMapper.computeHorizontal(950, 265);
                renderer.drawImage(arrowIcon, pos[0], pos[1]);
                // The knob is centred inside a base placed at x 60, using the same corner formula
                // as openDialog. The finger is drawn 50 px left of the knob and 20 px below it.
                int x2 = DefaultPlatform.getDefault().getScreenHeight() - 60 - joystickBase.getHeight();
                len = (joystickBase.getWidth() - joystickKnob.getWidth()) / 2 + 60;
                int y1 = x2 + (joystickBase.getHeight() - joystickKnob.getHeight()) / 2;
                renderer.drawImage(joystickKnob, dt2 + len, y1);
                renderer.drawImage(fingerImage, len + dt2 - 50, y1 + 20);
                // dt2 runs 0, 5 ... 195 and wraps to 0 on reaching 200, so the knob sweeps 200 px
                // right every 40 frames.
                if (dt2 < 200) dt2 += 5;
                if (dt2 >= 200) dt2 = 0;
            }
            // The knob is centred in the base and then shifted by the drag offsets dp and dm. x is
            // reused here as the knob's y.
            int x2 = i5 + (joystickBase.getWidth() - joystickKnob.getWidth()) / 2;
            x = i6 + (joystickBase.getHeight() - joystickKnob.getHeight()) / 2;
            // During the fade the knob uses the same alpha as the base, so the two appear
            // together.
            if (dt == 1) {
                renderer.setAlpha(z1);
                renderer.drawImage(joystickKnob, x2 + dp, x + dm);
                renderer.resetAlpha();
            } else if (dt != 5 && dt != 6) {
                renderer.drawImage(joystickKnob, x2 + dp, x + dm);
            }

        } else if (mode == 2) {
            // ---- Attack guidance ----
            int x1 = DefaultPlatform.getDefault().getScreenWidth() - 195;
            // The attack panel is anchored 195 px from the right edge and 185 px from the bottom.
            int y1 = DefaultPlatform.getDefault().getScreenHeight() - 185;
            // From phase 1, reaching exactly 0.9 turns the hotkey panel on and jumps straight to
            // phase 4.
            if (attackPhase == 1) {
                renderer.setAlpha(fadeInAlpha);
                CloudScene.getInstance().drawBackground(renderer, x1, y1);
                renderer.resetAlpha();
                // The three branches split growth, clamping and arrival across separate frames.
                // The equality test can only pass on a frame after the value has landed exactly on
                // 0.9.
                if (fadeInAlpha < 0.9F) {
                    fadeInAlpha = (float) (fadeInAlpha + 0.05);
                } else if (fadeInAlpha > 0.9F) {
                    fadeInAlpha = 0.9F;
                } else if (fadeInAlpha == 0.9F) {
                    CloudScene.getInstance().setHotkeyPanelActive(true);
                    attackPhase = 4;
                }
            } else if (attackPhase == 2) {
                CloudScene.getInstance().drawBackground(renderer, x1, y1);
                if (attackLabel == null) attackLabel = DefaultPlatform.getDefault().createText("攻击技");
                oldFont = renderer.getFont();
                renderer.setFont(GameResources.fontSize40);
                // The label is centred over a 200 px wide area starting at the anchor, one line
                // height plus 10 px above it.
                len = (x1 + (200 - renderer.getFont().stringWidth(attackLabel.toString())) / 2);
                int len2 = (y1 - (renderer.getFont().getLineHeight() + 10));
                renderer.drawText(0xFFFFFF, attackLabel, len, len2);
                renderer.setFont(oldFont);
                // After one second the guide enters phase 3 and starts a move from a 200x200 box
                // at the screen centre to the panel anchor. Phase 3 draws nothing and waits for
                // closeTutorialStep to set phase 4.
                if (moveStartTime == 0) moveStartTime = System.currentTimeMillis();
                if ((System.currentTimeMillis() - moveStartTime) > 1000L) {
                    attackPhase = 3;
                    x1 = (DefaultPlatform.getDefault().getScreenWidth() - 200) / 2;
                    y1 = (DefaultPlatform.getDefault().getScreenHeight() - 200) / 2;
                    len = DefaultPlatform.getDefault().getScreenWidth() - 195;
                    int y2 = DefaultPlatform.getDefault().getScreenHeight() - 185;
                    MoveEffect me = new MoveEffect();
                    me.setPosition(x1, y1, len, y2);
                    me.setRadius(20);
                    me.setListener(new CloudTouchListener(this));
                    me.start();
                }
            } else if (attackPhase == 3) {
            } else if (attackPhase == 4) {
                // The finger's position comes from the oscillator, based on a point 245 px from
                // the right edge and one finger height above the panel's top.
                if (dragFingerImage == null) dragFingerImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger.png");
                if (fingerMapper == null) fingerMapper = new Oscillator((byte) 0);
                x1 = DefaultPlatform.getDefault().getScreenWidth() - 95;
                y1 = DefaultPlatform.getDefault().getScreenHeight() - 185;
                int[] coords = fingerMapper.computePosition(x1 - 150, y1 - dragFingerImage.getHeight());
                renderer.drawImage(dragFingerImage, coords[0], coords[1]);
            }

        } else if (mode == 4) {
            // ---- Hotkey guidance ----
            if (hotkeyBackground == null || hotkeyIcon == null) {
                // The icon path and the label come from the spell, so setContext must have
                // supplied one. startHotkeyGuide refuses to start without it.
                if (hotkeyBackground == null) hotkeyBackground = DefaultPlatform.getDefault().loadImage("/images/fw/hotkeybg1_2.png");
                if (hotkeyIcon == null) hotkeyIcon = DefaultPlatform.getDefault().loadImage("/images/ui/icons/spells/hotkeys/" + spell.getIconId() + ".png");
                if (hotkeyFinger == null) hotkeyFinger = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger.png");
                if (hotkeyLabel == null) hotkeyLabel = DefaultPlatform.getDefault().createText(spell.getName());
                if (hotkeyMapper == null) hotkeyMapper = new Oscillator((byte) 0);
            }
            if (hotkeyPhase == 1) {
                // Phase 1: skill icon fade-in with label
                if (hotkeyAlpha < 0.9F) {
                    hotkeyAlpha += 0.02F;
                } else if (hotkeyAlpha > 0.9F) {
                    hotkeyAlpha = 0.9F;
                } else if (hotkeyAlpha == 0.9F) {
                    if (hotkeyStartTime == 0) hotkeyStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - hotkeyStartTime) > 500L) {
                        hotkeyPhase = 2;
                        // Move the icon from the screen centre to the target slot
                        int x1 = (DefaultPlatform.getDefault().getScreenWidth() - hotkeyIcon.getWidth()) / 2;
                        int y1 = (DefaultPlatform.getDefault().getScreenHeight() - hotkeyIcon.getHeight()) / 2;
                        // The target centres the icon on the button. For a button at x 1000 that
                        // is 120 px wide and an 80 px icon, the icon ends at x 1020.
                        len = targetSprite.getPosX() + (targetSprite.getWidth() - hotkeyIcon.getWidth()) / 2;
                        int t = (targetSprite.getPosY() + (targetSprite.getHeight() - hotkeyIcon.getHeight()) / 2);
                        MoveEffect me = new MoveEffect();
                        me.setPosition(x1, y1, len, t);
                        me.setRadius(20);
                        me.setListener(new SlotClickListener(this));
                        me.start();
                        // hotkeyPhase is already 2 at this point, so the listener receives 2.
                        if (listener != null) listener.onStart(hotkeyPhase);
                    }
                }
                // The icon and label still draw on the frame that switches to phase 2, at full
                // fade alpha, and are not drawn again after that.
                renderer.setAlpha(hotkeyAlpha);
                int x1 = (DefaultPlatform.getDefault().getScreenWidth() - hotkeyIcon.getWidth()) / 2;
                int y1 = (DefaultPlatform.getDefault().getScreenHeight() - hotkeyIcon.getHeight()) / 2;
                drawHotkeyIcon(renderer, x1, y1);
                oldFont = renderer.getFont();
                renderer.setFont(GameResources.fontSize40);
                // The label is centred across the icon width and placed one line height plus 10 px
                // below the icon's top.
                len = FrameRenderer.centerTextX(renderer, hotkeyLabel, x1, hotkeyIcon.getWidth());
                int len2 = (y1 + renderer.getFont().getLineHeight() + 10);
                renderer.drawText(0xFFFFFF, hotkeyLabel, len, len2);
                renderer.setFont(oldFont);
                renderer.resetAlpha();
            } else if (hotkeyPhase == 2) {
            } else if (hotkeyPhase == 3) {
                // Completion check for hotkey guide
                if (!stepDone && mode == 4 && hotkeyPhase == 3) {
                    stepDone = true;
                    CloudScene.getInstance().setHotkeyPanelActive(false);
                }
            }

        } else if (mode == 3) {
            // ---- Skill hints ----
            drawSkillHints(renderer);

        } else if (mode == 5) {
            // ---- Return-to-city and auto-battle guidance ----
            if (autoImage == null || backcityImage == null) {
                // The images stay loaded until the reset block releases them.
                if (autoImage == null) autoImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/auto.png");
                if (backcityImage == null) backcityImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/backcity.png");
            }
            // State 1 shrinks the return-to-city image from 800% by 50 per frame, reaching 100
            // after 14 frames. After a 500 ms hold it moves to state 2 and starts a move from the
            // centre to (10, 200). State 2 draws nothing.
            if (backcityState == 1) {
                if (backcityScale > 100) {
                    backcityScale -= 50;
                } else if (backcityScale < 100) {
                    backcityScale = 100;
                } else if (backcityScale == 100) {
                    if (backcityStartTime == 0) backcityStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - backcityStartTime) > 500L) {
                        backcityState = (byte) 2;
                        int x2 = (DefaultPlatform.getDefault().getScreenWidth() - backcityImage.getWidth()) / 2;
                        int y2 = (DefaultPlatform.getDefault().getScreenHeight() - backcityImage.getHeight()) / 2;
                        MoveEffect me = new MoveEffect();
                        me.setPosition(x2, y2, 10, 200);
                        me.setRadius(20);
                        me.setListener(new StateThreeListener(this));
                        me.start();
                        if (listener != null) listener.onStop(backcityState);
                    }
                }
                // The scale is a percentage of the image size. An 80x60 image at 800 is drawn
                // 640x480, centred on the screen.
                int x2 = (backcityImage.getWidth() * backcityScale) / 100;
                int y2 = (backcityImage.getHeight() * backcityScale) / 100;
                x = (DefaultPlatform.getDefault().getScreenWidth() - x2) / 2;
                y = (DefaultPlatform.getDefault().getScreenHeight() - y2) / 2;
                renderer.drawRegion(backcityImage, x, y, x2, y2, 0, 0, backcityImage.getWidth(), backcityImage.getHeight());
            } else if (backcityState == 2) {
            } else if (backcityState == 3) {
                // State 3 shrinks the auto-battle image in the same way. It then moves to state 4
                // and sends it toward (110, 200), and state 4 draws nothing.
                if (autoScale > 100) {
                    autoScale -= 50;
                } else if (autoScale < 100) {
                    autoScale = 100;
                } else if (autoScale == 100) {
                    if (autoStartTime == 0) autoStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - autoStartTime) > 500L) {
                        backcityState = (byte) 4;
                        int x2 = (DefaultPlatform.getDefault().getScreenWidth() - autoImage.getWidth()) / 2;
                        int y2 = (DefaultPlatform.getDefault().getScreenHeight() - autoImage.getHeight()) / 2;
                        MoveEffect me = new MoveEffect();
                        me.setPosition(x2, y2, 110, 200);
                        me.setRadius(20);
                        me.setListener(new StateFiveListener(this));
                        me.start();
                        if (listener != null) listener.onStop(backcityState);
                    }
                }
                int x2 = (autoImage.getWidth() * autoScale) / 100;
                int y2 = (autoImage.getHeight() * autoScale) / 100;
                x = (DefaultPlatform.getDefault().getScreenWidth() - x2) / 2;
                y = (DefaultPlatform.getDefault().getScreenHeight() - y2) / 2;
                renderer.drawRegion(autoImage, x, y, x2, y2, 0, 0, autoImage.getWidth(), autoImage.getHeight());
            } else if (backcityState == 4) {
            }

        } else if (mode == 8) {
            // ---- Finger drag, vertical ----
            if (fingerPhaseUp == 1) {
                // The offset grows 5 px per frame up to 200, which takes 40 frames. After a 500 ms
                // pause it snaps back to 0, and the drag repeats until endFingerUp.
                renderer.drawImage(pointerImage, 1080, 440 - pointerImage.getHeight() + fingerOffsetY);
                if (fingerOffsetY < 200) fingerOffsetY += 5;
                else if (fingerOffsetY > 200) fingerOffsetY = 200;
                else if (fingerOffsetY == 200) {
                    if (wobbleStartTime == 0) wobbleStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - wobbleStartTime) > 500L) {
                        wobbleStartTime = 0;
                        fingerOffsetY = 0;
                    }
                }
            }

        } else if (mode == 6) {
            // ---- Finger drag, diagonal ----
            if (fingerPhaseRight == 1) {
                // Both offsets start at 0 and grow 5 px per frame, so they reach 200 together and
                // the finger moves diagonally. Both snap back to 0 after the 500 ms pause.
                renderer.drawImage(pointerImage, fingerOffsetX + 940, 510 - pointerImage.getHeight() + fingerOffsetY);
                if (fingerOffsetX < 200) fingerOffsetX += 5;
                else if (fingerOffsetX > 200) fingerOffsetX = 200;
                else if (fingerOffsetX == 200) {
                    if (wobbleStartTime == 0) wobbleStartTime = System.currentTimeMillis();
                    if ((System.currentTimeMillis() - wobbleStartTime) > 500L) {
                        wobbleStartTime = 0;
                        fingerOffsetX = 0;
                        fingerOffsetY = 0;
                    }
                }
                if (fingerOffsetY < 200) fingerOffsetY += 5;
                else if (fingerOffsetY > 200) fingerOffsetY = 200;
            }

        } else if (mode == 7 && fingerPhaseLeft == 1) {
            // ---- Finger drag, horizontal ----
            renderer.drawImage(pointerImage, fingerOffsetX + 865, 645 - pointerImage.getHeight());
            // Only the x offset moves here, on a fixed row 645 minus the finger height.
            if (fingerOffsetX < 200) fingerOffsetX += 5;
            else if (fingerOffsetX > 200) fingerOffsetX = 200;
            else if (fingerOffsetX == 200) {
                if (wobbleStartTime == 0) wobbleStartTime = System.currentTimeMillis();
                if ((System.currentTimeMillis() - wobbleStartTime) > 500L) {
                    wobbleStartTime = 0;
                    fingerOffsetX = 0;
                }
            }
        }

        // Check if current step is complete; reset for next step
        if (stepDone) {
            // This block runs at the end of the same render call that sees stepDone, so the step's
            // last frame is still drawn. With mode at 0, render draws nothing until a start method
            // runs again.
            mode = 0;
            stepDone = false;
            if (backgroundImage != null) { backgroundImage.release(); backgroundImage = null; }
            tileMapper = null;
            fadeInAlpha = 0.1F;
            moveStartTime = 0;
            attackPhase = 1;
            attackTimer = 0;
            if (attackLabel != null) { attackLabel.release(); attackLabel = null; }
            if (extraLabel != null) { extraLabel.release(); extraLabel = null; }
            if (dragFingerImage != null) { dragFingerImage.release(); dragFingerImage = null; }
            hotkeyPhase = 1;
            hotkeyAlpha = 0.1F;
            hotkeyStartTime = 0;
            if (hotkeyBackground != null) { hotkeyBackground.release(); hotkeyBackground = null; }
            if (hotkeyIcon != null) { hotkeyIcon.release(); hotkeyIcon = null; }
            if (hotkeyFinger != null) { hotkeyFinger.release(); hotkeyFinger = null; }
            if (hotkeyLabel != null) { hotkeyLabel.release(); hotkeyLabel = null; }
            hotkeyMapper = null;
            targetSprite = null;
            spell = null;
            dt = 0;
            // dt ends at 1, ready for the fade of the next joystick guide.
            dt = 1;
            dp = 0;
            dm = 0;
            dragPhase = 0;
            dragStartTime = 0;
            z1 = 0.1F;
            joystickTimer = 0;
            if (joystickBase != null) { joystickBase.release(); joystickBase = null; }
            if (joystickKnob != null) { joystickKnob.release(); joystickKnob = null; }
            if (goText != null) { goText.release(); goText = null; }
            if (longPressText != null) { longPressText.release(); longPressText = null; }
            if (arrowIcon != null) { arrowIcon.release(); arrowIcon = null; }
            if (fingerImage != null) { fingerImage.release(); fingerImage = null; }
            if (iconMapper != null) { iconMapper = null; }
            if (autoImage != null) { autoImage.release(); autoImage = null; }
            if (backcityImage != null) { backcityImage.release(); backcityImage = null; }
            // In mode 5, a backcityState of 0 matches none of the branches, so only the images
            // load until the state is set to 1.
            backcityState = 0;
            backcityScale = 800;
            backcityStartTime = 0;
            autoScale = 800;
            autoStartTime = 0;
            // The pointer image is released, and each finger start method loads it again if it is
            // null.
            if (pointerImage != null) { pointerImage.release(); pointerImage = null; }
            fingerPhaseRight = 0;
            fingerOffsetX = 0;
            fingerOffsetY = 0;
            wobbleStartTime = 0;
        }
    }

    /**
     * Whether the guide is currently active.
     */
    public final boolean isActive() {
        // Mode 0 is the only inactive value, and every completed step returns mode to it in
        // render.
        return mode != 0;
    }

    // ========== Joystick Guidance (Mode 1) ==========
    // Tracks the fade-in, knob drag guides (right, up, down) and the final finger animation.

    /**
     * Mode 1 sub-phase.
     * 1=panel fade in, 2=guide right, 3=guide up, 4=guide down, 5=move effect running, 6=finger animation.
     */
    byte dt = 1;

    // ========== Joystick Guidance Shared Fields ==========

    private short dp = 0;
    /**
     * dm is the knob's vertical drag offset and is negative upward. dp is its horizontal offset.
     * Both are measured from the centred knob position.
     */
    private short dm = 0;
    /**
     * dragPhase is the sub-step within one drag direction: push, hold, return, pause.
     */
    private byte dragPhase = 0;
    private long dragStartTime = 0;
    /**
     * z1 is the alpha of the joystick fade-in, and the reset block returns it to 0.1.
     */
    private float z1 = 0.1F;
    /**
     * Zero until isJoystickDone first sees dt 6.
     */
    private long joystickTimer = 0;
    /**
     * dt2 is the horizontal offset of the knob and finger in the dt 6 animation, from 0 up to 195.
     */
    private int dt2 = 0;
    /**
     * joystickBase is package-private, and openDialog and the corner layout both measure positions
     * from its size.
     */
    Texture joystickBase;
    Texture joystickKnob;
    private Cursor goText;
    private Cursor longPressText;
    private Texture arrowIcon;
    private Texture fingerImage;
    private Oscillator iconMapper;

    // ========== Return-to-City / Auto-Battle Fields (Mode 5) ==========

    Texture autoImage;
    Texture backcityImage;
    /**
     * backcityState is the sub-state of mode 5: 1 shrinks the return-to-city image, 2 waits for
     * its move, 3 shrinks the auto-battle image, and 4 waits for that move.
     */
    byte backcityState;
    /**
     * backcityScale is a percentage scale that starts at 800 and shrinks to 100. The reset block
     * restores 800 for both scale fields.
     */
    private int backcityScale = 800;
    private long backcityStartTime = 0;
    private int autoScale = 800;
    private long autoStartTime = 0;

    // ========== Finger Drag Fields (Modes 6-8) ==========

    private Texture pointerImage;
    private int fingerOffsetY = 0;
    private int fingerOffsetX = 0;
    /**
     * wobbleStartTime is shared by modes 6 to 8, and each of them sets it back to zero after the
     * pause at the end of a drag.
     */
    private long wobbleStartTime = 0;
    /**
     * The start methods set each of these flags to 1 every time, and render draws the finger only
     * while the matching flag is 1.
     */
    private byte fingerPhaseRight = 1;
    private byte fingerPhaseLeft = 1;
    private byte fingerPhaseUp = 1;

    /**
     * Start the joystick guide.
     */
    public final void startJoystickGuide() {
        // This method does not rewind dt or the offsets itself. The render load block does that on
        // the first frame, because the joystick textures are null before the first run and after
        // each reset.
        this.stepDone = false;
        this.mode = 1;
        this.joystickTimer = 0;
    }

    /**
     * Completes the joystick guide 800 ms after it has reached its finger animation.
     */
    final boolean isJoystickDone() {
        // This method must be polled. The first call that sees dt 6 stores the time, and a call at
        // least 800 ms later sets stepDone and returns true.
        if (!stepDone && mode == 1 && dt == 6) {
            if (joystickTimer == 0) joystickTimer = System.currentTimeMillis();
            if ((System.currentTimeMillis() - joystickTimer) >= 800L) {
                stepDone = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Start the hotkey guide. Requires a context set via setContext.
     */
    public final boolean startHotkeyGuide() {
        // If the icon has already arrived, the method reports success without restarting.
        // Otherwise it needs the button and spell from setContext. It then stops CloudScene,
        // resets the joystick and shows the hotkey panel before the first mode 4 frame.
        if (mode == 4 && hotkeyPhase == 3) return true;
        if (targetSprite == null) return false;
        if (spell == null) return false;
        this.mode = 4;
        this.stepDone = false;
        CloudScene.getInstance();
        CloudScene.stopAll();
        GameRegistry.getInstance().getFacade().resetJoystick();
        CloudScene.getInstance().setHotkeyPanelActive(true);
        return true;
    }

    /**
     * Ends the hotkey step without showing it: the completed step is reset on the next render.
     */
    public final void skipHotkeyGuide() {
        // Any mode ends on the next render, because the reset block does not check which step was
        // running.
        this.stepDone = true;
    }

    // The effect listeners move their step on when the effect they drive ends.
    static void closeTutorialStep(TutorialGuide guide) {
        // the move effect of attack phase 3 is over: show the finger guide
        guide.attackPhase = 4;
    }

    /**
     * dt 5 waits on this call: until dt becomes 6, render draws neither the base nor the knob.
     */
    static void finishJoystickPhase(TutorialGuide guide) {
        // the joystick has reached its corner: the finger animation follows
        guide.dt = 6;
    }

    static void advanceHotkeyStep(TutorialGuide guide) {
        // the icon has reached its slot: the hotkey guide is finished
        guide.hotkeyPhase = 3;
    }

    /**
     * This lets package code draw the icon on its slot background, which works only while mode 4
     * has both textures loaded.
     */
    static void drawSlotHint(TutorialGuide guide, Renderer renderer, int x, int y) {
        guide.drawHotkeyIcon(renderer, x, y);
    }

    /**
     * Start the attack guide.
     */

    public final void startAttackGuide() {
        // attackPhase and fadeInAlpha are not touched here. They hold their initial values because
        // the reset block restored them when the previous step ended.
        this.mode = 2;
        this.stepDone = false;
    }

    /**
     * Completes the attack guide one second after the first check.
     */
    final boolean isAttackDone() {
        // The one-second timer starts at this method's first call in mode 2, not when the guide
        // starts. The reset block clears attackTimer for the next attack step.
        if (!stepDone && mode == 2) {
            if (attackTimer == 0) attackTimer = System.currentTimeMillis();
            if ((System.currentTimeMillis() - attackTimer) >= 1000L) {
                stepDone = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Start the skill hint guide.
     */
    public final void startSkillHints() {
        // Completion comes from drawSkillHints, which sets stepDone based on the units it counts.
        this.mode = 3;
        this.stepDone = false;
    }

    /**
     * Completes the mode 5 guide once the hotkey phase has reached 5.
     */
    public final boolean isHotkeyDone() {
        // This method completes only in mode 5 with hotkeyPhase equal to 5, and it starts
        // CloudScene's ping on that call.
        if (!stepDone && mode == 5 && hotkeyPhase == 5) {
            stepDone = true;
            CloudScene.getInstance().startPing();
            return true;
        }
        return false;
    }

    /**
     * Start the diagonal finger drag guide.
     */
    public final boolean startFingerRight() {
        // Entities are paused before the finger starts, and endFingerRight resumes them. The
        // method always returns true.
        GameRegistry.getInstance().getFacade().pauseEntities();
        this.mode = 6;
        this.stepDone = false;
        this.fingerPhaseRight = 1;
        if (pointerImage == null) pointerImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger.png");
        return true;
    }

    /**
     * End the diagonal finger drag guide.
     */
    public final boolean endFingerRight() {
        // resumeEntities runs every time, even when mode differs or the step is already done. The
        // return value only tells whether this call completed the step.
        GameRegistry.getInstance().getFacade().resumeEntities();
        if (!stepDone && mode == 6) {
            stepDone = true;
            CloudScene.getInstance().setHotkeyPanelActive(false);
            return true;
        }
        return false;
    }

    /**
     * Start the horizontal finger drag guide.
     */
    public final boolean startFingerLeft() {
        GameRegistry.getInstance().getFacade().pauseEntities();
        this.mode = 7;
        this.stepDone = false;
        this.fingerPhaseLeft = 1;
        if (pointerImage == null) pointerImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger.png");
        return true;
    }

    /**
     * End the horizontal finger drag guide.
     */
    public final boolean endFingerLeft() {
        // This mirrors endFingerRight: entities resume on every call, and the result tells whether
        // this call ended mode 7.
        GameRegistry.getInstance().getFacade().resumeEntities();
        if (!stepDone && mode == 7) {
            stepDone = true;
            CloudScene.getInstance().setHotkeyPanelActive(false);
            return true;
        }
        return false;
    }

    /**
     * Start the vertical finger drag guide.
     */
    public final boolean startFingerUp() {
        // As with the other finger starts, the pointer image is loaded only when it is missing,
        // since the reset block releases it.
        GameRegistry.getInstance().getFacade().pauseEntities();
        this.mode = 8;
        this.stepDone = false;
        this.fingerPhaseUp = 1;
        if (pointerImage == null) pointerImage = DefaultPlatform.getDefault().loadImage("/images/fw/teaching_finger.png");
        return true;
    }

    /**
     * End the vertical finger drag guide.
     */
    public final boolean endFingerUp() {
        // Entities resume on every call, and the result tells whether this call ended mode 8.
        GameRegistry.getInstance().getFacade().resumeEntities();
        if (!stepDone && mode == 8) {
            stepDone = true;
            CloudScene.getInstance().setHotkeyPanelActive(false);
            return true;
        }
        return false;
    }
}
