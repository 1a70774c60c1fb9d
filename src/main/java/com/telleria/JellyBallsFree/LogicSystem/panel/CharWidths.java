/*
 * Gives the horizontal advance for each character that TextLine can draw, in the same units as
 * glyph x positions. The widths are public, static and non-final, so code anywhere can change
 * them, and every later widthOf call sees the change.
 */
package com.telleria.JellyBallsFree.LogicSystem.panel;

public class CharWidths {
	public static float widthDefault = 12f, 
		width0 = 12f, width1 = 6f, width2 = 12f, width3 = 12f, width4 = 12f,
		width5 = 12f, width6 = 12f, width7 = 12f, width8 = 12f, width9 = 12f,
		widthPlus = 11f, widthPercent = 18f,
		widthLowerL = 4f, widthV = 12f, widthT = 7f, widthI = 4f, widthM = 18f,
		widthE = 14f;
	
	/**
	 * Unmapped characters keep widthDefault: '1' gives 6 and '%' gives 18, while a space or an
	 * upper-case letter gives 12.
	 */
	public static float widthOf(char c) {
		float dist = widthDefault;
		switch (c) {
		case '0': dist = width0; break;
		case '1': dist = width1; break;
		case '2': dist = width2; break;
		case '3': dist = width3; break;
		case '4': dist = width4; break;
		case '5': dist = width5; break;
		case '6': dist = width6; break;
		case '7': dist = width7; break;
		case '8': dist = width8; break;
		case '9': dist = width9; break;
		case 'l': dist = widthLowerL; break;
		case 'v': dist = widthV; break;
		case 't': dist = widthT; break;
		case 'i': dist = widthI; break;
		case 'm': dist = widthM; break;
		case 'e': dist = widthE; break;
		case '+': dist = widthPlus; break;
		case '%': dist = widthPercent; break;
		}
		return dist;
	}
}
