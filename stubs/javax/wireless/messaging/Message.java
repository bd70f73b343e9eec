/*
 * Stand-in for the phone's SMS API (not in MicroEmulator): what GameHelper.sendSms calls.
 */
package javax.wireless.messaging;

public interface Message {
	void setAddress(String address);
}
