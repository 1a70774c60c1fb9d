/*
 * Hosts the libGDX game and connects Android UI events to it. onCreate must run first: it sets the
 * static instance, initialises settings and builds the GameRenderer that every later method
 * reaches through gameThread. Menu choices, dialog buttons and options-menu items are wrapped as
 * Runnables and queued with setPendingTask instead of touching the game logic directly. onPause
 * saves the logic's state to preferences, and the leftGame flag links onLeaveGame to the next
 * onResume. The options menu appears only while enterGameMode has set gameMode.
 */
package com.telleria.JellyBallsFree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.ads.AdService;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * The game's activity: starts GameRenderer on libGDX and hands the dialogs' and the options
 * menu's requests to the game thread through GameRenderer's pending task.
 */
public class JellyBallsAndroid extends AndroidApplication {
	/**
	 * Assigned in onCreate; getInstance and getCurrentActivity both return it, so both give null
	 * before the first onCreate.
	 */
	private static JellyBallsAndroid instance;
	/**
	 * Options menu titles, in MenuCommand order.
	 */
	private static final int[] COMMAND_TITLES = { R.string.menu_next_level, R.string.menu_give_up,
			R.string.menu_sound_on, R.string.menu_sound_off, R.string.menu_music_on,
			R.string.menu_music_off, R.string.menu_show_goal };
	GameRenderer gameThread;
	GameView gameView;
	private boolean gameMode;
	private boolean leftGame;

	public static JellyBallsAndroid getInstance() {
		return instance;
	}

	public static JellyBallsAndroid getCurrentActivity() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		GameSettings.initialise(this);
		AdService adService = new AdService();
		gameThread = new GameRenderer(this, adService);
		initialize(gameThread);
		gameView = new GameView(getWindow().getDecorView());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving is skipped while getLogic returns null. commit writes synchronously, so the state
		// is stored before onPause returns.
		if (gameThread.getLogic() != null) {
			SharedPreferences.Editor editor = getSharedPreferences("SameDroid2Prefs", MODE_PRIVATE).edit();
			gameThread.getLogic().saveState(editor);
			editor.commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start flags are cleared only when this resume follows onLeaveGame; ordinary resumes
		// leave them alone.
		if (leftGame) {
			leftGame = false;
			gameThread.clearStartFlags();
		}
	}

	/**
	 * 2 goes back to the menu, 3 restarts the current game, 4 gives up; each runs on the game
	 * thread at the start of its next frame.
	 */
	public void changeState(int code) {
		if (code == 2) {
			gameThread.setPendingTask(new MenuStateRunnable(this));
			// Only code 2 also calls resumeLoop; any code other than 2, 3 or 4 does nothing.
			gameThread.resumeLoop();
		} else if (code == 3) {
			gameThread.setPendingTask(new Runnable() {
				public void run() {
					gameThread.getLogic().updateCurrentState();
				}
			});
		} else if (code == 4) {
			sendCommand(MenuCommand.GiveUp);
		}
	}

	private void sendCommand(final MenuCommand command) {
		gameThread.setPendingTask(new Runnable() {
			public void run() {
				gameThread.getLogic().handleCommand(command);
			}
		});
	}

	public void onDialogOpen() {
		gameThread.requestResume();
	}

	public void onDialogClose() {
		gameThread.clearStartFlags();
	}

	public void pauseGame() {
		gameThread.pauseLoop();
	}

	public void refreshView() {
		runOnUiThread(new RefreshRunnable(this));
	}

	public void showPendingDialog() {
		runOnUiThread(new RefreshRunnableTwo(this));
	}

	/**
	 * Holds the game while another activity is in front; onResume lets it go on.
	 */
	public void onLeaveGame() {
		leftGame = true;
		gameThread.requestResume();
	}

	public void prepareForActivityChange() {
		onLeaveGame();
	}

	public void enterMenuMode() {
		gameMode = false;
	}

	public void enterGameMode() {
		gameMode = true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if (gameMode)
			for (MenuCommand command : MenuCommand.values())
				menu.add(Menu.NONE, command.ordinal(), Menu.NONE, COMMAND_TITLES[command.ordinal()]);
		// Returning false while in menu mode keeps the menu from being shown.
		return gameMode;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		sendCommand(MenuCommand.values()[item.getItemId()]);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 6 builds the rate dialog here; every other id goes to the default handling.
		if (id != 6)
			return super.onCreateDialog(id);
		return new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_text)
				.setPositiveButton(R.string.rate_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					}
				}).setNegativeButton(R.string.rate_no, new EmptyDialogClickListener(this)).create();
	}

	/**
	 * The view the game is shown in; refresh() has it drawn again.
	 */
	static class GameView {
		private final View view;

		GameView(View view) {
			this.view = view;
		}

		void refresh() {
			view.invalidate();
		}
	}
}
