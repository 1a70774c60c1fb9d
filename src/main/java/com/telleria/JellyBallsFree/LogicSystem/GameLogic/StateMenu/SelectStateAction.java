package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

//------------------------------------------------------------
class SelectStateAction implements Callback {

    /**
     * The state passed in is used directly as the main game state id.
     */
    final MapSheet sheet;
    private final int state;

    //------------------------------------------------------------
    SelectStateAction(MapSheet sheet, int state) {

        this.sheet = sheet;
        this.state = state;
    }

    //------------------------------------------------------------
    @Override
    public void call() {

        // Switches the main game state through the sheet's manager.
        sheet.manager.setMainGameState(state);
    }
}
