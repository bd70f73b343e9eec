/*
 * Describes one magic item tile and draws it from the host screen's images, while static fields
 * hold tables shared by all items. draw cuts the item's icon out of a strip of levelCap equal
 * cells, prints its slot number with the host's digit strip and adds a check mark when marked. The
 * static block sizes the per-item arrays to count, which matches the four titles and descriptions.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicItem {
    public boolean marked;
    public int slot;
    public int level;
    public static int maxLevel;
    public static int purchaseCount;
    public static int levelCap;
    public static int equippedCount;
    public static int count;
    public static int[] costs;
    public static int[] prices;
    public static int[] values;
    public static int[] counts;
    public static int baseCost;
    public static int tier;
    public static String[] names;
    public static String[] titles;
    public static String[] descriptions;
    public static int[] levels;
    public static int unlocked;
    public static int used;
    public static int selectedIndex;
    public GameScreen host;

    public MagicItem(GameScreen host, boolean marked, int slot, int level) {
        this.marked = marked;
        this.slot = slot;
        System.out.println("name=" + level);
        this.level = level;
        this.host = host;
    }

    public void draw(Graphics graphics, int x, int y) {
        // The icon strip has levelCap (14) cells, and levels above 13 map back by 14, so level 16
        // picks cell 2, drawn from srcX = magicIconsWidth * 2 / 14.
        drawTiled(graphics, this.host.magicIcons, x, y,
                GameScreen.magicIconsWidth * (this.level <= 13 ? this.level : this.level - levelCap) / levelCap, 0,
                GameScreen.magicIconsWidth / levelCap, GameScreen.magicIconHeight, 0);
        // The slot number sits 2 pixels in and two thirds down the icon, using a digit width of
        // one tenth of the digit strip.
        this.host.drawNumber(graphics, this.host.digitsImage, this.slot, x + 2,
                y + GameScreen.magicIconHeight * 2 / 3 - 2, GameScreen.digitsWidth / 10);
        if (this.marked) {
            // The mark sits half a cell plus 2 pixels to the right.
            graphics.drawImage(this.host.checkImage, x + GameScreen.magicIconsWidth / (levelCap * 2) + 2,
                    y + GameScreen.magicIconHeight * 2 / 3, Graphics.TOP | Graphics.LEFT);
        }

    }

    // Draws a clipped region of the image; mode 0 is plain, modes 1-3 draw it column or row wise
    private static void drawTiled(Graphics graphics, Image image, int x, int y, int srcX, int srcY, int width, int height, int mode) {
        // A null image draws nothing and leaves the clip as it was.
        if (image != null) {
            int step;
            if (mode == 0) {
                graphics.setClip(x, y, width, height);
                graphics.drawImage(image, x - srcX, y - srcY, 0);
            } else if (mode == 1) {
                // Mode 1 mirrors horizontally: at each one-pixel column, step shows source column
                // srcX + width - 1 - step, so step 0 shows the rightmost column.
                for (step = 0; step < width; ++step) {
                    graphics.setClip(x + step, y, 1, height);
                    graphics.drawImage(image, x + 1 - srcX - width + 2 * step, y - srcY, 0);
                }
            } else if (mode == 2) {
                for (step = 0; step < height; ++step) {
                    graphics.setClip(x, y + step, width, 1);
                    graphics.drawImage(image, x - srcX, y - srcY - height + 2 * step, 0);
                }
            } else if (mode == 3) {
                for (step = 0; step < width; ++step) {
                    graphics.setClip(x + step, y, 1, height);
                    graphics.drawImage(image, x - srcX - width + step, y - srcY, 0);
                }
            }

            // Resets the clip to the full 240 by 320 screen so that later drawing on this Graphics
            // is not cut to the icon.
            graphics.setClip(0, 0, 240, 320);
        }
    }

    static {
        maxLevel = 99;
        purchaseCount = 0;
        // levelCap is the number of icon cells across the strip that draw uses.
        levelCap = 14;
        equippedCount = 0;
        // count sets the length of the four per-item int arrays and names. titles, descriptions
        // and levels each have four entries to match.
        count = 4;
        costs = new int[count];
        prices = new int[count];
        values = new int[count];
        counts = new int[count];
        baseCost = 11;
        tier = 3;
        names = new String[count];
        titles = new String[]{"微距魔法，价格", "托管魔法，价格", "全中魔法，价格", "完美魔法，价格"};
        descriptions = new String[]{" 微距魔法，鼓点变小，更好击中", "托管魔法，按累了可以使用托管休息一下。", "全中魔法，屏幕内所有鼓点瞬间完美击中。", "完美魔法，一定时间内点击均为完美点击。"};
        levels = new int[]{1, 1, 1, 1};
        unlocked = 0;
        used = 0;
        selectedIndex = -1;
    }
}
