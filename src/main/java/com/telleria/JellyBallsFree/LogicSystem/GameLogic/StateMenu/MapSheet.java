/*
 * Holds a map sheet of LevelDot items inside a parent object and turns touches on dots into level
 * selection. addItem positions each dot, pushes it onto sheetItems and adds it as a child. onTick
 * rescales every dot to the base height, and onTouch shows the choosing state on selectable dots
 * under the point. onSelect stores a hit dot's index in GridLevel.levelsLoaded, calls
 * selectLevelChooser and queues a SelectStateAction, which later switches the game state through
 * manager.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.util.Log;

import com.telleria.JellyBallsFree.ObjectStack;
import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;

//------------------------------------------------------------
public class MapSheet extends ChildObject {

    /**
     * The sprite is built on the parent object, not on this sheet, though it is registered as this
     * sheet's action.
     */
    SpriteObject sprite;
    DelayedCallback actionQueue;

    /**
     * Package-private so that SelectStateAction.call can reach setMainGameState when the delay
     * ends.
     */
    GameStateManager manager;

    /**
     * Every element is cast to LevelDot in the loops below, so only LevelDot items may be pushed.
     */
    ObjectStack sheetItems = new ObjectStack(20);

    //------------------------------------------------------------
    public MapSheet(GameObject parent, String spriteName, GameStateManager manager) {

        // The 2 matches the two actions added below, sprite and actionQueue.
        super(parent, 2, 20);

        this.manager = manager;

        sprite = new SpriteObject(parent, spriteName);
        actionQueue = new DelayedCallback();

        sprite.setFinished(true);
        actionQueue.setFinished(false);

        addAction(sprite);
        addAction(actionQueue);
    }

    public void onTick() {

        // Scale factor relative to a 480 reference: getBaseHeight() 480 gives 1.0, 240 gives 0.5.
        float scale = 100F * GameStateManager.getBaseHeight() / 480F * 0.01F;

        // Each tick recomputes the scale and applies it to all dots in push order.
        for (int i = 0; i < sheetItems.size(); i++) ((LevelDot) sheetItems.get(i)).applyScale(scale);
    }

    public void onTouch(float inX, float inY) {

        Log.i("MapSheet", "inX: " + inX + ", inY: " + inY);

        // A dot must both contain the point and be selectable; overlapping selectable dots all
        // show choosing.
        for (int i = 0; i < sheetItems.size(); i++)
            if (((LevelDot) sheetItems.get(i)).containsPoint(inX, inY))
                if (((LevelDot) sheetItems.get(i)).isSelectable()) ((LevelDot) sheetItems.get(i)).showChoosing();
    }

    public void onSelect(float inX, float inY, int gameState) {

        for (int i = 0; i < sheetItems.size(); i++) {

            // If several selectable dots overlap the point, the last one's index is kept in
            // levelsLoaded. The state switch uses the gameState argument, not the dot index, and runs
            // after a 40 delay.
            if (((LevelDot) sheetItems.get(i)).containsPoint(inX, inY)) {

                if (((LevelDot) sheetItems.get(i)).isSelectable()) {
                    // Called once for every selectable dot under the point, before its index is
                    // stored.
                    StateGameMenu.selectLevelChooser();

                    // select correct level
                    GridLevel.levelsLoaded = ((LevelDot) sheetItems.get(i)).getIndex();

                    actionQueue.start(40, new SelectStateAction(MapSheet.this, gameState));
                }
            }
            ((LevelDot) sheetItems.get(i)).onTick();
        }
    }

    /**
     * The position is set before the dot is pushed and added as a child, so it is already placed
     * when first ticked or hit-tested.
     */
    public void addItem(LevelDot item, float x, float y) {

        item.setX(x);
        item.setY(y);
        sheetItems.push(item);
        addChild(item);
    }
}
