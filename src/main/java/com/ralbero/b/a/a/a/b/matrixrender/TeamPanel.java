/*
 * Builds the modal hire window. onInit loads six shared textures, centers a 650x640 window, covers
 * it with a loading overlay and sends request 12370. rebuildMemberList later replaces that content
 * with a scrolling column of cards, one per TeamManager member, plus a footer showing the invite
 * tip. Card painters read the textures held here, and cancel disposes and nulls them.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

/**
 * Singleton hire window. cancel clears instance, so the next getInstance builds a fresh
 * panel.
 */
public final class TeamPanel extends AnimatedScreen {
	private static TeamPanel instance;
	private Container listPanel;
	/**
	 * Loaded in onInit and read by MemberCardRenderer and InviteButtonRenderer while painting;
	 * cancel disposes and nulls all six.
	 */
	Texture lineBg;
	Texture battleWordImage;
	Texture battleBgImage;
	Texture moneyIcon;
	Texture inviteBtnBg;
	Texture circleBg;

	private TeamPanel() {
	}

	public static TeamPanel getInstance() {
		if (instance == null) {
			instance = new TeamPanel();
		}
		return instance;
	}

	public static boolean isOpen() {
		return instance != null;
	}

	public final void addMemberCard(Container parent,
			TeamMemberInfo tmi, int index) {
		// The container's existing children are removed first, so calling this again on the same
		// container replaces its card rather than stacking a second one.
		parent.reset();

		Container card = new Container();
		card
				.setRect(5, 0, parent.getWidth() - 10, parent.getHeight());
		parent.addChild(card);

		card
				.setPainter(new MemberCardRenderer(this, tmi));
		// Buttons sit at the bottom right: x is 226 px in from the card's right edge and y 55 px
		// up from its bottom, so an 85 px card gives y = 30.
		int buttonX = card.getWidth() - 216 - 10;
		int buttonY = card.getHeight() - 50 - 5;

		ActionButton inviteButtonLeft = new ActionButton();
		inviteButtonLeft.setRect(buttonX, buttonY, 115, 50);
		inviteButtonLeft.setButtonPainter(new InviteButtonRenderer(this, tmi));

		inviteButtonLeft.setHandler(new InviteMemberHandler(this,
				tmi));
		card.addChild(inviteButtonLeft);

		ActionButton inviteButtonRight = new ActionButton();
		inviteButtonRight.setRect(buttonX + 120, buttonY, 115, 50);
		// The hire button starts as 离线; the type check below relabels it only for types 1, 2 and
		// 3.
		inviteButtonRight.setText("离线");
		inviteButtonRight.setHandler(new HireHandler(
				this, tmi));
		inviteButtonRight
				.setButtonPainter(new ButtonRenderer(this));
		card.addChild(inviteButtonRight);

		// Type 1 leaves the hire button active, and the left one active only when ready. Any other
		// type disables both; types 2 and 3 also set their labels.
		if (tmi.getType() == 1) {
			// A type-1 member that is not ready shows as offline with the invite button disabled.
			if (!tmi.isReady()) {
				inviteButtonLeft.setText("离线");
				inviteButtonLeft.setDisabled(true);
			} else {
				inviteButtonLeft.setText("邀请");
			}
			inviteButtonRight.setText("雇佣");

			// Only the first two cards give the hire button these ids.
			if (index == 0)
				inviteButtonRight.setId(8002032);
			else if (index == 1)
				inviteButtonRight.setId(8002033);
		} else {
			if (tmi.getType() == 2) {
				inviteButtonLeft.setText("已邀请");
				inviteButtonRight.setText("雇佣");
			} else if (tmi.getType() == 3) {
				inviteButtonLeft.setText("邀请");
				inviteButtonRight.setText("已雇佣");
			}
			inviteButtonLeft.setDisabled(true);
			inviteButtonRight.setDisabled(true);
		}
		return;
	}

	@Override
	public final void onInit() {
		// Textures are loaded before any card can paint; cancel releases these same six.
		this.lineBg = DefaultPlatform.getDefault().loadImage(
				"/images/ui/team/line_bg.png");
		this.battleWordImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/team/battleword.png");
		this.battleBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/team/battlebg.png");
		this.moneyIcon = DefaultPlatform.getDefault().loadImage(
				"/images/fw/icon_realmoney.png");
		this.inviteBtnBg = DefaultPlatform.getDefault().loadImage(
				"/images/ui/team/invitebtnbg.png");
		this.circleBg = DefaultPlatform.getDefault().loadImage(
				"/images/ui/share/circle_img_bg.png");

		super.setTitle("雇佣");

		super.setWindowId(8002034);
		// Centers the window; on a 1280x720 screen the left edge is (1280-650)/2 = 315 and the top
		// (720-640)/2 = 40.
		super.setBounds
				((DefaultPlatform.getDefault().getScreenWidth() - 650) / 2, (DefaultPlatform
						.getDefault().getScreenHeight() - 640) / 2, 650, 640);

		super.setModal();

		Container frame = new Container();

		// The frame is inset 5 px from each side of the content area.
		frame.setRect(5, 5, super.getContentArea().getWidth() - 10, super
				.getContentArea().getHeight() - 10);
		frame.setForceRedraw(true);
		super.getContentArea().addChild(frame);

		// The overlay covers the content until rebuildMemberList resets the content area.
		LoadingOverlay loadingOverlay = new LoadingOverlay();
		loadingOverlay.setRect(0, 0, super.getContentArea().getWidth(), super
				.getContentArea().getHeight());
		super.getContentArea().addChild(loadingOverlay);

		// The member list is built separately by rebuildMemberList, which clears this overlay and
		// frame.
		Packet.create(12370).send();
		return;
	}

	@Override
	public final void cancel() {
		// Cleared first so isOpen reports false and getInstance builds anew.
		instance = null;

		// With instance already null, a later getInstance returns a new panel whose onInit loads
		// these textures again.
		this.circleBg.dispose();
		this.circleBg = null;

		this.lineBg.dispose();
		this.lineBg = null;

		this.battleWordImage.dispose();
		this.battleWordImage = null;

		this.battleBgImage.dispose();
		this.battleBgImage = null;

		this.moneyIcon.dispose();
		this.moneyIcon = null;

		this.inviteBtnBg.dispose();
		this.inviteBtnBg = null;
		return;
	}

	public final void rebuildMemberList() {
		// Removes the loading overlay and frame that onInit added.
		super.getContentArea().reset();

		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setDirection((byte) 1);
		scrollPanel.setScrollable(true);
		// The scroll area takes all but the bottom 35 px, which the footer fills.
		scrollPanel.setRect(0, 0, super.getContentArea().getWidth(), super
				.getContentArea().getHeight() - 35);
		super.getContentArea().addChild(scrollPanel);

		this.listPanel = new Container();
		// Height fits n cards at a 105 px pitch minus 10; three members give 305 px.
		this.listPanel.setRect(5, 5, scrollPanel.getWidth() - 10, TeamManager
				.getInstance().getMembers().size() * 105 - 10);
		scrollPanel.addChild(this.listPanel);

		int footerY = scrollPanel.getHeight();
		Container footer = new Container();
		footer.setRect(0, footerY, super.getContentArea().getWidth(), 35);
		super.getContentArea().addChild(footer);

		footer.setPainter(new TeamRenderer(
				this));

		this.listPanel.reset();

		Vector members = TeamManager.getInstance().getMembers();

		for (int n = 0; n < members.size(); ++n) {
			Container card = new Container();
			// Each slot is 85 px tall at n*105, leaving a 20 px gap, and takes the member's player
			// id as its id.
			card.setRect(0, n * 105, this.listPanel.getWidth(), 85);
			card.setId(((TeamMemberInfo) members.get(n))
					.getPlayerId());

			this.listPanel.addChild(card);

			// addMemberCard resets this container and nests the real card and its two buttons
			// inside it.
			addMemberCard(card, (TeamMemberInfo) members.get(n),
					n);
		}
		return;
	}

	public final Container getListPanel() {
		return this.listPanel;
	}
}
