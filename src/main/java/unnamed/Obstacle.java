/*
 * Moves one pickup down the playfield at the current speed. Once it has fallen three screen
 * heights from its start, it respawns above the screen with a random type and offset. reset clears
 * active but does not set it. Every instance reuses PlayScreen's one nitrous sprite, so the frame
 * sequence applies to all of them.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.game.Sprite;

public final class Obstacle
{
	private int screenHeight;
	private int screenWidth;
	private PlayScreen game;
	
	//sprite
	Sprite sprite;
	private int[] frameSequence={0, 1, 2, 3, 4, 5, 6, 7};
	
	//state
	public boolean active;
	
	//obstacle attributes
	int type;
	int position;
	int x;
	
	public Obstacle(PlayScreen g)
	{
		screenHeight=Common.SCREEN_HEIGHT;
		screenWidth=Common.SCREEN_WIDTH;
	
		game=g;
		sprite=PlayScreen.nitrousSprite;
		sprite.setFrameSequence(frameSequence);
	}
	
	//reset location and type of obstacle
	public final void reset(int i, int c)
	{
		active=false;
		// Callers pass 1..4 from pickDistinctIndices, so this maps them to pickupTypes indices
		// 0..3.
		i=i-1;
		type=GameState.pickupTypes[i];
		x=GameScreen.laneSpriteX(i, sprite.getWidth());
		position=-c;
	}
	
	//move sprite down each frame
	public final void update()
	{
		// Speed grows with the density level and with the stage index, which the turbo state sets
		// to 1.
		position+=(PlayScreen.densityLevel+PlayScreen.stageIndex);

		if(position>(3*screenHeight))
		{
			reset(pickDistinctIndices(new int[4])[0], pickDistinctPositions(new int[4])[0]);
		}
	}
	
	public final int[] pickDistinctPositions(int[] array)
	{
		int size=array.length;
		int counter=0;
		boolean itemRepeated=false;
		boolean stop=true;
		
		while(stop)
		{
			int rand=randomInRange(sprite.getHeight(), screenHeight+(screenHeight/2));
			
			for(int i=0; i<size; i++)
			{
				if(array[i]==rand)
				{
					itemRepeated=true;
					break;
				}
			}
			
			if(itemRepeated==true)
			{
				itemRepeated=false;
			}
			
			else
			{
				array[counter]=rand;
				counter++;
			}
			
			if(counter>(size-1))
			{
				stop=false;
			}
		}
		
		return array;
	}
	
	public final static int[] pickDistinctIndices(int[] array)
	{
		int size=array.length;
		int counter=0;
		boolean itemRepeated=false;
		boolean stop=true;
		
		while(stop)
		{
			// The array starts zero-filled, so 0 always counts as a repeat and only 1..4 are
			// stored; an array longer than four slots would never fill and the loop would not end.
			int rand=randomInRange(0, 5);
			
			for(int i=0; i<size; i++)
			{
				if(array[i]==rand)
				{
					itemRepeated=true;
					break;
				}
			}
			
			if(itemRepeated==true)
			{
				itemRepeated=false;
			}
			
			else
			{
				array[counter]=rand;
				counter++;
			}
			
			if(counter>(size-1))
			{
				stop=false;
			}
		}
		
		return array;
	}

	private static int randomInRange(int min, int max)
	{
		Random rand=new Random();
		int randomNumber=Math.abs(rand.nextInt());
		return (min+(randomNumber%(max-min)));
	}
}
