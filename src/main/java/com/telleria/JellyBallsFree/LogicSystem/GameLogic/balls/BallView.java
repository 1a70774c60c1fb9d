/*
 * Visual child of a ball, built from a sprite, a fade-out action, a shrink action and a light
 * actor. Setting a stage changes the light state and the fade factors. onTick sets the fade and
 * shrink flags and the light state. hide, resetScale and clearLight return these parts to their
 * resting values before a ball is shown again.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.ShrinkAction;
import com.telleria.JellyBallsFree.LogicSystem.FadeOutAction;

/**
 * Visual part of a ball: a sprite, fade-out and shrink actions, and a light actor.
 */
public class BallView extends ChildObject {
  SpriteObject sprite;
  FadeOutAction pulse;
  ShrinkAction blink;
  BallLightActor light;
  private int stage;

  public BallView(GameObject parent, String variantName) {
    super(parent, 3, 1);
    
    this.sprite = new SpriteObject(this, variantName);
    this.pulse = new FadeOutAction(this, 0.25F);
    this.blink = new ShrinkAction(this);
    
    // Only the sprite starts with its finished flag set. pulse and blink stay cleared until onTick
    // sets them.
    this.sprite.setFinished(true);
    this.pulse.setFinished(false);
    this.blink.setFinished(false);
    
    addAction(this.sprite);
    addAction(this.pulse);
    addAction(this.blink);

    this.light = new BallLightActor(this);
    // The light starts inactive. In this class only hide and clearLight deactivate it again, while
    // setStage and onTick change its state.
    this.light.deactivate();
    addChild(this.light);
  }

  public void onTick() {
    this.light.setState(2);
    this.pulse.setFinished(true);
    this.blink.setFinished(true);
  }

  /**
   * Values other than 1 and 2 are stored but change nothing else. Stage 2 leaves the mirrored flag
   * as stage 1 set it.
   */
  public void setStage(int stage) {
    this.stage = stage;
    
    if (this.stage == 1) { 
      this.light.setState(1);
      setFadeX(1.05f);
      setFadeY(1.05f);
      setMirrored( true);
    } else if (this.stage == 2) {
      this.light.setState(2);
      setFadeX(1.0f);
      setFadeY(1.0f);
    }
  }

  public void setText(String imageName) {
    this.sprite.setResourceName(imageName);
  }

  public void show() {
    this.sprite.setFinished(true);
  }

  public void hide() {
    // Restores full brightness on the view and zero on the light, and clears the pulse flag. The
    // blink action is reset separately by resetScale.
    setBrightness(1.0f);
    this.light.setBrightness(0.0f);
    this.light.deactivate();
    this.pulse.setFinished(false);
  }

  /**
   * Undoes the stage 1 scaling and resets the shrink action.
   */
  public void resetScale() {
    setFadeX(1.0f);
    setFadeY(1.0f);
    this.blink.reset();
  }

  public void clearLight() {

    this.light.deactivate();
    this.light.setBrightness(0.0f);

  }
}
