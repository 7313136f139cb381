/*
 * Builds the guild donation screen: a left column with a contribution panel and a balance panel,
 * and a right-hand panel listing the guild's records. buildLayout must run first. It loads
 * guildInfo from GuildData, sizes the panels, and then calls buildContributionPanel and
 * buildRecordList, which both read guildInfo and the panel sizes. The package-private textures and
 * guildInfo are shared with the painter classes created here, which read them through their outer
 * field on every paint. release frees the loaded textures before the container's own release.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongPage;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;

import java.util.Vector;

public final class GuildDonatePanel extends Container
{
  /**
   * Set by buildLayout. The painters and both build methods read it, so none of them should run
   * before buildLayout.
   */
  TongPage guildInfo;
  Texture lateImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_donate_for_lately.png");
  Texture bgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_donate_for_bg.png");
  private Texture gameMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
  Texture realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
  private Texture playMoneyText = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_text_playMoney.png");
  Texture realMoneyText = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_text_realMoney.png");
  Texture contributionBg = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_contribution_bg.png");
  private Container contributionPanel = new Container();
  private Container balancePanel = new Container();
  private Container recordPanel = new Container();
  private Panel1Renderer panelBackground = new Panel1Renderer();

  @Override
  public final void release()
  {
    this.gameMoneyIcon.release();
    this.bgImage.release();
    this.lateImage.release();
    this.realMoneyIcon.release();
    this.playMoneyText.release();
    this.realMoneyText.release();
    this.contributionBg.release();
    super.release();
  }

  public final void buildLayout()
  {
    this.guildInfo = GuildData.getInstance().getMyGuild();
    Container localContainer = new Container();
    // The left column takes all but 340 pixels, and the record panel gets the rest minus a 5-pixel
    // gap. With a width of 800, the column is 460 wide and the record panel starts at 465 with
    // width 335.
    localContainer.setBounds(0, 0, getWidth() - 340, getHeight());
    super.addChild(localContainer);
    this.recordPanel.setBounds(5 + localContainer.getWidth(), 0, getWidth() - localContainer.getWidth() - 5, getHeight());
    this.recordPanel.setBackgroundPainter(this.panelBackground);
    this.recordPanel.setForceRedraw(true);
    super.addChild(this.recordPanel);
    // Vertical stack in the left column: the contribution panel at y 10 with height 120, then the
    // balance panel at y 20 + 120 = 140 with height 180.
    this.contributionPanel.setBounds(0, 10, localContainer.getWidth(), 120);
    this.contributionPanel.setForceRedraw(true);
    localContainer.addChild(this.contributionPanel);
    int i = 20 + this.contributionPanel.getHeight();
    this.balancePanel.setBounds(0, i, localContainer.getWidth(), 180);
    this.balancePanel.setForceRedraw(true);
    localContainer.addChild(this.balancePanel);
    buildContributionPanel();
    this.balancePanel.reset();
    this.balancePanel.setBackgroundPainter(new ContributionBgRenderer(this));
    TextField localTextField1 = new TextField();
    localTextField1.setBounds(10, 20, this.balancePanel.getWidth(), 60);
    localTextField1.setText("我的元宝:");
    // The starting text is the player's real money. PlayMoneyRowRenderer keeps it current after
    // that.
    localTextField1.setTextSilently("" + GameManager.getInstance().getPlayerStats().getRealMoney());
    localTextField1.disableInput();
    localTextField1.setPainter(new PlayMoneyRowRenderer(this, localTextField1));
    this.balancePanel.addChild(localTextField1);
    // j = 20 + (60 - 30) = 50, so the input row starts 50 pixels down and overlaps the lower part
    // of the 60-pixel balance row.
    int j = 20 + (-30 + localTextField1.getHeight());
    Container localContainer1 = new Container();
    // The input row is 150 pixels narrower than the balance panel. This leaves room for the button
    // at x = row width + 30, which is 20 pixels past the row's right edge.
    localContainer1.setBounds(10, j, -150 + this.balancePanel.getWidth(), 60);
    localContainer1.setForceRedraw(true);
    localContainer1.setBackgroundPainter(new RealMoneyRowRenderer(this));
    TextField localTextField2 = new TextField();
    localTextField2.setBounds(48, 0, 153, 45);
    localTextField2.setPainter(new CenteredTextRenderer(this));
    // Edits to the amount are cut to 9 units by TextLengthLimiter.
    localTextField2.setChangeListener(new TextLengthLimiter(this));
    localContainer1.addChild(localTextField2);
    this.balancePanel.addChild(localContainer1);
    int k = 10 + (20 + localContainer1.getWidth());
    ActionButton localActionButton = new ActionButton();
    localActionButton.setBounds(k, j - 4, 105, 60);
    localActionButton.setText("捐赠");
    // The donate button's handler only shows a message, so nothing is donated from this panel.
    localActionButton.setHandler(new DonateDisabledHandler(this));
    this.balancePanel.addChild(localActionButton);
    // m = 50 + 5 + 60 = 115 is the y of the first exchange-rate row.
    int m = j + (5 + localActionButton.getHeight());
    // Each rate row is added only when its rate is nonzero. With both rates, the contribution row
    // is at 115 and the fund row at 115 + 60 - 28 = 147. With only the fund rate, the fund row
    // takes 115. Each row's painter checks the other rate to adjust its own drawing.
    if (this.guildInfo.getStats().getContributionRate() != 0)
    {
      TextField localTextField4 = new TextField();
      localTextField4.setBounds(10, m, this.balancePanel.getWidth(), 60);
      localTextField4.setText("兑换比例:");
      localTextField4.setTextSilently("1        = " + this.guildInfo.getStats().getContributionRate());
      localTextField4.disableInput();
      localTextField4.setPainter(new ExchangeGameMoneyRenderer(this));
      this.balancePanel.addChild(localTextField4);
      m += -28 + localTextField4.getHeight();
    }
    if (this.guildInfo.getStats().getFundRate() != 0)
    {
      TextField localTextField3 = new TextField();
      localTextField3.setBounds(10, m, this.balancePanel.getWidth(), 60);
      localTextField3.setText("兑换比例:");
      localTextField3.setTextSilently("1        = " + this.guildInfo.getStats().getFundRate() + "资金");
      localTextField3.disableInput();
      localTextField3.setPainter(new ExchangeRealMoneyRenderer(this));
      this.balancePanel.addChild(localTextField3);
    }
    buildRecordList();
  }

  public final void buildContributionPanel()
  {
    // Calls reset() on the panel before adding rows. The rows go at y 20 and, after the 60-pixel
    // first row, at 20 + 60 - 10 = 70. The texts are copied from guildInfo when this runs; the two
    // row painters do not refresh them.
    this.contributionPanel.reset();
    this.contributionPanel.setBackgroundPainter(new DonateBgRenderer(this));
    TextField localTextField1 = new TextField();
    localTextField1.setBounds(10, 20, this.contributionPanel.getWidth(), 60);
    localTextField1.setText("贡献:");
    localTextField1.setTextSilently("" + this.guildInfo.getMyContribution());
    localTextField1.disableInput();
    localTextField1.setPainter(new ContributionRowRenderer(this));
    this.contributionPanel.addChild(localTextField1);
    int i = 20 + (-10 + localTextField1.getHeight());
    TextField localTextField2 = new TextField();
    localTextField2.setBounds(10, i, this.contributionPanel.getWidth(), 60);
    localTextField2.setText("公会资金:");
    localTextField2.setTextSilently("" + this.guildInfo.getGuildFundsText());
    localTextField2.disableInput();
    localTextField2.setPainter(new GuildFundRowRenderer(this));
    this.contributionPanel.addChild(localTextField2);
  }

  public final void buildRecordList()
  {
    // recordPanel must already have its bounds, because the list is sized from them.
    this.recordPanel.reset();
    Vector localVector = this.guildInfo.getLabels();
    Container localContainer = new Container();
    localContainer.setBounds(0, 0, this.recordPanel.getWidth(), this.recordPanel.getHeight());
    localContainer.setBackgroundPainter(new TitleImageRenderer(this));
    ScrollPanel localScrollPanel = new ScrollPanel();
    // The list starts 5 pixels below the title image, which TitleImageRenderer draws at y 20, and
    // stops 10 pixels above the bottom.
    localScrollPanel.setBounds(0, 25 + this.lateImage.getHeight(), this.recordPanel.getWidth(), this.recordPanel.getHeight() - (35 + this.lateImage.getHeight()));
    localScrollPanel.setDirection((byte)1);
    TextField localTextField = new TextField();
    // Each record gets 45 pixels, matching the row step in ContributionListRenderer. For example,
    // 4 records give a 180-pixel field for the scroll panel to scroll.
    localTextField.setBounds(0, 0, localScrollPanel.getWidth(), 45 * localVector.size());
    localTextField.disableInput();
    localTextField.setPainter(new ContributionListRenderer(this, localVector));
    localScrollPanel.addChild(localTextField);
    localContainer.addChild(localScrollPanel);
    this.recordPanel.addChild(localContainer);
  }
}
