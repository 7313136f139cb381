/*
 * Parses semicolon-separated script strings into per-window action queues, steps those queues each
 * frame, and answers input-routing questions from them, all through one shared instance.
 * registerWithCallback builds one ActionQueue per window id, filling its pending list with action
 * objects in script order and ending it with a fixed ButtonCommandAction. Queues carry a mode of
 * 1, 2 or 3, and both handleEvent and every input query look only at the lowest-numbered mode that
 * has any queue, so lower tiers are hidden while a higher one exists. The suspended flag disables
 * the frame's second pass and the input queries. AnimatedScreen listeners wait in a list until
 * they are started, once no tiered queues remain, or cancelled by clear or fireListeners.
 */
package com.ralbero.scripting;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.widget.AnimatedScreen;

import java.util.Vector;

/**
 * Every caller shares the single instance, so the triggers, listeners, suspended flag and
 * dispatcher are global state.
 */
public final class TriggerManager {
	/**
	 * Created eagerly when the class loads; no constructor is declared, so nothing else in the
	 * shown code creates a second instance.
	 */
	private static TriggerManager instance = new TriggerManager();
	
	public static TriggerManager getInstance() {
		return instance;
	}
	
	/**
	 * Receives the byte given to setMode; handleEvent calls its update once per frame, and a true
	 * result skips that frame's stage-1 pass over the queues.
	 */
	private ScreenTransition dispatcher = new ScreenTransition();
	/**
	 * Holds ActionQueue objects in registration order, at most one per target window id, because
	 * registerWithCallback ignores an id that already has a queue.
	 */
	private Vector triggers = new Vector();
	/**
	 * While true, handleEvent skips its stage-1 pass and the input queries return false, except
	 * canPass, which also returns false here unless the loading dialog is showing.
	 */
	private boolean suspended = false;
	/**
	 * AnimatedScreen objects added by addListener; each is removed from this list the first time
	 * it is either started or cancelled, so it is notified once.
	 */
	private Vector listeners = new Vector();
	
	/**
	 * Scans queues in list order, skips those whose mode differs from prefix, and returns true at
	 * the first one whose blocksKeyPress accepts the id; false when no queue of that mode accepts
	 * it or the list is empty.
	 */
	private boolean prefixMatches(int triggerId, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksKeyPress(triggerId)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Same scan as prefixMatches, but each queue of the given mode is asked blocksPointerPress
	 * with the coordinates.
	 */
	private boolean prefixMatchesWindow(int x, int y, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksPointerPress(x, y)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Unlike the lookups, this does not stop at the first match: every queue of the given mode
	 * gets update with the stage byte, and the result says whether at least one queue had that
	 * mode, whatever update did.
	 */
	private boolean activateMatchingTriggers(Renderer scope, byte mode, byte stage) {
		boolean matched = false;
		
		for (int i = 0; i < this.triggers.size(); i++) {
			if (((ActionQueue) this.triggers.elementAt(i)).getMode() != mode) {
				continue;
			}
			((ActionQueue) this.triggers.elementAt(i)).update(scope, stage);
			matched = true;
		}
		return matched;
	}
	
	/**
	 * True as soon as one queue has exactly this mode; callers use it to find the highest tier
	 * present before asking any queue about input.
	 */
	private boolean hasTriggerOfType(byte prefix) {
		boolean found = false;
		
		for (int i = 0; i < this.triggers.size(); i++) {
			if (((ActionQueue) this.triggers.elementAt(i)).getMode() == prefix) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Same scan as prefixMatches, using blocksKeyRelease on each queue of the given mode.
	 */
	private boolean windowMatchesPrefix(int windowId, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksKeyRelease(windowId)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Same scan as prefixMatches, using blocksPointerRelease with the coordinates.
	 */
	private boolean pointMatchesTrigger(int x, int y, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksPointerRelease(x, y)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Same scan as prefixMatches, using blocksPointerDrag with the coordinates.
	 */
	private boolean isInsideTrigger(int relX, int relY, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksPointerDrag(relX, relY)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Same scan as prefixMatches, using blocksPointerHold with the coordinates.
	 */
	private boolean passesTrigger(int relX, int relY, byte prefix) {
		boolean result = false;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getMode() != prefix) {
				i++;
				continue;
			} else if (trigger.blocksPointerHold(relX, relY)) {
				result = true;
				break;
			}
			i++;
		}
		
		return result;
	}
	
	/**
	 * Passes the byte straight to the dispatcher; it does not change the mode of any queue in the
	 * trigger list.
	 */
	public final void setMode(byte mode) {
		this.dispatcher.setState(mode);
	}
	
	/**
	 * Registers without a completion callback, so the new queue's listener is set to null.
	 */
	public final void register(int windowId, String script) {
		registerWithCallback(windowId, script, null);
	}
	
	/**
	 * Removes at most one single quote from each end, so "'abc'" becomes "abc" and an unquoted
	 * value is returned as it is; inner quotes stay.
	 */
	private static String unquote(String s) {
		if (s.startsWith("'")) s = s.substring(1);
		if (s.endsWith("'")) s = s.substring(0, s.length() - 1);
		return s;
	}
	
	/**
	 * Drops as many leading characters as prefix has, without checking them; every caller tests
	 * startsWith first, so only the prefix itself is removed.
	 */
	private static String stripPrefix(String fullCmd, String prefix) { return fullCmd.substring(prefix.length()); }
	
	/**
	 * Uses the first occurrence of both markers, so ("dialog('a','b',SIDE_LEFT)", "dialog(", ")")
	 * yields "'a','b',SIDE_LEFT"; an argument containing ")" ends the result early, and a missing
	 * marker makes substring throw StringIndexOutOfBoundsException.
	 */
	private static String substringBetween(String text, String from, String to) {
		String fromStr = from;
		return text.substring(text.indexOf(fromStr) + fromStr.length(), text.indexOf(to));
	}
	
	/**
	 * Builds one ActionQueue from the script and appends it to the trigger list. Parsing throws on
	 * malformed numbers or missing arguments (NumberFormatException,
	 * StringIndexOutOfBoundsException, ArrayIndexOutOfBoundsException), and in that case the queue
	 * is never added.
	 */
	public final void registerWithCallback(int windowId, String script, CompletionCallback callback) {
		int i;
		ActionQueue existing = null;
		int j;
		
		// Look for an existing trigger for this window
		i = 0;
		// The first queue whose target id equals windowId wins; finding one makes the whole call a
		// no-op, so the new script and callback are both discarded.
		while (i < this.triggers.size()) {
			ActionQueue queue = (ActionQueue) this.triggers.elementAt(i);
			if (queue.getTargetId() == windowId) {
				existing = queue;
				break;
			}
			i++;
		}
		
		if (existing == null) {
			ActionQueue newQueue = new ActionQueue();
			newQueue.setTargetId(windowId);
			newQueue.setListener(callback);
			
			// Each segment is matched by its prefix in the chain below; a segment that matches no
			// prefix, including an empty one between two semicolons, adds nothing.
			String[] commands = script.split(";");
			
			for (j = 0; j < commands.length; j++) {
				if (commands[j].startsWith("teaching:")) {
					HintOverlay params;
					
					String cmd = stripPrefix(commands[j], "teaching:");
					// Example "component[12].x('ok',SIDE_DOWN)": the id is the text between the
					// first "[" and "]", giving 12; the anchor lies between "('" and "',", giving
					// "ok"; the side lies between "'," and ")", giving SIDE_DOWN, so init gets
					// ("ok", 1).
					if (cmd.startsWith("component")) {
						// component[<id>]...('<anchor>',<side>)
					    String entityIdStr = cmd.substring(cmd.indexOf("[") + 1, cmd.indexOf("]"));
					    String sectionId = cmd.substring(cmd.indexOf("('") + 2, cmd.indexOf("',"));
					    String sideStr = cmd.substring(cmd.indexOf("',") + 2, cmd.indexOf(")"));
					    HintOverlay hint = new HintOverlay();
					    hint.setTargetId(windowId);
					    hint.setEntityId(Integer.parseInt(entityIdStr));
					    // Side names are compared case-insensitively and map UP 0, DOWN 1, LEFT 2,
					    // RIGHT 3; any other side leaves init uncalled.
					    if ("SIDE_UP".equalsIgnoreCase(sideStr)) {
					    	hint.init(sectionId, (byte)0);
					    } else if ("SIDE_DOWN".equalsIgnoreCase(sideStr)) {
					    	hint.init(sectionId, (byte)1);
					    } else if ("SIDE_LEFT".equalsIgnoreCase(sideStr)) {
					    	hint.init(sectionId, (byte)2);
					    } else if ("SIDE_RIGHT".equalsIgnoreCase(sideStr)) {
					    	hint.init(sectionId, (byte)3);
					    }
					    params = hint;
					} else if (cmd.startsWith("table")) {
						// table[<id>].[<index>]...('<anchor>',<side>)
					    String entityIdStr = cmd.substring(cmd.indexOf("[") + 1, cmd.indexOf("]"));
					    String afterArrayId = cmd.substring(cmd.indexOf("].") + 2);
					    String tableIndexStr = afterArrayId.substring(afterArrayId.indexOf("[") + 1, afterArrayId.indexOf("]"));
					    String cellId = afterArrayId.substring(afterArrayId.indexOf("('") + 2, afterArrayId.indexOf("',"));
					    String sideStr = afterArrayId.substring(afterArrayId.indexOf("',") + 2, afterArrayId.indexOf(")"));
					    TableHintOverlay tableHint = new TableHintOverlay();
					    tableHint.setTargetId(windowId);
					    tableHint.setEntityId(Integer.parseInt(entityIdStr));
					    tableHint.setEntityIndex(Integer.parseInt(tableIndexStr));
					    if ("SIDE_UP".equalsIgnoreCase(sideStr)) {
					    	tableHint.init(cellId, (byte)0);
					    } else if ("SIDE_DOWN".equalsIgnoreCase(sideStr)) {
					    	tableHint.init(cellId, (byte)1);
					    } else if ("SIDE_LEFT".equalsIgnoreCase(sideStr)) {
					    	tableHint.init(cellId, (byte)2);
					    } else if ("SIDE_RIGHT".equalsIgnoreCase(sideStr)) {
					    	tableHint.init(cellId, (byte)3);
					    }
					    params = tableHint;
					} else if (cmd.startsWith("list")) {
					    // list[<id>].[<index>]...('<anchor>',<side>)
					    String entityIdStr = cmd.substring(cmd.indexOf("[") + 1, cmd.indexOf("]"));
					    String afterArrayId = cmd.substring(cmd.indexOf("].") + 2);
					    String listIndexStr = afterArrayId.substring(afterArrayId.indexOf("[") + 1, afterArrayId.indexOf("]"));
					    String cellId = afterArrayId.substring(afterArrayId.indexOf("('") + 2, afterArrayId.indexOf("',"));
					    String sideStr = afterArrayId.substring(afterArrayId.indexOf("',") + 2, afterArrayId.indexOf(")"));
					    ArrayHintOverlay listHint = new ArrayHintOverlay();
					    listHint.setTargetId(windowId);
					    listHint.setEntityId(Integer.parseInt(entityIdStr));
					    listHint.setEntityIndex(Integer.parseInt(listIndexStr));
					    if ("SIDE_UP".equalsIgnoreCase(sideStr)) {
					    	listHint.init(cellId, (byte)0);
					    } else if ("SIDE_DOWN".equalsIgnoreCase(sideStr)) {
					    	listHint.init(cellId, (byte)1);
					    } else if ("SIDE_LEFT".equalsIgnoreCase(sideStr)) {
					    	listHint.init(cellId, (byte)2);
					    } else if ("SIDE_RIGHT".equalsIgnoreCase(sideStr)) {
					    	listHint.init(cellId, (byte)3);
					    }
					    params = listHint;
					} else if (cmd.startsWith("tabbed")) {
					    // tabbed[<id>].[<index>]...('<anchor>',<side>)
					    String entityIdStr = cmd.substring(cmd.indexOf("[") + 1, cmd.indexOf("]"));
					    String afterArrayId = cmd.substring(cmd.indexOf("].") + 2);
					    String tabbedIndexStr = afterArrayId.substring(afterArrayId.indexOf("[") + 1, afterArrayId.indexOf("]"));
					    String cellId = afterArrayId.substring(afterArrayId.indexOf("('") + 2, afterArrayId.indexOf("',"));
					    String sideStr = afterArrayId.substring(afterArrayId.indexOf("',") + 2, afterArrayId.indexOf(")"));
					    ListHintOverlay tabbedHint = new ListHintOverlay();
					    tabbedHint.setTargetId(windowId);
					    tabbedHint.setEntityId(Integer.parseInt(entityIdStr));
					    tabbedHint.setEntityIndex(Integer.parseInt(tabbedIndexStr));
						if ("SIDE_UP".equalsIgnoreCase(sideStr)) {
							tabbedHint.init(cellId, (byte)0);
						} else if ("SIDE_DOWN".equalsIgnoreCase(sideStr)) {
							tabbedHint.init(cellId, (byte)1);
						} else if ("SIDE_LEFT".equalsIgnoreCase(sideStr)) {
							tabbedHint.init(cellId, (byte)2);
						} else if ("SIDE_RIGHT".equalsIgnoreCase(sideStr)) {
							tabbedHint.init(cellId, (byte)3);
					    }
						params = tabbedHint;
					} else {
						params = null;
					}
					// The hint goes onto the pending list at its position in the script, so it
					// runs in order with the other actions.
					newQueue.getPendingActions().add(params);
				} else {
					if (commands[j].startsWith("story.")) {
						String cmd = stripPrefix(commands[j], "story.");
						// Needs three comma-separated arguments: code, text and side. Because
						// every comma splits, quoted text cannot contain one; only SIDE_LEFT (0)
						// and SIDE_RIGHT (1) call setContent, and the dialog is queued in either
						// case.
						if (cmd.startsWith("dialog(")) {
					        String argsStr = substringBetween(cmd, "dialog(", ")");
					        Vector pendingActions = newQueue.getPendingActions();
					        String[] args = argsStr.split(",");
					        String code = unquote(args[0]);
					        String text = unquote(args[1]);
					        String sideStr = unquote(args[2]);
					        DialogWindow dialog = new DialogWindow();
					        dialog.setTargetId(windowId);
					        if ("SIDE_LEFT".equalsIgnoreCase(sideStr)) {
					            dialog.setContent(code, text, (byte)0);
					        } else if ("SIDE_RIGHT".equalsIgnoreCase(sideStr)) {
					            dialog.setContent(code, text, (byte)1);
					        }
					        pendingActions.add(dialog);
					    }
						
						continue;
					} else {
						// Example "priority:(2)": the text between the markers is "2", which
						// Byte.valueOf turns into 2, the queue's mode; anything outside -128..127
						// or non-numeric throws NumberFormatException. A later priority command in
						// the same script overwrites an earlier one.
						if (commands[j].startsWith("priority:(")) {
							byte params;
							
							String cmd = commands[j];
							params = Byte.valueOf(substringBetween(cmd, "priority:(", ")")).byteValue();
							newQueue.setMode(params);
							
							continue;
						} else {
							if (commands[j].startsWith("script.")) {
								byte params;
								
								String cmd = stripPrefix(commands[j], "script.");
								// The full command is scanned, but the first "setPriority(" and
								// the ")" after it give the same digits, so
								// "script.setPriority(3)" sets mode 3 just like "priority:(3)".
								if (cmd.startsWith("setPriority(")) {
									String cmd2 = commands[j];
							        String priorityStr = substringBetween(cmd2, "setPriority(", ")");
							        params = Byte.valueOf(priorityStr).byteValue();
							        newQueue.setMode(params);
							    } else if (cmd.startsWith("cearWindows()")) {
									StateAction params2 = new StateAction();
									params2.setOperation((byte) 1);
									newQueue.getPendingActions().add(params2);
								} else if (cmd.startsWith("cearWindowsInQueue()")) {
									StateAction params2 = new StateAction();
									params2.setOperation((byte) 2);
									newQueue.getPendingActions().add(params2);
								} else if (cmd.startsWith("firstUsingForTeam()")) {
									StateAction params2 = new StateAction();
									params2.setOperation((byte) 3);
									newQueue.getPendingActions().add(params2);
								}
								
								continue;
							} else {
								if (commands[j].startsWith("sprite.")) {
									String cmd = stripPrefix(commands[j], "sprite.");
									// Unlike the other commands, onStand() is not queued: it calls
									// refreshState on the player as soon as the script is parsed,
									// during registration.
									if (cmd.startsWith("me.")) {
										String cmd2 = stripPrefix(cmd, "me.");
								        if (cmd2.equalsIgnoreCase("onStand()")) {
								            GameManager.getInstance().getPlayerStats().getPlayer().refreshState();
								        }
								    } else if (cmd.startsWith("insert(")) {
								        String argsStr = substringBetween(cmd, "insert(", ")");
								        Vector pendingActions = newQueue.getPendingActions();
								        String[] args = argsStr.split(",");
								        String keyStr = unquote(args[0]);
								        String itemIdStr = unquote(args[1]);
								        String levelStr = unquote(args[2]);
								        String cellXStr = unquote(args[3]);
								        String cellYStr = unquote(args[4]);
								        String moveableStr = unquote(args[5]);
								        ItemPlaceAction insertAction = new ItemPlaceAction();
								        insertAction.setItemKey(Long.parseLong(keyStr));
								        insertAction.setItemId(Short.parseShort(itemIdStr));
								        insertAction.setLevel(Short.parseShort(levelStr));
								        insertAction.setCellX(Short.parseShort(cellXStr));
								        insertAction.setCellY(Short.parseShort(cellYStr));
								        insertAction.setFlag(Byte.parseByte(moveableStr));
								        insertAction.setPhase((byte) 1);
								        insertAction.setTargetId(windowId);
								        pendingActions.add(insertAction);
								    } else if (cmd.startsWith("remove(")) {
								        String argsStr = substringBetween(cmd, "remove(", ")");
								        Vector pendingActions = newQueue.getPendingActions();
								        String keyStr = unquote(argsStr.split(",")[0]);
								        ItemPlaceAction removeAction = new ItemPlaceAction();
								        removeAction.setItemKey(Long.parseLong(keyStr));
								        removeAction.setPhase((byte) 2);
								        removeAction.setTargetId(windowId);
								        pendingActions.add(removeAction);
								    } else if (cmd.startsWith("moving(")) {
								        String argsStr = substringBetween(cmd, "moving(", ")");
								        Vector pendingActions = newQueue.getPendingActions();
								        String[] args = argsStr.split(",");
								        String keyStr = unquote(args[0]);
								        String cellXStr = unquote(args[1]);
								        String cellYStr = unquote(args[2]);
								        String speedStr = unquote(args[3]);
								        ItemPlaceAction moveAction = new ItemPlaceAction();
								        moveAction.setItemKey(Long.parseLong(keyStr));
								        moveAction.setCellX(Short.parseShort(cellXStr));
								        moveAction.setCellY(Short.parseShort(cellYStr));
								        moveAction.setFlag(Byte.parseByte(speedStr));
								        moveAction.setPhase((byte) 3);
								        moveAction.setTargetId(windowId);
								        pendingActions.add(moveAction);
								    }
									
									continue;
								} else {
									// Example "window[7].close()": the bracketed text is "7", and
									// stripping "[7]." leaves "close()", which queues a
									// ButtonCommandAction for button 7 with command 0; view() uses
									// 1 and hide() uses 2. Any other form adds nothing.
									if (commands[j].startsWith("window")) {
										ButtonCommandAction params;
										
										String cmd = stripPrefix(commands[j], "window");
										if (cmd.startsWith("[")) {
											String windowId2 = substringBetween(cmd, "[", "]");
											String cmd2 = stripPrefix(cmd, "[" + windowId2 + "].");
									        if (cmd2.startsWith("close()")) {
									            params = new ButtonCommandAction();
									            params.setButtonId(Integer.parseInt(windowId2));
									            params.setCommand((byte) 0);
									            newQueue.getPendingActions().add(params);
									        } else if (cmd2.startsWith("view()")) {
									        	params = new ButtonCommandAction();
									            params.setButtonId(Integer.parseInt(windowId2));
									            params.setCommand((byte) 1);
									            newQueue.getPendingActions().add(params);
									        } else if (cmd2.startsWith("hide()")) {
									        	params = new ButtonCommandAction();
									            params.setButtonId(Integer.parseInt(windowId2));
									            params.setCommand((byte) 2);
									            newQueue.getPendingActions().add(params);
									        }
									    }
										
										continue;
									} else {
										// A NetworkAction is queued for every world. command:
										// ai.stop() sets 1, ai.start() sets 0, entercity() sets 2,
										// and any other form is queued without setMode3 having
										// been called.
										if (commands[j].startsWith("world.")) {
											NetworkAction params;
											
											String cmd = stripPrefix(commands[j], "world.");
											params = new NetworkAction();
											if (cmd.startsWith("ai.")) {
												String cmd2 = stripPrefix(cmd, "ai.");
												if (cmd2.startsWith("stop()")) {
													params.setMode3((byte) 1);
												} else if (cmd2.startsWith("start()")) {
													params.setMode3((byte) 0);
												}
											} else if (cmd.startsWith("entercity()")) {
												params.setMode3((byte) 2);
											}
											newQueue.getPendingActions().add(params);
											
											continue;
										} else {
											if (commands[j].startsWith("scene.")) {
												SwitchSceneAction params;
												
												String cmd = stripPrefix(commands[j], "scene.");
												// Once setWindowMode( is seen, an action is always
												// queued: WIDESCREEN gives target 3, NORMALSCREEN 1,
												// CLOSINGDARKS 5 and RESET 7, and any other name
												// leaves setTarget uncalled.
												if (cmd.startsWith("setWindowMode(")) {
													String windowType = substringBetween(cmd, "setWindowMode(", ")");
													params = new SwitchSceneAction();
													if ("SCENE_WIDESCREEN".equalsIgnoreCase(windowType)) {
														params.setTarget((byte)3);
													} else if ("SCENE_NORMALSCREEN".equalsIgnoreCase(windowType)) {
														params.setTarget((byte)1);
													} else if ("SCENE_CLOSINGDARKS".equalsIgnoreCase(windowType)) {
													    params.setTarget((byte)5);
													} else if ("SCENE_RESET".equalsIgnoreCase(windowType)) {
													    params.setTarget((byte)7);
													}
													newQueue.getPendingActions().add(params);
												}
												
												continue;
											} else {
												if (commands[j].startsWith("image.")) {
													String cmd = stripPrefix(commands[j], "image.");
													// Needs at least eight arguments, the image name
													// then seven integers: three go to setProgress and
													// four to setMoveTarget.
													if (cmd.startsWith("drawScale(")) {
														String argsStr = substringBetween(cmd, "drawScale(", ")");
														Vector pendingActions = newQueue.getPendingActions();
														String[] args = argsStr.split(",");
														String imageName = unquote(args[0]);
														String posStr1 = unquote(args[1]);
														String posStr2 = unquote(args[2]);
														String posStr3 = unquote(args[3]);
														String scaleStr1 = unquote(args[4]);
														String scaleStr2 = unquote(args[5]);
														String scaleStr3 = unquote(args[6]);
														String scaleStr4 = unquote(args[7]);
														// The ninth argument is optional; LAYER_TOP gives
														// mode 1 and LAYER_BOTTOM mode 2, and without it, or
														// with any other name, setMode is not called.
														String depthStr = args.length > 8 ? unquote(args[8]) : "";
														FloatingImageAction img = new FloatingImageAction();
														if ("LAYER_TOP".equalsIgnoreCase(depthStr)) {
															img.setMode((byte) 1);
														} else if ("LAYER_BOTTOM".equalsIgnoreCase(depthStr)) {
														    img.setMode((byte) 2);
														}
														img.setImagePath(imageName);
														img.setProgress(Integer.parseInt(posStr1), Integer.parseInt(posStr2), Integer.parseInt(posStr3));
														img.setMoveTarget(Integer.parseInt(scaleStr1), Integer.parseInt(scaleStr2), Integer.parseInt(scaleStr3), Integer.parseInt(scaleStr4));
														img.setTargetId(windowId);
														pendingActions.add(img);
													}
													
													continue;
												} else {
													if (commands[j].startsWith("text.")) {
														ProgressBarAction params;
														
														String cmd = stripPrefix(commands[j], "text.");
														// Needs nine arguments in this order: text, four
														// integer positions, three float progress values and
														// an integer display time in milliseconds; a missing
														// one throws ArrayIndexOutOfBoundsException.
														if (cmd.startsWith("draw(")) {
													        String argsStr = substringBetween(cmd, "draw(", ")");
													        Vector pendingActions = newQueue.getPendingActions();
													        String[] args = argsStr.split(",");
													        String text = unquote(args[0]);
													        String posStr1 = unquote(args[1]);
													        String posStr2 = unquote(args[2]);
													        String posStr3 = unquote(args[3]);
													        String posStr4 = unquote(args[4]);
													        String progressStr1 = unquote(args[5]);
													        String progressStr2 = unquote(args[6]);
													        String progressStr3 = unquote(args[7]);
													        String displayTime = unquote(args[8]);
													        params = new ProgressBarAction();
													        params.setImagePath(text);
													        params.setProgress(Float.parseFloat(progressStr1), Float.parseFloat(progressStr2), Float.parseFloat(progressStr3));
													        params.setPosition(Integer.parseInt(posStr1), Integer.parseInt(posStr2), Integer.parseInt(posStr3), Integer.parseInt(posStr4));
													        params.setHoldMillis(Integer.parseInt(displayTime));
													        params.setTargetId(windowId);
													        pendingActions.add(params);
													    }
														
														continue;
													} else {
														if (commands[j].startsWith("training.")) {
															String cmd = stripPrefix(commands[j], "training.");
															// Only startIamNewPlayer() queues an action, a
															// FinishAction with no further settings.
															if (cmd.startsWith("startIamNewPlayer()")) {
																FinishAction params = new FinishAction();
																newQueue.getPendingActions().add(params);
															}
															
															continue;
														} else {
															if (commands[j].startsWith("worldui.")) {
																String cmd = stripPrefix(commands[j], "worldui.");
																
																if (cmd.startsWith("menus.")) {
																	String menuCmd = stripPrefix(cmd, "menus.");
																	// open() queues a ToggleAction with mode 1 and
																	// close() one with mode 2.
																	if (menuCmd.startsWith("open()")) {
																		ToggleAction params = new ToggleAction();
																		params.setMode4((byte) 1);
																		newQueue.getPendingActions().add(params);
																	} else if (menuCmd.startsWith("close()")) {
																		ToggleAction params = new ToggleAction();
																		params.setMode4((byte) 2);
																		newQueue.getPendingActions().add(params);
																	}
																}
																
																continue;
															} else {
																if (commands[j].startsWith("engine.")) {
																	String cmd = stripPrefix(commands[j], "engine.");
																	if (cmd.startsWith("joystock.")) {
																	    String resetCmd = stripPrefix(cmd, "joystock.");
																	    // Only joystock.reset() queues anything: an
																	    // EventWaitAction whose resetPhase is called before
																	    // it is added.
																	    if (resetCmd.startsWith("reset()")) {
																	        EventWaitAction resetPoint = new EventWaitAction();
																	        resetPoint.resetPhase();
																	        newQueue.getPendingActions().add(resetPoint);
																	    }
																	}
																	
																	continue;
																} else {
																	if (commands[j].startsWith("system.")) {
																		String cmd = stripPrefix(commands[j], "system.");
																		// Example "system.waiting('500')": unquoting gives
																		// "500", so the wait action gets a 500 ms delay and
																		// state 1.
																		if (cmd.startsWith("waiting(")) {
											                                String argsStr = substringBetween(cmd, "waiting(", ")");
											                                Vector pending = newQueue.getPendingActions();
											                                String[] args = argsStr.split(",");
											                                String interval = unquote(args[0]);
											                                WaitAction waitAction = new WaitAction();
											                                waitAction.setDelayMillis(Integer.parseInt(interval));
											                                waitAction.setState((byte) 1);
											                                waitAction.setTargetId(windowId);
											                                pending.add(waitAction);
											                            } else if (cmd.startsWith("waitingWindowClose(")) {
											                                String argsStr = substringBetween(cmd, "waitingWindowClose(", ")");
											                                Vector pending = newQueue.getPendingActions();
											                                String[] args = argsStr.split(",");
											                                String windowName = unquote(args[0]);
											                                WaitAction waitAction = new WaitAction();
											                                waitAction.setWindowName(windowName);
											                                waitAction.setState((byte) 2);
											                                waitAction.setTargetId(windowId);
											                                pending.add(waitAction);
											                            }
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			// Every new queue ends with this action, button id -1 and command 4, even when the
			// script added nothing, so it always comes after all parsed actions.
			ButtonCommandAction closeWindowButtonAction = new ButtonCommandAction();
			closeWindowButtonAction.setButtonId(-1);
			closeWindowButtonAction.setCommand((byte) 4);
			newQueue.getPendingActions().add(closeWindowButtonAction);
			// Appending keeps registration order, and that is the order used when queues of the
			// same mode are updated or asked about input.
			this.triggers.add(newQueue);
		}
	}
	
	/**
	 * The listener waits until handleEvent finds no tiered queues left, which starts it, or until
	 * clear or fireListeners cancels it.
	 */
	public final void addListener(AnimatedScreen listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * Runs once per frame. Each pass updates only the highest tier present: if any mode-1 queue
	 * exists, mode-2 and mode-3 queues are skipped. For example, with one mode-1 and one mode-3
	 * queue, only the mode-1 queue's update is called.
	 */
	public final void handleEvent(Renderer scope) {
		// The stage-2 pass runs on every call, before the dispatcher and regardless of the
		// suspended flag.
		if (!activateMatchingTriggers(scope, (byte) 1, (byte) 2)) {
			if (!activateMatchingTriggers(scope, (byte) 2, (byte) 2)) {
				activateMatchingTriggers(scope, (byte) 3, (byte) 2);
			}
		}
		
		// The dispatcher is updated first on every call; the suspended flag is only checked after
		// it returns false, and a true result skips the stage-1 pass for this frame.
		if (!this.dispatcher.update(scope) && !this.suspended) {
			if (!activateMatchingTriggers(scope, (byte) 1, (byte) 1)) {
				if (!activateMatchingTriggers(scope, (byte) 2, (byte) 1)) {
					if (!activateMatchingTriggers(scope, (byte) 3, (byte) 1)) {
						// Reached only when no queue has mode 1, 2 or 3. The listeners start only
						// if the list is also completely empty, so a queue with any other mode
						// keeps them waiting.
						if (this.triggers.size() == 0) {
							// Each listener is removed before start is called, so a listener can
							// be started only once.
							while (this.listeners.size() > 0)
								((AnimatedScreen) this.listeners.remove(0)).start();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Takes effect on the next handleEvent or query call; it does not touch the queues themselves.
	 */
	public final void setSuspended(boolean value) { this.suspended = value; }
	
	/**
	 * Asks only the highest tier present. For example, if a mode-1 queue exists but its
	 * blocksKeyPress rejects the id, the result is false even when a mode-2 queue would accept it;
	 * always false while suspended or when no tiered queue exists.
	 */
	public final boolean hasActiveTrigger(int windowId) {
		boolean result = false;
		
		if (!this.suspended) {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3) && prefixMatches(windowId, (byte) 3))
						result = true;
				} else if (prefixMatches(windowId, (byte) 2)) {
					result = true;
				}
			} else if (prefixMatches(windowId, (byte) 1)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Same tier rule as hasActiveTrigger, using blocksPointerPress with the screen coordinates.
	 */
	public final boolean hasActiveTriggerAt(int screenX, int screenY) {
		boolean result = false;
		
		if (!this.suspended) {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3) && prefixMatchesWindow(screenX, screenY, (byte) 3))
						result = true;
				} else if (prefixMatchesWindow(screenX, screenY, (byte) 2)) {
					result = true;
				}
			} else if (prefixMatchesWindow(screenX, screenY, (byte) 1)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Removes every queue and calls clearAll on each one, then cancels and drops all waiting
	 * listeners, so none of them will be started later.
	 */
	public final void clear() {
		while (this.triggers.size() > 0)
			((ActionQueue) this.triggers.remove(0)).clearAll();
		fireListeners();
	}
	
	/**
	 * Same tier rule as hasActiveTrigger, using blocksKeyRelease.
	 */
	public final boolean isBlocked(int windowId) {
		boolean result = false;
		
		if (!this.suspended) {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3) && windowMatchesPrefix(windowId, (byte) 3))
						result = true;
				} else if (windowMatchesPrefix(windowId, (byte) 2)) {
					result = true;
				}
			} else if (windowMatchesPrefix(windowId, (byte) 1)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Unlike the other queries, its default is true but it returns false whenever there is no
	 * top-tier answer. A showing loading dialog returns true before any other check, suspension
	 * then gives false, and with no tiered queue the result is also false. Otherwise the result is
	 * true only if a queue in the highest tier accepts the point through blocksPointerRelease.
	 */
	public final boolean canPass(int relX, int relY) {
		boolean result = true;
		
		if (OverlayManager.isLoadingDialogShowing()) {
			return true;
		} else if (this.suspended) {
			result = false;
		} else {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3)) {
						if (!pointMatchesTrigger(relX, relY, (byte) 3))
							result = false;
					} else {
						result = false;
					}
				} else if (!pointMatchesTrigger(relX, relY, (byte) 2)) {
					result = false;
				}
			} else if (!pointMatchesTrigger(relX, relY, (byte) 1)) {
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Cancels and removes each waiting listener from the front until the list is empty; clear
	 * calls this after emptying the queues.
	 */
	public final void fireListeners() {
		while (this.listeners.size() > 0)
			((AnimatedScreen) this.listeners.remove(0)).cancel();
	}

	/**
	 * Takes out the first queue whose target id matches and calls clearAll on it after it has left
	 * the list; the call does nothing when no queue matches.
	 */
	public final void removeTrigger(int windowId) {
		ActionQueue candidate = null;
		int i = 0;
		
		while (i < this.triggers.size()) {
			ActionQueue trigger = ((ActionQueue) this.triggers.elementAt(i));
			
			if (trigger.getTargetId() != windowId) {
				i++;
				continue;
			} else {
				candidate = (ActionQueue) this.triggers.remove(i);
				break;
			}
		}

		if (candidate != null) {
			candidate.clearAll();
		}
	}
	
	/**
	 * Same tier rule as hasActiveTrigger, using blocksPointerDrag with the coordinates.
	 */
	public final boolean containsAt(int x, int y) {
		boolean result = false;
		
		if (!this.suspended) {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3) && isInsideTrigger(x, y, (byte) 3))
						result = true;
				} else if (isInsideTrigger(x, y, (byte) 2)) {
					result = true;
				}
			} else if (isInsideTrigger(x, y, (byte) 1)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Counts every queue, whatever its mode, so a nonzero size can coexist with handleEvent
	 * finding no tiered queue to update.
	 */
	public final int size() { return this.triggers.size(); }

	/**
	 * Same tier rule as hasActiveTrigger, using blocksPointerHold with the coordinates.
	 */
	public final boolean hitsRegion(int relX, int relY) {
		boolean result = false;
		
		if (!this.suspended) {
			if (!hasTriggerOfType((byte) 1)) {
				if (!hasTriggerOfType((byte) 2)) {
					if (hasTriggerOfType((byte) 3) && passesTrigger(relX, relY, (byte) 3))
						result = true;
				} else if (passesTrigger(relX, relY, (byte) 2)) {
					result = true;
				}
			} else if (passesTrigger(relX, relY, (byte) 1)) {
				result = true;
			}
		}
		
		return result;
	}

	/**
	 * Checks every queue regardless of mode and ignores the suspended flag, looking only for a
	 * queue whose target id is exactly 301119.
	 */
	public final boolean hasSpecialTrigger() {
		boolean found = false;

		for (int i = 0; i < this.triggers.size(); i++) {
			if (((ActionQueue) this.triggers.elementAt(i)).getTargetId() == 301119) {
				found = true;
				break;
			}
		}
		return found;
	}
}
