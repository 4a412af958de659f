package com.garrorix.quanzhou.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the sign of a billing result: result={k="v"&...&sign_type="RSA"&sign="..."}, where the
 * RSA sign covers the text before &sign_type. The payment service's public key is not part of the
 * app, so no sign verifies here and every result fails the check.
 */
public final class ResultChecker {
	/** The payment service's public key (Base64, X.509): none is configured. */
	private static final String PUBLIC_KEY = "";

	private final String result;

	public ResultChecker(String result) {
		this.result = result;
	}

	/** 1 when the sign does not verify, 2 when it does. */
	public int checkSign() {
		try {
			String body = DialogUtil.splitParams(result, ";").getString("result");
			body = body.substring(1, body.length() - 1);
			String sign = DialogUtil.splitParams(body, "&").getString("sign").replace("\"", "");
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
			signature.update(body.substring(0, body.indexOf("&sign_type=")).getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
