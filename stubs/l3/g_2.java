// Stand-in for Glide: RequestOptions; the app only passes the bitmap-decode options along.
package l3;

public final class g_2 {
}
