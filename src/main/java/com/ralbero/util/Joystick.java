/*
 * Draws and drives an on-screen thumbstick that ignores touches until activate is called. press
 * claims a pointer that lands within 50 pixels of the base, drag moves the thumb for that pointer
 * only, and release or reset frees it and resets the game session. Each offset change is clamped
 * to 80 pixels and sent to the session as an x,y pair, and draw uses that offset and touchState to
 * place the thumb.
 */
package com.ralbero.util;

import com.ralbero.game.GameRegistry;
import com.ralbero.geom.Rect;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class Joystick
{
	/* Implementation */
	private Texture baseImage;
	private Texture thumbImage;
	
	private boolean idle;
	/**
	 * -1 until a drag on the claimed pointer sets 0; press alone leaves the thumb drawn centred.
	 */
	private byte touchState;
	private int touchId;
	
	private int offsetX;
	private int offsetY;
	private double angle;

	Rect touchArea;
	private Rect baseRect;

	/* Singleton */
	static Joystick instance;
	
	private Joystick()
	{
		idle = true;
		touchState = -1;
		touchId = -1;

		angle = 0;
		touchArea = Rect.obtain();
		
		baseRect = Rect.obtainAt(0, 0, 0, 0);
	}

	public static Joystick getInstance()
	{
		if (instance == null)
			instance = new Joystick();
		return (instance);
	}
	
	private void updateOffset(int x, int y)
	{
		// The centre is taken as 100 pixels into the base from its left and top edges.
		offsetX = x - (baseRect.left + 100);
		offsetY = y - (baseRect.top + 100);
		// atan2 takes x first, so sin gives x and cos gives y below.
		angle = Math.atan2(offsetX, offsetY);

		// An offset of 120,160 lies 200 away, so it is scaled to 48,64 on the 80-pixel circle.
		if ((offsetX * offsetX + offsetY * offsetY) 
			> (80 * 80))
		{ 
			offsetX = (int) (Math.sin(angle) * 80);
			offsetY = (int) (Math.cos(angle) * 80);
		}
		
		GameRegistry.getInstance().getSession().sendIntPair(offsetX, offsetY);
	}

	public final void release(int pointerId)
	{
		if (!idle && (touchId == pointerId))
		{
			touchId = -1;
			touchState = -1;

			offsetX = 0;
			offsetY = 0;

			GameRegistry.getInstance().getSession().resetSession();
		}
	}

	public final void drag(int pointerId, int x, int y)
	{			
		if (!idle && (touchId == pointerId))
		{
			updateOffset(x, y);
	
			touchState = 0;
		}
	}
	public final void draw(Renderer g)
	{		
		if (!idle)
		{
			// The base size that press uses for its touch area is only filled in here, so it stays
			// zero until the first draw after activate.
			baseRect.width = baseImage.getWidth();
			baseRect.height = baseImage.getHeight();

			baseRect.top = DefaultPlatform.getDefault().getScreenHeight() 
					- baseImage.getHeight() - 60;
	
			if (!idle)
			{
				if (touchState == -1)
				{
					g.setAlpha(0.3f);
					g.drawImage(baseImage, baseRect.left, baseRect.top);
					g.resetAlpha();
					
					g.drawImage(thumbImage, 
						baseRect.left + ((baseRect.width - 
						thumbImage.getWidth()) / 2), 
						baseRect.top + ((baseRect.height - 
						thumbImage.getHeight()) / 2));
				}
				else
				{
					g.drawImage(baseImage, baseRect.left, baseRect.top);
					g.drawImage(thumbImage, 
						baseRect.left + ((baseRect.width - 
						thumbImage.getWidth()) / 2) + offsetX, 
						baseRect.top + ((baseRect.height - 
						thumbImage.getHeight()) / 2) + offsetY);
				}
			}
		}
	}

	public final void loadImages(String baseName, String thumbName)
	{
		if (baseImage == null)
			baseImage = DefaultPlatform.getDefault()
				.loadTexture(baseName);
		if (thumbImage == null)
		{
			thumbImage = DefaultPlatform.getDefault()
				.loadTexture(thumbName);
			
			// baseImage must already be loaded, since its height places the base 60 pixels above
			// the screen bottom.
			int top = DefaultPlatform.getDefault().getScreenHeight()
					- baseImage.getHeight() - 60;
			
			baseRect.left = 60;
			baseRect.top = top;
		}
	}

	public final void deactivate()
	{
		idle = true;
		
		touchId = -1;
		touchState = -1;
	}

	public final void press(int pointerId, int x, int y)
	{
		if (!idle)
		{
			touchArea.left = baseRect.left - 50;
			touchArea.top = baseRect.top - 50;
			
			touchArea.width = baseRect.width + 100;
			touchArea.height = baseRect.height + 100;
						
			if (touchArea.contains(x, y))
			{
				touchId = pointerId;
				updateOffset(x, y);
								
				GameRegistry.getInstance().getSession();
			}
		}
	}

	public final void activate()
	{
		idle = false;
	}

	public final void reset()
	{
		touchId = -1;
		touchState = -1;
					
		GameRegistry.getInstance().getSession().resetSession();
	}
}
