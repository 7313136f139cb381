/*
 * Process-wide holder for the current rendezvous state, config and paged item list. The packet
 * handler fills the state, and RendezvousWindow turns its items into pages with buildPages(). The
 * window's cancel() calls release(), after which getInstance() starts over with a fresh state and
 * config.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.equip.upgrade.ItemCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class RendezvousManager {
   private static RendezvousManager instance = new RendezvousManager();
   private RendezvousState state = new RendezvousState();
   private RendezvousConfig config = new RendezvousConfig();
   /**
    * Each entry is a Vector page of up to six ItemCards; buildPages() fills the list and release()
    * empties it.
    */
   private List pages = new ArrayList();

   private RendezvousManager() {
   }

   public static RendezvousManager getInstance() {
      // release() drops the instance, so it is created again on demand
      if (instance == null) {
         instance = new RendezvousManager();
      }

      return instance;
   }

   public final void release() {
      this.pages.clear();
      this.state.release();
      instance = null;
   }

   public final RendezvousState getState() {
      return this.state;
   }

   public final RendezvousConfig getConfig() {
      return this.config;
   }

   public final List buildPages() {
      // items are split into pages of six
      int count = this.state.getItems().size();
      // This is ceiling division. 13 items give 13 / 6 + 1 = 3 pages of 6, 6 and 1; 12 items give
      // 2 pages; no items give 0 pages and an empty list.
      int pageCount = count % 6 == 0 ? count / 6 : count / 6 + 1;

      for (int page = 0; page < pageCount; page++) {
         List pageItems = this.pages;
         int startIndex = page * 6;
         Vector pageVector = new Vector();

         for (int j = 0; j < 6; j++) {
            // Ends the last, partial page at the end of the item list.
            if (startIndex + j == this.state.getItems().size()) {
               break;
            }

            ItemCard card = (ItemCard)this.state.getItems().get(startIndex + j);
            pageVector.add(card);
         }

         pageItems.add(pageVector);
      }

      return this.pages;
   }
}
