/*
 * A panel sized to its background image and centred horizontally at y 180, whose painting is done
 * by AnnounceRenderer. release frees the background texture.
 */
package com.ralbero.announce;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class AnnouncePanel extends Container {
	Texture background = DefaultPlatform.getDefault().loadTexture("/images/ui/announce/bg.png");	
	
	/**
	 * Pixels that each entry moves left on every paint call.
	 */
	int scrollSpeed = 5;
	
	
	public AnnouncePanel() {
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - background.getWidth()) / 2, 180, background.getWidth(), background.getHeight());
		
		super.setPainter(new AnnounceRenderer(this));
	}
	
	
	@Override
	public final void release() {
		this.background.release();
	}
}
