/*
 * Stand-in for the Paytm payment SDK (a billing service, not to be had here): it takes the order
 * and answers through the callback on the main thread, as the SDK does when its payment page
 * closes. It answers unpaid (onTransactionFailure). Only test code can hand in another Answer (a
 * paid one); the app never does.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {

	/** The payment page's answer to an order: a response Bundle whose STATUS tells paid or not. */
	public interface Answer {
		Bundle pay(Map<String, String> orderParams);
	}

	/** None here: every transaction is unpaid. Tests alone hand in another answer. */
	public static Answer answer = null;

	private PaytmOrder order;

	public static PaytmPGService getProductionService() {
		return new PaytmPGService();
	}

	public void initialize(PaytmOrder order, PaytmMerchant merchant, PaytmClientCertificate certificate) {
		this.order = order;
	}

	public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParametersToPGServer,
			final PaytmPaymentTransactionCallback callback) {
		Bundle answered = answer == null ? null : answer.pay(order.params);
		final boolean success = answered != null && "TXN_SUCCESS".equals(answered.getString("STATUS"));
		final Bundle response = answered != null ? answered : new Bundle();
		if (!success) {
			response.putString("ORDERID", order.params.get("ORDER_ID"));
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
