/*
 * Holds a spell's frames and works out two things lazily, on first request: whether any frame is
 * marked active, and a bounding box with a total duration. allocateFrames must run before
 * getState, computeBounds or getFrame, because they index frames directly. Once bounds are
 * computed, they are kept for the rest of the spell's life.
 */
package com.ralbero.effect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

public final class Spell
{
	private ObjectStack	cache;
	private int			activeIndex;
	/**
	 * -1 means not computed yet, 0 means no frame is active, and 1 means the frame at activeIndex
	 * is the first active one.
	 */
	private byte		state;
	public int			id;
	public boolean		looping;
	int					frameCount;
	SpellFrame[]		frames;
	short[]				bounds;
	/**
	 * Sum over frames of (endTick - startTick) * 30, set only when no frame is active; for
	 * example, ticks 0 to 5 add 150.
	 */
	private long		duration;

	public Spell(int n)
	{
		looping = true;
		cache = DefaultPlatform.getDefault().newObjectStack();
		state = -1;
		id = n;
	}

	public final long getDuration()
	{
		return this.duration;
	}

	public final SpellFrame getFrame(byte b)
	{
		return this.frames[b];
	}

	public final void allocateFrames(int frames)
	{
		this.frameCount = frames;
		this.frames = new SpellFrame[frames];
		for (int i = 0; i < this.frames.length; i++)
			this.frames[i] = new SpellFrame();

	}

	public final void setValue(int key, float value)
	{
		this.cache.put(key, Float.valueOf(value));
	}

	public final short[] getBounds()
	{
		if (this.bounds == null)
			this.computeBounds();
		return this.bounds;
	}

	public final int getFrameCount()
	{
		return frameCount;
	}

	/**
	 * Scans the frames once and caches the result, so later changes to a frame's active flag are
	 * not seen.
	 */
	public final byte getState()
	{
		if (state == -1)
		{
			state = 0;
			for (int i = 0; i < frames.length; i++)
				if (frames[i].active)
				{
					activeIndex = i;
					this.state = 1;
					break;
				}

		}
		return state;
	}

	public final void computeBounds()
	{
		// Bounds start at zero, so the box always includes the origin; min and max can only widen
		// it.
		if (bounds == null)
		{
			bounds = new short[4];
			duration = 0L;
			if (getState() == 0)
			{
				for (int i = 0; i < frames.length; i++)
				{
					final SpellFrame frame = frames[i];
					duration += (frame.endTick - frame.startTick) * 30;
					if (frame.hitboxEnabled)
					{
						final short left = (short) frame.hitLeft;
						final short top = (short) frame.hitTop;
						int n4;
						int n5;
						if (frame.type == 0)
						{
							n4 = frame.offsetX + (int) ((frame.endTick - frame.startTick) * frame.speedScale * frame.energyCost);
							n5 = frame.offsetY;
						}
						else
						{
							n4 = frame.offsetX + (int) (frame.radius * 12.0f * frame.reach);
							n5 = frame.offsetY;
						}
						bounds[0] = (short) Math.min(bounds[0], left);
						bounds[1] = (short) Math.min(bounds[1], top);
						bounds[2] = (short) Math.max(bounds[2], n4);
						bounds[3] = (short) Math.max(bounds[3], n5);
					}
				}
			}
			else
			{
				// With an active frame, the box is that frame's size centred vertically on zero;
				// for example, width 30 and height 40 give 0, -20, 30, 40.
				final SpellFrame frame2 = frames[activeIndex];
				bounds[0] = 0;
				bounds[1] = (short) (-frame2.height / 2);
				bounds[2] = (short) frame2.width;
				bounds[3] = (short) frame2.height;
			}
		}
	}

	/**
	 * Reads the cached state only, so this is false until getState or computeBounds has run.
	 */
	public final boolean isActive()
	{
		return this.state == 1;
	}

	public final void flush()
	{
		this.cache.clear();
	}
}
