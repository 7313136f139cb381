/*
 * An interface with no members. CountdownTimer only checks whether its callback field is set.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

public interface TimerCallback {
}
