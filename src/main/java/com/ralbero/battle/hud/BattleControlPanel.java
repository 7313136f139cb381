/*
 * Lazily created singleton holding the exit and auto buttons of the battle screen. Both buttons
 * share one BattleControlRenderer and get click handlers from this package; the auto button also
 * gets a press listener. These collaborators read the package-private textures, enable flags and
 * autoMode directly rather than through methods.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ButtonPainter;

public final class BattleControlPanel extends Container {

	private static BattleControlPanel instance;
	private ActionButton autoMenu = new ActionButton();
	private ActionButton exitMenu = new ActionButton();
	Texture backCityImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/battle/backcity.png");
	Texture autoImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/battle/auto.png");
	/**
	 * Read by the renderer and the click handlers. enableAuto and enableExit only ever set them to true.
	 */
	boolean autoEnabled = true;
	boolean exitEnabled = true;
	private ButtonPainter buttonRenderer;
	/**
	 * Only ever 0 or 1, set by AutoPressListener.
	 */
	byte autoMode = 0;

	private BattleControlPanel() {
		this.buttonRenderer = new BattleControlRenderer(this);
		this.setBounds(10, 200, 200, 300);
		// The panel paints nothing itself, so only the two buttons are visible.
		this.setPainter(new EmptyRenderer(this));
		// This text is also what BattleControlRenderer compares against to tell the exit button
		// from the auto button, so renaming it changes how both are drawn.
		this.exitMenu.setText("退出");
		this.exitMenu.setButtonPainter(this.buttonRenderer);
		this.exitMenu.setBounds(0, 0, this.backCityImage.getWidth(), this.backCityImage.getHeight());
		this.exitMenu.setHandler(new ExitClickListener(this));
		this.addChild(this.exitMenu);
		this.autoMenu.setText("挂机");
		this.autoMenu.setButtonPainter(this.buttonRenderer);
		// Auto sits 100 pixels right of exit, and each button is sized to its texture.
		this.autoMenu.setBounds(100, 0, this.autoImage.getWidth(), this.autoImage.getHeight());
		this.autoMenu.setHandler(new AutoClickListener(this));
		this.autoMenu.setListener(new AutoPressListener(this));
		this.addChild(this.autoMenu);
	}

	public static BattleControlPanel getInstance() {
		if (instance == null) {
			instance = new BattleControlPanel();
		}
		return instance;
	}

	@Override
	public final void release() {
		// super.release() runs first, then the textures are disposed. Clearing instance lets
		// getInstance() build a new panel.
		super.release();
		this.autoImage.dispose();
		this.backCityImage.dispose();
		instance = null;
	}

	public final void enableAuto() {
		this.autoEnabled = true;
	}

	public final void enableExit() {
		this.exitEnabled = true;
	}
}
