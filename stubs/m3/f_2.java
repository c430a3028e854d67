// Stand-in for Glide: Target, the receiver of a load; it decides the decode size.
package m3;

public interface f_2 {
    /** getSize: width and height to decode at; Integer.MIN_VALUE keeps the original size. */
    int[] getSize();
}
