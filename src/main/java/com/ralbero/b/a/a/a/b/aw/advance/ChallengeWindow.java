/*
 * A singleton challenge screen with four floor panels, each holding a 2 by 2 grid of stage
 * buttons, plus a fee and challenge-count strip above them and a cooldown strip below. onInit
 * loads the textures, centres the window, installs ChallengeWindowRenderer and sends a packet. The
 * renderer then calls drawRefreshPanel, layoutStagePanels (once) and drawCooldownPanel while the
 * window is in the foreground. Every displayed number is read from the CountdownState singleton at
 * draw time. The created flags make each child widget be built once, while its visibility is
 * re-checked every frame. cancel resets the singleton and disposes the textures, so a later
 * getInstance builds a fresh window.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;

/**
 * 朱雀宫界面
 */
public final class ChallengeWindow extends AnimatedScreen {
	/**
	 * The one shared window; null before the first getInstance and again after cancel.
	 */
	private static ChallengeWindow instance;

	/**
	 * Lazily creates the window on the first call and returns that same object until cancel resets
	 * the field.
	 */
	public static ChallengeWindow getInstance() {
		if (ChallengeWindow.instance == null) {
			ChallengeWindow.instance = new ChallengeWindow();
		}
		return ChallengeWindow.instance;
	}

	/**
	 * Frame painter that ChallengeWindowRenderer draws first; it is disposed in cancel.
	 */
	WindowHeaderRenderer backdrop;

	/**
	 * Left half of the title ornament; the renderer mirrors it to draw the right half.
	 */
	Texture titleImage;

	/**
	 * Stage button artwork; its size sets each stage button's bounds in addStageButton, so onInit
	 * must load it before layoutStagePanels runs.
	 */
	Texture stageFrame;

	/**
	 * Drawn over a stage button when neither that stage nor the one before it is cleared.
	 */
	Texture lockIcon;

	ActionButton refreshButton;

	ActionButton clearCooldownButton;

	/**
	 * Set by ChallengeWindowRenderer after its first layoutStagePanels call, so the sixteen stage
	 * buttons are added only once.
	 */
	boolean panelsCreated = false;

	/**
	 * Guards creation of refreshButton, which happens inside a per-frame draw call.
	 */
	boolean refreshButtonCreated = false;

	/**
	 * Same guard for clearCooldownButton; that button is only built while a cooldown is running,
	 * so it can stay null for the whole life of the window.
	 */
	boolean clearButtonCreated = false;

	/**
	 * Lays out the four floors left to right, each starting 10 px past the previous panel. Every
	 * panel is 0x131 (305) px wide, so from offsetX 15 they start at 15, 330, 645 and 960. The
	 * layer index steps by 4, so floor n gets slot indexes 4n to 4n+3.
	 */
	void layoutStagePanels(int offsetX, int offsetY) {
		int cursor = offsetX;
		int[] size = this.createStagePanels(cursor, offsetY, (byte) 0x0, "朱雀一层");
		final int firstWidth = size[0];
		cursor += firstWidth + 10;
		size = this.createStagePanels(cursor, offsetY, (byte) 0x4, "朱雀二层");
		final int secondWidth = size[0];
		cursor += secondWidth + 10;
		size = this.createStagePanels(cursor, offsetY, (byte) 0x8, "朱雀三层");
		final int thirdWidth = size[0];
		cursor += thirdWidth + 10;
		size = this.createStagePanels(cursor, offsetY, (byte) 0xc, "朱雀四层");
	}

	/**
	 * Runs every frame. It draws the fee and the challenge counter, and creates the refresh button on
	 * the first call only.
	 */
	void drawRefreshPanel(Renderer r, int x, int y, int width) {
		// Fixed strip height; text is vertically centred within it.
		int h = 70;
		CachedItem bg = ExpiringCache.getInstance().loadNinePatch((byte) 0x45, width, h,
				"/images/ui/png9/panel_bg_0102.9.png");
		r.drawDrawableAt(bg, x, y, width, h, false);

		int ty = FrameRenderer.centerTextY(r, y, h);
		// The fee text starts 200 px into the strip, and the challenge counter starts at 0x334
		// (820) px.
		int tx = x + 200;

		String hint = "消耗体力:" + CountdownState.getInstance().getFee()
				+ "点";
		Cursor rdstr = ResourceCache.getInstance().loadPage(hint);
		r.drawText(rdstr, 13827839, 0, tx, ty, Alignment.LEFT);
		tx = 0x334 + x;
		rdstr = ResourceCache.getInstance().loadPage("挑战次数:"
				+ CountdownState.getInstance().getUsedChallenges() + "/"
				+ CountdownState.getInstance().getChallengeLimit());
		r.drawText(rdstr, 13827839, 0, tx, ty, Alignment.LEFT);

		// The refresh button goes 40 px right of the counter text. Its x is fixed from the text
		// width on the frame the button is built, so later counter changes don't move it.
		tx += r.getFont().measureText(rdstr.toString()) + 40;
		if (!refreshButtonCreated) {
			refreshButton = new ActionButton();
			refreshButton.setText("刷新");
			// Bounds are offsets from the strip origin (tx - x, ty - y + 0x32), with a size of
			// 0xa0 by 0x32 (160 by 50).
			refreshButton.setBounds(tx - x, (ty - y) + 0x32, 0xa0, 0x32);
			// TodayLimitRenderer draws a limit notice instead of the normal button once resets are
			// used up.
			refreshButton.setButtonPainter(new TodayLimitRenderer(this));
			refreshButton.setHandler(new RefreshListener(this));
			super.getContentArea().addChild(refreshButton);
			refreshButtonCreated = true;
		}
		// Visibility is re-evaluated every frame, so it follows challenge count changes without
		// rebuilding the button.
		if (refreshButton != null) {
			// For example, 5/5 used shows the button and 4/5 hides it.
			if (CountdownState.getInstance().getUsedChallenges() >= CountdownState
					.getInstance().getChallengeLimit()) {// 挑战次数用完时显示刷新按钮
				if (!refreshButton.isVisible()) {
					refreshButton.setVisible(true);
				}
			} else {
				if (refreshButton.isVisible()) {
					refreshButton.setVisible(false);
				}
			}
		}
	}

	/**
	 * Draws the bottom strip. While CountdownState reports remaining cooldown, it shows the
	 * formatted countdown and lazily builds the clear-cooldown button; otherwise it shows a hint
	 * line. Button visibility then follows whether the remaining millis are above zero.
	 */
	void drawCooldownPanel(Renderer r, int x, int y, int width) {
		// 0x87 is 135 px tall.
		int h = 0x87;
		CachedItem bg = ExpiringCache.getInstance().loadNinePatch((byte) 0x44, width, h,
				"/images/ui/png9/panel_bg_0101.9.png");
		r.drawDrawableAt(bg, x, y, width, h, false);

		if (CountdownState.getInstance().getRemainingMillis() > 0L) {
			String hint = "冷却时间:"
					+ CountdownState.getInstance().formatRemainingTime();
			Cursor rdstr = ResourceCache.getInstance().loadPage(hint);

			int tx = FrameRenderer.centerTextX(r, rdstr, x, width);
			int ty = FrameRenderer.centerTextY(r, y, h);
			r.drawText(rdstr, 16711680, 0, tx, ty, Alignment.LEFT);

			// Built on the first frame that has a cooldown, 0x14 (20) px past the countdown text;
			// the position is fixed from that frame's text width.
			if (!clearButtonCreated) {
				tx += r.getFont().measureText(rdstr.getText()) - super.getX() + 0x14;
				ty -= super.getY() + 0xf;
				clearCooldownButton = new ActionButton();
				clearCooldownButton.setBounds(tx, ty, 0xfa, 50);
				clearCooldownButton.setText("消除冷却时间");
				clearCooldownButton.setHandler(new ClearCooldownListener(this));
				super.getContentArea().addChild(clearCooldownButton);
				clearButtonCreated = true;
			}
		} else {// 冷却时间为0时的状态
			String hint = "挑战朱雀宫可获得大量装备强化材料";
			Cursor rdstr = ResourceCache.getInstance().loadPage(hint);

			int tx = FrameRenderer.centerTextX(r, rdstr, x, width);
			int ty = FrameRenderer.centerTextY(r, y, h);

			// The font is swapped for the hint and restored right after, so later drawing on the
			// shared renderer keeps its font.
			Font oldFont = r.getFont();
			r.setFont(GameResources.fontSize35);
			r.drawText(rdstr, 13827839, 0, tx, ty, Alignment.LEFT);
			r.setFont(oldFont);
		}

		// Null until a cooldown has been drawn at least once. After that, the button hides when
		// remaining millis reach zero and shows again when a new cooldown starts.
		if (clearCooldownButton != null) {
			if (CountdownState.getInstance().getRemainingMillis() > 0L) {
				if (!clearCooldownButton.isVisible()) {
					clearCooldownButton.setVisible(true);
				}
			} else {
				if (clearCooldownButton.isVisible()) {
					clearCooldownButton.setVisible(false);
				}
			}
		}
	}

	/**
	 * Adds one 305 by 275 floor panel titled by TitleBannerRenderer, with stage buttons at
	 * (45,50), (185,50), (45,165) and (185,165). Their slot indexes run from layerIndex to
	 * layerIndex+3 in reading order. Returns the panel's width and height.
	 */
	private int[] createStagePanels(int offsetX, int offsetY, byte layerIndex,
			String title) {
		Container container = new Container();
		container.setBounds(offsetX, offsetY, 0x131, 0x113);
		container.setPainter(new TitleBannerRenderer(this, title));
		super.getContentArea().addChild(container);

		this.addStageButton(container, 0x2d, 0x32, 0x0 + layerIndex,
				title);
		this.addStageButton(container, 0xb9, 0x32, 0x1 + layerIndex,
				title);
		this.addStageButton(container, 0x2d, 0xa5, 0x2 + layerIndex,
				title);
		this.addStageButton(container, 0xb9, 0xa5, 0x3 + layerIndex,
				title);

		return new int[] { container.getWidth(), container.getHeight() };
	}

	/**
	 * The painter and the click handler get the same index, so drawing and entering both use the
	 * same CountdownState slot.
	 */
	private void addStageButton(Container container, int x, int y, int index,
			String title) {
		ActionButton button = new ActionButton();
		button.setBounds(x, y, stageFrame.getWidth(), stageFrame.getHeight());
		button.setButtonPainter(new StageButtonRenderer(this, index, title));
		button.setHandler(new StageEnterListener(this, index));
		container.addChild(button);
	}

	/**
	 * True from getInstance until cancel clears the instance.
	 */
	public static boolean isOpen() {
		return ChallengeWindow.instance != null;
	}

	@Override
	public final void onInit() {
		// Loads every texture the renderers use; cancel disposes each of them, so onInit must have
		// run first.
		backdrop = new WindowHeaderRenderer();
		titleImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/southernheavenlygatev2/shg_window_title.png");
		stageFrame = DefaultPlatform
				.getDefault()
				.loadTexture("/images/ui/southernheavenlygatev2/shg_stage.png");
		lockIcon = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/stage/locker2.png");

		// Centres a fixed 0x4f6 by 0x23a (1270 by 570) window. On a 1280 by 720 screen the origin
		// is (5, 75); on a screen narrower than 1270 the x offset goes negative.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 0x4f6) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 0x23a) / 2, 0x4f6, 0x23a);
		// No built-in header or title, because ChallengeWindowRenderer draws its own title
		// ornament above the frame.
		super.setHeaderHeight(0);
		super.setTitle("");
		super.setTint(0.5f);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setRenderer(new ChallengeWindowRenderer(this));

		Container cc = new Container();
		cc.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(cc);

		// Packet 12950 is sent once per init. Nothing here waits for a reply; every paint reads
		// whatever CountdownState holds at that moment.
		Packet.create(12950).send();
	}

	@Override
	public final void cancel() {
		// Clearing the instance first makes isOpen report false and lets getInstance
		// build a new window.
		ChallengeWindow.instance = null;

		// Disposal runs after the reset, so the detached object keeps disposed textures; only
		// lockIcon is also set to null.
		backdrop.dispose();
		titleImage.dispose();
		stageFrame.dispose();
		lockIcon.dispose();
		lockIcon = null;
	}
}
