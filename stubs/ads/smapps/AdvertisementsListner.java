/*
 * Stand-in for the ad SDK's listener interface (package smapps), which the real SDK would ship
 * inside the game's jar; the game's canvases implement it.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int statusCode);

    void doRepaint();
}
