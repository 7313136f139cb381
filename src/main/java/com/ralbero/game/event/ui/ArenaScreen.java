/*
 * Builds and runs the arena window: twenty opponent slots laid out as a ring around a
 * random-opponent button, with an info strip below. The opponent list holds unit ids that are
 * looked up in the object pool, and each slot shows the unit at its own index. The button either
 * challenges a sole opponent or starts a spin. The background painter advances the spin on each
 * repaint, moving selectedIndex around the ring with a growing delay until it stops and sends a
 * challenge. One instance is kept until cancel clears it and releases the images.
 */
package com.ralbero.game.event.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

import java.util.Random;
import java.util.Vector;

public final class ArenaScreen extends AnimatedScreen
{
	
	/**
	 * Created by getInstance and cleared in cancel, so the next open builds a fresh screen and
	 * loads fresh images.
	 */
	private static ArenaScreen instance;
	Texture teamBgImage;
	Texture panelBgImage;
	Texture titleImage;
	ActionButton randomOpponentButton = new ActionButton();
	
	/**
	 * Its elements are Long unit ids; the slots, the spin and challengeOpponent all index into it.
	 */
	Vector opponents = new Vector();
	Random random = new Random();
	
	/**
	 * Starts at -1 so that no slot is highlighted before the first spin step.
	 */
	int selectedIndex = -1;
	long lastSwitchTime = 0L;
	/**
	 * 0 means idle, 1 spinning, and 2 stopped after a challenge; updateSpin acts only in state 1.
	 */
	byte spinState = 0;
	int spinStep = 10;
	int spinAccel = 20;
	int spinDelay = 10;
	long spinStartTime = 0L;
	
	
	private ArenaScreen() {
		super();
	}
	
	public static ArenaScreen getInstance() {
		if (instance == null) {
			instance = new ArenaScreen();
		}
		return instance;
	}
	
	public final void setOpponents(Vector opponents) {
		this.opponents = opponents;
	}
	
	void challengeOpponent(int i) {
		
		OverlayManager.showLoadingDialog();
		
		BattleUnit unit = ObjectPool.getInstance().
			findById(((Long)opponents.elementAt(i)).longValue());
		
		// The request carries a fixed int 10004, followed by the chosen unit's id cast to int.
		Packet reportPacket = Packet.create(0x4233);
		reportPacket.getTrailer().writeInt(10004);
		reportPacket.getTrailer().writeInt((int) unit.getUnitId());
		reportPacket.send();
	}
	
	void startSpin() {
		spinState = 1;
		// nextInt can be negative, so the remainder is made positive, giving 0 to 9, and is then
		// raised to at least 5.
		spinAccel = Math.abs(random.nextInt() % 10);
		if(spinAccel < 5)
			spinAccel = 5;
	}
	
	// 转动期间每500毫秒增大切换间隔，间隔达到1000毫秒时停在当前对手并发起挑战
	void updateSpin() {
		if (opponents.size() != 0 && spinState == 1) {
			if(spinStartTime == 0L)
				spinStartTime = System.currentTimeMillis();
			
			// Every 500 ms the switch delay grows by the step, and the step grows by spinAccel.
			// With spinAccel 5 the delay goes 10, 20, 35, 55, 80, and so on.
			if(System.currentTimeMillis() - spinStartTime > 500L){
				spinDelay += spinStep;
				spinStep += spinAccel;
				spinStartTime = 0L;
			}
			
			if(System.currentTimeMillis() - lastSwitchTime > spinDelay){
				selectedIndex++;
				// Wrapping at the list size keeps the highlight cycling over filled slots only.
				if(selectedIndex >= opponents.size()){
					selectedIndex = 0;
				}
				lastSwitchTime = System.currentTimeMillis();
			}
			
			// Once the delay reaches 1000 ms, the current highlight is the pick. The button is
			// restored and the timing values reset; selectedIndex keeps the pick, and spinAccel is
			// replaced by the next startSpin.
			if(spinDelay >= 1000){
				spinState = 2;
				challengeOpponent(selectedIndex);
				randomOpponentButton.setDisabled(false);
				randomOpponentButton.setText("随机对手");
				
				spinStep = 10;
				spinDelay = 10;
				spinStartTime = 0L;
				lastSwitchTime = 0L;
			}
		}
	}
	
	/**
	 * Each slot stores its index as a Byte in its user data, which OpponentSlotRenderer reads to
	 * choose the opponent to draw.
	 */
	private void addOpponentSlot(Container content, int x, int y, byte i) {
		Container container = new Container();									
		container.setBounds(x, y, teamBgImage.getWidth(), 
				teamBgImage.getHeight());
		container.setUserData(Byte.valueOf(i));
		container.setBackground(new OpponentSlotRenderer(this));				
		content.addChild(container);
	}
	
	@Override
	public final void onInit() {
		
		teamBgImage = DefaultPlatform.getDefault().loadImage("/images/fw/teambg.png");
		panelBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/defaultpanelbg.png");
		titleImage = DefaultPlatform.getDefault().loadImage("/images/ui/cnGeDouShengDian/title.png");
		
		super.setTitle("格斗圣殿");
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1000) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 1000, 600);
		super.getContentArea().setForceRedraw(true);
		Container opponentsArea = new Container();
		opponentsArea.setBounds(5, 5, 
				super.getContentArea().getWidth() - 10, 390);
		opponentsArea.setBackground(new ArenaBackgroundRenderer(this));
		super.getContentArea().addChild(opponentsArea);
		
		// Centres the top row of eight slots; the seven 20-pixel gaps between them make up the
		// 140.
		int startX = (opponentsArea.getWidth() - (teamBgImage.getWidth() * 8 + 140)) / 2;
						
		for (byte i = 0; i < 8; i++) {
			addOpponentSlot(opponentsArea, startX, 10, i);	
			startX += teamBgImage.getWidth() + 20;
		}
		
		// Steps back to the last top slot so that the right column of two continues directly below
		// it.
		startX -= (teamBgImage.getWidth() + 20);
		int startY = ((teamBgImage.getHeight() + 20) + 10);
		
		for (byte i = 8; i < 10; i++) {
			addOpponentSlot(opponentsArea, startX, startY, i);	
			startY += teamBgImage.getHeight() + 20;
		}
		
		// The bottom row of eight runs right to left, starting under the right column.
		for (byte i = 10; i < 18; i++) {
			addOpponentSlot(opponentsArea, startX, startY, i);	
			startX -= (teamBgImage.getWidth() + 20);
		}
				
		// Undoes the last step of each loop so the left column of two rises from just above the
		// bottom-left slot.
		startX += (teamBgImage.getWidth() + 20);
		startY -= (teamBgImage.getHeight() + 20);
		
		for (byte i = 18; i < 20; i++) {
			addOpponentSlot(opponentsArea, startX, startY, i);	
			startY -= teamBgImage.getHeight() + 20;
		}
	
		// Places the button at the centre of the ring, 10 pixels below true centre.
		randomOpponentButton.setBounds((opponentsArea.getWidth() - 170) / 2,
				(opponentsArea.getHeight() - 65) / 2 + 10, 170, 65);
		randomOpponentButton.setText("随机对手");
		randomOpponentButton.setHandler(new StartRandomBattleAction(this));
		opponentsArea.addChild(randomOpponentButton);
		
		int y = opponentsArea.getHeight() + 5 + 0;
		
		Container infoArea = new Container();
		infoArea.setBounds(0, y, super.getContentArea().getWidth(),
				super.getContentArea().getHeight() - opponentsArea.getHeight());
		infoArea.setBackground(new ArenaInfoRenderer(this));		
		super.getContentArea().addChild(infoArea);			
	}
	
	@Override
	public final void cancel() {
		instance = null;
		teamBgImage.release();
		panelBgImage.release();
		titleImage.release();
	}
}
