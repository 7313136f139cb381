/*
 * Singleton map from string keys to Registrable entries; find returns the entry for a key, or null
 * when the key is absent.
 */
package com.ralbero.quest.registry;

import java.util.Hashtable;

public final class QuestRegistry {
	private static QuestRegistry instance = new QuestRegistry();
	private Hashtable<String, Registrable> entries = new Hashtable<>();

	public static QuestRegistry getInstance() {
		return instance;
	}

	public final Registrable find(String key) {
		return this.entries.get(key);
	}

	private QuestRegistry() {
	}
}
