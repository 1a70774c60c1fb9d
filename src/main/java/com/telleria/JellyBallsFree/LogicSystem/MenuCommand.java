/*
 * Commands that GameStateManager.handleCommand forwards to the active state's handleCommand.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public enum MenuCommand {
    StartNextLevel,
    GiveUp,
    SoundOn,
    SoundOff,
    MusicOn,
    MusicOff,
    ShowGoal
}
