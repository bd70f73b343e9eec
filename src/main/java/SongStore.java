/*
 * Keeps songs in three record stores that stay in step through slot indexes of the GameHelper
 * arrays. "slog11" holds one record of raw bytes per song. "slogname11" holds one record with
 * every name, and "slogname11id" holds one record with every data record id. A "*" name and an id
 * of 0 mark a free slot. loadSongs has to run first to fill the arrays. addSong, deleteSong and
 * readSong then open and close the stores they need, and they rewrite the name and id records
 * after each change.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class SongStore {

	// 对应的已保存的歌曲名和声音数据的对应
	private static RecordStore dataStore = null;
	private static RecordStore nameStore = null;
	public byte[] nameBuffer = new byte[20];
	public byte[] idBuffer = new byte[20];
	public static RecordStore idStore;

	/**
	 * 歌曲读取方法
	 */
	public static void loadSongs() {
		try {
			// Marks every slot free first, so any slot that a short or missing name record doesn't
			// cover is still "*" after loadNames.
			for (int i = 0; i < GameHelper.storedSongNames.length; i++) {
				GameHelper.storedSongNames[i] = "*";
			}
			// 存储记录的
			dataStore = RecordStore.openRecordStore("slog11",
					true);
			// 歌曲名称记录的
			nameStore = RecordStore.openRecordStore("slogname11",
					true);
			// loadNames fills and returns this same array, or leaves it as reset when the name
			// store has no record yet.
			GameHelper.storedSongNames = loadNames();
			loadIds();
			for (byte i = 0; i < GameHelper.storedSongNames.length; i++) {
				System.out.println("MUSIC_NAMWE[" + i + "]="
						+ GameHelper.storedSongNames[i]);
				System.out.println("MUSIC_ID[" + i + "]="
						+ GameHelper.storedSongIds[i]);
			}
			System.out.println("读取原有歌曲名称成功");
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// Runs even after a failure; loadIds closes idStore on its own normal paths.
		closeStores();

	}

	/**
	 * Closes the stores but doesn't null the fields, so the null checks in deleteSong still pass
	 * after loadSongs has run once.
	 */
	public static void closeStores() {
		if (dataStore != null) {
			try {
				dataStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		if (nameStore != null) {
			try {
				nameStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Touches the data store only when an earlier call has assigned dataStore. It reopens the
	 * store because closeStores leaves it closed.
	 */
	public static boolean deleteSong(int id) {
		if (dataStore != null) {
			try {
				dataStore = RecordStore.openRecordStore(
						"slog11", true);
				// storedSongIds holds the record id in the data store; 0 means the slot is empty,
				// since record ids start at 1.
				if (GameHelper.storedSongIds[id] == 0) {
					System.out.println("删除失败");
					dataStore.closeRecordStore();
					return false;
				} else {
					System.out.println("删除Const.MUSIC_ID[" + id + "]="
							+ GameHelper.storedSongIds[id]);
					System.out.println("rs.getSizeAvailable()="
							+ dataStore.getSizeAvailable());
					System.out.println("rs.getSize()=" + dataStore.getSize());
					dataStore.deleteRecord(GameHelper.storedSongIds[id]);
					System.out.println("rs.getSizeAvailable()="
							+ dataStore.getSizeAvailable());
					System.out.println("rs.getSize()=" + dataStore.getSize());
					dataStore.closeRecordStore();
				}
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
				return false;
			} catch (RecordStoreException e) {
				e.printStackTrace();
				closeStores();
				return false;
			}
			// Cleared only after the record is deleted, so a failed delete leaves the slot as it
			// was.
			GameHelper.storedSongIds[id] = 0;
		}
		if (nameStore != null) {
			GameHelper.storedSongNames[id] = "*";
			saveNames(GameHelper.storedSongNames);
			GameHelper.storedSongSizes[id] = 0;
		}
		// 重新保存id数据
		saveIds();
		return true;
	}

	/**
	 * 保存歌曲: the bytes go into a new record of the data store, the name into the first "*" slot
	 * of storedSongNames, the record id into storedSongIds and the length into storedSongSizes.
	 * 
	 * @return the slot, or -1 when no slot is free or the store fails
	 */
	public static int addSong(String name, byte[] data) {
		int slot = -1;
		// Scanning downward and overwriting slot on each hit leaves the lowest free index. For
		// names {"a","*","b","*"}, slot becomes 3, then 1.
		for (int i = GameHelper.storedSongNames.length - 1; i >= 0; i--) {
			if ("*".equals(GameHelper.storedSongNames[i])) {
				slot = i;
			}
		}
		if (slot == -1) {
			return slot;
		}
		try {
			dataStore = RecordStore.openRecordStore("slog11", true);
			// Record ids from addRecord start at 1, so a stored id never equals the 0 that marks
			// an empty slot.
			GameHelper.storedSongIds[slot] = dataStore.addRecord(data, 0,
					data.length);
			dataStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return -1;
		}
		// Name and size are set only after the record is stored, so a failed add leaves the arrays
		// unchanged.
		GameHelper.storedSongNames[slot] = name;
		GameHelper.storedSongSizes[slot] = data.length;
		saveNames(GameHelper.storedSongNames);
		saveIds();
		return slot;
	}

	/**
	 * 读取歌曲: the stored bytes of the song in the slot, or null when they can't be read
	 */
	public static byte[] readSong(int id) {
		try {
			dataStore = RecordStore.openRecordStore("slog11", true);
			// An empty slot holds id 0, which getRecord rejects with a RecordStoreException
			// subclass, so the method then returns null.
			byte[] data = dataStore.getRecord(GameHelper.storedSongIds[id]);
			dataStore.closeRecordStore();
			return data;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存歌曲名
	 * 
	 * @param names
	 *            歌曲名称数组
	 * @return 返回保存的ID
	 */
	public static int saveNames(String[] names) {
		// 返回保存的ID
		int id = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream daos = new DataOutputStream(baos);
		try {
			nameStore = RecordStore.openRecordStore("slogname11",
					true);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		try {
			// Names are written in slot order with writeUTF, each with a two-byte length prefix.
			// loadNames reads them back in the same order.
			for (byte i = 0; i < names.length; i++) {
				daos.writeUTF(names[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] buffer = baos.toByteArray();
		try {
			// The store keeps a single record. The first save adds it, and later saves overwrite
			// the record that the enumeration yields first.
			if (nameStore.getNumRecords() == 0) {
				id = nameStore.addRecord(buffer, 0, buffer.length);
			} else {
				id = nameStore.enumerateRecords(null, null, false)
						.nextRecordId();
				nameStore.setRecord(id, buffer, 0, buffer.length);
			}
			nameStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 保存ID
	 * 
	 * @return 返回保存的ID
	 */
	public static int saveIds() {
		// 返回保存的ID
		int id = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream daos = new DataOutputStream(baos);
		try {
			idStore = RecordStore.openRecordStore(
					"slogname11id", true);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		try {
			// 每个ID写入4个字节
			for (byte i = 0; i < GameHelper.storedSongIds.length; i++) {
				// Four bytes per slot, so an array of 10 ids gives a 40-byte record that loadIds
				// reads back with readInt.
				daos.writeInt(GameHelper.storedSongIds[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] buffer = baos.toByteArray();
		try {
			// Same single-record scheme as saveNames, applied to the id store.
			if (idStore.getNumRecords() == 0) {
				id = idStore.addRecord(buffer, 0, buffer.length);
			} else {
				id = idStore.enumerateRecords(null, null, false)
						.nextRecordId();
				idStore.setRecord(id, buffer, 0, buffer.length);
			}
			idStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return id;
	}

	public static int[] loadIds() {
		RecordEnumeration re;
		try {
			idStore = RecordStore.openRecordStore(
					"slogname11id", true);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		try {
			// With no record saved yet, the array is returned unchanged.
			if (idStore.getNumRecords() == 0) {
				idStore.closeRecordStore();
				return GameHelper.storedSongIds;
			} else {
				re = idStore.enumerateRecords(null, null, false);
				ByteArrayInputStream bais = new ByteArrayInputStream(
						idStore.getRecord(re.nextRecordId()));
				DataInputStream data_in = new DataInputStream(bais);
				for (byte i = 0; i < GameHelper.storedSongIds.length; i++) {
					// If the record holds fewer ids than the array, readInt throws, and the
					// remaining slots keep their earlier values.
					GameHelper.storedSongIds[i] = data_in.readInt();
				}
				data_in.close();
				data_in = null;
				idStore.closeRecordStore();
				return GameHelper.storedSongIds;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return GameHelper.storedSongIds;
		}
	}

	public static String[] loadNames() {
		RecordEnumeration re;
		try {
			nameStore = RecordStore.openRecordStore("slogname11",
					true);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		try {
			if (nameStore.getNumRecords() == 0) {
				nameStore.closeRecordStore();
				return GameHelper.storedSongNames;
			} else {
				re = nameStore.enumerateRecords(null, null, false);
				ByteArrayInputStream bais = new ByteArrayInputStream(
						nameStore.getRecord(re.nextRecordId()));
				DataInputStream data_in = new DataInputStream(bais);
				// Reads exactly one string per slot. A shorter record ends with an exception, and
				// the remaining slots keep the "*" that loadSongs set.
				for (byte i = 0; i < GameHelper.storedSongNames.length; i++) {
					GameHelper.storedSongNames[i] = data_in.readUTF();
				}
				data_in.close();
				data_in = null;
				nameStore.closeRecordStore();
				return GameHelper.storedSongNames;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return GameHelper.storedSongNames;
		}
	}
}
