/*
 * Callback contract with a single method that receives one int value.
 */
package unnamed;

public interface ValueListener {

  void onValue(int value);
}
