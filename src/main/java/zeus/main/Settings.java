/*
 * Holds the shared sound volume, set from 0 to 100 in tens.
 */
package zeus.main;

public class Settings {
    public static int Volume = 100;
}
