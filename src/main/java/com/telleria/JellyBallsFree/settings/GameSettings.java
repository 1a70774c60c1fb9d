/*
 * Process-wide settings object backed by SharedPreferences. initialise builds it once from an
 * Activity, which loads every stored value into fields, starts music when the music setting is 3
 * and schedules an app-store check on the UI thread. Each setter updates its field and commits at
 * once. The high score is kept per generate-classic difficulty and chosen by the current one.
 * Graphic quality and the market flag are static, so they can be read without an instance.
 */
package com.telleria.JellyBallsFree.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

import com.telleria.JellyBallsFree.audio.MusicManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;

public class GameSettings {

	private static GameSettings instance = null;
	/**
	 * Stored by the constructor so that startMusicIfEnabled and setMusic can hand it to
	 * MusicManager.
	 */
	private static Activity mActivity;
	
	/**
	 * Starts at 2, but loadPreferences overwrites it from storage, with 1 as the default when
	 * nothing is saved.
	 */
	public static int graphicQuality = 2;
	
	private int sound;
	/**
	 * The value 3 means music on: startMusicIfEnabled and setMusic play on 3, and setMusic pauses
	 * on any other value.
	 */
	private int music;
	
	private int difficultyContinuous;
	private int difficultyCeiling;
	private int difficultyShield;
	private int difficultyRelax;	
	private int difficultyGenerateClassic;
	
	private boolean logicalManualGravity;
	private boolean arcadeManualGravity;
	private boolean gravityArrowsInLogical;
	private boolean gravityArrowsInArcade;
	private boolean showRateWindow;
	
	private int easyHiScore;
	private int mediumHiScore;
	private int hardHiScore;
	
	/**
	 * Written by InstalledChecker, so it reads false until that runnable has run.
	 */
	public static boolean hasMarket = false;

	SharedPreferences prefs;

	/**
	 * gameMode is not used. The result equals toLevel, so a setting of 3 gives 5.
	 */
	public static int toLevelWith(int difficultySetting, AbstractGameMode gameMode){
		return LevelMapper.toLevel(difficultySetting);
	}
	
	public static int toLevel(int difficultySetting){
		return LevelMapper.toLevel(difficultySetting);
	}
	
	/**
	 * Returns null, after logging, until initialise has run.
	 */
	public static GameSettings getInstance() {
		if (instance == null)
			Log.e("GameSettings", "getInstanceIfInitialised: mInstance is null!");
		return instance;
	}

	/**
	 * Only the first call creates the instance. Later calls return it unchanged, whatever activity
	 * they pass.
	 */
	public static GameSettings initialise(Activity activity) {
		if (instance == null)
			instance = new GameSettings(activity);
		return instance;
	}
	
	public static int getGraphicQuality(){
		return graphicQuality;
	}

	private GameSettings(Activity activity) {
		mActivity = activity;
		prefs = activity.getSharedPreferences("SameDroid2Prefs", Activity.MODE_PRIVATE);
		// prefs must be set before loading, and loading must come before startMusicIfEnabled,
		// which reads music.
		loadPreferences();
		startMusicIfEnabled();
		// Runs at once if this is already the UI thread; otherwise it is posted to that thread.
		activity.runOnUiThread(new InstalledChecker(this,activity));
	}

	private void startMusicIfEnabled() {
		if (music == 3)
			MusicManager.getInstance(mActivity).play(mActivity);
	}

	private void loadPreferences() {
		sound = prefs.getInt("GameSettings_sound", 1);
		// With nothing saved, music defaults to 3, so it plays on first launch.
		music = prefs.getInt("GameSettings_music", 3);
		arcadeManualGravity = prefs.getBoolean("GameSettings_arcade_manual_gravity", false);
		logicalManualGravity = prefs.getBoolean("GameSettings_logical_manual_gravity", true);
		gravityArrowsInLogical = prefs.getBoolean("GameSettings_gravity_arrows_in_logical", true);
		gravityArrowsInArcade = prefs.getBoolean("GameSettings_gravity_arrows_in_arcade", true);
		showRateWindow = prefs.getBoolean("show_rate_window", false);
		
		graphicQuality = prefs.getInt("GameSettings_graphic_quality", 1);
		
		// Each key must match its setter's string exactly. A different spelling would read the
		// default and ignore values already saved.
		difficultyContinuous = prefs.getInt("GameSettings_difficulty_continous", 2);
		difficultyCeiling = prefs.getInt("GameSettings_difficulty_ceilinng", 2);
		difficultyShield = prefs.getInt("GameSettings_difficulty_shield", 2);
		difficultyRelax = prefs.getInt("GameSettings_difficulty_relax", 2);
		difficultyGenerateClassic = prefs.getInt("GameSettings_difficulty_generate_classic", 2);
		
		easyHiScore = prefs.getInt("Generate_Classic_HiScore_Easy", 0);
		mediumHiScore = prefs.getInt("Generate_Classic_HiScore_MEDIUM", 0);
		hardHiScore = prefs.getInt("Generate_Classic_HiScore_HARD", 0);
		
		flagged = false;
	}

	/**
	 * Only the title "DETAILS" has any effect, and which is stored as given without a range check.
	 */
	public void setGraphicQuality(String title, int which){
		
		if("DETAILS".equals(title)){
			graphicQuality = which;
			SharedPreferences.Editor e = prefs.edit();
			e.putInt("GameSettings_graphic_quality", which);
			// commit writes to storage synchronously on the calling thread. Its boolean result is
			// ignored here and in every setter below.
			e.commit();
		}
		
	}
	
	public void setLogicalManualGravity(boolean manual) {
		logicalManualGravity = manual;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("GameSettings_logical_manual_gravity", manual);
		e.commit();
	}

	public void setArcadeManualGravity(boolean manual) {
		arcadeManualGravity = manual;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("GameSettings_arcade_manual_gravity", arcadeManualGravity);
		e.commit();
	}

	public void setGravityArrowsInLogical(boolean inView) {
		gravityArrowsInLogical = inView;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("GameSettings_gravity_arrows_in_logical", inView);
		e.commit();
	}

	public void setGravityArrowsInArcade(boolean inView) {
		gravityArrowsInArcade = inView;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("GameSettings_gravity_arrows_in_arcade", inView);
		e.commit();
	}

	public void setDifficultyContinuous(int difficulty){
		difficultyContinuous = difficulty;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_difficulty_continous", difficulty);
		e.commit();
	}
	
	public void setDifficultyCeiling(int difficulty){
		difficultyCeiling = difficulty;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_difficulty_ceilinng", difficulty);
		e.commit();
	}
	
	public void setDifficultyShield(int difficulty){
		difficultyShield = difficulty;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_difficulty_shield", difficulty);
		e.commit();
	}
	
	public void setDifficultyGenerateClassic(int difficulty){
		difficultyGenerateClassic = difficulty;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_difficulty_generate_classic", difficulty);
		e.commit();
	}
	
	/**
	 * Difficulty 1 selects easy and 2 medium; any other value, such as 3 or 0, selects hard. The
	 * score is stored whether or not it beats the old one.
	 */
	public void setHiScore(int score){
		SharedPreferences.Editor e = prefs.edit();
		if(difficultyGenerateClassic == 1){
			easyHiScore = score;
			e.putInt("Generate_Classic_HiScore_Easy", score);
		}else if(difficultyGenerateClassic == 2){
			mediumHiScore = score;
			e.putInt("Generate_Classic_HiScore_MEDIUM", score);
		}else{
			hardHiScore = score;
			e.putInt("Generate_Classic_HiScore_HARD", score);		
		}
		e.commit();
	}
	
	public int getDifficultyContinuous(){
		return difficultyContinuous;
	}
	
	public int getDifficultyCeiling(){
		return difficultyCeiling;
	}
	
	public int getDifficultyShield(){
		return difficultyShield;
	}
	
	public int getDifficultyRelax(){
		return difficultyRelax;
	}
	
	/**
	 * Uses the same difficulty mapping as setHiScore, so a score reads back from the slot it was
	 * written to.
	 */
	public int getHiScore(){
		if(difficultyGenerateClassic == 1)
			return easyHiScore;
		else if(difficultyGenerateClassic == 2)
			return mediumHiScore;
		else
			return hardHiScore;
	}
	
	public int getDifficultyGenerateClassic(){
		return difficultyGenerateClassic;
	}
	
	/**
	 * For 0..14 this maps by v mod 3: remainder 0 gives 1, 1 gives 2, and 2 gives 3, so 7 maps to
	 * 2. Any other value, including negatives, gives 3.
	 */
	public int mapValue(int v){
        int realLevel = 1;

        switch(v){
				case 0:
				case 3:
				case 6:
				case 9:
				case 12:
                    realLevel = 1;
                    break;
				case 4:
				case 7:                
				case 1:                
				case 10:
				case 13:
                    realLevel = 2;
                    break;
				case 8:
				case 5:
				case 2:
				case 11:
				case 14:
                    realLevel = 3;
                    break;
				default:
                    realLevel = 3;
                    break;
			}

		return realLevel;
		
	}
	
	/**
	 * Scans every installed package for either of two store package names and stops at the first
	 * match. GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept.
	 */
	boolean hasMarketInstalled(Activity act){
		PackageManager mgr = act.getApplication().getPackageManager();
		List<PackageInfo> packages = mgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		boolean marketInstalled = false;
		for (PackageInfo pack : packages) {
			if(pack.packageName.equals("com.google.market") || pack.packageName.equals("com.android.vending")){
				marketInstalled = true;
				break;
			}
		}
		return marketInstalled;
	}
	
	private boolean flagged = false;
	
	public boolean isFlagged(){
        return this.flagged;
    }

    public void clearFlag(){
        this.flagged = false;
    }
	
	public void setSound(int value) {
		sound = value;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_sound", value);
		e.commit();
	}
	
	/**
	 * Plays or pauses on every call, even when the value has not changed.
	 */
	public void setMusic(int value) {
		music = value;
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_music", value);
		e.commit();

		if (value == 3)
			MusicManager.getInstance(mActivity).play(mActivity);
		else
			MusicManager.getInstance(mActivity).pause(mActivity);
	}
	

	/**
	 * No field mirrors this value; getOpenFeintStatus reads storage directly each time.
	 */
	public void setOpenFeintStatus(int value) {
		SharedPreferences.Editor e = prefs.edit();
		e.putInt("GameSettings_open_feint_status", value);
		e.commit();
	}
	
	public int getSound() {
		return sound;
	}

	public int getMusic() {
		return music;
	}

	public boolean isShowRateWindow() {
		return showRateWindow;
	}
	
	/**
	 * After this call isShowRateWindow returns true, including on later launches, since it is
	 * saved. Its default is false.
	 */
	public void markRateWindowShown() {
		showRateWindow = true;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("show_rate_window", showRateWindow);
		e.commit();
	}

	public int getOpenFeintStatus() {
		// With nothing saved this returns 1.
		return prefs.getInt("GameSettings_open_feint_status", 1);
	}

	public boolean isLogicalManualGravity() {
		return logicalManualGravity;
	}

	public boolean isArcadeManualGravity() {
		return arcadeManualGravity;
	}

	public boolean isGravityArrowsInLogical() {
		return gravityArrowsInLogical;
	}

	public boolean isGravityArrowsInArcade() {
		return gravityArrowsInArcade;
	}
}
