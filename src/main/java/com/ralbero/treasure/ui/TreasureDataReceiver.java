/*
 * Decodes three server packets for the treasure compound feature into the shared CompoundState
 * singleton, then refreshes the treasure panel. parse dispatches on protocolId. One packet
 * rebuilds every recipe with its attribute cards and board slots. One fills a single slot's gold
 * cost, level and candidate items. One marks a slot completed, updates its recipe and can append a
 * new recipe. Each body starts with a result byte and a message string, and only codes other than
 * 0 and 2 go on to read data, in exactly the byte order written here. Recipes are looked up by a
 * 1-based index that matches the layer numbers assigned while the list is built.
 */
package com.ralbero.treasure.ui;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.treasure.compose.TreasureComposeWindow;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class TreasureDataReceiver extends PacketHandler {

    /**
     * The single receiver. It is null until getInstance first runs and again after reset, which is
     * what isLoaded reports.
     */
    private static TreasureDataReceiver instance;

    public static boolean isLoaded() {
        return instance != null;
    }

    private TreasureDataReceiver() {
    }

    public static TreasureDataReceiver getInstance() {
        if (instance == null) {
            instance = new TreasureDataReceiver();
        }
        return instance;
    }

    /**
     * Handles the slot-completion result. The recipe and slot indexes come from the packet's raw
     * data through getData, and everything else comes from stream in this order: result, message,
     * power bonus, stat type, attack bonus, changed cards, then an optional new recipe. Afterwards
     * it shows a popup for the completed slot and refreshes or resets the shared state.
     */
    private void readTreasureUpdate(DataInputStream stream) 
    {
        try 
        {
        	   byte error=stream.readByte();
               String message = stream.readUTF();
               
               
               // result codes 0 and 2 carry a failure message
               if (error == 0||error== 2) 
               {
               	 new FloatingText(message,16711680,0).start();
               	 return;
               }
           // A second stream over the raw bytes from getData supplies the two indexes, independent
           // of the read position of stream.
           DataInputStream packetStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
            int recipeIndex = packetStream.readInt();
            int itemCount = packetStream.readInt();

            // Layers are numbered from 1 as recipes are appended, so layer n sits at list index
            // n-1; an index of 1 reads element 0.
            CompoundRecipe recipe = (CompoundRecipe) CompoundState.getInstance().getRecipes().get(recipeIndex - 1);
            // The second int picks the slot by its position in the board list, which equals the
            // group id given to it when the board was built.
            TreasureSlot slot = (TreasureSlot) recipe.getBoards().get(itemCount);

            slot.setState((byte) TreasureSlot.STATE_COMPLETED);

            // Adds 1/12 to the recipe's success rate each time this packet arrives, so 0.25
            // becomes 0.3333…; the rate is not capped here.
            recipe.setSuccessRate(recipe.getSuccessRate() + 0.08333333333333333D);
            recipe.setPowerBonus(stream.readInt());
            recipe.setStatType(stream.readByte());
            recipe.setAttackBonus(stream.readInt());

            // Each changed card is given by its position in the widget list, followed by a new
            // stat type and bonus, and is then marked highlighted. A count of 0 or less reads
            // nothing.
            byte highlightCount = stream.readByte();
            for (int i = 0; i < highlightCount; i++) 
            {
                int position = stream.readByte();
                ((AttributeCard)recipe.getWidgets().get(position)).setStatType(stream.readByte());
                ((AttributeCard)recipe.getWidgets().get(position)).setBonus(stream.readInt());
                ((AttributeCard)recipe.getWidgets().get(position)).setHighlighted(true);
            }
           // A true flag means another recipe follows. The next boolean becomes the state's
           // enabled flag before the recipe fields are read.
           if(stream.readBoolean()) 
           {
            CompoundState.getInstance().setEnabled(stream.readBoolean());

            CompoundRecipe newRecipe = new CompoundRecipe();
            newRecipe.setId(stream.readInt());
            newRecipe.setStatType(stream.readByte());
            newRecipe.setAttackBonus(stream.readInt());
            // Its layer is the list size plus one, so once it is appended at the end, layer n
            // again matches list index n-1.
            newRecipe.setLayer(CompoundState.getInstance().getRecipes().size() + 1);

            byte memberCount = stream.readByte();
            for (int i = 0; i < memberCount; i++) 
            {
                AttributeCard member = new AttributeCard();
                member.setRank(i);
                member.setStatType(stream.readByte());
                member.setBonus(stream.readInt());
                member.setHighlighted(stream.readBoolean());
                String statusCode = "";
                byte side = stream.readByte();
                // Joins the status bytes with commas, so a count of 3 with bytes 2, 5 and 7 gives
                // "2,5,7", and a count of 0 leaves the empty string. TreasureSlot.drawSlot splits
                // a status code of this form on commas and compares each number with a slot's
                // group id.
                for (byte k = 0; k < side; k = (byte)(k + 1)) 
                {
                    if (statusCode.length() == 0) 
                    {
                        statusCode = "" + stream.readByte();
                    } else 
                    {
                        statusCode = statusCode + "," + stream.readByte();
                    }
                }
                member.setStatusCode(statusCode);
                newRecipe.getWidgets().add(member);
            }
            byte boardSize = stream.readByte();
            int completeCount = 0;
            for (int i = 0; i < boardSize; i++) 
            {
                TreasureSlot newSlot = new TreasureSlot();
                newSlot.setId(stream.readInt());
                newSlot.setDescription(stream.readUTF());
                newSlot.setTitle(stream.readUTF());
                newSlot.setItemId(stream.readInt());
                newSlot.setState(stream.readByte());
                // The group id is the slot's position on the board, which is the number that
                // status codes refer to.
                newSlot.setGroupId(i);
                if (newSlot.getState() == TreasureSlot.STATE_COMPLETED) 
                {
                    completeCount++;
                }
                newRecipe.getBoards().add(newSlot);
            }
            // The starting rate is the share of slots already completed, so 3 of 12 gives 0.25.
            // With a board size of 0 the double division gives NaN.
            newRecipe.setSuccessRate((double) completeCount / boardSize);
            CompoundState.getInstance().getRecipes().add(newRecipe);
           }
            
            // The popup shows the item and description of the slot completed above, not of any new
            // recipe.
            ItemPopup.getInstance().setContent(slot.getItemId(), slot.getDescription());
            ItemPopup.getInstance().start();

            // When the panel is open it is refreshed from the updated state; when it is closed,
            // CompoundState.reset runs instead.
            if (TreasurePanel.isOpen()) 
            {
                TreasurePanel.getInstance().refreshAll();
            } else 
            {
                CompoundState.getInstance().reset();
            }

            packetStream.close();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        finally 
        {
            // Runs on every exit, including the early return for a failure code and an
            // IOException, so the loading dialog is closed in all cases.
            OverlayManager.closeLoadingDialog();
        }
    }

    /**
     * Drops the singleton so that isLoaded returns false and the next getInstance creates a new
     * receiver.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Handles the slot detail reply. On codes 0 and 2 it shows the message and dismisses the
     * compose window if that is open. Otherwise it reads the recipe and slot indexes from the raw
     * data, then the gold cost, level and a byte count of items from stream.
     */
    private void readTreasureItems(DataInputStream stream)
    {
        try 
        {
        	 byte error=stream.readByte();
             String message = stream.readUTF();
             
             
            if(error == 0||error== 2) 
            {
               OverlayManager.showInfoDialog("灵宝孔数据",message);
               if (TreasureComposeWindow.isOpen()) 
               {
                   TreasureComposeWindow.getInstance().dismiss();
               }
            } else 
            {
            DataInputStream packetStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
            // Despite its name, this holds the number of item entries that follow.
            byte state = 0;

            int recipeId = packetStream.readInt();
            int boardInd = packetStream.readInt();
            TreasureSlot slot = (TreasureSlot)((CompoundRecipe)CompoundState.getInstance()
                .getRecipes().get(recipeId - 1))
                .getBoards().get(boardInd);
            slot.setGoldCost(stream.readInt());
            slot.setLevel(stream.readInt());

            state = stream.readByte();

            for (byte i = 0; i < state; i = (byte)(i + 1)) 
            {
                TreasureItem item = new TreasureItem();

               // Each item is preceded by an int that is read only to keep the stream aligned with
               // the next field.
               stream.readInt();

                new PacketDecoder();
                // Fills the item's own ItemCard from the stream before the counts are read.
                PacketDecoder.readItemDetails(item.getStats(), stream);
                // The required count is set before the owned count because setOwnedCount builds
                // the label from both.
                item.setRequiredCount(stream.readShort()); 
                               item.setOwnedCount(stream.readInt());
                item.setQuality(stream.readByte());
                // Quality 2 entries carry five extra fields: kind, durability, expire time, name
                // and cooldown. Other qualities go straight on to the next item.
                if (item.getQuality() == 2) 
                {
                    item.setKind(stream.readByte()); 
                    item.setDurability(stream.readInt()); 
                    item.setExpireTime(stream.readInt()); 
                    item.setDisplayName(stream.readUTF()); 
                    item.setCooldown(stream.readInt());
                }
                // An item whose stat card has sub type 4 becomes the slot's selected item and
                // replaces any previous one; every other item is appended to the slot's list.
                if (item.getStats().getSubType() == 4) 
                {
                    slot.setSelectedItem(item); 
                  } else {
                    slot.getItemList().add(item);
                }
            }

            // When the compound dialog is not open, the list just filled is released and emptied
            // again, so candidate items are kept only while that dialog shows. The selected item
            // stays in place.
            if ((!CompoundDialog.isOpen()) && 
                (slot != null) && (slot.getItemList() != null))
            {
                slot.clearItems();
            }

            packetStream.close();
        } } catch (IOException e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on protocolId; ids not listed here are ignored.
     */
    @Override
    public final void parse(DataInputStream stream) {
        switch (protocolId) {
            case 3183105:
                try 
                {
                	 byte error=stream.readByte();
                     String message = stream.readUTF();
                     
                // On a failure code the message goes to an info dialog and, when the panel is
                // open, to its description. Nothing is decoded.
                if (error == 0||error== 2) 
                {
               	 OverlayManager.showInfoDialog("灵宝系统", message);
               	 if (TreasurePanel.isOpen()) {
                         TreasurePanel.getInstance().setDescription(message);
                         TreasurePanel.getInstance().refreshAll();
                     }
               	 return;
               }	
               else
               {	
                    CompoundState compoundState = CompoundState.getInstance();
                    byte recipeCount = 0;

                    compoundState.setTier(stream.readByte());
                    compoundState.setEnabled(stream.readBoolean());
                    recipeCount = stream.readByte(); 

                    // Clears the existing recipes first, so the list holds only this packet's
                    // recipes, numbered from layer 1.
                    compoundState.releaseAll();

                    for (int i = 0; i < recipeCount; i++) 
                    {
                        CompoundRecipe recipe = new CompoundRecipe();
                        recipe.setId(stream.readInt());
                        recipe.setRequiredLevel(stream.readShort()); 
                        recipe.setPowerBonus(stream.readInt());
                        recipe.setStatType(stream.readByte()); 
                        recipe.setAttackBonus(stream.readInt()); 
                        // Layers start at 1, so an index sent in a later packet, minus one, finds
                        // this recipe in the list.
                        recipe.setLayer(i + 1);

                        byte memberCount = stream.readByte();
                        for (int j = 0; j < memberCount; j++) 
                        {
                            AttributeCard member = new AttributeCard();
                            member.setRank(j);
                            member.setStatType(stream.readByte());
                            member.setBonus(stream.readInt()); 
                            member.setHighlighted(stream.readBoolean()); 
                            byte statusCount = stream.readByte();
                            String statusCode = "";
                            // Uses the same comma join as readTreasureUpdate, so bytes 4 and 9
                            // give "4,9".
                            for (int k = 0; k < statusCount; k++) 
                            {
                                if (k == 0) 
                                {
                                    statusCode = "" + stream.readByte();
                                } else 
                                {
                                    statusCode = statusCode + "," + stream.readByte();
                                }
                            }
                            member.setStatusCode(statusCode);
                            recipe.getWidgets().add(member);
                        }

                        byte boardCount = stream.readByte();
                        int completeCount = 0;
                        for (int j = 0; j < boardCount; j++) 
                        {
                            TreasureSlot slot = new TreasureSlot();
                            slot.setId(stream.readInt());
                            slot.setDescription(stream.readUTF());
                            slot.setTitle(stream.readUTF());
                            slot.setItemId(stream.readInt());
                            slot.setState(stream.readByte()); 
                            slot.setGroupId(j);
                            if (slot.getState() == TreasureSlot.STATE_COMPLETED) 
                            {
                                completeCount++;
                            }
                            recipe.getBoards().add(slot);
                        }

                        // The share of completed slots, so 6 of 12 gives 0.5.
                        recipe.setSuccessRate((double) completeCount / boardCount);

                        compoundState.getRecipes().add(recipe);
                    }
                    if (TreasurePanel.isOpen()) {
                        TreasurePanel.getInstance().refreshAll();
                    } else {
                        compoundState.reset();
                    }
               }
                } catch (IOException e) 
                {
                    e.printStackTrace();
                }
                break;
            case 3183361:
                readTreasureItems(stream);
                break;
            case 3183617:
                readTreasureUpdate(stream);
        }
    }
}
