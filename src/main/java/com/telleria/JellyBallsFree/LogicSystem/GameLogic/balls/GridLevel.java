/*
 * Builds the ball grid for a level, either from a LevelMap of tile characters or from a string
 * saved in SharedPreferences, and turns each tile into a ball, wall or empty cell through
 * createBall. loadLevel empties the grid, sizes the vertical gap and border for the map, fills
 * grid[column][row], then hands objectList to the scene, score panel and controller through
 * addToScene. colourCycle and nextValue are shared by the createBall calls of one load. Finishing
 * a level asks levelSelector for the next map, and when there is none the all-levels-passed dialog
 * is shown.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth.StaticWall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelCollection;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.SteeringDialogs;

/**
 * Represents one level.
 * Loads level into scene by looking up static walls and ball map
 * 
 */
public abstract class GridLevel extends AbstractGameMode
{
	public static int levelsLoaded = 0;
	public LevelCollection levelSelector;
	public LevelMap currentLevel;
	protected ImageActor border;
	/**
	 * Colour, 1 to 5, that the next 'c' tile receives; createBall advances it and wraps 6 back to
	 * 1, and loadLevel resets it to 1.
	 */
	protected int colourCycle = 1;
	/**
	 * Last variant number handed to a 'q' tile; loadLevel sets it to 100, so the first 'q' of a
	 * level gets 101, the next 102.
	 */
	private int nextValue;

	public GridLevel( Context context, GameStateManager manager, SharedPreferences preferences )
	{
		super( context, manager, preferences );
	}

	/**
	 * The character picks the kind: r, g, b, y, v give types 1 to 5, '^', '&', '*', '(' and ')'
	 * give the same five with doubleBonus, n is type 6 with rainbowBonus, q is 7, s is 8 and # a
	 * StaticWall. 'x' and any unlisted character return null.
	 */
	protected BaseGroupBall createBall( char place, int a, int b )
	{
		BaseGroupBall place2 = null;
		if ( place == 'r' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 1, matchResolver );
		}
		if ( place == 'g' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 2, matchResolver );
		}
		if ( place == 'b' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 3, matchResolver );
		}
		if ( place == 'y' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 4, matchResolver );
		}
		if ( place == 'v' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 5, matchResolver );
		}
		if ( place == '#' )
		{
			place2 = new StaticWall( a, b, new MovableBall( grid, columns, rows ) );
		}
		if ( place == 'q' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 7, matchResolver );
			place2.setVariant( ++nextValue );
		}
		if ( place == 'c' )
		{
			// A colour-changing ball starts at the current colourCycle and runs a countdown of 3
			// whose expiry calls its advanceAction.
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, colourCycle, matchResolver );
			( (GroupBall) place2 ).colourChanging = true;
			( (GroupBall) place2 ).state.setOnExpired( ( (GroupBall) place2 ).advanceAction );
			( (GroupBall) place2 ).state.setCountDownTime( 3 );
			( (GroupBall) place2 ).state.activate();
			( (GroupBall) place2 ).state.refreshLabel();

			// The field is static, so this holds for every GroupBall, not just this one.
			GroupBall.ballTypeCount = 5; // five colours in level mode
			colourCycle++;

			// Example: five 'c' tiles take colours 1 to 5 and a sixth wraps back to 1.
			if ( colourCycle == 6 )
			{
				colourCycle = 1;
			}

			Log.i( "SameDroid2: GameModeLoadedFromFile", "Setting new colour changing counter" );
		}
		if ( place == 'n' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 6, matchResolver );
			( (GroupBall) place2 ).rainbowBonus = true;
			String imageName = place2.getImageName( 6 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == '^' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 1, matchResolver );
			( (GroupBall) place2 ).doubleBonus = true;
			String imageName = place2.getImageName( 1 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == '&' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 2, matchResolver );
			( (GroupBall) place2 ).doubleBonus = true;
			String imageName = place2.getImageName( 2 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == '*' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 3, matchResolver );
			( (GroupBall) place2 ).doubleBonus = true;
			String imageName = place2.getImageName( 3 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == '(' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 4, matchResolver );
			( (GroupBall) place2 ).doubleBonus = true;
			String imageName = place2.getImageName( 4 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == ')' )
		{
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 5, matchResolver );
			( (GroupBall) place2 ).doubleBonus = true;
			String imageName = place2.getImageName( 5 );
			( (GroupBall) place2 ).ballView.setText( imageName );
		}
		if ( place == 's' )
		{
			// This type 8 ball is given a GridUpdater in place of matchResolver.
			place2 = new GroupBall( 0, a, b, new MovableBall( grid, columns, rows ), board, gameController, 8, new GridUpdater( this ) );
		}
		if ( place == 'x' )
		{
			place2 = null;
		}
		return place2;
	}

	/**
	 * Picks the border image for an 8-column map of 4 to 10 rows and places it at (ballRadius - 4,
	 * ballGap - 4); any other size keeps the previous image and position. ballGap must already be
	 * set for the new map.
	 */
	protected void updateBorder( int currentLevelWidth, int currentLevelHeight )
	{
		if ( border == null )
		{
			// Created once and added to objectList, so later calls only restyle the same actor.
			border = new ImageActor( "border-8x6", ballRadius - 4, ballGap - 4 );
			objectList.add( border );
		}

		if ( currentLevelWidth == 8 && currentLevelHeight == 4 )
		{
			border.setImage( "border-8x4" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 5 )
		{
			border.setImage( "border-8x5" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 6 )
		{
			border.setImage( "border-8x6" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 7 )
		{
			border.setImage( "border-8x7" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 8 )
		{
			border.setImage( "border-8x8" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 9 )
		{
			border.setImage( "border-8x9" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
		if ( currentLevelWidth == 8 && currentLevelHeight == 10 )
		{
			border.setImage( "border-8x10" );
			border.setX( ballRadius - 4 );
			border.setY( ballGap - 4 );
		}
	}

	/**
	 * Order matters: the old grid is released first, the gap is computed before updateBorder reads
	 * it, and addToScene runs only once every grid slot holds its new object.
	 */
	protected void loadLevel( LevelMap map )
	{
		clearGrid();
		colourCycle = 1;
		TimeIntervalPassListenersHolder.clearListeners();

		// Centres a shorter map at 37 units per missing row: with rows 10 and a map 6 high, (10 -
		// 6) / 2.0 * 37 = 74 is added to defaultBallGap.
		ballGap = (float) ( ( rows - map.getHeight() ) / 2.0 ) * 37 + defaultBallGap;

		updateBorder( map.getWidth(), map.getHeight() );

		currentLevel = map;
		int levW = map.getWidth();
		// levH is the last row index, so the test below uses >= and a map 6 high fills rows 0 to
		// 5.
		int levH = map.getHeight() - 1;
		nextValue = 100;

		for ( int c = 0; c < columns; c++ )
		{
			for ( int d = 0; d < rows; d++ )
			{
				BaseGroupBall ball = null;

				// Cells to the right of or below the map become EmptyCell with value 100, so no
				// grid slot is left null.
				if ( levW > c && levH >= d )
				{
					char place = map.getTile( c, d );
					ball = createBall( place, c, d );
					objectList.add( ball );
				}
				else
				{
					ball = new EmptyCell( c, d, 100 );
				}

				grid[c][d] = ball;
			}
		}
		addToScene();

		// When present, the score panel is reset and given the map's move count as target.
		if ( scorePanel != null )
		{
			scorePanel.reset();
			scorePanel.setTargetScore( map.getMoves() );
			scorePanel.setLevel( map.getStartY() );
		}
		Log.i( "GameModeLoadedFromFile", "I'm in LoadLevel!" );
		System.gc();
	}

	@Override
	public void handleCommand( MenuCommand c )
	{
		// Default handling runs first; ShowGoal also schedules ShowGoalCallback through
		// menuState.runAfter with 2 as its delay.
		super.handleCommand( c );
		if ( c == MenuCommand.ShowGoal )
		{
			menuState.runAfter( 2, new ShowGoalCallback( this ) );
		}
	}

	@Override
	protected void setup()
	{
		super.setup();
		levelSelector = new LevelCollection( context );
	}

	/**
	 * Rebuilds the grid from "GameMode_grid_balls"; an empty or missing value leaves the grid
	 * untouched. Balls are split by '/', fields by '%', each field tagged by its first letter: a
	 * image, b column, c row, d/e/j kind, f double, k bonus. Example: "a2%b3%c4%f" becomes '&' at
	 * grid[3][4]. A non-numeric a, b or c value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	protected void loadGrid( SharedPreferences prefs )
	{
		String savedBalls = prefs.getString( "GameMode_grid_balls", "" );
		if ( !"".equals( savedBalls ) )
		{
			clearGrid();
			String gridBalls[] = savedBalls.split( "/" );
			for ( int cd = 0; cd < gridBalls.length; cd++ )
			{
				if ( !"".equals( gridBalls[cd] ) )
				{
					String ballSave[] = gridBalls[cd].split( "%" );
					int image = 0;
					int x = 0;
					int y = 0;
					boolean double_ = false;
					char place = ' ';
					boolean bonus = false;

					for ( int d = 0; d < ballSave.length; d++ )
					{
						if ( ballSave[d].length() != 0 )
						{
							switch ( ballSave[d].charAt( 0 ) )
							{
								case 'a':
									image = Integer.parseInt( ballSave[d].substring( 1 ) );
									break;
								case 'b':
									x = Integer.parseInt( ballSave[d].substring( 1 ) );
									break;
								case 'c':
									y = Integer.parseInt( ballSave[d].substring( 1 ) );
									break;
								case 'd':
									place = 'n';
									break;
								case 'e':
									place = 'q';
									break;
								case 'f':
									double_ = true;
									break;
								case 'j':
									place = 'c';
									break;
								case 'k':
									bonus = true;
							}
						}
					}

					// A 'j' field keeps the ball colour-changing and skips this mapping; otherwise
					// the image number picks the tile, and f and k refine it.
					if ( place != 'c' )
					{
						if ( image == 1 )
						{
							place = 'r';
							if ( double_ )
							{
								place = '^';
							}
							if ( bonus )
							{
								// Character.toUpperCase leaves non-letters such as '^' unchanged,
								// so the bonus flag only alters letter tiles.
								place = Character.toUpperCase( place );
							}
						}
						else
							if ( image == 2 )
							{
								place = 'g';
								if ( double_ )
								{
									place = '&';
								}
								if ( bonus )
								{
									place = Character.toUpperCase( place );
								}
							}

							else
								if ( image == 3 )
								{
									place = 'b';
									if ( double_ )
									{
										place = '*';
									}
									if ( bonus )
									{
										place = Character.toUpperCase( place );
									}
								}
								else
									if ( image == 4 )
									{
										place = 'y';
										if ( double_ )
										{
											place = '(';
										}
										if ( bonus )
										{
											place = Character.toUpperCase( place );
										}
									}
									else
										if ( image == 5 )
										{
											place = 'v';
											if ( double_ )
											{
												place = ')';
											}
											if ( bonus )
											{
												place = Character.toUpperCase( place );
											}
										}
										else
											if ( image == 6 )
											{
												place = 'n';
												if ( bonus )
												{
													place = Character.toUpperCase( 'n' );
												}
											}
											else
												if ( image == 11 )
												{
													place = '#';
												}
												else
													if ( image == 7 || image > 100 )
													{
														// Images above 100 are the variant numbers
														// createBall gives 'q' balls, so they map back to
														// 'q'.
														place = 'q';
														if ( bonus )
														{
															place = Character.toUpperCase( 'q' );
														}
													}
													else
														if ( image == 8 )
														{
															place = 's';
															if ( bonus )
															{
																place = Character.toUpperCase( 's' );
															}
														}
					}

					BaseGroupBall ball;

					// 100 is the value loadLevel gives EmptyCell; such cells are rebuilt without
					// createBall or objectList.
					if ( image == 100 )
					{
						ball = new EmptyCell( x, y, 100 );
					}
					else
					{
						ball = createBall( place, x, y );
						objectList.add( ball );
					}

					grid[x][y] = ball;
				}
			}
		}
	}

	@Override
	public void update()
	{
		super.update();
		// Restarts by reloading the current map after the base update, then syncs the background
		// with its getStartY.
		loadLevel( currentLevel );
		background.setLevel( currentLevel.getStartY() );
	}

	@Override
	public void onStartNextLevel()
	{
		// A null map means none follows the current one, so the player leaves through quitToMenu.
		LevelMap map = levelSelector.getNextLevel( currentLevel );
		if ( map != null )
		{
			background.nextLevel();
			loadLevel( map );
		}
		else
		{
			quitToMenu();
		}
	}

	protected abstract String getLevelName();

	/**
	 * Moves every cell board.takeCell hands out, then every grid slot, to the front of objectList,
	 * nulling each slot so a load starts from an empty grid.
	 */
	protected void clearGrid()
	{
		BaseGroupBall jellyBall = board.takeCell();
		while ( jellyBall != null )
		{
			objectList.addFront( jellyBall );
			jellyBall = board.takeCell();
		}

		for ( int cd = 0; cd < columns; cd++ )
		{
			for ( int d = 0; d < rows; d++ )
			{
				objectList.addFront( grid[cd][d] );
				grid[cd][d] = null;
			}
		}
	}

	/**
	 * Each receiver gets the same objectList; the score panel and controller only when present.
	 */
	protected void addToScene()
	{
		stageRotator.reattachAll( objectList );
		if ( scorePanel != null )
		{
			scorePanel.render( objectList );
		}
		if ( gameController != null )
		{
			gameController.setListener( objectList );
		}
	}

	/**
	 * Shows the dialog for all levels passed
	 */
	public void quitToMenu()
	{
		// Both casts require context to be a JellyBallsAndroid Activity; the game is paused only
		// while the window has focus, but the dialog is shown either way.
		if ( ( (JellyBallsAndroid) context ).hasWindowFocus() )
		{
			( (JellyBallsAndroid) context ).pauseGame();
		}
		SteeringDialogs.showAllLevelsPassed( (Activity) context );
	}
}
