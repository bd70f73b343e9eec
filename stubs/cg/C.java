/*
 * Stand-in for the start-up SDK, which cannot be had: cg hands the start straight on to the
 * listener's onGS(), and pr does nothing.
 */
package cg;

import javax.microedition.midlet.MIDlet;

public class C {
	public static void cg(MIDlet midlet, CL listener, int id, String name, boolean flag) {
		listener.onGS();
	}

	public static void pr(MIDlet midlet) {
	}
}
