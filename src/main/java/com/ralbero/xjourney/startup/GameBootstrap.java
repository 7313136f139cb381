/*
 * Sets up the client's networking, logging, sound and UI services when the screen listener fires.
 * onStart only runs a joystick check; onResume does all the setup in one fixed order. That order
 * is: quest text, loaders bound in ProtocolRegistry, the render preference, music playlists, and
 * the renderers and controllers handed to NavigationManager, RoundRegistry, BattleUiHolder and
 * SlotRegistry. Long runs of numeric ids are then paired with feature handler singletons through
 * EventBridge, tracing is turned on for a set of ids, and log channels are registered. The login
 * window opens last. All shared state lives in registries reached through getInstance, so this
 * object itself holds only its owner.
 */
package com.ralbero.xjourney.startup;

import com.ralbero.arena.shop.ShopPacketHandler;
import com.ralbero.app.cache.TextCache;
import com.ralbero.app.log.LogEntry;
import com.ralbero.app.log.Log;
import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.app.sound.SoundManager;
import com.ralbero.attribute.AttributePacketHandler;
import com.ralbero.activity.challenge.ExploreProtocolHandler;
import com.ralbero.alchemy.ui.AlchemyHandler;
import com.ralbero.arena.ui.ResultPacketHandler;
import com.ralbero.art.exchange.ArtPacketHandler;
import com.ralbero.autofight.PacketDispatcher;
import com.ralbero.b.a.a.a.b.lifehunting.LifeHuntPacketHandler;
import com.ralbero.b.a.a.a.b.aw.advance.PacketHandler;
import com.ralbero.southerngate.challenge.ServerMessageHandler;
import com.ralbero.b.a.a.a.b.challenge.ChallengeHandler;
import com.ralbero.b.a.a.a.b.enhance.EnhancePacketHandler;
import com.ralbero.b.a.a.a.b.event.BattleRewardPacketHandler;
import com.ralbero.b.a.a.a.b.event.CampBattleHandler;
import com.ralbero.b.a.a.a.b.heroselect.RetinuePacketHandler;
import com.ralbero.b.a.a.a.b.matrixrender.TeamPacketHandler;
import com.ralbero.b.a.a.a.b.spell.SpellPacketHandler;
import com.ralbero.b.a.a.a.b.arena.ArenaPacketHandler;
import com.ralbero.b.a.character.ui.ServerInfoPacketHandler;
import com.ralbero.b.a.a.a.b.ambush.EventPacketHandler;
import com.ralbero.equip.init.InitTask;
import com.ralbero.battle.control.BattleLoader;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.battle.control.GameSessionLoader;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.battle.control.ReconnectSessionLoader;
import com.ralbero.battle.control.ResourceLoader;
import com.ralbero.battle.control.SessionLoader;
import com.ralbero.battle.control.SpriteListPacketHandler;
import com.ralbero.battle.control.SpriteStateHandler;
import com.ralbero.battle.control.SpriteSyncPacketHandler;
import com.ralbero.battle.control.SyncTimePacketHandler;
import com.ralbero.battle.effect.BattleScreen;
import com.ralbero.game.client.app.module.feature.combat.BattleHook;
import com.ralbero.game.client.app.module.feature.combat.DamageCalculator;
import com.ralbero.game.client.app.module.feature.combat.DamageModifier;
import com.ralbero.game.client.app.module.feature.combat.EquipmentDataLoader;
import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.hud.PvpMatchController;
import com.ralbero.battle.hud.ScreenRenderer;
import com.ralbero.battle.hud.ServerPacketHandler;
import com.ralbero.battle.hud.TabDispatcher;
import com.ralbero.chat.ui.ChatPacketHandler;
import com.ralbero.compound.CompoundPacketHandler;
import com.ralbero.config.EmptyNetListener;
import com.ralbero.dailytask.DayTaskPacketHandler;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.exam.ui.QuestionPacketHandler;
import com.ralbero.friend.FriendPacketHandler;
import com.ralbero.game.event.ui.ActivityPacketHandler;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayBridge;
import com.ralbero.game.ui.ResourceRootSetter;
import com.ralbero.gate.reward.RewardPacketHandler;
import com.ralbero.guild.TongPanel;
import com.ralbero.invite.InvitePacketHandler;
import com.ralbero.items.equip.ItemPacketHandler;
import com.ralbero.items.tips.BagPacketHandler;
import com.ralbero.items.tips.ItemUseHandler;
import com.ralbero.journey.ChapterPacketHandler;
import com.ralbero.joystick.JoystickGuard;
import com.ralbero.liveness.AwardPacketHandler;
import com.ralbero.game.client.view.scene.loading.LoadingScreen;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.recharge.ui.NoticeHandler;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ScreenListener;
import com.ralbero.quest.NpcOptionLoader;
import com.ralbero.quest.QuestSyncHandler;
import com.ralbero.battle.round.RoundRegistry;
import com.ralbero.quest.model.QuestStrings;
import com.ralbero.ranklist.RankListPacketHandler;
import com.ralbero.rendezvous.ui.RendezvousPacketHandler;
import com.ralbero.reward.ui.TaskPacketHandler;
import com.ralbero.session.ScreenManager;
import com.ralbero.teambattle.TeamBattleMessageHandler;
import com.ralbero.client.game.front.view.screen.guide.TipPacketReader;
import com.ralbero.treasure.ui.TreasureDataReceiver;
import com.ralbero.ui.equipupgrade.UpgradePacketHandler;
import com.ralbero.ui.hud.StateSyncHandler;
import com.ralbero.ui.signin.SignInPacketHandler;
import com.ralbero.cache.ResourceCache;

// Bootstrap: registers packet handlers, log channels, sound playlists and UI services at startup
final class GameBootstrap implements ScreenListener {

    /**
     * Set once by the constructor and never reassigned. Nothing else in this class reads it.
     */
    final SceneRenderer owner;

    /**
     * Stores the owner and does nothing else. All registration waits for onResume, so building a
     * GameBootstrap has no side effects on the registries.
     */
    GameBootstrap(SceneRenderer owner) {
        this.owner = owner;
    }

    /**
     * The only work on start is the joystick check. Handler tables, sound and login are not
     * touched here, so none of them exist until onResume has run.
     */
    @Override
    public final void onStart() {
        JoystickGuard.checkJoystick();
    }

    /**
     * Runs the whole startup sequence on each call. The loaders in the first block are built with
     * new, so a repeat call hands ProtocolRegistry fresh objects for the same ids, while the
     * EventBridge block below passes whatever each getInstance returns. The overlay start is the
     * only step guarded against repeating.
     */
    @Override
    public final void onResume() {
        // Quest strings go into the text cache before any handler is bound, so handlers that look
        // up quest text find it already loaded.
        QuestStrings questStrings = new QuestStrings();
        TextCache.getInstance().load(questStrings);
        // This first block pairs ids with newly built loader objects through
        // ProtocolRegistry.registerHandler, rather than with singletons through EventBridge. An id
        // moved between the two blocks would also change which registry holds it.
        ProtocolRegistry.getInstance().registerHandler(2098177, new SessionLoader());
        ProtocolRegistry.getInstance().registerHandler(3145985, new GameSessionLoader());
        ProtocolRegistry.getInstance().registerHandler(3233793, new ReconnectSessionLoader());
        ProtocolRegistry.getInstance().registerHandler(3287297, new BattleLoader());
        ProtocolRegistry.getInstance().registerHandler(3163393, new SpriteListPacketHandler());
        ProtocolRegistry.getInstance().registerHandler(3298817, new SpriteSyncPacketHandler());
        ProtocolRegistry.getInstance().registerHandler(3299073, new SpriteStateHandler());
        // This id is the only one in the block outside the narrow range held by its neighbours. It
        // sits with them only because it is also bound through ProtocolRegistry.
        ProtocolRegistry.getInstance().registerHandler(8388865, new ResourceLoader());
        ProtocolRegistry.getInstance().registerHandler(3236609, new SyncTimePacketHandler());
        // The local holds the Log singleton for the first two channels only. The later channels
        // near the end reach it again through Log.getInstance().
        Log logRegistry = Log.getInstance();
        // Each LogEntry takes a numeric channel id, a name and a flag. These two are registered
        // before the cache starts and before any traffic handler exists.
        logRegistry.register(new LogEntry(1, "SOCKET", false));
        logRegistry.register(new LogEntry(2, "BuildingMap", true));
        // The resource cache is started before the render preference is read and before any screen
        // is built, so both can rely on it being running.
        ResourceCache.getInstance().start();
        // Reads the stored "renderMode" value and falls back to "high" when no value is stored.
        // The result is never null here, so the equals call on the next line is safe to make
        // directly.
        String renderMode = DefaultPlatform.getDefault().getStorage().getPreference("renderMode", "high");
        // Downsampling is turned on only for the exact string "low". The comparison is
        // case-sensitive, so "low" gives true, while "high", "Low", "LOW" or an empty stored value
        // all give false and leave full resolution.
        DefaultPlatform.getDefault().setDownsample(renderMode.equals("low"));
        // The playlist keys are bytes. Both calls replace whatever list the manager held for that
        // key, so running onResume again resets both lists.
        SoundManager soundManager = SoundManager.getInstance();
        // Key 2 gets three tracks and key 1 gets one. The paths are resource paths under
        // /sounds/bgm/, not file system paths.
        soundManager.setPlaylist((byte) 2, new String[]{"/sounds/bgm/101.ogg", "/sounds/bgm/102.ogg", "/sounds/bgm/103.ogg"});
        soundManager.setPlaylist((byte) 1, new String[]{"/sounds/bgm/201.ogg"});
        // A new ScreenRenderer is built on every call and becomes NavigationManager's state
        // source. That is the replacement the overlay comment below refers to.
        ScreenRenderer screenRenderer = new ScreenRenderer();
        NavigationManager.getInstance().setStateSource(screenRenderer);
        // The overlay that runs the effects and draws the state source on every frame: one, kept
        // across resumes, as the state source it reads is replaced above.
        if (com.ralbero.ui.ScreenManager.getInstance().countScreens((byte) 3) == 0) {
            new BattleScreen().start();
        }
        // Sets the root that resource lookups resolve against. The value is a fixed literal and
        // does not come from the stored preferences read above.
        ResourceRootSetter.setRootPath("//E:/my projects/developping/online game/action_rpg/app/wob/");
        // A new listener object is attached to the network client on each call. It replaces any
        // earlier one rather than adding to it.
        EmptyNetListener netListener = new EmptyNetListener();
        NetworkClient.getInstance().setListener(netListener);
        // The overlay host is the LoadingScreen singleton, so overlays shown through OverlayBridge
        // go onto that screen.
        OverlayBridge.setOverlayHost(LoadingScreen.getInstance());
        // The round and action types are given as Class objects, not instances. The round hook on
        // the next lines is a live instance.
        RoundRegistry.getInstance().setRoundClass(DamageCalculator.class);
        RoundRegistry.getInstance().setActionClass(DamageModifier.class);
        // The hook is registered after both classes, so the registry already has its round and
        // action types set when the handler is attached.
        BattleHook battleHook = new BattleHook();
        RoundRegistry.getInstance().setHandler(battleHook);
        // NavigationManager is given three collaborators in this method: the ScreenRenderer as its
        // state source, this PvP controller for movement, and the TabDispatcher below for scene
        // changes.
        PvpMatchController pvpMatchController = PvpMatchController.getInstance();
        NavigationManager.getInstance().setMoveController(pvpMatchController);
        // A new GameFlow becomes the battle UI view on each call, replacing the previous one in
        // BattleUiHolder.
        GameFlow gameFlow = new GameFlow();
        BattleUiHolder.getInstance().setView(gameFlow);
        TabDispatcher tabDispatcher = new TabDispatcher();
        NavigationManager.getInstance().setSceneListener(tabDispatcher);
        // Item use is routed through SlotRegistry's single listener. Setting it here replaces any
        // earlier listener.
        ItemUseHandler itemUseHandler = new ItemUseHandler();
        SlotRegistry.getInstance().setListener(itemUseHandler);
        // From here to the end, each EventBridge.dispatchEvent call passes one numeric id with a
        // handler object. A handler that serves several ids is passed once per id, and the ids are
        // grouped by handler, not sorted.
        EventBridge.dispatchEvent(3147009, EquipmentDataLoader.getInstance());
        // NpcOptionLoader also appears a second time further down, at 3167233, after the
        // QuestSyncHandler group.
        EventBridge.dispatchEvent(2119169, NpcOptionLoader.getInstance());
        // The unqualified PacketDispatcher is the imported com.ralbero.autofight class. The
        // ai.strategy class of the same name is always written fully qualified.
        EventBridge.dispatchEvent(3146241, PacketDispatcher.getInstance());
        // The two sign-in ids sit inside the autofight PacketDispatcher run. The dispatcher's ids
        // continue right after them.
        EventBridge.dispatchEvent(3294465, SignInPacketHandler.getInstance());
        EventBridge.dispatchEvent(3294721, SignInPacketHandler.getInstance());
        // Together with 3146241 above, the autofight dispatcher is passed fifteen ids in this
        // method.
        EventBridge.dispatchEvent(3166465, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3212801, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3227649, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3167745, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3168001, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3220737, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3225601, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3220993, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3229953, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3225857, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3225345, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3301889, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3346689, PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3346945, PacketDispatcher.getInstance());
        // QuestSyncHandler takes five ids. Four of them lie close together, and 3182849 lies well
        // above them.
        EventBridge.dispatchEvent(3147777, QuestSyncHandler.getInstance());
        EventBridge.dispatchEvent(3149825, QuestSyncHandler.getInstance());
        EventBridge.dispatchEvent(3150081, QuestSyncHandler.getInstance());
        EventBridge.dispatchEvent(3150337, QuestSyncHandler.getInstance());
        EventBridge.dispatchEvent(3182849, QuestSyncHandler.getInstance());
        // This is the second id for NpcOptionLoader. It is placed after the quest group, away from
        // its first id near the top.
        EventBridge.dispatchEvent(3167233, NpcOptionLoader.getInstance());
        // This is com.ralbero.ai.strategy.PacketDispatcher, not the imported autofight one used
        // above. Both classes share a simple name, so the package must stay spelled out. Of its
        // ids, 3298049 and 3216641 are not in the trace list below.
        EventBridge.dispatchEvent(3167489, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3183873, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3213313, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3213569, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3215617, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3298049, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3216129, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(4195329, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3163649, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        EventBridge.dispatchEvent(3216641, com.ralbero.ai.strategy.PacketDispatcher.getInstance());
        // Each enableTrace call adds one id, and the calls do not depend on one another. Several
        // ids here, such as 12632, 12437 and 16388, are not bound to a handler anywhere in this
        // method.
        ProtocolRegistry.getInstance().enableTrace(12632);
        // This is the id bound to ReconnectSessionLoader through ProtocolRegistry at the top, so
        // tracing covers the first block as well as EventBridge ids.
        ProtocolRegistry.getInstance().enableTrace(3233793);
        // This id and the next are the two ChatPacketHandler ids registered further down. Tracing
        // is enabled here before their handler is attached.
        ProtocolRegistry.getInstance().enableTrace(3164417);
        ProtocolRegistry.getInstance().enableTrace(3166209);
        // From here the traced large ids follow the ai.strategy dispatcher's ids in the same
        // order, with smaller ids placed between them.
        ProtocolRegistry.getInstance().enableTrace(3167489);
        ProtocolRegistry.getInstance().enableTrace(12437);
        ProtocolRegistry.getInstance().enableTrace(3183873);
        ProtocolRegistry.getInstance().enableTrace(12552);
        ProtocolRegistry.getInstance().enableTrace(3213313);
        ProtocolRegistry.getInstance().enableTrace(12553);
        ProtocolRegistry.getInstance().enableTrace(3213569);
        ProtocolRegistry.getInstance().enableTrace(12561);
        ProtocolRegistry.getInstance().enableTrace(3215617);
        ProtocolRegistry.getInstance().enableTrace(12563);
        ProtocolRegistry.getInstance().enableTrace(3216129);
        ProtocolRegistry.getInstance().enableTrace(16388);
        ProtocolRegistry.getInstance().enableTrace(4195329);
        ProtocolRegistry.getInstance().enableTrace(3163649);
        // ServerPacketHandler takes nine ids. The first eight share the higher range, and 3311873
        // is the only one outside it.
        EventBridge.dispatchEvent(4194817, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4195585, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4196097, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4196353, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4196609, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4198401, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4198913, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(4199169, ServerPacketHandler.getInstance());
        EventBridge.dispatchEvent(3311873, ServerPacketHandler.getInstance());
        // Both chat ids were already put in the trace list above, so chat traffic is traced as
        // soon as these bindings exist.
        EventBridge.dispatchEvent(3164417, ChatPacketHandler.getInstance());
        EventBridge.dispatchEvent(3166209, ChatPacketHandler.getInstance());
        // TipPacketReader is passed two ids far apart in value.
        EventBridge.dispatchEvent(3163137, TipPacketReader.getInstance());
        EventBridge.dispatchEvent(3227905, TipPacketReader.getInstance());
        // LifeHuntPacketHandler takes thirteen ids. The first nine rise in a steady step, and the
        // last four are spread higher.
        EventBridge.dispatchEvent(3170561, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3170817, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3171073, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3171329, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3171585, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3171841, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3172097, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3172353, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3172609, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3174401, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3174657, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3178753, LifeHuntPacketHandler.getInstance());
        EventBridge.dispatchEvent(3286785, LifeHuntPacketHandler.getInstance());
        // TreasureDataReceiver takes three consecutive ids in the same steady step.
        EventBridge.dispatchEvent(3183105, TreasureDataReceiver.getInstance());
        EventBridge.dispatchEvent(3183361, TreasureDataReceiver.getInstance());
        EventBridge.dispatchEvent(3183617, TreasureDataReceiver.getInstance());
        // TeamPacketHandler takes twenty-one ids, the longest run for one handler before the guild
        // panel. Its last six jump well above the first fifteen.
        EventBridge.dispatchEvent(3153921, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3154177, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3154433, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3154689, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3154945, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3155201, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3155457, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3155713, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3155969, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3156225, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3158017, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3158273, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3158529, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3158785, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3159041, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3166721, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3220481, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3231745, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3232001, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3301377, TeamPacketHandler.getInstance());
        EventBridge.dispatchEvent(3301633, TeamPacketHandler.getInstance());
        // The guild panel is passed thirty-two ids, the largest count for any single object in
        // this method. Search the whole run for a value before adding one.
        EventBridge.dispatchEvent(3244545, TongPanel.getInstance());
        EventBridge.dispatchEvent(3245057, TongPanel.getInstance());
        EventBridge.dispatchEvent(3245313, TongPanel.getInstance());
        EventBridge.dispatchEvent(3245569, TongPanel.getInstance());
        EventBridge.dispatchEvent(3245825, TongPanel.getInstance());
        EventBridge.dispatchEvent(3246337, TongPanel.getInstance());
        EventBridge.dispatchEvent(3248385, TongPanel.getInstance());
        EventBridge.dispatchEvent(3248897, TongPanel.getInstance());
        EventBridge.dispatchEvent(3249153, TongPanel.getInstance());
        EventBridge.dispatchEvent(3249409, TongPanel.getInstance());
        EventBridge.dispatchEvent(3249665, TongPanel.getInstance());
        EventBridge.dispatchEvent(3249921, TongPanel.getInstance());
        EventBridge.dispatchEvent(3250177, TongPanel.getInstance());
        EventBridge.dispatchEvent(3250433, TongPanel.getInstance());
        EventBridge.dispatchEvent(3276801, TongPanel.getInstance());
        EventBridge.dispatchEvent(3277057, TongPanel.getInstance());
        EventBridge.dispatchEvent(3277313, TongPanel.getInstance());
        EventBridge.dispatchEvent(3277569, TongPanel.getInstance());
        EventBridge.dispatchEvent(3277825, TongPanel.getInstance());
        EventBridge.dispatchEvent(3278081, TongPanel.getInstance());
        EventBridge.dispatchEvent(3285249, TongPanel.getInstance());
        EventBridge.dispatchEvent(3285505, TongPanel.getInstance());
        EventBridge.dispatchEvent(3286017, TongPanel.getInstance());
        EventBridge.dispatchEvent(3286273, TongPanel.getInstance());
        EventBridge.dispatchEvent(3287041, TongPanel.getInstance());
        EventBridge.dispatchEvent(3289089, TongPanel.getInstance());
        EventBridge.dispatchEvent(3289345, TongPanel.getInstance());
        EventBridge.dispatchEvent(3289601, TongPanel.getInstance());
        // These last four panel ids are numerically lower than many ids passed before them. They
        // are appended rather than placed in order, so the list cannot be scanned as sorted.
        EventBridge.dispatchEvent(3244801, TongPanel.getInstance());
        EventBridge.dispatchEvent(3246081, TongPanel.getInstance());
        EventBridge.dispatchEvent(3248129, TongPanel.getInstance());
        EventBridge.dispatchEvent(3248641, TongPanel.getInstance());
        // ServerInfoPacketHandler takes the four lowest ids in the EventBridge section, close to
        // the SessionLoader id registered at the top.
        EventBridge.dispatchEvent(2097409, ServerInfoPacketHandler.getInstance());
        EventBridge.dispatchEvent(2097665, ServerInfoPacketHandler.getInstance());
        EventBridge.dispatchEvent(2097921, ServerInfoPacketHandler.getInstance());
        EventBridge.dispatchEvent(2098433, ServerInfoPacketHandler.getInstance());
        // SpellPacketHandler takes five ids. The last two are far above the first three.
        EventBridge.dispatchEvent(3168257, SpellPacketHandler.getInstance());
        EventBridge.dispatchEvent(3168513, SpellPacketHandler.getInstance());
        EventBridge.dispatchEvent(3170305, SpellPacketHandler.getInstance());
        EventBridge.dispatchEvent(3343873, SpellPacketHandler.getInstance());
        EventBridge.dispatchEvent(3344129, SpellPacketHandler.getInstance());
        // BagPacketHandler takes seven ids, and ItemPacketHandler just below takes one.
        EventBridge.dispatchEvent(3150849, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3151105, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3151361, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3151617, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3151873, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3286529, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3343105, BagPacketHandler.getInstance());
        EventBridge.dispatchEvent(3221249, ItemPacketHandler.getInstance());
        // EnhancePacketHandler takes nine ids, listed out of order. Two high ids follow the first,
        // and 4199425 sits in the range used by ServerPacketHandler.
        EventBridge.dispatchEvent(3179009, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3343361, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3343617, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3179777, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3180033, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3180289, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3180545, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(4199425, EnhancePacketHandler.getInstance());
        EventBridge.dispatchEvent(3347457, EnhancePacketHandler.getInstance());
        // ArtPacketHandler takes eight ids in two runs of four consecutive steps.
        EventBridge.dispatchEvent(3216897, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3217153, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3217409, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3217665, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3219457, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3219713, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3219969, ArtPacketHandler.getInstance());
        EventBridge.dispatchEvent(3220225, ArtPacketHandler.getInstance());
        // AttributePacketHandler takes six ids. 3152129, the lowest, is listed last.
        EventBridge.dispatchEvent(3162625, AttributePacketHandler.getInstance());
        EventBridge.dispatchEvent(3162881, AttributePacketHandler.getInstance());
        EventBridge.dispatchEvent(3212033, AttributePacketHandler.getInstance());
        EventBridge.dispatchEvent(3212289, AttributePacketHandler.getInstance());
        EventBridge.dispatchEvent(3212545, AttributePacketHandler.getInstance());
        EventBridge.dispatchEvent(3152129, AttributePacketHandler.getInstance());
        // InvitePacketHandler takes two adjacent ids and a third much higher one.
        EventBridge.dispatchEvent(3236865, InvitePacketHandler.getInstance());
        EventBridge.dispatchEvent(3237121, InvitePacketHandler.getInstance());
        EventBridge.dispatchEvent(3302145, InvitePacketHandler.getInstance());
        // ChallengeHandler takes eight ids: seven consecutive steps and then 3229697.
        EventBridge.dispatchEvent(3223553, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3223809, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3224065, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3224321, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3224577, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3224833, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3225089, ChallengeHandler.getInstance());
        EventBridge.dispatchEvent(3229697, ChallengeHandler.getInstance());
        // FriendPacketHandler takes five ids. ResultPacketHandler and CompoundPacketHandler below
        // take four each.
        EventBridge.dispatchEvent(3159297, FriendPacketHandler.getInstance());
        EventBridge.dispatchEvent(3160065, FriendPacketHandler.getInstance());
        EventBridge.dispatchEvent(3160321, FriendPacketHandler.getInstance());
        EventBridge.dispatchEvent(3162113, FriendPacketHandler.getInstance());
        EventBridge.dispatchEvent(3162369, FriendPacketHandler.getInstance());
        EventBridge.dispatchEvent(3233025, ResultPacketHandler.getInstance());
        EventBridge.dispatchEvent(3233281, ResultPacketHandler.getInstance());
        EventBridge.dispatchEvent(3234049, ResultPacketHandler.getInstance());
        EventBridge.dispatchEvent(3235841, ResultPacketHandler.getInstance());
        EventBridge.dispatchEvent(3228929, CompoundPacketHandler.getInstance());
        EventBridge.dispatchEvent(3229185, CompoundPacketHandler.getInstance());
        EventBridge.dispatchEvent(3299329, CompoundPacketHandler.getInstance());
        EventBridge.dispatchEvent(3299585, CompoundPacketHandler.getInstance());
        // ExploreProtocolHandler takes twelve ids, from the low 3240000s up to 3347201.
        EventBridge.dispatchEvent(3240449, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3240961, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3241217, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3241473, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3241729, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3241985, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3242241, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3244033, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3244289, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3293185, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3293953, ExploreProtocolHandler.getInstance());
        EventBridge.dispatchEvent(3347201, ExploreProtocolHandler.getInstance());
        // EventPacketHandler takes eight ids. The first one listed is numerically above the next
        // five, and 4343041 is the highest.
        EventBridge.dispatchEvent(4327425, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4326145, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4326401, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4326657, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4326913, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4327169, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4327681, EventPacketHandler.getInstance());
        EventBridge.dispatchEvent(4343041, EventPacketHandler.getInstance());
        // CampBattleHandler takes eleven ids, ten in a steady step and 4333569 at the end.
        // BattleRewardPacketHandler below takes one.
        EventBridge.dispatchEvent(4329473, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4329729, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4329985, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4330241, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4330497, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4330753, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4331009, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4331265, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4331521, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4331777, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4333569, CampBattleHandler.getInstance());
        EventBridge.dispatchEvent(4335361, BattleRewardPacketHandler.getInstance());
        // This is com.ralbero.b.a.a.a.b.activity.ActivityPacketHandler, written in full at each of
        // its four ids because the imported class has the same simple name.
        EventBridge.dispatchEvent(4325377, com.ralbero.b.a.a.a.b.activity.ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4334849, com.ralbero.b.a.a.a.b.activity.ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4335105, com.ralbero.b.a.a.a.b.activity.ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4342785, com.ralbero.b.a.a.a.b.activity.ActivityPacketHandler.getInstance());
        // TeamBattleMessageHandler takes eight ids, listed out of numeric order.
        EventBridge.dispatchEvent(4333825, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4335617, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4339457, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4335873, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4334081, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4337665, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4334337, TeamBattleMessageHandler.getInstance());
        EventBridge.dispatchEvent(4334593, TeamBattleMessageHandler.getInstance());
        // The unqualified ActivityPacketHandler is the imported com.ralbero.game.event.ui class.
        // The com.ralbero.activity and com.ralbero.training.activity classes of the same name
        // are fully qualified at their own ids, so check the package before moving an id between
        // them.
        EventBridge.dispatchEvent(4337921, ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4338177, ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4338433, ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4338689, ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4338945, ActivityPacketHandler.getInstance());
        EventBridge.dispatchEvent(4339201, ActivityPacketHandler.getInstance());
        // DayTaskPacketHandler takes six ids in two runs. TaskPacketHandler below takes seven.
        EventBridge.dispatchEvent(3237377, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(3237633, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(3237889, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(3238145, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(3239937, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(3240193, DayTaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4260097, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4260353, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4260609, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4260865, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4261121, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4261889, TaskPacketHandler.getInstance());
        EventBridge.dispatchEvent(4262145, TaskPacketHandler.getInstance());
        // RewardPacketHandler's two high ids come first and its two lower ones follow. The lower
        // ones fall in the gap inside TaskPacketHandler's run.
        EventBridge.dispatchEvent(4391169, RewardPacketHandler.getInstance());
        EventBridge.dispatchEvent(4391425, RewardPacketHandler.getInstance());
        EventBridge.dispatchEvent(4261377, RewardPacketHandler.getInstance());
        EventBridge.dispatchEvent(4261633, RewardPacketHandler.getInstance());
        // AwardPacketHandler takes two ids and StateSyncHandler one. These are the last
        // single-feature groups before the question handler.
        EventBridge.dispatchEvent(3281409, AwardPacketHandler.getInstance());
        EventBridge.dispatchEvent(3281665, AwardPacketHandler.getInstance());
        EventBridge.dispatchEvent(4524033, StateSyncHandler.getInstance());
        // QuestionPacketHandler takes eight ids. They alternate between a small id and a large
        // one, from 16960 to 16963 and 4341761 to 4342529 in steps of 256.
        EventBridge.dispatchEvent(16960, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(4341761, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(16961, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(4342017, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(16962, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(4342273, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(16963, QuestionPacketHandler.getInstance());
        EventBridge.dispatchEvent(4342529, QuestionPacketHandler.getInstance());
        // UpgradePacketHandler takes two ids and RankListPacketHandler one.
        EventBridge.dispatchEvent(3291393, UpgradePacketHandler.getInstance());
        EventBridge.dispatchEvent(3313665, UpgradePacketHandler.getInstance());
        EventBridge.dispatchEvent(3284993, RankListPacketHandler.getInstance());
        // AlchemyHandler takes five ids. The first four are consecutive steps and 3213057 is
        // lower.
        EventBridge.dispatchEvent(3184129, AlchemyHandler.getInstance());
        EventBridge.dispatchEvent(3184385, AlchemyHandler.getInstance());
        EventBridge.dispatchEvent(3184641, AlchemyHandler.getInstance());
        EventBridge.dispatchEvent(3184897, AlchemyHandler.getInstance());
        EventBridge.dispatchEvent(3213057, AlchemyHandler.getInstance());
        // ChapterPacketHandler and NoticeHandler take two ids each.
        EventBridge.dispatchEvent(3297281, ChapterPacketHandler.getInstance());
        EventBridge.dispatchEvent(3297537, ChapterPacketHandler.getInstance());
        EventBridge.dispatchEvent(3282689, NoticeHandler.getInstance());
        EventBridge.dispatchEvent(3282945, NoticeHandler.getInstance());
        // ServerMessageHandler comes from the southerngate.challenge package despite its general
        // name, and takes five ids.
        EventBridge.dispatchEvent(3302657, ServerMessageHandler.getInstance());
        EventBridge.dispatchEvent(3302913, ServerMessageHandler.getInstance());
        EventBridge.dispatchEvent(3303169, ServerMessageHandler.getInstance());
        EventBridge.dispatchEvent(3342593, ServerMessageHandler.getInstance());
        EventBridge.dispatchEvent(3342849, ServerMessageHandler.getInstance());
        // PacketHandler here is the imported b.a.a.a.b.aw.advance class. It is a different type
        // from either PacketDispatcher above and takes five ids.
        EventBridge.dispatchEvent(3315201, PacketHandler.getInstance());
        EventBridge.dispatchEvent(3315457, PacketHandler.getInstance());
        EventBridge.dispatchEvent(3315713, PacketHandler.getInstance());
        EventBridge.dispatchEvent(3315969, PacketHandler.getInstance());
        EventBridge.dispatchEvent(3342337, PacketHandler.getInstance());
        // This is the third ActivityPacketHandler, from com.ralbero.training.activity. It is
        // written in full and takes a single id.
        EventBridge.dispatchEvent(3302401, com.ralbero.training.activity.ActivityPacketHandler.getInstance());
        // ArenaPacketHandler takes two ids and RetinuePacketHandler below takes eight.
        EventBridge.dispatchEvent(3293441, ArenaPacketHandler.getInstance());
        EventBridge.dispatchEvent(3293697, ArenaPacketHandler.getInstance());
        EventBridge.dispatchEvent(3306753, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3307009, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3307265, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3307521, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3307777, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3309569, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3309825, RetinuePacketHandler.getInstance());
        EventBridge.dispatchEvent(3310081, RetinuePacketHandler.getInstance());
        // RendezvousPacketHandler takes two adjacent ids.
        EventBridge.dispatchEvent(3314689, RendezvousPacketHandler.getInstance());
        EventBridge.dispatchEvent(3314945, RendezvousPacketHandler.getInstance());
        // Both shop handlers take three ids each. The imported arena.shop one comes first, with
        // consecutive ids.
        EventBridge.dispatchEvent(3313921, ShopPacketHandler.getInstance());
        EventBridge.dispatchEvent(3314177, ShopPacketHandler.getInstance());
        EventBridge.dispatchEvent(3314433, ShopPacketHandler.getInstance());
        // From here on this is com.ralbero.arena.mall.ShopPacketHandler. The unqualified
        // ShopPacketHandler just above is the imported com.ralbero.arena.shop class.
        EventBridge.dispatchEvent(3344385, com.ralbero.arena.mall.ShopPacketHandler.getInstance());
        EventBridge.dispatchEvent(3344641, com.ralbero.arena.mall.ShopPacketHandler.getInstance());
        EventBridge.dispatchEvent(3346433, com.ralbero.arena.mall.ShopPacketHandler.getInstance());
        // Later log channels, registered after all handlers are bound. Their ids do not follow one
        // another; 3022 is registered after 3025.
        Log.getInstance().register(new LogEntry(2001, "Transport", false));
        Log.getInstance().register(new LogEntry(2101, "Option_Quest", true));
        // These channel names are written as Unicode escapes, so the source file stays plain
        // ASCII. Change them as escapes too.
        Log.getInstance().register(new LogEntry(12320, "\u7ec4\u961f\u534f\u8bae", false));
        Log.getInstance().register(new LogEntry(3020, "\u7ec4\u961f\u9762\u677f\uff1a", false));
        Log.getInstance().register(new LogEntry(3021, "\u53d1\u8d77\u7ec4\u961f\u9080\u8bf7\uff1a", false));
        Log.getInstance().register(new LogEntry(3025, "\u7ec4\u961f\u5217\u8868\uff1a", false));
        Log.getInstance().register(new LogEntry(3022, "\u63a5\u53d7\u7ec4\u961f\u9080\u8bf7\uff1a", false));
        // The returned SoundBank is discarded. The call is made only for what getInstance does
        // when it is first used, after the playlists above are set.
        SoundBank.getInstance();
        (new InitTask()).start();
        // Runs last, after every handler, trace id and log channel in this method is in place. The
        // unqualified ScreenManager here is the imported com.ralbero.session class, not the
        // com.ralbero.ui one used for the overlay check, and the login listener gets this object.
        ScreenManager.getInstance().getSdkListener().showLogin(new LoginWindowListener(this));
    }
}
