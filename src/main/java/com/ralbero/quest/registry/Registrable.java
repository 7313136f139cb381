/*
 * Marker interface with no members, used as the value type of QuestRegistry.
 */
package com.ralbero.quest.registry;

public interface Registrable {
}
