/*
 * Each update lowers the target's brightness by speed while it is positive. Once it is no longer
 * positive, brightness is set to exactly 0 and the finished flag is cleared.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public class FadeOutAction extends Action {
    private GameObject target;
    private float speed;
    
    public FadeOutAction(GameObject target, float speed) {
        this.target = target;
        this.speed = speed;
    }
    
    @Override
    public void update() {
        if(target.getBrightness() > 0) {
            target.addBrightness(-speed);
        } else {
            super.setFinished(false);

            target.setBrightness(0.0f);
        }
    }
}
