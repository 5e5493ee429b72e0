/*
 * Moves one enemy down the playfield at the current speed, and respawns it above the screen with a
 * random type and offset once it passes the bottom. Each instance builds its own Sprite from a
 * four-frame image scaled to the screen size. That field is null if loading fails.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy
{
	private int screenHeight;
	private int screenWidth;
	private int smallerSide;
	private int largerSide;
	
	//sprite
	Sprite sprite;
	private PlayScreen game;
	
	//enemy attributes
	int type;
	int index;
	int position;
	int x;
	
	public boolean active;
	
	public Enemy(PlayScreen g)
	{
		screenHeight=Common.SCREEN_HEIGHT;
		screenWidth=Common.SCREEN_WIDTH;
	
		game=g;
		
		if(screenWidth < screenHeight)
		{
			smallerSide = screenWidth;
			largerSide = screenHeight;
		}
		
		else
		{
			smallerSide = screenHeight;
			largerSide = screenWidth;
		}
		
		sprite=createSprite();
	}
	
	//reset location and type of enemy
	public final void reset(int i, int c)
	{
		// pickDistinctIndices never yields 0 from a fresh zero-filled array, so i arrives as 1..4,
		// becomes 0..3 and is kept in index.
		i=i-1;
		type=GameState.enemyTypes[i];
		position=-c;
		index=i;
		x=GameScreen.laneSpriteX(i, sprite.getWidth());
		
		active=false;
	}
	
	//items strip holds four frames side by side, scaled to the screen
	private Sprite createSprite()
	{
		try{
		// On a 240x320 screen w starts at 22 and h at 45; w is then cut to 20, a multiple of 4.
		int w = (int) (smallerSide * 0.09375);
		int h = (int) (largerSide * 0.140625);
		int h_phoneConst = 0;
		
		if(w % 4 != 0)
		{
			w-=(w%4);
		}
		
		if(h_phoneConst != 0)
		{
			h-=h_phoneConst;
		}
		
		Image im = Common.Resizer(Image.createImage("/images/game/items.png"), w*4, h);
		// The image is w*4 wide, so each frame is w by h.
		return new Sprite(im, (w*4)/4, h);
		}catch(Exception ex){ex.printStackTrace();return null;}
	}
	
	//move sprite down each frame
	public final void update()
	{
		position+=(PlayScreen.densityLevel+PlayScreen.stageIndex);

		// Enemies respawn as soon as they pass one screen height.
		if(position>screenHeight)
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
		// max must exceed min or the modulo divides by zero; for 0 and 5 the result is 0..4.
		return (min+(randomNumber%(max-min)));
	}
	
}
