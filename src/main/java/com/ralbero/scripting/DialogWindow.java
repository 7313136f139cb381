/*
 * Shows a scripted dialog: a framed panel along the bottom of the screen, a portrait that slides
 * in from the left or right, the message text and a continue prompt. setContent supplies the
 * portrait key, text and side. render loads the portrait lazily, moves it 50 pixels per call, and
 * draws text only once it stops. A release once all has settled sets closing, and the next render
 * reports the action finished. Panel position and size are static, so all dialogs share them until
 * resetLayout restores them.
 */
package com.ralbero.scripting;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;

public final class DialogWindow extends ScreenEffect {
	private static int margin = 5;
	/**
	 * dialogY and dialogTargetY use -1 as not laid out; render assigns both together from the
	 * screen height, and only resetLayout returns them to -1.
	 */
	private static int dialogY = -1;//当前y坐标
	private static int dialogTargetY = -1;//目标y坐标
	private static int dialogWidth = DefaultPlatform
			.getDefault().getScreenWidth()
			- margin * 2;
	private static int dialogHeight = 300;
	private int iconX = -1;
	private int iconTargetX = -1;
	private Texture icon;
	private Cursor textImage;
	private Cursor continueImage;
	private String bodyKey;
	private String textName;
	private byte alignment;
	private TitledWindowFrameRenderer panel = new TitledWindowFrameRenderer();
	private boolean closing = false;

	public static void resetLayout() {
		margin = 5;
		dialogTargetY = -1;
		dialogY = -1;
		dialogWidth = DefaultPlatform
				.getDefault().getScreenWidth() - margin * 2;
		dialogHeight = 300;
	}

	public DialogWindow() {
		this.continueImage = DefaultPlatform.getDefault()//对话框底部显示的“继续”提示
				.createText("继续");
	}

	@Override
	public final void render(Renderer renderer) {
		if (this.icon == null) {
			// The player body key is matched ignoring case and mapped to a portrait by the
			// player's class index 1 to 4; any other index leaves icon null, so the lookup is
			// retried on every render.
			if ("player.dialog.body"
					.equalsIgnoreCase(this.bodyKey)) {
				if (GameManager.getInstance().getPlayerStats()
						.getPlayer()
						.getClassIndex() == 1) {
					this.icon = DefaultPlatform
							.getDefault()
							.loadTexture(
									"/images/ui/icons/bodies/dialogs/1.png");
				} else if (GameManager.getInstance()
						.getPlayerStats().getPlayer()
						.getClassIndex() == 2) {
					this.icon = DefaultPlatform
							.getDefault()
							.loadTexture(
									"/images/ui/icons/bodies/dialogs/2.png");
				} else if (GameManager.getInstance()
						.getPlayerStats().getPlayer()
						.getClassIndex() == 3) {
					this.icon = DefaultPlatform
							.getDefault()
							.loadTexture(
									"/images/ui/icons/bodies/dialogs/3.png");
				} else if (GameManager.getInstance()
						.getPlayerStats().getPlayer()
						.getClassIndex() == 4) {
					this.icon = DefaultPlatform
							.getDefault()
							.loadTexture(
									"/images/ui/icons/bodies/dialogs/4.png");
				}
			} else {
				this.icon = DefaultPlatform
						.getDefault().loadTexture(this.bodyKey);
			}
		}
		// The panel's top sits dialogHeight above the screen bottom; on a 720-pixel-tall screen
		// with the default height of 300 that is y 420.
		if (dialogY == -1)
			dialogY = dialogTargetY = DefaultPlatform
					.getDefault().getScreenHeight()
					- dialogHeight;
		if (dialogY > dialogTargetY) {
			dialogY -= 50;
		}
		if (dialogY < dialogTargetY)
			dialogY = dialogTargetY;
		if (this.panel != null) {
			this.panel.paintWindowFrame(renderer, null, margin,
					dialogY, dialogWidth, dialogHeight, (byte) 4);
		}
		if (dialogY == dialogTargetY) {
			Font font = renderer.getFont();
			renderer.setFont(GameResources.fontSize30);
			if (this.alignment == 0) {
				if (this.iconTargetX == -1) {
					this.iconTargetX = margin;
					// The portrait starts one width off the left edge and moves 50 pixels per
					// render until clamped at margin: a 120-pixel portrait goes -120, -70, -20,
					// then 30 is clamped to 5.
					this.iconX = -this.icon.getWidth();//图片从左侧滑入
				}
				if (this.iconTargetX != this.iconX) {
					iconX += 50;
					if (iconX > iconTargetX)
						iconX = iconTargetX;

				} else {
					if (this.textImage != null) {
						// Text starts 400 pixels into the panel, right of the portrait, and
						// appears only after the slide has stopped.
						renderer.drawText(16777215, this.textImage,
								400 + margin, dialogY + 80,
								dialogWidth - 400 - 40,
								Alignment.LEFT);
					}
					renderer.drawString(13025456, this.continueImage, margin
							+ dialogWidth - 40
							- renderer.getFont().measureText(
							this.continueImage.toString()),
							dialogY + dialogHeight
									- renderer.getFont()
									.getLineHeight() - 20);
				}
				if (this.icon != null)
					renderer.drawImage(this.icon, this.iconX, dialogY
							+ dialogHeight - this.icon.getHeight()
							- 20);
			} else if (this.icon != null) {
				if (this.iconTargetX == -1) {
					// On this side the portrait ends flush with the panel's right edge and starts
					// at the screen's right edge.
					this.iconTargetX = margin + dialogWidth
							- this.icon.getWidth();
					this.iconX = DefaultPlatform
							.getDefault().getScreenWidth();
				}
				if (this.iconTargetX != this.iconX) {
					iconX -= 50;
					if (iconX < iconTargetX)
						iconX = iconTargetX;

				} else {
					if (this.textImage != null) {
						renderer.drawText(16777215, this.textImage,
								40 + margin, dialogY + 80,
								dialogWidth - 400 - 40,
								Alignment.LEFT);
					}
					renderer.drawString(13025456, this.continueImage, margin
							+ 40,
							dialogY + dialogHeight
									- renderer.getFont()
									.getLineHeight() - 20);
				}
				renderer.drawSpriteAt(this.icon, 2, this.iconX, dialogY
						+ dialogHeight - this.icon.getHeight()
						- 20);
			}
			renderer.setFont(font);
		}
		if (this.closing) {
			super.getTarget().onActionEnded(this);
		}
	}

	/**
	 * The text image is built only when none exists, so a later call with a different textName
	 * keeps the old text until reset releases it.
	 */
	public final void setContent(String bodyKey, String textName,
								 byte alignment) {
		this.bodyKey = bodyKey;
		this.textName = textName;
		this.alignment = alignment;
		if (this.textImage == null && this.textName != null)
			this.textImage = DefaultPlatform.getDefault()
					.createText(this.textName);
	}

	/**
	 * Press, drag and move always return true, so the dialog holds pointer input for as long as it
	 * is shown.
	 */
	@Override
	final boolean onPointerDragged(int x, int y) {
		return true;
	}

	@Override
	final boolean onPointerMoved(int x, int y) {
		return true;
	}

	@Override
	final boolean onPointerPressed(int x, int y) {
		return true;
	}

	/**
	 * Closing is armed only when the panel and portrait have both settled; before the first render
	 * both pairs still hold -1 and so compare equal too.
	 */
	@Override
	public final boolean onPointerReleased(int x, int y) {
		boolean consumed = false;
		if (dialogY == dialogTargetY)
			if (this.iconX == this.iconTargetX) {
				this.closing = true;
				consumed = true;
			}
		return consumed;
	}

	@Override
	final boolean onKeyPressed(int key) {
		return (dialogY == dialogTargetY && this.iconX == this.iconTargetX);
	}

	@Override
	final boolean onKeyReleased(int key) {
		boolean consumed = false;
		if (dialogY == dialogTargetY)
			if (this.iconX == this.iconTargetX) {
				this.closing = true;
				consumed = true;
			}
		return consumed;
	}

	@Override
	public final void reset() {
		if (this.icon != null) {
			this.icon.release();
			this.icon = null;
		}
		if (this.textImage != null) {
			this.textImage.release();
			this.textImage = null;
		}
		if (this.panel != null) {
			this.panel = null;
		}
		continueImage.release();
	}
}
