/*
 * Main MIDlet of the game. The no-argument constructor passes itself to C.cg, and the onGS
 * callback then builds the GameScreen, binds the Display, initialises MessageAlert and shows the
 * screen. onEx and destroyApp end the application.
 */
import cg.C;
import cg.CL;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * 第一个midlet
 */
public class Midlet extends MIDlet implements CL{
	public static Midlet instance;
	// 游戏主屏幕
	public GameScreen menu;
	public Display display;
	public boolean started;

	public void fucks() {
		started = true;
		show(menu);
	}

	public void fuckpau() {
	}

	public void fuckdes(boolean unconditional) {
		System.out.println("退出游戏");
		notifyDestroyed();
	}

	/**
	 * Does the same setup as fuck, but at construction time and without the C.cg call.
	 */
	public Midlet(int i) {
		instance = this;
		menu = new GameScreen();
		display = Display.getDisplay(this);
		MessageAlert.init(null, display);
	}

	public Midlet() {
		C.cg(this, this, 8, "shadow", true);
	}

	public void show(Displayable displayable) {
		display.setCurrent(displayable);
	}

	public void showMenu() {
		display.setCurrent(menu);
	}

	public void fuck() {
		instance = this;
		menu = new GameScreen();
		display = Display.getDisplay(this);
		MessageAlert.init(null, display);
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		C.pr(this);
		notifyDestroyed();
	}

	/**
	 * fuck must run before fucks, since fucks shows menu through the display that fuck assigns.
	 */
	public void onGS() {
		fuck();
		fucks();
	}

	/**
	 * 退出游戏
	 */
	public void onEx() {
		destroyApp(false);
		notifyDestroyed();
	}
}
