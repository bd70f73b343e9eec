/*
 * Stand-in for the phone's SMS API (not in MicroEmulator): what GameHelper.sendSms calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String text);
}
