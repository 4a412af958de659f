// Stand-in for the outside billing SDK that PaymentActivity hands an order to (not served by any
// registry; the payment service is not rebuilt). Nothing is paid: pay posts to the handler
// what=1 with the "cancelled" result, unless a test's own call to answerForTest set another one.
package com.alipay.android.pay;

import android.os.Handler;

public final class Payer {
	private static String testAnswer;

	/** For tests only: the result string that pay posts from now on (null: unpaid again). */
	public static void answerForTest(String result) {
		testAnswer = result;
	}

	public static void pay(String orderInfo, Handler handler) {
		handler.obtainMessage(1, testAnswer != null ? testAnswer : "resultStatus={6001};memo={};result={}").sendToTarget();
	}
}
