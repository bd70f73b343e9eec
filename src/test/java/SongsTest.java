/*
 * Exercises the song shop through the Game harness with a million coins. Each test fires on a row,
 * then checks the coins, the toast, the row's mode and the stored-song tables that SongStore reads
 * back.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class SongsTest {
	private GameScreen screen;

	@Before
	public void openSongs() throws Exception {
		screen = Game.start();
		Game.open(screen, GameScreen.SONGS);
		screen.profile.coins = "1000000";
	}

	/**
	 * A fire press only takes effect once a frame has run, so every purchase or play goes through
	 * this helper.
	 */
	private void fireOnRow(int row) {
		screen.rowIndex = row;
		Game.press(screen, Canvas.FIRE);
		Game.frame(screen);
	}

	@Test
	public void buyingStoresTheSongWhichIsReadBackAfterLoading() throws Exception {
		fireOnRow(0);
		// Row 0 costs 150: 1000000 - 150 = 999850.
		assertEquals("999850", screen.profile.coins);
		assertEquals(GameHelper.songBuyOkText, GameHelper.toastMessage);
		assertEquals(2, screen.songMode(0));
		byte[] song = GameScreen.readResource("/sound/1001.mid");
		int slot = screen.songSlot(0);
		assertEquals(song.length, GameHelper.storedSongSizes[slot]);
		// Clearing the in-memory slot table makes loadSongs rebuild the names from the record
		// store rather than keep them from memory.
		for (int i = 0; i < GameHelper.storedSongNames.length; i++) {
			GameHelper.storedSongNames[i] = null;
			GameHelper.storedSongIds[i] = 0;
		}
		SongStore.loadSongs();
		assertEquals(GameHelper.songNames[0], GameHelper.storedSongNames[slot]);
		assertArrayEquals(song, SongStore.readSong(slot));
	}

	@Test
	public void songWithARecordIdAbove255IsReadBackAfterLoading() throws Exception {
		// Adding and deleting throwaway records pushes the next record ID past 300, so the bought
		// song gets an ID that does not fit in one byte.
		RecordStore store = RecordStore.openRecordStore("slog11", true);
		while (store.getNextRecordID() <= 300)
			store.deleteRecord(store.addRecord(new byte[1], 0, 1));
		store.closeRecordStore();
		fireOnRow(4);
		int slot = screen.songSlot(4);
		SongStore.loadSongs();
		assertArrayEquals(GameScreen.readResource("/sound/aliali.mid"), SongStore.readSong(slot));
	}

	@Test
	public void storedSongPlaysAndDeletedSongIsStoredAgainFree() throws Exception {
		fireOnRow(3);
		fireOnRow(3);
		assertArrayEquals(GameScreen.readResource("/sound/ladef.mid"), screen.songPlayer.data);
		int slot = screen.songSlot(3);
		// Deleting sets the slot to "*" with ID 0 and drops the row to mode 1; firing again stores
		// it with no further charge.
		Game.press(screen, GameScreen.LEFT_SOFT_KEY);
		assertEquals("*", GameHelper.storedSongNames[slot]);
		assertEquals(0, GameHelper.storedSongIds[slot]);
		assertEquals(1, screen.songMode(3));
		fireOnRow(3);
		assertEquals(2, screen.songMode(3));
		assertEquals("999850", screen.profile.coins);
	}

	@Test
	public void tooFewCoinsBuyNothing() {
		screen.profile.coins = "149";
		fireOnRow(1);
		assertEquals(GameHelper.noCoinsText, GameHelper.toastMessage);
		assertEquals(0, screen.songMode(1));
		assertEquals("149", screen.profile.coins);
	}

	@Test
	public void fullStoreFailsAndChargesNothing() {
		// With every slot marked "x" the store looks full; the names are put back before the
		// asserts so a failing check cannot leave the shared static table full.
		String[] names = (String[]) GameHelper.storedSongNames.clone();
		for (int i = 0; i < GameHelper.storedSongNames.length; i++)
			GameHelper.storedSongNames[i] = "x";
		fireOnRow(2);
		System.arraycopy(names, 0, GameHelper.storedSongNames, 0, names.length);
		assertEquals(GameHelper.songBuyFailText, GameHelper.toastMessage);
		assertEquals(0, screen.songMode(2));
		assertEquals("1000000", screen.profile.coins);
	}
}
