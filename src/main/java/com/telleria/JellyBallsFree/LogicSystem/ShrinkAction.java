/*
 * Each update lowers the target's horizontal and vertical fade factors by 0.06 while they exceed
 * 0.3. Once both are at or below 0.3, it restores both to 1 and clears the finished flag.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public class ShrinkAction extends Action {
    
    private GameObject target;
    private boolean scaleXDone = false, scaleYDone = false;
    
    public ShrinkAction(GameObject target) {
        this.target = target;
    }

    @Override
    public void update() {
        
        if(target.getFadeX() > 0.3f) {
            target.addFadeX(-0.06f);
        } else {
            scaleXDone = true;
        }
        
        if(target.getFadeY()> 0.3f) {
            target.addFadeY(-0.06f);
        } else {
            scaleYDone = true;
        }
        
        // Both markers stay set until reset, so every later update decrements once and then
        // restores both factors to 1.
        if(scaleYDone && scaleXDone) {
            target.setFadeX(1.0f);
            target.setFadeY(1.0f);
            super.setFinished(false);
        }
    }
    
    public void reset() {
        super.setFinished(false);
        scaleYDone = false;
        scaleXDone = false;
    }
}
