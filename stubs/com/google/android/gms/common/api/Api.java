// Stand-in for Google Play services: names a service for GoogleApiClient.
package com.google.android.gms.common.api;

public class Api {
}
