/*
 * Receives the splash ad's signal to move on to the next page.
 */
package app.ads;

public interface SplashSkipListener {
    void skipNextPager();
}
