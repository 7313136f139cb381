/*
 * One entry of the invite list, built from a TitleInfo. buildContent clears the card, then adds a
 * disabled button painted by GeneralCardRenderer and a bar painted by BarRenderer. Inside the bar
 * it adds either an invite button or an icon area painted by ShakeIconRenderer. The
 * package-private animation fields are state shared with ShakeIconRenderer, which reads and
 * updates them on each paint; startShake only starts the got-icon animation.
 */
package com.ralbero.invite;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class InviteGeneralCard extends Container {
	TitleInfo general;
	private boolean highlighted = false;
	boolean animating = false;
	long startTime;
	long duration;
	int shakeOffset;
	int shakeStep;
	long lastShakeTime;
	
	{
		// Defaults used by ShakeIconRenderer: a 600 ms got-icon animation, and a bobbing offset
		// that starts at 0 and moves in steps of 5.
		this.startTime = System.currentTimeMillis();
		this.duration = 600;
		this.shakeOffset = 0;
		this.shakeStep = 5;
		this.lastShakeTime = 0;
	}
	
	
	public InviteGeneralCard(TitleInfo general, boolean highlighted) {
		this.general = general;
		this.highlighted = highlighted;
	}
	
	
	@Override
	public final void release() {
		super.release();
	}

	
	@Override
	public final void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}
	
	
	public final TitleInfo getGeneral() {
		return this.general;
	}

	
	public final void startShake() {
		this.animating = true;
		this.startTime = System.currentTimeMillis();
	}

	
	public final void buildContent() {
		// Existing children are cleared first, so calling this again after the general's state
		// changes, as InvitePacketHandler does, rebuilds the card instead of stacking controls.
		super.reset();
		
		ActionButton general = new ActionButton();
		general.setDisabled(true);
		general.setBounds(26, 15, 260, super.getHeight() - 30);
		general.setButtonPainter(new GeneralCardRenderer(this));
		super.addChild(general);
		
		// The bar starts 40 px to the right of the 260 px card button, which sits at x 26: 26 +
		// 260 + 40 = 326.
		int nextX = general.getWidth() + 40 + 26;
		Container barContainer = new Container();
		barContainer.setBounds(nextX, 15, 200, super.getHeight() - 20);
		barContainer.setPainter(new BarRenderer(this));
		super.addChild(barContainer);
		
		// generals that can still be invited get an invite button, the others an icon
		if (!this.general.isLocked() && this.general.getSort() == 3) {
			// Centres the 115 px button in the 200 px bar: (200 - 115) / 2 = 42. buttonY leaves
			// the button's bottom 20 px above the bar's bottom.
			nextX = (barContainer.getWidth() - 115) / 2 + 0;
			int buttonY = barContainer.getHeight() - 55 - 20;
			ActionButton inviteButton = new ActionButton();
			
			if (this.highlighted)
				inviteButton.setId(8002016);
			
			inviteButton.setBounds(nextX, buttonY, 115, 55);
			inviteButton.setText("邀请");
			inviteButton.setStyle(ApotheosisPanel.getInstance().getResourceCache());
			inviteButton.setHandler(new InviteButtonListener(this));
			barContainer.addChild(inviteButton);
		} else {
			Container container = new Container();
			container.setBounds(0, 20, barContainer.getWidth(), barContainer.getHeight() - 40);
			container.setPainter(new ShakeIconRenderer(this));
			barContainer.addChild(container);
		}
	}
}
