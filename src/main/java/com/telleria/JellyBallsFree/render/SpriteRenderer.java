package com.telleria.JellyBallsFree.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.telleria.JellyBallsFree.rendering.RenderBuffers;
import com.telleria.JellyBallsFree.rendering.RenderItem;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;

/**
 * Draws the published render list in order; the list is not consumed, so a frame can be drawn
 * again while logic is held.
 */
public class SpriteRenderer {

	public void draw(SpriteBatch batch, boolean gameStarted) {
		batch.begin();
		RenderBuffers.ItemList list = RenderBuffers.backList;
		for (int i = 0; i < list.size(); i++) {
			RenderItem item = list.get(i);
			AtlasRegion region = SpriteLibrary.getRegion(item.imageId);
			if (region == null) {
				continue;
			}
			float width = region.getRegionWidth();
			float height = region.getRegionHeight();
			float originX = item.mirrored ? width / 2f : (item.collidable ? width : 0f);
			float originY = item.mirrored ? height / 2f : (item.flipped ? height : 0f);
			batch.setColor(item.r, item.g, item.b, item.a);
			batch.draw(region, item.x, item.y, originX, originY, width, height, item.scaleX, item.scaleY, item.pivot);
		}
		batch.end();
	}
}
