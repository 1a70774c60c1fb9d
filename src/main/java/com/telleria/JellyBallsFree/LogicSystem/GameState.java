/*
 * Base for one game mode. Its constructor builds an object list and a task scheduler, takes the
 * shared EventBus, then calls createObjects and setup, and calls restore only when settings are
 * given. updateFrame runs scheduled tasks, then dispatches queued events, then updates the
 * objects.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.PreferenceIdCollection;

public abstract class GameState {
    
    protected GameObjectList objectList;
    protected TaskScheduler scheduler;
    protected EventBus eventBus;
    
    public Context context; 
    public GameStateManager manager;
    
    public GameState(Context inContext, GameStateManager inManager, SharedPreferences settings) {
        
        context = inContext;
        manager = inManager;
        
        // Initialize object list, scheduler and event bus
        objectList = new GameObjectList();
        // A new scheduler replaces TaskScheduler's static task stack, so tasks added before this
        // state was built are dropped.
        scheduler = new TaskScheduler();
        eventBus = EventBus.getInstance();
        
        // These abstract calls run inside this constructor, before the subclass's own field
        // initializers have run.
        createObjects();
        setup();  
        if(settings != null) {
            // If restore throws, default values are written through a new editor and the process
            // exits with -1.
            try {
                restore(settings);
            } catch(Exception e) {
                Log.e("GameState", "RestoreState, something go wrong!");
                PreferenceIdCollection.saveDefaultGameState(settings.edit());
                System.exit(-1);
            }
        }
    }
    
    public abstract void save(SharedPreferences.Editor settings);
    
    protected abstract void restore(SharedPreferences settings);

    public abstract void handleCommand(MenuCommand command);

    protected abstract void setup();
    
    public abstract void update();
    
    public abstract void dispose();
    
    protected abstract void createObjects();
    
    public void onPause() {
    
    }
    
    public void onResume() {
    
    }
    
    protected void updateFrame() {
        scheduler.runAll();
        eventBus.dispatch();
        objectList.updateAll();
    }
    
    
}
