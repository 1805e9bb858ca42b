/*
 * Reads an "episode@stage" string from the secondary renderer's username, turns both 1-based
 * numbers into 0-based ones, and sets the campaign stage from them.
 */
package com.galsabex.cosmonauts;

import com.galsabex.ui.SendCallback;

final class LevelSelectListener implements SendCallback {
	private CampaignBuilderScreen selectionHandler;
	
	LevelSelectListener(CampaignBuilderScreen handler) {
		selectionHandler = handler;
	}

	@Override
	public void onAction() {
		int episode = 0;
		int stage = 0;
		try {
			String tokens[] = Triton.secondaryRenderer.getUsername().split("@");
			// For example, "3@2" gives episode 2 and stage 1. A missing '@' or a bad number falls
			// back to 0 and 0.
			episode=Integer.parseInt(tokens[0])-1;
			stage=Integer.parseInt(tokens[1])-1;
		}
		catch ( Exception e ) {
			episode = 0;
			stage = 0;
		}
		
		CampaignStages.setStage(episode, stage);
	}
}
