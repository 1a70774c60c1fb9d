/*
 * Turns a character and a numeric style into a sprite resource name for TextLine. Style 1 is the
 * plain set, and styles 2 to 4 are the red, orange and yellow digit sets. Nothing is cached or
 * stored, so this is a pure static lookup.
 */
package com.telleria.JellyBallsFree.LogicSystem.glyphs;

public class GlyphMapper {
	
	/**
	 * Style 1 covers digits, '%', '+' and the lower-case letters m, i, v, l, t and e, while styles
	 * 2 to 4 cover digits only. For example, glyphName('7', 3) gives "abc-orange-7", but
	 * glyphName('%', 2) falls through to the empty string.
	 */
	public static String glyphName(char c, int style) {
		if (style==1) {
			switch (c) {
			case '0': return "abc-0";
			case '1': return "abc-1";
			case '2': return "abc-2";
			case '3': return "abc-3";
			case '4': return "abc-4";
			case '5': return "abc-5";
			case '6': return "abc-6";
			case '7': return "abc-7";
			case '8': return "abc-8";
			case '9': return "abc-9";
			case '%': return "abc-percent";
			case '+': return "abc-plus";
			case 'm': return "abc-m-small";
			case 'i': return "abc-i-small";
			case 'v': return "abc-v-small";
			case 'l': return "abc-l-small";
			case 't': return "abc-t-small";
			case 'e': return "abc-e-small";
			}
		} else if (style==2) { // style == RED
			switch (c) {
			case '0': return "abc-red-0";
			case '1': return "abc-red-1";
			case '2': return "abc-red-2";
			case '3': return "abc-red-3";
			case '4': return "abc-red-4";
			case '5': return "abc-red-5";
			case '6': return "abc-red-6";
			case '7': return "abc-red-7";
			case '8': return "abc-red-8";
			case '9': return "abc-red-9";
			}
		} else if (style==3) { // style == ORANGE
			switch (c) {
			case '0': return "abc-orange-0";
			case '1': return "abc-orange-1";
			case '2': return "abc-orange-2";
			case '3': return "abc-orange-3";
			case '4': return "abc-orange-4";
			case '5': return "abc-orange-5";
			case '6': return "abc-orange-6";
			case '7': return "abc-orange-7";
			case '8': return "abc-orange-8";
			case '9': return "abc-orange-9";
			}
		} else if (style==4) { // style == YELLOW
			switch (c) {
			case '0': return "abc-yellow-0";
			case '1': return "abc-yellow-1";
			case '2': return "abc-yellow-2";
			case '3': return "abc-yellow-3";
			case '4': return "abc-yellow-4";
			case '5': return "abc-yellow-5";
			case '6': return "abc-yellow-6";
			case '7': return "abc-yellow-7";
			case '8': return "abc-yellow-8";
			case '9': return "abc-yellow-9";
			}			
		}
		// Reached for any unmapped character or for a style outside 1 to 4; TextLine passes this
		// result straight to Glyph.setImageName.
		return "";
	}

}
