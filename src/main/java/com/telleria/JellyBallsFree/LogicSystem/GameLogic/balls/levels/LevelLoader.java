/*
 * Turns a raw text resource into a LevelMap. The first line is a "WIDTHxHEIGHT" header. Each later
 * line that is not empty and does not start with '!' is added as one row, in file order.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LevelLoader {
	
	public final static LevelMap loadLevel(int resId, Context context) throws IOException{
		InputStream levelStream = context.getResources().openRawResource(resId);
		BufferedReader levelReader = new BufferedReader(new InputStreamReader(levelStream),1024);
		
		String header = levelReader.readLine();
		
		// A header of "10x12" gives width 10 and height 12. A header with no 'x' throws
		// ArrayIndexOutOfBoundsException, and a part that is not a number throws
		// NumberFormatException.
		String sWidth = header.split("x")[0];
		String sHeight = header.split("x")[1];
		
		int width = new Integer(sWidth);
		int height = new Integer(sHeight);	
		
		LevelMap level = new LevelMap(width,height);
		
		String data;
		boolean end=false;
		
		while(!end) {
			data =levelReader.readLine();
			if (data==null) {
				end=true;
			} 
			else {
				// lines starting with '!' are skipped
				if(data.length()>0) {
					if(data.charAt(0)!='!')
					level.addRow(data);
				}
			}
		}
		// Closing the BufferedReader also closes the wrapped reader and the resource stream.
		levelReader.close();
		
		return level;
	}
}
