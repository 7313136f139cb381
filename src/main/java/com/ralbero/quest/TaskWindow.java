/*
 * Runs the single modal window that lists a battle unit's option entries and lets the player
 * accept or complete quests. bindModule must come first: it stores the unit, takes its
 * OptionSprite and schedules the window, and onInit, refreshTaskList and hasTaskInState all read
 * that unit and list. onInit loads the textures that TaskItemRenderer and the button painters
 * draw, builds the scroll panel and fills it through refreshTaskList. showTaskDetail swaps the
 * list for a detail view whose action button, built by addActionButtons, sends a packet, updates
 * the task status and rebuilds the list. cancel ends the singleton and releases the textures.
 */
package com.ralbero.quest;

import com.ralbero.app.cache.TextCache;
import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.TimedEffect;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.quest.registry.Labeled;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.BgPanel0104Renderer;
import com.ralbero.ui.panel.WindowTitleRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.ScheduledItem;

import java.util.Vector;

/**
 * Singleton UI window that aggregates quest tasks, exposing actions to accept or complete quests through server packets.
 */
public final class TaskWindow extends AnimatedScreen implements ScheduledItem {

    /**
     * Set by getInstance and cleared only by cancel; isOpen reports whether it is set.
     */
    private static TaskWindow instance;
    
    /**
     * The textures below are loaded in onInit and released in cancel. They are package-visible so
     * that the row and detail painters can draw them.
     */
    Texture lineIcon;
    Texture containerBg;
    Texture nameBg;
    Texture functionIcon;
    Texture expIcon;
    Texture moneyIcon;
    Texture listBg;
    Texture questIcon;
    Texture closeIcon;

    BattleUnit module;
    /**
     * The unit's OptionSprite found under the SpriteRender.Option action name; rows are built from
     * its live task Vector.
     */
    private OptionSprite taskList;

    ScrollPanel listView;
    BgPanel0104Renderer selector;
    WindowTitleRenderer layout;
    private ButtonPainter itemRenderer;

    /**
     * Title text for the window. showTaskDetail and refreshTaskList overwrite it, and cancel
     * releases it.
     */
    Cursor titleText;
    
    /**
     * Set to the chosen task's label when a detail view opens, and to the unit's name when an
     * action button fires.
     */
    String pendingName;

    private TaskWindow() {
        selector = new BgPanel0104Renderer();
        layout = new WindowTitleRenderer();
        itemRenderer = new TaskItemRenderer(this);
        titleText = DefaultPlatform.getDefault().createText("");
        pendingName = null;
    }

    /**
     * Creates the window lazily. After cancel clears the field, the next call builds a new,
     * unbound window that needs bindModule again.
     */
    public static TaskWindow getInstance() {
        if (instance == null) {
            instance = new TaskWindow();
        }
        return instance;
    }


    /**
     * Lays out one row of 55-pixel squares at y 15: experience at x 25, money at 90, then one
     * reward per task step from x 155 in 65-pixel steps. The action button is right-aligned 20
     * pixels from the container edge; e.g. a 570-wide container with a 180-wide button puts it at
     * x 370.
     */
    private void addActionButtons(Container container, QuestTaskRef questTask, String actionText, int buttonWidth) {
        ActionButton expButton = new ActionButton();
        expButton.setBounds(25, 15, 55, 55);
        expButton.setRenderer(new ButtonPainter() {
            @Override
            public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object o, ActionButton button) {
                // Icons are scaled by the button width over the background texture width, in whole
                // percent. E.g. a 110-wide background in a 55-wide button gives scale 50, so a
                // 40×40 icon is drawn 20×20 in the middle.
                int scale = width * 100 / containerBg.getWidth();
                renderer.drawSpriteRegion(containerBg, x, y, width, height, 0, 0, containerBg.getWidth(), containerBg.getHeight());
                int iconW = expIcon.getWidth() * scale / 100;
                int iconH = expIcon.getHeight() * scale / 100;
                renderer.drawSpriteRegion(expIcon, x + (width - iconW) / 2,
                        y + (height - iconH) / 2, iconW, iconH, 0, 0,
                        expIcon.getWidth(), expIcon.getHeight());
            }
        });
        container.addChild(expButton);

        int moneyX = 25 + expButton.getWidth() + 10;
        ActionButton moneyButton = new ActionButton();
        moneyButton.setBounds(moneyX, 15, 55, 55);
        moneyButton.setRenderer(new ButtonPainter() {
            @Override
            public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object o, ActionButton button) {
                int scale = width * 100 / containerBg.getWidth();
                renderer.drawSpriteRegion(containerBg, x, y, width, height, 0, 0, containerBg.getWidth(), containerBg.getHeight());
                int iconW = moneyIcon.getWidth() * scale / 100;
                int iconH = moneyIcon.getHeight() * scale / 100;
                renderer.drawSpriteRegion(moneyIcon, x + (width - iconW) / 2,
                        y + (height - iconH) / 2, iconW, iconH, 0, 0,
                        moneyIcon.getWidth(), moneyIcon.getHeight());
            }
        });
        container.addChild(moneyButton);

        // Reward slots advance by the experience button's width plus 10, which matches the
        // 55-pixel squares.
        int rewardX = moneyX + (expButton.getWidth() + 10);
        for (int idx = 0; idx < questTask.getTask().getSteps().length; idx++) {
            ActionButton rewardButton = new ActionButton();
            rewardButton.setBounds(rewardX, 15, 55, 55);
            rewardButton.setText("物品");
            // Each reward button carries its step as user data. Its painter treats that as an
            // ItemCard and draws only the background when it is null.
            rewardButton.setUserData(questTask.getTask().getSteps()[idx]);
            rewardButton.setRenderer(new ButtonPainter() {
                @Override
                public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object o, ActionButton button) {
                    int scale = width * 100 / containerBg.getWidth();
                    renderer.drawSpriteRegion(containerBg, x, y, width, height, 0, 0, containerBg.getWidth(), containerBg.getHeight());
                    if (o != null) {
                        ItemCard card = (ItemCard) o;
                        int drawW = card.getIconWidth() * scale / 100;
                        int drawH = card.getIconHeight() * scale / 100;
                        card.drawCard(renderer, x + (width - drawW) / 2,
                                y + (height - drawH) / 2, drawW, drawH, true);
                    }
                }
            });
            container.addChild(rewardButton);
            rewardX += rewardButton.getWidth() + 10;
        }

        ActionButton actionButton = new ActionButton();
        actionButton.setText(actionText);
        actionButton.setId(8002004);
        actionButton.setFont(GameResources.fontSize26);
        actionButton.setUserData(questTask);
        actionButton.setBounds(container.getWidth() - 20 - buttonWidth, 15, buttonWidth, 55);
        actionButton.setHandler(new ActionButtonHandler() {
            @Override
            public final void onAction(ActionButton button) {
                SoundBank.getInstance().play(1007);
                pendingName = module.getUnitName();
                QuestTaskRef taskRef = (QuestTaskRef) button.getUserData();
                // The button's own text picks the branch, so the actionText values passed by
                // showTaskDetail must match these literals exactly.
                if ("完成".equalsIgnoreCase(button.getText())) {
                    // Completing needs at least one free slot per task step; with no steps the
                    // slot check is skipped.
                    if (taskRef.getTask().getSteps().length > 0
                            && SlotRegistry.getInstance().countAllFreeSlots() < taskRef.getTask().getSteps().length) {
                        OverlayManager.showInfoDialog("任务提示", "背包空间不足，无法完成任务！");
                    } else {
                        Packet packet = Packet.create(12304);
                        packet.getTrailer().writeInt(taskRef.getTask().getId());
                        packet.send();
                        // Status 4 is set locally right after sending, without waiting for a
                        // reply, so the rebuilt list and hasTaskInState already see the task as
                        // turned in.
                        taskRef.getTask().setStatus((byte) 4);
                        if (taskRef.getTask().getMaxLevel() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMaxLevel(), 
                                    GuideScripts.getScript(taskRef.getTask().getMaxLevel()));
                        }
                        QuestTaskRef.dispatchTask(taskRef);
                        refreshTaskList();
                        // With no task left in status 1 the window closes; otherwise the level
                        // hint may be registered again.
                        if (!hasTaskInState((byte) 1)) {
                            dismiss();
                        } else {
                            playTaskHint();
                        }
                        new TimedEffect("/ani/ui/12008.ani", 640, 360).start();
                        SoundBank.getInstance().play(3002);
                    }
                } else if ("接受任务".equalsIgnoreCase(button.getText())) {
                    Packet packet = Packet.create(12296);
                    packet.getTrailer().writeInt(taskRef.getTask().getId());
                    packet.send();

                    // Kind 1 moves the task to status 3 and may register scripts for both its
                    // level and count values. Kinds 2 to 4 move it to status 2 with only the level
                    // script. Any other kind keeps its status but still sends the packet and
                    // refreshes.
                    if (taskRef.getTask().getKind() == 1) {
                        taskRef.getTask().setStatus((byte) 3);
                        if (taskRef.getTask().getMinLevel() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMinLevel(),
                                    GuideScripts.getScript(taskRef.getTask().getMinLevel()));
                        }
                        if (taskRef.getTask().getMinCount() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMinCount(),
                                    GuideScripts.getScript(taskRef.getTask().getMinCount()));
                        }
                    } else if (taskRef.getTask().getKind() == 2) {
                        taskRef.getTask().setStatus((byte) 2);
                        if (taskRef.getTask().getMinLevel() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMinLevel(),
                                    GuideScripts.getScript(taskRef.getTask().getMinLevel()));
                        }
                    } else if (taskRef.getTask().getKind() == 3) {
                        taskRef.getTask().setStatus((byte) 2);
                        if (taskRef.getTask().getMinLevel() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMinLevel(),
                                    GuideScripts.getScript(taskRef.getTask().getMinLevel()));
                        }
                    } else if (taskRef.getTask().getKind() == 4) {
                        taskRef.getTask().setStatus((byte) 2);
                        if (taskRef.getTask().getMinLevel() > 0) {
                            new GuideScripts();
                            TriggerManager.getInstance().register(taskRef.getTask().getMinLevel(),
                                    GuideScripts.getScript(taskRef.getTask().getMinLevel()));
                        }
                    }

                    QuestTaskRef.dispatchTask(taskRef);
                    refreshTaskList();
                    // When no status 1 task is left, the accepted quest opens in QuestGuidePanel
                    // and the window closes.
                    if (!hasTaskInState((byte) 1)) {
                        QuestGuidePanel.openQuest(taskRef.getTask());
                        dismiss();
                    }
                    new TimedEffect("/ani/ui/12007.ani", 640, 360).start();
                    SoundBank.getInstance().play(3001);
                }
            }
        });
        container.addChild(actionButton);
    }

    /**
     * Linear scan that stops at the first quest reference in the given status; non-quest entries
     * are skipped.
     */
    private boolean hasTaskInState(byte state) {
        boolean result = false;
        for (int i = 0; i < taskList.getTasks().size(); i++) {
            Object entry = taskList.getTasks().elementAt(i);
            if (entry instanceof QuestTaskRef
                    && ((QuestTaskRef) entry).getTask().getStatus() == state) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Shows the detail view of the selected task, or a notice when it cannot be accepted or was already turned in.
     */
    final void showTaskDetail(QuestTaskRef taskRef) {
        // Each status gets one response: 0 shows the requirement text, 1 and 3 replace the list
        // with a detail view holding the accept or complete button, 2 hands the quest to
        // QuestGuidePanel and closes, and 4 only shows a notice. Any other status does nothing.
        if (taskRef.getTask().getStatus() == 0) {
            TextCache.getInstance();
            OverlayManager.showInfoDialog(TextCache.passThrough("Option模块:<#不能接收#>"),
                    taskRef.getTask().getRequirementText());
        } else if (taskRef.getTask().getStatus() == 1) {
            titleText.setText(taskRef.getTask().getLongTitle());
            // Resetting the scroll panel drops the task rows, so only refreshTaskList brings the
            // list back.
            listView.reset();
            Container detail = new Container();
            detail.setBounds(0, 0, listView.getWidth(), 190);
            listView.addChild(detail);
            Container content = new Container();
            content.setBounds(0, 0, detail.getWidth(), detail.getHeight());
            content.setPainter(new QuestIconCenteredPainter(this));
            detail.addChild(content);
            addActionButtons(content, taskRef, "接受任务", 180);
            pendingName = taskRef.getLabel();
        } else if (taskRef.getTask().getStatus() == 2) {
            QuestGuidePanel.openQuest(taskRef.getTask());
            dismiss();
        } else if (taskRef.getTask().getStatus() == 3) {
            titleText.setText(taskRef.getTask().getDescription());
            listView.reset();
            Container detail = new Container();
            detail.setBounds(0, 0, listView.getWidth(), 90);
            listView.addChild(detail);
            Container content = new Container();
            content.setBounds(0, 0, detail.getWidth(), detail.getHeight());
            content.setPainter(new QuestIconCenteredPainterAlt(this));
            detail.addChild(content);
            addActionButtons(content, taskRef, "完成", 150);
            pendingName = taskRef.getLabel();
        } else if (taskRef.getTask().getStatus() == 4) {
            TextCache.getInstance();
            String title = TextCache.passThrough("Option模块:<#任务已交还#>");
            TextCache.getInstance();
            OverlayManager.showInfoDialog(title,
                    TextCache.passThrough("Option模块:<#任务已交还#>"));
        }
    }

    /**
     * True from the first getInstance until cancel, whether or not the window was ever shown.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    final void playTaskHint() {
        // The hint is given only to players at level 11 or below, and only while some task is in
        // status 1 or 3. cancel removes the same trigger id.
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() <= 11) {
            if (hasTaskInState((byte) 1) || hasTaskInState((byte) 3)) {
                TriggerManager triggers = TriggerManager.getInstance();
                new GuideScripts();
                triggers.register(101001,
                        GuideScripts.getScript(101001));
            }
        }
    }

    /**
     * Must run before onInit and refreshTaskList, which dereference module and taskList. The cast
     * requires the unit's action under that name to be an OptionSprite.
     */
    public final void bindModule(BattleUnit battleUnit) {
        this.module = battleUnit;
        this.taskList = (OptionSprite) this.module.findAction("SpriteRender.Option");
        ScheduleManager.getInstance().schedule(this);
    }

    @Override
    public final void onInit() {
        containerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/option/container_bg.png");
        listBg = DefaultPlatform.getDefault().loadTexture("/images/ui/optionv2/optionv2_list_bg.png");
        lineIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/optionv2/optionv2_line.png");
        nameBg = DefaultPlatform.getDefault().loadTexture("/images/ui/optionv2/optionv2_name_bg.png");
        functionIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/option/option_function_icon.png");
        questIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/option/option_quest_icon.png");
        moneyIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/option/icon_money.png");
        expIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/option/icon_exp.png");
        closeIcon = DefaultPlatform.getDefault().loadTexture("/quiimgs/window_v2_close1.png");

        super.setTitle("");
        // Centres the 800×320 window and then moves it 40 pixels down; e.g. a 1280×720 screen
        // gives x 240 and y 240.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 800) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 320) / 2 + 40, 800, 320);
        super.setBackgroundColor(0);
        super.setModal();
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setTint(0.5F);
        super.setRenderer(new TeacherDialogPainter(this));

        Container container = new Container();
        container.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(container);

        listView = new ScrollPanel();
        listView.setBounds(165, 175, 570, 95);
        listView.setDirection((byte) 1);
        super.getContentArea().addChild(listView);

        // Comes after listView is created because refreshTaskList resets and fills it.
        playTaskHint();
        refreshTaskList();
    }

    @Override
    public final void cancel() {
        // Unschedules through the static field before clearing it; clearing it first would pass
        // null.
        ScheduleManager.getInstance().remove(instance);
        instance = null;
        if (listBg != null) {
            listBg.release();
            listBg = null;
        }
        if (questIcon != null) {
            questIcon.release();
            questIcon = null;
        }
        if (functionIcon != null) {
            functionIcon.release();
            functionIcon = null;
        }
        if (containerBg != null) {
            containerBg.release();
            containerBg = null;
        }
        if (expIcon != null) {
            expIcon.release();
            expIcon = null;
        }
        if (moneyIcon != null) {
            moneyIcon.release();
            moneyIcon = null;
        }
        if (titleText != null) {
            titleText.release();
            titleText = null;
        }
        if (layout != null) {
            layout = null;
        }
        if (selector != null) {
            selector = null;
        }
        if (lineIcon != null) {
            lineIcon.release();
            lineIcon = null;
        }
        if (nameBg != null) {
            nameBg.release();
            nameBg = null;
        }
        if (closeIcon != null) {
            closeIcon.release();
            closeIcon = null;
        }
        // Removes the hint trigger that playTaskHint may have registered.
        TriggerManager.getInstance().removeTrigger(101001);
    }

    @Override
    public final byte getPriority() {
        return 3;
    }

    public final BattleUnit getModule() {
        return module;
    }

    /**
     * Rebuilds every row from the unit's current task list, so it has to run again after that list
     * changes for the view to match it.
     */
    public final void refreshTaskList() {
        titleText.setText(module.getTitleValue());
        Log.print(Log.categories[1][0], "更新Option窗口" + "  this.module.getOptions().size()=" + taskList.getTasks().size());
        
        listView.reset();
        Container container = new Container();
        // Reserves 65 pixels of scroll height per entry, while each row is placed at its own
        // height plus a 5-pixel gap.
        container.setBounds(0, 0, listView.getWidth(),
                taskList.getTasks().size() * 65);
        listView.addChild(container);

        Vector taskEntries = taskList.getTasks();
        int runningY = 0;
        // Quest rows get command key 2 and focus up to and including the first one in state 1 or
        // 3. That row is also given an id; later quest rows get none of this.
        boolean mergeTasks = true;

        for (int idx = 0; idx < taskEntries.size(); idx++) {
            Labeled element = (Labeled) taskEntries.get(idx);

            ActionButton taskButton = new ActionButton();
            // Row height follows the list background texture, or is 50 when that texture is not
            // loaded.
            taskButton.setBounds(0, runningY, container.getWidth(),
                    listBg == null ? 50 : listBg.getHeight());
            taskButton.setText(element.getLabel());
            taskButton.setRenderer(itemRenderer);
            taskButton.setUserData(element);

            if (element instanceof QuestTaskRef) {
                if (mergeTasks) {
                    taskButton.setCommandKey(2);
                    taskButton.setFocused(true);
                    QuestTaskRef taskRef = (QuestTaskRef) element;
                    if (taskRef.getTask().getStatus() == 1
                            || taskRef.getTask().getStatus() == 3) {
                        taskButton.setId(8002003);
                        mergeTasks = false;
                    }
                }
            }
            // Each row gets its own click handler bound to this window.
            taskButton.setHandler(new QuestDialogClickHandler(this));

            container.addChild(taskButton);
            runningY += taskButton.getHeight() + 5;
        }
    }
}
