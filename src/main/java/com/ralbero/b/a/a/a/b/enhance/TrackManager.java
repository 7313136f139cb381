/*
 * Eagerly built singleton with an eight-element UpgradeTrack array filled by the constructor from
 * createTrack. Lookups go by 1-based slot type through getTrack or by the config's first id
 * through findByKey. updateConfig swaps a new EquipmentCard into the track with the same slot
 * type, and clearTracks refreshes every config and empties all slots, after which setTrack can
 * refill them.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.EquipmentCard;

/**
 * Holds up to 8 tracks. Each track sits at slot getConfig().getSlotType() - 1.
 */
public final class TrackManager {

	private static TrackManager instance = new TrackManager();

	private UpgradeTrack[] tracks;

	private TrackManager() {
		tracks = new UpgradeTrack[8];

		// Each card's slot type is its quality constant, so these constants decide where setTrack
		// stores each track.
		setTrack(createTrack("AAAAAA", 170001, EquipmentCard.QUALITY_FINE));
		setTrack(createTrack("BBBBBB", 170002, EquipmentCard.QUALITY_NORMAL));
		setTrack(createTrack("CCCCCC", 170003, EquipmentCard.QUALITY_RARE));
		setTrack(createTrack("DDDDDD", 170004, EquipmentCard.QUALITY_MYTH));
		setTrack(createTrack("EEEEEE", 170005, EquipmentCard.QUALITY_LEGEND));
		setTrack(createTrack("FFFFFF", 170006, EquipmentCard.QUALITY_EPIC));
		setTrack(createTrack("GGGGGG", 170007, EquipmentCard.QUALITY_SUPREME));
		setTrack(createTrack("HHHHHH", 170008, EquipmentCard.QUALITY_RELIC));
	}
	
	/**
	 * The card is passed by reference, so the setCount(5300) made after building the track still
	 * changes the track's config; the count ends at 5300, not 5600.
	 */
	private static UpgradeTrack createTrack(String name, int configId, byte quality) {
		EquipmentCard config = new EquipmentCard();
		config.setName(name);
		config.setBindKind((byte) 1);
		config.setIconId(configId);
		config.setSlotType(quality);
		config.setCount(5600);
		config.setEnhanceLevel(13500);
		config.setItemId((short) 12);
		
		UpgradeTrack track = new UpgradeTrack(config);
		
		config.setCount(5300);
		// Level n costs (n-1)*100+15000: level 1 costs 15000, level 2 15100, level 150 29900.
		for (int i = 0; i < 150; ++i) {
			track.setCost(i + 1, i * 100 + 15000);
		}
		
		return track;
	}

	public static TrackManager getInstance() {
		return instance;
	}

	public final UpgradeTrack getTrack(byte type) {
		// types are 1-based
		if (type >= 1 && type <= tracks.length) {
			return tracks[type - 1];
		}
		return null;
	}

	public final UpgradeTrack findByKey(long id) {
		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i] != null) {
				// Only the first element of getIds() is compared; the first matching track in slot
				// order wins.
				if (tracks[i].getConfig().getIds()[0] == id) {
					return tracks[i];
				}
			}
		}
		return null;
	}

	public final void setTrack(UpgradeTrack track) {
		// A getSlotType() value outside 1 to 8 throws ArrayIndexOutOfBoundsException. A later
		// track with the same value replaces the earlier one.
		tracks[track.getConfig().getSlotType() - 1] = track;
	}

	public final void updateConfig(EquipmentCard config) {
		for (int i = 0; i < tracks.length; i++) {
			UpgradeTrack t = tracks[i];

			if (t != null) {
				if (t.getConfig().getSlotType() == config.getSlotType()) {
					// The old config is refreshed before it is replaced, as clearTracks also does
					// before dropping a track.
					t.getConfig().refresh();
					t.setConfig(config);
				}
			}
		}
	}

	/**
	 * True as soon as one non-null track is active; all-null or all-inactive gives false.
	 */
	public final boolean hasActiveTrack() {
		boolean established = false;

		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i] != null) {
				if (tracks[i].isActive()) {
					established = true;
					break;
				}
			}
		}

		return established;
	}

	/**
	 * Same scan as hasActiveTrack, but on the auto-upgrade flag.
	 */
	public final boolean hasAutoUpgrade() {
		boolean established = false;

		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i] != null) {
				if (tracks[i].isAutoUpgrade()) {
					established = true;
					break;
				}
			}
		}

		return established;
	}

	public final UpgradeTrack[] getTracks() {
		return tracks;
	}

	public final void clearTracks() {
		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i] != null) {
				tracks[i].flushConfig();
				tracks[i] = null;
			}
		}
	}
}
