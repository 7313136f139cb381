/*
 * Runs scripted screen actions one at a time for one target id. update takes the head of
 * pendingActions when nothing is active and binds the action back to this queue through setTarget.
 * It renders the action when its mode matches, and once the action has reported its end through
 * onActionEnded, it resets and drops it. When the queue is then empty, it removes the trigger for
 * targetId, resets the dialog layout and calls the completion listener. The blocks* methods let
 * the active action decide whether an input event is held back.
 */
package com.ralbero.scripting;

import com.ralbero.platform.Renderer;
import java.util.Vector;

/**
 * Schedules and manages the lifecycle of scripted actions.
 * Handles completion notifications and mode switching. Renders the active action.
 */
public final class ActionQueue implements ActionEndListener {
	/**
	 * Actions wait here in insertion order. getPendingActions returns this Vector itself, so
	 * callers enqueue by adding to it, and update takes from index 0.
	 */
	private Vector pendingActions = new Vector(); // Pending actions queue
	private ScreenEffect currentAction; // Active action
	private CompletionCallback listener; // Completion callback
	private boolean finished = false; // Completion flag
	private int targetId; // Associated target ID
	private byte mode = 2; // Current mode

	public final int getTargetId() {
		return targetId;
	}

	public final byte getMode() {
		return mode;
	}

	public final void setMode(byte modeVal) {
		mode = modeVal;
	}

	/**
	 * Notification listener for when a scripted action completes.
	 */
	@Override
	public final void onActionEnded(ScreenEffect caller) {
		// Reports from any action other than the one now running are ignored, so a stale action
		// cannot end its successor.
		if (currentAction == caller)
			finished = true;
	}

	/**
	 * Sets the completion listener to notify after a complete queue processes.
	 */
	public final void setListener(CompletionCallback l) {
		listener = l;
	}

	/**
	 * Steps the queue. Polls the head of the queue and renders the active action
	 * when its mode matches the given one.
	 */
	public final void update(Renderer renderer, byte targetMode) {
		// A new action is taken only when none is running, so after one finishes the next starts
		// on the following update, not the same one.
		if ((currentAction == null) && (pendingActions.size() > 0)) {
			currentAction = (ScreenEffect) pendingActions.remove(0);
			currentAction.setTarget(this);
		}

		if (currentAction != null) {
			if (currentAction.getMode() == targetMode)
				currentAction.render(renderer);

			// Checked after rendering, so an action that ends itself inside render is reset and
			// dropped in the same call.
			if (finished) {
				finished = false;
				currentAction.reset();
				currentAction = null;

				// Trigger removal, layout reset and the listener run only when the last queued
				// action finishes. clearAll does none of these.
				if (pendingActions.size() == 0) {
					TriggerManager.getInstance().removeTrigger(targetId);
					DialogWindow.resetLayout();

					if (listener != null) {
						listener.onComplete();
					}
				}
			}
		}
	}

	// Input interception controls
	public final boolean blocksKeyPress(int keyCode) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			// Only HintOverlay and DialogWindow actions see input, and their answers are read
			// oppositely: a HintOverlay returning false blocks the event, while a DialogWindow
			// returning true blocks it. Any other action type, or no action, blocks nothing.
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onKeyPressed(keyCode) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onKeyPressed(keyCode) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}

	public final boolean blocksPointerPress(int px, int py) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onPointerPressed(px, py) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onPointerPressed(px, py) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}

	public final boolean blocksKeyRelease(int keyCode) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onKeyReleased(keyCode) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onKeyReleased(keyCode) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}

	public final boolean blocksPointerRelease(int px, int py) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onPointerReleased(px, py) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onPointerReleased(px, py) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}

	public final Vector getPendingActions() {
		return pendingActions;
	}

	public final void setTargetId(int val) {
		targetId = val;
	}

	public final boolean blocksPointerDrag(int px, int py) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onPointerDragged(px, py) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onPointerDragged(px, py) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}

	/**
	 * Clears all pending actions and triggers cleanup for the active action.
	 */
	public final void clearAll() {
		while (pendingActions.size() > 0) {
			((ScreenEffect) pendingActions.remove(0)).reset();
		}

		if (currentAction != null) {
			currentAction.reset();
			currentAction = null;
		}
	}

	public final boolean blocksPointerHold(int px, int py) {
		byte overlayBlock = 0;

		if (currentAction != null) {
			if (currentAction instanceof HintOverlay) {
				if (currentAction.onPointerMoved(px, py) == false)
					overlayBlock = 1;
			} else {
				if (currentAction instanceof DialogWindow) {
					if (currentAction.onPointerMoved(px, py) == true)
						overlayBlock = 1;
				}
			}
		}

		return (overlayBlock == 1);
	}
}
