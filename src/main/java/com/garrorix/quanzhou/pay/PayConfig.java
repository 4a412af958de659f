package com.garrorix.quanzhou.pay;

/**
 * Payment settings. seller is the payee the server names for each new trade (P.B.1); PaymentActivity
 * puts it in the order it hands to the billing SDK.
 */
public final class PayConfig {
	public static String seller;
}
