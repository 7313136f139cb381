/*
 * Button for one SpriteData entry: it loads the texture named by the entry, takes that texture's
 * size as its bounds and leaves drawing to a RemindPainter that reads its animations, listener and
 * state. release disposes the texture.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.widget.LoopAnimation;

public final class RemindIcon extends ActionButton {
	/**
	 * Shared by all icons and drawn as a badge when the entry's index is positive.
	 */
	static Texture remindIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/menu_remind.png");
	LoopAnimation aniTop;
	LoopAnimation aniBottom;
	LoopAnimation aniCenter;
	LoopAnimation aniEffect;
	RemindIcon self;
	RemindListener listener3;
	byte state3;
	private ButtonPainter painter = new RemindPainter(this);
	SpriteData data;
	Texture image;

	public RemindIcon(SpriteData data) {
		this.data = data;
		this.image = DefaultPlatform.getDefault().loadTexture(data.getName());
		super.setButtonPainter(this.painter);
		super.setBounds(0, 0, this.image.getWidth(), this.image.getHeight());
	}

	@Override
	public final void release() {
		this.image.dispose();
		this.image = null;
	}

	public final void setListener(RemindListener listener, byte state) {
		this.listener3 = listener;
		this.state3 = state;
		this.self = this;
	}

	public final int getType() {
		return this.data.getType();
	}
}
