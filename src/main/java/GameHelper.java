/*
 * Shared static state and helpers for a MIDP application: text and menu tables, on-screen message
 * and action timers, drawing helpers, a random and sort routine, RMS persistence of the strings in
 * recordFields, and SMS sending. The timer checks do not read the clock; they compare currentTime
 * against start stamps set by showMessage and resetActionTimer. Saved data flows from loadRecords
 * through readRecords into recordFields, and from setRecords through writeRecords back to a record
 * store that keeps a single record. Every member is static, so all callers share one copy of this
 * state.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class GameHelper {
	
	public static byte flagByte = 0;
	
	public static byte letterSpacing = 4;

	public static byte maskByte = 91;
	
	public static int tickCount = 0;

	public static int[] valueTable;
	
    public static String lastText = "";
    
    public static boolean dirty = false;

	public static boolean paused;

	public static boolean ready = true;

	public static boolean busy = false;
    
    public static byte[] dataBlockA = {1, 0, 2};

	public static byte[] dataBlockB = {0, 1, 2};
    
    public static byte[] dataBlockC = {2, 0};
    
    public static String userName = null;
    public static String userPassword = null;
    public static String friendName = null;

public static String sessionToken = null;
    
    public static boolean soundOn = false;

	public static boolean vibrateOn = false;
    
    public static String searchText = "";
    
    public static String nickInput = "";
    
    public static String phoneInput = "";
	
	public static boolean loggedIn = false;
    
    public static String pendingText = "";
    
    public static int selectedIndex = 0;
	
	/**
	 * Three counters, all zero at class load.
	 */
	public static int[] slotCounts = new int[3];
    
    public static String inviteText = "想和你的好友一起玩吗！" ;	
	public static String coinRewardText = "想免费获得50乐币吗";
	public static String enterPhoneText = "将好友的手机号码填入";
	public static String notifyFriendText = "你的好友将会收到一条"; 
	public static String smsNoticeText = "短息，附带我们游戏的" ; 
	public static String downloadUrlText = "下载地址！" ;
	public static String toastMessage = "";	
	public static String noReadyText = "还有用户没有准备";
    
    public static String selfChoiceText= "您选择的是自己";
	public static String gameStartedText= "游戏已经开始";
	public static String itemLimitText = "最多只能拥有99个道具"; 
	public static String noCoinsText = "您没有足够的乐币"; 	
	public static String wrongPasswordText = "帐号密码错误";
	public static String alreadyLoggedText = "帐号已登录";
	public static String queryFailText = "查询资料失败";
	public static String friendExistsText = "已经添加了此好友";
	public static String addFriendOkText = "添加好友成功";
	public static String loggedElsewhereText = "你的帐号已在别处登陆"; 
	public static String deleteFriendOkText = "删除好友成功";
	public static String deleteFriendFailText = "删除好友失败";
	public static String friendOfflineText = "好友没有登陆";
	public static String seatTakenText = "座位上有人";	
    public static String gameBeganText = "游戏已经开始";
	public static String songBuyOkText = "歌曲购买成功";
	public static String songBuyFailText = "歌曲购买失败"; 	
	public static String oldPasswordWrongText = "原始密码错误";
	public static String profileSaveOkText = "资料修改成功";
	public static String profileSaveFailText = "资料修改失败"; 
	public static String rankFailText = "得到排行榜失败";
	public static String recommendFailText = "推荐好友失败";
	public static String recommendOkText = "推荐好友成功";
	public static String alreadyRecommendedText = "该好友已经推荐过了"; 
	public static String levelUpText ="恭喜您升级了";
	
	/**
	 * Two fixed labels; the array is final, but its elements can still be reassigned.
	 */
	public static final String[] chatChannelNames = { "聊天室", "私聊" };
	
     public static String fieldSeparator =  "&&&" ;
    
    public static String maxItemCountText = "999" ;
    
    public static String maxCoinCountText = "9999" ;
	
	public static int listItemHeight = 20;
    
    public static String[] zodiacNames = { 
    "无", "魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
    "天秤座", "天蝎座", "射手座" };    
	
	public static String[] levelTitles = { 
	"初来乍到",	
	"小小达人",	
	"业余达人",	
	"职业达人",	
	"明星达人",	
	"乐坛达人",	
	"天使达人",	
	"至尊达人",	
	"无敌达人",
	"呼风唤雨"
	};
    
    public static String[] cityNames;

public static String[] schoolNames;

public static String[] hobbyNames;
	

	public static int panelX = 46;

	public static int panelY = 120;
   

	public static int panelWidth = 194;

public static String statusText = "";    	

	
	
	public static final String[] developerInfo = {
			"开发商：","示例工作室",
			"运营商：","示例运营","样板网络公司","客服电话：","000-00000000",
			"客服邮箱：", "support@studio", ".example" }; 
	
	
    public static final String[] menuLabels = {
            "公告", "信息", "达人榜", "头像", "个人", "系统", "物品", "信息2", "音乐", "物品2",
            "充值", "游戏结束", "游戏结束", "好友", "帮助", "关于" };
	    
	/**
	 * These initializers read menuLabels, so menuLabels must stay declared above them; moving it
	 * below is an illegal forward reference. The entries are the same String objects held in
	 * menuLabels.
	 */
	public static final String[] menuHeaderLabels = { 	
    menuLabels[3],//头像
    menuLabels[4], //个人
    };

	
    /**
     * A shared array with zero rows, so iterating over it does nothing.
     */
    public static final int[][] emptyRanks = new int[0][0];

	
	public static final String itemMenuLabels[] = {
            menuLabels[6],
            menuLabels[7] };

    public static final String musicMenuLabels[] = {
            menuLabels[9],
            menuLabels[8] };

    public static final String profileMenuLabels[] = {
            menuLabels[3],
            menuLabels[4],
            menuLabels[5] };
 

    public static final String announceMenuLabels[] = {
            menuLabels[0],
            menuLabels[2]
            };
 
    public static final String helpMenuLabels[] = { menuLabels[14] };
    public static final String aboutMenuLabels[] = { menuLabels[15] };    
    public static final String systemMenuLabels[] = { menuLabels[5] };
	
	
	/**
	 * Sixteen rows, the same count as menuLabels, and most hold four ints. Rows 11 and 12 have no
	 * elements, so reading any index from them throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[][] seatPositions = {
	    {0, 79,  56, 13},//0
	    {0, 92,  56, 13},//1
	    {0, 92,  56, 13},//2
		{0, 0,  56, 13},
	    {0, 118, 56, 13},
	    {0, 26,  56, 13},
	    {0, 131, 56, 13},
	    {0, 118, 56, 13},
	    {0, 39, 56, 13},
	    {0, 52,  56, 14},
	    {0, 66,  56, 13},
	    {},
	    {},
	    {0, 144, 56, 13},
	    {0, 159, 56, 13},
	    {0, 172, 56, 11}
	};	
	
	    public static byte selectedSong = 0;

	/**
	 * songNames, songLevels, songPrices, songCodes, songKeys and songFormats each hold seven
	 * entries that line up by index, so a song added to one must be added to all of them at the
	 * same position.
	 */
	public static final String songNames[] = {
            "黄鹂鸟", "NEVER SAY GOODBYE", "玛丽亚", "七年的爱", "疯了", "拉德夫",
			"I love rock roll" };
    
    public static final String songLevels[] = {
            "1", "1", "3", "2", "1", "2", "1" };

    public static final String songPrices[] = {
            "150", "150", "150", "150", "150", "150", "150" };    

    public static final String songCodes[] = { "206158", "445163", "320234", "34242",
            "333468", "362023", "51368" };

    public static final String songKeys[] = { "1001", "never", "rock", "ladef",
            "aliali", "7love", "loverock" };

    public static final String songFormats[] = { "mid", "mid", "mid", "mid", "mid",
			"mid", "mid" };

	public static void drawImageRegion(Graphics g, Image image, int x_src,
			int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {
		// A plain pass-through to the MIDP 2.0 Graphics.drawRegion, with its arguments in the same
		// order.
		g.drawRegion(image, x_src, y_src, width, height, transform, x_dest,
				y_dest, anchor);
	}
	
	/**
	 * isMessageExpired and isActionTimeout compare against this value instead of reading the
	 * clock, so it must hold a recent time before either is called.
	 */
	public static long currentTime;

	public static long actionStartTime;

	public static long messageStartTime;

	/**
	 * Measured in seconds and passed to isMessageExpired by drawMessage.
	 */
	public static int messageDuration = 1;
    
    public static void drawMessage(Graphics graphics) {
		// An empty toastMessage means no message is shown. The expiry check runs after drawing, so
		// an expired message still appears for one final frame before it is cleared.
		if (!toastMessage.equals("")) {
            GameScreen.drawMessageBox(graphics,10,154,200);
			graphics.setColor(0x000000);
            graphics.drawString( toastMessage , 120,160 , Graphics.HCENTER | Graphics.TOP);

            // the message disappears once its display time has passed
            if (isMessageExpired(messageDuration)) {
				toastMessage = "";
			}
		}
	}

    public static void showMessage( String text) {
		
        // Calling this again while a message is showing replaces the text and restarts its display
        // time.
        toastMessage = text ;

        messageStartTime = System.currentTimeMillis();
	}

    public static boolean isMessageExpired(int seconds) {
        // The difference must be strictly greater. With messageStartTime at 5000 and seconds at 1,
        // a currentTime of 6000 gives false and 6001 gives true.
        if (currentTime - messageStartTime > seconds * 1000)
			return true;
		return false;
	}

	public static void resetActionTimer() {
		actionStartTime = System.currentTimeMillis();
	}

    public static boolean isActionTimeout(int seconds) {
        // Resetting the timer when the check fires means true is returned at most once per
        // interval. Calling this every frame with seconds set to 2 gives one true about every 2000
        // ms.
        if (currentTime - actionStartTime > seconds * 1000) {
			resetActionTimer();
			return true;
		}
		return false;
	}

	/**
	 * The four copies shifted by one pixel are drawn first in color1, then the centred copy in
	 * color2 on top. Reversing the order would hide the inner text.
	 */
	public static void drawOutlinedText(Graphics graphics, String str,
			int color1, int color2, int x, int y, int anchor) {
		graphics.setColor(color1);
		graphics.drawString(str, x + 1, y, anchor);
		graphics.drawString(str, x, y + 1, anchor);
		graphics.drawString(str, x - 1, y, anchor);
		graphics.drawString(str, x, y - 1, anchor);
		graphics.setColor(color2);
		graphics.drawString(str, x, y, anchor);

	}

    public static int randomInt(int value) {
        if (value <= 0) {
            return 0;
        }
        // The unsigned shift clears the sign bit, so the remainder is never negative and the
        // result lies in 0 to value−1. For example, value 6 gives 0 to 5. A value of zero or less
        // returns 0 and avoids division by zero.
        return (new Random().nextInt() >>> 1) % value;
    }

	// insertion sort: method 1 ascending, method 2 descending
	public static int[] sortArray(int[] values, int method) {
		int i;
		int j;
		int key;
		for (i = 1; i < values.length; i++) {
			if (method == 1) {
				// The inner shift is skipped when the pair is already in order. For [3,1,2] with
				// method 1, i=1 moves 1 to the front, giving [1,3,2]. Then i=2 shifts 3 right and
				// places 2 at index 1, giving [1,2,3].
				if (values[i - 1] > values[i]) {
					key = values[i];
					for (j = i - 1; j >= 0
							&& (key < values[j]); j--) {
						values[j + 1] = values[j];

					}
					values[j + 1] = key;
				}
			} else {
				if (method == 2) {
					if (values[i - 1] < values[i]) {
						key = values[i];
						for (j = i - 1; j >= 0
								&& (key > values[j]); j--) {
							values[j + 1] = values[j];

						}
						values[j + 1] = key;
					}
				}
			}
		}
		return values;
	}

    /**
     * The three stored-song arrays are sized once at class load, so changing storedSongCount later
     * does not resize them.
     */
    public static int storedSongCount = 19;	

	public static String storedSongNames[] = new String[storedSongCount];

	public static int storedSongSizes[] = new int[storedSongCount];

	public static int storedSongIds[] = new int[storedSongCount];

    /**
     * These are the defaults used until a stored record is read. The record holds one UTF string
     * per entry, in this order.
     */
    public static String[] recordFields = {"", "", "", "9", "", "" }; 

	public static String[] loadRecords() {
        String[] fields = readRecords();
		// A null result, from an empty store or a read failure, keeps the current recordFields.
		if( fields != null )
            recordFields = fields ;
        System.out.println("TDRESDATA="+recordFields[0] ) ;
		// After a successful read this is the same array that readRecords filled.
		return recordFields;
	}

	/**
	 * fields must hold at least as many entries as recordFields. With null, the current fields are
	 * written back unchanged.
	 */
	public static void setRecords(String[] fields) {
		if (fields != null) {
            for (byte i = 0; i < recordFields.length; i++) {
                recordFields[i] = new String(fields[i]);
			}
		}
        writeRecords(recordFields);
	}

	private static String[] readRecords() {
		RecordStore rs;
		String[] members = null;
		try {
            // The true flag creates the store if it is absent, so an initial run reaches the
            // empty-store branch and returns null.
            rs = RecordStore.openRecordStore("sTDRES7", true);
			if (rs.getNumRecords() == 0) {
				rs.closeRecordStore();
				return members;
			}
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			// Only the first record id is read, because writeRecords keeps exactly one record.
			int n = re.nextRecordId();
			byte[] rc = rs.getRecord(n);
			ByteArrayInputStream bais = new ByteArrayInputStream(rc);
			DataInputStream dis = new DataInputStream(bais);

            // The number of strings read equals recordFields.length, so the stored record must
            // have been written from an array of the same length and in the same order.
            for (byte i = 0; i < recordFields.length; i++) {
                recordFields[i] = dis.readUTF();
			}
			dis.close();
			dis = null;
			bais = null;
			rc = null;
			re = null;
			rs.closeRecordStore();
            members = recordFields;
		} catch (Exception e) {
			e.printStackTrace();
            members = null;
		}
		return members;
	}

	// writes all fields into the single record of the store
    private static void writeRecords(String[] members) {
		RecordStore rs;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {

            // One writeUTF per entry, each prefixed with its two-byte length, which is the format
            // readRecords expects.
            for (byte i = 0; i < members.length; i++) {
                dos.writeUTF(members[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] b = baos.toByteArray();
		try {
            rs = RecordStore.openRecordStore("sTDRES7", true);
			// The first save adds the record. Later saves overwrite that record, so the store
			// never grows past one record.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(b, 0, b.length);
			} else {
				RecordEnumeration re = rs.enumerateRecords(null, null, false);
				int n = re.nextRecordId();
				rs.setRecord(n, b, 0, b.length);
				re = null;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		b = null;
		baos = null;
		dos = null;
		rs = null;
	}

    public static boolean sendSms(String content, String dstAddr) {
		try {
            MessageConnection mc = (MessageConnection) Connector.open("sms://" + dstAddr);
            TextMessage txtmsg = (TextMessage) mc
                    .newMessage(MessageConnection.TEXT_MESSAGE);
            txtmsg.setAddress("sms://" + dstAddr);
            txtmsg.setPayloadText(content);
			mc.send(txtmsg);
			mc.close();
			txtmsg = null;
			mc = null;
		} catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening, building or sending the message gives false. True is
            // returned only after send has returned normally.
            return false;
        }
        return true;
	}

	public static String inputBuffer = "";
}
