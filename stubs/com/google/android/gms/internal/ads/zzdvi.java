// Stand-in for the ad SDK's overlay listener (shrunk name), passed along unread.
package com.google.android.gms.internal.ads;

public class zzdvi {
}
