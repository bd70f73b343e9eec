/*
 * Stand-in for the phone's SMS sender, found by MicroEmulator's Connector for "sms://" addresses.
 * send() writes the address and the text to standard output; an address that holds no number is
 * refused, as a phone refuses it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {
	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		String number = text.address.substring(text.address.indexOf("://") + 3);
		if (number.length() == 0)
			throw new IOException("no number in " + text.address);
		System.out.println("SMS to " + text.address + ": " + text.payload);
	}

	public void close() {
	}

	static class Text implements TextMessage {
		String address;
		String payload;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			this.payload = text;
		}
	}
}
