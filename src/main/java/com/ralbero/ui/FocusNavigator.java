/*
 * Keeps an ordered list of the focusable widgets of one Window and uses it for key routing and
 * directional focus moves. refresh rebuilds the list from the window's content tree; the other
 * methods only read it, apart from removeItem dropping an entry, so widgets added or shown later
 * stay unknown until refresh runs again. Focus is each widget's own flag: every method scans the
 * list and acts on the first item whose isFocused is true. The four focus methods first offer a
 * key to the focused widget and, if it does not take it, move focus to the nearest widget in that
 * direction by screen coordinates.
 */
package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;

public final class FocusNavigator {
   
   /**
    * Order is tree order of the content children, then the close button, then the content area;
    * entries are not checked for duplicates.
    */
   private java.util.Vector items = new java.util.Vector();
   /**
    * Supplies the content area and close button to refresh and receives cancelInput from the key
    * methods.
    */
   private Window window;

   
   public FocusNavigator(Window window) {
      this.window = window;
   }


   /**
    * Walks the tree depth-first, adding each visible, interactive widget in child order, so the
    * list order follows the layout tree.
    */
   private void collectFocusable(java.util.Vector children) {
      for (int i = 0; i < children.size(); i++) {
         Widget _ch = (Widget) children.elementAt(i);
         // The loop lets a TabbedPanel replace _ch with its selected tab and run the same checks
         // on it; for tabs [A, B] with index 1, B is tested, and an index of -1 or 2 collects
         // nothing beneath the panel.
         while (true) {
            if(_ch.isVisible() && _ch.isInteractive()) {
               addItem(_ch);
            }
            if (_ch instanceof TabbedPanel) {
               TabbedPanel tp = (TabbedPanel) _ch;
               if (tp.getSelectedIndex() >= 0 && tp.getSelectedIndex() <= tp.getChildren().size() - 1) {
                  // descend into the selected tab
                  _ch = ((Widget) tp.getChildren().elementAt(tp.getSelectedIndex()));
                  continue;
               }
            }
            else {
               // A TabbedPanel never reaches this branch, so only its selected tab is visited; an
               // invisible container's subtree is skipped, while an invisible TabbedPanel's
               // selected tab is still descended into.
               if (_ch instanceof Container) {
                  Container cont = (Container) _ch;
                  if (cont.isVisible()) {
                     collectFocusable(cont.getChildren());
                  }
               }
            }
            break;
         }
      }
   }

   private void addItem(Widget w) {
      items.add(w);
   }


   /**
    * Only the first item that is both interactive and focused receives handleKeyPress with 0; with
    * none focused nothing happens.
    */
   final void pressFocused() {
      for (int i = 0; i < items.size(); i++) {
         Widget element = (Widget) items.elementAt(i);
         if (element.isInteractive() && element.isFocused()) {
            element.handleKeyPress((byte) 0);
            break;
         }
      }
   }

   /**
    * The key was pressed.
    *
    * @param keyCode The key code.
    */
   final void keyPressed(int keyCode) {
      // Key code 8 cancels window input first and is then still dispatched like any other key.
      if (DefaultPlatform.getDefault().getInputMode() == 1) {
         if (keyCode == 8) {
            window.cancelInput();
         }
         // Every interactive item before the focused one receives the event too, and items after
         // it receive nothing; with items [a, b non-interactive, c focused, d], a and c get the
         // key, while with none focused every interactive item gets it.
         for (int i = 0; i < items.size(); i++) {
            Widget element = ((Widget) items.elementAt(i));
            if (element.isInteractive()) {
               if (!element.isFocused()) {
                  element.handleKeyEvent(keyCode, (byte) 0);
               }
               else {
                  // For the focused item key code 2 goes to handleKeyPress instead of
                  // handleKeyEvent.
                  if (keyCode == 2) {
                     element.handleKeyPress((byte) 0);
                  }
                  else {
                     element.handleKeyEvent(keyCode, (byte) 0);
                  }
                  break;
               }
            }
         }
      }
      else {
         // In any other input mode only the first focused item gets the key, without checking
         // isInteractive.
         for (int i = 0; i < items.size(); i++) {
            Widget element = ((Widget) items.elementAt(i));
            if (element.isFocused()) {
               element.handleKeyEvent(keyCode, (byte) 0);
               break;
            }
         }
      }
   }

   /**
    * Vector.remove drops only the first equal entry and leaves the widget's focus flag as it is.
    */
   public final void removeItem(Widget w) {
      items.remove(w);
   }

   /**
    * Same lookup as pressFocused, passing 1 instead of 0.
    */
   final void releaseFocused() {
      for (int i = 0; i < items.size(); i++) {
         Widget element = (Widget) items.elementAt(i);
         if (element.isInteractive() && element.isFocused()) {
            element.handleKeyPress((byte) 1);
            break;
         }
      }
   }

   /**
    * The key was released.
    *
    * @param keyCode The key code.
    */
   final void keyReleased(int keyCode) {
      // Routes exactly as keyPressed does, passing 1 instead of 0 to the widget calls.
      if (DefaultPlatform.getDefault().getInputMode() == 1) {
         if (keyCode == 8) {
            window.cancelInput();
         }
         for (int i = 0; i < items.size(); i++) {
            Widget element = ((Widget) items.elementAt(i));
            if (element.isInteractive()) {
               if (!element.isFocused()) {
                  element.handleKeyEvent(keyCode, (byte) 1);
               }
               else {
                  if (keyCode == 2) {
                     element.handleKeyPress((byte) 1);
                  }
                  else {
                     element.handleKeyEvent(keyCode, (byte) 1);
                  }
                  break;
               }
            }
         }
      }
      else {
         for (int i = 0; i < items.size(); i++) {
            Widget element = ((Widget) items.elementAt(i));
            if (element.isFocused()) {
               element.handleKeyEvent(keyCode, (byte) 1);
               break;
            }
         }
      }
   }

   /**
    * Moves focus down.
    *
    * @return wasManuallyHandled
    */
   final boolean focusDown() {
      // Returns true when the focused widget consumed the key or focus moved; only the first
      // focused item in list order is considered.
      boolean handled = false;
      for (int i = 0; i < items.size(); i++) {
         Widget focusedWidget = (Widget) items.elementAt(i);
         if (focusedWidget.isFocused()) {
            // 'S' key
            if (focusedWidget.handleKey(83)) {
               handled = true;
               return handled;
            }
            else {
               // find approximately nearest down-component
               Widget nearestComp = null;
               // Candidates are items whose top edge is strictly below the focused one's, which
               // excludes the focused widget; invisible or inactive items are filtered later.
               java.util.Vector ok = new java.util.Vector();
               // first filter out components that are below
               for (int j = 0; j < items.size(); j++) {
                  Widget comp = (Widget) items.elementAt(j);
                  if (comp.getScreenY() > focusedWidget.getScreenY()) {
                     ok.add(comp);
                  }
               }

               // Exchange sort by ascending screen Y, quadratic in the candidate count, so the
               // nearest row comes first.
               for (int j = 0; j < ok.size(); j++) {
                  for (int j2 = j + 1; j2 < ok.size(); j2++) {
                     Widget comp1 = (Widget) ok.get(j);
                     Widget comp2 = (Widget) ok.get(j2);
                     if (comp1.getScreenY() > comp2.getScreenY()) {
                        ok.setElementAt(comp2, j);
                        ok.setElementAt(comp1, j2);
                     }
                  }
               }

               // The first visible, active candidate that overlaps horizontally wins outright;
               // until then the one with the smallest left-edge distance is kept, ties keeping the
               // nearer row. Focused at x 10, width 40: P at x 100 width 30 one row down does not
               // overlap and is kept, but Q at x 20 two rows down overlaps and takes focus.
               for (int j = 0; j < ok.size(); j++) {
                  Widget comp1 = (Widget) ok.elementAt(j);
                  if (comp1.isVisible() && comp1.isActive()) {
                     // Overlap means the focused left edge lies inside the candidate's span, or it
                     // starts left of the candidate and its right edge passes the candidate's left
                     // edge.
                     if (focusedWidget.getScreenX() >= comp1.getScreenX() &&
                           focusedWidget.getScreenX() < comp1.getScreenX() + comp1.getWidth() ||
                           focusedWidget.getScreenX() < comp1.getScreenX() &&
                           focusedWidget.getScreenX() + focusedWidget.getWidth() > comp1.getScreenX()) {
                        nearestComp = comp1;
                        break;
                     }
                     else {
                        if (nearestComp == null) {
                           nearestComp = comp1;
                        }
                        else {
                           int oldx = Math.abs(focusedWidget.getScreenX() - nearestComp.getScreenX());
                           int newx = Math.abs(focusedWidget.getScreenX() - comp1.getScreenX());

                           if (oldx <= newx) {
                              // everything ok
                           }
                           else {
                              nearestComp = comp1;
                           }
                        }
                     }
                  }
               }

               // With no usable candidate focus stays put and false is returned.
               if (nearestComp != null) {
                  focusedWidget.setFocused(false);
                  nearestComp.setFocused(true);
                  handled = true;
               }
               return handled;
            }
         }
      }
      // nothing focused yet: focus the first item
      if (items.size() > 0) {
         Widget element = (Widget) items.elementAt(0);
         element.setFocused(true);
         handled = true;
      }
      return handled;
   }

   /**
    * Moves focus left.
    *
    * @return wasManuallyHandled
    */
   final boolean focusLeft() {
      // Same search turned sideways: candidates have a smaller left edge, the nearest X is tried
      // first, overlap is vertical and the fallback uses the distance between top edges. When no
      // item is focused this returns false without focusing anything.
      boolean handled = false;
      for (int i = 0; i < items.size(); i++) {
         Widget focusedWidget = (Widget) items.elementAt(i);
         if (focusedWidget.isFocused()) {
            // 'A' key
            if (focusedWidget.handleKey(65)) {
               handled = true;
               break;
            }
            else {
               // find approximately nearest left-component
               Widget nearestComp = null;
               java.util.Vector ok = new java.util.Vector();
               // first filter out components that are to the left
               for (int j = 0; j < items.size(); j++) {
                  Widget comp = (Widget) items.elementAt(j);
                  if (comp.getScreenX() < focusedWidget.getScreenX()) {
                     ok.add(comp);
                  }
               }

               for (int j = 0; j < ok.size(); j++) {
                  for (int j2 = j + 1; j2 <= ok.size() - 1; j2++) {
                     Widget comp1 = (Widget) ok.elementAt(j);
                     Widget comp2 = (Widget) ok.elementAt(j2);
                     if (comp1.getScreenX() > comp2.getScreenX()) {
                        ok.setElementAt(comp2, j);
                        ok.setElementAt(comp1, j2);
                     }
                  }
               }

               // Scanning the ascending list from its end tries the candidate closest on the left
               // first.
               for (int j = ok.size() - 1; j >= 0; j--) {
                  Widget comp1 = (Widget) ok.elementAt(j);
                  if (comp1.isVisible() && comp1.isActive()) {
                     // this is most right, resolve the overlapping
                     if (focusedWidget.getScreenY() >= comp1.getScreenY() &&
                           focusedWidget.getScreenY() < comp1.getScreenY() + comp1.getHeight() ||
                           focusedWidget.getScreenY() < comp1.getScreenY() &&
                           focusedWidget.getScreenY() + focusedWidget.getHeight() > comp1.getScreenY()) {
                        nearestComp = comp1;
                        break;
                     }
                     else {
                        if (nearestComp == null) {
                           nearestComp = comp1;
                        }
                        else {
                           int oldx = Math.abs(focusedWidget.getScreenY() - nearestComp.getScreenY());
                           int newx = Math.abs(focusedWidget.getScreenY() - comp1.getScreenY());
                           // A tie keeps the candidate found earlier, which is the nearer one
                           // horizontally.
                           if (oldx <= newx) {
                              // everything ok
                           }
                           else {
                              nearestComp = comp1;
                           }
                        }
                     }
                  }
               }

               if (nearestComp != null) {
                  focusedWidget.setFocused(false);
                  nearestComp.setFocused(true);
                  handled = true;
               }
               // Leaving the loop here returns handled, just as focusDown's early return does.
               break;
            }
         }
      }
      return handled;
   }

   /**
    * Moves focus right.
    *
    * @return wasManuallyHandled
    */
   final boolean focusRight() {
      // Mirror of focusLeft for larger left edges, scanning the ascending list from its start so
      // the closest on the right comes first; with nothing focused it focuses the first item like
      // focusDown.
      boolean handled = false;
      for (int i = 0; i < items.size(); i++) {
         Widget focusedWidget = (Widget) items.elementAt(i);
         if (focusedWidget.isFocused()) {
            // 'D' key
            if (focusedWidget.handleKey(68)) {
               handled = true;
               return handled;
            }
            else {
               // find approximately nearest right-component
               Widget nearestComp = null;
               java.util.Vector ok = new java.util.Vector();
               // first filter out components that are to the right
               for (int j = 0; j < items.size(); j++) {
                  Widget comp = (Widget) items.elementAt(j);
                  if (comp.getScreenX() > focusedWidget.getScreenX()) {
                     ok.add(comp);
                  }
               }

               for (int j = 0; j < ok.size(); j++) {
                  for (int j2 = j + 1; j2 <= ok.size() - 1; j2++) {
                     Widget comp1 = (Widget) ok.elementAt(j);
                     Widget comp2 = (Widget) ok.elementAt(j2);
                     if (comp1.getScreenX() > comp2.getScreenX()) {
                        ok.setElementAt(comp2, j);
                        ok.setElementAt(comp1, j2);
                     }
                  }
               }

               for (int j = 0; j < ok.size(); j++) {
                  Widget comp1 = (Widget) ok.elementAt(j);
                  if (comp1.isVisible() && comp1.isActive()) {
                     // this is most left, resolve the overlapping
                     if (focusedWidget.getScreenY() >= comp1.getScreenY() &&
                           focusedWidget.getScreenY() < comp1.getScreenY() + comp1.getHeight() ||
                           focusedWidget.getScreenY() < comp1.getScreenY() &&
                           focusedWidget.getScreenY() + focusedWidget.getHeight() > comp1.getScreenY()) {
                        nearestComp = comp1;
                        break;
                     }
                     else {
                        if (nearestComp == null) {
                           nearestComp = comp1;
                        }
                        else {
                           int oldx = Math.abs(focusedWidget.getScreenY() - nearestComp.getScreenY());
                           int newx = Math.abs(focusedWidget.getScreenY() - comp1.getScreenY());
                           if (oldx <= newx) {
                              // everything ok
                           }
                           else {
                              nearestComp = comp1;
                           }
                        }
                     }
                  }
               }

               if (nearestComp != null) {
                  focusedWidget.setFocused(false);
                  nearestComp.setFocused(true);
                  handled = true;
               }
               return handled;
            }
         }
      }
      // nothing focused yet: focus the first item
      if (items.size() > 0) {
         Widget widget = (Widget) items.elementAt(0);
         widget.setFocused(true);
         handled = true;
      }
      return handled;
   }

   /**
    * Moves focus up.
    *
    * @return wasManuallyHandled
    */
   final boolean focusUp() {
      // Mirror of focusDown for widgets whose top edge is above, trying the largest Y first; with
      // nothing focused it returns false and focuses nothing.
      boolean handled = false;
      for (int i = 0; i < items.size(); i++) {
         Widget focusedWidget = (Widget) items.elementAt(i);
         if (focusedWidget.isFocused()) {
            // 'W' key
            if (focusedWidget.handleKey(87)) {
               handled = true;
               break;
            }
            else {
               // find approximately nearest up-component
               Widget nearestComp = null;
               java.util.Vector ok = new java.util.Vector();
               // first filter out components that are direcly above
               for (int j = 0; j < items.size(); j++) {
                  Widget comp = (Widget) items.elementAt(j);
                  if (comp.getScreenY() < focusedWidget.getScreenY()) {
                     // possible thing
                     ok.add(comp);
                  }
               }

               // sort the ok list according to y position
               for (int j = 0; j < ok.size(); j++) {
                  for (int j2 = j + 1; j2 <= ok.size() - 1; j2++) {
                     Widget comp1 = (Widget) ok.elementAt(j);
                     Widget comp2 = (Widget) ok.elementAt(j2);
                     if (comp1.getScreenY() > comp2.getScreenY()) {
                        ok.setElementAt(comp2, j);
                        ok.setElementAt(comp1, j2);
                     }
                  }
               }

               // tries to find max y component
               for (int j = ok.size() - 1; j >= 0; j--) {
                  Widget comp1 = (Widget) ok.elementAt(j);
                  if (comp1.isVisible() && comp1.isActive()) {
                     // this is most down, resolve the overlapping
                     if (focusedWidget.getScreenX() >= comp1.getScreenX() &&
                           focusedWidget.getScreenX() < comp1.getScreenX() + comp1.getWidth() ||
                           focusedWidget.getScreenX() < comp1.getScreenX() &&
                           focusedWidget.getScreenX() + focusedWidget.getWidth() > comp1.getScreenX()) {
                        nearestComp = comp1;
                        break;
                     }
                     else {
                        if (nearestComp == null) {
                           nearestComp = comp1;
                        }
                        else {
                           int oldx = Math.abs(focusedWidget.getScreenX() - nearestComp.getScreenX());
                           int newx = Math.abs(focusedWidget.getScreenX() - comp1.getScreenX());
                           if (oldx <= newx) {
                              // everything ok
                           }
                           else {
                              nearestComp = comp1;
                           }
                        }
                     }
                  }
               }

               if (nearestComp != null) {
                  // The newly focused widget's text is written to standard output on every upward
                  // move.
                  System.out.println("_new_component=" + nearestComp.getText());
                  focusedWidget.setFocused(false);
                  nearestComp.setFocused(true);
                  handled = true;
               }
               break;

            }
         }
      }
      return handled;
   }

   /**
    * Clears the flag only on listed widgets; anything not collected by the last refresh keeps its
    * focus.
    */
   final void unfocusAll() {
      for (int i = 0; i < items.size(); i++) {
         Widget element = (Widget) items.elementAt(i);
         element.setFocused(false);
      }
   }

   /**
    * The order set here decides which widget focusDown and focusRight pick when nothing is
    * focused: the first content widget found, or the close button if there is none.
    */
   public final void refresh() {
      items.clear();
      collectFocusable(window.getContentArea().getChildren());
      if (window.getCloseButton() != null) {
         // The close button is appended without a visibility or interactivity check.
         addItem(window.getCloseButton());
      }
      if (window.getContentArea().isInteractive()) {
         // The content area itself goes last and only when interactive; its visibility is not
         // checked.
         addItem(window.getContentArea());
      }
   }

}
