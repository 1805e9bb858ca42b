/*
 * Abstract store screen on top of ItemSelectScreen. The constructor lays out the store sign, a buy
 * button, three tab bars (bundles, ships, power-ups) with their labels, and the description and
 * detail text. Presses go through onButtonPressed: buy commits the current selection, and each tab
 * marks the screen as in a sub-menu and switches state unless this screen is already that tab.
 * Each selection change shows just the selected item and its neighbours, reports them to the
 * listener, and refreshes the text from hooks that subclasses override.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

abstract
public class StoreMenu extends ItemSelectScreen
{
  /**
   * Receives onTouchUp for each item in the visible window and onTouchDown for the item just
   * outside each edge of it.
   */
  private SceneListener buttonListener;
  /**
   * Which store tab this instance is; a press on the matching tab sets inSubMenu but calls no
   * setState.
   */
  private ScreenId      menuType;
  /**
   * Set by any tab press and cleared in show(); while it is true, isTransitionAllowed returns
   * false.
   */
  private boolean       inSubMenu;
  
  ///--------------------------------------------------
  /// @brief Constructor
  ///
  public StoreMenu(
    Viewport          vp,
    SceneListener     listener,
    ScreenId          type )
  {
    super( vp, "StoreManager" );

    buttonListener         = listener;
    menuType               = type;

    addImage( ImageResource.MAINMENUBACK );
    activateCrew();

    TexturedSprite layer0Pbl = addLeftPanel();
    addBackButton();
    TexturedSprite layer0Title = ScreenLayout.createTextured( true , false ,
    	centerX , layer0Pbl.getY() , ImageResource.STORESIGN , fontSize );
    addPendingButton( layer0Title );
    float layer0Ptl0Xdiff = ScreenLayout.toScreenHeight( 844f );
    {
      PairedSprite buy = ScreenLayout.createPaired( false , 0 ,
        layer0Pbl.yAtFraction( 0.570f ) , ImageResource.STOREBUYON ,
        ImageResource.STOREBUYOFF , fontSize );
      buy.setX( layer0Ptl0Xdiff );
      addPendingButton( buy );
      addButton( buy , UiEvent.STOREBUY );
    }
    float layer0Fbl1Y = ScreenLayout.toScreenWidth( 445f );
    bundlesBar = ScreenLayout.createPulse( false , centerX , layer0Fbl1Y ,
      ImageResource.STOREBAR , fontSize );
    // Created at x 0 because setRight below moves it into place.
    shipsBar = ScreenLayout.createPulse( false , 0 , layer0Fbl1Y ,
      ImageResource.STOREBAR , fontSize );
    // The ships bar ends where the bundles bar starts, and the power-ups bar starts where the
    // bundles bar ends.
    shipsBar.setRight( bundlesBar.getLeft() );
    powerUpsBar = ScreenLayout.createPulse( false , 0 , layer0Fbl1Y ,
      ImageResource.STOREBAR , fontSize );
    powerUpsBar.setLeft( bundlesBar.getRight() );
    addPendingButton( bundlesBar );
    addPendingButton( shipsBar );
    addPendingButton( powerUpsBar );
    // Each label is anchored at its bar's left and top, so the bars must be positioned before
    // this.
    TextLabel  layer0Fbl6 = ScreenLayout.createLabel( true , false ,
      bundlesBar.getLeft() , bundlesBar.getTop() , "BUNDLES".toCharArray() , fontSize );
    TextLabel  layer0Fbl12 = ScreenLayout.createLabel( true , false , shipsBar.getLeft() ,
        shipsBar.getTop() , "SHIPS".toCharArray() , fontSize );
    TextLabel  layer0Fbl18 = ScreenLayout.createLabel( true , false , powerUpsBar.getLeft() ,
        powerUpsBar.getTop() , "POWER-UPS".toCharArray() , fontSize );
    addPendingButton( layer0Fbl6 );
    addPendingButton( layer0Fbl12 );
    addPendingButton( layer0Fbl18 );
    rowSpacing = ScreenLayout.toScreenWidth( 147f );
    detailY = ScreenLayout.toScreenWidth( 127f );
    descriptionText = ScreenLayout.createLabel( true , false , 0 ,
      ScreenLayout.emptyText );
    addPendingButton( descriptionText );
    detailText = ScreenLayout.createLabel( true, false , 0 , 0 , ScreenLayout.emptyText ,
        fontSize * 0.95f );
    addPendingButton( detailText );

    // These events are handled in onButtonPressed, which switches between the store sub-screens.
    addButton( bundlesBar , UiEvent.STORETOBUNDLE );
    addButton( shipsBar , UiEvent.STORETOSHIPSKIN );
    addButton( powerUpsBar , UiEvent.STORETOPOWERUP );

    busy       = false;
  }

  @Override
  final
  public boolean isTransitionAllowed()
  {
    //check if not in a sub store screen
    return !inSubMenu;
  }

  //---------------------------------------------------------
  @Override
  final
  protected boolean isCancelOn()
  {
    return false;
  }
  
  //---------------------------------------------------------
  @Override
  final
  protected ScreenId getPrevState()
  {
    // The back target of every store screen is the main menu.
    return ScreenId.MAINMENU;
  }

  
  //---------------------------------------------------------
  @Override
  final
  public void show()
  {
    super.show();
    // The selection is applied first, which sets targetScroll, and the view then jumps straight
    // to it.
    setSelectedIndex( selectedIndex );
    setScrollPosition( targetScroll );
    inSubMenu = false;

    // Every item is laid out again on each show, after the selection and scroll are restored.
    for( int i = 0 , final2 = getItemCount() ; i < final2 ; ++i )
    {
      layoutItem( i );
    }
  }

  //---------------------------------------------------------
  @Override
  final
  protected void onItemChanged( int prev )
  {
    // Plays the effect for the item being left, not the new one; with the base isLocked this
    // always happens.
    if( !isLocked( prev ) )
    {
      playBuyEffect( getMarketTab( prev ) );
    }
  }

  //---------------------------------------------------------
  @Override
  final
  protected void onButtonPressed( int buttonId )
  {
    UiEvent event = getAction( buttonId );
    switch( event )
    {
    case STOREBUY:
      // Commits the currently highlighted item rather than any index carried by the button.
      selectAndNotify( selectedIndex );
      break;

    case STORETOSHIPSKIN:
      inSubMenu = true;
      // Pressing the current tab still sets inSubMenu, so transitions stay blocked until show()
      // runs again.
      if( menuType != ScreenId.STOREMENU_SHIPSKINS )
      {
        setState( ScreenId.STOREMENU_SHIPSKINS );
      }
      break;

    case STORETOBUNDLE:
      inSubMenu = true;
      if( menuType != ScreenId.STOREMENU_BUNDLES )
      {
        setState( ScreenId.STOREMENU_BUNDLES );
      }
      break;

    case STORETOPOWERUP:
      inSubMenu = true;
      if( menuType != ScreenId.STOREMENU_POWERUPS )
      {
        setState( ScreenId.STOREMENU_POWERUPS );
      }
      break;

    default:
      // Other events, such as the back button, go to the base screen.
      super.onButtonPressed( buttonId );
      break;
    }
  }

  ///---------------------------------------------------------
  @Override
  final
  protected void setSelectedIndex( int selection )
  {
    super.setSelectedIndex( selection );
    {
      int  numItems = getItemCount();
      for( int i = 0 ; i < getItemCount() ; ++i )
      {
        itemSprites[ i ].setVisible( false );
      }
      // Window around the selection, clamped with an upper limit of numItems-1; with selectedIndex
      // 3 of 10, items 2 to 4 are shown, and items 1 and 5 get onTouchDown.
      int firstEdge = MathUtils.clamp( selectedIndex - 1 , numItems-1 );
      int secondEdge = MathUtils.clamp( selectedIndex + 1 , numItems-1 );
      for( int i = firstEdge ; i <= secondEdge ; ++i )
      {
        itemSprites[ i ].setVisible( true );
        ImageResource itemType = getItemType( i );
        buttonListener.onTouchUp( itemType );
      }
      int i = firstEdge - 1;
      if( i >= 0 )
      {
        buttonListener.onTouchDown( getItemType( i ) );
      }
      i = secondEdge + 1;
      if( i < numItems )
      {
        buttonListener.onTouchDown( getItemType( i ) );
      }
    }

    // Text comes from the subclass hook, so subclasses set what is shown for each selection.
    char[] sTemp = updateItemState( selection );
    descriptionText.setText( sTemp );
    // The description is re-centred on every change because its width depends on the text.
    descriptionText.setY( rowSpacing );
    descriptionText.setX( centerX );
    float descriptionScale = fontSize * 1.15f;
    descriptionText.setScale( descriptionScale );
    float rightToLeft = descriptionText.getScaledWidth();
    float maxRightToLeft = screenWidth * 0.95f;
    // Long descriptions are scaled down so the width never exceeds 95% of screenWidth; a text 200
    // wide against a limit of 100 is drawn at half of fontSize * 1.15.
    if( rightToLeft > maxRightToLeft )
    {
      descriptionText.setScale( descriptionScale * ( maxRightToLeft / rightToLeft ) );
    }
  
    char[] buffTemp = getDetail( selection );
    detailText.setText( buffTemp );
    // The detail text hangs by its bottom edge, so longer detail grows upward from detailY.
    detailText.setBottomEdge( detailY );
    detailText.setX( centerX );

  }

  ///-------------------------------------------------------------
  protected char[] updateItemState(int i)
  {
      // Hook for the description of item i; the base class shows empty text.
      return ScreenLayout.emptyText;
  }

  protected char[] getDetail( int row )
  {
    // Hook for the secondary detail line; empty by default.
    return ScreenLayout.emptyText;
  }

  protected boolean isLocked( int row )
  {
    // Hook used by onItemChanged to skip the effect for locked items; nothing is locked by
    // default.
    return false;
  }

  protected StorePackage getMarketTab( int row )
  {
    // Hook giving the package passed to playBuyEffect; the default is the free market package.
    return StorePackage.MARKET_FREE;
  }

  /**
   * Tab bars; they are protected so subclasses can reach them after construction.
   */
  protected ScalePulse bundlesBar;
  protected ScalePulse shipsBar;
  protected ScalePulse powerUpsBar;

  /**
   * Y of the description, converted once in the constructor.
   */
  private float     rowSpacing;
  private float    detailY; 

  private TextLabel  descriptionText;
  private TextLabel  detailText;

  /**
   * Set to false at the end of the constructor.
   */
  protected boolean busy;
}
