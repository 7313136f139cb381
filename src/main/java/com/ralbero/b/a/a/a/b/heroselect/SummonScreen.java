/*
 * Builds the modal summon window. onInit loads images, sizes and centres the 1190 by 692 window,
 * attaches the four tabs in a fixed order to a TabbedPanel and requests the retinue list. Only the
 * attribute tab is built here; SummonTabListener builds the others on first selection. The public
 * refresh and set methods forward to the matching tab.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.TabbedPanel;

/**
 * Single instance, created on demand by getInstance and dropped by cancel.
 */
public final class SummonScreen extends AnimatedScreen
{

    private SummonScreen()
    {
        tabPanel = new TabbedPanel();
        attributeTab = new RefinePanel();
        devourTab = new SwallowWindow();
        upgradeTab = new AdvancePanel();
        assistTab = new AssistPanel();
    }

    public static SummonScreen getInstance()
    {
        if(instance == null)
            instance = new SummonScreen();
        return instance;
    }

    /**
     * The three values pass to the devour tab unchanged; SummonTabListener passes zeros whenever
     * that tab is selected.
     */
    public final void setDevourInfo(int i, int j, int k)
    {
        devourTab.setDevourInfo(i, j, k);
    }

    public final void refreshUpgradeBonus(short first, short second)
    {
        upgradeTab.refreshBonus(first, second);
    }

    @Override
    public final void onInit()
    {
        RetinueManager.getInstance().loadImages();
        attributeTab.loadImages();
        devourTab.loadImages();
        upgradeTab.loadImages();
        assistTab.loadImages();
        setTitle("\u795E\u5C06");
        setModal();
        // Centred on screen, e.g. a 1280 by 720 screen gives an origin of 45, 14.
        setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1190) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 692) / 2, 1190, 692);
        tabPanel.setBounds(24, 0, 1103, getContentArea().getHeight());
        tabPanel.setForceRedraw(true);
        // The order of the addChild calls below fixes the tab indices that SummonTabListener
        // switches on.
        tabPanel.setSelectionListener(new SummonTabListener(this));
        getContentArea().addChild(tabPanel);
        attributeTab.setText("\u5C5E\u6027");
        tabPanel.addChild(attributeTab);
        attributeTab.buildUi();
        devourTab.setText("\u541E\u566C");
        tabPanel.addChild(devourTab);
        upgradeTab.setText("\u5347\u9636");
        tabPanel.addChild(upgradeTab);
        assistTab.setText("\u52A9\u6218");
        tabPanel.addChild(assistTab);
        RetinueSender.getInstance();
        RetinueSender.requestRetinueList();
    }

    @Override
    public final void cancel()
    {
        // Clearing the instance makes the next getInstance build new tabs.
        instance = null;
        RetinueManager.getInstance().release();
    }

    public final void refreshRetinueList()
    {
        attributeTab.refreshRetinueList();
    }

    public final void refreshRefineButton()
    {
        attributeTab.refreshRefineButton();
    }

    public final void refreshDeployButton()
    {
        attributeTab.refreshDeployButton();
    }

    private static SummonScreen instance = null;
    private TabbedPanel tabPanel;
    /**
     * Package-private so that SummonTabListener can reach the tabs.
     */
    RefinePanel attributeTab;
    SwallowWindow devourTab;
    AdvancePanel upgradeTab;
    AssistPanel assistTab;

}
