package app;

/**
 * The process's one permission helper: the screen that asked for permissions last (the free
 * area's download buttons ask through the {@code @Permissions} aspect) is its callback.
 */
public class PermissionHelper {

    public static PermissionHelper instance;
    public Callback callback;

    /** A screen that asks for permissions. */
    public interface Callback {
    }
}
