package unnamed;

/**
 * The game's speed state and the item types that Enemy and Obstacle take by lane.
 */
public final class GameState
{
    // 1 normal, 2 turbo.
    public static int state = 1;
    // An enemy's type is its frame in items.png.
    static int enemyTypes[] = {
        0, 1, 2, 3
    };
    static int pickupTypes[] = {
        0, 1, 2, 3
    };
}
