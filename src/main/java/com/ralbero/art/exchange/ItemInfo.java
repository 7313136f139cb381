/*
 * Holds one exchange offer: a list of ArtStats, the name and treasure-value texts, a quality that
 * sets the name color, and the code that draws its icon. drawIcon reads the icon background by
 * quality and the text overlay by iconType from SixArtWindow's arrays, both 1-based, so both must
 * be at least 1 before drawing. The looping animation is created on the first draw from the
 * quality at that moment. After release both texts are null, so the object must not be drawn
 * again.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class ItemInfo
{
	private Vector items;
	private int index;
	private long timestamp;
	private int count;
	private String title;
	private Cursor nameText;
	private int color;
	private byte quality;
	private int tier;
	private int[] sizes;
	private byte iconType;
	private LoopAnimation animation;
	private int treasureValue;
	private Cursor valueText;
	
	public ItemInfo() {
		this.items = new Vector();
		this.color = 16777215;
		// Width and height of the icon area, returned by getWidth and getHeight; nothing shown
		// changes them.
		this.sizes = new int[] { 104, 104 };
		// Both texts exist from the start, so setTitle and setTreasureValue only change their
		// contents.
		this.nameText = DefaultPlatform.getDefault().createText("");
		this.valueText = DefaultPlatform.getDefault().createText("");
	}
	
	public final Vector getItems() {
		return this.items;
	}
	
	public final void setQuality(final byte quality) {
		this.quality = quality;
		// Qualities 1 to 3 each get their own name color; any other value, including 0, falls back
		// to 16777215.
		switch (this.quality) {
			case 1: {
				this.color = 1483016;
				break;
			}
			case 2: {
				this.color = 40412;
				break;
			}
			case 3: {
				this.color = 12715448;
				break;
			}
			default: {
				this.color = 16777215;
				break;
			}
		}
	}
	
	public final void setTier(final int tier) {
		this.tier = tier;
	}
	
	public final void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}
	
	public final void addItem(final ArtStats e) {
		this.items.add(e);
	}
	
	public final void drawIcon(final Renderer renderer, final int n, final int n2) {
		// Index is quality minus 1, so quality 1 reads element 0 and quality 0 throws
		// ArrayIndexOutOfBoundsException.
		final Texture texture = SixArtWindow.getInstance().getIconBackgrounds()[this.quality - 1];
		final Texture texture2 = SixArtWindow.getInstance().getIconTexts()[this.iconType - 1];
		renderer.drawTexture(texture, n, n2);
		// Centers the overlay on the background, e.g. background 104 wide and overlay 60 wide
		// gives an offset of 22.
		renderer.drawTexture(texture2, n + (texture.getWidth() - texture2.getWidth()) / 2, n2 + (texture.getHeight() - texture2.getHeight()) / 2);
		if (this.animation == null) {
			// The file number is quality plus 2012, e.g. quality 1 gives "/ani/ui/2013.ani". It is
			// built once, so a later setQuality leaves the animation unchanged.
			this.animation = new LoopAnimation("/ani/ui/" + (this.quality + 2013 - 1) + ".ani");
		}
		// The clip is widened to the full screen so the animation can reach outside the cell, and
		// restore gives the caller its own clip back.
		renderer.save();
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getWidth(), DefaultPlatform.getDefault().getHeight());
		this.animation.draw(n + texture.getWidth() / 2, n2 + texture.getHeight() / 2);
		renderer.restore();
	}
	
	public final void setTitle(final String title) {
		this.title = title;
		this.nameText.setText(this.title);
	}
	
	public final int getColor() {
		return this.color;
	}
	
	public final void setIconType(final byte iconType) {
		this.iconType = iconType;
	}
	
	public final void setCount(final int count) {
		this.count = count;
	}
	
	public final int getHeight() {
		return this.sizes[1];
	}
	
	public final void setTreasureValue(final int treasureValue) {
		this.treasureValue = treasureValue;
		// The value is also kept as text, so value 12 becomes "12".
		this.valueText.setText(new StringBuilder().append(this.treasureValue).toString());
	}
	
	public final int getWidth() {
		return this.sizes[0];
	}
	
	public final void setIndex(final int index) {
		this.index = index;
	}
	
	public final long getTimestamp() {
		return this.timestamp;
	}
	
	public final String getTitle() {
		return this.title;
	}
	
	public final Cursor getNameText() {
		return this.nameText;
	}
	
	public final int getCount() {
		return this.count;
	}
	
	public final byte getQuality() {
		return this.quality;
	}
	
	public final int getTreasureValue() {
		return this.treasureValue;
	}
	
	public final Cursor getValueText() {
		return this.valueText;
	}
	
	public final int getIndex() {
		return this.index;
	}
	
	public final byte getIconType() {
		return this.iconType;
	}
	
	public final void release() {
		// Only the list is emptied here; the stored ArtStats objects are not released.
		this.items.removeAllElements();
		this.nameText.dispose();
		this.nameText = null;
		this.valueText.dispose();
		this.valueText = null;
		if (this.animation != null) {
			this.animation = null;
		}
	}
}
