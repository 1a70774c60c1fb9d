/*
 * Loads three groups of level maps from raw resources when constructed and tags each map with its
 * group and number. startX holds a group code (1 classical, 2 get-all, 3 labyrinth) and startY
 * holds the 1-based level number. Only classical maps also get a move count. getNextLevel reads
 * the code from a finished map, finds that map's position in its group and returns the map after
 * it, so the tags set at load time are what route every lookup.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels;

import android.content.Context;
import android.util.Log;

import com.telleria.JellyBallsFree.ObjectStack;
import com.telleria.JellyBallsFree.R;

import java.io.IOException;

public class LevelCollection {
	
	ObjectStack getAllLevels;
	ObjectStack classicalLevels;
	ObjectStack labyrinthLevels;
	int[] stars;
	private Context context;
	
	/**
	 * Each group is filled in order, so the map for level n sits at index n-1 of its stack.
	 */
	public LevelCollection(Context context) {
		this.context=context;
		classicalLevels=new ObjectStack(23);
		getAllLevels=new ObjectStack(20);
		labyrinthLevels=new ObjectStack(15);
		loadClassical();
		loadGetAll();
		loadLabyrinth();
		
		stars=new int[23];
	}
	
	/**
	 * startX 1 is the code getNextLevel uses to send this map to getNextClassical; moves is the
	 * value ClassicalGame later shows in its goal and lose messages.
	 */
	private void loadClassicalLevel(int id, int moves, int startY) throws IOException {
		LevelMap map = LevelLoader.loadLevel(id, context);
		map.setStartX(1);
		map.setMoves(moves);
		map.setStartY(startY);
		classicalLevels.push(map);
	}
	private void loadClassical() {
		
		
		// An IOException from any call leaves the try block, so the levels after the failing one
		// are not loaded while those already pushed stay in the stack.
		try {
			loadClassicalLevel(R.raw.classical_lvl1, 115,1);
			loadClassicalLevel(R.raw.classical_lvl2, 120,2);
			loadClassicalLevel(R.raw.classical_lvl3, 150,3);
			loadClassicalLevel(R.raw.classical_lvl4, 150,4);
			loadClassicalLevel(R.raw.classical_lvl5, 200,5);
			loadClassicalLevel(R.raw.classical_lvl6, 140,6);
			loadClassicalLevel(R.raw.classical_lvl7, 120,7);
			loadClassicalLevel(R.raw.classical_lvl8, 290,8);
			loadClassicalLevel(R.raw.classical_lvl9, 160,9);
			loadClassicalLevel(R.raw.classical_lvl10, 85,10);
			loadClassicalLevel(R.raw.classical_lvl11, 170,11);
			loadClassicalLevel(R.raw.classical_lvl12, 160,12);
			loadClassicalLevel(R.raw.classical_lvl13, 210,13);
			loadClassicalLevel(R.raw.classical_lvl14, 150,14);
			loadClassicalLevel(R.raw.classical_lvl15, 120,15);

		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the Classical levels! Propably file not exist!");
			e.printStackTrace();
		}

	
	}
	
	/**
	 * startX 2 routes these maps to getNextGetAll; no move count is set, so moves stays 0 from the
	 * LevelMap constructor.
	 */
	private void loadGetAllLevel(int id, int startY) throws IOException {
		LevelMap map = LevelLoader.loadLevel(id, context);
		map.setStartX(2);
		map.setStartY(startY);
		getAllLevels.push(map);
	}
	private void loadGetAll() {

		
		
		try {
			loadGetAllLevel(R.raw.get_all_lvl1, 1);
			loadGetAllLevel(R.raw.get_all_lvl2, 2);
			loadGetAllLevel(R.raw.get_all_lvl3, 3);
			loadGetAllLevel(R.raw.get_all_lvl4, 4);
			loadGetAllLevel(R.raw.get_all_lvl5, 5);
			loadGetAllLevel(R.raw.get_all_lvl6, 6);
			loadGetAllLevel(R.raw.get_all_lvl7, 7);
			loadGetAllLevel(R.raw.get_all_lvl8, 8);
			loadGetAllLevel(R.raw.get_all_lvl9, 9);
			loadGetAllLevel(R.raw.get_all_lvl10, 10);
			loadGetAllLevel(R.raw.get_all_lvl11, 11);
			loadGetAllLevel(R.raw.get_all_lvl12, 12);
			loadGetAllLevel(R.raw.get_all_lvl13, 13);
			loadGetAllLevel(R.raw.get_all_lvl14, 14);
			loadGetAllLevel(R.raw.get_all_lvl15, 15);
			loadGetAllLevel(R.raw.get_all_lvl16, 16);
			loadGetAllLevel(R.raw.get_all_lvl17, 17);

		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the Get ALl levels! Propably file not exist!");
			e.printStackTrace();
		}

		

	
	}
	
	/**
	 * startX 3 routes these maps to getNextLabyrinth.
	 */
	private void loadLabyrinthLevel(int id, int startY) throws IOException {
		LevelMap map = LevelLoader.loadLevel(id, context);
		map.setStartX(3);
		map.setStartY(startY);
		labyrinthLevels.push(map);
	}
	private void loadLabyrinth() {

		
		
		try {
			loadLabyrinthLevel(R.raw.labirynth_lvl1, 1);
			loadLabyrinthLevel(R.raw.labirynth_lvl2, 2);
			loadLabyrinthLevel(R.raw.labirynth_lvl3, 3);
			loadLabyrinthLevel(R.raw.labirynth_lvl4, 4);
			loadLabyrinthLevel(R.raw.labirynth_lvl5, 5);
			loadLabyrinthLevel(R.raw.labirynth_lvl6, 6);
			loadLabyrinthLevel(R.raw.labirynth_lvl7, 7);
			loadLabyrinthLevel(R.raw.labirynth_lvl8, 8);
			loadLabyrinthLevel(R.raw.labirynth_lvl9, 9);
			loadLabyrinthLevel(R.raw.labirynth_lvl10, 10);
			loadLabyrinthLevel(R.raw.labirynth_lvl11, 11);
			loadLabyrinthLevel(R.raw.labirynth_lvl12, 12);
			loadLabyrinthLevel(R.raw.labirynth_lvl13, 13);
			loadLabyrinthLevel(R.raw.labirynth_lvl14, 14);

		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the levels! Propably file not exist!");
			e.printStackTrace();
		}

		
		

	
	}
	
	/**
	 * The index is 0-based, so the classical level numbered 3 is read with i = 2.
	 */
	public LevelMap getClassicalLevel(int i) {
		return ((LevelMap)classicalLevels.get(i));
	}
	
	public LevelMap getGetAllLevel(int i) {
		return ((LevelMap)getAllLevels.get(i));
	}
	
	public LevelMap getLabyrinthLevel(int i) {
		return ((LevelMap)labyrinthLevels.get(i));
	}
	
	/**
	 * A map whose startX is not 1, 2 or 3 falls to the default case, and the method returns null.
	 */
	public LevelMap getNextLevel(LevelMap last) {
		LevelMap level=null;
		switch (last.getStartX()) {

		case 1: 
			level=getNextClassical(last);
			break;
			
		case 2: 
			level=getNextGetAll(last);
			break;
			
		case 3: 
			level=getNextLabyrinth(last);
			break;

		default:
			break;
		}
		return level;
	}
	
	public LevelMap getNextClassical(LevelMap last) {
		// The position of last plus one: level 3 sits at index 2, so index 3, which holds level 4,
		// is returned.
		int level = classicalLevels.indexOf(last, true)+1;
		return ((LevelMap)classicalLevels.get(level));
	}
	
	public LevelMap getNextGetAll(LevelMap last) {
		int level = getAllLevels.indexOf(last, true)+1;
		return ((LevelMap)getAllLevels.get(level));
	}
	
	public LevelMap getNextLabyrinth(LevelMap last) {
		int level = labyrinthLevels.indexOf(last, true)+1;
		return ((LevelMap)labyrinthLevels.get(level));
	}

}
