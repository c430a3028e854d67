// Stand-in for Dexter: PermissionRequest, one permission awaiting a rationale.
package com.karumi.dexter.listener;

public final class PermissionRequest {
    public final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }
}
