/*
 * Exercises the invite page from key press to SMS. It types into the phone TextBox, fires OK and
 * captures what sending prints. It also checks the alert for an empty number, the back command,
 * and that every about line is drawn.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InviteTest {
	private static String sendTo(GameScreen screen, String number) throws Exception {
		Game.open(screen, GameScreen.INVITE);
		Game.press(screen, Canvas.FIRE);
		assertSame(screen.phoneBox, Game.current());
		screen.phoneBox.setString(number);
		// System.out is swapped to capture what sendSms prints and is restored even if
		// commandAction throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			screen.commandAction(screen.okCommand, screen.phoneBox);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void inviteReachesTheSmsStandInWithNumberAndText() throws Exception {
		GameScreen screen = Game.start();
		String sms = sendTo(screen, "13800138000");
		assertTrue(sms.contains("sms://13800138000: " + GameHelper.inviteText));
		assertEquals("13800138000", GameHelper.phoneInput);
		assertEquals(GameHelper.recommendOkText, GameHelper.toastMessage);
		assertSame(screen, Game.current());
	}

	@Test
	public void emptyNumberBringsTheAlertAndBackSendsNothing() throws Exception {
		GameScreen screen = Game.start();
		// The number stays "" from this failed send, which the last assertion relies on after
		// back.
		assertFalse(sendTo(screen, "").contains("SMS to"));
		assertTrue(Game.current() instanceof MessageAlert);
		assertTrue(GameHelper.paused);
		// The page is still INVITE, so FIRE opens a new phone box, which back then dismisses
		// without sending.
		Game.press(screen, Canvas.FIRE);
		screen.phoneBox.setString("13800138000");
		screen.commandAction(screen.backCommand, screen.phoneBox);
		assertSame(screen, Game.current());
		assertEquals("", GameHelper.phoneInput);
	}

	@Test
	public void aboutShowsEveryDeveloperInfoLine() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.ABOUT);
		// Clearing the toast keeps the message box from covering the lines being sampled.
		GameHelper.toastMessage = "";
		Image frame = Game.frame(screen);
		for (int line = 0; line < GameHelper.developerInfo.length; line++) {
			boolean drawn = false;
			// Each line is seen as drawn if any pixel in its 18 px band differs from the
			// background colour.
			for (int y = 40 + line * 22; y < 58 + line * 22; y++)
				for (int x = 0; x < 240; x++)
					drawn |= Game.pixel(frame, x, y) != 0x203050;
			assertTrue(GameHelper.developerInfo[line], drawn);
		}
	}
}
