/* Stand-in for the analytics agent's service events listener. */
package com.a.a;

public interface d {
	void a(int event);
}
