/*
 * Full-screen node with a loading sprite and a SlideAnimator, both built with finished false.
 * showWhenReady sets both to true only for game state 2, and any other state leaves them
 * unchanged.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

public class LoadingScreen extends GameObject {
	SpriteObject loadingText;
	SlideAnimator loadingBar;

	public LoadingScreen() {
		super(2);
		x = 0f;
		y = 0f;
		float ratio = GameStateManager.getBaseHeight() * 100f / 480f;
		setFadeX(0.01f * ratio);
		loadingText = new SpriteObject(this, "loading");
		loadingBar = new SlideAnimator(this, 2, 25);
		loadingText.setFinished(false);
		loadingBar.setFinished(false);
		addAction(loadingText);
		addAction(loadingBar);
	}

	public void showWhenReady(int gameState) {
		if (gameState == 2) {
			loadingText.setFinished(true);
			loadingBar.setFinished(true);
		}
	}
}
