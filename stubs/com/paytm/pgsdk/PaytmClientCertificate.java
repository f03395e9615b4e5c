/* Stand-in for the Paytm payment SDK (see PaytmPGService): the client certificate; the app passes none. */
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
