/*
 * Holds one chat line: ids, sender, kind, creation time and a body split into ChatSegments.
 * setBody wraps the text in a bracketed channel prefix, and parseMarkup turns its tags into plain,
 * link and colored segments. render lays these segments out left to right with line wrapping,
 * while buildLabel fills a separate cursor with the sender or prefix plus the body. dispose
 * releases every cursor that the message and its segments own, and ChatLog calls it on messages it
 * drops.
 */
package com.ralbero.game.client.ui.screen.main.hud.chat;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

import java.util.Vector;

/**
 * A chat message contains the text and metadata showed by the chat log.
 */
public final class ChatMessage {
	private long id;
	private long replyId;
	private byte channel;
	private byte style;
	private String senderName;
	private short fontSize;
	/**
	 * Set by the constructor; ChatLog.expireOldest measures a message's age from this value.
	 */
	private long createdAt = 0;
	private String prefix;
	private String body;
	/**
	 * Defaults to 2 and selects the bracket prefix, the text color and ChatLog's channel match.
	 */
	private byte kind = 2;

	private Cursor nameHandle = DefaultPlatform.getDefault().createTextCursor("");
	private Cursor styleHandle = DefaultPlatform.getDefault().createTextCursor("");
	private Cursor prefixHandle = DefaultPlatform.getDefault().createTextCursor("");
	private Cursor labelHandle = DefaultPlatform.getDefault().createTextCursor("");

	private Vector segments = new Vector();

	public ChatMessage() {
		createdAt = System.currentTimeMillis();
	}

	public final void setId(long id_) {
		id = id_;
	}

	/**
	 * Uses kind as it is at this call, so setKind must come first; segments are never cleared, so
	 * calling this twice appends a second parse.
	 */
	public final void setBody(String newBody) {
		body = new StringBuilder("[").append(channelPrefix(kind)).append("]").append(newBody).toString();
		parseMarkup(body);
	}

	public final void setKind(byte kind_) {
		kind = kind_;
	}

	public final byte getKind() {
		return kind;
	}

	public final void setFontSize(short fontSize_) {
		fontSize = fontSize_;
		nameHandle.setText(new StringBuilder().append(fontSize).toString());
	}

	public final void setStyle(byte style_) {
		style = style_;
		styleHandle.setText(new StringBuilder().append(style).toString());
	}

	public final void setReplyId(long replyId_) {
		replyId = replyId_;
	}

	public final void setSenderName(String senderName_) {
		senderName = senderName_;
	}

	public final String getSenderName() {
		return senderName;
	}

	public final void setPrefix(String prefix_) {
		prefix = prefix_;
	}

	public final void setChannel(byte channel_) {
		channel = channel_;
	}

	public final Cursor getStyleHandle() {
		return styleHandle;
	}

	public final Cursor getNameHandle() {
		return nameHandle;
	}

	public final long getId() {
		return id;
	}

	public final byte getChannel() {
		return channel;
	}

	public final long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Removing from the front until the list is empty disposes each segment once and leaves the
	 * list empty.
	 */
	public final void dispose() {
		nameHandle.dispose();
		labelHandle.dispose();
		prefixHandle.dispose();
		styleHandle.dispose();

		while (segments.size() > 0) {
			((ChatSegment)segments.remove(0)).dispose();
		}
	}

	/**
	 * Splits the message's body into plain and tagged segments, so the
	 * renderer can draw links and colored text instead of the raw tags.
	 */
	private void parseMarkup(final String body_) {
		// pendingStart marks where the next plain run begins: 0 before any tag, then the index of
		// the last closing tag's '>'. Example: "ab<c color=ff0000>red</c>cd" gives plain "ab", a
		// type 2 segment "red" with base color 0xff0000, then plain "cd".
		int pendingStart = 0;
		int char_ = 0;

		for (; char_ < body_.length(); char_++) {
			// A '<' at index 0 never opens a tag, and setBody always puts '[' there.
			if (body_.charAt(char_) == '<' && char_ != 0) {
				// pendingStart points at the '>' of the previous tag, if any
				addPlainSegment(body_.substring(pendingStart > 0 ? pendingStart + 1 : pendingStart, char_));

				int openPos = char_ + 1;
				ChatSegment segment = new ChatSegment();

				// 62 is '>'; with no closing '>' parsing stops, and nothing from this '<' onward
				// becomes a segment.
				int clozePos = body_.indexOf(62, openPos);
				if (clozePos == -1) {
					return;
				}

				// Skips the tag letter at openPos, so " color=ff0000" splits into "" and
				// "color=ff0000"; entries without '=', such as "", are skipped below.
				String tags[] = clozePos > openPos
					? body_.substring(openPos + 1, clozePos).split(" ")
					: new String[0];

				for (int i = 0; i < tags.length; i++) {
					String attributes[] = tags[i].split("=");
					if (attributes.length < 2) {
						continue;
					}
					if (attributes[0].equalsIgnoreCase("color")) {
						segment.setBaseColor(parseColor(attributes[1], segment.getBaseColor()));
					} else if (attributes[0].equalsIgnoreCase("linkColor")) {
						segment.setHighlightColor(parseColor(attributes[1], segment.getHighlightColor()));
					} else if (attributes[0].equalsIgnoreCase("event")) {
						segment.setText(attributes[1]);
					} else if (attributes[0].equalsIgnoreCase("extra")) {
						segment.setExtra(attributes[1]);
					}
				}

				// Only the first letter after '<' sets the type: 'a' gives a link, 'c' colored
				// text, and any other letter leaves type 0.
				if (body_.charAt(openPos) == 'a') {
					segment.setType((byte) 1);
				} else if (body_.charAt(openPos) == 'c') {
					segment.setType((byte) 2);
				}

				int textStart = clozePos + 1;
				// 60 is '<': the segment text runs up to the next '<', normally the closing tag;
				// with none, parsing stops.
				int colorEnd = body_.indexOf(60, textStart);
				if (colorEnd == -1) {
					return;
				}

				String markupSeg = body_.substring(textStart, colorEnd);
				segment.show(markupSeg);
				segments.add(segment);
				char_ = body_.indexOf(62, colorEnd);
				if (char_ == -1) {
					return;
				}
				pendingStart = char_;
			}
		}

		// At loop end char_ equals the length. With no tag seen the whole body is added; otherwise
		// the '>' is skipped, and a trailing run such as "cd" is added only if text remains.
		if (pendingStart == 0 || ++pendingStart != char_) {
			addPlainSegment(body_.substring(pendingStart, char_));
		}
	}

	/**
	 * Reads base 16, so "ff0000" gives 0xff0000; an unparsable value returns fallback, which is
	 * the segment's current color.
	 */
	private static int parseColor(String value, int fallback) {
		try {
			return Integer.parseInt(value, 16);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Empty runs, such as the gap between two adjacent tags, add no segment.
	 */
	private void addPlainSegment(String text_) {
		if (!text_.equalsIgnoreCase("")) {
			ChatSegment plain = new ChatSegment();
			plain.show(text_);
			plain.setType((byte) 0);
			segments.add(plain);
		}
	}

	/**
	 * Starts at (posX0 + 5, posY0 + 8) in the size 22 font and restores the caller's font at the
	 * end. A segment wraps when its right edge would pass posX0 + posX1 - 10; the next line is
	 * lineHeight + 3 lower and starts again at posX0 + 5.
	 */
	public final void render(Renderer renderer, int posX0, int posY0, int posX1) {
		Font priorFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);

		for (int pos = 0, x = posX0 + 5, y = posY0 + 8, x1 = posX1 - 10; pos < segments.size(); pos++) {
			if (pos == 0) {
				renderer.drawText(
					colorForKind(),
					((ChatSegment)segments.get(pos)).getLabel(),
					x, y
				);

				x += renderer.getFont().measureText(
					((ChatSegment)segments.get(pos)).getLabel().getText()
				);
			} else {
				int width = renderer.getFont().measureText(((ChatSegment)segments.get(pos)).getLabel().getText());
				if (x + width > posX0 + x1) {
					y = y + renderer.getFont().getLineHeight() + 3;
					x = posX0 + 5;
				}

				if (((ChatSegment)segments.get(pos)).getType() == 1) {
					LinkRegion region = ((ChatSegment)segments.get(pos)).getLinkRegion();
					// A zero height marks a region not yet placed, so its bounds are recorded
					// once, on the first render that reaches this link.
					if (region.getHeight() == 0) {
						region.setLeft(x);
						region.setTop(y);
						region.setWidth(width);
						region.setHeight(renderer.getFont().getLineHeight());
					}
					// Link text is drawn 2 pixels higher than other text and underlined in the
					// highlight color at y + lineHeight - 5.
					renderer.drawText(
						((ChatSegment)segments.get(pos)).getBaseColor(),
						((ChatSegment)segments.get(pos)).getLabel(),
						x, y - 2
					);

					renderer.drawLine(
						((ChatSegment)segments.get(pos)).getHighlightColor(), x,
						renderer.getFont().getLineHeight() + y - 5, x + width,
						renderer.getFont().getLineHeight() + y - 5
					);


				} else if (((ChatSegment)segments.get(pos)).getType() == 2) {
					renderer.drawText(
						((ChatSegment)segments.get(pos)).getBaseColor(),
						((ChatSegment)segments.get(pos)).getLabel(),
						x, y
					);
				} else {
					renderer.drawText(
						colorForKind(),
						((ChatSegment)segments.get(pos)).getLabel(),
						x, y
					);
				}
				x += width;

			}
		}
		renderer.setFont(priorFont);
	}

	/**
	 * Kinds 2 and 6 share 0x000000; any kind not listed, such as 3 or 7, gets 0xffffff.
	 */
	private int colorForKind() {
		int color;
		if (kind == 2) {
			color = 0x000000;
		} else if (kind == 5) {
			color = 0x11f000;
		} else if (kind == 4) {
			color = 0x7995ff;
		} else if (kind == 6) {
			color = 0x000000;
		} else if (kind == 1) {
			color = 0xff00c6;
		} else {
			color = 0xffffff;
		}
		return color;
	}

	/**
	 * Returns the message prefix for the specified kind.
	 *
	 * @return A prefix for the message.
	 */
	public static String channelPrefix(byte kind) {
		String prefix;

		switch(kind) {
		case 1:
			prefix = "";
			break;
		case 2:
			prefix = "";
			break;
		case 3:
			prefix = "";
			break;
		case 4:
			prefix = "";
			break;
		case 5:
			prefix = "";
			break;
		case 6:
			prefix = "";
			break;
		case 7:
			prefix = "";
			break;
		default:
			prefix = "";
		}

		return prefix;
	}

	/**
	 * Returns the renderable label for this line, appended with the appropriate
	 * message prefix and sender name, if any.
	 *
	 * @return A cursor for the label.
	 */
	public final Cursor buildLabel() {
		// An id of 0 shows only the body. The player's own unit id adds the prefix only when
		// replyId > 0. Any other id puts the sender name first, written as "null" if none was set.
		if (this.id == 0) {
			labelHandle.setText(body);
		} else if (this.id == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) {
			if (replyId > 0) {
				labelHandle.setText(
					new StringBuilder("").append(prefix)
					.append("")
					.append(body).toString()
				);
			} else {
				labelHandle.setText(
					new StringBuilder("").append(body).toString()
				);
			}
		} else {
			labelHandle.setText(
				new StringBuilder(String.valueOf(senderName)).append("")
				.append(body).toString()
			);
		}

		return labelHandle;
	}

	/**
	 * Returns the primary text of the message without any markup.
	 *
	 * @return The primary text of the message (without markup).
	 */
	public final String getPlainText() {
		// Returns null when there are no segments; otherwise it returns the segment label texts
		// joined in order, including the bracket prefix.
		String plain = null;

		for (int i = 0; i < segments.size(); i++) {
			plain = new StringBuilder().append(plain == null ? "" : plain).append(((ChatSegment)segments.get(i)).getLabel().getText()).toString();
		}

		return plain;
	}
}
