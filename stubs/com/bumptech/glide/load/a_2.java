// Stand-in for Glide: DataSource, where a loaded resource came from.
package com.bumptech.glide.load;

public enum a_2 {
    REMOTE
}
