/*
 * A game object placed relative to a parent. Position and depth getters add the parent's values,
 * and scale, alpha, brightness and fade getters multiply them. The mirrored, collidable and
 * flipped flags are read from and written to the parent itself, while the child's own fields hold
 * only local offsets and factors.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public class ChildObject extends GameObject {
    
    private GameObject parent;
    
    public ChildObject(GameObject parent, int actionNumber) {
        super(actionNumber);
        
        // setDefaults writes only this object's own fields, so it works before parent has been
        // assigned.
        this.setDefaults();
        this.parent = parent;
    }
    
    public ChildObject(GameObject parent, int actionNumber, int childNumber) {
        super(actionNumber, childNumber);
        
        this.setDefaults();
        this.parent = parent;
    }


    /**
     * Sets identity values: zero offsets put the child at the parent's position, and factors of 1
     * take over the parent's scale, alpha, brightness and fade unchanged.
     */
    private void setDefaults() {
        x= 0.0f; y= 0.0f; depth= 0.0f; speedX= 0.0f; speedY= 0.0f; rotation= 0.0f;
        scaleX = 1.0f; scaleY = 1.0f; alpha = 1.0f; brightness = 1.0f;
        fadeY = 1.0f; fadeX = 1.0f;
    }
    
    @Override
    public float getScaleX() {
        // Example: a parent scale of 2 and a local scale of 0.5 give an effective scale of 1.
        return parent.getScaleX()*super.getScaleX();
    }

    @Override
    public float getScaleY() {
        return parent.getScaleY()*super.getScaleY();
    }

    @Override
    public float getAlpha() {
        return parent.getAlpha()*super.getAlpha();
    }

    @Override
    public float getBrightness() {
        return parent.getBrightness()*super.getBrightness();
    }

    @Override
    public float getX() {
        // Example: a parent x of 100 and a local x of 10 give 110.
        return parent.getX()+super.getX();
    }

    @Override
    public float getY() {
        return parent.getY() + super.getY();
    }

    @Override
    public float getDepth() {
        return parent.getDepth() + super.getDepth();
    }

    @Override
    public synchronized float getFadeY() {
        return parent.getFadeY()*super.getFadeY();
    }
    
    @Override
    public synchronized float getFadeX() {
        return parent.getFadeX()*super.getFadeX();
    }
    
  
    @Override
    public boolean isMirrored() {
        return parent.mirrored;
    }

    /**
     * @return the collidable
     */
    @Override
    public boolean isCollidable() {
        return parent.collidable;
    }

    /**
     * @return the flipped
     */
    @Override
    public boolean isFlipped() {
        return parent.flipped;
    }

    @Override
    public void setMirrored(boolean mirrored) {
        // Writes the parent's field, so the parent's other children read the new value too.
        parent.mirrored = mirrored;
    }


    @Override
    public void setCollidable(boolean collidable) {
        parent.collidable = collidable;
    }
   

    @Override
    public void setFlipped(boolean flipped) {
        parent.flipped = flipped;
    }
    
    /**
     * Returns the offset from the parent, where getY returns the summed position.
     */
    public float getLocalY() {
        return super.getY();
    }
    
    @Override
    public boolean containsPoint(float x, float y) {
        // Tests against the summed position but uses the child's own unscaled width and height.
        return (this.getX() <= x && this.getX() + this.width > x &&
              this.getY() <= y && this.getY() + this.height > y);
      }
    
}
