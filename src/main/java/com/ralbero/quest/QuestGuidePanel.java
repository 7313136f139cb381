/*
 * Quest guide button pinned to the top-right corner of its container. QuestPanelPainter sets
 * selectedQuest on every frame and calls drawQuest to show the icon, text, badge, progress,
 * teacher and animation. QuestPanelStateListener sets guideShowing while the button is held, which
 * enlarges the icon. A click goes through QuestPanelClickHandler to the static openQuest. That
 * method either walks the player toward a target and installs an arrival listener, or opens the
 * screen the quest's kind and sub type need. The static trackedQuest and targetSpirit fields carry
 * the walk target over to SpiritArrivalListener.
 */
package com.ralbero.quest;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.game.ui.GameResources;
import com.ralbero.quest.model.Quest;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.item.data.ItemRegistry;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.dailytask.DayQuestWindow;
import com.ralbero.b.a.a.a.b.enhance.EnhanceDialog;
import com.ralbero.b.a.a.a.b.lifehunting.LifeHuntingPanel;
import com.ralbero.b.a.a.a.b.spell.SpellPanel;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.b.a.a.a.b.stage.stamina.StageSelectScreen;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

public final class QuestGuidePanel extends ActionButton
{

    /**
     * Set by the constructor and cleared in release.
     */
    private static QuestGuidePanel instance;
    /**
     * Written by openQuest before a spirit walk starts. SpiritArrivalListener checks it for null
     * on arrival.
     */
    static Quest trackedQuest;
    /**
     * The spirit found in ObjectPool for the tracked quest. SpiritArrivalListener binds it into
     * TaskWindow on arrival. It stays null when the pool has no spirit of that type.
     */
    static BattleUnit targetSpirit;
    /**
     * Loaded lazily by drawQuest the first time the teacher is needed, so release must check it
     * for null.
     */
    Texture teacherImage;
    Oscillator guideMask;
    /**
     * Replaced on every paint by QuestPanelPainter with the manager's current quest. The click
     * handler passes it to openQuest, so a click acts on whatever was drawn last.
     */
    Quest selectedQuest;
    Texture leaderBgImage;
    /**
     * Status badges. drawQuest uses index 0 for status 0, index 1 for status 1 and index 3 for
     * status 3.
     */
    Texture iconImages[];
    /**
     * True only while the button is held. drawQuest then adds 30 px to each icon dimension.
     */
    boolean guideShowing;
    LoopAnimation guideAnimation;

    public QuestGuidePanel(Container container)
    {
        selectedQuest = null;
        leaderBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/quests/quest_leader_bg.png");
        iconImages = (new Texture[] {
            DefaultPlatform.getDefault().loadTexture("/images/ui/quests/icon_1_0.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/quests/icon_1_1.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/quests/icon_2_0.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/quests/icon_2_1.png")
        });
        guideShowing = false;
        guideAnimation = null;
        instance = this;
        // Places the panel flush with the container's right edge at the top. For example, a 1280
        // px container and a 200x100 background give x = 1060, width 220 and height 110, so the
        // right edge is at 1280.
        super.setBounds((container.getWidth() - leaderBgImage.getWidth()) - 20, 0, leaderBgImage.getWidth() + 20, leaderBgImage.getHeight() + 10);
        super.setId(8002001);
        super.setText("\u4efb\u52a1\u5f15\u5bfc");
        super.setCommandKey(2);
        super.setButtonPainter(new QuestPanelPainter(this));
        super.setHandler(new QuestPanelClickHandler(this));
        super.setListener(new QuestPanelStateListener(this));
    }

    // Draws the selected quest's icon, text lines, status badge, progress, the guide teacher and the animation.
    void drawQuest(Renderer renderer, int textColor, int x, int y, int width, int height)
    {
        Texture icon = selectedQuest.getIcon();
        if(icon != null)
        {
            // The icon box is the background size plus 6, or plus 36 while held. It is centred
            // horizontally and its bottom sits at y + height + 3. With a 200x100 background and
            // height 110, the box is 206x106 and its top is at y + 7.
            int iconWidth = leaderBgImage.getWidth() + 6;
            int iconHeight = leaderBgImage.getHeight() + 6;
            if(guideShowing)
            {
                iconWidth += 30;
                iconHeight += 30;
            }
            int iconX = x + (width - iconWidth) / 2;
            int iconY = ((y + 6) + height) - iconHeight - 3;
            renderer.save();
            renderer.setClip(iconX, iconY, iconWidth, iconHeight);
            renderer.drawImageRegion(icon, iconX, iconY, iconWidth, iconHeight, 0, 0, icon.getWidth(), icon.getHeight());
            renderer.restore();
        }
        // Text stacks upward from the bottom in the order suffix, status, chapter. Each line sits
        // half a line height plus 10 px above the previous one.
        int suffixY = (y + 6 + height) - renderer.getFont().getLineHeight();
        renderer.drawText(selectedQuest.getSuffix(), textColor, 0x110d07, FrameRenderer.centerTextX(renderer, selectedQuest.getSuffix(), x, width), suffixY, Alignment.LEFT);
        int statusY = suffixY - (renderer.getFont().getLineHeight() / 2 + 10);
        renderer.drawText(selectedQuest.getStatusText(), textColor, 0x110d07, FrameRenderer.centerTextX(renderer, selectedQuest.getStatusText(), x, width), statusY, Alignment.LEFT);
        int chapterY = statusY - (renderer.getFont().getLineHeight() / 2 + 10);
        renderer.drawText(selectedQuest.getChapter(), textColor, 0x110d07, FrameRenderer.centerTextX(renderer, selectedQuest.getChapter(), x, width), chapterY, Alignment.LEFT);
        // Status 0, 1 and 3 each draw a badge at the panel's top-left. Any other status draws no
        // badge.
        if(selectedQuest.getStatus() == 0)
            renderer.drawImage(iconImages[0], x - 3, y + 12);
        else
        if(selectedQuest.getStatus() == 1)
            renderer.drawImage(iconImages[1], x - 3, y + 12);
        else
        if(selectedQuest.getStatus() != 2 && selectedQuest.getStatus() == 3)
            renderer.drawImage(iconImages[3], x - 3, y + 12);
        // Progress is shown only for multi-step quests in status 2 or 3. It is drawn at a fixed
        // screen y of 20 in a size-18 font, and the previous font is restored afterwards.
        if(selectedQuest.getMaxProgress() > 1 && (selectedQuest.getStatus() == 2 || selectedQuest.getStatus() == 3))
        {
            int progressX = (x + 10 + width) - 50;
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize18);
            renderer.drawText(selectedQuest.getProgress(), 0xe6d7b5, 0x110d07, progressX, 20, Alignment.LEFT);
            renderer.setFont(oldFont);
        }
        // The teacher hint appears only for players below level 12 while TriggerManager holds no
        // triggers. The clip is widened to the whole screen because the teacher is drawn left of
        // the panel, outside its bounds.
        if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 12 && TriggerManager.getInstance().size() == 0)
        {
            if(teacherImage == null)
                teacherImage = DefaultPlatform.getDefault().loadTexture("/images/ui/guide/teacher02.png");
            if(guideMask == null)
                guideMask = new Oscillator((byte)1);
            renderer.save();
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            // The base point is the teacher's width plus 10 px left of the panel, centred
            // vertically. The Oscillator turns it into the actual draw position.
            int position[] = guideMask.computeHorizontal(x - teacherImage.getWidth() - 10, (height - teacherImage.getHeight()) / 2 + y);
            renderer.drawImage(teacherImage, position[0], position[1]);
            renderer.restore();
        }
        // Created once and drawn every frame 10 px left of and 10 px below the panel centre.
        if(guideAnimation == null)
            guideAnimation = new LoopAnimation("/ani/ui/1007.ani");
        guideAnimation.draw((width / 2 + x) - 10, height / 2 + y + 10);
    }

    // Walks the player to the quest's target or opens the screen the quest needs.
    public static void openQuest(Quest quest)
    {
        // A null quest or a status 0 quest does nothing.
        if(quest == null || quest.getStatus() == 0)
            return;
        // A positive target NPC id is used as a spirit type id. This branch is checked before
        // status and kind.
        if(quest.getTargetNpcId() > 0)
        {
            // Both statics must be set before the walk starts, because SpiritArrivalListener reads
            // them when the player arrives.
            trackedQuest = quest;
            short spiritId = quest.getTargetNpcId();
            targetSpirit = ObjectPool.getInstance().findByType(spiritId);
            Log.print(Log.categories[4][0], "\u4efb\u52a1[" + quest.getId() + "]\u9700\u8981\u5bfb\u5f84\u7684\u7cbe\u7075ID\u4e3a[" + quest.getTargetNpcId() + "],\u8be5\u7cbe\u7075=" + targetSpirit);
            // The spirit is not in the pool, so its id is written to packet 12433 and sent. The
            // player does not move in this call.
            if(targetSpirit == null)
            {
                Packet packet = Packet.create(12433);
                packet.getTrailer().writeShort(spiritId);
                packet.getBody().writeShort(spiritId);
                packet.send();
            } else
            {
                short position[] = targetSpirit.getPosition();
                // The listener is registered before moveTo so the arrival callback is in place.
                // The target is 32 units below the spirit's position.
                GameManager.getInstance().getPlayerStats().getPlayer().setStateListener(new SpiritArrivalListener());
                GameManager.getInstance().getPlayerStats().getPlayer().moveTo(position[0], (short)(position[1] + 32));
            }
        } else
        if(quest.getStatus() == 3)
        {
            // Status 3 starts the day quest window, regardless of kind.
            DayQuestWindow.getInstance().start();
        } else
        if(quest.getKind() == 4)
        {
            // Kind 4 uses the quest count to pick a panel: 1102, 1104 or 1105. Any other count
            // opens nothing.
            switch(quest.getCount())
            {
            case 1102:
                SpellPanel.getInstance().start();
                break;

            case 1104:
                EnhanceDialog.getInstance().start();
                break;

            case 1105:
                LifeHuntingPanel.getInstance().start();
                break;

            default:
                break;
            }
        } else
        if(quest.getKind() != 3 && quest.getKind() != 2)
        {
            quest.getKind();
        } else
        if(quest.getSubType() == 1)
        {
            // Only kinds 2 and 3 reach the sub type branches below.
            if(quest.getCategory() == 1)
            {
                // Picks the first registry item whose stack size is 0 and uses its min and max
                // level as the x and y walk target. It returns after the first match, or without
                // moving if no item matches.
                for(int i = 0; i < ItemRegistry.getInstance().toArray().length; i++)
                {
                    if(ItemRegistry.getInstance().toArray()[i].getStackSize() == 0)
                    {
                        short target[] = {
                            ItemRegistry.getInstance().toArray()[i].getMinLevel(), ItemRegistry.getInstance().toArray()[i].getMaxLevel()
                        };
                        // QuestArrivalListener refreshes the craft view for this quest once the
                        // walk ends.
                        GameManager.getInstance().getPlayerStats().getPlayer().setStateListener(new QuestArrivalListener(quest));
                        GameManager.getInstance().getPlayerStats().getPlayer().moveTo(target[0], target[1]);
                        return;
                    }
                }
                return;
            }
            // Sub type 1 with a category other than 1 refreshes the craft view at once, as the
            // arrival listener would.
            int craftLevel = CraftHelper.getCraftLevel(quest.getSubType(), quest.getExtra());
            CraftHelper.refreshCraft(quest.getSubType(), craftLevel, quest.getExtra());
        } else
        if(quest.getSubType() == 2)
        {
            int craftLevel = CraftHelper.getCraftLevel(quest.getSubType(), quest.getExtra());
            CraftHelper.refreshCraft(quest.getSubType(), craftLevel, quest.getExtra());
        } else
        if(quest.getSubType() == 3)
        {
            // Sub type 3 marks the stage target before starting the selection screen. Any other
            // sub type opens StageScreen.
            StageSelectScreen.getInstance().markTargetCompleted();
            StageSelectScreen.getInstance().start();
        } else
        {
            StageScreen.getInstance().start();
        }
    }

    @Override
    public final void release()
    {
        // Textures are disposed and nulled here, so the panel must not be painted after release.
        // teacherImage exists only if the guide was ever shown.
        instance = null;
        leaderBgImage.dispose();
        leaderBgImage = null;
        if(teacherImage != null)
        {
            teacherImage.dispose();
            teacherImage = null;
        }
        // Each of the four badges was loaded in the constructor, so none of them is null here.
        for(int i = 0; i < iconImages.length; i++)
        {
            iconImages[i].dispose();
            iconImages[i] = null;
        }

        if(guideAnimation != null)
        {
            guideAnimation = null;
        }
    }
}
