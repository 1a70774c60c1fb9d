/*
 * Abstract base for a ball on a grid. It holds the ball's column and row, its Board and
 * CellBuffer, a colour variant and a set of bonus flags. Grid cells map to coordinates with a
 * 37-unit step, offset by AbstractGameMode.ballRadius for x and ballGap for y. getImageName
 * combines the variant and flags into a sprite resource name, clearBonuses drops every flag and
 * deactivates the inner counter, and toString writes the state as %-tagged text. Subclasses supply
 * phases, actions, input handling and activation through the abstract methods.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.countdown.InnerBallCounter;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public abstract class BaseGroupBall extends GameObject {
    /**
     * Reset to false on construction. GroupBall sets it true in AdvancePhaseAction and false in
     * activate, and onTouch ignores input while it is true.
     */
    public boolean finished;
    public int column;
    public Board group;
    public int row;
    /**
     * Set by subclasses and read by the image-name helpers and toString. clearBonuses resets all
     * of these flags in one step.
     */
    protected boolean bonusPending;
    protected CellBuffer board;
    protected boolean colourChanging;
    protected BallController controller;
    protected boolean blackBonus;
    protected int variant;
    protected boolean timeBonus;
    protected boolean rainbowBonus;
    protected boolean percentBonus;
    /**
     * Created by GroupBall during construction. clearBonuses checks it for null before
     * deactivating it.
     */
    protected InnerBallCounter state;
    protected boolean doubleBonus;

    public BaseGroupBall(int type, float x, float y, Board group, int column, int row, CellBuffer cells,
            BallController controller) {
        super(type, x, y);
        this.finished = false;
        this.group = group;

        // group may be null, and then the ball is not registered with any Board. Registration
        // happens before column, row, board and controller are assigned, so Board.setCell sees those
        // fields at their defaults.
        if(this.group!= null) {
            this.group.setCell(this);
        }


        this.column = column;
        this.row = row;
        this.board = cells;
        this.controller = controller;
    }

    /**
     * Same registration order as the first constructor, but passes width and height to GameObject
     * instead of a type.
     */
    public BaseGroupBall(int width, int height, float x, float y, Board group, int column, int row,
            CellBuffer cells, BallController controller) {
        super(width, height, x, y);
        this.finished = false;
        this.group = group;

        if(this.group!= null) {
            this.group.setCell(this);
        }

        this.column = column;
        this.row = row;
        this.board = cells;
        this.controller = controller;
    }

    /**
     * Truncates toward zero. With x = ballRadius + 80, 80 / 37 is about 2.16, so the column is 2.
     * Points less than 37 to the left of ballRadius also land in column 0.
     */
    public static int xToColumn(float x) {
        return (int) ((x - AbstractGameMode.ballRadius) / 37.0F);
    }

    /**
     * Same truncation for rows, offset by ballGap instead of ballRadius.
     */
    public static int yToRow(float y) {
        return (int) ((y - AbstractGameMode.ballGap) / 37.0F);
    }

    /**
     * Column 3 maps to ballRadius + 111.
     */
    public static float columnToX(int column) {
        return AbstractGameMode.ballRadius + column * 37.0F;
    }

    public static float rowToY(int row) {
        return AbstractGameMode.ballGap + row * 37.0F;
    }

    /**
     * Each colour helper picks one image. A double bonus wins over percent, percent wins over
     * time, and with none of the three the plain colour name is used. Rainbow and black flags do
     * not change these names.
     */
    private String redImageName() {
        String variantName = "ball-red";

        if (doubleBonus) {
            variantName = "ball-red-2x";
        }
        else {
            if (percentBonus)
                variantName = "ball-red-percent-lvl";
            else {
                if (timeBonus) variantName = "ball-red-time";
            }
        }

        return variantName;
    }

    private String greenImageName() {
        String variantName = "ball-green";

        if (doubleBonus) {
            variantName = "ball-green-2x";
        }
        else {
            if (percentBonus)
                variantName = "ball-green-percent-lvl";
            else {
                if (timeBonus) variantName = "ball-green-time";
            }
        }

        return variantName;
    }

    private String violetImageName() {
        String variantName = "ball-violet";

        if (doubleBonus) {
            variantName = "ball-violet-2x";
        }
        else {
            if (percentBonus)
                variantName = "ball-violet-percent-lvl";
            else {
                if (timeBonus) variantName = "ball-violet-time";
            }
        }

        return variantName;
    }

    private String yellowImageName() {
        String variantName = "ball-yellow";

        if (doubleBonus) {
            variantName = "ball-yellow-2x";
        }
        else {
            if (percentBonus)
                variantName = "ball-yellow-percent-lvl";
            else {
                if (timeBonus) variantName = "ball-yellow-time";
            }
        }

        return variantName;
    }

    private String blueImageName() {
        String variantName = "ball-blue";

        if (doubleBonus) {
            variantName = "ball-blue-2x";
        }
        else {
            if (percentBonus)
                variantName = "ball-blue-percent-lvl";
            else {
                if (timeBonus) variantName = "ball-blue-time";
            }
        }

        return variantName;
    }

    public abstract int getPhase();

    /**
     * The base version ignores the other ball and returns this ball's own variant. GroupBall
     * overrides it for rainbow balls.
     */
    public int resolveVariant(BaseGroupBall ball1) {
        return this.variant;
    }

    public abstract Callback getAction(int action);

    /**
     * Updates only the stored cell. getX2 and getY2 follow the new cell at once, but the object's
     * own x and y are not moved here.
     */
    public void setCell(int column2, int row2) {
        this.column = column2;
        this.row = row2;
    }

    public abstract void onSwipe(Direction dir);

    public abstract int getPhaseFor(int action);

    public abstract void restart();

    public abstract void onRelease(Direction dir);

    public abstract void triggerAction(int action);

    public abstract void onTouch(Direction dir);

    public abstract boolean isReady();

    public abstract void activate();

    public abstract void refreshCounting(int dir);

    /**
     * The sprite changes only when updateLabel or another setText call runs.
     */
    public void setVariant(int variant2) {
        this.variant = variant2;
    }

    public abstract boolean isBusy();

    public abstract void updateLabel();

    public abstract void pauseAction();

    public int getColumn() {
        return this.column;
    }

    /**
     * Variants 1 to 5 go through the colour helpers so their bonus flags pick the image. Variants
     * 6 to 8 each have one fixed name, and any other value leaves variantName at its initial
     * value.
     */
    public String getImageName(int variant2) {
        String variantName = "";
        switch (variant2) {
            case 1:
                variantName = redImageName();
                break;
            case 2:
                variantName = greenImageName();
                break;
            case 3:
                variantName = blueImageName();
                break;
            case 4:
                variantName = yellowImageName();
                break;
            case 5:
                variantName = violetImageName();
                break;
            case 6:
                variantName = "ball-rainbow";
                break;
            case 7:
                variantName = "ball-black";
                break;

            case 8:
                variantName = "ball-silver";
                break;
            default:
                break;
        }
        return variantName;
    }

    public int getRow() {
        return this.row;
    }

    public int getVariant() {
        return this.variant;
    }

    public Board getGroup() {
        return this.group;
    }

    /**
     * Adds this ball to the CellBuffer given at construction. GroupBall.finish calls this before
     * updating the Board.
     */
    public void notifyBoard() {
        this.board.addCell(this);
    }

    /**
     * Computed from column and row rather than from the object's position: column 2 gives 74 +
     * ballRadius.
     */
    public float getX2() {
        return (this.column * 37.0F) + AbstractGameMode.ballRadius;
    }

    public float getY2() {
        return (this.row * 37.0F) + AbstractGameMode.ballGap;
    }

    /**
     * ArcadeGroupBall.activate calls this before rolling new bonuses, so no flag survives from the
     * ball's previous activation.
     */
    public void clearBonuses() {
        if (this.colourChanging) {
            Log.i("SameDroid2: GroupObjectBall", "resetBonus, object was changing colour ball");
        }
        this.colourChanging = false;
        this.bonusPending = false;
        this.rainbowBonus = false;
        this.blackBonus = false;
        this.doubleBonus = false;
        this.percentBonus = false;
        this.timeBonus = false;
        if (this.state != null) {
            this.state.deactivate();
        }
    }

    /**
     * Writes %a variant, %b column and %c row, then one tag per set flag. A pending bonus adds the
     * counter's getCountdown value, and colour change always writes 3. Example: a red double-bonus
     * ball at column 2, row 4 gives %a1%b2%c4%f.
     */
    public String toString() {
        String result = "";
        if (this.rainbowBonus) {
            result = new StringBuilder(String.valueOf(result)).append("%d").toString();
        }
        if (this.blackBonus) {
            result = new StringBuilder(String.valueOf(result)).append("%e").toString();
        }
        if (this.doubleBonus) {
            result = new StringBuilder(String.valueOf(result)).append("%f").toString();
        }
        if (this.timeBonus) {
            result = new StringBuilder(String.valueOf(result)).append("%g").toString();
        }
        if (this.percentBonus) {
            result = new StringBuilder(String.valueOf(result)).append("%h").toString();
        }
        if (this.bonusPending) {
            result = new StringBuilder(String.valueOf(result)).append("%i")
                    .append(this.state.getCountdown()).toString();
        }
        if (this.colourChanging) {
            result = new StringBuilder(String.valueOf(result)).append("%j").append(3)
                    .toString();
            Log.i("SameDroid2: GroupObjectBall", "toString, changing colour save");
        }
        return "%a" + this.variant + "%b" + this.column + "%c" + this.row + result;
    }

}
