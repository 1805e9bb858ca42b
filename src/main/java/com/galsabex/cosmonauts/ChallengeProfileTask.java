/*
 * Calls the base activation first, then switches the shared session to send-challenge mode, names
 * the session after this contact and queues the profile screen.
 */
package com.galsabex.cosmonauts;

public final class ChallengeProfileTask extends SocialContact
{
	@Override
	public final void activate() {
		super.activate();
		final GameSession2 cacheStore = ItemRegistry.getCacheStore();
		cacheStore.setMode(GameMode.NGT_SENDCHALLENGE);
		cacheStore.setSessionName(this.name);
		OptionsManager.setPendingScreen(ScreenId.PROFILESCREEN);
	}
}
