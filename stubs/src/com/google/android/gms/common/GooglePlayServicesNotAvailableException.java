// Stand-in for Google Play services (not served here): thrown where the real services are missing; never thrown by this stand-in.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
