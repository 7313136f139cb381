/*
 * Runs the full-screen character creation flow. Its static helpers build a name field, a
 * random-name button, three vocation panels and an enter button, and they draw the preview of the
 * chosen vocation. Two offsets drive the panels' slide in and slide out. dismiss only switches the
 * phase, and the screen really closes once stepSlideOut has moved both panels fully off screen.
 * Creation sends the server id, vocation and name in a packet after checking the name's length.
 * Random names are requested with the vocation's sprite index.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class CharacterCreateScreen extends AnimatedScreen {

  /**
   * The single shared screen. It is built lazily by getInstance and cleared in cancel.
   */
  private static CharacterCreateScreen instance;

  Texture stoneTableBg;

  Texture nameBg;

  Texture infoBg;

  Texture inputBg;

  Texture randomButton;

  Texture charactersBg;

  Texture darkBg;

  Texture brightBg;

  Texture enterButton;

  Texture backButton;

  /**
   * Only indexes 0, 1, 4 and 5 are loaded in onInit. The rest stay null, which is why cancel
   * checks each entry before disposing it.
   */
  private Texture[] vocationTexts = new Texture[8];

  /**
   * onInit loads indexes 0 to 5 and leaves the last two null.
   */
  private Texture[] vocationPortraits = new Texture[8];

  private Texture[] vocationNames = new Texture[8];

  /**
   * Starts at 1. dismiss sets it to 2 rather than closing the screen at once.
   */
  byte phase = 1;

  /**
   * One icon set per selectable vocation. selectedVocation indexes this array, so it must stay
   * between 0 and 2.
   */
  AttributeIconSet[] panels = new AttributeIconSet[3];

  boolean nameSubmitted = false;

  boolean enterPressed = false;

  byte selectedVocation;

  /**
   * Integer.MAX_VALUE marks "not set yet". onInit replaces it with the stone table height, and
   * stepSlideIn then lowers it by 40 per step until it reaches 0.
   */
  int offsetX = Integer.MAX_VALUE;

  /**
   * Also starts as a sentinel. onInit sets it to the negative height of the characters background,
   * and stepSlideIn raises it by 80 per step towards 0.
   */
  int offsetY = Integer.MAX_VALUE;

  public static CharacterCreateScreen getInstance() {
    if (instance == null)
      instance = new CharacterCreateScreen();
    return instance;
  }

  /**
   * Maps the vocation index to the sprite index sent to the server: 0 to 1, 1 to 3, 2 to 2 and 3
   * to 4. Any other value falls back to 1.
   */
  private static byte toSpriteIndex(byte b1) {
    int i1 = 1;
    if (b1 == 0)
      i1 = 1;
    else if (b1 == 1)
      i1 = 3;
    else if (b1 == 2)
      i1 = 2;
    else if (b1 == 3) {
      i1 = 4;
    }

    return ((byte) i1);
  }

  /**
   * The name field is 290 x 30. The random button is placed 10 px to its right and 3 px higher.
   * For example, with x = 100 the button starts at x = 400 and y - 3.
   */
  static void buildNameInput(CharacterCreateScreen screen, int x, int y) {
    TextField nameInput = new TextField();
    nameInput.setBounds(x, y, 290, 30);
    nameInput.setPainter(new RoleNameLabelRenderer(screen));
    nameInput.setChangeListener(new RoleNameInputListener(screen));
    screen.getContentArea().addChild(nameInput);
    int randomX = nameInput.getWidth() + 10 + x;
    ActionButton randomBtn = new ActionButton();
    randomBtn.setBounds(randomX, y - 3, screen.randomButton.getWidth(), screen.randomButton.getHeight());
    randomBtn.setButtonPainter(new CharacterPanelBackgroundRenderer(screen));
    randomBtn.setHandler(new RandomNameListener(screen));
    screen.getContentArea().addChild(randomBtn);
  }

  /**
   * (x, y) is the bottom centre of the enlarged portrait. The two info backgrounds are drawn at
   * fixed offsets up and to the left of that point, each with one of the panel's normal icons
   * centred inside it.
   */
  static void drawVocationPreview(CharacterCreateScreen screen, Renderer renderer, int x, int y) {
    AttributeIconSet panel = screen.panels[screen.selectedVocation];
    renderer.drawTexture(screen.infoBg, x - 290, y - 445);
    renderer.drawTexture(panel.getNormalIcons()[0],
        x - 290 + (screen.infoBg.getWidth() - panel.getNormalIcons()[0].getWidth()) / 2,
        y - 445 + (screen.infoBg.getHeight() - panel.getNormalIcons()[0].getHeight()) / 2);
    renderer.drawTexture(screen.infoBg, x - 335, y - 410);
    renderer.drawTexture(panel.getNormalIcons()[1],
        x - 335 + (screen.infoBg.getWidth() - panel.getNormalIcons()[1].getWidth()) / 2,
        y - 410 + (screen.infoBg.getHeight() - panel.getNormalIcons()[1].getHeight()) / 2);
    Texture portrait = panel.getLevelIcon();
    // The portrait is drawn at 150% size, anchored at its bottom centre.
    int scaledWidth = portrait.getWidth() * 150 / 100;
    int scaledHeight = portrait.getHeight() * 150 / 100;
    // Integer arithmetic rounds down. A 201 x 300 portrait becomes 301 x 450 and is drawn from (x
    // - 150, y - 450).
    renderer.drawSpriteRegion(portrait, x - scaledWidth / 2, y - scaledHeight, scaledWidth, scaledHeight, 0, 0,
        portrait.getWidth(), portrait.getHeight());
  }

  /**
   * Returns the button's width and height so the caller can place the next panel beside it.
   */
  final int[] buildVocationPanel(int x, int y, byte vocation) {
    ActionButton btn = new ActionButton();
    btn.setBounds(x, y, this.brightBg.getWidth(), this.brightBg.getHeight());
    btn.setButtonPainter(new CharacterSlotRenderer(this, vocation));
    btn.setHandler(new VocationSelectListener(this, vocation));
    super.getContentArea().addChild(btn);
    return new int[] {
        btn.getWidth(), btn.getHeight()
    };
  }

  // Moves both panels one step towards their resting position.
  static void stepSlideIn(CharacterCreateScreen screen) {
    // Overshooting below 0 is fixed on the next call. For example, 100 goes to 60, then 20, then
    // -20, and is then clamped to 0.
    if (screen.offsetX > 0) {
      screen.offsetX -= 40;
    } else if (screen.offsetX < 0) {
      screen.offsetX = 0;
    }
    if (screen.offsetY < 0) {
      screen.offsetY += 80;
    } else if (screen.offsetY > 0) {
      screen.offsetY = 0;
    }
  }

  /**
   * Each panel starts 10 px before the previous one ends, so neighbours overlap. With x = 50 and
   * panels 200 px wide, they start at 50, 240 and 430. The enter button sits at a fixed offset of
   * (135, 415).
   */
  static void buildVocationButtons(CharacterCreateScreen screen, int x, int y) {
    int nextX = screen.buildVocationPanel(x, y, (byte) 0)[0] - 10 + x;
    screen.buildVocationPanel(nextX + (screen.buildVocationPanel(nextX, y, (byte) 1)[0] - 10), y, (byte) 2);
    ActionButton enterBtn = new ActionButton();
    enterBtn.setBounds(x + 135, y + 415, screen.enterButton.getWidth(), screen.enterButton.getHeight());
    enterBtn.setButtonPainter(new CharacterPanelLabelRenderer(screen));
    enterBtn.setHandler(new SubmitCharacterListener(screen));
    screen.getContentArea().addChild(enterBtn);
  }

  // Moves both panels one step off screen and closes the screen once both are fully out.
  static void stepSlideOut(CharacterCreateScreen screen) {
    // The target is the stone table height plus 400, reached in steps of 100. A step that passes
    // the target is clamped back on the next call.
    if (screen.offsetX < screen.stoneTableBg.getHeight() + 400) {
      screen.offsetX += 100;
    } else if (screen.offsetX > screen.stoneTableBg.getHeight() + 400) {
      screen.offsetX = screen.stoneTableBg.getHeight() + 400;
    }
    if (screen.offsetY > -(screen.charactersBg.getHeight() + 250)) {
      screen.offsetY -= 100;
    } else if (screen.offsetY < -(screen.charactersBg.getHeight() + 250)) {
      screen.offsetY = -(screen.charactersBg.getHeight() + 250);
    }
    // The screen closes only when both offsets equal their targets exactly, which may take one
    // extra call after an overshoot.
    if (screen.offsetX == screen.stoneTableBg.getHeight() + 400
        && screen.offsetY == -(screen.charactersBg.getHeight() + 250)) {
      screen.superDismiss();
    }
  }

  // Sends the sprite index of the selected vocation to the server.
  final void requestRandomName() {
    // The trailer carries only one byte: the sprite index from toSpriteIndex.
    Packet pkt = Packet.create(8194);
    pkt.getTrailer().writeByte(toSpriteIndex(this.selectedVocation));
    pkt.send();
  }

  static void markNameSubmitted(CharacterCreateScreen screen) {
    screen.nameSubmitted = true;
  }

  static void markEnterPressed(CharacterCreateScreen screen) {
    screen.enterPressed = true;
  }

  /**
   * Does nothing when no name is stored. Otherwise it checks the trimmed name's length, then
   * either sends the creation packet or shows a red floating message.
   */
  static void submitCharacter(CharacterCreateScreen screen) {
    if (RoleNameHolder.getInstance().getName() != null) {
      String name = RoleNameHolder.getInstance().getName().trim();
      int narrowCount = 0;
      int wideCount = 0;
      for (int i1 = 0; i1 < name.length(); i1++) {
        // A character whose bytes in the platform's default charset outnumber its chars counts as
        // wide.
        if (name.substring(i1, i1 + 1).getBytes().length > name.substring(i1, i1 + 1).length()) {
          wideCount++;
        } else {
          narrowCount++;
        }
      }
      // Multi-byte characters count double towards the limit of 12.
      if (wideCount * 2 + narrowCount > 12) {
        new FloatingText("\u89d2\u8272\u540d\u5b57\u8bf7\u9650\u5236\u57286\u6c49\u5b57\u6216\u800512\u5b57\u7b26\u4ee5\u5185",
            16711680, 0).start();
        return;
      }
      // A name that is empty after trimming is not sent and gets the second message below.
      if (name.trim().length() > 0) {
        byte spriteIndex = toSpriteIndex(screen.selectedVocation);
        // Sprite indexes 2 and 4 give variant 1, and all others give 2. So vocation 2 gives
        // variant 1, and vocations 0 and 1 give variant 2.
        int variant = spriteIndex == 2 ? 1 : spriteIndex == 4 ? 1 : 2;
        // The loading dialog is shown before the packet goes out.
        OverlayManager.showLoadingDialog();
        // Trailer order: server id, raw vocation, name, sprite index, variant. The body repeats
        // the name and sprite index.
        Packet pkt = Packet.create(8195);
        pkt.getTrailer().writeInt(ServerList.getInstance().getServerId());
        pkt.getTrailer().writeByte(screen.selectedVocation);
        pkt.getTrailer().writeUTF(name);
        pkt.getTrailer().writeByte(spriteIndex);
        pkt.getTrailer().writeByte(variant);
        pkt.getBody().writeUTF(name);
        pkt.getBody().writeByte(spriteIndex);
        pkt.send();
        return;
      }
      new FloatingText("\u8bf7\u8f93\u5165\u9009\u62e9\u7684\u89d2\u8272\u540d!", 16711680, 0).start();
    }
  }

  /**
   * Loads all textures, sets the starting slide offsets, builds the three vocation icon sets,
   * sizes the screen to the full display, adds the back button and finally requests a random name.
   */
  @Override
  public final void onInit() {
    this.stoneTableBg = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_icharacters_stonetable.png");
    this.nameBg = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_creattingwin_namebg.png");
    this.infoBg = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_creattingwin_inforbg.png");
    this.vocationTexts[0] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocationtext11.png");
    this.vocationTexts[1] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocationtext12.png");
    this.vocationTexts[4] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocationtext31.png");
    this.vocationTexts[5] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocationtext32.png");
    this.inputBg = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_creattingwin_inputbg.png");
    this.randomButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_creattingwin_random.png");
    this.charactersBg = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_charactersbg.png");
    this.darkBg = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_darkbg.png");
    this.brightBg = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_brightbg.png");
    this.vocationPortraits[0] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation11.png");
    this.vocationPortraits[1] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation12.png");
    this.vocationPortraits[2] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation21.png");
    this.vocationPortraits[3] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation22.png");
    this.vocationPortraits[4] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation31.png");
    this.vocationPortraits[5] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_character_vocation32.png");
    this.vocationNames[0] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocation_text11.png");
    this.vocationNames[1] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocation_text12.png");
    this.vocationNames[4] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocation_text31.png");
    this.vocationNames[5] = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_creattingwin_vocation_text32.png");
    this.enterButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_enter.png");
    this.backButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_back.png");
    super.hideCloseButton();
    // The offsets are replaced only while they still hold the sentinel, so values already set on
    // this instance are kept.
    if (this.offsetX == Integer.MAX_VALUE) {
      this.offsetX = this.stoneTableBg.getHeight();
    }
    if (this.offsetY == Integer.MAX_VALUE) {
      this.offsetY = -this.charactersBg.getHeight();
    }
    // The sprite indexes 1, 3 and 2 match toSpriteIndex for vocations 0, 1 and 2, so
    // panels[selectedVocation] fits the index that is sent.
    this.panels[0] = new AttributeIconSet(this.vocationTexts, this.vocationPortraits, this.vocationNames, (byte) 1);
    this.panels[1] = new AttributeIconSet(this.vocationTexts, this.vocationPortraits, this.vocationNames, (byte) 3);
    this.panels[2] = new AttributeIconSet(this.vocationTexts, this.vocationPortraits, this.vocationNames, (byte) 2);

    super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
        DefaultPlatform.getDefault().getScreenHeight());
    super.setHeaderHeight(0);
    Container rootPanel = new Container();
    rootPanel.setBounds(0, 0, super.getWidth(), super.getHeight());
    super.addChild(rootPanel);
    super.setRenderer(new CharacterPanelRenderer(this));
    ActionButton backBtn = new ActionButton();
    // A 60 x 60 button in the top-right corner, 10 px in from both edges.
    backBtn.setBounds(super.getContentArea().getWidth() - 60 - 10, 10, 60, 60);
    backBtn.setButtonPainter(new CharacterPanelIconRenderer(this));
    backBtn.setHandler(new PanelConfirmListener(this));
    super.getContentArea().addChild(backBtn);

    // Runs last, after the vocation selection has its default value, so the request carries that
    // vocation's sprite index.
    requestRandomName();
  }

  /**
   * The instance is cleared before disposal, so getInstance builds a new screen next time.
   * Array entries are nulled after disposal; single textures are not.
   */
  @Override
  public final void cancel() {
    instance = null;
    this.stoneTableBg.dispose();
    this.nameBg.dispose();
    this.infoBg.dispose();
    this.inputBg.dispose();
    this.randomButton.dispose();
    this.charactersBg.dispose();
    this.darkBg.dispose();
    this.brightBg.dispose();
    this.enterButton.dispose();
    this.backButton.dispose();
    for (int i1 = 0; i1 < this.vocationTexts.length; i1++) {
      if (this.vocationTexts[i1] != null) {
        this.vocationTexts[i1].dispose();
        this.vocationTexts[i1] = null;
      }
    }

    for (int i1 = 0; i1 < this.vocationPortraits.length; i1++) {
      if (this.vocationPortraits[i1] != null) {
        this.vocationPortraits[i1].dispose();
        this.vocationPortraits[i1] = null;
      }
    }

    for (int i1 = 0; i1 < this.vocationNames.length; i1++)
      if (this.vocationNames[i1] != null) {
        this.vocationNames[i1].dispose();
        this.vocationNames[i1] = null;
      }
  }

  @Override
  public final void dismiss() {
    this.phase = 2;
  }

  /**
   * Gives the static stepSlideOut helper access to the parent dismiss, which this class overrides.
   */
  private void superDismiss() {
    super.dismiss();
  }
}
