/*
 * Arcade ball that, on each activate, rolls a random variant, clears its old bonuses and rolls a
 * new bonus whose odds shrink as the panel level rises. rollBonus and applyBonus turn the roll
 * into bonus flags. Where the AbstractGameMode switches allow, they also arm the inner counter
 * with either ScoreAction or the inherited advanceAction. A static streak counter, shared by every
 * instance, forces a time bonus after long runs without one. Once the rolls are done, activate
 * resets the view and gravity, and refreshCounting hands the counter its current countdown so that
 * the attached action follows the final flags.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.StageRotator;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;

import java.util.Random;

public class ArcadeGroupBall extends GroupBall {
    /**
     * Static, so the streak counts activations across all arcade balls together. Each constructor
     * call sets it back to 0.
     */
    private static int badLuckCount;
    private final GamePanel gamePanel;
    private Callback scoreAction;
    private Random random;



    public ArcadeGroupBall(int typeCount, int column, int row, Board group, CellBuffer cells,
            BallController controller, MatchResolver rules, GamePanel gamePanel, StageRotator display) {
        // The first type is rolled through a static helper because instance methods cannot be
        // called before the super constructor returns. The size 0 goes to GroupBall.
        super(0, column, row, group, cells, controller, randomType(typeCount), rules);
        // ballTypeCount is static on GroupBall, so the most recently constructed ball sets the
        // colour count that CycleVariantAction wraps on for every ball.
        ballTypeCount = typeCount;
        this.gamePanel = gamePanel;
        badLuckCount =0;
        this.random = new Random();
        this.scoreAction =  new ScoreAction(this, display, gamePanel);
    }

    /**
     * With scoreCountdownOn, roll 1 only arms a 6 to 30 countdown ending in the score action,
     * with no bonus flag. Otherwise a pending bonus gets a countdown by type: black 75 to 199,
     * rainbow 20 to 59, others 20 to 39. Without scoreCountdownOn the pending bonus is dropped.
     */
    private void rollBonus(int i, double chance) {
        if (AbstractGameMode.scoreCountdownOn && i ==1)  {
            this.bonusPending = true;
            this.state.setOnExpired(this.scoreAction);
            this.state.setCountDownTime(((int)(Math.random() * 25)+6));
        } else {
            // applyBonus may set bonusPending itself, so the checks below read its result. A
            // colour-changing ball is skipped here so its counter keeps the advanceAction that
            // applyBonus gave it.
            applyBonus(i, chance);
            if (this.bonusPending && !this.colourChanging) {
                if (AbstractGameMode.scoreCountdownOn) {
                    this.state.setOnExpired(this.scoreAction);

                    if (this.blackBonus) {
                        this.state.setCountDownTime(((int)(Math.random() * 125)+75));
                    } else {
                        if (this.rainbowBonus) {
                            this.state.setCountDownTime(((int)(Math.random() * 40)+20));
                        } else {
                            this.state.setCountDownTime(((int)(Math.random() * 20)+20));
                        }
                    }
                } else {
                    this.bonusPending = false;
                }
            }

            // Any of these four bonuses ends the bad-luck streak. A black bonus or a colour change
            // does not reset it.
            if(rainbowBonus || doubleBonus || timeBonus || percentBonus) {
                badLuckCount = 0;
            }
        }
    }

    /**
     * Maps the roll to at most one bonus family per call: 1 to 3 rainbow (variant 6), 4 and 5
     * black (variant 7), 6 and 7 double, 8 and 9 time, 10 and 11 percent, 12 colour change. Each
     * family also needs its own AbstractGameMode switch, and any other value sets nothing.
     */
    private void applyBonus(int i, double chance) {
        if (i == 1 || i == 2 || i == 3) {
            if (AbstractGameMode.rainbowBonusOn) {
                this.rainbowBonus = true;
                this.variant = 6;
                // Rainbow and black balls get an extra pending chance, below 0.15 and below 0.5 of
                // the same chance value, but only when their countdown switch is on.
                if (AbstractGameMode.rainbowCountdownOn && chance < 0.15D) {
                    this.bonusPending = true;
                }
            }
        }
        else {
            if (i == 4 || i == 5) {
                if (AbstractGameMode.blackBonusOn) {
                    this.blackBonus = true;
                    this.variant = 7;
                    if (AbstractGameMode.blackCountdownOn && chance < 0.5D) {
                        this.bonusPending = true;
                    }
                }
            }
            else {
                if (i == 6 || i == 7) {
                    if (AbstractGameMode.doubleBonusOn) {
                        this.doubleBonus = true;
                    }
                }
                else {
                    if (i == 8 || i == 9) {
                        if (AbstractGameMode.timeBonusOn) {
                            this.timeBonus = true;
                        }
                    }
                    else {
                        if (i == 10 || i == 11) {
                            if (AbstractGameMode.percentBonusOn) {
                                this.percentBonus = true;
                            }
                        }
                        else {
                            if (i == 12) {
                                if (AbstractGameMode.colourChangeOn) {
                                    this.colourChanging = true;
                                    // Colour change points the counter at advanceAction
                                    // (CycleVariantAction) with a time of 3 and never sets
                                    // bonusPending.
                                    this.state.setOnExpired(this.advanceAction);
                                    this.state.setCountDownTime(3);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Flags set by earlier calls also count here, so the forced time roll in activate sees any
        // bonus from the regular roll. With chance 0.05 on a rainbow roll, this test and the 0.15
        // test both pass.
        if (this.percentBonus || this.timeBonus || this.doubleBonus || this.rainbowBonus || this.blackBonus)
        {
            if (chance < 0.1D)
                this.bonusPending = true;
        }
    }

    /**
     * Math.random() * typeCount lies in [0, typeCount). For typeCount 5 the cast gives 0 to 4, and
     * adding 1 gives 1 to 5.
     */
    private static int randomType(int typeCount) {
        return (int)(Math.random() * typeCount) + 1;
    }

    /**
     * Same 1 to typeCount range as randomType, but drawn from the instance Random: nextInt 17 with
     * typeCount 5 gives 17 % 5 + 1 = 3.
     */
    private int randomVariant(int typeCount) {
        return Math.abs(this.random.nextInt()) % typeCount + 1;
    }

    /**
     * super.activate resets finished, the timer and the light first. Only then are the variant and
     * bonus flags rolled again, so the image name below comes from the final values.
     */
    public void activate() {
        super.activate();
        this.variant = randomVariant(ballTypeCount);
        clearBonuses();

        // Without a panel no regular bonus is rolled, but the streak path below can still force a
        // time bonus.
        if(this.gamePanel!= null) {
            // At level 10 bonusChance is 530, so luck runs from 0 to 529, and only the twelve
            // values 1 to 12 select a bonus family.
            int bonusChance =  550-(this.gamePanel.getLevel()*2);
            int luck = Math.abs(this.random.nextInt())%bonusChance;
            double chance = Math.random();
            rollBonus(luck, chance);
        }



        // After a long run without bonuses, force a time bonus
        if(AbstractGameMode.timeBonusOn) {
            this.badLuckCount ++;

            // After 200 activations with time bonuses on, there is an 80% chance to force a time
            // bonus. Its chance of 0.8 skips the extra 10% pending roll. Otherwise the streak
            // drops to 150, so the next try comes 50 activations later.
            if(this.badLuckCount >= 200) {
                if(Math.random()>0.2) {
                    rollBonus(8, 0.8);
                    Log.i("GroupObjectBallArcade", "Push bonus time because of bad luck");
                    this.badLuckCount = 0;
                } else {
                    this.badLuckCount = 150;
                }
            }
        }

        // Taken after every roll, so the sprite shows the final variant and bonus flags.
        String variantName = getImageName(this.variant);

        this.ballView.setText(variantName);
        this.ballView.show();
        this.ballView.hide();
        this.ballView.resetScale();
        this.gravity.resetOffsets();
        // Gravity takes its direction from the shared controller at each activation.
        this.gravity.direction = this.controller.getDirection();
        this.gravity.setFinished(true);
        // Both phase fields return to 2. restart then sets phase again and puts the view in stage
        // 2.
        this.phase = 2;
        this.subPhase = 2;
        restart();
        // Passes the counter's current countdown back in, so that the action attached to it
        // matches the flags just rolled.
        refreshCounting(this.state.getCountdown());
    }

    /**
     * Extends GroupBall's version to pending bonuses as well. Colour change takes precedence and
     * keeps advanceAction, and a ball with neither flag leaves the counter as it is.
     */
    public void refreshCounting(int dir) {
        if(this.colourChanging) {
            this.state.setCountDownTime(dir);
            this.state.setOnExpired(this.advanceAction);
        } else {
            if(this.bonusPending) {
                this.state.setCountDownTime(dir);
                this.state.setOnExpired(this.scoreAction);
            }
        }
    }
}
