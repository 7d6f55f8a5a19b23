/*
 * Stand-in for the ad SDK's full-screen ad observer (package smapps); ApplicationMidlet
 * implements it.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void constructorMainApp();

    void ExisMainApp();
}
