/**
 * Holds one player's profile and progress values as public fields. The constructor fills the
 * defaults, starting level at 15, the counters at 0 and both selection indexes at -1.
 */
public class PlayerData {
    public String pin = "12345";
    public int level;
    public String name;
    public byte mood;
    public byte gender;
    public String bio;
    public int coins;
    public int score;
    public byte stage;
    public int exp;
    public int hp;
    public int gold;
    public int selectedSlot;
    public int selectedItem;

    public PlayerData() {
        this.level = 15;
        this.name = "小林";
        this.mood = 0;
        this.gender = 0;
        this.bio = "这家伙很懒";
        this.stage = 0;
        this.exp = 0;
        this.hp = 0;
        this.gold = 0;
        this.selectedSlot = -1;
        this.selectedItem = -1;
    }
}
