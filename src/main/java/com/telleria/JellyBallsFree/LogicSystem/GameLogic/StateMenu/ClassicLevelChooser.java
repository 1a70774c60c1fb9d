/*
 * Level chooser for the classical progress key, with 15 dots on two map sheets: indices 0 to 9 on
 * the first and 10 to 14 on the second. The base constructor calls buildSheets, which must create
 * every sheet, since the base deactivates all sheets but the first right after it.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

public class ClassicLevelChooser extends LevelChooserBase {
	public ClassicLevelChooser(int stateId, GameStateManager manager,
			SharedPreferences prefs, Callback onPlay, Callback onBack) {
		// gameState 2 goes to sheet selection, and levelCount 2 sizes levelDots.
		super(stateId, manager, 2, 2, prefs, onPlay, onBack);
	}

	/**
	 * Dot indices continue across sheets; each dot's state comes from saved level index + 1, so
	 * dot 14 reads level 15.
	 */
	protected void buildSheets() {
		this.sheets = new MapSheet[2];

		sheets[0] = new MapSheet(this, "map-sheet-classic-1", manager);
		this.addChild(sheets[0]);
		addLevelDot(0, sheets[0], 48f, 423f);
		addLevelDot(1, sheets[0], 190f, 390f);
		addLevelDot(2, sheets[0], 85f, 355f);
		addLevelDot(3, sheets[0], 50f, 310f);
		addLevelDot(4, sheets[0], 205f, 295f);
		addLevelDot(5, sheets[0], 220f, 215f);
		addLevelDot(6, sheets[0], 115f, 240f);
		addLevelDot(7, sheets[0], 0f, 235f);
		addLevelDot(8, sheets[0], 75f, 170f);
		addLevelDot(9, sheets[0], 160f, 115f);

		sheets[1] = new MapSheet(this, "map-sheet-classic-2", manager);
		this.addChild(sheets[1]);
		addLevelDot(10, sheets[1], 10f, 180f);
		addLevelDot(11, sheets[1], 13f, 280f);
		addLevelDot(12, sheets[1], 10f, 390f);
		addLevelDot(13, sheets[1], 95f, 430f);
		addLevelDot(14, sheets[1], 155f, 430f);

		// Each sheet is ticked once, after all its dots exist.
		for (int i = 0; i < sheets.length; i++) {
			sheets[i].onTick();
		}
	}

	protected String getStateKey() {
		return "levels_state_classical";
	}
}
