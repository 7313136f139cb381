/*
 * Draws each row of the chapter list as a fixed 80-pixel card with the chapter name centered on
 * it. Locked chapters use the normal background drawn gray. Focused unlocked chapters use the
 * focus background, and all others use the normal background.
 */
package com.ralbero.journey;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

final class ChapterListRenderer implements ComboItemPainter
{ 
    final ChapterPanel owner;

    ChapterListRenderer(ChapterPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final int getHeight()
    {
        // This is the fixed row height. drawChapterCard also stretches the background to 80 pixels
        // and centers the name vertically within it.
        return 80;
    }

    @Override
    public final int getWidth()
    {
        return 10;
    }

    @Override
    public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean focused, int index, boolean selected)
    {
        if(item != null)
        {
           Chapter chapter = (Chapter)item;
            
            // The locked check comes first, so a locked chapter is drawn gray even when it has
            // focus.
            if(!chapter.isUnlocked())  //判断是章节未解锁
            {
               // The background texture is the shared one from CourseImages, so the gray flag is
               // set only around this draw and cleared right after. Otherwise every later card
               // would also be drawn gray.
               CourseImages.getInstance().getButtonBg().setGrayed(true);
            drawChapterCard(renderer, CourseImages.getInstance().getButtonBg(), chapter, x, y, width, focused);
                CourseImages.getInstance().getButtonBg().setGrayed(false);
            } 
            else if(focused)   //判断是章节被聚焦
            {
            	//改变焦点颜色
           drawChapterCard(renderer, CourseImages.getInstance().getButtonFocus(), chapter, x, y, width, focused);
            } 
            else
            {
              //渲染常规状态界面               
            drawChapterCard(renderer, CourseImages.getInstance().getButtonBg(), chapter, x, y, width, focused);
            }
        }
    }

    private static void drawChapterCard(Renderer renderer, Texture texture, Chapter chapter, int x, int y, int width, boolean focused)
    {
       renderer.drawTexture(texture, x, y, width, 80, 0, 0, texture.getWidth(), texture.getHeight());
    	// Focused cards get a different text color from the rest, while the second color passed to
    	// drawText stays the same for every card.
    	int textColor = focused ? 16777215 : 15252079;
        // The renderer is shared with the rest of the frame, so its font is saved and restored.
        // Without this, later text would be drawn at size 30.
        Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize30);
        renderer.drawText(chapter.getNameLabel(), textColor, 5120786, FrameRenderer.centerTextX(renderer, chapter.getNameLabel(), x, width), FrameRenderer.centerTextY(renderer, y, 80), Alignment.LEFT);
        renderer.setFont(savedFont);

    }
}
