/*
 * Runs one mine from a reusable pool. load or spawn writes position, trigger type, enabled flag
 * and level into the live state object, and updateState pushes those values onto the animated
 * sprite and the two glow rings. Projectiles handed to attach are aimed at a mine and held in a
 * list. The first one starts an 8000 ms sprite timeout, and detonateIfReady, polled by the caller,
 * releases them all once it expires. While projectiles are held, draw pulses the two rings in
 * opposite directions.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class Mine implements Drawable, Combatant {
   /**
    * Config last passed to load, returned as is by getConfig; its values are copied into state
    * rather than edited.
    */
   private SpawnConfig data;
   /**
    * Live copy that setX, setY and deactivate change, so the loaded config keeps its original
    * values.
    */
   private SpawnConfig state;
   private TexturedSprite outerGlow;
   private TexturedSprite innerGlow;
   private AnimatedSprite sprite;
   /**
    * Projectiles captured by attach, in arrival order, until detonateAll releases and clears them.
    */
   private ArrayList hits;
   private int layer;
   /**
    * Gates draw; it is refreshed from state only in updateState and cleared in deactivate, so it
    * can lag a change made through getState.
    */
   private boolean active;

   public Mine() {
      this.outerGlow = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.WEAPONRING5);
      this.innerGlow = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.WEAPONRING5);
      this.outerGlow.setColor(0.350F, 0.650F, 0.990F, 1.0F);
      this.innerGlow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.outerGlow.setAlpha(0.50F);
      this.innerGlow.setAlpha(0.50F);
      this.sprite = ScreenLayout.createAnimated(true, true, ImageResource.EMPTYIMAGE);
      this.hits = new ArrayList();
      this.state = new SpawnConfig();
      this.active = false;
   }

   public final void updateState() {
      MapTrigger type = this.state.getType();
      ScreenLayout.setAnimation(this.sprite, type.animations);
      this.sprite.setScale(type.duration);
      this.sprite.setRectHit(type.stationary);
      this.sprite.setCullRadius(type.speed);
      if(type == MapTrigger.MT_ICECLOUD) {
         this.sprite.setLoopStart();
      }

      // Re-applies the stored position through the setters so the sprite and both rings move with
      // it.
      this.setX(this.state.getX());
      this.setY(this.state.getY());
      this.active = this.state.isEnabled();
      this.resetAngle();
   }

   private void setState(float x, float y, MapTrigger type, boolean enabled, int level) {
      // State is written before updateState runs, since updateState reads every value back from
      // it.
      this.state.set(x, y, type, enabled, level);
      this.updateState();
   }

   public final void load(SpawnConfig config) {
      this.data = config;
      this.setState(config.getX(), config.getY(), config.getType(), config.isEnabled(), config.getLevel());
   }

   public final MapTrigger getType() {
      return this.state.getType();
   }

   public final boolean isActive() {
      return this.state.isEnabled();
   }
   
   public final void deactivate() {
      this.state.setEnabled(false);
      this.active = false;
   }

   public final float getX() {
      return this.state.getX();
   }
   
   public final float getY() {
      return this.state.getY();
   }

   public final void setX(float x) {
      this.state.setX(x);
      this.sprite.setX(x);
      this.outerGlow.setX(x);
      this.innerGlow.setX(x);
   }

   public final int getDamage() {
      return this.state.getLevel();
   }
   
   public final void setY(float y) {
      this.state.setY(y);
      this.sprite.setY(y);
      this.outerGlow.setY(y);
      this.innerGlow.setY(y);
   }
   
   public final void setScale(float scale) {
      // Turns the sprite by the value through rotateByDegrees; the scale set in updateState is
      // left unchanged.
      this.sprite.rotateByDegrees(scale);
   }
   
   public final void detonateIfReady(float f) {
      // Clearing the timeout first makes this fire once per countdown, until attach starts a new
      // one on an empty list.
      if(this.sprite.isTimedOut()) {
         this.sprite.clearTimeout();
         this.detonateAll(f);
      }
   }
   
   public final boolean detonateAll(float speed) {
      int count = this.hits.size();
      
      // With nothing attached, no sound plays and false is returned.
      if(count != 0) {
    	  SoundManager.playSound(SoundEffect.MOONOUT);
    	  SoundManager.stopAllSounds();
         
         for(int index = 0; index < count; ++index) {
            ((Projectile)this.hits.get(index)).release(speed);
         }
         
         // Clearing makes the next attach start a fresh 8000 ms countdown.
         this.hits.clear();
         return true;
      } else {
         return false;
      }
   }
   
   public final Mine spawn(MapTrigger type, float x, float y, int level) {
	  Mine mine = null;
      // A mine that is already enabled is left alone and null is returned, telling the caller this
      // mine is busy.
      if(!this.state.isEnabled()) {
         this.setState(x, y, type, true, level);
         mine = this;
      }
      return mine;
   }

   public final void attach(Projectile projectile, Mine mine, float speed) {
      SoundManager.playSound(SoundEffect.MOONIN);
      SoundEffect loop = SoundEffect.MOONLOOP;
      // Start the looping sound, scaled by the current music stream volume
      if(ItemRegistry.soundEnabled && loop != SoundEffect.EMPTYSOUND) {
         int ordinal = loop.ordinal();
         float volume = SoundManager.audioManager.getStreamVolume(3);
         if(volume != 0.0F) {
            // Example: a stream volume of 5 gives 0.5 on both channels; a loop count of -1 makes
            // the sound pool repeat the sound until it is stopped.
            float loopVolume = 0.1F * volume;
            Integer streamId = SoundManager.soundPool.play((Integer)SoundManager.soundIds.get(ordinal), loopVolume, loopVolume, 0, -1, 1.0F);
            SoundManager.streamIds.add(streamId);
         }
      }
      // The projectile heads for the position of the passed mine, which need not be this one, at
      // the given speed.
      projectile.aimAt(mine.state.getX(), mine.state.getY(), speed);
      projectile.setTarget(mine);
      // Only the first capture starts the 8000 ms countdown; later captures join without extending
      // it.
      if(this.hits.isEmpty()) {
         this.sprite.setTimeout(8000L);
      }
      this.hits.add(projectile);
   }
   
   public final void resetAngle() {
      this.sprite.setRotation(0.0F);
   }
   
   public final SpawnConfig getConfig() {
      return this.data;
   }
   
   public final SpawnConfig getState() {
      return this.state;
   }
   
   @Override
   public final void draw(GL10 gl, float f, float f1, float f2, float f3, float f4) {
      if(this.active) {
         this.sprite.draw(gl, f, f1, f2, f3, f4);
         if(this.hits.size() > 0) {
            float remaining = this.sprite.getRemainingTime();
            // The remaining time counts down from 8000, so 8000 minus it is the time elapsed since
            // the first capture.
            float outerScale = MathUtils.triangleWave(8000.0F - remaining, 1100.0F + remaining, 0.3F) * 5.0F;
            this.outerGlow.setScale(outerScale);
            // Mirrors the outer scale about 5: an outer scale of 6 gives an inner scale of 4.
            float innerScale = 5.0F - (outerScale - 5.0F);
            this.innerGlow.setScale(innerScale);
            this.outerGlow.draw(gl, f, f1, f2, f3, f4);
            this.innerGlow.draw(gl, f, f1, f2, f3, f4);
         }
      }
   }
   
   @Override
   public final boolean containsPoint(float f, float f1) {
      return this.sprite.containsPoint(f, f1);
   }
   
   @Override
   public final ContentType getTarget() {
	      return ContentType.CT_MINE;
   }

   @Override
   public final int getCount() {
	      // Hands back whatever setMode stored.
	      return this.layer;
   }
   
   @Override
   public final void setMode(int layer) {
	      this.layer = layer;
   }
   
   
}
