/*
 * Draws a line of text as a row of reusable Glyph children. Each character is turned into an image
 * name by GlyphMapper and placed at an x offset that advances by CharWidths. Alignment and colour
 * style are read only when setText runs, so they must be set before it.
 */
package com.telleria.JellyBallsFree.LogicSystem.glyphs;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.panel.CharWidths;
import com.telleria.JellyBallsFree.ObjectStack;

public class TextLine extends GameObject {
	ObjectStack glyphs;
	private int alignment;
	private int colorStyle;
	
	public TextLine(int layer) {
		super(layer+1, 20);
		initGlyphs();
	}
	
	public TextLine() {
		super(1, 20);
		initGlyphs();
	}
	
	/**
	 * Builds a fixed pool of 20 glyphs once; setText only re-images, moves and shows or hides
	 * these.
	 */
	private void initGlyphs() {
		alignment = 1; // centred
		colorStyle = 1; // plain glyph set
		glyphs = new ObjectStack(20);
		for (int i=0; i<20; i++) {
			Glyph g = new Glyph(this, "abc-0");
			glyphs.push(g);
			addChild(g);
		}
	}
	
	public void setAlignment(int align) {
		this.alignment = align;
	}
	
	/**
	 * For a centred "12", xOffset starts at -(2/2*12) = -12, so '1' sits at -12 and '2' at -12 + 6
	 * = -6. Glyphs from len to 19 are then hidden.
	 */
	public void setText(String text) {
		int len = text.length();
		float xOffset;
		if (alignment == 1 && len>1) 
			xOffset = -(len/2f*12f);
		else xOffset = 0;
		for (int i=0; i<len; i++) {
			((Glyph) glyphs.get(i)).setImageName(GlyphMapper.glyphName(text.charAt(i),colorStyle));
			((Glyph) glyphs.get(i)).setX(xOffset);
			((Glyph) glyphs.get(i)).setState(1);
			xOffset+=CharWidths.widthOf(text.charAt(i));
		}
		for (int i=len; i<20; i++) {
			((Glyph) glyphs.get(i)).setState(2);
		}
	}
	
	/**
	 * Takes effect only on the next setText call.
	 */
	public void setColorStyle(int style) {
		this.colorStyle = style;
	}
}
