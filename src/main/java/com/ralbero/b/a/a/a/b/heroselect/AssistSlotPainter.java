/*
 * Paints the assist slot from the retinue that RetinueManager reports as selected, looking it up
 * again on every paint. With none selected it draws a prompt over the name background and drops
 * the panel's assist light. Otherwise it draws the name and level, the scaled image, an element
 * light, a progress bar with its numbers, and the name label beside the bar. The light is cached
 * on AdvancePanel with the element it was loaded for, so it is loaded again only when that element
 * changes.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.cache.ResourceCache;

final class AssistSlotPainter implements ButtonPainter {
	
	final AdvancePanel panel;
	AssistSlotPainter(AdvancePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void paintButton(Renderer renderer, Cursor cursor, int x, int y,
			int width, int height, boolean pressed, Object enabled,
			ActionButton button) {		

		Font font = renderer.getFont();	
		
		SummonData item =  RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getSelectedRetinueId());
		if (item == null) {		
			int xpos = x + (width - RetinueManager.getInstance().nameBgImage.getWidth()) / 2;
			int ypos = y + 160;		
			renderer.setFont(GameResources.fontSize24);
			renderer.drawTexture(RetinueManager.getInstance().nameBgImage, xpos, ypos);
			renderer.drawText(
					0xFF9C31, ResourceCache.getInstance().loadPage("请选择副神将"), 
					(width - renderer.getFont().measureText("请选择副神将")) / 2+x, 
					ypos+15);
			// Resetting assistLevel to 0 along with the dispose makes the next retinue with an
			// element of 1 to 5 load a fresh light.
			if(panel.assistLight != null){
				panel.assistLevel = 0;			//没神将时清除光效
				panel.assistLight.dispose();
				panel.assistLight = null;
			}
		} else {
			renderer.setFont(GameResources.fontSize18);
			String name = item.getName() + "  LV" + (item.getRank());
			int xpos = x + (width - renderer.getFont().measureText(name)) / 2;
			int ypos = y + 30;
			renderer.drawText(
					0xFF9C31,
					ResourceCache.getInstance().loadPage(name),
					xpos,
					ypos
					);

			ypos += 40;
			Texture image = item.getAttributeIcon();
			//部分神将的图片宽度修正
			int imageWidth = image.getWidth();
			// Only the centering width grows for these two templates, which moves their image left
			// by half the extra: 45 pixels for 10404 and 40 for 10411. The drawn width stays
			// scaledWidth.
			if (item.getTemplateId() == 10404) {
				imageWidth += 90;
			} else if (item.getTemplateId() == 10411) {
				imageWidth += 80;
			} 
			
			// Scales the image to 244 pixels tall and keeps its aspect ratio: a 200x400 image gets
			// scaledWidth 122.
			int scaledWidth = (image.getWidth() * 244) / image.getHeight();
					
			if (item.getTemplateId() == 10403) {
				renderer.drawTextureRegion(
						image, 
						(x - 15) - 20 + (width - imageWidth) / 2,
						ypos + 40, 
						scaledWidth, 
						244, 
						0,
						0, 
						image.getWidth(), 
						image.getHeight());				//该神将下移40px
			} else {
				renderer.drawTextureRegion(
						image, 
						x - 15 + (width - imageWidth) / 2,
						ypos,
						scaledWidth, 
						244, 
						0,
						0, 
						image.getWidth(), 
						image.getHeight());
			}			
			// Elements 1 to 5 load a light. Any other value leaves assistLight null but is still
			// stored, so the switch does not run again on later paints.
			if(panel.assistLevel != item.getElement()){
			
				panel.assistLevel = item.getElement();
				if(panel.assistLight != null){
					panel.assistLight.dispose();
				}
				switch(panel.assistLevel){
				case 1:	//绿色
					panel.assistLight = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/green_light.png");
					break;
				case 2:
					panel.assistLight = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/blue_light.png");
					break;
				case 3:
					panel.assistLight = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/purple_light.png");
					break;
				case 4:
					panel.assistLight = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/golden_light.png");
					break;
				case 5:
					panel.assistLight = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/darkgolden_light.png");
					break;
				default:
					panel.assistLight = null;
					break;
				}
			}
			//显示属性光效
			if(panel.assistLight != null){
				// Draws the light at twice its size, placed from the name's x position.
				renderer.drawTextureRegion(
						panel.assistLight, 
						xpos-55,
						ypos - 10 ,
						panel.assistLight.getWidth()*2, 
						panel.assistLight.getHeight()*2, 
						0,
						0, 
						panel.assistLight.getWidth(), 
						panel.assistLight.getHeight());
			}
			ypos += 260;
			Texture bgImage = RetinueManager.getInstance().advanceBgImage;
			Texture barBottom = RetinueManager.getInstance().levelBgImage;
			Texture barFull = RetinueManager.getInstance().levelFullImage;
			
			xpos = x + (width - barBottom.getWidth()) / 2;

			int power = 0;			
			if (item.getCost() > 0) {
				// Fill width is the full bar scaled by combatPower over cost: a bar 300 wide with
				// power 50 and cost 200 gives 75. A cost of 0 or less skips the division, leaves
				// the fill empty, and shows the full-stage text in place of the numbers.
				power = (barFull.getWidth() * item.getCombatPower()) / item.getCost();
			} 
			
			renderer.drawTexture(barBottom, xpos, ypos);
			renderer.drawTextureRegion(barFull, xpos, ypos, power, barFull.getHeight(), 0, 0, barFull.getWidth(), barFull.getHeight());		
			String text = item.getCombatPower() + "/" + item.getCost();
			if (item.getCost() <= 0) {
				text = "已满阶";
			}
			
			renderer.setFont(GameResources.fontSize15);
			renderer.drawText(
					0xFFFFFF, 
					ResourceCache.getInstance().loadPage(text),
					(width - renderer.getFont().measureText(text)) / 2 + x,
					ypos+4);
			// Places the name background left of the bar, overlapping it by 10 pixels, and centers
			// the name label inside it.
			xpos = xpos - (bgImage.getWidth() - 10);	
			
			renderer.drawTexture(bgImage, xpos, ypos - 22);
			renderer.setFont(GameResources.fontSize22);
			Cursor displayName = item.getNameLabel();
			xpos += (bgImage.getWidth() - renderer.getFont().measureText(item.getNameLabel().getText()))/2;
			ypos += 4;
			renderer.drawCursor(0xFFFFFF, displayName, xpos, ypos);
		}

		// Restores the caller's font, since this method switches fonts several times.
		renderer.setFont(font);		
	}
}
