package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GrowAction;
import com.telleria.JellyBallsFree.LogicSystem.SlideAction;

/**
 * Visual part of a ball: a sprite, pulse and grow actions, and a light actor.
 */
public class BallView extends ChildObject {
  SpriteObject text;
  SlideAction pulse;
  GrowAction blink;
  BallLightActor counter;
  private int stage;

  public BallView(GameObject parent, String variantName) {
    super(parent, 3, 1);
    
    this.text = new SpriteObject(this, variantName);
    this.pulse = new SlideAction(this, 0.25F);
    this.blink = new GrowAction(this);
    
    this.text.setFinished(true);
    this.pulse.setFinished(false);
    this.blink.setFinished(false);
    
    addAction(this.text);
    addAction(this.pulse);
    addAction(this.blink);

    this.counter = new BallLightActor(this);
    this.counter.deactivate();
    addChild(this.counter);
  }

  /**
   * Sets the light to state 2 and marks pulse and blink finished.
   */
  public void onTick() {
    this.counter.setState(2);
    this.pulse.setFinished(true);
    this.blink.setFinished(true);
  }

  /**
   * Stage 1 scales to 1.05 and mirrors. Stage 2 restores scale 1.0 but leaves mirroring as set.
   * Other values are only stored.
   */
  public void setStage(int stage) {
    this.stage = stage;
    
    if (this.stage == 1) { 
      this.counter.setState(1);
      setFadeX(1.05f);
      setFadeY(1.05f);
      setMirrored( true);
    } else if (this.stage == 2) {
      this.counter.setState(2);
      setFadeX(1.0f);
      setFadeY(1.0f);
    }
  }

  public void setText(String text2) {
    this.text.setResourceName(text2);
  }

  public void show() {
    this.text.setFinished(true);
  }

  /**
   * Light is dimmed to 0 and deactivated, and the pulse flag is cleared.
   */
  public void hide() {
    setBrightness(1.0f);
    this.counter.setBrightness(0.0f);
    this.counter.deactivate();
    this.pulse.setFinished(false);
  }

  /**
   * Undoes the stage 1 scaling and resets the grow action.
   */
  public void resetScale() {
    setFadeX(1.0f);
    setFadeY(1.0f);
    this.blink.reset();
  }

  public void clearCounter() {

    this.counter.deactivate();
    this.counter.setBrightness(0.0f);

  }
}
