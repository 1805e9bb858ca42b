/*
 * Runs the friends menu: a scrollable strip of friend slots beside an armada bonus panel, plus a
 * hidden overlay for typing a friend's username. The constructor builds the layout and wires each
 * button to a UiEvent. show() and addFriendByName() call buildCommandMap(), which merges Facebook
 * contacts into friendList and relabels the slots so that slot i shows friend i. update() turns
 * vertical touch drags into camera panning, kept within the enabled slots by clampScroll().
 * onButtonPressed() dispatches on the event and ignores most actions while the overlay's spinner
 * is visible.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;

public final class FriendScreen extends ItemSelectScreen
{
    /**
     * Upper bound used by buildCommandMap's reset pass: slots whose index is at most this value
     * are enabled, so indices 0 to 5 (six slots) start enabled.
     */
    private final static int AMOUNT_FRIEND_SLOTS = 5;

    /**
     * Holds the touch Y from the previous frame, not a time; update() subtracts the current Y from
     * it to get the drag delta.
     */
    private float previousTime;

    private TextLabel statusLabel;
    private TextLabel bonusLabel;

    private ItemStrip friendSlots;
    private TexturedSprite spinner;
    private TextLabel usernameField;
    private PairedSprite cancelButton;
    private PairedSprite readyButton2;

    /**
     * Raw list of SocialContact entries whose order matches slot order: entry i is drawn in slot i
     * and activated when slot i is pressed.
     */
    private ArrayList friendList;

    public FriendScreen(Viewport viewport)
    {
        super(viewport, "FriendScreen");

        ScreenLayout.queueImage(ImageResource.FRIENDBARPLAYER);
        ScreenLayout.queueImage(ImageResource.FRIENDBAREMPTY);
        ScreenLayout.queueImage(ImageResource.FRIENDBARBONUS);
        ScreenLayout.queueImage(ImageResource.FRIENDCHALLENGEGRAY);

        Triton.primaryRenderer.setListener(new GameActionListener(this));
        
        addImage(ImageResource.MAINMENUBACK);
        activateCrew();
        addBackButton();

        float fwidth = ScreenLayout.toScreenWidth(160);

        ScalePulse fbButton = ScreenLayout.createPulse(false, backButton.getX(), fwidth, ImageResource.FRIENDFACEBOOK, fontSize);
        addPendingButton(fbButton);

        addText(680, 336, "ARMADA BONUS", FontInfo.FI_MYRIAD20BOLD, fontSize);
        statusLabel = addText(680, 275, "", FontInfo.FI_MYRIAD42BOLD, fontSize);
        addText(680, 220, "Add 5 friends to unlock", FontInfo.FI_MYRIAD20BOLD, fontSize * 0.8f);
        bonusLabel = addText(680, 189, "BONUS LOOT", FontInfo.FI_MYRIAD20BOLD, fontSize);
        final TextLabel helpLabel = addText(680, 164, "Slot for multiplayer games", FontInfo.FI_MYRIAD20BOLD, fontSize * 0.8f);

        float left = backButton.getRight();
        
        left += ScreenLayout.toScreenHeight(15f);
        final float pwidth = left - centerX;
        // Vertical offset of the strip: one empty bar height scaled by fontSize, plus 5, below the
        // origin.
        final float y = -ImageResource.FRIENDBAREMPTY.height * fontSize - 5f;
        
        // The variable now holds the strip width: the gap from just right of the back button to
        // the help label, less 4% of the screen width.
        left = helpLabel.getLeft() - left - (screenWidth * 0.04f);
        
        friendSlots = new ItemStrip(pwidth, y, left);
        addPendingButton(friendSlots);

        // Ten slots are created up front; buildCommandMap adds more when the friend list outgrows
        // them.
        for (int i = 0; i < 10; ++i)
        {
            addFriendSlot();
        }

        PairedSprite addFriendButton = ScreenLayout.createPaired(false,
                ScreenLayout.toScreenHeight(680),
                ScreenLayout.toScreenWidth(100),
                ImageResource.FRIENDADDFRIENDON,
                ImageResource.FRIENDADDFRIENDOFF,
                fontSize);
        addPendingButton(addFriendButton);

        addRightPanel();
        addBottomTitle("FRIENDS MENU");

        // The backdrop, username field, cancel and ready buttons form the entry overlay; they
        // start hidden and setFriendControlsVisible toggles them together.
        spinner = ScreenLayout.createBackdrop(0.85f);
        spinner.setVisible(false);

        usernameField = ScreenLayout.createLabel(false,
                false,
                Viewport.getHalfScreenWidth(),
                0.0f,
                "Type in your friend's username".toCharArray(),
                fontSize);
        usernameField.setVisible(false);
        usernameField.setBottomEdge(screenHeight);

        cancelButton = ScreenLayout.createPaired(false,
                0.0f,
                0.0f,
                ImageResource.BACKON,
                ImageResource.BACKOFF,
                fontSize);
        cancelButton.setVisible(false);
        cancelButton.setY(screenHeight);
        cancelButton.setLeft(0f);

        readyButton2 = ScreenLayout.createPaired(false,
                0.0f,
                0.0f,
                ImageResource.READYON,
                ImageResource.READYOFF,
                fontSize);
        readyButton2.setVisible(false);
        readyButton2.setY(screenHeight);
        readyButton2.setX(screenWidth);

        addPendingButton(spinner);
        addPendingButton(usernameField);
        addPendingButton(cancelButton);
        addPendingButton(readyButton2);

        addButton(cancelButton, UiEvent.FRIENDCANCEL);
        addButton(readyButton2, UiEvent.FRIENDREADY);
        addButton(fbButton, UiEvent.FRIENDFACEBOOKPRESS);
        addButton(addFriendButton, UiEvent.FRIENDINVITE);

        finishLayout();

        // The list is read only after the layout is built; buildCommandMap needs it, so show()
        // must not run before the constructor finishes.
        friendList = ItemRegistry.getSocial().getItems();
    }

    private FriendSlot addFriendSlot()
    {
        FriendSlot f = friendSlots.addItem();
        addButton(f, UiEvent.FRIENDID);

        return f;
    }

    @Override
    public void show()
    {
        super.show();

        // Seeds the last touch Y so the first update() after showing does not compute a drag from
        // an old position.
        previousTime = TouchInput.getTouchY();
        buildCommandMap();
    }

    @Override
    public void update()
    {
        super.update();

        final float y = TouchInput.getTouchY();

        float change;
        // When a new press starts, the delta is forced to zero so the camera does not jump by the
        // distance between the old and new touch points.
        if (TouchInput.isPressStarted())
        {
            previousTime = y;
            change = 0;
        }
        else
        {
            change = previousTime - y;
            previousTime = y;
        }

        // Panning happens only while a press is held and no battle is running; clampScroll still
        // runs every frame either way.
        if (TouchInput.wasPressed() && !ItemRegistry.isBattleRunning)
        {
            screenManager.panY(change);
        }

        clampScroll();
    }

    private void clampScroll()
    {
        final ItemStrip slot = friendSlots;
        final int count = slot.getCount();

        // Ends up as the index just before the first disabled slot, or as the last slot if all are
        // enabled; e.g. with slots 0 to 6 enabled and slot 7 disabled it becomes 6.
        int lastActiveSlot = count - 1;
        for (int i = 0; i < count; ++i)
        {
            if (!slot.getItem(i).isEnabled())
            {
                lastActiveSlot = i - 1;
                break;
            }
        }

        lastActiveSlot = MathUtils.clamp(lastActiveSlot, count - 1);
        // The camera may range from the bottom of slot 0 to the bottom of the last enabled slot,
        // both shifted down by 70; a camera Y outside that range is snapped to the nearer bound.
        final float y2 = slot.getItem(lastActiveSlot).slotBar.getBottom() - 70f;
        final float y1 = friendSlots.getItem(0).slotBar.getBottom() - 70f;

        final float cameraY = screenManager.getCameraY();
        if (cameraY > y2)
        {
            screenManager.setCameraY(y2);
        }
        else if (cameraY < y1)
        {
            screenManager.setCameraY(y1);
        }
    }

    @Override
    public ScreenId getPrevState()
    {
        return ScreenId.ONLINEMENU;
    }

    @Override
    protected void onButtonPressed(int index)
    {
        int slotIndex = -1;
        final UiEvent action = getAction(index);

        switch (action)
        {
            default:
                // While the spinner is visible the entry overlay is up, so every action except
                // cancel and ready is ignored.
                if (!spinner.isVisible())
                {
                    super.onButtonPressed(index);
                }
                break;

            case FRIENDID:
                if (!spinner.isVisible())
                {
                    final int count = friendSlots.getCount();

                    // Finds which slot was pressed by comparing object identity, because every
                    // slot shares the single FRIENDID event.
                    final Touchable button = (Touchable)buttonList.get(index);
                    for (int i = 0; i < count; ++i)
                    {
                        if (friendSlots.getItem(i) == button)
                        {
                            slotIndex = i;
                            break;
                        }
                    }

                    // A slot past the last friend opens the name-entry overlay; buildCommandMap
                    // enables the slot at index friendList.size() for exactly this purpose.
                    if (slotIndex >= friendList.size())
                    {
                        setFriendControlsVisible(true);
                    }
                    else
                    {
                        final SocialContact contact = (SocialContact)friendList.get(slotIndex);
                        contact.activate();
                    }
                }
                break;

            case FRIENDFACEBOOKPRESS:
                if (!spinner.isVisible())
                {
                    // Both the Facebook and invite actions are posted to the activity's UI thread
                    // rather than run on the calling thread.
                    Triton.activity.runOnUiThread(new ResumeRunnable(this));
                }
                break;

            case FRIENDINVITE:
                if (!spinner.isVisible())
                {
                    Triton.activity.runOnUiThread(new ShareGameAction());
                }
                break;

            case FRIENDCANCEL:
                // Cancel simply closes the overlay, discarding whatever was typed.
                setFriendControlsVisible(false);
                break;

            case FRIENDREADY:
                submitFriendName();
                break;
        }
    }

    /**
     * Shows the name field while entry controls are up and hides it with them, so calls must
     * alternate to stay balanced.
     */
    private void setFriendControlsVisible(boolean visible)
    {
        if (visible)
        {
            Triton.primaryRenderer.show();
        }
        else
        {
            Triton.primaryRenderer.hide();
        }
        spinner.setVisible(visible);
        usernameField.setVisible(visible);
        cancelButton.setVisible(visible);
        readyButton2.setVisible(visible);
    }

    public void submitFriendName()
    {
        // The overlay is closed before validating, so it closes even when the name is rejected
        // below.
        setFriendControlsVisible(false);

        final String name = Triton.primaryRenderer.getUsername();

        // An empty name or the player's own username is dropped without any message.
        if (name.equals("") || name.equals(ItemRegistry.getUsername()))
        {
            return;
        }

        final int count = friendList.size();
        boolean duplicate = false;

        for (int i = 0; i < count; ++i)
        {
            final SocialContact contact = (SocialContact)friendList.get(i);
            // Only FT_TRITON contacts count as duplicates, so a Facebook contact with the same
            // name does not block the request.
            if (contact.getType() == FriendsProvider.FT_TRITON && contact.getName().equals(name))
            {
                duplicate = true;
                break;
            }
        }

        if (duplicate)
        {
            UiToast.show(name + " is already on your friends list.");
        }
        else
        {
            // Only sends the name to the client connection; the list itself changes later, through
            // addFriendByName.
            ClientThread.getClient().sendMessage(name);
        }
    }

    public void addFriendByName(String name)
    {
        // The new friend is stored as a ChallengeProfileTask carrying only the name, appended at
        // the end so it takes the next slot.
        ChallengeProfileTask c = new com.galsabex.cosmonauts.ChallengeProfileTask();
        c.setName(name);
        friendList.add(c);
        
        UiToast.show("Added " + name + " to friends list.");
        
        // Rebuilds the slots so the new entry gets its label and the next empty slot becomes
        // enabled.
        buildCommandMap();
    }
    
    @Override
    protected boolean isScrollable()
    {
        return false;
    }

    @Override
    protected boolean isCancelOn()
    {
        return false;
    }

    public void buildCommandMap()
    {
        int amountFreeSlots;

        // Both labels turn green when enough players are present and grey otherwise; the text
        // switches between ACTIVE and INACTIVE.
        if (ItemRegistry.hasEnoughPlayers())
        {
            statusLabel.setTextString("ACTIVE");
            statusLabel.setColor(0.56f, 1.0f, 0, 1);
            bonusLabel.setColor(0.56f, 1.0f, 0, 1);
        }
        else
        {
            statusLabel.setTextString("INACTIVE");
            statusLabel.setColor(0.59f, 0.59f, 0.59f, 1);
            bonusLabel.setColor(0.59f, 0.59f, 0.59f, 1);
        }

        // Fill friend list with facebook friends
        ArrayList fbFriends = Triton.facebookSession.getFriends();
        {
            int listSize = fbFriends.size();
            for (int i = 0; i < listSize; ++i)
            {
                SocialContact friend = (SocialContact)fbFriends.get(i);

                boolean alreadyInList = false;
                // The size is re-read on each outer iteration, so Facebook contacts added earlier
                // in this same pass are also checked by isSameAs.
                int friendListSize = friendList.size();
                for (int f = 0; f < friendListSize; ++f)
                {
                    SocialContact friend2 = (SocialContact)friendList.get(f);
                    if (friend.isSameAs(friend2))
                    {
                        alreadyInList = true;
                        break;
                    }
                }

                if (!alreadyInList)
                {
                    friendList.add(friend);
                }
            }
        }


        // Reset pass: every slot is cleared, the first five are drawn as active, and only indices
        // up to AMOUNT_FRIEND_SLOTS stay enabled.
        amountFreeSlots = friendSlots.getCount();
        for (int i = 0; i < amountFreeSlots; ++i)
        {
            boolean active = (i < 5);
            FriendSlot fs = friendSlots.getItem(i);
            fs.updateSlot(true, active);

            if (i <= FriendScreen.AMOUNT_FRIEND_SLOTS)
            {
                fs.setEnabled(true);
            }
            else
            {
                fs.setEnabled(false);
            }
        }

        int friendsCount = friendList.size();

        // Grows the strip until it has more slots than friends, leaving one empty slot after the
        // last friend; e.g. 12 friends and 10 slots adds 3, giving 13.
        while (friendSlots.getCount() <= friendsCount)
        {
            final FriendSlot fs = addFriendSlot();
            fs.updateSlot(true, false);
        }

        for (int i = 0; i < friendsCount; ++i)
        {
            if (i > friendSlots.getCount())
            {
                try
                {
                    throw new Exception();
                }
                catch (Exception e)
                {
                }
            }
            // Each slot from 0 to friendsCount - 1 gets the matching contact's name and is
            // enabled, overriding the reset pass.
            FriendSlot fs = friendSlots.getItem(i);
            fs.updateSlot(false, false);
            fs.setLabelText(((SocialContact)friendList.get(i)).getName());
            fs.setEnabled(true);
        }

        // Enables the empty slot that follows the last friend, so pressing it opens the entry
        // overlay.
        friendSlots.getItem(friendsCount).setEnabled(true);
        
        // The set of enabled slots may have changed, so the scroll range is applied again at once.
        clampScroll();
    }
}
