/*
 * Stand-in for the Paytm payment SDK (a billing service, not to be had here): it takes the order
 * and answers through the callback on the main thread, as the SDK does when its payment page
 * closes. It answers unpaid (onTransactionFailure). Only test code sets "paid" to make it answer
 * onTransactionSuccess with TXNID, TXNAMOUNT and TXNDATE; the app never sets it.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaytmPGService {

	/** For tests only: true makes the next transactions succeed. */
	public static boolean paid = false;

	private static int transactions = 0;
	private PaytmOrder order;

	public static PaytmPGService getProductionService() {
		return new PaytmPGService();
	}

	public void initialize(PaytmOrder order, PaytmMerchant merchant, PaytmClientCertificate certificate) {
		this.order = order;
	}

	public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParametersToPGServer,
			final PaytmPaymentTransactionCallback callback) {
		final Bundle response = new Bundle();
		response.putString("ORDERID", order.params.get("ORDER_ID"));
		response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
		final boolean success = paid;
		if (success) {
			response.putString("STATUS", "TXN_SUCCESS");
			response.putString("TXNID", String.valueOf(1000000 + ++transactions));
			response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		} else {
			response.putString("STATUS", "TXN_FAILURE");
			response.putString("RESPMSG", "Payment not received");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (success)
					callback.onTransactionSuccess(response);
				else
					callback.onTransactionFailure(response.getString("RESPMSG"), response);
			}
		});
	}
}
