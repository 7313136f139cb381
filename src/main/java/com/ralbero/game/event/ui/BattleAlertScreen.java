/*
 * Shows the pre-fight alert with the player's head icon and level, counting down from 3 seconds.
 * updateCountdown must be called repeatedly, and it ticks once for each elapsed second. At zero it
 * sends a single fight request for the opponent, with the started flag preventing repeats. One
 * instance is kept until cancel clears it and releases the textures and texts.
 */
package com.ralbero.game.event.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class BattleAlertScreen extends AnimatedScreen
{		
	private static BattleAlertScreen instance;
	ActivityDetail opponent;
	Texture vsBgImage;
	Texture iconBorderImage;
	Texture nameImage;
	Texture playerBgImage;
	Texture vsImage;
	int countdown = 3; 
	boolean started = false;
	/**
	 * Created with the starting count so the screen shows 3 before the first tick.
	 */
	Cursor countdownText = DefaultPlatform.getDefault().
		createText(((new StringBuilder()).append(countdown).
				append("秒后进入战斗")).toString());
	Cursor levelText;
	
	long startTime = 0L;
		
	private BattleAlertScreen() {
		super();
	}
	
	public static BattleAlertScreen getInstance() {
		if (instance == null) {
			instance = new BattleAlertScreen();
		}
		return instance;
	}
	
	// 每秒递减倒计时，归零后请求进入与对手的战斗
	void updateCountdown() {
		if (startTime == 0L) {
			startTime = System.currentTimeMillis();
		}
		// startTime resets after each tick, so even a late call drops only one second. A count of
		// 3 therefore reaches 0 after three ticks of just over a second each.
		if (System.currentTimeMillis() - startTime > 1000L) {
			countdown--;
			startTime = 0L;
			countdownText.setText(((new StringBuilder()).append(countdown).
					append("秒后进入战斗")).toString());
		}
		// started stops the request from being sent again on later calls while countdown stays at
		// 0. The flag is set even when there is no opponent and nothing is sent.
		if (countdown == 0 && !started) {
			started = true;
			if (opponent != null) {
				OverlayManager.showLoadingDialog();
				Packet fightPacket = Packet.create(0x3229);
				// The fight request identifies the opponent by its rank value.
				fightPacket.getTrailer().writeInt(opponent.getRank());
				fightPacket.send();
			}
		}
	}
	
	public final void setOpponent(ActivityDetail opponent) {
		this.opponent = opponent;
	}
	
	@Override
	public final void onInit() {
		
		vsBgImage = DefaultPlatform.getDefault().loadImage("/images/fw/alert_bg.png");
		vsImage = DefaultPlatform.getDefault().loadImage("/images/ui/alert_Vs.png");
		playerBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/alert_playerBg.png");
		nameImage = GameDisplayUtils.getHeadIcon(GameManager.getInstance().
				getPlayerStats().getPlayer().getClassIndex());
		iconBorderImage = DefaultPlatform.getDefault().loadImage("/images/ui/alter_iconBorder.png");
		levelText = DefaultPlatform.getDefault().
			createText("Lv." + (int) GameManager.getInstance().
					getPlayerStats().getPlayer().getLevel());
		
		super.setTitle("");
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - vsBgImage.getWidth()) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - vsBgImage.getHeight()) / 2, 
				vsBgImage.getWidth(), vsBgImage.getHeight());
		
		super.setRenderer(new SlotRenderer(this));				
	}
	
	@Override
	public final void cancel() {
		instance = null;
		vsBgImage.release(); 
		vsImage.release(); 
		playerBgImage.release(); 
		countdownText.release(); 
		iconBorderImage.release(); 
		levelText.release();
	}
}
