package com.telleria.JellyBallsFree.LogicSystem.GameLogic;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.TreeMap;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.rendering.RenderBuffers;
import com.telleria.JellyBallsFree.rendering.RenderItem;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;

/** Steps the arcade tests share: start a saved game, close its goal, set and tap balls, read the top panel. */
public class ArcadePlay {
	/** Starts the game saved under these prefs (key, value, key, value...), as a new process would. */
	public static GameHarness start(Object... saved) {
		SharedPreferences.Editor editor = GameHarness.prefs().edit();
		for (int i = 0; i < saved.length; i += 2)
			if (saved[i + 1] instanceof Boolean)
				editor.putBoolean((String) saved[i], (Boolean) saved[i + 1]);
			else if (saved[i + 1] instanceof String)
				editor.putString((String) saved[i], (String) saved[i + 1]);
			else
				editor.putInt((String) saved[i], (Integer) saved[i + 1]);
		editor.commit();
		return new GameHarness();
	}

	/** OK on the goal dialog, then on the steering info it opens. */
	public static void closeGoal(GameHarness game) {
		game.press("OK");
		game.press("OK");
	}

	private static boolean settled(AbstractGameMode mode) {
		for (BaseGroupBall[] column : mode.grid)
			for (BaseGroupBall ball : column)
				if (ball == null || ball.finished || ball.isBusy())
					return false;
		return !GroupBall.hasMovingObjects();
	}

	/** Waits until every cell holds a ball that neither moves nor pops. */
	public static void settle(GameHarness game, AbstractGameMode mode) {
		game.waitFor(() -> game.onLoop(() -> settled(mode)));
	}

	/** Once the board has settled, colours it so that no two neighbours match and gives colour 1 to
	 * the cells listed as column, row pairs. */
	public static void paint(GameHarness game, AbstractGameMode mode, int... cells) {
		game.waitFor(() -> game.onLoop(() -> {
			if (!settled(mode))
				return false;
			for (int x = 0; x < mode.columns; x++)
				for (int y = 0; y < mode.rows; y++) {
					mode.grid[x][y].clearBonuses();
					mode.grid[x][y].setVariant(1 + (x + 2 * y) % 4);
				}
			for (int i = 0; i < cells.length; i += 2)
				mode.grid[cells[i]][cells[i + 1]].setVariant(1);
			for (BaseGroupBall[] column : mode.grid)
				for (BaseGroupBall ball : column)
					ball.updateLabel();
			return true;
		}));
	}

	/** A finger's tap on the ball at (column, row). */
	public static void tapCell(GameHarness game, int column, int row) {
		game.tap(BaseGroupBall.columnToX(column) + 18, GameStateManager.getBaseHeight() - BaseGroupBall.rowToY(row) - 18);
	}

	/** The characters drawn on the top panel from x0 to x1, left to right (the clock sits at 35). */
	public static String panelText(GameHarness game, int x0, int x1) {
		TreeMap<Integer, String> glyphs = new TreeMap<>();
		for (String sprite : game.sprites()) {
			String[] part = sprite.split("[ ,]");
			int x = Integer.parseInt(part[1]);
			if (part[0].startsWith("abc-") && x >= x0 && x < x1 && Integer.parseInt(part[2]) > GameStateManager.getBaseHeight() - 30)
				glyphs.put(x, part[0].substring(part[0].lastIndexOf('-') + 1));
		}
		return String.join("", glyphs.values());
	}

	/** The blue of the tint the background image was drawn with in the last frame. */
	public static float backgroundBlue(GameHarness game) {
		return game.onLoop(() -> {
			for (int i = 0; i < RenderBuffers.backList.size(); i++) {
				RenderItem item = RenderBuffers.backList.get(i);
				if (item.imageId == SpriteLibrary.findIndex("background-image"))
					return item.b;
			}
			return -1f;
		});
	}

	/** A field the game keeps to itself (the clock's delay and time left). */
	public static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name);
	}
}
