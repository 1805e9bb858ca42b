/*
 * Draws and tracks one armed emplacement on the field. equip must run first: it stores the
 * loadout, builds the draw order of body, barrel and optional top image, and sets the rest
 * rotation, health and hitbox. Most other methods read that loadout. updatePosition and
 * updateRotation then place the body and position every other sprite relative to it. A single
 * health value drives the bar color, the charge effect and the damaged look, and together with the
 * stun count it decides whether the weapon may shoot.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class Weapon implements Touchable, Drawable, Combatant {
   /**
    * Counted up by recordShot and reset to 0 by equip.
    */
   private int shots;
   /**
    * Null until equip sets it, so any method that reads it needs equip first.
    */
   private PlayerLoadout config;
   /**
    * Holds the health value written by setHealth, stored unclamped so it can go below 0; isEmpty
    * and hasAmmo read it.
    */
   private int ammo;
   /**
    * Turns of stun left; any nonzero value makes hasAmmo false.
    */
   private int stunned;
   /**
    * Gates draw and hitTest; set by equip and enable.
    */
   private boolean ready;
   /**
    * Owner id stored by setMode and returned by getCount.
    */
   private int ownerId;
   /**
    * Mirrors every sprite and changes the barrel angle and anchor math.
    */
   private boolean flipped;
   private TexturedSprite body;
   private AnimatedSprite barrel;
   private TexturedSprite hitbox;
   private TexturedSprite shadow;
   private TexturedSprite healthBar;
   private AnimatedSprite shield;
   /**
    * Not drawn by draw; getChargeFx hands it out, and setHealth toggles its visibility.
    */
   private AnimatedSprite chargeFx;
   /**
    * Draw order filled by equip: body and barrel in an order chosen by the ship, then the optional
    * top image.
    */
   private ArrayList parts;

   public Weapon() {
      this.body = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.EMPTYIMAGE);
      this.barrel = ScreenLayout.createAnimated(true, true, ImageResource.EMPTYIMAGE);
      this.hitbox = ScreenLayout.createTextured(false, true, 0.0F, 0.0F, ImageResource.EMPTYIMAGE);
      this.shadow = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.EMPTYIMAGE);
      this.healthBar = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.WEAPONBAR);
      this.shield = new AnimatedSprite(false, true, 0.0F, 0.0F, ImageResource.EMPTYIMAGE);
      this.shield.setScale(2.0F);
      this.chargeFx = ScreenLayout.createAnimated(false, true, 0.0F, 0.0F, new AnimationType[]{AnimationType.FIRE1});
      this.chargeFx.setScale(2.0F);
      this.parts = new ArrayList();
   }

   public final void equip(PlayerLoadout loadout, boolean flipped) {
      this.ready = true;
      this.config = loadout;
      this.flipped = flipped;
      this.body.setScale(2.0F);
      this.barrel.setScale(2.0F);
      this.shadow.setScale(2.0F);
      WeaponType weaponType = loadout.getWeaponType();
      WeaponType2 ship = loadout.getShip();
      // Cleared so that re-equipping does not stack parts from the previous loadout.
      this.parts.clear();
      // A reflecting ship draws the barrel first so the body covers it; otherwise the barrel is
      // drawn over the body.
      if(ship.reflects) {
         this.parts.add(this.barrel);
         this.parts.add(this.body);
      } else {
         this.parts.add(this.body);
         this.parts.add(this.barrel);
      }

      ImageResource topImage = ship.topImage;
      // The top image is added last, over body and barrel, and only when the ship has one.
      if(topImage != ImageResource.EMPTYIMAGE) {
         ScreenLayout.setImage(this.shadow, topImage);
         this.parts.add(this.shadow);
      }

      ScreenLayout.setImage(this.body, ship.standImage);
      this.barrel.setAnimations(ship.weaponAnims);
      // Animation indices follow FireState ordinals, so weaponAnims must list the animations in
      // that order.
      this.barrel.setAnimation(FireState.IDLE.ordinal());
      this.barrel.setPivotX(ship.accuracy);
      this.barrel.setPivotY(ship.knockback);
      ScreenLayout.setImage(this.shield, ImageResource.ICE);

      // Hidden weapon types rest at angle 0. Others rest at plus or minus pi/4 (0.7853982),
      // mirrored when flipped. A flipped barrel also moves its pivot to the right side.
      if(weaponType.hidden) {
         if(flipped) {
            this.barrel.setRightPivot(ship.accuracy);
         }

         this.barrel.setRotation(0.0F);
      } else if(flipped) {
          this.barrel.setRightPivot(ship.accuracy);
          this.barrel.setRotation(-((float)Math.PI / 4F));
      } else {
    	  this.barrel.setRotation(0.7853982F);
      }

      this.barrel.setVisible(true);
      this.chargeFx.setVisible(false);
      this.shield.setVisible(false);
      this.shadow.setVisible(true);
      this.body.setVisible(true);
      this.body.setFlipped(flipped);
      this.barrel.setFlipped(flipped);
      this.shadow.setFlipped(flipped);
      this.shield.setFlipped(flipped);
      // setHealth runs after the visibility setup, so zero health, as for an empty weapon, can
      // hide the barrel, top image and shield again and swap in the damaged image.
      if(weaponType == WeaponType.EMPTY_WEAPON) {
         this.setHealth(0);
      } else {
         this.setHealth(loadout.getMaxHealth());
      }

      this.stunned = 0;
      this.shots = 0;
      // A zero charge time sizes a rectangular hitbox to the barrel, which must already be scaled
      // and animated above. Otherwise rectangle hits are off and the scale is twice chargeTime:
      // 1.5 gives 3.
      if(weaponType.chargeTime == 0.0F) {
         this.hitbox.setRectHit(true);
         this.hitbox.setScaleX(this.barrel.getScaledWidth());
         this.hitbox.setScaleY(this.barrel.getScaledHeight());
      } else {
         this.hitbox.setRectHit(false);
         this.hitbox.setScale(weaponType.chargeTime * 2.0F);
         this.hitbox.setCullRadius(0.50F);
      }

      ScreenLayout.queueAnims(ship.projectileAnims);
      ScreenLayout.queueAnims(ship.dropAnims);
      ScreenLayout.queueImage(ship.trailImage);
      ScreenLayout.queueImage(ship.portraitImage);
      ScreenLayout.queueImage(weaponType.chargeImage);
   }

   @Override
   public final void draw(GL10 gl, float f, float f1, float f2, float f3, float f4) {
      if(this.ready) {
         // Parts draw in list order, then the shield and health bar go on top.
         int count = this.parts.size();

         for(int index = 0; index < count; ++index) {
            Drawable part = (Drawable)this.parts.get(index);
            part.draw(gl, f, f1, f2, f3, f4);
         }

         this.shield.draw(gl, f, f1, f2, f3, f4);
         this.healthBar.draw(gl, f, f1, f2, f3, f4);
      }
   }

   public final void enable() {
      this.ready = true;
   }
   
   @Override
   public final boolean hitTest(float f, float f1, float f2, float f3, float f4) {
      // False when not ready or when the weapon type is EMPTY_WEAPON; otherwise the hitbox
      // decides.
      return this.ready?(this.config.getWeaponType() != WeaponType.EMPTY_WEAPON?this.hitbox.hitTest(f, f1, f2, f3, f4):false):false;
   }
   
   @Override
   public final boolean containsPoint(float f, float f1) {
	   // Unlike hitTest, this skips the ready check but rejects a weapon whose health is 0 or
	   // less; config must already be set.
	   return config.getWeaponType() != WeaponType.EMPTY_WEAPON? (this.isEmpty()?false:this.hitbox.containsPoint(f, f1)):false;
   }
   
   @Override
   public final void onCancel() {}
   
   @Override
   public final void onPress() {}
   
   @Override
   public final void onRelease() {}
   
   public final void setStunned(int turns) {
      this.stunned = turns;
      // Only a zero count hides the shield; other values leave its visibility as it is.
      if(turns == 0) {
         this.shield.setVisible(false);
      }
   }
   
   public final int getStunned() {
      return this.stunned;
   }
   
   private void setHealth(int health) {
      // The raw value is stored; only the display uses the value clamped at 0.
      this.ammo = health;
      int current = health;
      if(health <= 0) {
         current = 0;
      }
      
      int max = this.config.getMaxHealth();
      // Example: a max of 100 and health of 40 give ratio 0.4, a yellow bar at 40% width, and the
      // charge effect shown if the type is usable. Health of 20 gives red, and 60 gives green.
      float ratio = (float)current / (float)max;
      if(ratio <= 0.5F && this.config.getWeaponType().usable) {
         this.chargeFx.setVisible(true);
      } else {
         this.chargeFx.setVisible(false);
      }
      
      // At zero the body switches to the damaged image and the other parts hide; only a later
      // equip restores them.
      if(current == 0) {
         ScreenLayout.setImage(this.body, ImageResource.DAMAGED);
         this.barrel.setVisible(false);
         this.shadow.setVisible(false);
         this.shield.setVisible(false);
      }
      
      this.healthBar.setScaleX(ratio);
      if(ratio <= 0.250F) {
         this.healthBar.setColor(1.0F, 0.0F, 0.0F, 1.0F);
      } else if(ratio <= 0.5F) {
         this.healthBar.setColor(1.0F, 1.0F, 0.0F, 1.0F);
      } else {
         this.healthBar.setColor(0.0F, 1.0F, 0.0F, 1.0F);
      }
   }
   
   public final void addHealth(int amount) {
      // Negative amounts deal damage, and the sum may fall below 0.
      this.setHealth(this.ammo + amount);
   }
   
   public final void updatePosition(float x) {
	   WeaponType2 ship = config.getShip();
	   WeaponType weaponType = config.getWeaponType();
	   float left;

	   // Hidden types ignore the passed x and stay at the loadout's x offset.
	   if(weaponType.hidden) {
		   x = config.getOffsetX();
	   }

	   // The body moves first because the edge reads below depend on its new position.
	   this.body.setX(x);
	   this.hitbox.setX(x);
	   // The barrel anchor sits ship.width times the body's x scale in from the body's left edge,
	   // or in from the right edge when flipped: a width of 10 at scale 2 with left edge 100 gives
	   // 120.
	   left = ship.width * this.body.getScaleX();
	   if(this.flipped) {
		   left = this.body.getRight() - left;
	   } else {
		   left += this.body.getLeft();
	   }

	   // The second placeX argument mirrors the accuracy offset across the projectile image width
	   // when flipped.
	   float top = this.flipped?ship.projectileImage.width - ship.accuracy:ship.accuracy;

	   this.barrel.placeX(left, top);
	   this.shadow.placeX(left, this.shadow.getHalfWidth());
	   this.healthBar.setX(x);
	   this.chargeFx.setX(x);
	   this.shield.setX(x);
   }
   
   /**
    * Sets vertical placement. Hidden types use the loadout's y offset. The body's top edge goes to
    * y, and the barrel goes to that top plus spread times the body's y scale (5 at scale 2 adds
    * 10).
    */
   public final void updateRotation(float y) {
	   WeaponType weaponType = config.getWeaponType();
	   WeaponType2 ship = config.getShip();
	   
	   if(weaponType.hidden) {
		   y = config.getOffsetY();
	   }
	   
	   this.body.setTopEdge(y);
	   this.hitbox.setTopEdge(y);
	   float spread = ship.spread * this.body.getScaleY();
	   float barrelY = this.body.getTop() + spread;
	   
	   this.barrel.placeY(barrelY, ship.knockback);
	   this.shadow.placeY(barrelY, this.shadow.getHalfHeight());
	   // The health bar goes at y - 20 and the charge effect at y + 45; these offsets are not
	   // scaled by the body.
	   this.healthBar.setY(y - 20.0F);
	   this.chargeFx.setY(y + 45.0F);
	   this.shield.setTopEdge(y);
   }

   public final void setAngle(float angle) {
      // Flipped barrels get pi added, so an angle of 0 becomes pi.
      if(this.flipped) {
         angle += (float)Math.PI;
      }
      
      this.barrel.setRotation(angle);
   }
   
   public final void aimAt(float x, float y) {
	   // Angle in radians from the barrel toward the point; a point straight along +x gives 0,
	   // before setAngle adds pi for a flipped barrel.
	   float angle = (float)Math.atan2((double)(y - this.barrel.getY()), (double)(x - this.barrel.getX()));
	   this.setAngle(angle);
   }
   
   public final void playFire() {
      this.barrel.setAnimation(FireState.FIRE.ordinal());
   }
   
   public final void playIdle() {
      this.barrel.setAnimation(FireState.IDLE.ordinal());
   }
   
   public final void playCharge() {
      this.barrel.setAnimation(FireState.CHARGE.ordinal());
   }
   
   public final AnimatedSprite getChargeFx() {
     
	   return this.chargeFx;
   }
   
   public final void raiseShield() {
      this.shield.setVisible(true);
      this.setStunned(4);
   }
   
   public final void recordShot() {
      ++this.shots;
      // Splash ships hide the barrel after each shot, and enableAim shows it again.
      if(this.config.getShip().splash) {
         this.barrel.setVisible(false);
      }
   }
   
   public final void enableAim() {
	   // The barrel stays hidden while health is 0 or less.
	   if (this.ammo > 0) {
		   barrel.setVisible(true);
	   }
   }
   
   public final int getShots() {
      return this.shots;
   }
   
   public final float getBarrelAngle() {
      return this.barrel.getRotation();
   }
   
   @Override
   public final void resetHit() {}
   
   @Override
   public final ContentType getTarget() {
      return ContentType.CT_WEAPON;
   }
   
   @Override
   public final void setMode(int ownerId) {
      this.ownerId = ownerId;
   }

   @Override
   public final int getCount() {
      return this.ownerId;
   }
   
   public final float getBarrelX() {
      return this.barrel.getX();
   }

   public final float getBarrelY() {
      return this.barrel.getY();
   }

   public final float getBodyX() {
      return this.body.getX();
   }

   public final float getBodyY() {
      return this.body.getY();
   }

   public final float getBodyTop() {
      return this.body.getTop();
   }

   public final WeaponType getWeaponType() {
      return this.config.getWeaponType();
   }
   
   public final WeaponType2 getWeaponData() {
      return this.config.getShip();
   }
   
   /**
    * Returns the loadout's slot index, the weapon's place on its side.
    */
   public final int getSlotIndex() {
      return this.config.getSlotIndex();
   }
   
   public final boolean isEmpty() {
	   return this.ammo <= 0;
   }
   
   /**
    * Burst needs a hidden weapon type and canFire needs a chargeable one; both also need hasAmmo.
    */
   public final boolean canBurst() {
     return this.config.getWeaponType().hidden && this.hasAmmo();
   }

   public final boolean canFire() {
	   return this.config.getWeaponType().chargeable && this.hasAmmo();
   }

   public final boolean hasAmmo() {
	   // True only with health above 0 and a stun count of 0.
	   return this.ammo > 0 && this.stunned == 0; 
   }
}
