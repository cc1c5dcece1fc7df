/*
 * Stand-in for the InMobi ad SDK's ad request: carries nothing, as the stand-in view loads no ad.
 */
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
