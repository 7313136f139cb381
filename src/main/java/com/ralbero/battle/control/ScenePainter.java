/*
 * Paints the cloud scene every frame and also drives its timed work. In order, it draws the
 * background and far clouds, applies the bob, sway or shake through the shared facade, then draws
 * the sprite frame, near clouds, warning, go image and bars. After that it sends a once-a-second
 * ping and runs the timed-game checks. All changing state lives on the owning CloudScene, so flags
 * set there take effect on the next paint and each effect keeps its progress across frames. Clouds
 * 2, 3, 4, 6, 7, 9 and 10 lie under the sprites; 1, 5 and 8 lie over them.
 */
package com.ralbero.battle.control;

import com.ralbero.render.SpriteManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.app.net.Packet;
import com.ralbero.config.TongResourceSet;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

final class ScenePainter implements WindowFramePainter {
   final CloudScene owner;

   ScenePainter(CloudScene cloudScene) {
	  this.owner = cloudScene;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte style) {
	  if(this.owner.cloudsVisible) {
		 // Both images are fetched through the cache on each painted frame, and the background is
		 // stretched from its full size to the whole screen.
		 Texture cloudTexture = ResourceCache.getInstance().loadImage("/images/ui/cg/cloud.png");
		 Texture backgroundTexture = ResourceCache.getInstance().loadImage("/images/ui/cg/1001bg.png");
		 renderer.drawImageRegion(backgroundTexture, 0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight(), 0, 0, backgroundTexture.getWidth(), backgroundTexture.getHeight());
		 this.owner.cloud2.drawAndScroll(renderer, cloudTexture, 5, 0);
		 this.owner.cloud3.drawAndScroll(renderer, cloudTexture, 5, 0);
		 this.owner.cloud4.drawAndScroll(renderer, cloudTexture, 5, 0);
		 this.owner.cloud6.drawAndScroll(renderer, cloudTexture, 15, 0);
		 this.owner.cloud7.drawAndScroll(renderer, cloudTexture, 15, 0);
		 this.owner.cloud9.drawAndScroll(renderer, cloudTexture, 50, 0);
		 this.owner.cloud10.drawAndScroll(renderer, cloudTexture, 50, 0);
	  }

	  // The offset grows by bobStep (0.5 at first) each frame. The step turns negative once the
	  // offset passes 35 and positive below 0, so the offset runs from 0 up to 35.5 and back.
	  if(this.owner.finishing) {
		 GameRegistry.getInstance().getFacade().setOffset(0, (int)this.owner.bobOffset);
		 this.owner.bobOffset += this.owner.bobStep;
		 if(this.owner.bobOffset > 35.0F) {
			this.owner.bobStep = -Math.abs(this.owner.bobStep);
		 } else if(this.owner.bobOffset < 0.0F) {
			this.owner.bobStep = Math.abs(this.owner.bobStep);
		 }
	  }

	  // Sways around the point 640, 360 by 0.04 per frame, reversing the step once rotation leaves
	  // the range -2 to 2.
	  if(this.owner.exiting) {
		 GameRegistry.getInstance().getFacade().setRotation(640, 360, this.owner.rotation);
		 this.owner.rotation += this.owner.rotationStep;
		 if(this.owner.rotation > 2.0F || this.owner.rotation < -2.0F) {
			this.owner.rotationStep = -this.owner.rotationStep;
		 }
	  }

	  if(this.owner.delayedExit) {
		 // shake the view for a short moment, then reset it
		 if(System.currentTimeMillis() - this.owner.delayedExitTime < 300L) {
			GameRegistry.getInstance().getFacade().setRotation(640, 360, this.owner.rotation);
			this.owner.rotation += this.owner.rotationStep * 3.0F;
			if(this.owner.rotation >= 0.1F || this.owner.rotation <= -0.1F) {
			   this.owner.rotationStep = -this.owner.rotationStep;
			}

			GameRegistry.getInstance().getFacade().setOffset((int)this.owner.bobOffset - 6, (int)this.owner.bobOffset);
			this.owner.bobOffset += this.owner.bobStep * 12.0F;
			if(this.owner.bobOffset > 6.0F) {
			   this.owner.bobStep = -Math.abs(this.owner.bobStep);
			} else if(this.owner.bobOffset < 0.0F) {
			   this.owner.bobStep = Math.abs(this.owner.bobStep);
			}
		 } else {
			// Once 300 ms have passed the view is reset and the flag cleared, so this branch runs
			// once per request.
			GameRegistry.getInstance().getFacade().setRotation(640, 360, 0.0F);
			GameRegistry.getInstance().getFacade().setOffset(0, 0);
			this.owner.delayedExit = false;
		 }
	  } else if(!this.owner.finishing && !this.owner.exiting) {
		 // With no effect active, the view is forced back to rest on every frame.
		 GameRegistry.getInstance().getFacade().setRotation(640, 360, 0.0F);
		 GameRegistry.getInstance().getFacade().setOffset(0, 0);
	  }

	  GameRegistry.getInstance();
	  SpriteManager.getInstance();
	  GameRegistry.getInstance();
	  // Sprites are drawn after the view transform is set and before the near clouds, so those
	  // clouds overlap them.
	  SpriteManager.getInstance().drawFrame();
	  if(this.owner.cloudsVisible) {
		 Texture cloudTexture = ResourceCache.getInstance().loadImage("/images/ui/cg/cloud.png");
		 this.owner.cloud1.drawAndScroll(renderer, cloudTexture, 40, 8000);
		 this.owner.cloud5.drawAndScroll(renderer, cloudTexture, 50, 12000);
		 this.owner.cloud8.drawAndScroll(renderer, cloudTexture, 30, 11000);
	  }

	  // Drawn 290 pixels right of the window's x and 120 pixels above its bottom, for as long as
	  // the warning exists.
	  if(this.owner.slowWarning != null) {
		 renderer.drawText(16777215, this.owner.slowWarning, x + 290, y + height - 120);
	  }

	  if(this.owner.showGo) {
		 // Placed 10 pixels in from the right edge and centred vertically, so goImage must have
		 // been loaded by onInit.
		 renderer.drawImage(this.owner.goImage, x + width - this.owner.goImage.getWidth() - 10, y + (height - this.owner.goImage.getHeight()) / 2);
	  }

	  // On map 110001, full-width bars 75 pixels high are filled at the top and bottom edges.
	  if(GameManager.getInstance().getState().getMapId() == 110001) {
		 renderer.fillRect(0, 0, 0, width, 75);
		 renderer.fillRect(0, 0, height - 75, width, 75);
	  }

	  // ping the server once a second and keep the longest delay seen
	  if(System.currentTimeMillis() - this.owner.lastPingSent > 1000L) {
		 this.owner.lastPingSent = System.currentTimeMillis();
		 long sentTime = this.owner.lastPingSent;
		 // The body holds only the send time, which updateLatency needs to compute the round trip.
		 Packet packet = Packet.create(12643);
		 packet.getBody().writeLong(sentTime);
		 packet.send();
		 // The first time this is seen, stallStart is set one second back. Seen at t 5000, that
		 // gives stallStart 4000 and stallTime 1000, then 2000 a second later, and latency rises
		 // to match whenever stallTime is larger. A reply within the last second clears the stall.
		 if(System.currentTimeMillis() - this.owner.replyTime > 1000L) {
			if(this.owner.stallStart == 0L) {
			   this.owner.stallStart = System.currentTimeMillis() - 1000L;
			}

			this.owner.stallTime = System.currentTimeMillis() - this.owner.stallStart;
			if(this.owner.stallTime > this.owner.latency) {
			   this.owner.latency = this.owner.stallTime;
			}
		 } else {
			this.owner.stallStart = 0L;
			this.owner.stallTime = 0L;
		 }

		 // Under 1000 ms the text shows ms and any warning is removed. Under a minute it shows
		 // whole seconds, with the warning created from 30000 ms. Otherwise it shows minutes and
		 // seconds, e.g. 75500 ms gives 1m15s.
		 if(this.owner.latency < 1000L) {
			this.owner.pingLabel.setText(String.valueOf(String.valueOf(this.owner.latency)) + "ms");
			if(this.owner.slowWarning != null) {
			   this.owner.slowWarning.dispose();
			   this.owner.slowWarning = null;
			}
		 } else if(this.owner.latency < 60000L) {
			this.owner.pingLabel.setText(String.valueOf(this.owner.latency / 1000L) + "s");
			if(this.owner.latency >= 30000L && this.owner.slowWarning == null) {
			   this.owner.slowWarning = DefaultPlatform.getDefault().createText("\u60a8\u7684\u7f51\u901f\u5f88\u6162\uff0c\u4e25\u91cd\u5f71\u54cd\u6e38\u620f\u4f53\u9a8c\uff0c\u5efa\u8bae\u60a8\u68c0\u67e5\u7f51\u7edc\uff01");
			}
		 } else {
			long minutes = this.owner.latency / 60000L;
			long seconds = (this.owner.latency - minutes * 60000L) / 1000L;
			this.owner.pingLabel.setText(String.valueOf(minutes) + "m" + seconds + "s");
		 }
	  }

	  if(GameManager.getInstance().getState().isLoaded() && GameManager.getInstance().getState().isTiming() && GameManager.getInstance().getState().isStarted()) {
		 if(GameManager.getInstance().getState().getRemainingTime() <= 0L) {
			// Time is up: the manager is shut down and the lifecycle is started, the started flag
			// keeping the start to one run.
			GameManager.getInstance().shutdown();
			if(this.owner.lifecycle != null && !this.owner.started) {
			   this.owner.lifecycle.start();
			   this.owner.started = true;
			}
		 } else {
			// Elapsed time is total minus remaining, e.g. total 600000 and remaining 500000 give
			// 100000. If that exceeds an idle limit of 60000 and the player is below level 20, the
			// quality is set from the scene type.
			if(GameManager.getInstance().getState().getIdleLimit() > 0L && GameManager.getInstance().getState().getTotalTime() - GameManager.getInstance().getState().getRemainingTime() > GameManager.getInstance().getState().getIdleLimit() && GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 20) {
			   TongResourceSet.getInstance().setQuality(GameManager.getInstance().getState().getSceneType());
			}

			// Scene type 11 stops the lifecycle every autoAttackInterval of 20000 ms, timed from
			// the first frame that reaches this check.
			if(GameManager.getInstance().getState().getSceneType() == 11) {
			   if(this.owner.autoAttackTime == 0L) {
				  this.owner.autoAttackTime = System.currentTimeMillis();
			   }

			   if(System.currentTimeMillis() - this.owner.autoAttackTime > this.owner.autoAttackInterval) {
				  this.owner.autoAttackTime = System.currentTimeMillis();
				  if(this.owner.lifecycle != null) {
					 this.owner.lifecycle.stop();
				  }
			   }
			}
		 }

	  }
   }
}
