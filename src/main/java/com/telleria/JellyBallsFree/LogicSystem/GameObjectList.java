/*
 * Holds top-level game objects in an ObjectStack created with room for 250. Each frame, updateAll
 * walks the cached backing array up to size() and updates every non-null, active object.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.ObjectStack;

public class GameObjectList {
    ObjectStack objects;
    private final Object[] objectArray;
    
    public GameObjectList() {
        objects = new ObjectStack(this.getCapacity());
        
        objectArray = objects.getItems();
    }
    
    private int getCapacity() {
        return 250;
    }
    
    public void updateAll() {
        int total = objects.size();
        for(int i=0; i<total; i++) {
            if(objectArray[i] != null && ((GameObject)objectArray[i]).active)
                ((GameObject)objectArray[i]).update();
        }
    }
    
    public void add(GameObject inObject) {
        objects.push(inObject);
    }
    
    public void clear() {
        objects.clear();
    }
    
    public void addFront(GameObject inObject) {
        // Removes the object from the list; nothing is added back.
        objects.remove(inObject, true);
    }
}
