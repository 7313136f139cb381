/*
 * Tutorial hint that points at the widget whose id is entityId, looked up in RecordRegistry on
 * each render and input event. init must run before the first render, because it stores the icon
 * path and side and creates the Oscillators used for drawing. drawEntity picks the look from the
 * platform input mode: in mode 1 it shows a keys image with an arrow for a focused widget or a
 * window close button, and otherwise a floating label. In any other mode it draws a pulsing
 * PulsePanel plus the label. ActionQueue holds an event back when a handler here returns false, so
 * true lets it through to the widget.
 */
package com.ralbero.scripting;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.PagedScroller;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.Widget;
import com.ralbero.ui.widget.Oscillator;

class HintOverlay extends ScreenEffect {
	private Texture icon; // Tooltip icon
	private Texture keysIcon; // Keypad surround
	private Texture arrowIcon; // Indicator pointer
	/**
	 * Created lazily on first draw and dropped by reset, so its fade restarts after a reset.
	 */
	private PulsePanel teachPanel; // Highlight panel

	int entityId; // Target ID
	private String iconPath; // Asset path
	private Oscillator tipLayout; // Pointer motion
	private Oscillator labelLayout; // Tooltip motion
	private byte position; // 0=Top, 1=Bottom, 2=Left, 3=Right
	private boolean active = false; // Interaction state

	private long timeStamp = 0; // Not read

	private int[] labelPos = new int[2]; // Text coordinates
	private float scale = 1.0F; // Not read
	private byte step = 0; // Not read

	/**
	 * Places the keys image on the chosen side of the target with a 5-pixel gap and clamps it
	 * inside the screen. It then draws the arrow at an offset chosen by k (2 or 3). Any other k
	 * leaves the arrow at the image's top-left.
	 */
	private void drawKeyHint(Renderer r, int ex, int ey, int ew, int eh, int k) {
		int labelX = 0;
		int labelY = 0;
		if (position == 0) {
			labelX = (ew - keysIcon.getWidth()) / 2 + ex;
			labelY = ey - keysIcon.getHeight() - 5;
		} else if (position == 1) {
			labelX = (ew - keysIcon.getWidth()) / 2 + ex;
			labelY = ey + eh + 5;
		} else if (position == 2) {
			labelX = ex - keysIcon.getWidth() - 5;
			labelY = (eh - keysIcon.getHeight()) / 2 + ey;
		} else if (position == 3) {
			labelX = ex + ew + 5;
			labelY = (eh - keysIcon.getHeight()) / 2 + ey;
		}
		// Example: a target at ex=10 with ew=50, a keys image 100 wide and position 0 give labelX
		// = (50-100)/2 + 10 = -15, which is clamped to 0.
		if (labelX < 0)
			labelX = 0;
		if (labelX + keysIcon.getWidth() > DefaultPlatform.getDefault().getScreenWidth())
			labelX = DefaultPlatform.getDefault().getScreenWidth() - keysIcon.getWidth();
		if (labelY < 0)
			labelY = 0;
		if (labelY + keysIcon.getHeight() > DefaultPlatform.getDefault().getScreenHeight())
			labelY = DefaultPlatform.getDefault().getScreenHeight() - keysIcon.getHeight();
		r.drawTexture(keysIcon, labelX, labelY);
		int px = labelX;
		int py = labelY;
		if (k == 2) {
			px = 175 - arrowIcon.getWidth() / 2 + labelX;
			py = 70 + labelY - arrowIcon.getHeight();
		} else if (k == 3) {
			px = 110 - arrowIcon.getWidth() / 2 + labelX;
			py = 120 + labelY - arrowIcon.getHeight();
		}
		tipLayout.setSpeed(5);
		int[] pointer = tipLayout.computePosition(px, py);
		r.drawTexture(arrowIcon, pointer[0], pointer[1]);
	}

	/**
	 * Set by a drag that leaves the target and cleared by the next move. While it is set, the
	 * label oscillates faster and the pulse panel fades faster.
	 */
	private boolean closePressed = false; // Set when dragged outside the target
	private byte inputState = 0; // 0:released 2:pressed 3:dragged 4:moved

	private void drawLabel(Renderer r, int ex, int ey, int ew, int eh, boolean active) {
		int labelX = 0;
		int labelY = 0;
		if (position == 0) {
			labelX = (ew - icon.getWidth()) / 2 + ex;
			labelY = ey - icon.getHeight() - 5;
		} else if (position == 1) {
			labelX = (ew - icon.getWidth()) / 2 + ex;
			labelY = ey + eh + 5;
		} else if (position == 2) {
			labelX = ex - icon.getWidth() - 5;
			labelY = (eh - icon.getHeight()) / 2 + ey;
		} else if (position == 3) {
			labelX = ex + ew + 5;
			labelY = (eh - icon.getHeight()) / 2 + ey;
		}
		if (active) {
			if (teachPanel == null) {
				teachPanel = new PulsePanel();
			}
			teachPanel.draw(r, ex, ey, ew, eh, closePressed);
		}
		if (closePressed) {
			labelLayout.setSpeed(6);
			labelPos = labelLayout.computePosition(labelX, labelY);
			r.drawTexture(icon, labelPos[0], labelPos[1]);
		} else {
			labelLayout.setSpeed(1);
			labelPos = labelLayout.computePosition(labelX, labelY);
			r.drawTexture(icon, labelPos[0], labelPos[1]);
		}
	}

	public HintOverlay() {
	}

	// Draws the hint around the widget with the stored id
	@Override
	public void render(Renderer r) {
		Widget t = RecordRegistry.findById(entityId);
		if (t != null)
			drawEntity(r, t, t.getScreenX(), t.getScreenY(), t.getWidth(), t.getHeight());
	}

	final void drawEntity(Renderer r, Widget t, int ex, int ey, int ew, int eh) {
		if (DefaultPlatform.getDefault().getInputMode() == 1) {
			active = true;
			if (icon == null) {
				icon = DefaultPlatform.getDefault().loadTexture(iconPath);
			}
			if (keysIcon == null) {
				keysIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/joystick/keys.png");
			}
			if (arrowIcon == null) {
				arrowIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/joystick/key_arrow.png");
			}
			// With t null, the focus and close-button cases are skipped and only the label is
			// drawn.
			if (icon != null) {
				if (t != null) {
					if (t.isFocused()) {
						drawKeyHint(r, ex, ey, ew, eh, 2);
						return;
					}
					// The close button gets the pulse panel plus the keys image with arrow variant
					// 3.
					if (t.getText().equalsIgnoreCase("window_close_button")) {
						if (teachPanel == null) {
							teachPanel = new PulsePanel();
						}
						teachPanel.draw(r, ex, ey, ew, eh, closePressed);
						drawKeyHint(r, ex, ey, ew, eh, 3);
						return;
					}
				}
				drawLabel(r, ex, ey, ew, eh, false);
			}
		} else {
			active = true;
			if (icon == null) {
				icon = DefaultPlatform.getDefault().loadTexture(iconPath);
			}
			drawLabel(r, ex, ey, ew, eh, true);
		}
	}

	public void init(String path, byte pos) {
		iconPath = path;
		position = pos;

		// Top and bottom hints use oscillator kind 0 and side hints use kind 1, while the arrow
		// always uses kind 0.
		if ((position == 0) || (position == 1)) {
			labelLayout = new Oscillator((byte) 0);
		} else {
			labelLayout = new Oscillator((byte) 1);
		}

		tipLayout = new Oscillator((byte) 0);
	}

	// Returns true for the W, S, A and D key codes
	@Override
	final boolean onKeyPressed(int keyCode) {
		if (keyCode == 87)
			return true;
		if (keyCode == 83)
			return true;
		if (keyCode == 65)
			return true;
		if (keyCode == 68) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the press is inside the target bounds (edges included) or the widget is
	 * missing, so ActionQueue lets those presses through and holds back the others.
	 */
	@Override
	boolean onPointerPressed(int px, int py) {
		inputState = 2;
		boolean blocked = true;
		Widget t = RecordRegistry.findById(entityId);

		if (t == null) {
			if (active == true) {
			}
		} else {
			active = true;
			int ex = t.getScreenX();
			int ey = t.getScreenY();
			int ew = t.getWidth();
			int eh = t.getHeight();

			if ((px >= ex) && (px <= ex + ew) && (py >= ey) && (py <= ey + eh)) {
				blocked = true;
			} else {
				blocked = false;
			}
		}

		return blocked;
	}

	/**
	 * Navigation keys and a missing widget return true. For a close button, key 3 or 27 ends the
	 * action. A matching command key, or key 10 or 2 while focused, becomes a release at the
	 * widget's top-left plus 2 pixels; that point lies inside any widget at least 2 pixels wide
	 * and tall, so the release ends the action. Any other key returns false and is held back.
	 */
	@Override
	final boolean onKeyReleased(int keyCode) {
		boolean blocked = true;
		boolean isNav = false;
		if (keyCode == 87)
			isNav = true;
		if (keyCode == 83)
			isNav = true;
		if (keyCode == 65)
			isNav = true;
		if (keyCode == 68) {
			isNav = true;
		}
		if (isNav) {
			blocked = true;
		} else {
			Widget t = RecordRegistry.findById(entityId);
			if (t == null) {
				if (active == true) {
					blocked = true;
				}
			} else {
				active = true;
				boolean triggered = false;
				if ((t instanceof ActionButton)) {
					if ("window_close_button".equalsIgnoreCase(((ActionButton) t).getText())) {
						if ((keyCode == 3) || (keyCode == 27)) {
							triggered = true;
						}
					} else if ((t.getCommandKey() == keyCode) || ((t.isFocused() == true)
							&& ((keyCode == 10) || (keyCode == 10) || (keyCode == 2)))) {
						return onPointerReleased(t.getScreenX() + 2, t.getScreenY() + 2);
					}
				} else {
					if ((t.getCommandKey() == keyCode)
							|| ((t.isFocused() == true) && ((keyCode == 10) || (keyCode == 10) || (keyCode == 2)))) {
						return onPointerReleased(t.getScreenX() + 2, t.getScreenY() + 2);
					}
				}
				if (triggered == true) {
					super.getTarget().onActionEnded(this);
					return true;
				}
				blocked = false;
			}
		}
		return blocked;
	}

	/**
	 * A release inside the bounds, or any release after the widget has vanished once active is
	 * set, ends the action. Only a release outside a present widget returns false.
	 */
	@Override
	boolean onPointerReleased(int px, int py) {
		inputState = 0;
		boolean blocked = true;
		Widget t = RecordRegistry.findById(entityId);

		if (t == null) {
			if (active == true) {
				super.getTarget().onActionEnded(this);
			}
		} else {
			active = true;
			int ex = t.getScreenX();
			int ey = t.getScreenY();
			int ew = t.getWidth();
			int eh = t.getHeight();

			if ((px >= ex) && (px <= ex + ew) && (py >= ey) && (py <= ey + eh)) {
				super.getTarget().onActionEnded(this);
			} else {
				blocked = false;
			}
		}

		return blocked;
	}

	@Override
	public void reset() {
		if (icon != null) {
			icon.dispose();
			icon = null;
		}

		if (keysIcon != null) {
			keysIcon.dispose();
			keysIcon = null;
		}

		if (arrowIcon != null) {
			arrowIcon.dispose();
			arrowIcon = null;
		}

		if (teachPanel != null) {
			teachPanel = null;
		}
	}

	/**
	 * A drag outside the target returns false and sets closePressed, which speeds up the label and
	 * pulse until the next move.
	 */
	@Override
	final boolean onPointerDragged(int px, int py) {
		inputState = 3;
		boolean blocked = true;
		Widget t = RecordRegistry.findById(entityId);

		if (t == null) {
			if (active == true) {
			}
		} else {
			active = true;
			int ex = t.getScreenX();
			int ey = t.getScreenY();
			int ew = t.getWidth();
			int eh = t.getHeight();

			if ((px >= ex) && (px <= ex + ew) && (py >= ey) && (py <= ey + eh)) {
				blocked = true;
			} else {
				blocked = false;
				closePressed = true;
			}
		}

		return blocked;
	}

	public void setEntityId(int id) {
		entityId = id;
	}

	/**
	 * Inside the bounds, only a window close button returns true; other widgets return false even
	 * when hit. A missing widget returns true.
	 */
	@Override
	final boolean onPointerMoved(int px, int py) {
		boolean blocked = true;
		closePressed = false;
		Widget t = RecordRegistry.findById(entityId);

		if (t == null) {
			if (active == true) {
				blocked = true;
			}
		} else {
			// For an ItemPicker or PagedScroller, the first move after a press returns true
			// whatever the position, and later moves go through the bounds test.
			if (((t instanceof ItemPicker)) || ((t instanceof PagedScroller))) {
				if (inputState == 2) {
					inputState = 4;
					return true;
				}
			}

			inputState = 4;
			active = true;
			int ex = t.getScreenX();
			int ey = t.getScreenY();
			int ew = t.getWidth();
			int eh = t.getHeight();

			if ((px >= ex) && (px <= ex + ew) && (py >= ey) && (py <= ey + eh)) {
				blocked = true;
			} else {
				blocked = false;
			}

			// Only the close button counts as a hit
			if (blocked == true) {
				blocked = false;
				if ((t instanceof ActionButton)) {
					if ("window_close_button".equalsIgnoreCase(((ActionButton) t).getText())) {
						blocked = true;
					}
				}
			}
		}

		return blocked;
	}
}
