/*
 * Builds and tears down the main menu. setup creates a background, decorative panels, three level
 * choosers, and rows of buttons and option items, each tagged with a page group (1, 2, 3, 4 and
 * 10, plus 7 to 9 for the choosers), and adds all of them to objectList. The visible page lives in
 * the static menuStage, which starts at 1 and which click callbacks in this package change through
 * setMenuStage. Most menu items are also pushed onto one stack that the choosers' play and back
 * callbacks deactivate and reactivate together. dispose and onPause empty the object list and
 * clear the global task, event and tick registries.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameState;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.TaskScheduler;
import com.telleria.JellyBallsFree.ObjectStack;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class StateGameMenu extends GameState {
    /**
     * Static so that callbacks can change the page through setMenuStage without holding a menu;
     * both the constructor and setup reset it to 1.
     */
    private static int menuStage;
    /**
     * Static so that the static selectLevelChooser can reach it; it is null until setup runs, and
     * each setup replaces it.
     */
    private static LoadingScreen loadingScreen;
    /**
     * Distance from the top of the centered menu block down to its first row, chosen in setup from
     * the base height.
     */
    private float rowOffset;
    private AllLevelChooser allChooser;
    private LabyrinthLevelChooser labyrinthChooser;
    private ClassicLevelChooser classicChooser;

	/**
	 * Only resets the page to 1; the menu objects are created later, in setup.
	 */
	public StateGameMenu(Context context, GameStateManager gsm, SharedPreferences prefs)
	{
		super(context, gsm, prefs);
        menuStage = 1;
	}

    public static int getMenuStage() {
        return menuStage;
    }

    /**
     * Accepts any int with no range check; the page groups built in setup use 1, 2, 3, 4, 7, 8, 9
     * and 10.
     */
    public static void setMenuStage(int newStage)
    {
        menuStage = newStage;
    }


    /**
     * Nothing is persisted, because setup resets menuStage to 1 in any case.
     */
    @Override
    public void save(SharedPreferences.Editor prefsEditor) {
    }

	@Override
	protected void restore(SharedPreferences savedData) {
	}

	/**
	 * Commands are ignored; the menu items act through the callbacks given to them in setup.
	 */
	@Override
	public void handleCommand(MenuCommand cmd) {
	}
	
	/**
	 * Builds the whole menu in one pass: panels, choosers, page groups 1, 2, 3, 4 and 10, the
	 * chooser back buttons, and finally the loading screen. Every position is computed from
	 * GameStateManager's base width and height as they are when this runs.
	 */
	@Override
	protected void setup() {
		Log.i("StateGameMenu", "StateGameMenu: initialiseObjects()");
        menuStage = 1;
        // Bases 480 or taller get a 52-pixel first-row offset, and smaller bases get 40, which
        // makes the menu block 242 or 254 tall below.
        rowOffset = (GameStateManager.getBaseHeight() >= 480) ? 52 : 40;
        // The SelectionNotifier task scheduled here is released again in dispose.
        TaskScheduler.addTask(new SelectionNotifier());
        ObjectStack lGameObjects2DisableOnLvlChooser;
        
        // Mode 0 is Context.MODE_PRIVATE; the three choosers receive this preferences file, not
        // the one passed to the constructor.
        final SharedPreferences lPrefs = context.getSharedPreferences("SameDroid2Prefs", 0);
        
        // Collects every object to hide while a level chooser is open; a capacity of 90 leaves
        // room for the 30 to 32 items pushed below (30, plus one for the market row and one for
        // the JellyBallsAndroid row).
        lGameObjects2DisableOnLvlChooser = new ObjectStack(90);
        
        MainMenuBackground lBackground = new MainMenuBackground();
        objectList.add(lBackground);
        
        MenuPanel lPanel = null;
        // These loops add 34 decorative panels, and 8 more follow the choosers; they go only into
        // objectList, so the chooser callbacks never toggle them.
        for (int i = 0; i < 5; i++) {
            lPanel = new MenuPanel("bubble-menu1");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 6; i++) {
            lPanel = new MenuPanel("bubble-menu2");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 7; i++) {
            lPanel = new MenuPanel("bubble-menu3");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 6; i++) {
            lPanel = new MenuPanel("bubble-menu4");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 6; i++) {
            lPanel = new MenuPanel("bubble-menu5");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 4; i++) {
            lPanel = new MenuPanel("bubble-menu6");
            objectList.add(lPanel);
        }
        // The choosers get ids 7, 8 and 9 and null callbacks here; their play and back callbacks
        // are attached near the end, once the stack those callbacks toggle has been filled.
        classicChooser = new ClassicLevelChooser(7, manager, lPrefs, null, null);
        objectList.add(classicChooser);

        allChooser = new AllLevelChooser(8, manager, lPrefs, null, null);
        objectList.add(allChooser);
        labyrinthChooser = new LabyrinthLevelChooser(9, manager, lPrefs, null, null);
        objectList.add(labyrinthChooser);
        for (int i = 0; i < 2; i++) {
            lPanel = new MenuPanel("bubble-menu6");
            objectList.add(lPanel);
        }
        for (int i = 0; i < 6; i++) {
            lPanel = new MenuPanel("bubble-menu7");
            objectList.add(lPanel);
        }

        // logo i menu wysrodkowane w pionie, kolejne wiersze co 42 w dol
        float lMenuHeight = 294 - rowOffset;
        // Centers a block of height 294 - rowOffset. For a base height of 480, rowOffset is 52,
        // the block is 242 tall and topMargin is (480 - 242) / 2 = 119; for a height of 320, the
        // values are 40, 254 and 33.
        int topMargin = (int) ((GameStateManager.getBaseHeight() - lMenuHeight) / 2.0f);

        // The logo's left edge is 150 left of center, and its y is the top of the centered block:
        // 480 - 119 = 361 for a 480 base.
        LogoNode logo = new LogoNode(GameStateManager.getBaseWidth()/2.0f - 150, GameStateManager.getBaseHeight() - topMargin);
        lGameObjects2DisableOnLvlChooser.push(logo);
        objectList.add(logo);

        // 1- gry: arcade, logiczna, opcje, jak grac, autorzy
        float offset = rowOffset;
        // Rows start 136 left of center and are 265 wide; for a 480 base, the first row sits at y
        // = 480 - 119 - 52 = 309, and each later row is 42 lower (267, 225 and so on).
        float basex = GameStateManager.getBaseWidth()/2.0f - 136;
        float basey = GameStateManager.getBaseHeight() - topMargin - offset;
        // ArcadeClick and LogicalClick set menuStage to 3 and 2, the groups whose rows are built
        // further below.
        ActionButton abutt = new ActionButton(265, 40.0f, basex, basey, 4, 20.0f, "menu-arcade-button", true, 1, new ArcadeClick(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);
		
        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(265, 40.0f, basex, basey, 3, 20.0f, "menu-logical-button", true, 1, new LogicalClick(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        // The options button carries group 1 together with the value 4, the same number as the
        // options group built below.
        MenuButton mbutt = new MenuButton(3, 265, 40.0f, basex, basey, 4, 4, 20.0f, "menu-options-button", 1, true);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);

        // The ad row exists only when GameSettings.hasMarket is true; when it does, the how-to and
        // credits rows shift 42 lower.
        if (GameSettings.hasMarket)
        {
            offset += 42;
            basex = GameStateManager.getBaseWidth()/2.0f - 136;
            basey = GameStateManager.getBaseHeight() - topMargin - offset;
            abutt = new ActionButton(265, 40.0f, basex, basey, 3, 20.0f, "menu-my-ad", true, 1, new MyAdClick(this), false);
            lGameObjects2DisableOnLvlChooser.push(abutt);
            objectList.add(abutt);
        }

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(265, 40.0f, basex, basey, 3, 20.0f, "menu-howto-button", true, 1, new HowToClick(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(265, 40.0f, basex, basey, 4, 20.0f, "menu-credits-button", true, 1, new CreditsAction(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        // 2- gry logiczne
        offset = rowOffset + 42;
        // Pages 2 and 3 begin one row lower than page 1 because offset restarts at rowOffset + 42.
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        // The get-all, labyrinth and classic buttons use callbacks named for eight, nine and
        // seven, the ids given to allChooser, labyrinthChooser and classicChooser.
        abutt = new ActionButton(265, 40.0f, basex, basey, 3, 20.0f, "menu-get-all-button", false, 2, new ScreenStateEightAction(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(265, 40.0f, basex, basey, 4, 20.0f, "menu-labirynth-button", false, 2, new ScreenStateNineAction(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(265, 40.0f, basex, basey, 3, 20.0f, "menu-classic-button", false, 2, new ScreenStateSevenAction(this), false);
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        // Using 42 + offset without storing it gives the fourth row; the 170-wide button leaves
        // room for the star item placed at basex + 175, 7 higher.
        basey = GameStateManager.getBaseHeight() - topMargin - (42 + offset);
        abutt = new ActionButton(170, 40.0f, basex, basey, 4, 20.0f, "menu-generated-classic", false, 2, new ControllerStateNineAction(this));
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        ClassicDifficultyItem classicStars = new ClassicDifficultyItem(2, basex + 175, basey + 7, 90.0f, 40.0f, 4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(classicStars);
        objectList.add(classicStars);

        // Back buttons sit at the fixed position (0, 50) instead of on the row grid.
        mbutt = new MenuButton(3, 131.0f, 40.0f, 0, 50, 1, 3, 30.0f, "menu-back-button", 2, false);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);

        // 3- gry arcade
        offset = rowOffset + 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        // Each arcade mode row pairs a 170-wide button with a difficulty item at basex + 175,
        // basey + 7, the same layout as the generated-classic row.
        abutt = new ActionButton(170, 40.0f, basex, basey, 4, 20.0f, "menu-continuous-button", false, 3, new ContinuousClick(this));
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        ContinuousDifficultyItem continuousStars = new ContinuousDifficultyItem(3, basex + 175, basey + 7, 90.0f, 40.0f, 4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(continuousStars);
        objectList.add(continuousStars);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(170, 40.0f, basex, basey, 3, 20.0f, "menu-look-up", false, 3, new LookUpClick(this));
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        CeilingDifficultyItem ceilingStars = new CeilingDifficultyItem(3, basex + 175, basey + 7, 90.0f, 40.0f, 3, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(ceilingStars);
        objectList.add(ceilingStars);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        abutt = new ActionButton(170, 40.0f, basex, basey, 4, 20.0f, "menu-breake-shield-button", false, 3, new BreakeShieldClick(this));
        lGameObjects2DisableOnLvlChooser.push(abutt);
        objectList.add(abutt);

        ShieldDifficultyItem shieldStars = new ShieldDifficultyItem(3, basex + 175, basey + 7, 90.0f, 40.0f, 4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(shieldStars);
        objectList.add(shieldStars);

        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - (42 + offset);
        // The relax button goes only into objectList and not onto the stack, so the chooser play
        // and back callbacks leave it untouched.
        objectList.add(new ActionButton(217, 40.0f, basex, basey, 3, 20.0f, "menu-relax-button", false, 3, new RelaxClick(this)));

        mbutt = new MenuButton(3, 131.0f, 40.0f, 0, 50, 1, 3, 30.0f, "menu-back-button", 3, false);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);

        // 4- opcje: grafika, dzwiek, muzyka, OpenFeint, opcje gry
        offset = rowOffset;
        // The options page restarts offset at rowOffset, so its first row lines up with page 1's
        // first row.
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        GraphicsQualityItem graphicsItem = new GraphicsQualityItem(context, 4, basex, basey, 265, 40.0f,
                4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(graphicsItem);
        objectList.add(graphicsItem);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        SoundToggleItem sndtoggleroller = new SoundToggleItem(4, basex, basey, 265, 40.0f,
                3, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(sndtoggleroller);
        objectList.add(sndtoggleroller);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        MusicToggleItem musictoggleroller = new MusicToggleItem(4, basex, basey, 265, 40.0f,
                4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(musictoggleroller);
        objectList.add(musictoggleroller);

        // The extra row is built only when context is a JellyBallsAndroid, because its item takes
        // that type; otherwise the game-options row sits 42 higher.
        if(context instanceof JellyBallsAndroid)
        {
            offset += 42;
            basex = GameStateManager.getBaseWidth()/2.0f - 136;
            basey = GameStateManager.getBaseHeight() - topMargin - offset;
            OpenFeintItem openfeintroller = new OpenFeintItem(4, basex, basey, 265, 40.0f,
                    4, 20.0f, (JellyBallsAndroid) context);
            lGameObjects2DisableOnLvlChooser.push(openfeintroller);
            objectList.add(openfeintroller);
        }

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        // This row carries the value 10, the group number of the game-options page built next.
        mbutt = new MenuButton(3, 265.0f, 40.0f, basex, basey, 10, 3, 20.0f, "menu-game-options", 4, false);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);

        mbutt = new MenuButton(3, 131.0f, 40.0f, 0, 50, 1, 3, 30.0f, "menu-back-button", 4, false);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);

        // opcje gry: trudnosc, strzalka i grawitacja arcade, strzalka i grawitacja logiczna
        offset = rowOffset;
        // The game-options page also restarts at rowOffset and fills five rows, the last one
        // computed as 42 + offset.
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        DifficultyButton difficultyButton = new DifficultyButton(265, 40.0f, basex, basey, 3, 20.0f,
                10, false);
        lGameObjects2DisableOnLvlChooser.push(difficultyButton);
        objectList.add(difficultyButton);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        ArcadeArrowItem arcadeArrow = new ArcadeArrowItem(10, basex, basey, 265, 40.0f,
                4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(arcadeArrow);
        objectList.add(arcadeArrow);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        ManualArcadeGravityItem manualArcadeGravity = new ManualArcadeGravityItem(10, basex, basey, 265, 40.0f,
                3, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(manualArcadeGravity);
        objectList.add(manualArcadeGravity);

        offset += 42;
        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - offset;
        LogicalArrowItem logicalArrow = new LogicalArrowItem(10, basex, basey, 265, 40.0f,
                4, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(logicalArrow);
        objectList.add(logicalArrow);

        basex = GameStateManager.getBaseWidth()/2.0f - 136;
        basey = GameStateManager.getBaseHeight() - topMargin - (42 + offset);
        ManualGravityItem manualGravity = new ManualGravityItem(10, basex, basey, 265, 40.0f,
                3, 20.0f);
        lGameObjects2DisableOnLvlChooser.push(manualGravity);
        objectList.add(manualGravity);

        // Where the back buttons of pages 2, 3 and 4 pass 1, this one passes 4, the options page's
        // group.
        mbutt = new MenuButton(3, 131.0f, 40.0f, 0, 50, 4, 3, 30.0f, "menu-back-button", 10, false);
        lGameObjects2DisableOnLvlChooser.push(mbutt);
        objectList.add(mbutt);
        
        // USTAW callbacki wyboru poziomu
        DeactivateObjectsAction lHideMenu = new DeactivateObjectsAction(this, lGameObjects2DisableOnLvlChooser);

        ActivateObjectsAction lShowMenu = new ActivateObjectsAction(this, lGameObjects2DisableOnLvlChooser);

        classicChooser.setOnPlay(lHideMenu);
        classicChooser.setOnBack(lShowMenu);
        // Each chooser gets its own back button at (-65, 50) in its group (7, 8 or 9); these are
        // not on the stack, so hiding the menu leaves them active.
        objectList.add(new MenuButton(3, 131.0f, 40.0f, -65, 50, 2, 3, 30.0f, "menu-back-button", 7, false));

        allChooser.setOnPlay(lHideMenu);
        allChooser.setOnBack(lShowMenu);
        objectList.add(new MenuButton(3, 131.0f, 40.0f, -65, 50, 2, 3, 30.0f, "menu-back-button", 8, false));

        labyrinthChooser.setOnPlay(lHideMenu);
        labyrinthChooser.setOnBack(lShowMenu);
        objectList.add(new MenuButton(3, 131.0f, 40.0f, -65, 50, 2, 3, 30.0f, "menu-back-button", 9, false));

        // When invoked, the info callback toggles the achievement connection on the UI thread
        // through AchievementToggleRunnable.
        MenuInfoClick lInfoClick = new MenuInfoClick(this);
        new ActionIconButton(1, 5, 45, 110, 100, "menu-bottom-info", 3, 35.0f, true, 0.9f, lInfoClick);

        // Added after every other menu object; the static field keeps the reference that
        // selectLevelChooser uses.
        loadingScreen = new LoadingScreen();
        objectList.add(loadingScreen);
        
        // Logs the stack size: 30, or up to 32 when both optional rows were built.
        Log.i("StateGameMenuTest", "lGameObj2DisableOnLvlChooser.getCount(): "+lGameObjects2DisableOnLvlChooser.size());
	}

	@Override
	public void update() {
	}

	/**
	 * Releases the SelectionNotifier and every scheduled task, clears the object list, and only
	 * then drops the references to the list and the scheduler.
	 */
	@Override
	public void dispose() {
		// zwolnij zadania i obiekty menu
		SelectionNotifier.release();
        objectList.clear();
        TaskScheduler.clearTasks();
        scheduler = null;
        objectList = null;
	}

	/**
	 * Loads the menu sprite pack, passing SpriteLibrary the pack path and its data directory.
	 */
	@Override
	 protected void createObjects() {
        SpriteLibrary.load("data/pack_menu", "data/");
	}

    /**
     * Empties this state's object list and clears the global listener, tick, update, event and
     * task registries, so no menu object stays registered in them while paused.
     */
    @Override
    public void onPause()
    {
        objectList.clear();
        TimeIntervalPassListenersHolder.getInstance().clearListeners();
        TickLayer.getInstance().clearTickables();
        UpdateLayer.getInstance().clearUpdatables();
        EventBus.getInstance();
        EventBus.getInstance().clear();
        TaskScheduler.clearTasks();
        TaskScheduler.clearTasks();
        EventBus.getInstance().clear();
    }

    /**
     * Asks the loading screen to show with the value 2 once ready; this needs setup to have run,
     * since loadingScreen is null before that.
     */
    public static void selectLevelChooser()
    {
        loadingScreen.showWhenReady(2);
    }
}
