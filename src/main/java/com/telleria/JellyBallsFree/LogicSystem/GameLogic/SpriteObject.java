/*
 * Action that, on each update, copies its owner GameObject's position, depth, fade and flag values
 * into a RenderItem taken from the front render buffer. It resolves the sprite's image index from
 * SpriteLibrary lazily. Updates are skipped entirely while the owner's brightness is exactly zero.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.rendering.RenderBuffers;
import com.telleria.JellyBallsFree.rendering.RenderItem;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class SpriteObject extends Action {
	private GameObject owner;
	private String resourceName;
	private boolean needsLoad;
	private int imageId;
	
	public SpriteObject(GameObject owner, String resourceName) {
		this.owner = owner;
		this.resourceName = resourceName;
		this.needsLoad = true;
		imageId = -1;
	}
	
	@Override
	public void update() {
		if( owner.getBrightness() == 0) return;
		
		// The image index is looked up once, and only on an update where GameStateManager.stateReady
		// is false. Until then nothing is drawn.
		if( needsLoad && imageId == -1) {
			if( GameStateManager.stateReady) {
				return;
			}
			imageId = SpriteLibrary.findIndex(resourceName);
			needsLoad = false;
		}
		
		// Each update that gets this far takes one item from frontList; no item is taken while
		// brightness is zero or the index is still pending.
		RenderItem item = RenderBuffers.frontList.pop();
		// When both fades are exactly 1, only the cheaper placement call is made; any other value
		// sends the full transform and flag set.
		if( owner.getFadeY() == 1f && owner.getFadeX() == 1f) {
			item.setPlacement(imageId, owner.getX(), owner.getY(), owner.getDepth());

		} else {
			item.setAll(imageId, owner.getX(), owner.getY(), owner.getDepth(), owner.getFadeY(), owner.getFadeX(), owner.isMirrored(), owner.isCollidable(), owner.isFlipped());

		}
		// Colour, alpha and brightness are written only at graphicQuality 1.
		if( GameSettings.graphicQuality == 1) {
			item.setColor(owner.getScaleX(), owner.getScaleY(), owner.getAlpha(), owner.getBrightness());
		}
		item.pivot = owner.angle;
	}
	
	/**
	 * Unlike update, this resolves the index at once, whatever stateReady is.
	 */
	public void setResourceName(String resName) {
		resourceName = resName;
		imageId = SpriteLibrary.findIndex(resourceName);
	}

}
