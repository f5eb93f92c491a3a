/*
 * Holds a compile-time flag; const inlines its false value at each use.
 */
package premium

object AppConstants {
    /** True only on a registered test device, which skips the app-open ad and its notice. */
    const val isDeviceRegisterTester = false
}
