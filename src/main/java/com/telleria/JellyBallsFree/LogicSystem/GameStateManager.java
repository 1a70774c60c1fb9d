package com.telleria.JellyBallsFree.LogicSystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.ScreenDimensions;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu.StateGameMenu;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield.BreakShieldMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.ClassicalGame;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen.ClassicGameScreen;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinuousGame;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud.CeilingMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2.GameLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth.LabyrinthLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.level.LevelLogic;

/**
 * GameStateManager is responsible for managing the lifecycle and state transitions
 * of the game, as well as handling commands, updates, and state persistence.
 * It encapsulates the current {@link GameState}, switching between game modes
 * such as menu, levels, credits, etc., and interacts with the Android platform.
 */
public class GameStateManager {

    /**
     * The active state. Only restoreState and setMainGameState replace it, and a replaced state is
     * disposed only after its successor exists.
     */
    private static GameState state;

    /**
     * While true, handleCommand, updateCurrentState and saveState do nothing, so they never reach
     * a state that is still being built or torn down.
     */
    private boolean transitioning;
    
    /**
     * Static, so it is shared by every manager. Id 1 is the menu, and the other ids map to state
     * classes in restoreState and setMainGameState.
     */
    private static int gameStateId;
    
    private Context context;
    
    /** Base height scaled by the screen's aspect ratio */
    private static float baseHeight;
    
    private final GameStateManager self;
    

    public static Object lock;
    
    /** Throttles update events processed by the state machine */
    public static UpdateThrottle throttle = new UpdateThrottle();

    public static boolean scale ;

    public static boolean stateReady;

    /**
     * @return the value computed from the screen aspect ratio
     */
    public static float getBaseHeight() {
        return baseHeight;
    }
    
    /**
     * Initializes a new instance of the game state manager. During
     * construction, it restores the last known state from the saved
     * preferences and sets up the initial game state.
     *
     * @param context the Android context used by this manager
     * @param settings the shared preferences containing previously saved
     *                 state information
     */
    public GameStateManager(Context context, SharedPreferences settings) {
        stateReady = false;
        this.context = context;
        

        // self is assigned only after restoreState, so it is still null while the restored state
        // is constructed. That is why restoreState passes this instead of self.
        transitioning = true;
        // With a width/height ratio of 2/3 this gives 480. A 0.6 ratio gives about 533, so
        // narrower screens get a larger value.
        baseHeight = 0.6666667f / (ScreenDimensions.getWidth() / ScreenDimensions.getHeight()) * 480;
        // A state left by an activity that ended in this process is paused, as a switch does, so
        // that its listeners and layers go before the restored state registers its own.
        if (state != null) {
            state.onPause();
            GameEngine.clearAll();
        }
        // Restore the saved game state, or the main menu on first run
        restoreState(settings);
        transitioning = false;
        syncActivityMode();
        self = this;
        scale = false;
        lock = new Object();
    }
    
    public static float getBaseWidth() {
        return 320;
    }
    
    /**
     * Restores the game state from saved preferences. This method
     * determines the state to restore based on a persisted game state
     * identifier and recreates the game state accordingly.
     *
     * @param settings the shared preferences containing the saved state
     */
    private void restoreState(SharedPreferences settings) {
        // saveState writes this same key. The default 1 opens the menu when nothing has been saved
        // yet.
        int lLastGameState = settings.getInt("BaseLogic_game_state_id", 1);

        // try to restore state
        Log.i("SameDroid2: BaseLogic", "lLastGameState: " + lLastGameState);
        
        // The activity mode is switched before the state is constructed.
        updateActivityMode(lLastGameState);

        // Ids 1 to 9 each have their own state, and any other id falls back to the menu.
        switch (lLastGameState) {
        case 1:
            state = new StateGameMenu(context, this, settings);
            break;
        case 2:
            state = new ClassicalGame(context, this, settings);
            break;
        case 3:
            state = new LabyrinthLevel(context, this, settings);
            break;
        case 4:
            state = new ContinuousGame(context, this, settings);
            break;
        case 5:
            state = new BreakShieldMode(context, this, settings);
            break;
        case 6:
            state = new CeilingMode(context, this, settings);
            break;
        case 7:
            state = new LevelLogic(context, this, settings);
            break;
        case 8:
            state = new GameLevel(context, this, settings);
            break;
        case 9:
            state = new ClassicGameScreen(context, this, settings);
            break;
        default:
            state = new StateGameMenu(context, this, settings);
            break;
        }

        // The raw id is stored even when the menu was used as a fallback.
        gameStateId = lLastGameState;
        
       
            
    }
    
    /**
     * Adjusts the Android activity mode based on the new game state:
     * one mode for the menu, another for every other state.
     *
     * @param inState the target game state id
     */
    private void updateActivityMode(int inState) {
        // Only id 1 selects menu mode, and every other id selects game mode. Nothing happens
        // unless the context is the JellyBallsAndroid activity.
        if (inState == 1) {
            if(context instanceof JellyBallsAndroid) {
                ((JellyBallsAndroid)context).enterMenuMode();
            }
        } else {
            if(context instanceof JellyBallsAndroid) {
                ((JellyBallsAndroid)context).enterGameMode();
            }
        }
    }
    
    /**
     * Puts the activity into the mode of the state restored at the start.
     */
    private void syncActivityMode() {
        if(context instanceof JellyBallsAndroid) {
          ((JellyBallsAndroid)context).enterMenuMode();

            if (gameStateId != 1)
                ((JellyBallsAndroid)context).enterGameMode();
        }
    }
    
    /**
     * Switches the current game state to the provided new state id.
     * The method handles disposing of the old state, clearing game
     * objects, creating a new state instance, and updating the activity mode.
     *
     * @param inState the id of the new game state
     */
    public synchronized void setMainGameState(int inState) {
        Log.i("BaseLogic", "setMainGameState, inState: " + inState);
        transitioning = true;

        // Requesting the id that is already active does not pause, rebuild or dispose anything.
        if (gameStateId != inState) {
            gameStateId = inState;
            // The outgoing state is paused before GameEngine is cleared and before its replacement
            // is constructed.
            state.onPause();

            switch (gameStateId) {
            case 1: {
                // In every branch GameEngine is cleared and the new state is built with null
                // settings, so restore is skipped. The old state is disposed last.
                GameState old = state;
                GameEngine.clearAll();
                
                state = null;
                state = new StateGameMenu(context, self, null);
                old.dispose();
            } break;
            case 2: {
                GameEngine.clearAll();
                
                GameState old = state;
                
                state = new ClassicalGame(context, self, null);
                old.dispose();
            }
                break;
            case 3: {
                GameEngine.clearAll();
                GameState old = state;
                state = new LabyrinthLevel(context, this, null);
                old.dispose();
            }
                break;
            case 4: {
                GameEngine.clearAll();
                GameState old = state;
                    state = new ContinuousGame(context, this, null);
                old.dispose();
            }    
                break;
            case 5: {
                GameEngine.clearAll();
                GameState old = state;
                state = new BreakShieldMode(context, self, null);
                old.dispose();
            }
                break;
            case 6: {
                GameEngine.clearAll();
                GameState old = state;
                state = new CeilingMode(context, self, null);
                old.dispose();
            }
                break;
            case 7: {
                GameEngine.clearAll();
                GameState old = state;
                state = new LevelLogic(context, self, null);
                old.dispose();
            }
             break;
            case 9: {
                    GameEngine.clearAll();
                    GameState old = state;
                    state = new ClassicGameScreen(context, self, null);
                    old.dispose();
                } break;
            // Id 8 and any id not listed build a GameLevel. This differs from restoreState, where
            // unknown ids give the menu.
            default: {
                GameEngine.clearAll();
                GameState oldState = state;
                state  = new GameLevel(context, self, null); 
                oldState.dispose();
		}
                break;
            }

            transitioning = false;
            
            updateActivityMode(inState);
        } else {
            transitioning = false;
        }
    }
    
    /**
     * Persists the current game state to the Shared preferences so that it can
     * be restored later. The method stores the state identifier and invokes
     * the save routine on the current state object.
     *
     * @param settings the editor used to write to preferences
     */
    public void saveState(SharedPreferences.Editor settings) {
        // During a transition nothing at all is written, not even the id.
        if(!transitioning) {
            Log.i("SameDroid2: BaseLogic", "Saving State id: " + gameStateId);
            settings.putInt("BaseLogic_game_state_id", gameStateId);
            
            // commit() writes synchronously before the log reads the id back. A logged -5 means
            // the key was missing from SameDroid2Prefs.
            settings.commit();
            
            Log.i("SameDroid2: BaseLogic", "Saved State: " + context.getSharedPreferences("SameDroid2Prefs", 0).getInt("BaseLogic_game_state_id", -5));
            
            // The menu saves no state object. Other states write to the editor after the commit
            // above, so those writes persist only through a commit inside save or a later one by
            // the caller.
            if(gameStateId != 1) {
                Log.i("SameDroid2: BaseLogic", "Saving current state-object state");
                state.save(settings);
            }
        } else {
            Log.e("SameDroid2: BaseLogic", "Can't Save State because I'm changing program state right now");
        }
    }

    /**
     * Forwards a menu command to the active game state for processing.
     *
     * @param command the menu command to handle
     */
    public void handleCommand(MenuCommand command) {
        if(!transitioning && state != null)
            state.handleCommand(command);
    }

    /**
     * Returns the identifier of the currently active game state.
     *
     * @return the current state id
     */
    public int getGameState() {
        return gameStateId;
    }

    /**
     * Ticks the update throttle, updates the game engine and runs the
     * frame update of the current state.
     */
    public synchronized void updateFrame() {
        // Runs once per frame: throttle tick, then engine, then state frame. It is synchronized
        // with setMainGameState, so a frame never overlaps a state swap.
        throttle.tick();
        GameEngine.updateAll();
        state.updateFrame();
    }
    
    /**
     * Runs the update logic of the current state unless a state change
     * is in progress.
     */
    public void updateCurrentState() {
        // Not synchronized, so it depends on the transitioning flag alone.
        if(!transitioning && state != null)
        state.update();
    }

    public static boolean pendingReset;

}
