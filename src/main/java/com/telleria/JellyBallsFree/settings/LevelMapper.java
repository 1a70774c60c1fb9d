/*
 * Maps a difficulty setting to a level: 1 gives 3, 3 gives 5, and 0, 2 or any other value gives 4.
 */
package com.telleria.JellyBallsFree.settings;

class LevelMapper {
	public static int toLevel(int value){
		int level = 4;
		
		switch(value){
			case 0: 
			{
				level = 4;
				break;
			}
			case 1:
			{
				level = 3;
				break;
			}
			case 2:
			{
				level = 4;
				break;
			}
			case 3:
			{
				level = 5;
				break;
			}
		
		}
		
		return level;
	}		
}
