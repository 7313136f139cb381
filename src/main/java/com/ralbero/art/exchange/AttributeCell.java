/*
 * Prepares one attribute slot for drawing from an ArtStats record. setInfo loads the background
 * and, for kinds -1 and 0, an "unusable" overlay. For any other kind it builds a label text and
 * picks a color from where the value sits between bonus and level. The color depends on the
 * quality field, so setQuality must be called before setInfo; a later setQuality does not
 * recompute it. release needs a prior setInfo, because it disposes bgImage with no null check.
 */
package com.ralbero.art.exchange;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class AttributeCell
{
	private ArtStats info;
	private Texture bgImage;
	private Texture unusableImage;
	private boolean selected;
	private byte type;
	private byte quality;
	private Cursor levelText;
	private int color = 16777215;
	
	public final ArtStats getInfo() {
		return this.info;
	}
	
	public final void setType(final byte type) {
		this.type = type;
	}
	
	public final void setInfo(final ArtStats info) {
		this.info = info;
		// Kinds -1 and 0 differ only in the overlay texture and get no label or color.
		if (this.info.getKind() == -1) {
			this.unusableImage = DefaultPlatform.getDefault().loadTexture("/images/ui/sixArt/forever_unusable.png");
			this.bgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/sixArt/attr_bg_02.png");
		}
		else if (this.info.getKind() == 0) {
			this.unusableImage = DefaultPlatform.getDefault().loadTexture("/images/ui/sixArt/attr_unusable.png");
			this.bgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/sixArt/attr_bg_02.png");
		}
		else {
			// At value equal to level the label ends in a fixed suffix; otherwise it shows the
			// range, e.g. label L, value 7, bonus 3, level 10 gives "L+7(3-10)".
			if (this.info.getValue() == this.info.getLevel()) {
				this.levelText = DefaultPlatform.getDefault().createText(String.valueOf(GameDisplayUtils.getStatLabel(info.getKind()).getText()) + "+" + info.getValue() + "(\u6ee1)");
			}
			else {
				this.levelText = DefaultPlatform.getDefault().createText(String.valueOf(GameDisplayUtils.getStatLabel(info.getKind()).getText()) + "+" + info.getValue() + "(" + info.getBonus() + "-" + info.getLevel() + ")");
			}
			// Share of the bonus-to-level range reached, e.g. (7-3)/(10-3) = 0.571. Float division
			// means level equal to bonus throws nothing; 0/0.0 gives NaN, which fails both
			// comparisons below and takes the top color.
			final float value = (this.info.getValue() - this.info.getBonus()) / (float)(this.info.getLevel() - this.info.getBonus());
			// Each quality shifts the same color ladder up one step, so quality 1's top color is
			// quality 2's middle one. A quality outside 1..3 keeps the previous color.
			switch (this.quality) {
				case 1: {
					if (value < 0.6F) {
						this.color = 16777215;
						break;
					}
					if (value < 1.0f) {
						this.color = 45136;
						break;
					}
					this.color = 28864;
					break;
				}
				case 2: {
					if (value < 0.6F) {
						this.color = 45136;
						break;
					}
					if (value < 1.0f) {
						this.color = 28864;
						break;
					}
					this.color = 7352480;
					break;
				}
				case 3: {
					if (value < 0.6F) {
						this.color = 28864;
						break;
					}
					if (value < 1.0f) {
						this.color = 7352480;
						break;
					}
					this.color = 16760832;
					break;
				}
			}
			this.bgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/sixArt/attr_bg_01.png");
		}
	}
	
	public final void setSelected(final boolean selected) {
		this.selected = selected;
	}
	
	public final int getColor() {
		return this.color;
	}
	
	public final void setQuality(final byte quality) {
		this.quality = quality;
	}
	
	public final Texture getBgImage() {
		return this.bgImage;
	}
	
	public final Texture getUnusableImage() {
		return this.unusableImage;
	}
	
	public final Cursor getLevelText() {
		return this.levelText;
	}
	
	public final boolean isSelected() {
		return this.selected;
	}
	
	public final void release() {
		// levelText and unusableImage are each created by only some setInfo branches, hence the
		// null checks.
		if (this.levelText != null) {
			this.levelText.dispose();
			this.levelText = null;
		}
		this.bgImage.dispose();
		this.bgImage = null;
		if (this.unusableImage != null) {
			this.unusableImage.dispose();
			this.unusableImage = null;
		}
	}
}
