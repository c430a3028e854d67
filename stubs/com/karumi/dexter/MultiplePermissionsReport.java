// Stand-in for Dexter: MultiplePermissionsReport, the outcome of a permission check.
package com.karumi.dexter;

/**
 * Only two flags are kept, unlike Dexter's report, which also lists each granted and denied
 * response.
 */
public final class MultiplePermissionsReport {
    final boolean allGranted;
    final boolean anyPermanentlyDenied;

    MultiplePermissionsReport(boolean allGranted, boolean anyPermanentlyDenied) {
        this.allGranted = allGranted;
        this.anyPermanentlyDenied = anyPermanentlyDenied;
    }

    public boolean areAllPermissionsGranted() {
        return allGranted;
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        return anyPermanentlyDenied;
    }
}
