/*
 * Static slot for a shared InstanceHolder, null until assigned.
 */
package app.util.holder;

public class InstanceHolder {

    public static InstanceHolder instance = null;

}
