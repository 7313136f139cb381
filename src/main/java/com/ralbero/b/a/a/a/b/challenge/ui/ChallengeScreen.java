/*
 * Builds a single-instance popup for one reward layer: a title made of its description and notice,
 * a framed panel painted with reward details, a required-level line and a start button. open()
 * creates the instance on the first call and afterwards returns it unchanged, ignoring new
 * arguments, until cancel() clears it; isOpen() tests for it without creating one. Position and
 * layer are captured at construction and read in onInit.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.b.a.a.a.b.challenge.LayerReward;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.WPanel06Renderer;
import com.ralbero.ui.panel.Window01FrameRenderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;

public final class ChallengeScreen extends AnimatedScreen {
	
	/**
	 * Null means no screen exists, so the next open() will build one.
	 */
	private static ChallengeScreen instance;
	boolean isCurrent = false;

	private int posX = 0,posY = 0;
	LayerReward level = null;
	private Window01FrameRenderer contentPanel = new Window01FrameRenderer();
	private WPanel06Renderer levelPanel = new WPanel06Renderer();
	

	private ChallengeScreen(int x, int y, LayerReward l) {
		posX = x;
		posY = y;
		level = l;
		// isCurrent is fixed at construction. It is true only when this stage is the trial screen's
		// current stage and that stage is unlocked.
		if (EmpowermentTrialScreen.getInstance().getCurrentStage() == level
				&& EmpowermentTrialScreen.getInstance().isUnlocked())
			isCurrent = true;

	}

	public static ChallengeScreen open(int paramInt1, int paramInt2,
			LayerReward paramLayerReward) {
		if (instance == null) {
			instance = new ChallengeScreen(paramInt1, paramInt2, paramLayerReward);
		}
		return instance;
	}

	public static boolean isOpen() {
		return instance != null;
	}

	
	@Override
	public final void onInit() {
		// The window is fixed at 260 by 350 at the coordinates given to open(). A tap outside
		// closes it and a tap inside does not.
		setBounds(posX, posY, 260, 350);
		hideCloseButton();
		setCloseOnClick(false);
		setCloseOnMiss(true);
		setListener(new EscapeKeyListener(this));
		setRenderer(contentPanel);

		Container localContainer1 = new Container();
		localContainer1.setBounds(0, -40, getWidth(), getHeight());
		addChild(localContainer1);

		LabelItem textViewTitle = new LabelItem();
		textViewTitle.setBounds(50, 0, -30 + localContainer1.getWidth(),
				80);
		textViewTitle.setFont(GameResources.fontSize24);
		textViewTitle.setText(level.getDescription() + " "
				+ level.getNotice());
		
		textViewTitle.setTextColor(16777215);
		localContainer1.addChild(textViewTitle);

		// listTop is the title height minus 20; with the 80 px title that is 60.
		int listTop = 0 + (-20 + textViewTitle.getHeight());

		Container listContainer = new Container();
		// The panel is inset 8 px on each side and leaves 125 px below it. With a 350 px container
		// and listTop 60, its height is 350 - 60 - 125 = 165.
		listContainer.setBounds(8, listTop, -16 + localContainer1.getWidth(),
				-125 + (-listTop + localContainer1.getHeight()));
		listContainer.setPainter(levelPanel);
		listContainer.setForceRedraw(true);
		localContainer1.addChild(listContainer);

		Container localContainer4 = new Container();
		localContainer4.setBounds(0, 0, listContainer.getWidth(),
				listContainer.getHeight());
		localContainer4.setPainter(new ChallengeInfoRenderer(this));
		listContainer.addChild(localContainer4);

		// listTop becomes 60 + 165 = 225, the y of the required-level line just under the panel.
		listTop += listContainer.getHeight();
		LabelItem textViewScoreRequirement = new LabelItem();
		textViewScoreRequirement.setBounds(45, listTop,
				localContainer1.getWidth(), 60);
		textViewScoreRequirement.setText("需要等级:" + level.getRequiredLevel());
		textViewScoreRequirement.setFont(GameResources.fontSize24);
		textViewScoreRequirement.setTextColor(0x04873E);
		localContainer1.addChild(textViewScoreRequirement);

		// The button sits 80 px above the container bottom (350 - 80 = 270) and is centered: (260
		// - 125) / 2 = 67.
		int buttonTop = -80 + localContainer1.getHeight();
		int buttonLeft = (-125 + localContainer1.getWidth()) / 2;

		ActionButton startButton = new ActionButton();
		startButton.setBounds(buttonLeft, buttonTop, 125, 65);
		// The button is disabled when the stage is not current. The start handler also acts
		// only when isCurrent is true.
		startButton.setDisabled(!isCurrent);
		startButton.setText("挑战");
		startButton.setHandler(new ChallengeStartHandler(this));
		localContainer1.addChild(startButton);
	}

	@Override
	public final int getX() {
		return posX;
	}
	@Override
	public final int getY() {
		return posY;
	}
	/**
	 * Clearing the instance lets the next open() build a new screen with fresh arguments and a
	 * recomputed isCurrent.
	 */
	@Override
	public final void cancel() {
		instance = null;
	}

	public final LayerReward getStage() {
		return level;
	}
}
