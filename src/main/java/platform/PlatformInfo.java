package platform;

/**
 * The component type under which platform information is registered.
 */
public interface PlatformInfo {
}
