/*
 * Runs once per timer period and advances the game in ticks. While GameScreen.playState is 1 it moves
 * the playfield, steps animations every phaseInterval ticks, raises density and counts down turbo.
 * While it is 3 it updates the player and plays a sound every soundInterval ticks. Intervals are
 * milliseconds divided by timerPeriod, so a 50 ms period gives spawnInterval 10 and timeoutTicks
 * 40.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask
{
	//screen/game variables
	private PlayScreen game;
	
	//tick count
	private int ticks= 0;
	private int soundTicks= 0;
	private int phaseTicks= 0;
	// The score at the last spawn interval, so a score kept at a hundred raises the density once.
	private int lastScore= 0;
	
	//timer ticks
	private int spawnInterval;
	private int soundInterval;
	private int phaseInterval;
	
	static int timeoutTicks;
	// The full turbo bar; the nitrous fills half, which runs out just as the turbo ends.
	static int turboMax;
	
	private int toggleTicks;

	GameTimerTask(PlayScreen playScreen)
	{
		//game screen
		game= playScreen;
		
		//set timer ticks
		spawnInterval= 500/game.timerPeriod;
		soundInterval=750/game.timerPeriod;
		phaseInterval= 300/game.timerPeriod;
		
		timeoutTicks=2000/game.timerPeriod;
		turboMax=timeoutTicks;
		
		toggleTicks=0;
	
	}
	
	public final void run()
	{
		//update playfield
		if (GameScreen.playState == 1)
		{		
			//raise density on every 100 points
		 ticks++;	
		 if(ticks==spawnInterval)
		 {
			 ticks=0;
			if (PlayScreen.score % 100 == 0 && PlayScreen.score != lastScore)
						PlayScreen.densityLevel++;
			lastScore=PlayScreen.score;
		 }
			
			game.update();
			
			phaseTicks++;
			if (phaseTicks >= phaseInterval)
			{
				phaseTicks = 0;
				game.updateAnimations();
			}
			
			if (GameState.state == 2)
			{
				PlayScreen.stageIndex = 1;
				PlayScreen.turboTimer++;
				toggleTicks++;
				
				// The counter reaches 2 and resets, so the turbo bar drops by one every second
				// tick.
				if (toggleTicks % 2 == 0)
				{
					toggleTicks = 0;
					PlayScreen.turboBar--;
				}
				
				 if(PlayScreen.turboTimer>=timeoutTicks)
				 {
					 PlayScreen.turboTimer=0;
				 	 GameState.state=1;
					 PlayScreen.stageIndex=0;
				 }
			}
		}
		
		//update player
		if (GameScreen.playState == 3)
		{	
			game.player.update();
			soundTicks++;
			if (soundInterval == soundTicks)
			{		
				soundTicks=0;
				game.canvas.host.objsound.playSound(3);
			}
		}

	}

}
