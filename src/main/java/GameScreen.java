/*
 * Runs the game's menu canvas: a background thread ticks about ten times a second while the screen
 * is shown and not paused, advancing the shared clock and arrow animation and asking for a
 * repaint. Key presses go to the handler of the current page. The page field picks both the paint
 * routine and the key handler: MENU lists the eight entries, and any other value is an index into
 * menuEntries. The constructor loads images before it reads their sizes, and reads the stored
 * records before it restores the sound level and avatar. Only then does it start the music and the
 * loop. The song, item and avatar pages share rowIndex, which is reset to 0 whenever a page opens.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * 游戏主屏幕: the main menu and the page of each menu entry, drawn by a frame loop of about ten
 * frames a second while the screen is shown.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
	// menuLabels indices of the menu entries, in menu order: 音乐 物品 头像 个人 系统 好友 关于 游戏结束
	public static final int[] menuEntries = { 8, 6, 3, 4, 5, 13, 15, 11 };

	// The page shown is MENU or the menu entry that opened it
	public static final int MENU = -1, SONGS = 0, ITEMS = 1, AVATAR = 2, PROFILE = 3, SETTINGS = 4,
			INVITE = 5, ABOUT = 6, EXIT = 7;

	// Soft key codes: the left one deletes a stored song, the right one returns to the menu
	public static final int LEFT_SOFT_KEY = -6, RIGHT_SOFT_KEY = -7;

	// The magic ids that the items page uses, one an item; MagicQueue plays and ends each of them
	public static final byte[] magicIds = { 6, 9, 12, 13 };

	public int page = MENU;

	public int menuIndex;

	// The row picked on a page: a song, a magic item or an avatar part
	public int rowIndex;

	public static int magicIconsWidth;

	public static int magicIconHeight;

	public static int digitsWidth;

	public static int arrowShift;

	private static int digitStripWidth;

	public Font font = Font.getDefaultFont();

	public int barInset;

	public int rowHeight;

	public int textColor = 0x000000;

	public int outlineColor = 0xffff00;

	public int arrowState;

	public Sprite coinSprite;

	public Image magicIcons, digitsImage, digitImage, levelDigits, checkImage, barHighImage,
			barLowImage, barEndImage, faceImage, lockImage, markImage, starImage, slotImage, iconImage;

	public UserProfile profile = new UserProfile();

	public MagicQueue magicQueue;

	public FaceAvatar avatar;

	public MagicItem[] magicItems = new MagicItem[MagicItem.count];

	public ShopItemCell[] songCells = new ShopItemCell[GameHelper.songNames.length];

	// Songs bought in this run; a bought song that is not stored is stored again free
	public boolean[] bought = new boolean[GameHelper.songNames.length];

	public SoundPlayer songPlayer;

	public ProgressCell levelCell;

	public TextBox phoneBox;

	public Command okCommand = new Command("确定", Command.OK, 1);

	public Command backCommand = new Command("返回", Command.BACK, 1);

	private IconOverlay[] menuOverlays = new IconOverlay[menuEntries.length];

	private boolean running = true;

	public GameScreen() {
		setFullScreenMode(true);
		slotImage = loadImage("/ui/slot.png");
		iconImage = loadImage("/ui/icons.png");
		magicIcons = loadImage("/ui/magic.png");
		digitsImage = loadImage("/ui/digits.png");
		digitImage = loadImage("/ui/digit.png");
		levelDigits = loadImage("/ui/level.png");
		checkImage = loadImage("/ui/check.png");
		barHighImage = loadImage("/ui/barhigh.png");
		barLowImage = loadImage("/ui/barlow.png");
		barEndImage = loadImage("/ui/barend.png");
		faceImage = loadImage("/ui/face.png");
		lockImage = loadImage("/ui/lock.png");
		markImage = loadImage("/ui/mark.png");
		starImage = loadImage("/ui/star.png");
		// These static sizes can only be read once the images above have loaded; each new
		// GameScreen sets them again.
		magicIconsWidth = magicIcons.getWidth();
		magicIconHeight = magicIcons.getHeight();
		digitsWidth = digitsImage.getWidth();
		digitStripWidth = levelDigits.getWidth();
		barInset = barHighImage.getWidth();
		rowHeight = barHighImage.getHeight();
		coinSprite = new Sprite("/ui/coin.sprite", "/ui/coin.png");
		for (int i = 0; i < menuOverlays.length; i++)
			menuOverlays[i] = new IconOverlay(this, i);
		for (int i = 0; i < songCells.length; i++)
			songCells[i] = new ShopItemCell(this, GameHelper.songNames[i], GameHelper.songLevels[i],
					GameHelper.songPrices[i], GameHelper.songCodes[i], GameHelper.songKeys[i],
					GameHelper.songFormats[i]);
		for (int i = 0; i < magicItems.length; i++)
			magicItems[i] = new MagicItem(this, false, i + 1, magicIds[i]);

		// loadRecords fills GameHelper.recordFields, which the next lines read: field 3 holds the
		// sound level, so it must parse as a number, and field 4 holds the saved avatar.
		GameHelper.loadRecords();
		GameSettings.soundLevel = Integer.parseInt(GameHelper.recordFields[3]);
		SongStore.loadSongs();
		magicQueue = new MagicQueue();
		avatar = new FaceAvatar(new Image[] { loadImage("/tx/face.png"), loadImage("/tx/mouth.png"),
				loadImage("/tx/eyes.png"), loadImage("/tx/hair.png"), loadImage("/tx/propex.png") });
		// An empty field 4 means no avatar was saved, and the avatar is left as its constructor
		// built it.
		if (!GameHelper.recordFields[4].equals(""))
			avatar.loadParams(GameHelper.recordFields[4]);
		MusicPlayer.preload(0);
		// Track 0 is loaded and looped the same way settingsKey restarts it when music is switched
		// back on.
		MusicPlayer.play(0, true);
		// The thread starts last, so run only ever sees fully built fields.
		new Thread(this).start();
	}

	/**
	 * On failure the name is printed and null is returned, so the caller's field stays null.
	 */
	private static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			System.out.println("can't load " + name);
			return null;
		}
	}

	/**
	 * Copies the resource one byte at a time until read returns -1, so the whole content ends up
	 * in memory.
	 */
	public static byte[] readResource(String name) throws IOException {
		InputStream in = GameScreen.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read())
			out.write(b);
		in.close();
		return out.toByteArray();
	}

	/**
	 * Keeps every field, empty ones too: "1&2&" gives "1", "2" and "".
	 */
	public static String[] split(String text, String separator) {
		Vector parts = new Vector();
		int start = 0;
		// Each separator found closes a field, and the search resumes just past it. The text after
		// the last separator is always added, so an empty text gives one empty field and "a&&b"
		// gives "a", "", "b".
		for (int end; (end = text.indexOf(separator, start)) != -1; start = end + separator.length())
			parts.addElement(text.substring(start, end));
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	public static long getTime() {
		return System.currentTimeMillis();
	}

	public static int getDigitStripWidth() {
		return digitStripWidth;
	}

	public void run() {
		while (running) {
			// While the screen is hidden or paused, the loop only sleeps, so currentTime,
			// tickCount and the arrows stop advancing.
			if (!GameHelper.paused && isShown()) {
				GameHelper.currentTime = getTime();
				GameHelper.tickCount++;
				// HelperTest shows isActionTimeout(1) turning true once more than 1000 ms have
				// passed and false on the next call, so arrowState flips between 0 and 1 about
				// once a second.
				if (GameHelper.isActionTimeout(1))
					arrowState = 1 - arrowState;
				// Cycles 0, 1, 2, 3, so arrows drawn at x - arrowShift or x + arrowShift creep
				// outward up to 3 px and then jump back.
				arrowShift = (arrowShift + 1) % 4;
				repaint();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void showNotify() {
		// Clears the pause whenever the canvas is shown again, for instance after the phone
		// TextBox or an alert.
		GameHelper.paused = false;
	}

	/**
	 * The toast's box: a bar of the given width with round caps 10 px wide on both sides.
	 */
	public static void drawMessageBox(Graphics graphics, int x, int y, int width) {
		// The height is the font height plus 12 px of padding. The box is width + 20 wide, so a
		// width of 100 gives a 120 px box whose caps lie outside the given width.
		int height = Font.getDefaultFont().getHeight() + 12;
		graphics.setColor(0xfff4c0);
		graphics.fillRoundRect(x, y, width + 20, height, 20, 20);
		graphics.setColor(0x804000);
		graphics.drawRoundRect(x, y, width + 20, height, 20, 20);
	}

	public void drawSlotFrame(Graphics graphics, int x, int y, byte frame) {
		// The slot strip holds square frames whose side is the image height; frame n starts at n *
		// size.
		int size = slotImage.getHeight();
		GameHelper.drawImageRegion(graphics, slotImage, frame * size, 0, size, size, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawIconImage(GameScreen owner, Graphics graphics, byte iconId, int x, int y) {
		// The icon strip is split into eight equal columns, one per menu entry. A 240 px strip
		// gives 30 px columns, and iconId 2 starts at x 60.
		int width = owner.iconImage.getWidth() / menuEntries.length;
		GameHelper.drawImageRegion(graphics, owner.iconImage, iconId * width, 0, width, owner.iconImage.getHeight(), 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void drawNumber(Graphics graphics, Image digits, int value, int x, int y, int digitWidth) {
		drawNumber(graphics, digits, value, x, y, digitWidth, false);
	}

	/**
	 * Draws value's digits left to right from a strip of ten glyphs, 0 to 9; a value of 0 is drawn
	 * only when drawZero is set.
	 */
	public void drawNumber(Graphics graphics, Image digits, int value, int x, int y, int digitWidth, boolean drawZero) {
		// Zero is skipped unless drawZero is set, which lets callers hide an empty count.
		if (value == 0 && !drawZero)
			return;
		String text = String.valueOf(value);
		for (int i = 0; i < text.length(); i++)
			GameHelper.drawImageRegion(graphics, digits, (text.charAt(i) - '0') * digitWidth, 0, digitWidth, digits.getHeight(), 0, x + i * digitWidth, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawLevel(GameScreen owner, Graphics graphics, int value, int x, int y) {
		// Level digits are a strip of ten glyphs, so each glyph is a tenth of its width; zero is
		// always drawn.
		owner.drawNumber(graphics, owner.levelDigits, value, x, y, digitStripWidth / 10, true);
	}

	/**
	 * A triangle of the given size in the current colour, pointing left, up, right or down for
	 * direction 0, 1, 2 or 3: its tip is that corner of a diamond, its base the two corners beside.
	 */
	public static void drawArrow(Graphics graphics, int x, int y, int size, int direction) {
		// The corners are left, top, right and bottom of a diamond 2 * size wide. The tip is
		// corner direction, and the base is the corners one step on and one step back. Direction 0
		// gives a tip at the left corner with top and bottom as the base, pointing left; direction
		// 2 gives a tip at the right corner, pointing right.
		int[] corner = { x, y + size, x + size, y, x + size * 2, y + size, x + size, y + size * 2 };
		int t = direction * 2, b = (direction + 1) % 4 * 2, c = (direction + 3) % 4 * 2;
		graphics.fillTriangle(corner[t], corner[t + 1], corner[b], corner[b + 1], corner[c], corner[c + 1]);
	}

	protected void paint(Graphics g) {
		// The screen is painted as a fixed 240 x 320 area whatever the device size.
		g.setClip(0, 0, 240, 320);
		g.setColor(0x203050);
		g.fillRect(0, 0, 240, 320);
		g.setFont(font);
		if (page == MENU) {
			for (int i = 0; i < menuEntries.length; i++) {
				// Menu rows are 38 px apart, with the label 10 px below its icon's top; the picked
				// entry gets icon frame 1 and yellow text.
				IconOverlay.drawIconOf(menuOverlays[i], g, 40, 8 + i * 38, (byte) (i == menuIndex ? 1 : 0));
				g.setColor(i == menuIndex ? 0xffff00 : 0xffffff);
				g.drawString(GameHelper.menuLabels[menuEntries[i]], 84, 18 + i * 38, Graphics.TOP | Graphics.LEFT);
			}
		} else {
			g.setColor(0xffffff);
			// The page number indexes menuEntries, which gives the title label.
			g.drawString(GameHelper.menuLabels[menuEntries[page]], 120, 4, Graphics.TOP | Graphics.HCENTER);
			if (page == SONGS)
				paintSongs(g);
			else if (page == ITEMS)
				paintItems(g);
			else if (page == AVATAR)
				paintAvatar(g);
			else if (page == PROFILE)
				paintProfile(g);
			else if (page == SETTINGS)
				paintSettings(g);
			else
				paintLines(g, page == INVITE ? new String[] { GameHelper.inviteText, GameHelper.coinRewardText,
						GameHelper.enterPhoneText, GameHelper.notifyFriendText, GameHelper.smsNoticeText,
						GameHelper.downloadUrlText } : GameHelper.developerInfo);
		}
		magicQueue.render(g);
		// The clip is set again after magicQueue.render, so the toast can cover the whole screen
		// whatever clip render leaves behind.
		g.setClip(0, 0, 240, 320);
		GameHelper.drawMessage(g);
	}

	private void paintLines(Graphics g, String[] lines) {
		g.setColor(0xffffff);
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], 120, 40 + i * 22, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		// Soft keys are matched on the raw code before getGameAction. The right one returns to the
		// menu from any page; the left one does something only on the song page.
		if (keyCode == RIGHT_SOFT_KEY) {
			page = MENU;
		} else if (keyCode == LEFT_SOFT_KEY) {
			if (page == SONGS)
				deleteSong(rowIndex);
		} else {
			int action = getGameAction(keyCode);
			if (page == MENU)
				menuKey(action);
			else if (page == SONGS)
				songsKey(action);
			else if (page == ITEMS)
				itemsKey(action);
			else if (page == AVATAR)
				avatarKey(action);
			else if (page == SETTINGS)
				settingsKey(action);
			else if (page == INVITE && action == FIRE)
				openPhoneBox();
		}
		// Repainting at once shows the change without waiting up to 100 ms for the next tick.
		repaint();
	}

	private void menuKey(int action) {
		if (action == UP) {
			// Adding the length before the modulo keeps the index non-negative: UP from entry 0
			// gives (0 + 8 - 1) % 8 = 7.
			menuIndex = (menuIndex + menuEntries.length - 1) % menuEntries.length;
		} else if (action == DOWN) {
			menuIndex = (menuIndex + 1) % menuEntries.length;
		} else if (action == FIRE) {
			rowIndex = 0;
			// Game over stops the music and clears running, so run exits after its current sleep,
			// then ends the MIDlet; page is left unchanged.
			if (menuIndex == EXIT) {
				MusicPlayer.stop();
				running = false;
				Midlet.instance.onEx();
			} else {
				page = menuIndex;
			}
			// levelCell is rebuilt on every visit so it matches profile.level at that moment, and
			// paintProfile relies on it being set. profile.level must index levelTitles.
			if (page == PROFILE)
				levelCell = new ProgressCell(this, GameHelper.levelTitles[profile.level], profile.level,
						GameHelper.levelTitles.length, 1);
		}
	}

	// Moves rowIndex within count rows, one step back or on
	private void moveRow(int count, int step) {
		// Adding count first keeps a step of -1 non-negative: row 0 of 4 moves to (0 + 4 - 1) % 4
		// = 3, and row 3 with +1 wraps to 0.
		rowIndex = (rowIndex + count + step) % count;
	}

	// 音乐: the slot of storedSongNames that holds song i, or -1
	public int songSlot(int i) {
		for (int slot = 0; slot < GameHelper.storedSongNames.length; slot++) {
			// Songs match stored entries by name, and the first matching slot wins.
			if (GameHelper.songNames[i].equals(GameHelper.storedSongNames[slot]))
				return slot;
		}
		return -1;
	}

	// 2 stored, 1 bought in this run but not stored, 0 for sale
	public int songMode(int i) {
		return songSlot(i) != -1 ? 2 : bought[i] ? 1 : 0;
	}

	private void paintSongs(Graphics g) {
		coinSprite.paint(g, 150, 90);
		// Coins are kept as a string and parsed on each frame, so profile.coins must always hold a
		// number.
		drawNumber(g, digitImage, Integer.parseInt(profile.coins), 166, 93, 5, true);
		for (int i = 0; i < songCells.length; i++) {
			songCells[i].drawItem(g, 2, 115 + i * 24, songMode(i), i == rowIndex);
			ShopItemCell.updateScrollOf(songCells[i], i == rowIndex);
		}
	}

	private void songsKey(int action) {
		if (action == UP || action == DOWN) {
			moveRow(songCells.length, action == UP ? -1 : 1);
		} else if (action == FIRE) {
			if (songMode(rowIndex) == 2)
				playSong(rowIndex);
			else
				buySong(rowIndex);
		}
	}

	/**
	 * A song for sale costs its price; a bought one that is not stored is stored again free. The
	 * coins are taken only when the song is stored.
	 */
	private void buySong(int i) {
		ShopItemCell cell = songCells[i];
		// A song bought in this run costs 0 to store again. With 50 coins and a price of 30, the
		// song is stored and 20 are left; with 20 coins, the no-coins toast shows and nothing
		// changes.
		int price = bought[i] ? 0 : ShopItemCell.quantityOf(cell);
		int coins = Integer.parseInt(profile.coins);
		if (coins < price) {
			GameHelper.showMessage(GameHelper.noCoinsText);
			return;
		}
		try {
			// The bytes come from the same /sound/tag.tooltip path that playSong builds. A result
			// of -1 from addSong, or an IOException, leaves coins and bought untouched.
			if (SongStore.addSong(GameHelper.songNames[i], readResource("/sound/" + cell.tag + "." + cell.tooltip)) == -1) {
				GameHelper.showMessage(GameHelper.songBuyFailText);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		profile.coins = String.valueOf(coins - price);
		bought[i] = true;
		GameHelper.showMessage(GameHelper.songBuyOkText);
	}

	private void playSong(int i) {
		// Closing the previous player first means only one song plays at a time.
		if (songPlayer != null)
			songPlayer.close();
		songPlayer = new SoundPlayer("/sound/" + songCells[i].tag + "." + songCells[i].tooltip, "audio/midi");
		// The player's data is replaced by the stored copy. This is only called in mode 2, so
		// songSlot returns a real slot; the volume runs 0 to 90.
		songPlayer.data = SongStore.readSong(songSlot(i));
		songPlayer.loadPlayer(false);
		songPlayer.setVolume(GameSettings.soundLevel * 10);
		songPlayer.play();
	}

	private void deleteSong(int i) {
		// Only a stored song can be deleted. After a successful delete it is marked bought, so
		// storing it again costs nothing.
		if (songMode(i) == 2 && SongStore.deleteSong(songSlot(i)))
			bought[i] = true;
	}

	// 物品: the four items in a row; while a magic plays, its icon, its seconds left and its sprites
	private void paintItems(Graphics g) {
		for (int i = 0; i < magicItems.length; i++) {
			// marked is recomputed on every frame from the static selectedIndex, so only the last
			// item used is marked.
			magicItems[i].marked = i == MagicItem.selectedIndex;
			magicItems[i].draw(g, 30 + i * 50, 40);
		}
		g.setColor(0xffff00);
		// Item columns are 50 px apart. The frame sits 2 px outside the icon, whose width is a
		// levelCap share of the magic strip.
		g.drawRect(28 + rowIndex * 50, 38, magicIconsWidth / MagicItem.levelCap + 3, magicIconHeight + 3);
		g.setColor(0xffffff);
		g.drawString(MagicItem.titles[rowIndex] + MagicItem.prices[rowIndex], 120, 80, Graphics.TOP | Graphics.HCENTER);
		g.drawString(MagicItem.descriptions[rowIndex], 120, 102, Graphics.TOP | Graphics.HCENTER);
		int magic = magicQueue.getMagic();
		// While a magic plays, its item's icon is found by matching the id in magicIds. MagicTest
		// shows getMagic returning -1 once it has ended.
		if (magic != magicQueue.emptySlot) {
			for (int i = 0; i < magicIds.length; i++) {
				if (magicIds[i] == magic)
					magicItems[i].draw(g, 100, 140);
			}
			if (MagicQueue.timeLeft >= 0)
				drawNumber(g, digitsImage, (int) (MagicQueue.timeLeft / 1000), 130, 148, digitsWidth / 10, true);
			Sprite hongguang = magicQueue.getHongguangSprite();
			// The glow animation advances one frame per paint, and fading is cleared once it is
			// done, so it plays once at the repaint rate.
			if (magicQueue.fading) {
				hongguang.paint(g, 120, 230);
				if (hongguang.isAnimationDone())
					magicQueue.fading = false;
				else
					hongguang.nextFrame();
			}
			if (magicQueue.isLocked())
				magicQueue.getTuoguanSprite().paint(g, 120, 280);
		}
	}

	private void itemsKey(int action) {
		if (action == LEFT || action == RIGHT) {
			moveRow(magicItems.length, action == LEFT ? -1 : 1);
		} else if (action == FIRE) {
			MagicItem.selectedIndex = rowIndex;
			// The magic is queued by id with its title; MagicTest shows a second magic waiting
			// until the first ends.
			magicQueue.addMagic(magicIds[rowIndex], MagicItem.titles[rowIndex]);
		}
	}

	// 头像: the avatar, and each part's number and frame with the picked part between arrows
	private void paintAvatar(Graphics g) {
		avatar.draw(g, 100, 30, true);
		for (int part = 0; part < avatar.values.length; part++) {
			// Part rows are 22 px apart from y 170: the part number is on the left and its frame
			// value on the right, with arrows around the picked row.
			int y = 170 + part * 22;
			g.setColor(part == rowIndex ? 0xffff00 : 0xffffff);
			drawNumber(g, digitsImage, part, 80, y, digitsWidth / 10, true);
			drawNumber(g, digitsImage, avatar.values[part], 140, y, digitsWidth / 10, true);
			if (part == rowIndex) {
				drawArrow(g, 120 - arrowShift, y, 4, 0);
				drawArrow(g, 160 + arrowShift, y, 4, 2);
			}
		}
	}

	private void avatarKey(int action) {
		if (action == UP || action == DOWN) {
			moveRow(avatar.values.length, action == UP ? -1 : 1);
		} else if (action == LEFT) {
			avatar.previousFrame(rowIndex);
		} else if (action == RIGHT) {
			avatar.nextFrame(rowIndex);
		} else if (action == FIRE) {
			byte[] values = avatar.getValues();
			String fields = "";
			for (int i = 0; i < values.length; i++)
				fields += values[i] + "&";
			GameHelper.recordFields[4] = fields;
			GameHelper.setRecords(GameHelper.recordFields);
			GameHelper.showMessage(GameHelper.profileSaveOkText);
		}
	}

	// 个人
	private void paintProfile(Graphics g) {
		// AvatarTest shows that hatFrame equals part 5's value after a reload.
		avatar.drawWithHat(g, 30, 30, avatar.hatFrame);
		g.setColor(0xffffff);
		g.drawString(profile.nickname, 100, 40, Graphics.TOP | Graphics.LEFT);
		g.drawString(profile.zodiac, 100, 62, Graphics.TOP | Graphics.LEFT);
		g.drawString("胜 " + profile.wins + "  负 " + profile.losses, 100, 84, Graphics.TOP | Graphics.LEFT);
		coinSprite.paint(g, 100, 110);
		drawNumber(g, digitImage, Integer.parseInt(profile.coins), 116, 113, 5, true);
		g.drawString(profile.signature, 120, 150, Graphics.TOP | Graphics.HCENTER);
		// The bar is drawn with level + 1, and its scroll advances on every frame while the page
		// is shown.
		ProgressCell.drawBarOf(levelCell, g, 4, 200, profile.level + 1);
		ProgressCell.updateScrollOf(levelCell, true);
	}

	// 系统: the sound level between arrows, and the music icon with a check while music is on
	private void paintSettings(Graphics g) {
		g.setColor(0xffff00);
		drawArrow(g, 80 - arrowShift, 60, 4, 0);
		drawLevel(this, g, GameSettings.soundLevel, 116, 60);
		drawArrow(g, 150 + arrowShift, 60, 4, 2);
		// SONGS (0) is the music entry's icon column.
		drawIconImage(this, g, (byte) SONGS, 90, 110);
		g.drawRect(130, 114, 14, 14);
		if (MusicPlayer.enabled)
			g.drawImage(checkImage, 132, 116, Graphics.TOP | Graphics.LEFT);
	}

	private void settingsKey(int action) {
		if (action == LEFT || action == RIGHT) {
			// The level is clamped to 0 to 9: RIGHT at 9 stays 9 and LEFT at 0 stays 0. The
			// player's volume changes only while music plays, but the level is stored every time.
			GameSettings.soundLevel = Math.max(0, Math.min(9, GameSettings.soundLevel + (action == LEFT ? -1 : 1)));
			if (MusicPlayer.playing)
				MusicPlayer.setVolume(GameSettings.soundLevel * 10);
			GameHelper.recordFields[3] = String.valueOf(GameSettings.soundLevel);
			GameHelper.setRecords(GameHelper.recordFields);
		} else if (action == FIRE) {
			// Turning music back on reloads and loops track 0, while turning it off stops the
			// player.
			MusicPlayer.enabled = !MusicPlayer.enabled;
			if (MusicPlayer.enabled) {
				MusicPlayer.preload(0);
				MusicPlayer.play(0, true);
			} else {
				MusicPlayer.stop();
			}
		}
	}

	// 好友: the friend's number is typed in a TextBox
	private void openPhoneBox() {
		// The box takes up to 20 characters under the phone-number constraint, and its commands
		// come back to commandAction.
		phoneBox = new TextBox(GameHelper.enterPhoneText, "", 20, TextField.PHONENUMBER);
		phoneBox.addCommand(okCommand);
		phoneBox.addCommand(backCommand);
		phoneBox.setCommandListener(this);
		Midlet.instance.show(phoneBox);
	}

	public void commandAction(Command command, Displayable displayable) {
		// The menu is shown again for either command. OK then sends the invite text to the typed
		// number: success shows a toast and failure an alert, which InviteTest sees for an empty
		// number.
		Midlet.instance.showMenu();
		if (command == okCommand) {
			GameHelper.phoneInput = phoneBox.getString();
			if (GameHelper.sendSms(GameHelper.inviteText, GameHelper.phoneInput))
				GameHelper.showMessage(GameHelper.recommendOkText);
			else
				MessageAlert.showMessage(GameHelper.recommendFailText);
		}
	}
}
