/* Stand-in for the Paytm payment SDK (see PaytmPGService): the merchant's checksum URLs. */
package com.paytm.pgsdk;

public class PaytmMerchant {

	final String checksumGenerationURL;
	final String checksumValidationURL;

	public PaytmMerchant(String checksumGenerationURL, String checksumValidationURL) {
		this.checksumGenerationURL = checksumGenerationURL;
		this.checksumValidationURL = checksumValidationURL;
	}
}
