/*
 * Turns finished-round results into leaderboard submissions and threshold-based achievement
 * unlocks, with one lazily built shared instance. reportScore sends each mode to submitScore and
 * unlockAchievement, and checkRoundAchievements handles the group and bonus unlocks. Both act only
 * when the settings status is 1. submitScore and unlockAchievement then return early because
 * hasPlayServices returns false, so neither task is posted. The static gameMode field is shared
 * state set by callers, and the constructor needs a current activity on the first getInstance
 * call.
 */
package com.telleria.JellyBallsFree.achievements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.badlogic.gdx.utils.IntMap;
import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class AchievementManager {

	/**
	 * Null until the first getInstance call, which builds it and then returns it on every later
	 * call.
	 */
	private static AchievementManager instance;
	/**
	 * Keys are the LEADERBOARD_* indices 0 to 8, and values are strings read from resources once
	 * in the constructor.
	 */
	private IntMap<String> leaderboardIds;
	/**
	 * Public static state set by callers; checkRoundAchievements reads it to decide whether round
	 * achievements apply, for modes 1, 2, 4 and 5 only.
	 */
	public static int gameMode;
	
	
	private AchievementManager() {
			
			// The getString calls below dereference this, so the first getInstance must run while
			// an activity is current or construction throws NullPointerException.
			Activity context = JellyBallsAndroid.getCurrentActivity();

		
			
			// A capacity of 10 holds the nine entries put below.
			leaderboardIds = new IntMap<String>(10);
			leaderboardIds.put(LEADERBOARD_CONTINUOUS_EASY,context.getString(R.string.leaderboard_continous_easy));
			leaderboardIds.put(LEADERBOARD_CONTINUOUS_MEDIUM,context.getString(R.string.leaderboard_continous_medium));
			leaderboardIds.put(LEADERBOARD_CONTINUOUS_HARD, context.getString(R.string.leaderboard_continous_hard));
			
			leaderboardIds.put(LEADERBOARD_SHIELD_EASY, context.getString(R.string.leaderboard_shield_easy));
			leaderboardIds.put(LEADERBOARD_SHIELD_MEDIUM,context.getString(R.string.leaderboard_shield_medium));
			leaderboardIds.put(LEADERBOARD_SHIELD_HARD,context.getString(R.string.leaderboard_shield_hard));
			
			// The CEILING indices read the lookup_* string resources.
			leaderboardIds.put(LEADERBOARD_CEILING_EASY,context.getString(R.string.leaderboard_lookup_easy));
			leaderboardIds.put(LEADERBOARD_CEILING_MEDIUM,context.getString(R.string.leaderboard_lookup_medium));
			leaderboardIds.put(LEADERBOARD_CEILING_HARD,context.getString(R.string.leaderboard_lookup_hard));
	
	}
	/**
	 * Indices follow group * 3 + difficulty: continuous 0 to 2, shield 3 to 5, ceiling 6 to 8,
	 * each easy, medium, hard; for example shield hard is 1 * 3 + 2 = 5.
	 */
	public static final int LEADERBOARD_CONTINUOUS_EASY =0;
	public static final int LEADERBOARD_CONTINUOUS_MEDIUM =1;
	public static final int LEADERBOARD_CONTINUOUS_HARD =2;
	
	public static final int LEADERBOARD_SHIELD_EASY = 3;
	public static final int LEADERBOARD_SHIELD_MEDIUM = 4;
	public static final int LEADERBOARD_SHIELD_HARD = 5;
	
	public static final int LEADERBOARD_CEILING_EASY = 6;
	public static final int LEADERBOARD_CEILING_MEDIUM = 7;
	public static final int LEADERBOARD_CEILING_HARD = 8;
	

	
     /**
      * Builds the instance on first use and hands the same object back afterwards.
      */
     public static AchievementManager getInstance(){
    	 if(instance == null){
    		 instance = new AchievementManager();
    	 }
    	 
    	 return instance;
     }
    
     
     /** Posts an achievement unlock to the main thread when play services are available
      * 
      * @param achievementId Achievement identifier
      * @param context Activity
      */
    public void unlockAchievement(String achievementId, final Context context) {
    	 // Exits whenever hasPlayServices is false, so the Handler below is built only when it
    	 // reports true.
    	 if (!hasPlayServices()) {
             return;
         }
    	 
    	 // Binding the Handler to the main looper makes the task run on the UI thread whichever
    	 // thread calls this.
    	 Handler handler = new Handler(context.getMainLooper());
    	 
    	 // Posting returns at once; the task runs later on the main thread.
    	 handler.post(new AchievementUnlockTask(this));
    	 
    
    }
         
         
        /** Submit score to the leaderboard
        * 
        * @param score Score to submit
        * @param level Difficulty Level
        * @param mode Leaderboard index
        * @param context Activity context
        */
       private void submitScore(int score,int level, int mode,final Context context) {
           
    	
           // Same gate as unlockAchievement: nothing is posted while hasPlayServices is false.
           if (!hasPlayServices()) {
               return;
           }
           
           Handler handler = new Handler(context.getMainLooper());
      	 
      	    handler.post(new ScoreSubmitTask(this));
      	 
           
           
       
       }
       
       
       /** Give Achievements on high score!
        * 
        * @param mode      Game Mode
        * @param level     Difficulty Level
        * @param score     Points gathered
        * @param context   Activity context
        */
       public void reportScore(int mode,int level,int score,Context context){
    	   
    	 // The context must be an Activity or the cast throws ClassCastException, and only a
    	 // status of 1 lets any submission or unlock happen.
    	 if(GameSettings.initialise((Activity) context).getOpenFeintStatus()==1){
    	   // The mode number doubles as the leaderboard index. A mode matches at most one branch
    	   // across the three chains, so each call submits once; modes 0, 3 and 6 only submit, and
    	   // values outside 0 to 8 do nothing.
    	   if(mode==0) {
    		   submitScore(score,level,0,context);
    		   
    	   }else if(mode == 3) {
	 
    		   submitScore(score,level,3,context);
    		   
    	   }
    	   
    	   if(mode==1) {
     		   submitScore(score,level,1,context);
     		   // Tiers are nested, so reaching one unlocks every lower one too; a score of 30
     		   // unlocks bronze (>14) and silver (>24) but not gold (>34).
     		   if(score>14) {
     			   unlockAchievement(context.getString(R.string.achievement_continous_bronze), context);
     			   if(score>24){
         			   unlockAchievement(context.getString(R.string.achievement_continous_silver), context);
         			   
         			   if(score>34){
                 			  unlockAchievement(context.getString(R.string.achievement_continous_gold), context);
                 			   
                 		   }
         			   
         		   }
     		   }
     		   
     	   }else if(mode == 4) {
 	 
     		   submitScore(score,level,4,context);
     		      if(score>14) {
     			   unlockAchievement(context.getString(R.string.achievement_shield_bronze), context);
     			   if(score>24){
         			  unlockAchievement(context.getString(R.string.achievement_shield_silver), context);
         			   
         			   if(score>34){
                 			  unlockAchievement(context.getString(R.string.achievement_shield_gold), context);
                 			   
                 		   }
         			   
         		   }
     		   }
     	   }else if(mode==2) {
    		   submitScore(score,level,2,context);
    		   
    		   // Modes 2, 5 and 8 use lower thresholds (>9, >14, >19); a score of 15 unlocks
    		   // platinum and diamond but not master.
    		   if(score>9) {
      			   unlockAchievement(context.getString(R.string.achievement_continous_platinum), context);
      			   if(score>14){
          			   unlockAchievement(context.getString(R.string.achievement_continous_diamond), context);
          			   
          			   if(score>19){
                  			  unlockAchievement(context.getString(R.string.achievement_continous_master), context);
                  			   
                  		   }
          			   
          		   }
      		   }
      		   
      	   }else if(mode == 5) {
  	 
      		   submitScore(score,level,5,context);
      		      if(score>9) {
      			   unlockAchievement(context.getString(R.string.achievement_shield_platinum), context);
      			   if(score>14){
          			  unlockAchievement(context.getString(R.string.achievement_shield_diamond), context);
          			   
          			   if(score>19){
                  			  unlockAchievement(context.getString(R.string.achievement_shield_master), context);
                  			   
                  		   }
          			   
          		   }
      		   }
    	   }
    	   
    	   // The ceiling group follows the same pattern: 6 only submits, 7 uses the bronze to gold
    	   // tiers, and 8 uses the platinum to master tiers.
    	   if(mode==6) {
        		   submitScore(score,level,6,context);
        		   
        	}else if(mode == 7) {
    	 
        		   submitScore(score,level,7,context);
                   if(score>14) {
        			   unlockAchievement(context.getString(R.string.achievement_ceiling_bronze), context);
        			   if(score>24){
            			   unlockAchievement(context.getString(R.string.achievement_ceiling_silver), context);
            			   
            			   if(score>34){
                    			  unlockAchievement(context.getString(R.string.achievement_ceiling_gold), context);
                    			   
                    		   }
            			   
            		   }
        		   }
        		   
        		   
        	   }else if(mode == 8) {
    	 
        		   submitScore(score,level,8,context);
                   if(score>9) {
        			   unlockAchievement(context.getString(R.string.achievement_ceiling_platinum), context);
        			   if(score>14){
            			  unlockAchievement(context.getString(R.string.achievement_ceiling_diamond), context);
            			   
            			   if(score>19){
                    			  unlockAchievement(context.getString(R.string.achievement_ceiling_master), context);
                    			   
                    		   }
            			   
            		   }
        		   }
        		   
        	   }
    	   
    	}   
       }
       

    
     /**Give Bonus achievement
      * 
      * @param context         Activity context
      * @param levelResult     Level result points
      * @param livesResult     Lives left
      * @param pointsResult    Bonus count
      * @param level           Bonus count
      * @param gameMode        Bonus count
      */
     
     public void checkRoundAchievements(Context context,int levelResult,int livesResult,int pointsResult,int level,int gameMode){
    	 
    	 
    	 // Same Activity cast and status-1 gate as reportScore.
    	 if(GameSettings.initialise((Activity) context).getOpenFeintStatus()==1){
       	  
       	
    	  // the mode check uses the static game mode, not the parameter
    	  if(AchievementManager.gameMode==1 || AchievementManager.gameMode == 2 || AchievementManager.gameMode ==4 || AchievementManager.gameMode == 5) {
           
           	// Scores 40 to 79 unlock only littlegroup, and 80 or more unlock littlegroup and then
           	// biggroup; for example 85 unlocks both.
           	if(levelResult>39){
           		unlockAchievement(context.getString(R.string.achievement_littlegroup), context);
      		   if(levelResult>79){
           			   unlockAchievement(context.getString(R.string.achievement_biggroup), context);
           			   
           		   }
           	}
           	
           	// The sum uses the gameMode parameter, not the static field; for example 2 + 1 + 2 = 5
           	// exceeds 4 and unlocks bonuscollector.
           	if((pointsResult+level+gameMode)>4){
          		unlockAchievement(context.getString(R.string.achievement_bonuscollector), context);
    		  
           	}
           	  
       
    	  }
    	}
     }
    
     
     
     /** Play services are never available in this build
      * 
      * @return always false
      */
     
    private boolean hasPlayServices(){
  	  
  	  // unlockAchievement, submitScore and isAvailable all depend on this single result.
  	  return false;
       }
     
     /** Check if play services are available
      * 
      * @return
      */
     public boolean isAvailable() {
    
	     
	      // Gives callers outside the class the same answer that gates submissions and unlocks.
	      return hasPlayServices();
	     }
    
	   
	   
	
	  // Stub Methods
	   	public void onStart() {
		   
	   		
		   
	   	}

	
	   	/**
	   	 * Like onStart, this and every callback below have empty bodies, so hosts may call them in
	   	 * any order with no effect.
	   	 */
	   	public void onStop() {
		   
	   		
	   	}

	
	
	   	public void onResume() {
		   
	   		
		   
	   	}
	
	
	   	public void onPause() {
		   
	   		
	   	}
	
	
	   	public void onDestroy() {
		   
	   		
	   	}
	   	
	   	public void onActivityCreated(Activity activity) {
		    
		
	     }
	   	
	
	   /**
	    * Every request code, result code and intent is ignored.
	    */
	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
	       
	     }
	
	   
	   /**
	    * Neither connection callback changes state, since the class keeps no connection field.
	    */
	   public void onConnected() {
		   
	     }
	
	   public void onDisconnected() {
		   
	     }

	   
}
