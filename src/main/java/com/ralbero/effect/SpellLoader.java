/*
 * Keeps a process-wide cache of spells by id and fills a cached spell's frames from a properties
 * file whose values are comma-separated field lists. The constructor seeds id 0 with a one-frame
 * spell, and putSpell adds entries. loadSpell parses data for an id already in the cache, building
 * each frame's keyframe table and finally the spell's bounds. While parsing, referenced effect ids
 * go through preloadSpell, which reads that spell's file from storage and hands its bytes to the
 * game facade. A spell whose bounds are already set counts as loaded and is not parsed again.
 */
package com.ralbero.effect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.render.GameConfig;
import com.ralbero.game.GameRegistry;
import com.ralbero.util.OrderedProperties;
import com.ralbero.util.StreamUtils;
import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public final class SpellLoader
{
	private ObjectStack cache;

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	static SpellLoader instance;

	private SpellLoader()
	{
		cache = DefaultPlatform.getDefault().newObjectStack();
		Spell defaultSpell = new Spell(0);
		defaultSpell.allocateFrames(1);
		// Zero start and end ticks mean this placeholder adds nothing to its duration.
		defaultSpell.frames[0].startTick = 0;
		defaultSpell.frames[0].endTick = 0;
		cache.put(0, defaultSpell);
	}

	public static SpellLoader getInstance()
	{
		if (instance == null)
			instance = new SpellLoader();
		return instance;
	}

	/**
	 * Handles the "-1" entry. After the spell's value cache is emptied, pairs such as
	 * "3:1.5,7:0.25" become setValue(3, 1.5f) and setValue(7, 0.25f). A pair without ':' or with
	 * non-numeric text throws.
	 */
	private static void parseSteps(Spell spell, String steps)
	{
		spell.flush();
		String[] jumps = steps.split(",");
		for (int i = 0; i < jumps.length; i++)
		{
			String[] kv = jumps[i].split(":");
			spell.setValue(Integer.parseInt(kv[0]), Float.parseFloat(kv[1]));
		}
	}

	/**
	 * Returns at once for id 0 and for ids already in the cache. prepareSpell runs before the
	 * file is opened, even if the file then turns out to be missing.
	 */
	private static void preloadSpell(short spellId)
	{
		if (spellId == 0)
			return;

		if (SpellLoader.getInstance().getSpell(spellId) != null)
			return;

		GameRegistry.getInstance().getFacade().prepareSpell(spellId);
		// The path comes from the id, so id 12 opens /spells/12.wos; the fallback opener is tried
		// only when the first one returns null.
		InputStream input = DefaultPlatform.getDefault().getStorage().openStream("/spells/" + spellId + ".wos");
		if (input == null)
			input = DefaultPlatform.getDefault().getStorage().openFallbackStream("/spells/" + spellId + ".wos");

		if (input == null)
		{
			System.out.println("loaded failed /spells/" + spellId + ".wos");
			return;
		}

		try
		{
			// Reads as many bytes as available() reports at this moment.
			byte[] rawData = StreamUtils.readFully(input, input.available());
			GameRegistry.getInstance().getFacade().loadSpellData(spellId, rawData);
		}
		catch (IOException e)
		{
			// A read failure is only printed: loadSpellData is skipped, and the finally block
			// still closes the stream.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				input.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null for ids not yet put in the cache.
	 */
	public final Spell getSpell(int spellId)
	{
		return (Spell) cache.get(spellId);
	}

	public final void loadSpell(int spellId, byte[] data)
	{
		// The id must already be cached, because target is used without a null check; non-null
		// bounds mark a spell as already parsed.
		Spell target = getSpell(spellId);
		if (target.bounds == null)
		{
			OrderedProperties props = new OrderedProperties();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
			try
			{
				// A load failure is printed, and parsing continues with whatever entries were
				// read.
				props.load(inputStream);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			Iterator it = props.entrySet().iterator();
			// The slot count includes the "-1" entry, which fills no slot. When that key is
			// present, the last frame keeps its constructor defaults.
			target.allocateFrames(props.size());
			int frameIndex = 0;

			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				if (entry.getKey().toString().equals("-1"))
				{
					parseSteps(target, entry.getValue().toString());
					continue;
				}

				// Screen-space fields are multiplied by the current zoom and truncated; for
				// example, 10 at zoom 1.5 becomes 15.
				final float scale = GameConfig.getInstance().getZoom();
				String[] params = entry.getValue().toString().split(",");
				// Fields are positional, and each read advances pos, so adding or removing one
				// shifts every later field. A short list throws ArrayIndexOutOfBoundsException and
				// a bad number throws NumberFormatException; neither is caught here.
				int pos = 0;
				target.frames[frameIndex].reset();
				target.frames[frameIndex].enabled = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].type = Short.parseShort(params[pos++]);

				// Registers an AnimationData for the frame type the first time that type is seen.
				if (!MapManager.getInstance().hasAnimation(target.frames[frameIndex].type))
				{
					AnimationData anim = new AnimationData(target.frames[frameIndex].type);
					MapManager.getInstance().putAnimation(target.frames[frameIndex].type, anim);
				}

				target.frames[frameIndex].animName = params[pos++];
				target.frames[frameIndex].hitboxEnabled = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].consumeMana = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].frameTime = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].visible = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].priority = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].hitLeft = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].hitTop = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].offsetX = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].offsetY = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].fadeTime = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].minRange = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].maxRange = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].attackRange = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].offsets[0] = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].offsets[1] = (int) (Integer.parseInt(params[pos++]) * scale);
				target.frames[frameIndex].frameStart = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].frameStep = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].speedX = Float.parseFloat(params[pos++]);
				target.frames[frameIndex].speedY = Float.parseFloat(params[pos++]);
				target.frames[frameIndex].rotation = Float.parseFloat(params[pos++]);
				target.frames[frameIndex].lifeSteal = Float.parseFloat(params[pos++]);
				target.frames[frameIndex].gravity = Float.parseFloat(params[pos++]) * scale;
				target.frames[frameIndex].duration = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].cancelable = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].speedScale = Float.parseFloat(params[pos++]) * scale;
				target.frames[frameIndex].hitScale = Float.parseFloat(params[pos++]) * scale;
				target.frames[frameIndex].flipped = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].damageScale = Float.parseFloat(params[pos++]) * scale;
				target.frames[frameIndex].reach = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].repeatable = Boolean.parseBoolean(params[pos++]);

				// Written as chance or chance/maxDistance, for example "50/300"; without the
				// slash, maxDistance keeps its default of 1000.
				String[] chanceParts = params[pos++].split("/");
				target.frames[frameIndex].chance = Float.parseFloat(chanceParts[0]);
				if (chanceParts.length > 1)
					target.frames[frameIndex].maxDistance = Float.parseFloat(chanceParts[1]);

				target.frames[frameIndex].hidden = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].radius = scale * Float.parseFloat(params[pos++]);
				target.frames[frameIndex].effectName = params[pos++];
				target.frames[frameIndex].silenced = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].energyCost = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].channeled = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].summons = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].effectSpellId = Short.valueOf(params[pos++]).shortValue();
				target.frames[frameIndex].secondarySpellId = Short.valueOf(params[pos++]).shortValue();

				// Pre-load referenced effect spells
				preloadSpell(target.frames[frameIndex].effectSpellId);
				preloadSpell(target.frames[frameIndex].secondarySpellId);

				target.frames[frameIndex].startTick = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].endTick = Integer.parseInt(params[pos++]);

				// Dash-separated list: "5-9" gives {5, 9} and "7" gives {7}.
				String[] dmgRange = params[pos++].split("-");
				target.frames[frameIndex].damageRange = new int[dmgRange.length];
				for (int i = 0; i < dmgRange.length; i++)
					target.frames[frameIndex].damageRange[i] = Integer.parseInt(dmgRange[i]);

				target.frames[frameIndex].soundId = Integer.parseInt(params[pos++]);

				// Same dash-separated form as the damage range.
				String[] targetIds = params[pos++].split("-");
				target.frames[frameIndex].targetIds = new int[targetIds.length];
				for (int i = 0; i < targetIds.length; i++)
					target.frames[frameIndex].targetIds[i] = Integer.parseInt(targetIds[i]);

				target.frames[frameIndex].loop = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].manaCost = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].cooldown = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].stunTime = Float.parseFloat(params[pos++]);
				target.frames[frameIndex].active = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].width = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].height = Integer.parseInt(params[pos++]);

				// Counted groups: a non-positive count still skips a fixed number of placeholder fields
				if (pos < params.length)
				{
					// Each of the extraCount groups takes two fields, so a count of 2 reads four
					// numbers.
					int extraCount = Integer.parseInt(params[pos++]);
					if (extraCount > 0)
					{
						for (int i = 0; i < extraCount; i++)
						{
							int first = Integer.parseInt(params[pos++]);
							int second = Integer.parseInt(params[pos++]);
							target.frames[frameIndex].extraPairs.add(new int[] { first, second });
						}
					}
					else
						pos += 2;
				}

				// These twelve fields are read whether or not the optional group above was
				// present.
				target.frames[frameIndex].castDelay = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].interruptible = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].usesRotation = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].chainCount = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].chainDelay = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].stackable = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].buffTime = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].buffAmount = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].slowAmount = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].knockback = Integer.parseInt(params[pos++]);
				target.frames[frameIndex].airborne = Boolean.parseBoolean(params[pos++]);
				target.frames[frameIndex].ignoresArmor = Boolean.parseBoolean(params[pos++]);

				if (pos < params.length)
				{
					int count = Integer.parseInt(params[pos++]);
					if (count > 0)
					{
						for (int i = 0; i < count; i++)
						{
							// Colour is hex with an optional "0x" prefix, so "0x1A" parses as 26;
							// each group is colour, frame key and frame count.
							int color = Integer.parseInt(params[pos++].replace("0x", ""), 16);
							int frameKey = Integer.parseInt(params[pos++]);
							int frameCount = Integer.parseInt(params[pos++]);
							target.frames[frameIndex].addKeyframe(color, frameKey, frameCount);
						}
					}
					else
						pos += 3;
				}

				if (pos < params.length)
				{
					int count = Integer.parseInt(params[pos++]);
					if (count > 0)
					{
						for (int i = 0; i < count; i++)
						{
							// Each modifier group has five fields, in the order addModifier
							// expects.
							int keyframeIndex = Integer.parseInt(params[pos++]);
							int startFrame = Integer.parseInt(params[pos++]);
							int fromValue = Integer.parseInt(params[pos++]);
							int toValue = Integer.parseInt(params[pos++]);
							int step = Integer.parseInt(params[pos++]);
							target.frames[frameIndex].addModifier(keyframeIndex, startFrame, fromValue, toValue, step);
						}
					}
					else
						pos += 5;
				}

				// Trailing groups are optional and read only when fields remain, so shorter lists
				// keep constructor defaults such as bonusAmount -1.
				if (pos < params.length)
				{
					target.frames[frameIndex].projectileSpeed = Integer.parseInt(params[pos++]);
					target.frames[frameIndex].projectileCount = Integer.parseInt(params[pos++]);
					target.frames[frameIndex].projectileLife = Integer.parseInt(params[pos++]);
				}

				if (pos < params.length)
				{
					target.frames[frameIndex].bonusAmount = Integer.parseInt(params[pos++]);
					target.frames[frameIndex].bonusTime = Integer.parseInt(params[pos++]);
				}

				// Turns the keyframes and modifiers just added into this frame's lookup table and
				// empties those lists.
				target.frames[frameIndex].buildFrameTable();
				frameIndex++;
			}

			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			// Must come after every frame is filled, because bounds and duration read each frame's
			// ticks and hitbox fields.
			target.computeBounds();
		}
	}

	public final void putSpell(Spell spell)
	{
		// Replaces any spell already cached under the same id.
		cache.put(spell.id, spell);
	}

	public final void reset()
	{
		cache.clear();
	}
}
