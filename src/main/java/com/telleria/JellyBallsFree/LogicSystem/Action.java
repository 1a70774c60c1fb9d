/*
 * Base for per-frame behaviours that GameObject.update advances by calling step.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public abstract class Action {
    
    /**
     * Starts false, so step does not run update until setFinished(true) is called.
     */
    protected boolean finished = false;
    
    public Action() {
        
    }
    
    public void setFinished(boolean inValue) {
        finished = inValue;
    }
    
    public abstract void update();
    
    public boolean isFinished() {
        return finished;
    }
    
    protected void step() {
        if(!finished)
            return;
        
        update();
    }

   
}
