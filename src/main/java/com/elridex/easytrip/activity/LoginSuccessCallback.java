/*
 * Reply handler for the passenger login sent after verification; it ignores the reply and only
 * prints a line to standard output.
 */
package com.elridex.easytrip.activity;

import com.elridex.easytrip.request.ResponseCallback;

final class LoginSuccessCallback implements ResponseCallback {

	/*package*/ final LoginCallback parent;
	
	LoginSuccessCallback(LoginCallback callback) {
		parent = callback;
	}

	@Override
	public final void onResponse(String response) {
		System.out.println("-----------"+"乘客登录成功"+"--------");	
	}
}
