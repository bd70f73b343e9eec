/**
 * Settings shared by the game. soundLevel runs 0 to 9; players play at soundLevel * 10.
 */
public class GameSettings {
    public static int soundLevel;
}
