/*
 * Stand-in for the start-up SDK's listener, which cannot be had: the two calls that Midlet
 * implements for it.
 */
package cg;

public interface CL {
	void onGS();

	void onEx();
}
