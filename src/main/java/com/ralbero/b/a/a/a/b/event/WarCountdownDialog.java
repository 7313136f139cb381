/*
 * Singleton modal dialog without a close button that counts down from 3 and then sends packet
 * 12841 carrying the info id. The static tickCountdown takes the dialog. Each call that finds a
 * full second elapsed decrements secondsLeft and refreshes countdownText. At zero the entry step
 * runs once, guarded by entered. onInit loads the textures and level text and centres the dialog
 * using alertBg's size. cancel clears the singleton and releases them.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/** 群雄对战 开场对话框 **/
public final class WarCountdownDialog extends AnimatedScreen {
	private static WarCountdownDialog instance;
	
	PlayerInfo info;
	Texture alertBg;
	Texture iconBorder;
	Texture headIcon;
	Texture playerBg;
	Texture vsImage;
	Cursor countdownText;
	Cursor levelText;
	long lastTickTime = 0;
	int secondsLeft = 3;
	boolean entered = false;
	
	private WarCountdownDialog() {
		countdownText = DefaultPlatform.getDefault().createText(secondsLeft + "秒后进入群雄争霸");
	}
	
	public static WarCountdownDialog getInstance() {
		if (instance == null) {
			instance = new WarCountdownDialog();
		}
		return instance;
	}

	// Counts down once per second; at zero requests entry once and closes the dialog.
	static void tickCountdown(WarCountdownDialog dialog) {
		// lastTickTime is cleared after each tick and set again here on the next call, so each
		// second is measured from the call after the previous tick.
		if (dialog.lastTickTime == 0L) {
			dialog.lastTickTime = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - dialog.lastTickTime >= 1000L) {
			dialog.secondsLeft--;
			dialog.lastTickTime = 0L;
			dialog.countdownText.setText(dialog.secondsLeft + "秒后进入群雄争霸");
		}
		if (dialog.secondsLeft == 0 && !dialog.entered) {
			dialog.entered = true;
			// When info is null at zero, entered is still set, so no packet goes out even if
			// setInfo is called later.
			if (dialog.info != null) {
				// Closes the overlay host before the packet goes out and the dialog is dismissed.
				OverlayManager.updateOverlay(null);
				Packet packet = Packet.create(12841);
				packet.getTrailer().writeInt(dialog.info.getId());
				packet.send();
				dialog.dismiss();
			}
		}
	}
	
	public final void setInfo(PlayerInfo info) {
		this.info = info;
	}

	@Override
	public final void onInit() {
		alertBg = DefaultPlatform.getDefault().loadTexture("/images/fw/alert_bg.png");
		vsImage = DefaultPlatform.getDefault().loadTexture("/images/ui/alert_Vs.png");
		playerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/alert_playerBg.png");
		headIcon = GameDisplayUtils.getHeadIcon(GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex());
		iconBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/alter_iconBorder.png");
		levelText = DefaultPlatform.getDefault().createText("Lv." + (int)GameManager.getInstance().getPlayerStats().getPlayer().getLevel());
		
		setTitle("");
		setModal();
		hideCloseButton();
		setBounds((DefaultPlatform.getDefault().getScreenWidth() - alertBg.getWidth()) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - alertBg.getHeight()) / 2,
				alertBg.getWidth(),
				alertBg.getHeight());
		setRenderer(new PlayerRowPainter(this));
	}
	
	@Override
	public final void cancel() {
		// With instance cleared, the next getInstance builds a fresh dialog with secondsLeft 3 and
		// entered false.
		instance = null;
		
		alertBg.release();
		vsImage.release();
		playerBg.release();
		countdownText.release();
		iconBorder.release();
		levelText.release();
	}
}
