/*
 * Listener interface with a single method that reloads the cart.
 */
package app.res;

/**
 * Told when the cart of the dealer being served has changed on the server.
 */
public interface DealerSession {
    void refreshCart();
}
