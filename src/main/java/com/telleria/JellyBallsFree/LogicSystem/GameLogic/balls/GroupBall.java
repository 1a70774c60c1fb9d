/*
 * Concrete ball that builds its gravity, delay, paddle and timer actions, its BallView and
 * InnerBallCounter, and four callbacks that drive its life cycle. getAction hands out
 * FirstPhaseAction for phase 1 and AdvancePhaseAction for phase 2. AdvancePhaseAction marks the
 * ball finished and, through finishDelay, runs FinishAction, whose call to finish pushes the ball
 * into the CellBuffer, updates the Board and posts the picker on the EventBus. Input arrives
 * through onSwipe, onTouch and onRelease, which drive the paddle, gravity and timer, while
 * triggerAction and isReady defer to the MatchResolver.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu.DelayedCallback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.countdown.InnerBallCounter;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.BallPhysics;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Paddle;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Picker;

public class GroupBall extends BaseGroupBall {
    MatchResolver rules;
    /**
     * Static, so one value is shared by all balls. ArcadeGroupBall writes it, and
     * CycleVariantAction reads it to decide where the colour cycle wraps.
     */
    public static int ballTypeCount;
    protected int phase;

    protected GravityComponent gravity;
    DelayedCallback finishDelay;
    public Paddle paddle;

    protected BallPhysics timer;

    private Callback firstPhaseAction;
    private Callback secondPhaseAction;
    protected Callback finishAction;

    protected Callback advanceAction;
    protected BallView ballView;
    private Picker picker;
    protected int subPhase;

    /**
     * Reference to this that the phase callbacks pass to LevelStats.record.
     */
    GroupBall self = this;

    public GroupBall(int size, int startColumn, int startRow, Board group, CellBuffer cells,
            BallController controller, int variant, MatchResolver rules) {
        // Passes 6 and size + 2 as width and height and 36 for x and y. initState then moves the
        // ball to its grid cell.
        super(6, size + 2, 36.0F, 36.0F, group, startColumn, startRow, cells,
                controller);

        initState(variant, rules);
    }

    /**
     * Actions are added in this order, and only the timer starts with its finished flag set.
     */
    private void initComponents() {
        this.gravity = new GravityComponent(this);
        this.finishDelay = new DelayedCallback();
        this.paddle = new Paddle(this);
        this.timer = new BallPhysics(this);

        this.gravity.setFinished(false);
        this.finishDelay.setFinished(false);
        this.paddle.setFinished(false);

        this.timer.setFinished(true);

        addAction(this.gravity);
        addAction(this.finishDelay);
        addAction(this.paddle);
        addAction(this.timer);
    }

    private void initActions() {
        this.firstPhaseAction =  new FirstPhaseAction(this);
        this.secondPhaseAction = new AdvancePhaseAction(this );
        this.finishAction = new FinishAction(this);
        this.advanceAction = new CycleVariantAction(this);
    }

    private void initState(int variant2, MatchResolver rules2) {
        // Uses the column and row already stored by the super constructor: column 2 gives x = 74 +
        // ballRadius, the same as columnToX.
        setX(this.column*37 + AbstractGameMode.ballRadius);
        setY(this.row*37 + AbstractGameMode.ballGap);

        this.rules = rules2;
        this.rainbowBonus = false;
        this.bonusPending = false;
        this.colourChanging = false;
        this.blackBonus = false;

        this.doubleBonus = false;
        this.percentBonus = false;
        this.timeBonus = false;

        this.picker = Picker.create();
        this.phase = 2;
        this.subPhase = 2;
        this.variant = variant2;

        String variantName = getImageName(this.variant);

        initComponents();

        this.ballView = new BallView(this, variantName);
        this.state = new InnerBallCounter(this);
        // The counter starts deactivated, and ArcadeGroupBall's clearBonuses deactivates it again
        // on each activation.
        this.state.deactivate();

        addChild(this.ballView);
        addChild(this.state);

        initActions();
    }


    public static boolean hasMovingObjects() {
        return GravityComponent.hasMovingObjects();
    }

    @Override
    public int getPhase() {
        return this.phase;
    }

    /**
     * A rainbow ball adopts a partner variant below 100, with 8 returned as 1110, and keeps its
     * own variant for partners at 100 or above. A non-rainbow ball returns its own variant.
     * Example: a rainbow ball against green (2) returns 2.
     */
    public int resolveVariant(BaseGroupBall second) {
        if (this.rainbowBonus) {
            if (second.getVariant() < 100) {
                return second.getVariant() == 8 ? 1110 : second.getVariant();
            }
            return this.variant;
        }
        return getVariant();
    }

    /**
     * Returns null for any phase other than 1 or 2.
     */
    public Callback getAction(int phase) {
        return phase == 1 ? this.firstPhaseAction : phase == 2 ? this.secondPhaseAction : null;
    }

    public void onSwipe(Direction direction) {
        // Collision stays off until onRelease sets it again from the direction.
        setCollidable(false);
        this.paddle.press();
    }

    public void setColourChanging(boolean colourChanging) {
        this.colourChanging = colourChanging;
    }

    public int getPhaseFor(int phase) {
        // A query of 1 reads phase, 2 reads subPhase, and anything else gives 0.
        return phase == 1 ? this.phase : phase == 2 ? this.subPhase : 0;
    }

    public void restart() {
        this.phase = 2;
        this.ballView.setStage(2);
    }

    public void onRelease(Direction direction) {
        // Orientation and collision are set from the direction before gravity starts the move and
        // the timer flag is set.
        applySwipe(direction);

        this.gravity.startMove(direction);
        this.timer.setFinished(true);
    }

    public void setRainbowBonus(boolean rainbowBonus) {
        this.rainbowBonus = rainbowBonus;
    }

    public void triggerAction(int phase) {
        if (phase == 1) {
            this.rules.resolveBall(this, 1);
        }
        else if (phase == 2){
            this.rules.resolveBall(this, 2);
        }
    }

    public void onTouch(Direction direction) {
        // Ignored once the ball is finished, so a ball waiting in finishDelay does not move again.
        if (!this.finished) {
            this.gravity.requestMove(true, direction);
            this.timer.setFinished(true);
        }
    }

    public boolean isReady() {
        return this.rules.hasMatch(this);
    }

    /**
     * Leaves phase, variant and bonus flags alone. ArcadeGroupBall.activate sets those after
     * calling this.
     */
    public void activate() {
        this.finished = false;
        this.active = true;
        this.timer.restart();
        this.timer.setFinished(true);
        this.ballView.clearLight();
        setBrightness(1.0f);
    }

    /**
     * Only a colour-changing ball is re-armed here, with advanceAction. ArcadeGroupBall overrides
     * this to add scoreAction for pending bonuses.
     */
    public void refreshCounting(int dir) {
        Log.i("SameDroid2: GroupObjectBall", "refreshCountingAction()");
        if (this.colourChanging) {
            this.state.setCountDownTime(dir);
            this.state.setOnExpired(this.advanceAction);
        }
    }

    protected final void applySwipe(Direction direction) {
        // Only RIGHT turns collision on and clears mirroring, and only UP flips and clears
        // mirroring. LEFT and DOWN turn collision off and flipping off but keep the mirrored
        // flags.
        if (direction == Direction.RIGHT) {
            setCollidable(true);
            this.ballView.setCollidable(true);
            this.ballView.setMirrored(false);
            setMirrored(false);
        }
        else {
            setCollidable(false);
        }

        if (direction == Direction.UP) {
            setFlipped(true);
            this.ballView.setFlipped(true);
            this.ballView.setMirrored(false);
            setMirrored(false);
        }
        else {
            setFlipped(false);
            this.ballView.setFlipped(false);
        }
    }

    /**
     * True while gravity or the paddle has its finished flag set. pauseAction clears only the
     * gravity flag.
     */
    public boolean isBusy() {
        return this.gravity.isFinished() || this.paddle.isFinished();
    }

    public void updateLabel() {
        String variantName = getImageName(this.variant);
        this.ballView.setText(variantName);
    }

    public void pauseAction() {
        this.gravity.setFinished(false);
    }

    public boolean isRainbowBonus() {
        return this.rainbowBonus;
    }

    public boolean isDoubleBonus() {
        return this.doubleBonus;
    }

    public boolean isBlackBonus() {
        return this.blackBonus;
    }

    public boolean isTimeBonus() {
         return this.timeBonus;
    }

    public boolean isPercentBonus() {
        return this.percentBonus;
    }

    public synchronized InnerBallCounter getInnerCounter() {
        return this.state;
    }

    public Callback getAdvanceAction() {
        return this.advanceAction;
    }

    public BallView getBallView() {
        return this.ballView;
    }

    /**
     * Unlike activate, which sets the timer's finished flag after restarting it, this restarts the
     * timer with the flag cleared.
     */
    public void restartTimer() {
        this.timer.restart();
        this.timer.setFinished(false);
    }

    /**
     * Pushes the ball into the CellBuffer, updates the Board, then posts the picker created in
     * initState to the EventBus.
     */
    protected void finish() {
        notifyBoard();
        this.group.update();
        EventBus.post(this.picker);
    }
}
