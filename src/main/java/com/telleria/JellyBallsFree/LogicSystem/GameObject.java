/*
 * Base for game entities. It holds position, speed, rotation, scale, alpha, brightness, fade
 * factors, three flags and a bounding size, plus a stack of actions and an optional stack of
 * children. update steps each action in index order and then updates each active child, so a whole
 * tree advances from one call on its root. The backing arrays of both stacks are captured once in
 * each constructor and read directly by update.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.ObjectStack;

public abstract class GameObject {
    /**
     * Local values; ChildObject's getters combine them with its parent's values.
     */
    protected float x, y, depth, speedX, speedY, rotation;
    public float angle = 0f;
    protected float scaleX = 1.0f, scaleY = 1.0f, alpha = 1.0f, brightness = 1.0f;
    protected float fadeY = 1.0f, fadeX = 1.0f;
    protected boolean mirrored = false, flipped = false, collidable = false; 
    
    protected float width = 0.0f, height = 0.0f;
    
    private ObjectStack actions;
    
    protected boolean active = true;
    
    /**
     * Null unless a childNumber constructor ran, so addChild needs one of those constructors.
     */
    private ObjectStack children;
    
    public GameObject(int actionNumber) {
        actions = new ObjectStack(actionNumber);
        
        // update reads this cached array up to actions.size(), so it relies on the stack keeping
        // the same backing array.
        actionArray = actions.getItems();
        // Null when there are no children; update guards on children, not on this field.
        childArray = null;
    }
    
    public GameObject(int actionNumber, float width, float height) {
        actions = new ObjectStack(actionNumber);
        
        this.width = width;
        this.height = height;
        
    
        
        actionArray = actions.getItems();
        childArray = null;
    }
    
    /**
     * Both arrays are final, so every constructor must assign them.
     */
    private final Object actionArray[];
    private final Object childArray[];
    
    public GameObject(int actionNumber, int childNumber) {
        actions = new ObjectStack(actionNumber);
        children = new ObjectStack(childNumber);
        
        actionArray = actions.getItems();
        childArray = children.getItems();
    }
    
    public GameObject(int actionNumber, int childNumber, float width, float height) {
        actions = new ObjectStack(actionNumber);
        children = new ObjectStack(childNumber);
        
        this.width = width;
        this.height = height;

        actionArray = actions.getItems();
        childArray = children.getItems();
    }
    

    
    public void update() {
        // total is read once, so an action added during this loop is first stepped on the next
        // frame.
        int total = actions.size();
        for(int i=0; i<total; i++) {
            ((Action)actionArray[i]).step();
        }
        
        // An inactive child is skipped together with its own actions and children.
        if(children != null) {
            total = children.size();
            for(int i=0; i<total; i++) {
                if(((ChildObject)childArray[i]).active)
                    ((ChildObject)childArray[i]).update();
            }
        }
    }
    
    /**
     * This class never removes actions, so each added action is stepped on every later frame.
     */
    protected void addAction(Action inAction) {
        actions.push(inAction);
    }
    
    public void addChild(ChildObject child) {
        children.push(child);
    }
    
    public float getScaleX() {
        return scaleX;
    }


    public float getScaleY() {
        return scaleY;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDepth() {
        return depth;
    }

    /**
     * The speed and fade accessors are synchronized on this object, unlike the position accessors.
     */
    public synchronized float getSpeedX() {
        return speedX;
    }

    public synchronized float getSpeedY() {
        return speedY;
    }

    public synchronized float getFadeY() {
        return fadeY;
    }
    
    public synchronized float getFadeX() {
        return fadeX;
    }
    
  
    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * @return the collidable
     */
    public boolean isCollidable() {
        return collidable;
    }

    /**
     * @return the flipped
     */
    public boolean isFlipped() {
        return flipped;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
    
   
    /**
     * @param flipped the flipped to set
     */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
    
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
    
    /**
     * Adds a delta with no clamping. Example: a brightness of 0.1 plus -0.25 gives -0.15.
     */
    public void addBrightness(float val) {
        brightness += val;
    }

    public void setX(float x) {
        this.x = x;
    }
    
    public boolean containsPoint(float x, float y) {
        // Half-open test: the low x and y edges count as inside and the high edges do not.
        // Example: x 10 with width 5 contains 10 up to, but not including, 15.
        return (this.x <= x && this.x + this.width > x &&
                this.y <= y && this.y + this.height > y);
    }

    public void moveX(float x) {
        this.x += x;
    }

    public void setY(float y) {
        this.y = y;
    }
    
    public void moveY(float y) {
        this.y += y;
    }

    public synchronized void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public synchronized void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public synchronized void setFadeY(float fadeY) {
        this.fadeY = fadeY;
    }
    
    public synchronized void setFadeX(float fadeX) {
        this.fadeX = fadeX;
    }
    
    /**
     * Adds a delta with no clamping; ShrinkAction calls it with -0.06 on each update.
     */
    public synchronized void addFadeY(float fadeY) {
        this.fadeY += fadeY;
    }
    
    public synchronized void addFadeX(float fadeX) {
        this.fadeX += fadeX;
    }
    
    

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
