// Stand-in for the ad SDK's loaded ad.
package adload;

public class AdLoadResult {
}
