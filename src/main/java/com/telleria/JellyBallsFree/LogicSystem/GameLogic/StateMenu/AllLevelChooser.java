/*
 * Level chooser over two map sheets holding 17 level dots, indices 0 to 9 on the first sheet and
 * 10 to 16 on the second. Progress is read from the preference key that getStateKey returns. The
 * base constructor calls buildSheets, which must fill sheets before the base deactivates every
 * sheet after the first.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

public class AllLevelChooser extends LevelChooserBase {
	public AllLevelChooser(int stateId, GameStateManager manager,
			SharedPreferences prefs, Callback onPlay, Callback onBack) {
		// gameState 7 goes to sheet selection, and levelCount 2 sizes levelDots.
		super(stateId, manager, 7, 2, prefs, onPlay, onBack);
	}

	/**
	 * Indices keep counting across sheets, so getLevelState maps each dot to saved level number
	 * index + 1; dot 10 reads level 11.
	 */
	protected void buildSheets() {
		this.sheets = new MapSheet[2];

		sheets[0] = new MapSheet(this, "map-sheet-classic-1", manager);
		this.addChild(sheets[0]);
		addLevelDot(0, sheets[0], 40f, 415f);
		addLevelDot(1, sheets[0], 190f, 390f);
		addLevelDot(2, sheets[0], 30f, 325f);
		addLevelDot(3, sheets[0], 145f, 315f);
		addLevelDot(4, sheets[0], 235f, 215f);
		addLevelDot(5, sheets[0], 125f, 250f);
		addLevelDot(6, sheets[0], 10f, 235f);
		addLevelDot(7, sheets[0], 60f, 110f);		
		addLevelDot(8, sheets[0], 160f, 120f);		
		addLevelDot(9, sheets[0], 250f, 105f);		
		
		sheets[1] = new MapSheet(this, "map-sheet-classic-2", manager);
		this.addChild(sheets[1]);
		addLevelDot(10, sheets[1], 10f, 180f);
		addLevelDot(11, sheets[1], 13f, 280f);
		addLevelDot(12, sheets[1], 0f, 335f);
		addLevelDot(13, sheets[1], 60f, 425f);
		addLevelDot(14, sheets[1], 221f, 375f);
		addLevelDot(15, sheets[1], 85f, 335f);
		addLevelDot(16, sheets[1], 170f, 260f);

		// Each sheet gets one onTick after all its dots are placed, before the base constructor
		// carries on.
		for (int i = 0; i < sheets.length; i++) {
			sheets[i].onTick();
		}
	}

	protected String getStateKey() {
		return "levels_state_get_all";
	}
}
