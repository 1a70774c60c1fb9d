/*
 * Shows a number on a ball that counts down from startTime. Once it reaches zero while the ball is
 * not busy, it deactivates itself, resets to startTime and runs the callback given to
 * setOnExpired. The constructor registers it with TimeIntervalPassListenersHolder, which drives
 * onTick, but nothing counts until setOnExpired activates it.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.countdown;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TickListener;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.TextRenderer;

public class InnerBallCounter extends ChildObject implements TickListener {
	Callback listener;
	int tick = 0;
	GroupBall ball;
	int startTime;
	int countdown;
	int tickPeriod;
	TextRenderer intervalLabel;
	
	public InnerBallCounter(GroupBall ball) {
		super(ball, 1, 1);
		this.ball = ball;
		startTime = 38;
		countdown = startTime;
		tickPeriod= 2;
		intervalLabel = new TextRenderer(ball);
		intervalLabel.setText(Integer.toString(countdown));
		intervalLabel.setX(18f);
		intervalLabel.setY(10f);
		intervalLabel.setBrightness(0.9f);
		addChild(intervalLabel);
		TimeIntervalPassListenersHolder.addListener(this);
	}
	
	/**
	 * Steps countdown once every tickPeriod + 1 calls. With tickPeriod 2, tick goes 0, 1, 2 and
	 * the third call decrements and resets, so a start of 38 takes 114 ticks to reach zero.
	 */
	private void tickDown(){
		if (tick == tickPeriod){
			// move the tick down
			countdown--;
			// reset counter state
			tick = 0;
		// else just increase the inner counter
		}else {
			tick++;
		}
	}
	
	@Override
	public void onTick() {
		if (active){
			intervalLabel.setText(Integer.toString(countdown));
			
			if (countdown == 0 ){
				// While the ball is busy the counter waits at zero and retries on each later tick.
				if (!ball.isBusy()){
					deactivate();
					countdown = startTime;
					listener.call();
				}
			}else
			tickDown();
		}
	}
	
	public void setCountDownTime(int time){
	    startTime = time;
	    countdown = time;
	    Log.i("SameDroid2: InnerBallActivateCounter", "setCountDownTime: new mIntervalCounter: " + countdown);
	}
	
	public void setOnExpired(Callback listener){
		activate();
		this.listener = listener;
	}
	
	public int getCountdown(){
		return countdown;
	}
	
	public void refreshLabel() {
		intervalLabel.setText(Integer.toString(countdown));
	}
}
