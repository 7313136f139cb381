/*
 * Singleton modal window announcing a new title. setGeneral stores the general, the title and the
 * next title, and picks the title's colour. onInit loads two textures, builds the header and rank
 * text objects, and sizes and centres a 720 x 450 window with an accept button. cancel releases
 * those objects and drops the instance. setGeneral must run before onInit, because the text
 * objects are built from the stored strings at that point. InvitePageRenderer draws the page from
 * the package-private fields.
 */
package com.ralbero.invite;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class InvitePage extends AnimatedScreen {
	private static InvitePage instance;
	Texture titleWords;
	Texture titleBackground;
	Cursor headerText;
	Cursor rankText;
	int generalId;
	TitledWindowFrameRenderer details;
	private String generalName = "";
	private String nextSeal = "";
	String rankTitle = "";
	int rankColor = 16777215;

	
	private InvitePage() {
		this.details = new TitledWindowFrameRenderer();
	}
	
	
	public static InvitePage getInstance() {
		if (instance == null)
			instance = new InvitePage();
		
		return instance;
	}	
	public final void setGeneral(String generalName, int generalId, String title, String nextSeal) {
		this.generalName = generalName;
		this.rankTitle = title;
		this.nextSeal = nextSeal;
		this.generalId = generalId;
		
		// Titles are compared ignoring case, and only the first match applies. A title that
		// matches none of these names keeps whatever colour was set before.
		if ("荡妖游侠".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 16777215;
		else if ("平妖小将".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 1244928;
		else if ("平魔大将".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 65514;
		else if ("镇西大帝".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 7968255;
		else if ("天威人皇".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 11693567;
		else if ("玉清天灵".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 16711878;
		else if ("九宫上仙".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 16711758;
		else if ("齐天大圣".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 12976383;
		else if ("混元至尊".equalsIgnoreCase(this.rankTitle))
			this.rankColor = 16740864;
	}

	
	@Override
	public final void onInit() {
		this.titleBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/titles/titlebg_b.png");
		this.titleWords = DefaultPlatform.getDefault().loadTexture("/images/ui/titles/title_words.png");
		this.headerText = DefaultPlatform.getDefault().createText("你可以驱使神将<" + this.generalName + ">了, 下次封号将是:" + this.nextSeal);
		this.rankText = DefaultPlatform.getDefault().createText(this.rankTitle);
		// The close button is hidden and the window is modal, which leaves the accept button. Its
		// listener dismisses the page, and InviteEventListener then applies the title when the
		// window is disposed.
		super.hideCloseButton();
		super.setModal();
		super.setTitle("");
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 720) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 450) / 2, 720, 450);
		super.setRenderer(new InvitePageRenderer(this));
		ActionButton okButton = new ActionButton();
		okButton.setText("接受封号");
		// The button is centred horizontally, and its top sits 100 px above the bottom of the
		// content area.
		okButton.setBounds((super.getContentArea().getWidth() - 150) / 2, super.getContentArea().getHeight() - 100, 150, 65);
		okButton.setHandler(new InviteAcceptListener(this));
		super.getContentArea().addChild(okButton);
		super.setListener(new InviteEventListener(this));
		SoundBank.getInstance().play(3002);
	}
	
	@Override
	public final void cancel() {
		// Clearing the instance makes the next getInstance call build a fresh page. cancel expects
		// onInit to have run, since it releases the objects created there.
		instance = null;
		this.titleWords.release();
		this.titleBackground.release();
		this.headerText.dispose();
		this.rankText.dispose();
	}
}
