/*
 * A 255 by 420 side panel that shows the activity title image, the countdown and the start and end
 * texts, and holds its buttons. One ItemPainter does all the work. The first paint builds the
 * buttons from the size known at that point. Every paint checks whether the ActivityData countdown
 * has run out, and the first time it has, shows the end notice. The confirm button and the end
 * notice both send packet 12289 with the battle id once an overlay reaches the foreground. release
 * disposes the textures loaded as fields.
 */
package com.ralbero.game.event.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.control.NavigationManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.ItemPainter;

public final class ActivityWindow extends Container {

    String buttonLabels[] = new String[] { "", "" };

    Texture flagImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnGeDouShengDian/button_flag.png");

    Texture buttonImages[] = new Texture[] { DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2116.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2117.png") };

    Texture titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnGeDouShengDian/title.png");

    /**
     * Set when the end notice is shown, so it appears only once per window.
     */
    boolean endNoticeShown = false;

    /**
     * 1 draws a white frame and 0 a yellow one; the flag button toggles it together with the
     * platform's downsample setting.
     */
    byte flagState = 1;

    public ActivityWindow(int posX) {

        super.setBounds(posX, 0, 255, 420);

        super.setPainter(new ItemPainter() {

        	// Buttons are created on the first paint, where the panel's width and height are
        	// known.
        	boolean flagChecked = false;

        	ActionButtonHandler confirmListener = new ActionButtonHandler() {

				@Override
				public void onAction(ActionButton source) {

					OverlayManager.renderOverlay(new WindowListener() {

						@Override
						public void onStateChanged(Window source, byte state) {

							// The packet is sent only when the overlay enters the foreground
							// state; other state changes are ignored.
							if (state != Window.WINDOW_STATE_FOREGROUND) return;

				            Packet packet = Packet.create(12289);
				            // Payload: the current battle id, then 0.
				            packet.getTrailer().writeInt(GameManager.getInstance().getState().getBattleId());
				            packet.getTrailer().writeInt(0);
				            packet.send();

						}

					});

				}

			};

            @Override
            public void paintItem(Renderer renderer,
					int posX, int posY, int width, int height, boolean selected, Container owner) {

            	if (!flagChecked) { // start to calculate now...

            		flagChecked = true;

                    // The flag button spans the full width and ends flush with the bottom edge; it
                    // is the flag image's height plus 10.
                    int offsetX = 0;
                    int offsetY = height - flagImage.getHeight() - 10;

                    int buttonWidth = width - offsetX * 2;
                    int buttonHeight = flagImage.getHeight() + 10;

                    ActionButton button = new ActionButton();

                    button.disableHighlight();
                    button.setText("");
                    button.setCommandKey(8);
                    button.setBounds(offsetX, offsetY, buttonWidth, buttonHeight);
                    button.setRenderer(new ButtonPainter() {

                        @Override
                        public void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object userData, ActionButton source) {

                            // Draws a 3 px line along the top and the centred flag at 70% alpha;
                            // reset restores the renderer for the drawing that follows.
                            renderer.setAlpha(0.7f);

                            renderer.fillRect(0xffffff, x + 3, y, width - 6, 3);

                            renderer.drawTexture(flagImage, x + (width - flagImage.getWidth()) / 2, y + (height - flagImage.getHeight()) / 2);

                            renderer.reset();

                        }

                    });
                    button.setHandler(new ActionButtonHandler() {

						@Override
						public void onAction(ActionButton source) {

		                    // Toggle: going from 0 to 1 turns downsampling off, and from 1 to 0
		                    // turns it on.
		                    if (flagState == 0) {
		                        flagState = 1;
		                        DefaultPlatform.getDefault().setDownsample(false);
		                    } else {
		                        flagState = 0;
		                        DefaultPlatform.getDefault().setDownsample(true);
		                    }

						}

					});

                    addChild(button);

                    // The confirm button, 150 by 65 and centred, sits 80 px above the flag
                    // button's top.
                    int offsetY2 = height - flagImage.getHeight() - 10 - 80;

                    ActionButton cbutton = new ActionButton();

                    cbutton.setText("");
                    cbutton.setBounds((width - 150) / 2, offsetY2, 150, 65);
                    cbutton.setHandler(confirmListener);
                    addChild(cbutton);

                    // The two image buttons sit one image height plus 10 px above the confirm
                    // button.
                    offsetY2 = offsetY2 - (buttonImages[0].getHeight() + 10);

                    // The width left over after the images and their 10 px gaps; half of it
                    // centres the row. Example: a width of 255 with 100 px images gives 255 - 210
                    // = 45, so the row starts at x 22.
                    int buttonWidth2 = (width - (buttonImages[0].getWidth() * buttonLabels.length + (buttonLabels.length - 1) * 10));

                    offsetX = buttonWidth2 / 2;
                    offsetY = offsetY2;

                    for (int i = 0; i < buttonImages.length; i++) {

                        button = new ActionButton();

                        buttonWidth = buttonImages[i].getWidth();
                        buttonHeight = buttonImages[i].getHeight();

                        button.setBounds(offsetX, offsetY, buttonWidth, buttonHeight);
                        button.setText(buttonLabels[i]);
                        // The index is stored as user data so the painter can pick the matching
                        // image.
                        button.setUserData(i);
                        button.setRenderer(new ButtonPainter() {

                            @Override
                            public void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object index, ActionButton source) {

                                renderer.drawTexture(buttonImages[((Integer) index).intValue()], x, y);

                            }

                        });
                        button.setHandler(new ActionButtonHandler() {

							@Override
							public void onAction(ActionButton source) {

								// The button itself goes to the scene listener, which can read its
								// index from the user data.
								NavigationManager.getInstance().getSceneListener().handleScene(source);

							}

						});

                        addChild(button);

                        offsetX = offsetX + (button.getWidth());
                        offsetX = offsetX + 10;

                    }
            	}

				if (!endNoticeShown) {
				    // A negative value means the countdown has passed zero.
				    long remaining = ActivityData.getInstance().getRemainingMs();
				    if (remaining < 0) { // 结束活动
				        endNoticeShown = true;
				        OverlayManager.showChoiceDialog("", "\u6d3b\u52a8\u7ed3\u675f\uff0c\u60a8\u5c06\u8fd4\u56de\u4e3b\u57ce\uff0c\u5956\u52b1\u7a0d\u540e\u53d1\u653e\uff01", new String[] {""}, new ActionButtonHandler[] {
				                new ActionButtonHandler() {
								
									@Override
									public void onAction(ActionButton source) {

										OverlayManager.renderOverlay(new WindowListener() {

											@Override
											public void onStateChanged(Window source, byte state) {

												if (state != Window.WINDOW_STATE_FOREGROUND) return;

									            Packet packet = Packet.create(12289);
									            packet.getTrailer().writeInt(GameManager.getInstance().getState().getBattleId());
									            packet.getTrailer().writeInt(0);
									            packet.send();

											}

										});
									}
                        
				                }
				        });
				    }
				}

                // The frame is filled at 70% alpha, then a black fill 3 px inside it leaves a
                // border.
                renderer.setAlpha(0.7f);

                if (flagState == 0) {
                    renderer.fillRect(0xffff00, posX, posY, width, height);
                } else {
                    renderer.fillRect(0xffffff, posX, posY, width, height);
                }

                renderer.fillRect(0x000000, posX + 3, posY + 3, width - 6, height - 6);

                renderer.reset();

                int offsetX = 5;
                int offsetY = 5;

                width = width - offsetX * 2;
                // The title image is scaled to the inner width with its aspect ratio kept: a 300
                // by 60 image at width 245 gets height 49.
                height = titleImage.getHeight() * width / titleImage.getWidth();

                // The x offset works out to posX + 5, the left margin.
                renderer.drawTextureRegion(titleImage, posX + (width + offsetX * 2 - width) / 2, posY + offsetY, width, height, 0, 0, titleImage.getWidth(), titleImage.getHeight());

                offsetY = offsetY + (height + 2);

                // The countdown is measured with the current font and centred over the full panel
                // width.
                int textWidth = renderer.getFont().measureText(ActivityData.getInstance().getCountdownText().toString());
                renderer.drawText(ActivityData.getInstance().getCountdownText(),
                		0x00ff00, 0, posX + ((width + offsetX * 2 - textWidth) / 2), posY + offsetY, Alignment.LEFT);

                offsetY = offsetY + renderer.getFont().getLineHeight();

                // The end and start texts are indented 40 px, the end text on the first line and
                // the start text on the second.
                offsetX = 40;

                renderer.drawText(ActivityData.getInstance().getEndText(),
                		0xffffff, 0, posX + offsetX, posY + offsetY, Alignment.LEFT);

                offsetY = offsetY + renderer.getFont().getLineHeight();

                renderer.drawText(ActivityData.getInstance().getStartText(),
                		0xffffff, 0, posX + offsetX, posY + offsetY, Alignment.LEFT);

            }

        });

    }

    @Override
    public final void release() {

        titleImage.dispose();
        flagImage.dispose();

        for (int i = 0; i < buttonImages.length; i++)
            buttonImages[i].dispose();

    }

}
