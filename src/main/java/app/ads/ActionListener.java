/*
 * Callback contract with two no-argument methods, one for an action's success and one for its
 * failure.
 */
package app.ads;

public interface ActionListener {
    void onSuccess();
    void onFailure();
}
