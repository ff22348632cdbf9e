/* Stand-in for the analytics agent's settings listener: hands on the settings its server sends. */
package com.a.a;

import org.json.JSONObject;

public interface c {
	void a(JSONObject config);
}
