/*
 * A level editor built on the battle screen, with a row of buttons along the top. The buttons step
 * through the map's mines, change a mine's trigger type, change the active board's ship or weapon,
 * clear the layout, fire a test shot, or save the kept mines as source lines. During the free
 * phase, releasing a touch moves the selected mine to that world point, and the crosshair sprite
 * follows it every update. mineIndex and currentMine are shared by show, onButtonPressed and
 * updateFreePhase, so show must run before the other two use them. Several battle hooks are
 * emptied here, and the PLAYTEST button calls the parent's playShot directly.
 */
package com.galsabex.cosmonauts;

import android.os.Environment;

import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TexturedSprite;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public final class CampaignBuilderScreen extends BattleScreen
{
	/**
	 * Index into ObjectManager.getObjects(). The previous and next buttons wrap it, so it always
	 * selects an existing mine, and currentMine is the element at this index.
	 */
	private int mineIndex;
	private Mine currentMine;
	/**
	 * Marks the selected mine on screen. It is moved to currentMine's position on every free-phase
	 * update.
	 */
	private TexturedSprite crosshairSprite;
	
	public CampaignBuilderScreen(Viewport viewport, GameClient client, SceneListener parent)
	{
		super(viewport, client, "CampaignBuilder", parent);
		
		// SELECTMISSION shows this secondary renderer and PREVIOUSMINE hides it.
		Triton.secondaryRenderer.setListener(new LevelSelectListener(this));
		crosshairSprite = ScreenLayout.createTextured(true, true, 0f, 0f, ImageResource.CROSSHAIR1, 2.0f);
		addPendingButton(crosshairSprite);
		
		// Later button actions and loadSession act on this shared campaign session rather than a
		// new one.
		gameBattle = CampaignStages.session;
		float buttonX = 90f;
		// Each call passes the running x and gets back the button's right edge plus a 5-unit gap, so
		// buttons line up left to right from x = 90.
		buttonX = createButton(buttonX, ImageResource.CB_LEVEL, UiEvent.CAMPAIGNBUILDER_SELECTMISSION).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_LEFT, UiEvent.CAMPAIGNBUILDER_PREVIOUSMINE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_RIGHT, UiEvent.CAMPAIGNBUILDER_NEXTMINE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_MINETYPE, UiEvent.CAMPAIGNBUILDER_CHANGEMINETYPE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_SHIPTYPE, UiEvent.CAMPAIGNBUILDER_CHANGESHIPTYPE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_WEAPONTYPE, UiEvent.CAMPAIGNBUILDER_CHANGEWEAPONTYPE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_SAVE, UiEvent.CAMPAIGNBUILDER_SAVE).getRight() + 5;
		buttonX = createButton(buttonX, ImageResource.CB_CLEAR, UiEvent.CAMPAIGNBUILDER_CLEAR).getRight() + 5;
		// The last button needs no further offset, so its returned sprite is not used.
		createButton(buttonX, ImageResource.CB_PLAYTEST, UiEvent.CAMPAIGNBUILDER_PLAYTEST);
		
		finishLayout();
	}

	/**
	 * The x argument goes to setLeft, so the value passed is the running offset, which becomes the
	 * button's left edge.
	 */
	private PairedSprite createButton(float buttonX, ImageResource image, UiEvent action)
	{
		PairedSprite result = ScreenLayout.createPaired(false, 0f, 0f, image, image, ScreenLayout.scale);
		result.setLeft(buttonX);
		// Every button gets the same y, 3 units below the screen height.
		result.setY(Viewport.getScreenHeight() - 3f);
		addPendingButton(result);
		addButton(result, action);
		return result;
	}
	
	/**
	 * Restarts the sandbox and resets each spawn entry as a mine trigger, spaced 50 apart from x =
	 * -1000, so entry 3 sits at x = -850. All of them sit at y = -350, below the -300 cutoff that
	 * SAVE uses to leave mines out.
	 */
	private void updateTurnLabel()
	{
		CampaignStages.startSandbox();
		SpawnConfig[] spawns = gameBattle.getUnits();
		
		//Park all mines in a row off screen
		for(int i = 0; i < spawns.length; i++)
		{
			spawns[i].set(-1000 + (50 * i), -350, MapTrigger.MT_MINE, true, 0);
		}
	}
	
	@Override
	public void show()
	{
		super.show();
		mineIndex = 0;
		// Starts editing at the first object, so at least one object must exist.
		currentMine = ObjectManager.getObjects()[mineIndex];
		
		//Queue each trigger's animations once per its count
		for(MapTrigger trigger : MapTrigger.values())
		{
			// The inner count comes from the first animation's frameCount, and the whole animation
			// array is queued that many times.
			int max = trigger.animations[0].frameCount;
			for(int i = 0; i < max; i++)
			{
				ScreenLayout.queueAnims(trigger.animations);
			}
		}
		
		for(int i = 0; i < ItemRegistry.worlds.length; i++)
		{
			ScreenLayout.queueImage(ItemRegistry.worlds[i].designImage);
		}
		
		for(int i = 0; i < ItemRegistry.tiers.length; i++)
		{
			WeaponType2 type2 = ItemRegistry.tiers[i].sprites[0];
			ScreenLayout.queueAnims(type2.projectileAnims);
			ScreenLayout.queueAnims(type2.weaponAnims);
			ScreenLayout.queueImage(type2.standImage);
			ScreenLayout.queueImage(type2.topImage);
		}
		
		// Turns sound off for the editing session.
		ItemRegistry.soundEnabled = false;
	}
	
	@Override
	protected GameSession loadSession()
	{
		gameBattle.startRandomMatch();
		return gameBattle;
	}

	@Override
	public void clampCamera()
	{
	
	}

	@Override
	public void checkGameEnd()
	{
	}
	
	@Override
	protected void showPortraitDetails(BattleSide sprite)
	{
		// Portraits are always left unfaded here.
		sprite.setFade(false);
	}

	@Override
	protected void handleDoubleTap() {}

	@Override
	protected void onButtonPressed(int type)
	{
		UiEvent result = getAction(type);
		
		switch(result)
		{
			case CAMPAIGNBUILDER_SELECTMISSION:
			{
				Triton.secondaryRenderer.show();
				break;
			}
			
			case CAMPAIGNBUILDER_PREVIOUSMINE:
			{
				// Only this button hides the mission selector.
				Triton.secondaryRenderer.hide();
				mineIndex--;
				// Wraps below zero to the last mine. With 5 mines, index 0 goes to -1 and then to
				// 4.
				if(mineIndex < 0)
				{
					mineIndex = ObjectManager.getObjects().length - 1;
				}
				
				currentMine = ObjectManager.getObjects()[mineIndex];
				break;
			}
			
			case CAMPAIGNBUILDER_NEXTMINE:
			{
				mineIndex++;
				// Wraps past the end. With 5 mines, index 4 goes to 5 and then to 0.
				if(mineIndex >= ObjectManager.getObjects().length)
				{
					mineIndex = 0;
				}
				
				currentMine = ObjectManager.getObjects()[mineIndex];
				break;
			}
			
			case CAMPAIGNBUILDER_CHANGEMINETYPE:
			{
				int mineType = currentMine.getType().ordinal();
				mineType++;
				// Cycles by ordinal, so after the last MapTrigger value it returns to the first.
				if(mineType >= MapTrigger.values().length)
				{
					mineType = 0;
				}
				
				currentMine.getConfig().setType(MapTrigger.values()[mineType]);
				currentMine.getConfig().setEnabled(true);
				// Copies the mine's current position into its config before load, so reloading
				// keeps the mine where it was placed.
				currentMine.getConfig().setX(currentMine.getX());
				currentMine.getConfig().setY(currentMine.getY());
				currentMine.load(currentMine.getConfig());
				break;
			}
			
			case CAMPAIGNBUILDER_CHANGEWEAPONTYPE:
			{
				WeaponType weaponType = playerOne.getActiveWeapon().getWeaponType();
				//Skip types that aren't chargeable
				do { weaponType = WeaponType.next(weaponType); } while(!weaponType.chargeable);
				int playerIndex = playerOne.getActiveIndex();
				// Writes the new type into the board slot at the active player's index, then
				// loadTurn rebuilds the turn from that board.
				gameBattle.getActiveBoard().getSlots()[playerIndex].setWeaponType(weaponType);
				loadTurn(0, false, false);
				break;
			}
			
			case CAMPAIGNBUILDER_CHANGESHIPTYPE:
			{
				ShipType shipType = ShipType.nextShip(gameBattle.getActiveBoard().getShipType());
				gameBattle.getActiveBoard().setShipType(shipType);
				// A new ship also takes its first skin as the weapon.
				gameBattle.getActiveBoard().setWeapon(shipType.skins[0]);
				loadTurn(0, false, false);
				break;
			}
			
			case CAMPAIGNBUILDER_SAVE:
			{
				int max = ObjectManager.getObjects().length;
				int index = 0;
				String builder = "";
				
				for(int i = 0; i < max; i++)
				{
					Mine mapMine = ObjectManager.getObjects()[i];
					
					// Only mines above y = -300 are written, and index counts only the kept ones.
					// For example, mines at y 100, -350 and 50 produce mineData[0] and
					// mineData[1].
					if(mapMine.getY() > -300)
					{
						builder += "mineData[" + index + "].setMineData(" + mapMine.getX() + "f, " + mapMine.getY() + "f, MINE_TYPE." + mapMine.getType() + ", true, 0);\r\n";
						index++;
					}
				}
				
				UiToast.show("Saved!");
				
				try
				{
			        File sdCard = Environment.getExternalStorageDirectory();
			        
			        // The file is written to the storage root only when that directory reports it
			        // can be written.
			        if(sdCard.canWrite()) 
			        {
			        	Date myDate = new Date();
			            File dir = sdCard;
			            File file = new File(dir, "mineData-" + myDate.getYear() + "-" + myDate.getMonth() + "-" + myDate.getDay() + "-" + myDate.getHours() + "-" + myDate.getMinutes() + "-" + myDate.getSeconds() + ".txt");
			            FileWriter fileWriter = new FileWriter(file);
			            BufferedWriter out = new BufferedWriter(fileWriter);
			            out.write(builder);
			            out.close();
			        }
				}
				catch(IOException exception) {}
				
				break;
			}
			
			case CAMPAIGNBUILDER_CLEAR:
			{
				updateTurnLabel();
				loadTurn(0, false, false);
				break;
			}
			
			case CAMPAIGNBUILDER_PLAYTEST:
			{
				SpawnConfig[] spawns = gameBattle.getUnits();
				Mine[] objects = ObjectManager.getObjects();
				
				// Copies each mine into the spawn entry with the same index, so spawns must be at
				// least as long as objects.
				for(int i = 0; i < objects.length; i++)
				{
					Mine mine = objects[i];
					spawns[i].set(mine.getX(), mine.getY(), mine.getType(), true, 1);
				}
				
				activePlayer.sendEvent(activePlayer.getActiveIndex(), BattleHud.getAimLength(), BattleHud.getAimAngle(), GameTimer.getTime());
				// Calls the parent's playShot directly because this class overrides playShot to do
				// nothing.
				super.playShot(true);
				break;
			}
			
			default:
			{
				super.onButtonPressed(type);
				break;
			}
		}
	}

	@Override
	protected void setupTurnOwner(int src)
	{
		super.setupTurnOwner(src);
		// After the base setup, both players select weapon slot 1.
		playerOne.selectWeaponSlot(1);
		playerTwo.selectWeaponSlot(1);
	}
	
	@Override
	protected void finishTurn(boolean animate)
	{
		// After a shot, the session is returned to an editable state. Every loadout is set to
		// level 100, any non-chargeable weapon is swapped for STANDARD, and turn 0 is reloaded
		// with player 1 as owner.
		gameBattle.setSimulated();
		gameBattle.disableInput();
		gameBattle.stopWaiting();
		
		PlayerLoadout[] loadouts = gameBattle.getActiveBoard().getSlots();
		
		for(int i = 0; i < loadouts.length; i++)
		{
			PlayerLoadout loadout = loadouts[i];
			loadout.setLevel(100);
			if(!loadout.getWeaponType().chargeable) { loadout.setWeaponType(WeaponType.STANDARD); }
		}

		loadTurn(0, false, false);
		setupTurnOwner(1);
		gameBattle.getActiveBoard().updateCost();
	}
	
	@Override
	protected void beginTurn()
	{
		// Each turn skips straight to the free phase.
		turnPhase = BattlePhase.FREE;
	}

	@Override
	protected boolean shouldSkipReplay()
	{
		return false;
	}

	@Override
	protected boolean isRecordedTurn()
	{
		return false;
	}

	@Override
	protected void updateIntro()
	{
		// The intro ends at once, with the right fade fully transparent.
		BattleHud.fadeRight.setAlpha(0f);
		finishIntro();
	}
	
	@Override
	public void updateFreePhase()
	{
		super.updateFreePhase();
		
		// Mines can only be placed while no battle is running.
		if(!ItemRegistry.isBattleRunning)
		{
			float tapX = TouchInput.getTouchX();
			float tapY = TouchInput.getTouchY();
			// Screen to world: divide by zoomLevel, then offset by screenManager's top-left corner.
			float worldX = (tapX / zoomLevel) + screenManager.getLeft();
			float worldY = (tapY / zoomLevel) + screenManager.getTop();
			
			// Only a release that is not an inherited clicked press moves the mine and re-aims.
			if(TouchInput.isReleased() && !clicked)
			{
				currentMine.setX(worldX);
				currentMine.setY(worldY);
				
				crosshair.setX(tapX);
				crosshair.setY(tapY);
				Weapon weapon = activePlayer.getActiveWeapon();
				BattleHud.aim(weapon.getBarrelX(), weapon.getBarrelY());
			}
			
			crosshairSprite.setX(currentMine.getX());
			crosshairSprite.setY(currentMine.getY());
			
			// Runs on every free-phase update, whether or not there was a tap.
			setupTurnOwner(turnNumber);
		}
	}
	
	@Override
	protected void onHome()
	{
		// Going home returns to the main menu.
		setState(ScreenId.MAINMENU);
	}

	@Override
	protected boolean isReversed() { return true; }

	@Override
	public void playShot(boolean startTurn) {}

}
