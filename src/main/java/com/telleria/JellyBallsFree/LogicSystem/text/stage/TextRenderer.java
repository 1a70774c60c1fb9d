/*
 * Draws a string with up to 20 glyph children created up front. setText picks a starting X from
 * the text length, then gives each character its image, its X and state 1, advancing X by that
 * character's width. Glyphs past the text's length get state 2.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.ObjectStack;
import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.panel.CharWidths;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.Glyph;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.GlyphMapper;

public class TextRenderer extends ChildObject {
	
	private int length;
	
	private int style = 1;
	
	private float textWidth;
	
	ObjectStack glyphs = new ObjectStack(20);
	
	public TextRenderer(GameObject parent){
		
		super(parent, 1, 20);
		
		for(int i=0; i<20; i++){
			Glyph glyph = new Glyph(this, "abc-0");
			glyphs.push(glyph);
			addChild(glyph);
		}
		
	}
	
	public void setText(String text){
		
		float xOffset = 0f;
		
		length = text.length();
		
		// Above 3 characters the start is a flat 12 units per character, halved: 6 characters
		// start at -36. For 1 to 3 characters the start depends on the first character's width
		// plus fixed adjustments. Empty text keeps 0 and only hides glyphs.
		if(length > 3){
			xOffset = -(length/2f)*12f;
		}else if(length == 3){
			xOffset = -CharWidths.widthOf(text.charAt(0))/2f-6f-4f;
		}else if(length == 2){
			xOffset = -CharWidths.widthOf(text.charAt(0))/2f-6f+2f;
		}else if(length == 1){
			xOffset = -CharWidths.widthOf(text.charAt(0))/2f;
		}
	
		for(int i=0; i<length; i++){
			
			((Glyph)glyphs.get(i)).setImageName(GlyphMapper.glyphName(text.charAt(i), style));
			((Glyph)glyphs.get(i)).setX(xOffset);
			((Glyph)glyphs.get(i)).setState(1);
			
			xOffset += CharWidths.widthOf(text.charAt(i));
				
		}
		
		// The value is the X of the right edge: the start offset plus the summed widths. Six
		// characters 12 wide from -36 end at 36.
		textWidth = xOffset;
		
		// hide the glyphs not used by this text
		for(int i=length; i<20; i++){
			((Glyph)glyphs.get(i)).setState(2);
		}		
		
	}
	
	
	
}
