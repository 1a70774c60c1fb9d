/*
 * Ends the game on the given BreakShieldMode; TopPanel holds it as onTimeOut, reached through
 * ClockCallback.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class EndGameCallback implements Callback {
		
		final BreakShieldMode game;		
	
		EndGameCallback ( BreakShieldMode game ) {
			this.game = game;
		}
		
		@Override
		public void call() {
			game.endGame();
		}
		
	}
