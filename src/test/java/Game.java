import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM as a phone does: MicroEmulator's Headless host creates
 * Midlet with record stores in memory, and the menu comes up.
 */
public class Game {
	public static GameScreen start() throws InterruptedException {
		if (Midlet.instance == null)
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Midlet" });
		for (int i = 0; i < 100 && !Midlet.instance.menu.isShown(); i++)
			Thread.sleep(50);
		return Midlet.instance.menu;
	}

	/** The displayable shown once the display has run the changes queued before. */
	public static Displayable current() throws InterruptedException {
		Thread.sleep(200);
		return Midlet.instance.display.getCurrent();
	}

	/** Presses the key of a game action (Canvas.UP, FIRE, ...) or a soft key code. */
	public static void press(GameScreen screen, int key) {
		screen.keyPressed(key < 0 ? key : screen.getKeyCode(key));
	}

	/** Opens the menu entry, the page that it shows, from the menu. */
	public static void open(GameScreen screen, int entry) {
		press(screen, GameScreen.RIGHT_SOFT_KEY);
		screen.menuIndex = entry;
		press(screen, GameScreen.FIRE);
	}

	/** Paints one frame into an image of the screen's size and returns the image. */
	public static Image frame(GameScreen screen) {
		Image image = Image.createImage(240, 320);
		Graphics graphics = image.getGraphics();
		GameHelper.currentTime = GameScreen.getTime();
		screen.paint(graphics);
		return image;
	}

	public static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
