/**
 * Holds one user's data. Most counters are kept as strings, while level, points, ranking, missions
 * and flags are ints.
 */
public class UserProfile {

	public String coins = "1000000";
	public String password = "123456"; 
	public String pin = "0000";
	public byte [] keyBytes = new byte[4];	 
	public String nickname = "小强";
	public String contact;
	public int level = 0;
	public String wins = "0";
	
	public String losses = "0";
	
	public byte gender = 0;
	public String score = "0";
	public byte status = 0;
	public String signature = "这家伙很懒什么都没有留下";
	public String zodiac = "无";
	
	public String emailDomain = "@.com.cn.net";
	
	public String rank = "0";
	public byte grade = 0;
	public String friendCount = "0";
	public String winStreak = "0";
	public String exp = "0";
	public int points = 0;
	public int ranking = 0;
	public int missions = 0;
	public int flags = 0;
	
	public String region = "";
	
	public String hometown = "";
	public String remark = "";
	
	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * @return the coins
	 */
	public String getCoins() {
		return coins;
	}

	/**
	 * @param coins the coins to set
	 */
	public void setCoins(String coins) {
		this.coins = coins;
	}

	/**
	 * getPinCode/setPinCode and getPin/setPin read and write the same pin field, so either pair
	 * sees the other's changes.
	 */
	public String getPinCode() {
		return pin;
	}

	public void setPinCode(String pin) {
		this.pin = pin;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
	
	
	/**
	 * status has a getter but no setter; it is changed through the public field.
	 */
	public byte getStatus() {
		return status;
	}
	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}
	
	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}

	/**
	 * @return the losses
	 */
	public String getLosses() {
		return losses;
	}

	/**
	 * @param losses the losses to set
	 */
	public void setLosses(String losses) {
		this.losses = losses;
	}
	public void setRank(String aRank) {
		this.rank = aRank;
	}

	public String getScore() {
		return this.score;
	}

	public void setScore(String aScore) {
		this.score = aScore;
	}

	public String getFriendCount() {
		return friendCount;
	}

	public void setFriendCount(String friendCount) {
		this.friendCount = friendCount;
	}

	/**
	 * @return the exp
	 */
	public String getExp() {
		return exp;
	}

	/**
	 * @param exp the exp to set
	 */
	public void setExp(String exp) {
		this.exp = exp;
	}

	/**
	 * @return the winStreak
	 */
	public String getWinStreak() {
		return winStreak;
	}

	/**
	 * @param winStreak the winStreak to set
	 */
	public void setWinStreak(String winStreak) {
		this.winStreak = winStreak;
	}

}
