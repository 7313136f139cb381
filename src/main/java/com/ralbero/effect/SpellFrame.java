/*
 * Holds one spell frame's parsed parameters, with constructor defaults for any field the loader
 * leaves unset. It also turns colour keyframes and stepping modifiers into a per-key table of
 * per-frame values. Loading code calls addKeyframe and addModifier, then buildFrameTable, which
 * empties both lists; getFrames then looks up the table by frame key. reset empties the lists, the
 * table and extraPairs but leaves the scalar fields unchanged.
 */
package com.ralbero.effect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SpellFrame
{
	// Animation & visual
	public String animName;
	public int frameTime;
	public boolean visible;
	public boolean enabled;
	public short type;
	public boolean active;
	public int priority;

	// Hitbox
	public boolean hitboxEnabled;
	public int hitLeft;
	public int hitTop;
	public int offsetX;
	public int offsetY;

	// Size
	public int width;
	public int height;

	// Fade & timing
	public int fadeTime;
	public int startTick;
	public int endTick;

	// Range
	public int minRange;
	public int maxRange;
	public int attackRange;
	public int reach;

	// Scroll / frame stepping
	public int[] offsets;
	public int frameStart;
	public int frameStep;

	// Speed & physics
	public float speedX;
	public float speedY;
	public float gravity;
	public float lifeSteal;

	// Duration & scaling
	public int duration;
	public float speedScale;
	public float hitScale;
	public float damageScale;
	public float radius;

	// Combat
	public boolean cancelable;
	public int castDelay;
	public boolean interruptible;
	public boolean silenced;
	public boolean summons;
	public boolean channeled;
	public float rotation;
	public boolean usesRotation;
	public boolean flipped;
	public float stunTime;
	public boolean airborne;
	public boolean ignoresArmor;
	public int delayMs;

	// Chance & conditions
	public float chance;
	public float maxDistance;
	public boolean hidden;
	public boolean consumeMana;
	public boolean loop;
	public boolean repeatable;

	// Chaining
	public int chainCount;
	public int chainDelay;

	// Buff/Debuff
	public boolean stackable;
	public int buffTime;
	public int buffAmount;
	public int slowAmount;
	public int knockback;
	public int bonusAmount;
	public int bonusTime;

	// Projectile
	public int projectileSpeed;
	public int projectileCount;
	public int projectileLife;

	// Spell references
	public short effectSpellId;
	public short secondarySpellId;

	// Damage
	public int[] damageRange;
	public int repeatCount;
	public int soundId;
	public int[] targetIds;

	// Resources
	public int manaCost;
	public int cooldown;
	public int energyCost;

	// Effect
	public String effectName;

	// Filled while loading and cleared by buildFrameTable
	private List keyframes;
	/**
	 * Each entry is an int[5]: 1-based keyframe index, 1-based start frame, from value, to value
	 * and step.
	 */
	private List modifiers;
	/**
	 * Maps a boxed frame key to an int[count][2] of colour and running value; a repeated key
	 * replaces the earlier array.
	 */
	private HashMap frameTable;

	/**
	 * Holds int[2] pairs appended by the loader; buildFrameTable does not clear it.
	 */
	public List extraPairs;

	public SpellFrame()
	{
		enabled = true;
		animName = "STAND";
		frameTime = 1000;
		visible = true;
		priority = 0;

		offsetY = 0;
		offsetX = 0;
		fadeTime = 0;

		maxRange = 200;
		minRange = 100;
		attackRange = 150;
		offsets = new int[2];
		frameStep = 1;

		speedX = 20.0F;
		speedY = 20.0F;
		gravity = 0.0F;

		duration = 1000;
		cancelable = false;
		lifeSteal = 0.0F;

		chance = 100.0F;
		hidden = false;
		consumeMana = true;
		startTick = 0;
		endTick = 5;
		maxDistance = 1000.0F;
		usesRotation = true;
		bonusAmount = -1;
		bonusTime = 0;

		keyframes = null;
		modifiers = null;
		frameTable = null;
		extraPairs = new ArrayList();
	}

	/**
	 * Returns early when there are no keyframes, so a second call after a build keeps the existing
	 * table. Otherwise it rebuilds the table from scratch, giving each keyframe frameCount rows.
	 */
	public final void buildFrameTable()
	{
		if (keyframes == null || keyframes.isEmpty())
			return;

		if (frameTable == null)
			frameTable = new HashMap();
		else
			frameTable.clear();

		// The running value carries over from one keyframe to the next
		int color = 0x64;
		for (int k = 0; k < keyframes.size(); k++)
		{
			int[] kf = (int[]) keyframes.get(k);
			int[][] frames = new int[kf[2]][2];

			for (int f = 0; f < kf[2]; f++)
			{
				frames[f][0] = kf[0];
				frames[f][1] = color;
			}

			frameTable.put(kf[1], frames);

			if (modifiers != null && modifiers.size() > 0)
			{
				for (int mi = 0; mi < modifiers.size(); mi++)
				{
					int[] mod = (int[]) modifiers.get(mi);
					// Modifier keyframe indexes are 1-based, so index 1 applies to the first
					// keyframe.
					if (mod[0] - 1 != k)
						continue;

					color = mod[2];
					// The start frame is 1-based, and 0 or less means the first frame; frames
					// before the start keep the value carried in.
					int fi = mod[1] <= 0 ? 0 : mod[1] - 1;

					boolean increasing = mod[2] < mod[3];
					// The value steps by the absolute step toward the target and then holds. For
					// example, from 10 to 20 with step 4 over five frames gives 10, 14, 18, 22,
					// 22. When from equals to, the value stays constant. A later modifier for the
					// same keyframe overwrites rows from its own start frame.
					while (fi < kf[2])
					{
						frames[fi][1] = color;

						if (increasing)
						{
							if (color < mod[3])
								color += Math.abs(mod[4]);
						}
						else if (color > mod[3])
						{
							color -= Math.abs(mod[4]);
						}

						fi++;
					}
				}
			}
		}

		// Clearing the inputs makes a repeated call return early and keep the built table.
		if (keyframes != null)
			keyframes.clear();
		if (modifiers != null)
			modifiers.clear();
	}

	public final void addKeyframe(int color, int frameKey, int frameCount)
	{
		if (keyframes == null)
			keyframes = new ArrayList();
		keyframes.add(new int[] { color, frameKey, frameCount });
	}

	public final void addModifier(int keyframeIndex, int startFrame, int fromValue, int toValue, int step)
	{
		if (modifiers == null)
			modifiers = new ArrayList();
		modifiers.add(new int[] { keyframeIndex, startFrame, fromValue, toValue, step });
	}

	public final int[][] getFrames(int i)
	{
		// Null before any build, or for a key that has no table entry.
		return frameTable == null ? null : (int[][]) frameTable.get(Integer.valueOf(i));
	}

	public final void reset()
	{
		if (keyframes != null)
			keyframes.clear();
		if (modifiers != null)
			modifiers.clear();
		if (frameTable != null)
			frameTable.clear();
		if (extraPairs != null)
			extraPairs.clear();
	}
}
