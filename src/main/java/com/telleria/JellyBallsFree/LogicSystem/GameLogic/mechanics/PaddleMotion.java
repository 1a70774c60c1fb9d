package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

class PaddleMotion {
	final Paddle paddle;
	
	PaddleMotion(Paddle paddle) {
		this.paddle=paddle;
	}
	
	/**
	 * Moves X. offsetY changes by 2 per call toward X2, is capped at 18 either
	 * way, and drops to 0 if its sign points the wrong way.
	 */
	final void trackX() {
				
		if (paddle.ball.getX()<paddle.ball.getX2()+Math.abs(paddle.offsetY)) {
			paddle.offsetY+=2;
			
			if (paddle.offsetY>18f) {
				paddle.offsetY=18f;
			}
			if (paddle.offsetY<0f) {
				paddle.offsetY=0f;
			}
		}
		else if (paddle.ball.getX()>paddle.ball.getX2()+Math.abs(paddle.offsetY)) {
			paddle.offsetY-=2;
			
			if (paddle.offsetY<-18f) {
				paddle.offsetY=-18f;
			}
			if (paddle.offsetY>0f) {
				paddle.offsetY=0f;
			}
		}
		
		paddle.ball.moveX(paddle.offsetY);
		
	}
	
	/**
	 * Stretch grows with speed. offsetY 9 gives 1 + 0.5*0.2 = 1.1, and 18 gives 1.2.
	 */
	final void updateScale() {
		float scaleX = Math.abs((paddle.offsetX*100f)/18f) / 100f;
		float scaleY = Math.abs((paddle.offsetY*100f)/18f) / 100f;
		paddle.ball.setFadeX(1+scaleX*0.20000005f);
		paddle.ball.setFadeY(1+scaleY*0.20000005f);
	}
}
