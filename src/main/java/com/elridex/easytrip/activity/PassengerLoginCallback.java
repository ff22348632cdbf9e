/*
 * Callback for the passenger login request fired by PassengerClickListener; for any reply, null
 * included, it only prints a fixed line to standard output.
 */
package com.elridex.easytrip.activity;

import com.elridex.easytrip.request.ResponseCallback;

final class PassengerLoginCallback implements ResponseCallback {
   final PassengerClickListener parentListener;

   PassengerLoginCallback(PassengerClickListener parentListener) {
      this.parentListener = parentListener;
   }

   @Override
   public final void onResponse(String response) {
      System.out.println("-----------乘客登录成功Main--------");
   }
}
